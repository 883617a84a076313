/*
 * Builds an AlertDialog from two NumberPickers side by side, one for the hour and one for the
 * minute step, and reports the pick to an OnTimeSetListener only when the positive button is
 * pressed. The minute picker holds step indexes rather than minutes, so updateTime divides by
 * INTERVAL on the way in and onClick multiplies by it on the way out. The hour picker always holds
 * 0 to 23, whatever labels it shows.
 */
package com.ellenor.ellenor.gui.dialogs;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Time picker whose minutes go by steps of {@link #INTERVAL} (00, 15, 30, 45). The chosen hour
 * and minute are handed back through a TimePickerDialog.OnTimeSetListener when OK is pressed.
 */
public class IntervalTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * 60 / INTERVAL sets the number of minute steps: with 15 there are four, indexes 0 to 3,
     * labelled 00, 15, 30 and 45.
     */
    public static final int INTERVAL = 15;

    /**
     * May be null, and then OK only closes the dialog.
     */
    private final TimePickerDialog.OnTimeSetListener mListener;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;

    public IntervalTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener,
                                    int hourOfDay, int minute, boolean is24HourView) {
        super(context);
        mListener = listener;

        mHourPicker = new NumberPicker(context);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        // In 12-hour mode only the labels change; the picker's values stay 0 to 23, so the
        // listener still gets a 24-hour hour.
        if (!is24HourView) {
            final String[] hours = new String[24];
            for (int i = 0; i < hours.length; i++) {
                // Maps 0 to 12 AM, 11 to 11 AM, 12 to 12 PM and 13 to 1 PM, since (13 + 11) % 12 +
                // 1 = 1.
                hours[i] = ((i + 11) % 12 + 1) + (i < 12 ? " AM" : " PM");
            }
            mHourPicker.setDisplayedValues(hours);
        }

        final String[] minutes = new String[60 / INTERVAL];
        for (int i = 0; i < minutes.length; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale; i = 2 gives "30".
            minutes[i] = String.format(Locale.US, "%02d", i * INTERVAL);
        }
        mMinutePicker = new NumberPicker(context);
        mMinutePicker.setMinValue(0);
        // The values are step indexes, not minutes.
        mMinutePicker.setMaxValue(minutes.length - 1);
        mMinutePicker.setDisplayedValues(minutes);

        final LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(mHourPicker);
        layout.addView(mMinutePicker);
        setView(layout);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        // With a null listener, Cancel only dismisses the dialog and fires no callback.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        // Runs last, once both pickers exist and have their ranges, so setValue is clamped to the
        // right bounds.
        updateTime(hourOfDay, minute);
    }

    /**
     * Shows the given time; the minute goes down to its step, e.g. 47 shows 45.
     */
    public void updateTime(int hourOfDay, int minute) {
        mHourPicker.setValue(hourOfDay);
        mMinutePicker.setValue(minute / INTERVAL);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mListener != null) {
            // The TimePicker argument is null because no TimePicker view exists. Index 3 becomes 3
            // * 15 = 45 minutes.
            mListener.onTimeSet(null, mHourPicker.getValue(), mMinutePicker.getValue() * INTERVAL);
        }
    }
}
