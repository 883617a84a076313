/*
 * Binds the type parameter of ResponsePaging to a list of Account entries.
 */
package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.network.responses.ResponsePaging;

import java.util.List;

public class UserAccountListResponse  extends ResponsePaging<List<Account>> {
}
