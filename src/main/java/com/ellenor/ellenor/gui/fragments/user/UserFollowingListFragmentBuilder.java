package com.ellenor.ellenor.gui.fragments.user;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Fills the arguments Bundle that injectArguments reads back. The key strings must match in both
 * places.
 */
public final class UserFollowingListFragmentBuilder {
  private final Bundle mArguments;
  
  /**
  * Create a new UserFollowingListFragmentBuilder. The builder collects the arguments
  *
  */
  public UserFollowingListFragmentBuilder(boolean isSelectionnable, String userUid) {
    // Both required keys are put here, so a fragment from this builder always passes the
    // required-key checks.
    mArguments = new Bundle();
    mArguments.putBoolean("isSelectionnable", isSelectionnable);
    mArguments.putString("userUid", userUid);
  }
  
  public static UserFollowingListFragment newUserFollowingListFragment(boolean isSelectionnable, String userUid) {
    return new UserFollowingListFragmentBuilder(isSelectionnable, userUid)
        .build();
  }

  /**
   * Optional: uids listed here start checked when the list loads. Passing null still stores the
   * key, so injectArguments then sets mSelectedUidList to null.
   */
  public UserFollowingListFragmentBuilder selectedUidList(ArrayList<String> selectedUidList) {
    mArguments.putStringArrayList("selectedUidList", selectedUidList);
    return this;
  }

  /**
  * Injects the arguments of this FragmentBuilder into the target fragment
  * @param target Fragment to inject args into
  */
  public static final void injectArguments(UserFollowingListFragment target) {
    Bundle args = target.getArguments();
    // Throws rather than defaulting, so a fragment created without arguments fails on injection
    // instead of loading with no user.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("isSelectionnable")) {
      throw new IllegalStateException("required argument isSelectionnable is not set");
    }
    target.mIsSelectionnable = args.getBoolean("isSelectionnable");
    
    // An absent key leaves mSelectedUidList as it was.
    if (args.containsKey("selectedUidList")) {
      target.mSelectedUidList = args.getStringArrayList("selectedUidList");
    }
    // Only presence is checked, so a null userUid passes and mUserUid ends up null.
    if (!args.containsKey("userUid")) {
      throw new IllegalStateException("required argument userUid is not set");
    }
    target.mUserUid = args.getString("userUid");
  }
  
  public UserFollowingListFragment build() {
    UserFollowingListFragment fragment = new UserFollowingListFragment();
    // Every build call on one builder hands over the same mArguments instance.
    fragment.setArguments(mArguments);
    return fragment;
  }
  
  /**
  * Bind the arguments of this builder to the given Fragment.
  *
  * Example:
  *
  * 	<pre>UserFollowingListFragment result = new UserFollowingListFragmentBuilder(...).build(fragment)</pre>
  *
  *
  * @param fragment Fragment to use this FragmentBuilder arguments on
  *
  * @return the fragmentToBeBuilt with the same (modified) instance
  */
  public <F extends UserFollowingListFragment> F build(F fragment) {
    // Same as build(), but on an instance the caller supplies, such as a subclass.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
