/*
 * BaseAnswer subtype that passes on a success flag and tag for likes.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerBoxLike extends BaseAnswer {

    public AnswerBoxLike(boolean isSuccess, String tag) {
        super(isSuccess, tag);
    }
}
