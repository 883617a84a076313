package com.ellenor.ellenor.network.callbacks;

import com.ellenor.ellenor.network.responses.MetaInfo;
import com.sellevex.toolkit.twig.Twig;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Classe de callback WebService pour les methodes ne renvoyant pas de resultat.
 */
public abstract class NoResultCallback implements Cancellable, Callback<MetaInfo> {

    /************************* ATTRIBUTS ***********************/

    private boolean mIsCancel = false;

    /************************* CANCELLABLE ***********************/


    @Override
    public void cancel() {
        // Only a flag. Nothing resets it, so a cancelled callback stays silent for good.
        mIsCancel = true;
    }

    @Override
    public boolean isCancel() {
        return mIsCancel;
    }

/************************* CALLBACK ***********************/

    @Override
    public final void success(MetaInfo metaInfo, Response response) {
        // After cancel(), a success response is dropped without any call to onSuccess.
        if (!mIsCancel) {
            onSuccess(metaInfo, response);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        if (!mIsCancel) {

            // Stays null when the error body cannot be read as MetaInfo. If getBodyAs throws or
            // returns null, the exception is swallowed and onFailure still runs with null.
            MetaInfo metaInfo = null;
            try {
                metaInfo = (MetaInfo) error.getBodyAs(MetaInfo.class);
                Twig.d("ResultCallback", metaInfo.toString());
            } catch (Exception e) {
            }

            // Reached on every non-cancelled failure, whether or not meta info was parsed.
            onFailure(metaInfo, error);
        }
    }

/************************* CALLBACK A OVERRIDER ***********************/

    /**
     * A redefinir. Methode appele lors de la reussite d'un appel web service.
     *
     * @param metaInfo MetaInfo du resultat.
     * @param response Reponse de retour du WebService.
     */
    public abstract void onSuccess(MetaInfo metaInfo, Response response);

    /**
     * A redefinir. Methode appele si l'appel au webService a echoue.
     *
     * @param metaInfo Meta informations si le serveur a transmis une erreur.
     * @param error    Exception rencontre.
     */
    public abstract void onFailure(MetaInfo metaInfo, RetrofitError error);

}
