package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxUser;

/**
 * Builder class for the {@link com.ellenor.ellenor.gui.fragments.box.BoxShareFragment} fragment.
 *
 */
public final class BoxShareFragmentBuilder {

  /**
   * Holds the box under the "box" key, which injectArguments requires. Every fragment built from
   * this builder receives this same Bundle instance.
   */
  private final Bundle mArguments;

  /**
   * Creates a new builder to build {@link com.ellenor.ellenor.gui.fragments.box.BoxShareFragment} instances.
   *
   */
  public BoxShareFragmentBuilder(BoxUser box) {
    mArguments = new Bundle();
    // This key must match the one checked and read in injectArguments.
    mArguments.putParcelable("box", box);
  }

  /** Create a {@link com.ellenor.ellenor.gui.fragments.box.BoxShareFragment} using the arguments set in this builder */
  public static BoxShareFragment newBoxShareFragment(BoxUser box) {
    return new BoxShareFragmentBuilder(box).build();
  }

  /**
   * Injects the arguments of this builder into the given {@link com.ellenor.ellenor.gui.fragments.box.BoxShareFragment}
   */
  public static final void injectArguments(BoxShareFragment fragment) {
    // Fails fast with IllegalStateException when arguments or the box key are missing. A null box
    // stored under the key still passes.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("box")) {
      throw new IllegalStateException("required argument box is not set");
    }
    fragment.mBox = (com.ellenor.ellenor.models.box.BoxUser) args.getParcelable("box");
  }

  /**
   * Creates a {@link com.ellenor.ellenor.gui.fragments.box.BoxShareFragment} using the arguments set in this builder
   */
  public BoxShareFragment build() {
    BoxShareFragment fragment = new BoxShareFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Reuses given {@link com.ellenor.ellenor.gui.fragments.box.BoxShareFragment} instance by setting as arguments the arguments set in this builder
   */
  public <F extends BoxShareFragment> F build(F fragment) {
    // Replaces any arguments the fragment already had with this builder's bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
