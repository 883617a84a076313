/*
 * Types the "data" payload as a list of BoxUser entries, with inherited meta.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class BoxUserListResponse extends Response<List<BoxUser>> {

}
