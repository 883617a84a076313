/*
 * BaseAnswer subtype that passes on a success flag and tag for unlikes.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerBoxUnlike extends BaseAnswer {
    public AnswerBoxUnlike(boolean isSuccess, String tag) {
        super(isSuccess, tag);
    }
}
