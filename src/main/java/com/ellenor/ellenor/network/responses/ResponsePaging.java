package com.ellenor.ellenor.network.responses;

/**
 * Base of the paged list responses.
 */
public abstract class ResponsePaging<T> extends Response<T> {
}
