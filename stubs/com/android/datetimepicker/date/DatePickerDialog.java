// Small replacement for the com.android.datetimepicker DatePickerDialog: a DialogFragment (platform
// fragments) around the platform DatePicker; OK hands the date to the OnDateSetListener.
package com.android.datetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Shows the platform DatePicker in an AlertDialog, starting at the given date and bounded below
 * only after setMinDate; OK reads the picker and passes year, zero-based month and day to any
 * listener, and the date and minimum survive recreation through the saved bundle, unlike the
 * library, which draws its own calendar.
 */
public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        /**
         * @param monthOfYear 0 for January, as in Calendar
         */
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";
    private static final String KEY_MIN_DATE = "min_date";

    private OnDateSetListener mListener;
    private int mYear;
    private int mMonth;
    private int mDay;
    private long mMinDate = -1;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear,
                                               int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mListener = listener;
        dialog.mYear = year;
        dialog.mMonth = monthOfYear;
        dialog.mDay = dayOfMonth;
        return dialog;
    }

    public void setMinDate(Calendar calendar) {
        mMinDate = calendar.getTimeInMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mYear = savedInstanceState.getInt(KEY_YEAR);
            mMonth = savedInstanceState.getInt(KEY_MONTH);
            mDay = savedInstanceState.getInt(KEY_DAY);
            mMinDate = savedInstanceState.getLong(KEY_MIN_DATE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getActivity());
        if (mMinDate != -1) {
            datePicker.setMinDate(mMinDate);
        }
        datePicker.updateDate(mYear, mMonth, mDay);
        return new AlertDialog.Builder(getActivity())
                .setView(datePicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        datePicker.clearFocus();
                        mYear = datePicker.getYear();
                        mMonth = datePicker.getMonth();
                        mDay = datePicker.getDayOfMonth();
                        if (mListener != null) {
                            mListener.onDateSet(DatePickerDialog.this, mYear, mMonth, mDay);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, mYear);
        outState.putInt(KEY_MONTH, mMonth);
        outState.putInt(KEY_DAY, mDay);
        outState.putLong(KEY_MIN_DATE, mMinDate);
    }
}
