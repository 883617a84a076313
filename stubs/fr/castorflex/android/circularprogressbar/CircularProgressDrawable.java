// Small replacement for castorflex's CircularProgressDrawable: an arc of the set colour and stroke
// width that turns and grows/shrinks; it animates from creation until stop().
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class CircularProgressDrawable extends Drawable implements Animatable, Runnable {

    public enum Style {
        NORMAL, ROUNDED
    }

    private static final long FRAME_DURATION = 16;
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 300f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private final float mStrokeWidth;
    private final float mSweepSpeed;
    private final int mIntrinsicSize;
    private final long mStartTime = SystemClock.uptimeMillis();
    /**
     * This starts true, so the arc animates from construction without a call to start(). In the
     * library, the drawable stays still until start() is called.
     */
    private boolean mRunning = true;

    private CircularProgressDrawable(Builder builder) {
        mStrokeWidth = builder.mStrokeWidth;
        mSweepSpeed = builder.mSweepSpeed;
        mPaint.setColor(builder.mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setStrokeCap(builder.mStyle == Style.ROUNDED ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        mIntrinsicSize = Math.round(24 * builder.mDensity + mStrokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        float elapsed = SystemClock.uptimeMillis() - mStartTime;
        float rotation = (elapsed * 0.36f) % 360f;
        float phase = (float) (0.5 - 0.5 * Math.cos(elapsed * mSweepSpeed * Math.PI / 1000.0));
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * phase;
        canvas.drawArc(mArcBounds, rotation, sweep, false, mPaint);
        if (mRunning) {
            unscheduleSelf(this);
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_DURATION);
        }
    }

    @Override
    public void run() {
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        float inset = mStrokeWidth / 2f + 0.5f;
        mArcBounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!mRunning) {
            mRunning = true;
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    public static class Builder {
        private final float mDensity;
        private int mColor = Color.BLACK;
        private float mSweepSpeed = 1f;
        private float mStrokeWidth;
        private Style mStyle = Style.ROUNDED;

        public Builder(Context context) {
            mDensity = context.getResources().getDisplayMetrics().density;
            mStrokeWidth = 4 * mDensity;
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        /**
         * @param sweepSpeed how fast the arc grows and shrinks; 1 is one grow or shrink a second
         */
        public Builder sweepSpeed(float sweepSpeed) {
            mSweepSpeed = sweepSpeed;
            return this;
        }

        public Builder strokeWidth(float strokeWidth) {
            mStrokeWidth = strokeWidth;
            return this;
        }

        public Builder style(Style style) {
            mStyle = style;
            return this;
        }

        public CircularProgressDrawable build() {
            return new CircularProgressDrawable(this);
        }
    }
}
