/*
 * Optionally stores a BoxCreation under the key "boxCreation" for a BoxCreateFragment, and copies
 * it back into mBoxCreation. The setter returns the builder, so calls can be chained before build.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxCreation;

public final class BoxCreateFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public BoxCreateFragmentBuilder boxCreation(BoxCreation boxCreation) {
    mArguments.putParcelable("boxCreation", boxCreation);
    return this;
  }

  public static final void injectArguments(BoxCreateFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // The BoxCreation is optional. Without the key, mBoxCreation keeps its current value, but a
    // missing Bundle still throws.
    if (args.containsKey("boxCreation")) {
      fragment.mBoxCreation = (BoxCreation) args.getParcelable("boxCreation");
    }
  }

  public BoxCreateFragment build() {
    BoxCreateFragment fragment = new BoxCreateFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends BoxCreateFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
