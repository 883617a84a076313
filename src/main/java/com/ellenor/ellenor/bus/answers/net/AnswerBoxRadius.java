/*
 * AnswerBoxList subtype whose type alone marks the list as a radius result.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.box.BoxUser;

import java.util.List;

public class AnswerBoxRadius extends AnswerBoxList {

    public AnswerBoxRadius(List<BoxUser> boxFulls) {
        super(boxFulls);
    }
}
