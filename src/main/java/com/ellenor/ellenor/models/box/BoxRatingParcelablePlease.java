/*
 * Serializes a BoxRating: the three Box fields first, then the rating as a double and the creation
 * date through Java serialization. readFromParcel reads them back in the same order.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;

import org.joda.time.DateTime;

public class BoxRatingParcelablePlease {

	public static void writeToParcel(BoxRating instance, Parcel dest, int flags) {
		dest.writeString(instance.mId);
		dest.writeString(instance.mUid);
		dest.writeString(instance.mTitle);
		dest.writeDouble(instance.mRating);
		dest.writeSerializable(instance.mCreationDate);
	}

	public static void readFromParcel(BoxRating instance, Parcel source) {
        instance.mId = source.readString();
		instance.mUid = source.readString();
		instance.mTitle = source.readString();
		instance.mRating = source.readDouble();
		instance.mCreationDate = (DateTime) source.readSerializable();
	}

}
