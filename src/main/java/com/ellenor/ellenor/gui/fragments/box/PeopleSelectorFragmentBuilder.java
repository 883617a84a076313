package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Puts the required "peopleUids" argument into the arguments bundle of a PeopleSelectorFragment.
 */
public final class PeopleSelectorFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Constructor for setting all required arguments to a new instance of
   * PeopleSelectorFragment.
   *
   * @param peopleUids ArrayList&lt;String&gt;
   */
  public PeopleSelectorFragmentBuilder(ArrayList<String> peopleUids) {
    // This key must match the one that injectArguments checks. A null list is stored under the key
    // too, so containsKey passes and mPeopleUids ends up null.
    mArguments.putStringArrayList("peopleUids", peopleUids);
  }

  /**
   * Factory method returns an instance of PeopleSelectorFragment
   * initialized with the arguments that were specified in the constructor of
   * its builder
   *
   * @param peopleUids ArrayList&lt;String&gt;
   */
  public static PeopleSelectorFragment newPeopleSelectorFragment(
      ArrayList<String> peopleUids) {
    PeopleSelectorFragmentBuilder builder = new PeopleSelectorFragmentBuilder(peopleUids);
    return builder.build();
  }

  /**
   * Static helper method to inject the arguments that were specified to {@link PeopleSelectorFragment#setArguments(Bundle)} ()}.
   * Can be used in {@link PeopleSelectorFragment#onCreate(android.os.Bundle)} ()} like following:
   * <br>
   * <code>
   *      PeopleSelectorFragmentBuilder.injectArguments(this);
   * </code>
   *
   * @param fragment The instance of {@link PeopleSelectorFragment} to inject the arguments
   */
  public static final void injectArguments(PeopleSelectorFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      // Fails fast when the fragment was created without arguments, instead of leaving mPeopleUids
      // unset.
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("peopleUids")) {
      throw new IllegalStateException("required argument peopleUids is not set");
    }
    fragment.mPeopleUids = args.getStringArrayList("peopleUids");
  }

  /**
   * Build a new instance of {@link PeopleSelectorFragment} 
   * initialized with the arguments that were specified in the constructor of
   * this BundleBuilder.
   */
  public PeopleSelectorFragment build() {
    PeopleSelectorFragment fragment = new PeopleSelectorFragment();
    // Every build call on one builder passes the same Bundle instance, so the fragments built from
    // it share their arguments.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends PeopleSelectorFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
