/*
 * Connects the box details layout to BoxDetailsFragment: inject looks up each view by id inside
 * source, casts it to its field's type and stores it on the target, and attaches debounced click
 * listeners that call the target's handlers for the likes, navigate, open and comment buttons.
 * reset sets the same fields back to null. ButterKnife.inject runs inject once the layout is
 * inflated, and ButterKnife.reset runs reset, so the fields are only usable between those two
 * calls.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.layouts.AccountCellInfoView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The type parameter lets this injector fill any subclass of BoxDetailsFragment; the fields it
 * assigns must be non-private so that this class, in the same package, can write them.
 */
public class BoxDetailsFragment$$ViewInjector<T extends com.ellenor.ellenor.gui.fragments.box.BoxDetailsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup throws at once if the id is absent from source or the view has another type, and
   * the quoted description names the field in that message, so a layout change that drops or
   * retypes a view surfaces here rather than as a later null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; after a binding that has a click handler it still holds that view
    // when setOnClickListener is called.
    View view;
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.fgb__fragment_box_details_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_indicator, "field 'mCirclePageIndicator'");
    target.mCirclePageIndicator = (CirclePageIndicator) finder.castView(view, R.id.fgb__fragment_box_details_indicator, "field 'mCirclePageIndicator'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_pager_layout, "field 'mPagerViewGroup'");
    target.mPagerViewGroup = (ViewGroup) finder.castView(view, R.id.fgb__fragment_box_details_pager_layout, "field 'mPagerViewGroup'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_details_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_hash_tags_text_view, "field 'mHashTagsTextView'");
    target.mHashTagsTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_details_hash_tags_text_view, "field 'mHashTagsTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_distance_text_view, "field 'mDistanceTextView'");
    target.mDistanceTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_details_distance_text_view, "field 'mDistanceTextView'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_likes_button, "field 'mLikesTextView' and method 'onClickLikeButton'");
    target.mLikesTextView = (Button) finder.castView(view, R.id.fgb__fragment_box_details_likes_button, "field 'mLikesTextView'");
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap calls onClickLikeButton once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickLikeButton();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_account_view, "field 'mPictureCellInfoView'");
    target.mPictureCellInfoView = (AccountCellInfoView) finder.castView(view, R.id.fgb__fragment_box_details_account_view, "field 'mPictureCellInfoView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_create_time_text_view, "field 'mCreateTimeTextView'");
    target.mCreateTimeTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_details_create_time_text_view, "field 'mCreateTimeTextView'");
    // Bound as a plain TextView with no listener here; the fragment sets its click behaviour
    // itself.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_description_button, "field 'mDescriptionButton'");
    target.mDescriptionButton = (TextView) finder.castView(view, R.id.fgb__fragment_box_details_description_button, "field 'mDescriptionButton'");
    // The fragment later calls setOnClickListener on this same button in onViewCreated, which
    // replaces the listener attached below.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_navigate_to_button, "field 'mNavigateButton' and method 'onClickNavigateTo'");
    target.mNavigateButton = (Button) finder.castView(view, R.id.fgb__fragment_box_details_navigate_to_button, "field 'mNavigateButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickNavigateTo();
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_open_button, "field 'mOpenButton' and method 'openAEllenor'");
    target.mOpenButton = (Button) finder.castView(view, R.id.fgb__fragment_box_details_open_button, "field 'mOpenButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is cast to Button to match openAEllenor's parameter; a view of
          // another type fails at click time.
          target.openAEllenor(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "openAEllenor", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_state_text_view, "field 'mDistanceStateTextView'");
    target.mDistanceStateTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_details_state_text_view, "field 'mDistanceStateTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_comment_button, "field 'mCommentButton' and method 'onClickCommentButton'");
    target.mCommentButton = (Button) finder.castView(view, R.id.fgb__fragment_box_details_comment_button, "field 'mCommentButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickCommentButton();
        }
      });
    // The action button gets no listener here; the fragment attaches one in onViewCreated.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_details_action_button, "field 'mActionButton'");
    target.mActionButton = (FloatingActionButton) finder.castView(view, R.id.fgb__fragment_box_details_action_button, "field 'mActionButton'");
  }

  /**
   * Called through ButterKnife.reset from the fragment's onDestroy; it drops only the field
   * references and leaves any listeners on the views in place.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mCirclePageIndicator = null;
    target.mPagerViewGroup = null;
    target.mTitleTextView = null;
    target.mHashTagsTextView = null;
    target.mDistanceTextView = null;
    target.mLikesTextView = null;
    target.mPictureCellInfoView = null;
    target.mCreateTimeTextView = null;
    target.mDescriptionButton = null;
    target.mNavigateButton = null;
    target.mOpenButton = null;
    target.mDistanceStateTextView = null;
    target.mCommentButton = null;
    target.mActionButton = null;
  }
}
