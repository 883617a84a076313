/*
 * Writes a Box's id, uid and title to a Parcel and reads them back in that same order, which both
 * methods must keep in step.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;

public class BoxParcelablePlease {
	
	public static void writeToParcel(Box instance, Parcel dest, int flags) {
		dest.writeString(instance.mId);
		dest.writeString(instance.mUid);
		dest.writeString(instance.mTitle);
	}

	public static void readFromParcel(Box instance, Parcel source) {
		instance.mId = source.readString();
		instance.mUid = source.readString();
		instance.mTitle = source.readString();
	}

}
