/*
 * Creates SearchFriendsContactsFragment instances with their arguments and reads those arguments
 * back into the fragment's fields. The constructor stores the required isSelectionnable flag,
 * selectedUidList adds the optional list, and build attaches the bundle. injectArguments throws
 * IllegalStateException when the bundle or the required key is missing. It leaves mSelectedUidList
 * untouched when its key is absent.
 */
package com.ellenor.ellenor.gui.fragments.friends;

import android.os.Bundle;

import java.util.ArrayList;

public final class SearchFriendsContactsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SearchFriendsContactsFragmentBuilder(boolean isSelectionnable) {
    mArguments.putBoolean("isSelectionnable", isSelectionnable);
  }

  public static SearchFriendsContactsFragment newSearchFriendsContactsFragment(boolean isSelectionnable) {
    return new SearchFriendsContactsFragmentBuilder(isSelectionnable).build();
  }

  public SearchFriendsContactsFragmentBuilder selectedUidList(ArrayList<String> selectedUidList) {
    mArguments.putStringArrayList("selectedUidList", selectedUidList);
    return this;
  }

  public static final void injectArguments(SearchFriendsContactsFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("isSelectionnable")) {
      throw new IllegalStateException("required argument isSelectionnable is not set");
    }
    target.mIsSelectionnable = args.getBoolean("isSelectionnable");
    if (args.containsKey("selectedUidList")) {
      target.mSelectedUidList = args.getStringArrayList("selectedUidList");
    }
  }

  public SearchFriendsContactsFragment build() {
    SearchFriendsContactsFragment fragment = new SearchFriendsContactsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Both build methods attach this builder's single bundle, so building twice gives fragments that
   * share one Bundle instance.
   */
  public <F extends SearchFriendsContactsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
