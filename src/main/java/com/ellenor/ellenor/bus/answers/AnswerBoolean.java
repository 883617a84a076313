/*
 * Abstract base for answers that carry one mutable boolean, set by subclasses through the
 * protected constructor.
 */
package com.ellenor.ellenor.bus.answers;

public abstract class AnswerBoolean {
    private boolean mBoolean;

    protected AnswerBoolean(boolean aBoolean) {
        mBoolean = aBoolean;
    }

    public boolean isBoolean() {
        return mBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        mBoolean = aBoolean;
    }
}
