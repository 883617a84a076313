/*
 * Extends ViewPager with a downward-swipe callback and a tap callback, both driven by a
 * GestureDetector that sees each event reaching onTouchEvent before the pager's own paging logic
 * runs. init sets up the detector. It also sets uneven padding, unclipped children and a page
 * margin so that parts of the neighbouring pages show. Both listeners are plain fields that may be
 * null and may be set at any time, and each callback checks its field at the moment the gesture
 * completes.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ellenor.ellenor.R;
import com.sellevex.toolkit.utils.ConverterUtils;

public class BoxViewPager extends ViewPager {

    private OnSwipeDownListener mOnSwipeDownListener;

    private GestureDetector mGestureDetector;

    private OnClickListener mOnClickListener;

    public BoxViewPager(Context context) {
        this(context, null /* attrs */);
    }

    public BoxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        mGestureDetector = new GestureDetector(
                getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1,
                                           MotionEvent e2,
                                           float velocityX,
                                           float velocityY) {
                        boolean isHandled;
                        // The fling counts as a swipe down only if it moves down more than 30 dp,
                        // converted to pixels for this screen. For example, at density 2 that is
                        // 60 px, so a 50 px drop is ignored. Horizontal distance and velocity play
                        // no part.
                        float sensitivity = ConverterUtils.dp2px(getContext(), 30);

                        // The detector may pass a null start event, and then the fling is reported
                        // as unhandled. When both events exist it is reported as handled even if
                        // it was not downward.
                        if (e1 != null && e2 != null) {
                            if (e2.getY() - e1.getY() > sensitivity) {
                                if (mOnSwipeDownListener != null) {
                                    mOnSwipeDownListener.onSwipeDownListener();
                                }
                            }

                            isHandled = true;
                        } else {
                            isHandled = false;
                        }

                        return isHandled;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(BoxViewPager.this);
                        }
                        // Confirmed single taps are taps not followed by a second tap, so the tap
                        // listener fires after the double-tap timeout rather than on release.
                        return true;
                    }
                });

        // The left padding is three times the extra-small margin and the right padding is one, so
        // the current page sits off-centre. setClipToPadding(false) lets pages draw into that
        // padding, so parts of the neighbours stay visible.
        setPadding(getResources().getDimensionPixelOffset(R.dimen.fgb__margin_xs) * 3,
                0,
                getResources().getDimensionPixelOffset(R.dimen.fgb__margin_xs),
                0);

        setClipToPadding(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setClipChildren(false);
        // Keeps three pages on each side alive, so the neighbours shown in the padding are already
        // laid out.
        setOffscreenPageLimit(3);
        setPageMargin(getResources().getDimensionPixelOffset(R.dimen.fgb__margin_s));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and the pager still handles the event, so swipe-down
        // and tap detection work alongside normal paging.
        mGestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnSwipeDownListener(OnSwipeDownListener onSwipeDownListener) {
        mOnSwipeDownListener = onSwipeDownListener;
    }

    public void setOnTapListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnSwipeDownListener {
        void onSwipeDownListener();
    }
}
