/*
 * Binds the box-creation fragment's view fields to its inflated layout and wires click handlers
 * onto them. inject looks up each view by id in the source through the Finder, casts it to the
 * field's declared type and stores it on the target. For views that have a handler, it also sets a
 * DebouncingOnClickListener that calls the matching fragment method. reset later nulls the same
 * fields, so the fragment stops holding views once its layout is gone.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.DatePickerButton;
import com.google.android.gms.maps.MapView;

/**
 * Lives in the fragment's package, which lets it assign the protected view fields directly.
 * ButterKnife finds it by the target class name plus the $$ViewInjector suffix.
 */
public class BoxCreateFragment$$ViewInjector<T extends BoxCreateFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root that views are searched in, here the layout the fragment inflates before
   * calling ButterKnife.inject. target is captured as final so each listener below calls back into
   * that same fragment instance.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when no view with this id exists under source. The
    // quoted text names the field, and the handler where one is bound, so that failure points at
    // the binding that broke.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_map_view, "field 'mMapView'");
    // castView converts to the field type (MapView here), so a layout whose view at this id has
    // another class fails at this step rather than at first use.
    target.mMapView = finder.castView(view, R.id.fgb__fragment_box_create_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipient_text_view, "field 'mRecipientTextView' and method 'onClickRecipients'");
    target.mRecipientTextView = finder.castView(view, R.id.fgb__fragment_box_create_recipient_text_view, "field 'mRecipientTextView'");
    // The listener goes on the same view just stored in the field. DebouncingOnClickListener drops
    // further clicks until its re-enable step has run on the main thread, so a quick double tap
    // reaches onClickRecipients once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRecipients();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_invitees_text_view, "field 'mInviteesTextView' and method 'onClickInvitees'");
    target.mInviteesTextView = finder.castView(view, R.id.fgb__fragment_box_create_invitees_text_view, "field 'mInviteesTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickInvitees();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_title_text_view, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.fgb__fragment_box_create_title_text_view, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_description_text_view, "field 'mDescriptionTextView' and method 'onDescriptionClick'");
    target.mDescriptionTextView = finder.castView(view, R.id.fgb__fragment_box_create_description_text_view, "field 'mDescriptionTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDescriptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_content_description_text_view, "field 'mContentDescriptionTextView' and method 'onContentDescriptionClick'");
    target.mContentDescriptionTextView = finder.castView(view, R.id.fgb__fragment_box_create_content_description_text_view, "field 'mContentDescriptionTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onContentDescriptionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_picture_text_view, "field 'mPicturesView' and method 'onClickPictures'");
    target.mPicturesView = finder.castView(view, R.id.fgb__fragment_box_create_picture_text_view, "field 'mPicturesView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickPictures();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_start_text_picker_view, "field 'mStartDatePickerView' and method 'onClickDateStart'");
    target.mStartDatePickerView = finder.castView(view, R.id.fgb__fragment_box_create_start_text_picker_view, "field 'mStartDatePickerView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickDateStart();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_end_text_picker_view, "field 'mEndDatePickerView' and method 'onClickDateEnd'");
    target.mEndDatePickerView = finder.castView(view, R.id.fgb__fragment_box_create_end_text_picker_view, "field 'mEndDatePickerView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickDateEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_tags_text_view, "field 'mTagsTextView' and method 'onTagsClick'");
    target.mTagsTextView = finder.castView(view, R.id.fgb__fragment_box_create_tags_text_view, "field 'mTagsTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTagsClick();
      }
    });
    // The never-expire row and its check box get no click binding here. The fragment attaches its
    // own checked-change listener to the box after injection.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_always_active_layout, "field 'mNeverExpirationViewGroup'");
    target.mNeverExpirationViewGroup = finder.castView(view, R.id.fgb__fragment_box_create_always_active_layout, "field 'mNeverExpirationViewGroup'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_always_active_check_box, "field 'mNeverExpirationCheckBox'");
    target.mNeverExpirationCheckBox = finder.castView(view, R.id.fgb__fragment_box_create_always_active_check_box, "field 'mNeverExpirationCheckBox'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_footer_text_view, "field 'mFooterTextView'");
    target.mFooterTextView = finder.castView(view, R.id.fgb__fragment_box_create_footer_text_view, "field 'mFooterTextView'");
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_create_button, "field 'mCreateButton' and method 'onClickCreate'");
    target.mCreateButton = finder.castView(view, R.id.fgb__fragment_box_create_create_button, "field 'mCreateButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickCreate();
      }
    });
    // The header is kept as a plain View, so no cast is needed and the found view is stored as it
    // is.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_recipients_header, "field 'mRecipientsHeader'");
    target.mRecipientsHeader = view;
    // The edit-location view has no field, only a click binding, so nothing on the fragment refers
    // to it and reset below has nothing to null for it.
    view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_edit_location, "method 'onClickLocationEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickLocationEdit();
      }
    });
  }

  /**
   * Clears only the fields set in inject; the click listeners set there stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mMapView = null;
    target.mRecipientTextView = null;
    target.mInviteesTextView = null;
    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mContentDescriptionTextView = null;
    target.mPicturesView = null;
    target.mStartDatePickerView = null;
    target.mEndDatePickerView = null;
    target.mTagsTextView = null;
    target.mNeverExpirationViewGroup = null;
    target.mNeverExpirationCheckBox = null;
    target.mFooterTextView = null;
    target.mCreateButton = null;
    target.mRecipientsHeader = null;
  }
}
