/*
 * Turns Retrofit results for calls without a payload into bus events. The inherited success and
 * failure paths forward to the final onSuccess and onFailure here, and each one posts the object
 * its subclass builds. Subclasses only supply the two answer factories.
 */
package com.ellenor.ellenor.network.callbacks;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.network.responses.MetaInfo;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Classe de callback WebService permettant de poster des messages Otto automatiquement lors du retour de reponse.
 */
public abstract class DefaultNoResultCallback extends NoResultCallback {

    @Override
    public final void onSuccess(MetaInfo metaInfo, Response response) {
        BusProvider.getBus().post(getSuccessAnswer(response));
    }

    @Override
    public final void onFailure(@Nullable MetaInfo metaInfo, RetrofitError error) {
        BusProvider.getBus().post(getErrorAnswer(metaInfo, error));
    }

    protected abstract Object getSuccessAnswer(Response response);

    /**
     * metaInfo may be null, for instance when the error body could not be parsed as MetaInfo.
     */
    protected abstract Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error);

}
