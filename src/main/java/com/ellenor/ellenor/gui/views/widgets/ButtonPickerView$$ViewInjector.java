/*
 * Binds ButtonPickerView's label TextView and picto ImageView by finding each id in the given
 * source and casting it. A missing view fails in findRequiredView with the quoted field name.
 * reset nulls both fields, and ButtonPickerView calls it on detach.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ellenor.ellenor.R;

public class ButtonPickerView$$ViewInjector<T extends com.ellenor.ellenor.gui.views.widgets.ButtonPickerView> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fgb__view_picker_button_label_text_view, "field 'mLabelTextView'");
        target.mLabelTextView = (TextView) finder.castView(view, R.id.fgb__view_picker_button_label_text_view, "field 'mLabelTextView'");
        view = (View) finder.findRequiredView(source, R.id.fgb__view_picker_button_picto_image_view, "field 'mPictoImageView'");
        target.mPictoImageView = (ImageView) finder.castView(view, R.id.fgb__view_picker_button_picto_image_view, "field 'mPictoImageView'");
    }

    @Override
    public void reset(T target) {
        target.mLabelTextView = null;
        target.mPictoImageView = null;
    }
}
