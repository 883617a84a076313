/*
 * Bundles a Comment request with the Box it is posted to, both set once by the constructor and
 * read back through getters.
 */
package com.ellenor.ellenor.bus.events.net;

import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.network.requests.Comment;

/**
 * Event, which send comment for the box
 */

public class EventBoxComment {

    private Comment mComment;
    private Box mBox;

    public EventBoxComment(Comment comment, Box box) {
        mComment = comment;
        mBox = box;
    }

    public Comment getComment() {
        return mComment;
    }

    public Box getBox() {
        return mBox;
    }
}
