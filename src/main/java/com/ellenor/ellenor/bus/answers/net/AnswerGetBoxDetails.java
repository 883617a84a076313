/*
 * Carries a single BoxUser for a box-details request, fixed at construction.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.box.BoxUser;

public class AnswerGetBoxDetails {

    private BoxUser mBoxUser;

    public AnswerGetBoxDetails(BoxUser boxUser) {
        mBoxUser = boxUser;
    }

    public BoxUser getBoxUser() {
        return mBoxUser;
    }
}
