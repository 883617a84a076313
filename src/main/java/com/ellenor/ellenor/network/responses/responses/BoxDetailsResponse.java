/*
 * Carries a single BoxUser object as the "data" payload.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.responses.Response;

public class BoxDetailsResponse extends Response<BoxUser> {
}
