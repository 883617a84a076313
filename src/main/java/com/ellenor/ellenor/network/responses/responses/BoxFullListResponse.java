/*
 * Types the "data" payload as a list of BoxFull entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.box.BoxFull;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class BoxFullListResponse extends Response<List<BoxFull>> {
}
