/*
 * Wraps a list of Comment objects; the reference passed in is returned unchanged, with no null
 * check.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.Comment;

import java.util.List;

public class AnswerBoxGetComments {

    private List<Comment> mCommentList;

    public AnswerBoxGetComments(List<Comment> commentList) {
        mCommentList = commentList;
    }

    public List<Comment> getCommentList() {
        return mCommentList;
    }
}
