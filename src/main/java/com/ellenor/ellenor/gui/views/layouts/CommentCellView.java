/*
 * Shows one comment as a list cell. The constructors inflate the comment layout into this
 * LinearLayout and bind its two child views. setComment then stores the comment and fills the
 * cell: the author goes to the cell info view along with a name title, the comment text and the
 * relative post date. A picture loads through Picasso only when the comment has a picture URL.
 * setComment relies on the bound views, so it is called after construction.
 */
package com.ellenor.ellenor.gui.views.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.utils.DateUtils;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

public class CommentCellView extends LinearLayout {

    @InjectView(R.id.fgb__item_comment_picture_cell_info_view)
    protected AccountCellInfoView mPictureCellInfoView;
    @InjectView(R.id.fgb__item_comment_picture_image_view)
    protected ImageView           mPictureImageView;

    private Comment mComment;

    public CommentCellView(Context context) {
        this(context, null);
    }

    public CommentCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommentCellView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Attaching the inflated children to this view lets ButterKnife.inject(this) on the next
        // line find both ids inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.fgb__item_comment, this, true);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The comment must not be null, since refreshView reads from it at once.
     */
    public void setComment(Comment comment) {
        this.mComment = comment;
        refreshView(comment);
    }

    private void refreshView(Comment comment) {

        Account author = comment.getAuthor();
        mPictureCellInfoView.setPictureAccount(author);

        // The title is only set for a non-null author, so with a null author a reused cell keeps
        // its previous title. It reads first name, a space, last name, a space, then '@' and the
        // username.
        if (author != null) {
            mPictureCellInfoView.setTitle(author.getFirstName() + " " + author.getLastName() + " @" + author.getUserName());
        }
        mPictureCellInfoView.setSubTitle(comment.getContent());
        // Lets the comment text wrap over several lines.
        mPictureCellInfoView.mSubTitleTextView.setSingleLine(false);
        mPictureCellInfoView.setSubInfo(DateUtils.printRelativeString(comment.getPostDate()));

        // A null or empty URL makes the image GONE, so it takes no space; otherwise it is shown
        // and the load below fills it.
        mPictureImageView.setVisibility(StringUtils.isEmpty(comment.getPictureUrl()) ? View.GONE : View.VISIBLE);

        if (!StringUtils.isEmpty(comment.getPictureUrl())) {
            // Shows the placeholder until the image arrives, then scales it to fill the view's
            // bounds and crops the overflow around the centre.
            Picasso.with(getContext())
                    .load(comment.getPictureUrl())
                    .placeholder(R.drawable.fgb__placeholder_photos)
                    .fit()
                    .centerCrop()
                    .into(mPictureImageView);
        }
    }

    //********************************************************************************************
    // Getters / Setters
    //********************************************************************************************

    public Comment getComment() {
        return mComment;
    }
}
