package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Puts the required "emails" argument into the arguments bundle of a PeopleEmailsListFragment.
 */
public final class PeopleEmailsListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Constructor for setting all required arguments to a new instance of
   * PeopleEmailsListFragment.
   *
   * @param emails ArrayList&lt;String&gt;
   */
  public PeopleEmailsListFragmentBuilder(ArrayList<String> emails) {
    // This key must match the one that injectArguments checks. A null list is stored under the key
    // too, so containsKey passes and mEmails ends up null.
    mArguments.putStringArrayList("emails", emails);
  }

  /**
   * Factory method returns an instance of PeopleEmailsListFragment
   * initialized with the arguments that were specified in the constructor of
   * its builder
   *
   * @param emails ArrayList&lt;String&gt;
   */
  public static PeopleEmailsListFragment newPeopleEmailsListFragment(
      ArrayList<String> emails) {
    PeopleEmailsListFragmentBuilder builder = new PeopleEmailsListFragmentBuilder(emails);
    return builder.build();
  }

  /**
   * Static helper method to inject the arguments that were specified to {@link PeopleEmailsListFragment#setArguments(Bundle)} ()}.
   * Can be used in {@link PeopleEmailsListFragment#onCreate(android.os.Bundle)} ()} like following:
   * <br>
   * <code>
   *      PeopleEmailsListFragmentBuilder.injectArguments(this);
   * </code>
   *
   * @param fragment The instance of {@link PeopleEmailsListFragment} to inject the arguments
   */
  public static final void injectArguments(PeopleEmailsListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      // Fails fast when the fragment was created without arguments, instead of leaving mEmails
      // unset.
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("emails")) {
      throw new IllegalStateException("required argument emails is not set");
    }
    fragment.mEmails = args.getStringArrayList("emails");
  }

  /**
   * Build a new instance of {@link PeopleEmailsListFragment} 
   * initialized with the arguments that were specified in the constructor of
   * this BundleBuilder.
   */
  public PeopleEmailsListFragment build() {
    PeopleEmailsListFragment fragment = new PeopleEmailsListFragment();
    // Every build call on one builder passes the same Bundle instance, so the fragments built from
    // it share their arguments.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends PeopleEmailsListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
