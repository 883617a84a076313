package com.ellenor.ellenor.network.responses;

/**
 * Base of the paged list responses.
 */
public abstract class ResponsePagingOffset<T> extends Response<T> {
}
