package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxFull;

/**
 * Builder class for the {@link com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment} fragment.
 *
 */
public final class BoxLocationFragmentBuilder {

  /**
   * Holds the box under the "box" key, which injectArguments requires. Every fragment built from
   * this builder receives this same Bundle instance.
   */
  private final Bundle mArguments;

  /**
   * Creates a new builder to build {@link com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment} instances.
   *
   */
  public BoxLocationFragmentBuilder(BoxFull box) {
    mArguments = new Bundle();
    // This key must match the one checked and read in injectArguments.
    mArguments.putParcelable("box", box);
  }

  /** Create a {@link com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment} using the arguments set in this builder */
  public static BoxLocationFragment newBoxLocationFragment(BoxFull box) {
    return new BoxLocationFragmentBuilder(box).build();
  }

  /**
   * Injects the arguments of this builder into the given {@link com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment}
   */
  public static final void injectArguments(BoxLocationFragment fragment) {
    // Fails fast with IllegalStateException when the fragment was created without arguments or
    // without the box. A null box stored under the key still passes.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("box")) {
      throw new IllegalStateException("required argument box is not set");
    }
    fragment.mBox = (com.ellenor.ellenor.models.box.BoxFull) args.getParcelable("box");
  }

  /**
   * Creates a {@link com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment} using the arguments set in this builder
   */
  public BoxLocationFragment build() {
    BoxLocationFragment fragment = new BoxLocationFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Reuses given {@link com.ellenor.ellenor.gui.fragments.box.BoxLocationFragment} instance by setting as arguments the arguments set in this builder
   */
  public <F extends BoxLocationFragment> F build(F fragment) {
    // Replaces any arguments the fragment already had with this builder's bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
