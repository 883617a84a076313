/*
 * Packs a required BoxContent into a fragment's argument Bundle under the key "boxContent", and
 * reads it back into BoxContentFragment.mBoxContent.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;

import com.ellenor.ellenor.models.box.BoxContent;

public final class BoxContentFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public BoxContentFragmentBuilder(BoxContent boxContent) {
    mArguments.putParcelable("boxContent", boxContent);
  }

  public static BoxContentFragment newBoxContentFragment(BoxContent boxContent) {
    return new BoxContentFragmentBuilder(boxContent).build();
  }

  /**
   * Throws if the fragment has no arguments or lacks the key. A key that holds null passes the
   * check and yields a null mBoxContent.
   */
  public static final void injectArguments(BoxContentFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("boxContent")) {
      throw new IllegalStateException("required argument boxContent is not set");
    }
    fragment.mBoxContent = (BoxContent) args.getParcelable("boxContent");
  }

  public BoxContentFragment build() {
    BoxContentFragment fragment = new BoxContentFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Gives a subclass instance the same arguments and returns it as its own type.
   */
  public <F extends BoxContentFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
