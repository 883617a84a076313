/*
 * Abstract base storing a paging limit and offset, fixed at construction; the constructor takes
 * limit first, then offset.
 */
package com.ellenor.ellenor.bus.events;

public abstract class PagingEvent {

    private int mLimit;
    private int mOffset;

    public PagingEvent(int limit, int offset) {
        mLimit = limit;
        mOffset = offset;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getLimit() {
        return mLimit;
    }
}
