/*
 * Binds the type parameter of ResponsePaging to a list of UserActivity entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.UserActivity;
import com.ellenor.ellenor.network.responses.ResponsePaging;

import java.util.List;

public class ActivityListResponse extends ResponsePaging<List<UserActivity>> {
}
