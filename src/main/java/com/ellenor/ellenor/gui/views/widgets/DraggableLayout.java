/*
 * A FrameLayout that reports, on each move event, the straight-line distance in dp from the point
 * where the finger went down. It only observes events in dispatchTouchEvent and always passes them
 * on, so children still receive every touch.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DraggableLayout extends FrameLayout {

    private OnDragListener mListener;

    /**
     * These points are reused across gestures. ACTION_DOWN overwrites startPoint, so a move with
     * no earlier down measures from the last start point or from (0,0).
     */
    private Point startPoint = new Point();
    private Point currentPoint = new Point();

    public interface OnDragListener {
        void onDrag(int distance);
    }

    public DraggableLayout(Context context) {
        super(context);
    }

    public DraggableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDragListener(OnDragListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction is compared without masking, so only plain down and move actions match. Every
        // other action passes through without a report.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startPoint.set((int) ev.getX(), (int) ev.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                currentPoint.set((int) ev.getX(), (int) ev.getY());

                int distance = (int) distanceBetweenPoints(startPoint, currentPoint);

                if (mListener != null) {
                    // Dividing the pixel distance by density gives dp. For example, a 150 px drag
                    // at density 3 reports 50. Both casts truncate.
                    mListener.onDrag((int) (distance / getResources().getDisplayMetrics().density));
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    private double distanceBetweenPoints(Point start, Point end) {
        return Math.sqrt((start.x - end.x) * (start.x - end.x)
                + (start.y - end.y) * (start.y - end.y));
    }
}
