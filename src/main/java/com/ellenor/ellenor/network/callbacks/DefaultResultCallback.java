/*
 * Puts typed Retrofit results onto the event bus. The parent's success and failure forward here,
 * and each final handler asks the subclass for an answer object and posts it. Because both
 * handlers are final, subclasses can change only what gets posted.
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
public abstract class DefaultResultCallback<T> extends ResultCallback<T> {

    @Override
    public final void onSuccess(@Nullable T result, Response response) {
        Object answer = getSuccessAnswer(result, response);
        // A null answer means nothing is posted, so a subclass can drop a result or an error
        // without any bus event.
        if (answer != null) {
            BusProvider.getBus().post(answer);
        }
    }

    @Override
    public final void onFailure(@Nullable MetaInfo metaInfo, RetrofitError error) {
        Object answer = getErrorAnswer(metaInfo, error);
        if (answer != null) {
            BusProvider.getBus().post(answer);
        }
    }

    protected abstract Object getSuccessAnswer(@Nullable T result, Response response);

    protected abstract Object getErrorAnswer(@Nullable MetaInfo metaInfo, RetrofitError error);

}
