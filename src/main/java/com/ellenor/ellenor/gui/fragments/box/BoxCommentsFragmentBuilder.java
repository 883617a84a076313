/*
 * Builds a BoxCommentsFragment whose arguments Bundle holds two optional values, set through
 * chained calls: a box uid under "boxUid" and a Parcelable BoxUser under "boxUser".
 * injectArguments copies each key into the fragment's field only when that key is present. It
 * throws IllegalStateException only when the fragment has no arguments Bundle at all, and build()
 * always attaches one, even when empty.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxUser;

public final class BoxCommentsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public BoxCommentsFragmentBuilder boxUid(String boxUid) {
    mArguments.putString("boxUid", boxUid);
    return this;
  }

  public BoxCommentsFragmentBuilder boxUser(BoxUser boxUser) {
    mArguments.putParcelable("boxUser", boxUser);
    return this;
  }

  public static final void injectArguments(BoxCommentsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (args.containsKey("boxUser")) {
      fragment.mBoxUser = (com.ellenor.ellenor.models.box.BoxUser) args.getParcelable("boxUser");
    }
    if (args.containsKey("boxUid")) {
      fragment.mBoxUid = args.getString("boxUid");
    }
  }

  public BoxCommentsFragment build() {
    BoxCommentsFragment fragment = new BoxCommentsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends BoxCommentsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
