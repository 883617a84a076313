/*
 * Parcel hooks for BoxContentResponse; both method bodies are empty, so nothing is written to or
 * read from the parcel.
 */
package com.ellenor.ellenor.network.responses.responses;

import android.os.Parcel;

public class BoxContentResponseParcelablePlease {

    public static void writeToParcel(BoxContentResponse source, Parcel dest, int flags) {
    }

    public static void readFromParcel(BoxContentResponse target, Parcel in) {
    }
}
