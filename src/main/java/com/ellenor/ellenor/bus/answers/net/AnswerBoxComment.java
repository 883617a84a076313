/*
 * BaseAnswer subtype that passes on a success flag and tag for comments.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerBoxComment extends BaseAnswer {

    public AnswerBoxComment(boolean isSucces, String tag) {
        super(isSucces, tag);
    }
}
