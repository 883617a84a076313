package com.ellenor.ellenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The form field that opens a date picker. It shows the chosen value; callers keep the value
 * itself in the view's tag.
 */
public class DatePickerButton extends Button {

    public DatePickerButton(Context context) {
        super(context);
    }

    public DatePickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValueText(CharSequence value) {
        setText(value);
    }
}
