/*
 * Base for answers holding a nullable list of BoxUser; subclasses add only a distinct type, so
 * callers must check getBoxUserList for null.
 */
package com.ellenor.ellenor.bus.answers.net;

import android.support.annotation.Nullable;

import com.ellenor.ellenor.models.box.BoxUser;

import java.util.List;

public class AnswerBoxList {

    @Nullable
    private List<BoxUser> mBoxUserList;

    public AnswerBoxList(@Nullable List<BoxUser> boxUserList) {
        mBoxUserList = boxUserList;
    }

    @Nullable
    public List<BoxUser> getBoxUserList() {
        return mBoxUserList;
    }
}
