/*
 * Binds the type parameter of ResponsePagingOffset to a list of Box entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.network.responses.ResponsePagingOffset;

import java.util.List;

public class BoxMinimalResponse extends ResponsePagingOffset<List<Box>> {

}
