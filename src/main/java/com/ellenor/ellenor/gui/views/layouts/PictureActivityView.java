/*
 * Renders one activity-feed entry on the picture cell layout. init puts a PictureBoxView in the
 * picture slot. setAccountActivity then chooses which account and which box badge that picture
 * shows, and picks a title string by activity type. It also hands the placeholder tokens found in
 * that string to the title view, each with display text and a click action. The date goes into the
 * sub-info line, the subtitle is hidden and the title keeps at least two lines.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.activities.profiles.ProfileActivity;
import com.ellenor.ellenor.managers.UserManager;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.responses.responses.ListActivityResponse;
import com.ellenor.ellenor.utils.DateUtils;

import org.apache.commons.lang3.StringUtils;

public class PictureActivityView extends PictureCellInfoView {

    private PictureBoxView mPictureBoxView;

    public PictureActivityView(Context context) {
        this(context, null);
    }

    public PictureActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PictureActivityView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // The superclass constructor has already inflated and bound the cell, so the container
        // exists when this view is added to it.
        mPictureBoxView = new PictureBoxView(getContext());
        setPictureView(mPictureBoxView);

        mPictureBoxView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read at click time, so the tap follows the latest
                // setAccountActivity call.
                getContext().startActivity(ProfileActivity.createIntent(getContext(), mPictureBoxView.getAccount()));
            }
        });
    }

    //********************************************************************************************
    // Life cycle
    //********************************************************************************************

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAccountActivity(final ListActivityResponse.AccountActivity item) {

        // The item must not be null; it is read on the first line.
        setSubInfo(DateUtils.printRelativeString(item.getDateTime()));

        int stringId = 0;
        final Account source = item.getAccount();
        final Account destination = item.getFollowedAccount();
        // Whether the acting account is the signed-in user decides which account the picture
        // shows.
        boolean sourceUser = UserManager.getInstance().isAccountUser(source);
        final BoxUser box = item.getBox();

        // When the user followed an account, the picture shows that followed account. Otherwise it
        // shows the acting account, and a box, if present, sets a badge checked in the order
        // private, then staff, then public; with no box, no badge is set here.
        if (item.getFollowedAccount() != null && sourceUser) {
            mPictureBoxView.setAccount(destination);
        } else {
            if (box != null) {
                if (box.isPrivate()) {
                    mPictureBoxView.setBoxImageResource(R.drawable.fgb__ic_mini_private);
                } else if (box.isStaff()) {
                    mPictureBoxView.setBoxImageResource(R.drawable.fgb__ic_mini_staff);
                } else {
                    mPictureBoxView.setBoxImageResource(R.drawable.fgb__ic_mini_public);
                }
            }
            mPictureBoxView.setAccount(source);
        }

        // A null type, or a type not listed below, leaves stringId at 0. In that case no title is
        // set and a reused view keeps its earlier title.
        if (item.getType() != null) {
            switch (item.getType()) {
                case ADD_COMMENT:
                    stringId = R.string.fgb__a_d_d__c_o_m_m_e_n_t;
                    break;
                case CREATE_ACCOUNT:
                    stringId = R.string.fgb__c_r_e_a_t_e__a_c_c_o_u_n_t;
                    break;
                case BOX_RECEIVED:
                    stringId = R.string.fgb__b_o_x__r_e_c_e_i_v_e_d;
                    break;
                case FOLLOW_ACCOUNT:
                    stringId = R.string.fgb__f_o_l_l_o_w__a_c_c_o_u_n_t;
                    break;
                case ME_CREATE_ELLENOR:
                    stringId = R.string.fgb__m_e__c_r_e_a_t_e__f_i_g_i_b_o_x;
                    break;
                case ME_FOLLOW_ACCOUNT:
                    stringId = R.string.fgb__m_e__f_o_l_l_o_w__a_c_c_o_u_n_t;
                    break;
                case ME_OPEN_BOX:
                    stringId = R.string.fgb__m_e__o_p_e_n__b_o_x;
                    break;
                case ME_UNFOLLOW_ACCOUNT:
                    stringId = R.string.fgb__m_e__u_n_f_o_l_l_o_w__a_c_c_o_u_n_t;
                    break;
                case CREATE_ELLENOR:
                    stringId = R.string.fgb__c_r_e_a_t_e__f_i_g_i_b_o_x;
                    break;
            }
        }

        if (stringId != 0) {

            // Each title string may contain the literal tokens SOURCE_USER, DESTINATION_USER and
            // ELLENOR. Every token found is passed to addValueToReplace with display text and a
            // click listener.
            final String title = getContext().getString(stringId);
            setTitle(title);

            // Example: a title containing SOURCE_USER gets '@' plus the acting account's username,
            // and tapping it opens that account's profile.
            if (StringUtils.contains(title, "SOURCE_USER")) {
                mTitleTextView.addValueToReplace("SOURCE_USER", "@" + source.getUserName(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(ProfileActivity.createIntent(getContext(), source));
                    }
                });
            }

            // destination is dereferenced here without a null check, so this token requires the
            // item to carry a followed account.
            if (StringUtils.contains(title, "DESTINATION_USER")) {
                mTitleTextView.addValueToReplace("DESTINATION_USER", "@" + destination.getUserName(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContext().startActivity(ProfileActivity.createIntent(getContext(), destination));
                    }
                });
            }

            // This token also needs a box; without one it is not registered.
            if (StringUtils.contains(title, "ELLENOR") && box != null) {
                mTitleTextView.addValueToReplace("ELLENOR", box.getTitle(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens box details only for an activated box; otherwise it does
                        // nothing.
                        if (box.isActivated())
                            getContext().startActivity(BoxDetailsActivity.createIntent(getContext(), box.getUid()));
                    }
                });
            }
        }

        // These run on every call after the title is set, so each update hides the subtitle and
        // keeps at least two title lines.
        mSubTitleTextView.setVisibility(GONE);
        mTitleTextView.setMinLines(2);
    }
}
