/*
 * A reusable cell with a picture slot and three text lines: title, subtitle and sub-info. The
 * constructors inflate the cell layout into this LinearLayout and bind the container and text
 * views. Callers or subclasses then place a picture view in the container and set each line. Title
 * and sub-info become GONE when empty, while the subtitle only turns INVISIBLE and keeps its
 * space. The text views are protected, and PictureActivityView works on them directly.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.LinkTextView;

public class PictureCellInfoView extends LinearLayout {

    @InjectView(R.id.fgb__view_account_cell_picture_container)  protected FrameLayout   mPictureContainer;
    @InjectView(R.id.fgb__view_account_cell_title_text_view)    protected LinkTextView  mTitleTextView;
    @InjectView(R.id.fgb__view_account_cell_subtitle_text_view) protected LinkTextView  mSubTitleTextView;
    @InjectView(R.id.fgb__view_account_cell_sub_info_text_view) protected LinkTextView  mSubInfoTextView;

    public PictureCellInfoView(Context context) {
        this(context, null);
    }

    public PictureCellInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureCellInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PictureCellInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.fgb__view_cell_info, this, true);
        ButterKnife.inject(this);
    }

    //********************************************************************************************
    // Public Methods
    //********************************************************************************************

    public void setPictureView(View view) {
        // Index 0 puts the new view ahead of any children already there, and getPictureView reads
        // that same index. A later call therefore takes over the slot without removing the earlier
        // view.
        mPictureContainer.addView(view, 0);
    }

    public View getPictureView() {
        // Returns null when no picture view has been added yet.
        return mPictureContainer.getChildAt(0);
    }

    public void setTitle(String title) {
        // A null or empty title hides the whole title line (GONE).
        updateViewVisibility(mTitleTextView, title);
        mTitleTextView.setOriginalText(title);
    }

    public void setSubTitle(String subTitle) {
        // A null or empty subtitle makes the line INVISIBLE rather than GONE, so it still takes
        // its space in the layout.
        mSubTitleTextView.setVisibility(subTitle != null && !subTitle.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        mSubTitleTextView.setOriginalText(subTitle);
    }

    public void setSubInfo(String subInfo) {
        updateViewVisibility(mSubInfoTextView, subInfo);
        mSubInfoTextView.setOriginalText(subInfo);
    }

    //********************************************************************************************
    // Helpers
    //********************************************************************************************

    private void updateViewVisibility(TextView textView, String text) {
        // Skips the visibility change when the text view is not bound.
        if (textView != null)
            textView.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    //********************************************************************************************
    // Getters / Setters
    //********************************************************************************************

    public void setAllSingleLine(boolean singleLine) {
        // Applies the same line mode to all three text views at once.
        mTitleTextView.setSingleLine(singleLine);
        mSubTitleTextView.setSingleLine(singleLine);
        mSubInfoTextView.setSingleLine(singleLine);
    }
}
