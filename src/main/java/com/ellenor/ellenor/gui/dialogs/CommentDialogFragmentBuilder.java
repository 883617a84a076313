/*
 * Creates CommentDialogFragment instances with their BoxUser stored under the "boxUser" argument
 * key, and injectArguments reads it back into mBoxUser. Both sides must use the same key.
 */
package com.ellenor.ellenor.gui.dialogs;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxUser;

public final class CommentDialogFragmentBuilder {
  private final Bundle mArguments;

  public CommentDialogFragmentBuilder(BoxUser boxUser) {
    mArguments = new Bundle();
    mArguments.putParcelable("boxUser", boxUser);
  }

  public static CommentDialogFragment newCommentDialogFragment(BoxUser boxUser) {
    return new CommentDialogFragmentBuilder(boxUser).build();
  }

  public static final void injectArguments(CommentDialogFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment created without arguments, or without the "boxUser" key, fails here instead of
    // running with a null mBoxUser.
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("boxUser")) {
      throw new IllegalStateException("required argument boxUser is not set");
    }
    fragment.mBoxUser = (BoxUser) args.getParcelable("boxUser");
  }

  public CommentDialogFragment build() {
    CommentDialogFragment fragment = new CommentDialogFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle to a caller-supplied fragment, which can be a subclass.
   */
  public <F extends CommentDialogFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
