/*
 * Types the "data" payload as a list of Account entries, with inherited meta.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.network.responses.Response;

import java.util.List;

public class ListAccountResponse extends Response<List<Account>> {
}
