/*
 * Collects ProfileFragment arguments in a Bundle under the keys "account" and "accountId" and
 * attaches that bundle to a new or given fragment. injectArguments later copies each key that is
 * present back into the fragment's matching field.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.os.Bundle;

import com.ellenor.ellenor.models.account.Account;

public final class ProfileFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ProfileFragmentBuilder account(Account account) {
    mArguments.putParcelable("account", account);
    return this;
  }

  public ProfileFragmentBuilder accountId(String accountId) {
    mArguments.putString("accountId", accountId);
    return this;
  }

  /**
   * Throws IllegalStateException if the fragment has no argument bundle. A missing key leaves its
   * field unchanged, so an empty bundle results in no changes.
   */
  public final static void injectArguments(ProfileFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("accountId")) {
      f.mAccountId = args.getString("accountId");
    }
    if (args.containsKey("account")) {
      f.mAccount = (Account) args.getParcelable("account");
    }
  }

  public ProfileFragment build() {
    ProfileFragment f = new ProfileFragment();
    f.setArguments(mArguments);
    return f;
  }

  /**
   * Lets an existing instance, such as a subclass, receive the same arguments as build().
   */
  public <F extends ProfileFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
