/*
 * Gson request body holding a single owner identifier under owner_uid. toString lists the field by
 * reflection.
 */
package com.ellenor.ellenor.network.requests;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class Owner {

    /**
     * This stays null until setOwnerUid is called, since no constructor sets it.
     */
    @SerializedName("owner_uid")
    private String mOwnerUid;

    public String getOwnerUid() {
        return mOwnerUid;
    }

    public void setOwnerUid(String ownerUid) {
        mOwnerUid = ownerUid;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
