package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.network.responses.Response;

/**
 * Wrapper for account details response.
 */

public class AccountDetailsResponse extends Response<Account> {
}
