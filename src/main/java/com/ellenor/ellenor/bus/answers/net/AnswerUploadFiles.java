/*
 * Carries the list of Photo objects for an upload; it is stored by reference, replaceable through
 * setListPhoto, and given no null or empty check.
 */
package com.ellenor.ellenor.bus.answers.net;

import com.ellenor.ellenor.models.Photo;

import java.util.List;

public class AnswerUploadFiles {

    private List<Photo> mListPhoto;

    public AnswerUploadFiles(List<Photo> listPhoto) {
        mListPhoto = listPhoto;
    }

    public List<Photo> getListPhoto() {
        return mListPhoto;
    }

    public void setListPhoto(List<Photo> listPhoto) {
        mListPhoto = listPhoto;
    }
}
