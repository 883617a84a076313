/*
 * Binds the views of the box-edit layout into a BoxEditFragment and wires its click handlers, then
 * clears those fields again on reset. inject looks up each view by id through the Finder and casts
 * it to the field's type. Where the fragment has a handler, it attaches a
 * DebouncingOnClickListener that forwards the click to the fragment. reset nulls the five view
 * fields so the fragment keeps no views after its layout is gone.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ellenor.ellenor.R;
import com.google.android.gms.maps.MapView;

public class BoxEditFragment$$ViewInjector<T extends BoxEditFragment> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required, so a missing id throws here instead of leaving a null field; the
     * quoted text names the field or method and appears only in that error. The final target
     * parameter lets the anonymous listeners call back into the fragment.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_edit_map_view, "field 'mMapView'");
        target.mMapView = (MapView) finder.castView(view, R.id.fgb__fragment_box_edit_map_view, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_edit_title_text_view, "field 'mTitleEditText'");
        target.mTitleEditText = (EditText) finder.castView(view, R.id.fgb__fragment_box_edit_title_text_view, "field 'mTitleEditText'");
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_edit_description_text_view, "field 'mDescriptionTextView' and method 'onDescriptionClick'");
        target.mDescriptionTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_edit_description_text_view, "field 'mDescriptionTextView'");
        // The debouncing listener drops clicks that arrive while an earlier one is still pending,
        // so a double tap opens the description dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onDescriptionClick();
            }
        });
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_edit_content_description_text_view, "field 'mContentDescriptionTextView' and method 'onContentDescriptionClick'");
        target.mContentDescriptionTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_edit_content_description_text_view, "field 'mContentDescriptionTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onContentDescriptionClick();
            }
        });
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_edit_picture_text_view, "field 'mPictureTextView' and method 'onClickPictures'");
        target.mPictureTextView = (TextView) finder.castView(view, R.id.fgb__fragment_box_edit_picture_text_view, "field 'mPictureTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickPictures();
            }
        });
        // The edit button and the location control are bound only for their clicks; no fragment
        // field holds them, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_edit_edit_button, "method 'onClickEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickEdit();
            }
        });
        view = finder.findRequiredView(source, R.id.fgb__fragment_box_create_edit_location, "method 'onClickLocationEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClickLocationEdit();
            }
        });
    }

    /**
     * Only the fields set in inject are nulled; the click listeners stay on views that go away
     * with the layout.
     */
    @Override public void reset(T target) {
        target.mMapView = null;
        target.mTitleEditText = null;
        target.mDescriptionTextView = null;
        target.mContentDescriptionTextView = null;
        target.mPictureTextView = null;
    }
}
