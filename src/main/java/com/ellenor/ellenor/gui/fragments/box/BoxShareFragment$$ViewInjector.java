/*
 * Binds the views of an inflated BoxShareFragment layout to its fields and routes the like,
 * comment and share buttons to onClickLike, onClickComment and onClickShare. inject finds each
 * view by id in the source, casts it and assigns it to the target. reset clears the same five
 * fields. The handlers are protected, and this class can reach them because it sits in the
 * fragment's package.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.google.android.gms.maps.MapView;

public class BoxShareFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.box.BoxShareFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the layout
    // must contain all five views.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_sharing_map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.fgb__fragment_box_sharing_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_sharing_box_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.fgb__fragment_box_sharing_box_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_sharing_like_button, "field 'mLikeButton' and method 'onClickLike'");
    target.mLikeButton = finder.castView(view, R.id.fgb__fragment_box_sharing_like_button, "field 'mLikeButton'");
    // Each button's listener is set on the looked-up view before the variable moves on to the next
    // id. The debouncing listener ignores a repeat click that comes in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickLike();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_sharing_comment_button, "field 'mCommentButton' and method 'onClickComment'");
    target.mCommentButton = finder.castView(view, R.id.fgb__fragment_box_sharing_comment_button, "field 'mCommentButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickComment();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_sharing_share_button, "field 'mShareButton' and method 'onClickShare'");
    target.mShareButton = finder.castView(view, R.id.fgb__fragment_box_sharing_share_button, "field 'mShareButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickShare();
        }
      });
  }

  @Override public void reset(T target) {
    target.mMapView = null;
    target.mTitleTextView = null;
    target.mLikeButton = null;
    target.mCommentButton = null;
    target.mShareButton = null;
  }
}
