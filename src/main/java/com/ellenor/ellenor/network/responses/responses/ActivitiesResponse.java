/*
 * Types the "data" payload as a list of ListActivityResponse.AccountActivity entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class ActivitiesResponse extends Response<List<ListActivityResponse.AccountActivity>> {
}
