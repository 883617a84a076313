/*
 * The Builder collects the host, delay and texts, and build creates a fresh LoaderView that merges
 * them with the current default Conf. show, cancel and onComplete all run on one main-looper
 * Handler owned by the loader. Each of them first clears everything that Handler still has
 * pending, so only the latest call's timer can attach or remove the overlay. attach and detach add
 * the view to the host found by findHost, or remove it, and both do nothing when the view is
 * already in that state, so the calls may come in any order and be repeated.
 */
package com.sellevex.toolkit.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellevex.toolkit.utils.ConverterUtils;

/**
 * An overlay that covers an activity's content (or a view) while work runs: a spinner with the
 * loading text, then the success or error icon and text for RESULT_DURATION_MILLIS before it goes
 * away. Texts and icons come from the default Conf unless the Builder overrides them. The overlay
 * takes the touches so the screen below can't be used meanwhile.
 */
public class LoaderView extends FrameLayout {

    /**
     * Runs after the result state has been removed, with the same success flag that was given to
     * onComplete.
     */
    public interface OnAnimationEnd {
        void onAnimationEnd(boolean successful);
    }

    /**
     * The texts, icons and spinner colour used by every loader.
     */
    public static class Conf {
        /**
         * A null text or a 0 icon hides that text or icon, because setState marks it GONE.
         */
        private final String mSuccessText;
        private final int mSuccessIcon;
        private final String mErrorText;
        private final int mErrorIcon;
        private final String mLoadingText;
        private final int mLoadingColor;

        public Conf(String successText, int successIcon, String errorText, int errorIcon, String loadingText, int loadingColor) {
            mSuccessText = successText;
            mSuccessIcon = successIcon;
            mErrorText = errorText;
            mErrorIcon = errorIcon;
            mLoadingText = loadingText;
            mLoadingColor = loadingColor;
        }
    }

    /**
     * A cancel or onComplete within this time after show means the loading state never appears.
     */
    public static final long DEFAULT_SHOW_DELAY_MILLIS = 300;
    public static final long RESULT_DURATION_MILLIS = 1200;
    private static final long FADE_MILLIS = 200;
    /**
     * ARGB colour: alpha 0x66 (102 of 255, about 40%) over black, so the screen stays faintly
     * visible.
     */
    private static final int DEFAULT_BACKGROUND = 0x66000000;

    /**
     * With this default both texts are null and both icons are 0, so the result state shows an
     * empty panel until setDefaultConfig sets real values.
     */
    private static Conf sDefaultConf = new Conf(null, 0, null, 0, null, Color.WHITE);

    public static void setDefaultConfig(Conf conf) {
        sDefaultConf = conf;
    }

    /**
     * This Handler is private to the loader, so removeCallbacksAndMessages(null) clears only this
     * loader's pending attach or detach, and every callback runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Activity mActivity;
    private final View mAnchor;
    private final long mShowDelayMillis;
    private final String mLoadingText;
    private final String mSuccessText;
    private final String mErrorText;
    private final int mSuccessIcon;
    private final int mErrorIcon;

    private final ProgressBar mProgressBar;
    private final ImageView mIconView;
    private final TextView mTextView;

    /**
     * A single instance is kept, so the pending delayed attach that show posts can be removed
     * again.
     */
    private final Runnable mAttachRunnable = new Runnable() {
        @Override
        public void run() {
            attach();
        }
    };

    private LoaderView(Builder builder) {
        super(builder.mContext);
        // The default is read once, here, so a later setDefaultConfig does not change loaders that
        // are already built.
        Conf conf = sDefaultConf;
        mActivity = builder.mActivity;
        mAnchor = builder.mAnchor;
        mShowDelayMillis = builder.mShowDelayMillis;
        mLoadingText = builder.mLoadingText != null ? builder.mLoadingText : conf.mLoadingText;
        mSuccessText = builder.mSuccessText != null ? builder.mSuccessText : conf.mSuccessText;
        mErrorText = builder.mErrorText != null ? builder.mErrorText : conf.mErrorText;
        // The icons come only from Conf; the Builder has no way to override them.
        mSuccessIcon = conf.mSuccessIcon;
        mErrorIcon = conf.mErrorIcon;

        Context context = getContext();
        setBackgroundColor(builder.mBackgroundColor);
        // A clickable view consumes the touches, so the views under the overlay never get them.
        setClickable(true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        int padding = ConverterUtils.dp2px(context, 24);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(ConverterUtils.dp2px(context, 140));
        GradientDrawable panelBackground = new GradientDrawable();
        panelBackground.setColor(0xCC000000);
        panelBackground.setCornerRadius(ConverterUtils.dp2px(context, 8));
        panel.setBackgroundDrawable(panelBackground);

        int iconSize = ConverterUtils.dp2px(context, 48);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        Drawable spinner = mProgressBar.getIndeterminateDrawable();
        if (spinner != null) {
            // mutate gives this spinner its own drawable state, so the tint does not spread to
            // other progress bars that share the drawable.
            spinner.mutate().setColorFilter(conf.mLoadingColor, PorterDuff.Mode.SRC_IN);
        }
        panel.addView(mProgressBar, new LinearLayout.LayoutParams(iconSize, iconSize));

        mIconView = new ImageView(context);
        panel.addView(mIconView, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = ConverterUtils.dp2px(context, 12);
        panel.addView(mTextView, textParams);

        addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the loading state, after the Builder's delay (DEFAULT_SHOW_DELAY_MILLIS unless set).
     */
    public void show() {
        // Also drops the detach that an earlier onComplete may still have pending, which would
        // otherwise remove this new loading state.
        mHandler.removeCallbacksAndMessages(null);
        setState(true, 0, mLoadingText);
        // A delay of zero or below shows the overlay at once.
        if (mShowDelayMillis <= 0) {
            attach();
        } else {
            mHandler.postDelayed(mAttachRunnable, mShowDelayMillis);
        }
    }

    /**
     * Removes the loader at once (or stops it from appearing), without any result or callback.
     */
    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        // When the loader was never attached this does nothing, and the pending show has already
        // been removed.
        detach();
    }

    /**
     * Shows the success or error state, then removes the loader and calls onAnimationEnd with the
     * same outcome. The result shows even if the loading state had not appeared yet.
     */
    public void onComplete(final boolean success, final OnAnimationEnd onAnimationEnd) {
        mHandler.removeCallbacksAndMessages(null);
        // For example, success false shows mErrorIcon and mErrorText and hides the spinner.
        setState(false, success ? mSuccessIcon : mErrorIcon, success ? mSuccessText : mErrorText);
        // If show's delayed attach was still pending it was removed above, so the overlay appears
        // now; if it is already showing, attach does nothing.
        attach();
        // After 1200 ms the loader is removed and the callback runs; the callback runs even when
        // no host could be found.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                detach();
                if (onAnimationEnd != null) {
                    onAnimationEnd.onAnimationEnd(success);
                }
            }
        }, RESULT_DURATION_MILLIS);
    }

    public void onError(OnAnimationEnd onAnimationEnd) {
        onComplete(false, onAnimationEnd);
    }

    private void setState(boolean loading, int iconResId, String text) {
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        // Resource id 0 means no icon, so the view is hidden rather than given an empty image.
        mIconView.setVisibility(iconResId != 0 ? VISIBLE : GONE);
        if (iconResId != 0) {
            mIconView.setImageResource(iconResId);
        }
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * An activity host takes precedence. Otherwise an anchor that is a ViewGroup hosts the overlay
     * itself, and any other anchor uses its parent. Null when the anchor has no ViewGroup parent.
     */
    private ViewGroup findHost() {
        if (mActivity != null) {
            return (ViewGroup) mActivity.findViewById(android.R.id.content);
        }
        if (mAnchor instanceof ViewGroup) {
            return (ViewGroup) mAnchor;
        }
        return mAnchor.getParent() instanceof ViewGroup ? (ViewGroup) mAnchor.getParent() : null;
    }

    private void attach() {
        // Keeps the view from being added twice; addView throws for a view that already has a
        // parent.
        if (getParent() != null) {
            return;
        }
        ViewGroup host = findHost();
        if (host != null) {
            // Starts fully transparent and fades in over FADE_MILLIS (200 ms).
            setAlpha(0f);
            host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            animate().alpha(1f).setDuration(FADE_MILLIS);
        }
    }

    private void detach() {
        // Stops a fade-in that is still running, so it does not keep animating the removed view.
        animate().cancel();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Builds a loader over an activity's content or over a view (inside it if it is a ViewGroup,
     * else over its parent).
     */
    public static class Builder {
        private final Context mContext;
        private final Activity mActivity;
        private final View mAnchor;
        private int mBackgroundColor = DEFAULT_BACKGROUND;
        private long mShowDelayMillis = DEFAULT_SHOW_DELAY_MILLIS;
        /**
         * A text left null here falls back to the default Conf's text when build runs.
         */
        private String mLoadingText;
        private String mSuccessText;
        private String mErrorText;

        public Builder(Activity activity) {
            mContext = activity;
            mActivity = activity;
            mAnchor = null;
        }

        public Builder(View view) {
            mContext = view.getContext();
            mActivity = null;
            mAnchor = view;
        }

        /**
         * Colour of the overlay around the central panel.
         */
        public Builder background(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder loadMessage(int stringResId) {
            // Resolved right away through the builder's context, so the resource must exist when
            // this is called.
            mLoadingText = mContext.getString(stringResId);
            return this;
        }

        public Builder success(int stringResId) {
            mSuccessText = mContext.getString(stringResId);
            return this;
        }

        public Builder error(int stringResId) {
            mErrorText = mContext.getString(stringResId);
            return this;
        }

        /**
         * A value of zero or below makes show attach at once.
         */
        public Builder showLoaderAfterMillis(long millis) {
            mShowDelayMillis = millis;
            return this;
        }

        public LoaderView build() {
            // Each call makes a separate view with its own Handler, built from the settings made
            // so far.
            return new LoaderView(this);
        }
    }
}
