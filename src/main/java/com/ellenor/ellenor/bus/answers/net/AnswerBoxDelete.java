/*
 * BaseAnswer subtype that passes on a success flag and tag for deletes.
 */
package com.ellenor.ellenor.bus.answers.net;

public class AnswerBoxDelete extends BaseAnswer {

    public AnswerBoxDelete(boolean isSuccess, String tag) {
        super(isSuccess, tag);
    }
}
