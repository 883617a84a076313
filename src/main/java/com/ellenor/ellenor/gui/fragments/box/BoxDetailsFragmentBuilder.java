/*
 * Stores a box id and a BoxUser as BoxDetailsFragment arguments under the keys "boxId" and
 * "boxUser", and copies them back into mBoxId and mBoxUser. Both keys must be present when the
 * arguments are read.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxUser;

public final class BoxDetailsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public BoxDetailsFragmentBuilder(String boxId, BoxUser boxUser) {
    mArguments.putString("boxId", boxId);
    mArguments.putParcelable("boxUser", boxUser);
  }

  public static BoxDetailsFragment newBoxDetailsFragment(String boxId, BoxUser boxUser) {
    return new BoxDetailsFragmentBuilder(boxId, boxUser).build();
  }

  /**
   * The checks run in order. mBoxUser is assigned before boxId is checked, so a Bundle without
   * boxId throws only after mBoxUser has already been set.
   */
  public static final void injectArguments(BoxDetailsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("boxUser")) {
      throw new IllegalStateException("required argument boxUser is not set");
    }
    fragment.mBoxUser = (BoxUser) args.getParcelable("boxUser");
    if (!args.containsKey("boxId")) {
      throw new IllegalStateException("required argument boxId is not set");
    }
    fragment.mBoxId = args.getString("boxId");
  }

  public BoxDetailsFragment build() {
    BoxDetailsFragment fragment = new BoxDetailsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Applies this builder's arguments to a subclass instance supplied by the caller, and returns it
   * typed as that subclass.
   */
  public <F extends BoxDetailsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
