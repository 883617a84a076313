/*
 * Carries one mutable availability flag for a user, set at construction and changeable later
 * through setAvailable.
 */
package com.ellenor.ellenor.bus.answers.net;

/**
 * Answer event of user availability
 */
public class AnswerUserAvailability {

    private boolean mIsAvailable;

    public AnswerUserAvailability(boolean isAvailable) {
        mIsAvailable = isAvailable;
    }


    public void setAvailable(boolean available) {
        mIsAvailable = available;
    }

    public boolean isAvailable() {
        return mIsAvailable;
    }
}
