/*
 * A card for one box showing its title, owner, distance from the current location, creation age
 * and like count. setBox stores the BoxUser and fills every view. A tap on the like button changes
 * the like state locally, posts a like or unlike event on the bus, and redraws. Answers from the
 * bus undo a failed change for this card's box. View bindings and bus registration follow
 * attachment: they are injected and registered on attach, and reset and unregistered on detach.
 * Between those two points, updateLikeButton would find its views null.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxLike;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxUnlike;
import com.ellenor.ellenor.bus.events.net.EventBoxLike;
import com.ellenor.ellenor.bus.events.net.EventBoxUnlike;
import com.ellenor.ellenor.exceptions.OwnBoxLikeException;
import com.ellenor.ellenor.managers.LocationManager;
import com.ellenor.ellenor.models.Distance;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.utils.CroutonToast;
import com.ellenor.ellenor.utils.DateUtils;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.sellevex.toolkit.helpers.ViewUtils;
import com.squareup.otto.Subscribe;

public class BoxCardView extends LinearLayout {
    @InjectView(R.id.fgb__view_box_card_like_image_view)
    protected FloatingActionButton mLikeButton;
    @InjectView(R.id.fgb__view_box_card_title_text_view)
    protected TextView mTitleTextView;
    @InjectView(R.id.fgb__view_box_card_distance_text_view)
    protected TextView mDistanceTextView;
    @InjectView(R.id.fgb__view_box_card_likes_text_view)
    protected TextView mLikesTextView;
    @InjectView(R.id.fgb__view_box_card_user_profile_view)
    protected AccountCellInfoView mUserProfileView;
    @InjectView(R.id.fgb__view_box_card_created_text_view)
    protected TextView mCreatedDateTextView;

    /**
     * Set only by setBox. The click handler, the answer handlers and updateLikeButton all read it
     * without a null check, so setBox has to run first.
     */
    private BoxUser mBoxUser;

    // ===============================================
    // Constructor
    // ===============================================

    public BoxCardView(Context context) {
        this(context, null);
    }

    public BoxCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BoxCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.fgb__view_box_card, this, true);
        // Injecting here lets setBox fill the views before the card is first attached.
        ButterKnife.inject(this);
    }

    // ===============================================
    // Lifecycle
    // ===============================================

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the reset and the unregister in onDetachedFromWindow, so a card attached
        // again has its views and bus back.
        ButterKnife.inject(this);
        BusProvider.getBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ButterKnife.reset(this);

        BusProvider.getBus().unregister(this);
    }

    // ===============================================
    // Events
    // ===============================================

    @OnClick(R.id.fgb__view_box_card_like_image_view)
    public void onLikeClick(View view) {
        // The like state changes before any answer arrives. When like() throws
        // OwnBoxLikeException, no event is posted and a warning toast is shown instead, and the
        // button is redrawn either way from mBoxUser.
        if (mBoxUser.isLiked()) {
            mBoxUser.unlike();
            BusProvider.getBus().post(new EventBoxUnlike(mBoxUser));
        } else {
            try {
                mBoxUser.like();
                BusProvider.getBus().post(new EventBoxLike(mBoxUser));
            } catch (OwnBoxLikeException e) {
                CroutonToast.show(getContext(), R.string.fgb_box_like_own_ellenor_error,
                        CroutonToast.Style.WARNING);
            }
        }
        updateLikeButton();
    }

    @Subscribe
    public void onLiked(final AnswerBoxLike answerBoxLike) {
        // A failed like of this card's box is undone locally, and the button redraws in either
        // case.
        if (!answerBoxLike.isSuccess() && mBoxUser.getUid().equals(answerBoxLike.getTag())) {
            mBoxUser.unlike();
        }
        // The card hears every like answer while registered, so it redraws even for answers about
        // other boxes.
        updateLikeButton();
    }

    @Subscribe
    public void onDislike(final AnswerBoxUnlike answerBoxUnlike) {
        // A failed unlike of this card's box restores the like. If like() throws here, the box
        // stays unliked.
        if (!answerBoxUnlike.isSuccess() && mBoxUser.getUid().equals(answerBoxUnlike.getTag())) {
            try {
                mBoxUser.like();
            } catch (OwnBoxLikeException e) {
            }
        }
        updateLikeButton();
    }

    // ===============================================
    // Methods
    // ===============================================

    public void updateLikeButton() {
        // Counts of 0 and 1 use the singular format, and 2 or more use the plural one. For
        // example, 5 likes uses the plural format with 5 filled in.
        String likesString = mBoxUser.getLikesCount() <= 1 ?
                getContext().getString(R.string.fgb__box_likes_count_format)
                : getContext().getString(R.string.fgb__box_likes_count_plural_format);

        mLikesTextView.setText(String.format(likesString, mBoxUser.getLikesCount()));
        // The count text is light green when this user likes the box and grey otherwise.
        mLikesTextView.setTextColor(mBoxUser.isLiked() ?
                getResources().getColor(R.color.fgb__main_light_green)
                : getResources().getColor(R.color.fgb__main_grey));

        // When liked, the favorite icon is tinted white on a light green button. When not liked,
        // the unfavorite icon is tinted light green on a white button.
        Drawable iconDrawable = ViewUtils.getTintedDrawable(getContext(),
                mBoxUser.isLiked() ? R.drawable.fgb__btn_favorite : R.drawable.fgb__btn_unfavorite,
                mBoxUser.isLiked() ? R.color.fgb__main_white : R.color.fgb__main_light_green);
        mLikeButton.setIconDrawable(iconDrawable);
        mLikeButton.setColorNormal(mBoxUser.isLiked() ?
                getResources().getColor(R.color.fgb__main_light_green)
                : getResources().getColor(R.color.fgb__main_white));

    }

    /**
     * The box's owner and location are dereferenced directly, so both must be present.
     */
    public void setBox(BoxUser boxUser) {
        mBoxUser = boxUser;

        mTitleTextView.setText(boxUser.getTitle());
        mUserProfileView.setPictureAccount(boxUser.getOwner());
        // The owner's user name, prefixed with "@", is placed into the created-by format.
        mUserProfileView.setTitle(String.format(getContext().getString(R.string.fgb__box_created_by_format), "@" + boxUser.getOwner().getUserName()));
        mUserProfileView.setSubTitle(boxUser.getOwner().getFirstName() + " " + boxUser.getOwner().getLastName());
        mUserProfileView.setAllSingleLine(true);

        // Measures from the location LocationManager currently produces. A null distance shows the
        // metre format with 0.
        Distance distance = boxUser.getLocation()
                .getDistanceFrom(LocationManager.getInstance().produceLocation().getCoordinates());
        mDistanceTextView.setText(distance != null ? distance.getDistanceString() : String.format(
                getResources().getString(R.string.fgb__box_distance_m_format), 0));
        mCreatedDateTextView.setText(DateUtils.printRelativeString(boxUser.getCreatedOn()));

        // Drawn last, once mBoxUser holds the new box that updateLikeButton reads.
        updateLikeButton();
    }
}
