/*
 * A compound profile header that inflates its own layout into itself, binds its picture, name
 * labels and three buttons through Butter Knife, and fills them from an account. Clicks on the
 * picture and the buttons go through this view's own onClick, which maps each view id to a
 * ButtonType and forwards it to a single listener. Click handlers are attached only by
 * setOnButtonClick; setOnClickButtonListener stores a listener without attaching them, so it takes
 * effect only once setOnButtonClick has wired the children.
 */
package com.ellenor.ellenor.gui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.widgets.UserPictureView;
import com.ellenor.ellenor.models.account.Account;
import com.sellevex.toolkit.twig.Twig;

public class UserProfileView extends LinearLayout implements View.OnClickListener {

    public UserProfileView(Context context) {
        this(context, null);
    }

    public UserProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Only usable on API 21 and later, where LinearLayout has the four-argument constructor; it
     * runs the same init as the other constructors.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public UserProfileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * These fields are filled by ButterKnife.inject in init, so they are set by the time any
     * constructor returns.
     */
    @InjectView(R.id.fgb__view_user_profile_picture_view)
    protected UserPictureView mPictureView;
    @InjectView(R.id.fgb__view_user_profile_full_name_text_view)
    protected TextView mFullNameTextView;
    @InjectView(R.id.fgb__view_user_profile_user_name_text_view)
    protected TextView mUserNameTextView;
    @InjectView(R.id.fgb__view_user_profile_followers_button)
    protected Button mMyFollowersButton;
    @InjectView(R.id.fgb__view_user_profile_following_button)
    protected Button mMyFollowingButton;
    @InjectView(R.id.fgb__view_user_profile_my_figiboxes_button)
    protected Button mMyBoxesButton;

    private OnClickButtonListener mOnClickButtonListener;

    /**
     * PICTURE reports taps on the picture view; the other three values report taps on the three
     * buttons.
     */
    public enum ButtonType {
        MY_FOLLOWERS,
        MY_FOLLOWING,
        MY_FIGIBOXES,
        PICTURE;
    }

    public interface OnClickButtonListener {

        void onClickButton(final View view, final ButtonType buttonType);
    }

    private void init(@Nullable AttributeSet attributeSet) {
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the inject call below needs in order to find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.fgb__layout_user_profile, this, true);
        ButterKnife.inject(this);
    }

    public void setAccount(final Account account) {
        Twig.e("UserProfileView", "account : " + account);
        // A null account clears only the picture; both name labels keep whatever text they had
        // before.
        if (account == null) {
            mPictureView.setAccount(null);
            return;
        }
        mPictureView.setAccount(account);
        // For user name jdoe the label reads @jdoe; the full name joins first and last name with
        // one space, and String.format prints a null part as the word null.
        mUserNameTextView.setText("@" + account.getUserName());
        mFullNameTextView.setText(String.format("%s %s",
                account.getFirstName(), account.getLastName()));
    }

    /**
     * Makes this view the click handler of all four clickable children; calling it again only
     * replaces the stored listener.
     */
    public void setOnButtonClick(OnClickButtonListener onClickListener) {
        mOnClickButtonListener = onClickListener;
        mMyFollowersButton.setOnClickListener(this);
        mMyBoxesButton.setOnClickListener(this);
        mMyFollowingButton.setOnClickListener(this);
        mPictureView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed are ignored; the listener is called directly, so a non-null one must be
        // set before clicks arrive.
        switch (view.getId()) {
            case R.id.fgb__view_user_profile_picture_view:
                mOnClickButtonListener.onClickButton(view, ButtonType.PICTURE);
                break;
            case R.id.fgb__view_user_profile_following_button:
                mOnClickButtonListener.onClickButton(view, ButtonType.MY_FOLLOWING);
                break;
            case R.id.fgb__view_user_profile_followers_button:
                mOnClickButtonListener.onClickButton(view, ButtonType.MY_FOLLOWERS);
                break;
            case R.id.fgb__view_user_profile_my_figiboxes_button:
                mOnClickButtonListener.onClickButton(view, ButtonType.MY_FIGIBOXES);
                break;
        }
    }

    public void setMyBoxesButtonVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
        mMyBoxesButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickButtonListener(OnClickButtonListener onClickButtonListener) {
        // Replaces the listener only; it does not attach click handlers to the children.
        mOnClickButtonListener = onClickButtonListener;
    }
}
