/*
 * Throwable that carries a RetrofitError as its cause and nothing more.
 */
package com.ellenor.ellenor.network.exceptions;

import retrofit.RetrofitError;

public class HostNotReachableException extends Throwable {

    public HostNotReachableException(RetrofitError cause) {
        super(cause);
    }

}
