/*
 * A RelativeLayout that tells a listener when a touch gesture starts inside it and when it ends,
 * without consuming anything. dispatchTouchEvent reports first and then hands every event to the
 * normal dispatch. The listener field may be null, and then events pass through with no report.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchableRelativeLayout extends RelativeLayout {

    private OnWrapperTouchListener mOnWrapperTouchListener;

    public interface OnWrapperTouchListener {
        void onWrapperTouched(boolean isTouched);
    }

    public TouchableRelativeLayout(Context context) {
        super(context);
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnWrapperTouchListener(OnWrapperTouchListener onWrapperTouchListener) {
        mOnWrapperTouchListener = onWrapperTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Move events are not reported, so the listener sees true once at the down event and false
        // once when the gesture ends.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (mOnWrapperTouchListener != null) {
                    mOnWrapperTouchListener.onWrapperTouched(true);
                }
                break;

            // A gesture ending with ACTION_UP or ACTION_CANCEL reports false.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOnWrapperTouchListener != null) {
                    mOnWrapperTouchListener.onWrapperTouched(false);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
