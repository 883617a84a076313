/*
 * Copies the listed fields of a BoxFull into an Android Parcel and back, so a full box can be
 * passed between components. A Parcel is read by position, not by name, so writeToParcel and
 * readFromParcel must visit the same fields in the same order with matching types. Changing the
 * order in only one of them would shift every later read.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;

import com.ellenor.ellenor.models.Location;

import java.util.ArrayList;

public class BoxFullParcelablePlease {
	
	public static void writeToParcel(BoxFull instance, Parcel dest, int flags) {
		dest.writeString(instance.mId);
		dest.writeString(instance.mUid);
		dest.writeString(instance.mTitle);
		dest.writeSerializable(instance.mCategoryList);
		// Booleans are stored as one byte, 1 for true and 0 for false. The reader treats any byte
		// other than 1 as false.
		dest.writeByte((byte) (instance.mIsPrivate ? 1 : 0));
		dest.writeByte((byte) (instance.mIsStaff ? 1 : 0));
		dest.writeString(instance.mDescription);
		dest.writeString(instance.mClues);
		dest.writeParcelable(instance.mContent, flags);
		dest.writeSerializable(instance.mPictureList);
		dest.writeParcelable(instance.mLocation, flags);
	}

	public static void readFromParcel(BoxFull instance, Parcel source) {
        instance.mId = source.readString();
		instance.mUid = source.readString();
		instance.mTitle = source.readString();
		// readSerializable returns an Object, so the result is cast back to a raw ArrayList
		// without any check of its element type.
		instance.mCategoryList = (ArrayList) source.readSerializable();
		instance.mIsPrivate = source.readByte() == 1;
		instance.mIsStaff = source.readByte() == 1;
		instance.mDescription = source.readString();
		instance.mClues = source.readString();
		instance.mContent = source.readParcelable(BoxContent.class.getClassLoader());
		instance.mPictureList = (ArrayList) source.readSerializable();
		instance.mLocation = source.readParcelable(Location.class.getClassLoader());
	}

}
