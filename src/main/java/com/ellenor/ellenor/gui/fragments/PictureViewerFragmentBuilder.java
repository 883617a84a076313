/*
 * Carries a required url into a PictureViewerFragment through its arguments Bundle. The
 * constructor stores it under the key "url", and build or build(F) attaches that Bundle to a
 * fragment. injectArguments later copies it into fragment.url, throwing IllegalStateException when
 * the Bundle or the key is missing.
 */
package com.ellenor.ellenor.gui.fragments;

import android.os.Bundle;

public final class PictureViewerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PictureViewerFragmentBuilder(String url) {
    mArguments.putString("url", url);
  }

  public static PictureViewerFragment newPictureViewerFragment(String url) {
    return new PictureViewerFragmentBuilder(url)
        .build();
  }

  public static final void injectArguments(PictureViewerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("url")) {
      throw new IllegalStateException("required argument url is not set");
    }
    fragment.url = args.getString("url");
  }

  public PictureViewerFragment build() {
    PictureViewerFragment fragment = new PictureViewerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends PictureViewerFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
