/*
 * Carries the BoxContent result, which may be null, so subscribers must check it before reading
 * the opened box's content.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.models.box.BoxContent;

public class AnswerBoxOpen {

    @Nullable
    private BoxContent mBoxContent;

    public AnswerBoxOpen(@Nullable BoxContent boxContent) {
        mBoxContent = boxContent;
    }

    @Nullable
    public BoxContent getBoxContent() {
        return mBoxContent;
    }
}
