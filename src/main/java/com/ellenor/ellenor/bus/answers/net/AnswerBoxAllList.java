/*
 * AnswerBoxList subtype, so subscribers can tell this list of boxes apart by its type.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.box.BoxUser;

import java.util.List;

public class AnswerBoxAllList extends AnswerBoxList {

    public AnswerBoxAllList(List<BoxUser> result) {
        super(result);
    }
}
