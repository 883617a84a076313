package com.ellenor.ellenor.network.responses.responses;

import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.network.responses.Response;

/**
 * Wrapper for account private information response.
 */

public class AccountPrivateInfoResponse extends Response<AccountPrivateInfo> {
}
