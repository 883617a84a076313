/*
 * Types the "data" payload as a plain list of UserActivity entries, without paging.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.UserActivity;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class UserActivityListResponse extends Response<List<UserActivity>> {
}
