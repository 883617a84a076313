/*
 * Holds a list of BoxUser items; the list reference is stored and returned exactly as given.
 */
package com.ellenor.ellenor.bus.answers;

import com.ellenor.ellenor.models.box.BoxUser;

import java.util.List;

public class AnswerGetAccountFigiboxes {

    private List<BoxUser> mBoxUserList;

    public AnswerGetAccountFigiboxes(List<BoxUser> boxUserList) {
        mBoxUserList = boxUserList;
    }

    public List<BoxUser> getBoxUserList() {
        return mBoxUserList;
    }
}
