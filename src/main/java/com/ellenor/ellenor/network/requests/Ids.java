package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Gson request body carrying two lists of identifiers, sent together under emails and
 * facebook_ids.
 */
public class Ids {

    /**
     * The setters store the lists by reference and do not copy them. With Gson's default settings,
     * a list left null is omitted from the JSON.
     */
    @SerializedName("emails")
    private List<String> mEmailList;

    @SerializedName("facebook_ids")
    private List<String> mFacebookIdList;

    public List<String> getEmailList() {
        return mEmailList;
    }

    public void setEmailList(List<String> emailList) {
        mEmailList = emailList;
    }

    public List<String> getFacebookIdList() {
        return mFacebookIdList;
    }

    public void setFacebookIdList(List<String> facebookIdList) {
        mFacebookIdList = facebookIdList;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
