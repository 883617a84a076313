package com.ellenor.ellenor.gui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The form field that opens the country chooser; its text shows the chosen country and prefix.
 */
public class CountryChooserButton extends Button {

    public CountryChooserButton(Context context) {
        super(context);
    }

    public CountryChooserButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryChooserButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
