/*
 * Gson request body for a comment, with the text under content and an image link under
 * picture_url. toString lists every field by reflection.
 */
package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class Comment {

    @SerializedName("content")
    private String mContent;

    @SerializedName("picture_url")
    private String mPictureUrl;

    /**
     * Both values are stored as given, so a null picture URL stays null.
     */
    public Comment(String content, String pictureUrl) {
        mContent = content;
        mPictureUrl = pictureUrl;
    }

    public String getPictureUrl() {
        return mPictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        mPictureUrl = pictureUrl;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
