/*
 * A list row that shows one account with either a follow or invite button, or a selection check
 * box. setAccount fills the row and stores its FriendState. onFollowClick changes the follow state
 * on screen at once and posts a follow, unfollow or invite event on the bus. The matching answer
 * handlers then confirm or revert that state, and they only receive answers while the row is
 * attached, because registration follows onAttachedToWindow and onDetachedFromWindow.
 * updateViewState picks its text from mIsInvite, so setAccount has to set the mode before the
 * button is drawn.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerFollow;
import com.ellenor.ellenor.bus.answers.net.AnswerInviteFriend;
import com.ellenor.ellenor.bus.answers.net.AnswerUnfollow;
import com.ellenor.ellenor.bus.events.net.EventFollowAccount;
import com.ellenor.ellenor.bus.events.net.EventInviteFriend;
import com.ellenor.ellenor.bus.events.net.EventUnFollowAccount;
import com.ellenor.ellenor.network.responses.responses.FriendsStateResponse;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

public class AccountFollowButtonView extends LinearLayout {
    @InjectView(R.id.fgb__item_account_follow_account_view)
    protected AccountCellInfoView mAccountCellInfoView;
    @InjectView(R.id.fgb__item_account_follow_follow_button)
    protected Button mFollowButton;
    @InjectView(R.id.fgb__item_account_follow_check_box)
    protected CheckBox mCheckBox;

    /**
     * setAccount sets this to the same object as mAccount. Unlike mAccount it survives detach, and
     * the click and answer handlers read it.
     */
    private FriendsStateResponse.FriendState mFriendState;
    private OnCheckListener mOnCheckListener;
    private FriendsStateResponse.FriendState mAccount;
    /**
     * Chooses invite mode (invite events and the invite/invited texts) or follow mode for the
     * whole row.
     */
    private boolean mIsInvite;
    /**
     * When true, the row shows the check box and hides the follow button.
     */
    private boolean mIsSelectionable;

    public AccountFollowButtonView(Context context) {
        this(context, null);
    }

    public AccountFollowButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountFollowButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AccountFollowButtonView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    /**
     * attrs is not read. Inflating with attachToRoot true makes the layout's views children of
     * this view, so inject can find them here.
     */
    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.fgb__item_account_follow, this, true);
        ButterKnife.inject(this);
    }

    public void setAccount(FriendsStateResponse.FriendState account, boolean isInvite, boolean isSelectionable) {
        // A null account only clears the picture. The stored state and other views keep what the
        // previous call set, and the same happens when account.getAccount() is null.
        if (account == null) {
            mAccountCellInfoView.setPictureAccount(null);
        } else if (mAccountCellInfoView != null && account.getAccount() != null) {

            mAccount = account;
            mIsInvite = isInvite;
            mIsSelectionable = isSelectionable;

            mFriendState = account;
            mAccountCellInfoView.setPictureAccount(account.getAccount());

            String name = account.getAccount().getFirstName();
            String lastName = account.getAccount().getLastName();
            String userName = account.getAccount().getUserName();

            mAccountCellInfoView.setTitle(name + " " + lastName);
            // For example, the user name "jdoe" gives the subtitle "@jdoe". A null or empty user
            // name falls back to the account's email.
            if (!StringUtils.isEmpty(userName)) {
                mAccountCellInfoView.setSubTitle("@" + userName);
            } else {
                mAccountCellInfoView.setSubTitle(account.getAccount().getEmail());
            }

            // If this changes the box's state, the check listener fires and onCheck reports it to
            // mOnCheckListener, just as a tap would.
            mCheckBox.setChecked(account.isChecked());
            // Exactly one of the check box and the follow button is visible, chosen by
            // isSelectionable.
            mCheckBox.setVisibility(mIsSelectionable ? View.VISIBLE : View.GONE);
            mFollowButton.setVisibility(isSelectionable ? View.GONE : View.VISIBLE);

            // In invite mode the button state comes from isInvited even when the button is hidden.
            // For a non-selectable invite row, the next check sets the same value again.
            if (mIsInvite) {
                updateViewState(mAccount.isInvited());
            }
            if (!isSelectionable) {
                updateViewState(mIsInvite ? mFriendState.isInvited() : mFriendState.isFollowing());
            }
        }
    }

    // ==============================================================================================
    // Methods
    // ==============================================================================================

    public FriendsStateResponse.FriendState getAccount() {
        // Returns null before setAccount and after the row is detached.
        return mAccount;
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    @OnClick(R.id.fgb__item_account_follow_follow_button)
    public void onFollowClick(View view) {
        // mFriendState is only set by setAccount, so this needs setAccount to have run with a full
        // account. An invite row only invites, once, and never follows.
        boolean followClick = !mFriendState.isFollowing();
        // In follow mode the new state is shown and stored before any answer arrives.
        // onFriendRequest or onFriendUnRequest later keeps it or reverts it.
        if (!mIsInvite) {
            updateViewState(followClick);
            mFriendState.setFollowing(followClick);
        }

        // isInvited only becomes true when onFriendInviteRequest handles a successful answer, so
        // each click before then posts another invite event.
        if (mIsInvite) {
            if (!mFriendState.isInvited()) {
                BusProvider.getBus().post(new EventInviteFriend(mFriendState.getAccount().getEmail()));
            }
        } else if (followClick) {
            // Follow events carry the account uid, while invite events carry the email, and the
            // answer handlers match on those same keys.
            BusProvider.getBus().post(new EventFollowAccount(mFriendState.getAccount().getUid()));
        } else {
            BusProvider.getBus().post(new EventUnFollowAccount(mFriendState.getAccount().getUid()));
        }

    }

    @OnCheckedChanged(R.id.fgb__item_account_follow_check_box)
    public void onCheck() {
        // Logs every change of the box at error level.
        Twig.e("AccountFollowButtonView", "mCheckBox : " + mCheckBox.isChecked());
        // The listener is optional. Without one, a check change has no effect beyond the box
        // itself.
        if (mOnCheckListener != null) {
            mOnCheckListener.onCheck(mCheckBox.isChecked());
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Any caller that selects this row also redraws the button as selected, without changing
        // mFriendState.
        updateViewState(selected);
    }

    public void setChecked(boolean isChecked) {
        // Fires onCheck through the box's listener when the state actually changes.
        mCheckBox.setChecked(isChecked);
    }

    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    // ==============================================================================================
    // Events
    // ==============================================================================================

    @Subscribe
    public void onFriendRequest(AnswerFollow answerFollow) {
        // Every attached row receives every answer, and the uid match limits the change to the row
        // it concerns. A row that setAccount never filled has no state and takes none.
        if (mFriendState != null && answerFollow.getUid().equals(mFriendState.getAccount().getUid())) {
            // A failed follow answer undoes the following state that onFollowClick set.
            if (answerFollow.isSuccess()) {
                mFriendState.setFollowing(true);
                updateViewState(true);
            } else {
                mFriendState.setFollowing(false);
                updateViewState(false);
            }
        }
    }

    @Subscribe
    public void onFriendUnRequest(AnswerUnfollow answerUnfollow) {
        // This mirrors onFriendRequest: success leaves the row unfollowed, and failure restores
        // following.
        if (mFriendState != null && answerUnfollow.getUid().equals(mFriendState.getAccount().getUid())) {
            if (answerUnfollow.isSuccess()) {
                mFriendState.setFollowing(false);
                updateViewState(false);
            } else {
                mFriendState.setFollowing(true);
                updateViewState(true);
            }
        }
    }

    @Subscribe
    public void onFriendInviteRequest(AnswerInviteFriend answerInviteFriend) {
        // Invite answers are matched by email, the key EventInviteFriend was posted with.
        if (mFriendState != null && answerInviteFriend.getEmail().equals(mFriendState.getAccount().getEmail())) {
            if (answerInviteFriend.isSuccess()) {
                updateViewState(true);
                mFriendState.setInvited(true);
            } else {
                updateViewState(false);
                mFriendState.setInvited(false);
            }
        }
    }

    // ==============================================================================================
    // Others
    // ==============================================================================================

    private void updateViewState(boolean isSelected) {
        // The selected state and text follow isSelected. In invite mode the text is invited or
        // invite, otherwise following or follow.
        mFollowButton.setSelected(isSelected);
        if (mIsInvite) {
            mFollowButton.setText(
                    isSelected ? getContext().getString(R.string.fgb__user_invited_button)
                            : getContext().getString(R.string.fgb__user_invite_button));
        } else {
            mFollowButton.setText(
                    isSelected ? getContext().getString(R.string.fgb__user_following_button)
                            : getContext().getString(R.string.fgb__user_follow_button));
        }
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        // Holds a single listener; a later call replaces it and null removes it.
        mOnCheckListener = onCheckListener;
    }

    // ==============================================================================================
    // Interfaces
    // ==============================================================================================

    public interface OnCheckListener {
        /**
         * Receives the check box's state after each change.
         */
        void onCheck(boolean isChecked);
    }


    // ==============================================================================================
    // Life cycle
    // ==============================================================================================

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered here so that only attached rows receive follow, unfollow and invite answers.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // After this, getAccount returns null until setAccount runs again. mFriendState is kept,
        // and onFollowClick reads it.
        BusProvider.getBus().unregister(this);
        // The picture is set once more from the stored account before mAccount is cleared.
        if (mAccount != null) {
            mAccountCellInfoView.setPictureAccount(mAccount.getAccount());
        }

        mAccount = null;
    }

}
