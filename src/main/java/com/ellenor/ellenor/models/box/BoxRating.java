/*
 * Holds a box together with a numeric rating and its creation date, filled from JSON through the
 * Gson field names and passed between Android components as a Parcelable. Writing and reading the
 * parcel is delegated to BoxRatingParcelablePlease, which also handles the fields inherited from
 * Box. CREATOR builds an empty instance and then fills it from the parcel.
 */
package com.ellenor.ellenor.models.box;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.joda.time.DateTime;

@ParcelablePlease
public class BoxRating extends Box implements Parcelable {

	@SerializedName("rating")
	protected double mRating;
	@SerializedName("creation_date")
	protected DateTime mCreationDate;


	/**
	 * CREATOR relies on this no-argument constructor, creating an empty object before
	 * readFromParcel assigns each field.
	 */
	public BoxRating() {

	}


	public double getRating() {
		return mRating;
	}

	public void setRating(double rating) {
		mRating = rating;
	}

	public DateTime getCreationDate() {
		return mCreationDate;
	}

	public void setCreationDate(DateTime creationDate) {
		this.mCreationDate = creationDate;
	}

	@Override
	public String toString() {
		// Lists every field of this object by reflection, including the inherited ones.
		return ReflectionToStringBuilder.toString(this);
	}

	// ============================================ //
	// ======== Implementation of Parcelable ======== //
	// ============================================ //

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		BoxRatingParcelablePlease.writeToParcel(this, dest, flags);
	}

	/**
	 * Android looks up this static field by name to rebuild a BoxRating from a parcel, and
	 * newArray to build typed arrays.
	 */
	public static final Parcelable.Creator<BoxRating> CREATOR = new Parcelable.Creator<BoxRating>() {
        public BoxRating createFromParcel(Parcel source) {
            BoxRating target = new BoxRating();
            BoxRatingParcelablePlease.readFromParcel(target, source);
            return target;
        }

        public BoxRating[] newArray(int size) {
            return new BoxRating[size];
        }
    };
}
