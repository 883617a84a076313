/*
 * Inflates a label-and-picture button layout into itself, binds its two child views with
 * ButterKnife, then applies the optional label and picto attributes from XML. The bound fields are
 * only valid after construction or after attaching, because detaching resets them and attaching
 * injects them again. Both setters write straight to those fields.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;

public class ButtonPickerView extends LinearLayout {

    @InjectView(R.id.fgb__view_picker_button_label_text_view)
    protected TextView mLabelTextView;

    @InjectView(R.id.fgb__view_picker_button_picto_image_view)
    protected ImageView mPictoImageView;

    public ButtonPickerView(Context context) {
        this(context, null /* attrs */);
    }

    public ButtonPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyleAttr */);
    }

    public ButtonPickerView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ButtonPickerView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Inflation must come before inject, because inject looks up the two ids among the
        // children that this call attaches.
        LayoutInflater.from(getContext())
                .inflate(R.layout.fgb__view_picker_button, this, true);

        ButterKnife.inject(this);

        if (attrs != null) {
            // The TypedArray is recycled at the end of this block, so every attribute must be read
            // before that call.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.fgb__ButtonPicker);

            String label = array.getString(R.styleable.fgb__ButtonPicker_label);
            setLabel(label);

            // 0 means the picto attribute is absent, and setPictoResId then leaves the image view
            // as it is.
            int pictoResId = array.getResourceId(R.styleable.fgb__ButtonPicker_picto, 0);
            setPictoResId(pictoResId);
            array.recycle();
        }
    }

    /**
     * A null label, which init passes when the label attribute is missing, leaves the text view
     * empty.
     */
    public void setLabel(String label) {
        mLabelTextView.setText(label);
    }

    public void setPictoResId(int pictoResId) {
        // Zero is treated as "no resource", so passing 0 cannot clear a picture that was set
        // earlier.
        if (pictoResId != 0) {
            mPictoImageView.setImageResource(pictoResId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the injected fields again after a detach nulled them.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The injected fields become null here until the view is attached again. setLabel and
        // setPictoResId must not be called while detached.
        ButterKnife.reset(this);
    }
}
