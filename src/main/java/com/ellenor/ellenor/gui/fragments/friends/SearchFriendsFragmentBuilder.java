/*
 * Stores SearchFriendsFragment's arguments in a Bundle under isSelectionnable and selectedUidList;
 * injectArguments copies them back into the fragment's fields and must use the same keys.
 */
package com.ellenor.ellenor.gui.fragments.friends;

/**
 * A builder for the SearchFriendsFragment which injects the arguments.
 */
public final class SearchFriendsFragmentBuilder {

    /**
     * One Bundle reused by every build call, so fragments built by the same builder share the
     * instance.
     */
    private final android.os.Bundle mArguments = new android.os.Bundle();

    public SearchFriendsFragmentBuilder(boolean isSelectionnable) {
        mArguments.putBoolean("isSelectionnable", isSelectionnable);
    }

    public static com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment newSearchFriendsFragment(boolean isSelectionnable) {
        return new SearchFriendsFragmentBuilder(isSelectionnable).build();
    }

    /**
     * Optional; when it is never called, injectArguments leaves mSelectedUidList null and no row
     * is pre-checked.
     */
    public SearchFriendsFragmentBuilder selectedUidList(java.util.ArrayList<java.lang.String> selectedUidList) {
        mArguments.putStringArrayList("selectedUidList", selectedUidList);
        return this;
    }

    /**
     * Fails with IllegalStateException when arguments are missing or lack isSelectionnable, the
     * only required key.
     */
    public static final void injectArguments(com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment fragment) {
        android.os.Bundle args = fragment.getArguments();
        if (args == null) {
            throw new java.lang.IllegalStateException("No arguments set");
        }
        if (!args.containsKey("isSelectionnable")) {
            throw new java.lang.IllegalStateException("required argument isSelectionnable is not set");
        }
        fragment.mIsSelectionnable = args.getBoolean("isSelectionnable");
        if (args.containsKey("selectedUidList")) {
            fragment.mSelectedUidList = args.getStringArrayList("selectedUidList");
        }
    }

    public com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment build() {
        com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment fragment = new com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Attaches the same arguments to an instance the caller made, such as a subclass.
     */
    public <F extends com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }

}
