/*
 * Creates BoxEditFragment instances carrying the box uid under the "boxEditUid" argument, and
 * reads it back into the fragment. injectArguments throws IllegalStateException when the arguments
 * or the key are missing.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

public final class BoxEditFragmentBuilder {
  private final Bundle mArguments;
  
  public BoxEditFragmentBuilder(String boxEditUid) {
    mArguments = new Bundle();
    mArguments.putString("boxEditUid", boxEditUid);
  }
  
  public static BoxEditFragment newBoxEditFragment(String boxEditUid) {
    return new BoxEditFragmentBuilder(boxEditUid).build();
  }
  
  public static final void injectArguments(BoxEditFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // containsKey is checked instead of the value, so a key stored with a null uid still passes.
    if (!args.containsKey("boxEditUid")) {
      throw new IllegalStateException("required argument boxEditUid is not set");
    }
    target.mBoxEditUid = args.getString("boxEditUid");
  }
  
  public BoxEditFragment build() {
    BoxEditFragment fragment = new BoxEditFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
  
  public <F extends BoxEditFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
