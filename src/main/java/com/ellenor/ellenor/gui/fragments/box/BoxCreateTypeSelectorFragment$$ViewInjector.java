/*
 * Binds the two box images and two caption texts of a BoxCreateTypeSelectorFragment, and routes
 * taps on the images to onClickPublic and onClickPrivate. Each click listener calls the target
 * captured when inject ran. reset only nulls the four fields and does not remove those listeners.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class BoxCreateTypeSelectorFragment$$ViewInjector<T extends BoxCreateTypeSelectorFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this one view supplies both.
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_box_public_box_image_view, "field 'mPublicBoxImageView' and method 'onClickPublic'");
    target.mPublicBoxImageView = finder.castView(view, R.id.fgb__fragment_create_box_public_box_image_view, "field 'mPublicBoxImageView'");
    // The debouncing listener ignores a further tap that arrives before the first one has been
    // handled, so a quick double tap triggers a single onClickPublic.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPublic();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_box_private_box_image_view, "field 'mPrivateBoxImageView' and method 'onClickPrivate'");
    target.mPrivateBoxImageView = finder.castView(view, R.id.fgb__fragment_create_box_private_box_image_view, "field 'mPrivateBoxImageView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickPrivate();
        }
      });
    // The caption texts get no listener; only the two images react to taps.
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_box_type_selector_public_text_view, "field 'mPublicTextView'");
    target.mPublicTextView = finder.castView(view, R.id.fgb__fragment_create_box_type_selector_public_text_view, "field 'mPublicTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_create_box_type_selector_private_text_view, "field 'mPrivateTextView'");
    target.mPrivateTextView = finder.castView(view, R.id.fgb__fragment_create_box_type_selector_private_text_view, "field 'mPrivateTextView'");
  }

  @Override
  public void reset(T target) {
    target.mPublicBoxImageView = null;
    target.mPrivateBoxImageView = null;
    target.mPublicTextView = null;
    target.mPrivateTextView = null;
  }
}
