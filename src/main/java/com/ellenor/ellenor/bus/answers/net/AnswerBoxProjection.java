/*
 * AnswerBoxList subtype whose type alone marks the list as a projection result.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.box.BoxUser;

import java.util.List;

public class AnswerBoxProjection extends AnswerBoxList {

    public AnswerBoxProjection(List<BoxUser> boxFulls) {
        super(boxFulls);
    }
}
