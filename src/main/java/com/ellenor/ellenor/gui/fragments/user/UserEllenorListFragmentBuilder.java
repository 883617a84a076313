/*
 * Builds UserEllenorListFragment instances that carry a user uid under the key "userUid".
 * injectArguments copies it back into mUserUid and throws IllegalStateException when the bundle or
 * the key is missing.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.os.Bundle;

public final class UserEllenorListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public UserEllenorListFragmentBuilder(String userUid) {
    mArguments.putString("userUid", userUid);
  }

  public static UserEllenorListFragment newUserEllenorListFragment(String userUid) {
    return new UserEllenorListFragmentBuilder(userUid)
        .build();
  }

  public final static void injectArguments(UserEllenorListFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // Checks only that the key is present, not its value, so a uid passed as null still passes.
    if (!args.containsKey("userUid")) {
      throw new IllegalStateException("required argument userUid is not set");
    }
    f.mUserUid = args.getString("userUid");
  }

  public UserEllenorListFragment build() {
    UserEllenorListFragment f = new UserEllenorListFragment();
    f.setArguments(mArguments);
    return f;
  }

  public <F extends UserEllenorListFragment> F build(F f) {
    f.setArguments(mArguments);
    return f;
  }
}
