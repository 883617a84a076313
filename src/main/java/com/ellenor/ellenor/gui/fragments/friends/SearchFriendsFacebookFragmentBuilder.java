/*
 * Collects the fragment's arguments in a Bundle under the keys isSelectionnable and
 * selectedUidList, and injectArguments reads the same keys back into the fragment's fields, so
 * both sides must use identical key strings.
 */
package com.ellenor.ellenor.gui.fragments.friends;

/**
 * A builder for the SearchFriendsFacebookFragment which injects the arguments.
 */
public final class SearchFriendsFacebookFragmentBuilder {

    /**
     * Every build call sets this same Bundle instance as the arguments, so fragments from one
     * builder share it.
     */
    private final android.os.Bundle mArguments = new android.os.Bundle();

    public SearchFriendsFacebookFragmentBuilder(boolean isSelectionnable) {
        mArguments.putBoolean("isSelectionnable", isSelectionnable);
    }

    public static com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment newSearchFriendsFacebookFragment(boolean isSelectionnable) {
        return new SearchFriendsFacebookFragmentBuilder(isSelectionnable).build();
    }

    public SearchFriendsFacebookFragmentBuilder selectedUidList(java.util.ArrayList<java.lang.String> selectedUidList) {
        mArguments.putStringArrayList("selectedUidList", selectedUidList);
        return this;
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments or lacks isSelectionnable;
     * selectedUidList is optional, and the field is left untouched when its key is missing.
     */
    public static final void injectArguments(com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment fragment) {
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

    public com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment build() {
        com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment fragment = new com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a caller-made instance, such as a subclass, receive the same arguments.
     */
    public <F extends com.ellenor.ellenor.gui.fragments.friends.SearchFriendsFacebookFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }

}
