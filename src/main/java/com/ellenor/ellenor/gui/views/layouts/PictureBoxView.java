/*
 * Stacks a UserPictureView and a badge ImageView in a FrameLayout, both wrap-content, with the
 * badge pinned to the bottom right. setAccount keeps the account for getAccount and passes it on
 * to the picture view. setBoxImageResource both sets the badge image and switches its visibility.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ellenor.ellenor.gui.views.widgets.UserPictureView;
import com.ellenor.ellenor.models.account.Account;

/**
 * Picture of an account with a small box badge in its bottom right corner. The badge stays hidden
 * until a badge image is set.
 */
public class PictureBoxView extends FrameLayout {

    private UserPictureView mUserPictureView;
    private ImageView mBoxImageView;
    /**
     * Kept only so getAccount can return it; the picture view is given the same object.
     */
    private Account mAccount;

    public PictureBoxView(Context context) {
        this(context, null);
    }

    public PictureBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mUserPictureView = new UserPictureView(context);
        // Added first so it sits underneath, because a FrameLayout draws later children on top.
        addView(mUserPictureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mBoxImageView = new ImageView(context);
        // GONE rather than INVISIBLE, so the hidden badge is left out of measuring and drawing.
        mBoxImageView.setVisibility(View.GONE);
        // BOTTOM | RIGHT places the badge in the corner of the frame, over the picture added
        // before it.
        addView(mBoxImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    //********************************************************************************************
    // Getters / Setters
    //********************************************************************************************

    public void setAccount(Account account) {
        mAccount = account;
        mUserPictureView.setAccount(account);
        // Asks for a redraw so the new account's picture shows.
        mUserPictureView.invalidate();
    }

    public Account getAccount() {
        return mAccount;
    }

    /**
     * A resource id of 0 hides the badge.
     */
    public void setBoxImageResource(int resId) {
        mBoxImageView.setImageResource(resId);
        mBoxImageView.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
    }
}
