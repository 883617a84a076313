package com.ellenor.ellenor.network.callbacks;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.network.responses.MetaInfo;
import com.ellenor.ellenor.network.responses.ResponseNoResult;
import com.sellevex.toolkit.twig.Twig;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Classe de callback WebService pour les methodes ne renvoyant un resultat.
 * Permet de traiter les echecs de communication serveur et les statuts d'erreur de retour du serveur.
 *
 * @param <Result> Resultat
 */
public abstract class ResultCallback<Result> implements Cancellable, Callback<Result> {

    /************************* ATTRIBUTS ***********************/

    private boolean mIsCancel = false;

    /************************* CANCELLABLE ***********************/

    @Override
    public void cancel() {
        mIsCancel = true;
    }

    @Override
    public boolean isCancel() {
        return mIsCancel;
    }

/************************* CALLBACK ***********************/

    @Override
    public final void success(Result result, Response response) {
        // After cancel(), a success response is dropped without any call to onSuccess.
        if (!mIsCancel) {
            onSuccess(result, response);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        if (!mIsCancel) {
            // Failures are dropped after cancel(). Otherwise onFailure runs exactly once on each
            // path below.
            Twig.w("ResultCallback", "error : " + error.getKind());
            // Cas specifique d'erreur d'acces au enddpoint
            if (error.getResponse() == null) {
                // No HTTP response came back, e.g. on a connection error, so there is no body to
                // read.
                onFailure(null, error);
            } else {
                Twig.e("ResultCallback", "error : " + error.getResponse().getBody());

                // The error body is read as the ResponseNoResult envelope. If parsing throws or
                // yields null, onFailure gets null metaInfo rather than an exception.
                ResponseNoResult responseNoResult = null;
                try {
                    responseNoResult = (ResponseNoResult) error.getBodyAs(ResponseNoResult.class);
                    if (responseNoResult != null) {
                        Twig.e("ResultCallback", responseNoResult.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseNoResult != null) {
                    // Only the MetaInfo part of the envelope is passed on.
                    onFailure(responseNoResult.getMetaInfo(), error);
                } else {
                    onFailure(null, error);
                }
            }

        }
    }

/************************* CALLBACK A OVERRIDER ***********************/

    /**
     * A redefinir. Methode appele lors de la reussite d'un appel web service.
     *
     * @param result   Resultat.
     * @param response Reponse de retour du WebService.
     */
    public abstract void onSuccess(@Nullable Result result, Response response);

    /**
     * A redefinir. Methode appele si l'appel au webService a echoue.
     *
     * @param metaInfo Meta informations si le serveur a transmis une erreur.
     * @param error    Exception rencontre.
     */
    public abstract void onFailure(@Nullable MetaInfo metaInfo, RetrofitError error);

}
