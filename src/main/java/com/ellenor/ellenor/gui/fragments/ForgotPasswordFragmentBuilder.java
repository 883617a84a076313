/*
 * Builds a ForgotPasswordFragment carrying a required reset code under the "code" key.
 * injectArguments copies it into mCode and throws IllegalStateException when the bundle or the key
 * is missing.
 */
package com.ellenor.ellenor.gui.fragments;

import android.os.Bundle;

public final class ForgotPasswordFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ForgotPasswordFragmentBuilder(String code) {
    mArguments.putString("code", code);
  }

  public static ForgotPasswordFragment newForgotPasswordFragment(String code) {
    return new ForgotPasswordFragmentBuilder(code)
        .build();
  }

  public static final void injectArguments(ForgotPasswordFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) throw new IllegalStateException("No arguments set");
    // containsKey only checks presence, so a null code given to the constructor passes and is
    // stored.
    if (!args.containsKey("code")) throw new IllegalStateException("required argument code is not set");
    fragment.mCode = args.getString("code");
  }

  public ForgotPasswordFragment build() {
    ForgotPasswordFragment fragment = new ForgotPasswordFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends ForgotPasswordFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
