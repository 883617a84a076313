/*
 * Puts a UserPictureView into the picture slot of PictureCellInfoView and lets callers set the
 * account it draws.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.content.Context;
import android.util.AttributeSet;

import com.ellenor.ellenor.gui.views.widgets.UserPictureView;
import com.ellenor.ellenor.models.account.Account;

/**
 * Cell for one account: its hexagon picture, then the title, subtitle and sub-info lines.
 */
public class AccountCellInfoView extends PictureCellInfoView {

    private UserPictureView mAccountPictureView;

    public AccountCellInfoView(Context context) {
        // Every constructor ends in the three-argument one, so the picture view is set up
        // whichever constructor is used.
        this(context, null);
    }

    public AccountCellInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountCellInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once per cell and handed to the parent through setPictureView; setPictureAccount
        // later reuses this same view.
        mAccountPictureView = new UserPictureView(context);
        setPictureView(mAccountPictureView);
    }

    //********************************************************************************************
    // Public Methods
    //********************************************************************************************

    public void setPictureAccount(Account account) {
        mAccountPictureView.setAccount(account);
        // Asks for a redraw so the new account shows right away.
        mAccountPictureView.invalidate();
    }
}
