/*
 * Carries a single BoxContent as its "data" payload and is marked for ParcelablePlease, with
 * parcel methods in BoxContentResponseParcelablePlease.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.box.BoxContent;
import com.ellenor.ellenor.network.responses.Response;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;

@ParcelablePlease
public class BoxContentResponse extends Response<BoxContent> {
}
