// Stand-in for the Facebook Android SDK's GraphUser: a Graph API user read from its JSON object.
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphUser {

    private final JSONObject mInnerJSONObject;

    /**
     * Fields as the Graph API names them: id, name, first_name, last_name, username, birthday
     * (MM/dd/yyyy), email.
     */
    public GraphUser(JSONObject innerJSONObject) {
        mInnerJSONObject = innerJSONObject;
    }

    public GraphUser(String id, String name) {
        mInnerJSONObject = new JSONObject();
        try {
            mInnerJSONObject.put("id", id);
            mInnerJSONObject.put("name", name);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject getInnerJSONObject() {
        return mInnerJSONObject;
    }

    public String getId() {
        return mInnerJSONObject.optString("id", null);
    }

    public String getName() {
        return mInnerJSONObject.optString("name", null);
    }

    public String getFirstName() {
        return mInnerJSONObject.optString("first_name", null);
    }

    public String getLastName() {
        return mInnerJSONObject.optString("last_name", null);
    }

    public String getUsername() {
        return mInnerJSONObject.optString("username", null);
    }

    public String getBirthday() {
        return mInnerJSONObject.optString("birthday", null);
    }

    @Override
    public String toString() {
        return mInnerJSONObject.toString();
    }
}
