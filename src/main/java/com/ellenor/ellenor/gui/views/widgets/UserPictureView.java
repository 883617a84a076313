/*
 * Draws a user's avatar as a pointy-top hexagon: a primary-coloured border hexagon with a slightly
 * smaller inner hexagon on top. The inner hexagon is filled either with the picture, through a
 * BitmapShader, or with grey and the user's initials. The picture arrives directly as a Bitmap or
 * is fetched by URL with Picasso into a Target that the view holds. updateBitmap builds the shader
 * and resizes the picture to the view's size once that size is known; onSizeChanged runs it again.
 * The hexagon paths are rebuilt on every draw from mViewRect and mRadius, which onMeasure and
 * onSizeChanged keep current, and detaching drops the picture and cancels the tagged load.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.models.account.Account;
import com.ellenor.ellenor.utils.BitmapUtils;
import com.sellevex.toolkit.twig.Twig;
import com.sellevex.toolkit.utils.ConverterUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.apache.commons.lang3.StringUtils;

public class UserPictureView extends View {

    private Paint mBorderPaint;

    private Paint mInnerPaint;

    /**
     * Half the view width, set in onMeasure and onSizeChanged, and used as the distance from the
     * centre to the hexagon's top and bottom points. Integer division drops the half pixel of an
     * odd width.
     */
    private float mRadius;

    /**
     * The full-size source, kept so that onSizeChanged can rebuild the shader at a new size.
     */
    @Nullable
    private Bitmap mPictureBitmap;

    /**
     * When this is non-null a picture is drawn, and onDraw uses a null value to decide that
     * initials should show instead.
     */
    @Nullable
    private BitmapShader mImageShader;

    private Paint mBitmapPaint;

    private String mText;

    private Paint mTextPaint;

    /**
     * Bounds of the current initials, measured once in setAccountText and used to centre the text
     * vertically.
     */
    private Rect mTextRect;

    private Rect mViewRect;

    /**
     * The URL of the last load started, which is also its Picasso tag; deallocate cancels by it
     * and clears it.
     */
    private String mUrl;

    @Nullable
    private Target mTarget;

    private Path hexagonBorderPath;

    private Path hexagonPath;

    public UserPictureView(Context context) {
        super(context);
        init();
    }

    public UserPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hexagonBorderPath = new Path();
        hexagonPath = new Path();

        mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitmapPaint.setDither(true);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setDither(true);
        mBorderPaint.setColor(getContext().getResources().getColor(R.color.fgb__primary));

        mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInnerPaint.setDither(true);
        mInnerPaint.setColor(getContext().getResources().getColor(R.color.fgb__main_grey));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getContext().getResources().getColor(android.R.color.white));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.fgb__text_size_l));

        mTextRect = new Rect();
        mViewRect = new Rect();
    }

    public void setImageBitmap(@Nullable Bitmap imageBitmap) {
        updateBitmap(imageBitmap);
    }

    /**
     * A null URL is ignored and keeps the current picture. An empty URL goes to loadBitmap and
     * clears the picture.
     */
    public void setImageBitmap(String url) {
        if (url != null) {
            loadBitmap(url);
        }
    }

    /**
     * With no account, both the initials and the picture are cleared. With an account, the
     * initials are set even when its picture URL is missing, and then only the picture is cleared.
     */
    public void setAccount(Account account) {
        if (account != null) {
            setAccountText(account);
            loadBitmap(account.getAvatarPicUrl());
        } else {
            mText = null;
            loadBitmap(null);
        }
    }

    private void setAccountText(Account account) {
        // Builds up to two upper-cased initials; for example, first name "jane" and last name
        // "doe" give "JD". A blank name adds nothing, so the text can be empty.
        String text = "";

        if (checkStringSize(account.getFirstName())) {
            text += String.valueOf(account.getFirstName().charAt(0)).toUpperCase();
        }

        if (checkStringSize(account.getLastName())) {
            text += String.valueOf(account.getLastName().charAt(0)).toUpperCase();
        }

        // Measuring here rather than in onDraw lets drawText centre the initials without measuring
        // them on every frame.
        mTextPaint.getTextBounds(text, 0, text.length(), mTextRect);
        mText = text;
    }

    private boolean checkStringSize(String str) {
        return str != null && !str.trim().isEmpty();
    }

    private void loadBitmap(String url) {
        if (url != null && !url.isEmpty()) {
            mUrl = url;

            // The URL is both the stable key and the tag, so deallocate can cancel this request
            // through mUrl. A load still pending for the previous picture is cancelled first, and
            // mTarget keeps the target, which Picasso only holds weakly.
            Picasso.with(getContext()).cancelRequest(mTarget);
            Picasso.with(getContext())
                    .load(url)
                    .stableKey(url)
                    .tag(url)
                    .into(mTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The new shader only appears after a redraw, so the view requests layout and
                    // invalidates itself once the picture arrives.
                    updateBitmap(bitmap);
                    requestLayout();
                    invalidate();
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    Twig.e("UserPictureView", "errorDrawable : " + errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        } else {
            // A null or empty URL clears the picture and cancels the previous tagged load, so the
            // grey hexagon, with initials if there are any, shows instead.
            deallocate();

            requestLayout();
            invalidate();
        }
    }

    private void updateBitmap(Bitmap bitmap) {
        // A null bitmap leaves the current picture and shader in place, so setImageBitmap(null)
        // does not clear the view.
        if (bitmap != null) {
            // Once the view has a size, the bitmap is scaled to it so that the clamped shader,
            // anchored at the top-left, fits the view. Before layout the raw bitmap is used, and
            // onSizeChanged later rescales it from mPictureBitmap. If resizing returns null, the
            // previous shader stays.
            if (mViewRect.height() > 0 && mViewRect.width() > 0) {
                mPictureBitmap = bitmap;
                Bitmap rezisedImageBitmap = BitmapUtils.rezize(mPictureBitmap, mViewRect.width(), mViewRect.height());
                if (rezisedImageBitmap != null)
                    mImageShader = new BitmapShader(rezisedImageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            } else {
                mPictureBitmap = bitmap;
                mImageShader = new BitmapShader(mPictureBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);

        // The order matters. First come the border and the grey inner hexagon, then the picture or
        // grey again over the inner hexagon, and the initials come last and only when there is no
        // shader.
        drawExagon(c);
        drawPicture(c);

        if (mText != null && mImageShader == null) {
            drawText(c);
        }
    }

    private void drawPicture(Canvas c) {
        if (mImageShader != null) {
            mBitmapPaint.setShader(mImageShader);
            c.drawPath(hexagonPath, mBitmapPaint);
            c.save();
        } else {
            c.drawPath(hexagonPath, mInnerPaint);
            c.save();
        }
    }

    private void drawText(Canvas c) {
        // The paint's CENTER alignment centres the text horizontally. Putting the baseline half
        // the text height below the centre places the glyphs near mid-view; for example, centre 48
        // and text height 20 give baseline 58.
        c.drawText(mText, mViewRect.centerX(), mViewRect.centerY() + (mTextRect.height() / 2), mTextPaint);
    }

    private void drawExagon(Canvas c) {
        hexagonPath.reset();
        hexagonBorderPath.reset();
        // w is the half-width of a hexagon with circumradius R, which is √3/2·R. For example, R =
        // 48 gives w ≈ 41.6, so the hexagon is narrower than the view.
        float w = (float) (Math.sqrt(3) * mRadius / 2);
        float cX = mViewRect.centerX();
        float cY = mViewRect.centerY();
        hexagonBorderPath.moveTo(cX, cY + mRadius);
        hexagonBorderPath.lineTo(cX - w, cY + (mRadius / 2));
        hexagonBorderPath.lineTo(cX - w, cY - (mRadius / 2));
        hexagonBorderPath.lineTo(cX, cY - mRadius);
        hexagonBorderPath.lineTo(cX + w, cY - (mRadius / 2));
        hexagonBorderPath.lineTo(cX + w, cY + (mRadius / 2));
        hexagonBorderPath.moveTo(cX, cY + mRadius);

        // Drawing path
        float innerRadius = mRadius - ConverterUtils.dp2px(getContext(), 1);
        float innerHalfWidth = (float) (Math.sqrt(3) * innerRadius / 2);

        // The inner radius is 1 dp smaller, so the border hexagon drawn underneath shows as a thin
        // rim. For example, at density 2, R = 96 gives an inner radius of 94.
        hexagonPath.moveTo(cX, cY + innerRadius);
        hexagonPath.lineTo(cX - innerHalfWidth, cY + (innerRadius / 2));
        hexagonPath.lineTo(cX - innerHalfWidth, cY - (innerRadius / 2));
        hexagonPath.lineTo(cX, cY - innerRadius);
        hexagonPath.lineTo(cX + innerHalfWidth, cY - (innerRadius / 2));
        hexagonPath.lineTo(cX + innerHalfWidth, cY + (innerRadius / 2));
        hexagonPath.moveTo(cX, cY + innerRadius);

        // Drawing both path
        c.drawPath(hexagonBorderPath, mBorderPaint);
        c.drawPath(hexagonPath, mInnerPaint);
        c.save();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps the drawing rectangle and radius in step with the real size, then rescales the
        // stored picture to fit it.
        mViewRect.set(0, 0, w, h);
        mRadius = mViewRect.width() / 2;
        updateBitmap(mPictureBitmap);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        deallocate();
    }

    private void deallocate() {
        mPictureBitmap = null;
        // Requests tagged with the current URL are cancelled before the URL is forgotten, so a
        // late callback does not set a picture after the view is cleared.
        if (!StringUtils.isEmpty(mUrl)) Picasso.with(getContext()).cancelTag(mUrl);
        mUrl = null;
        mImageShader = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired size is a square the size of the large button dimension, since the width
        // simply returns the height dimension.
        int desiredWidth = getViewWidth();
        int desiredHeight = getViewHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        setMeasuredDimension(width, height);

        // Setting the geometry at measure time lets updateBitmap resize a bitmap that arrives
        // between measure and the size change. The radius follows the width only.
        mViewRect.set(0, 0, width, height);
        mRadius = mViewRect.width() / 2;
    }

    public int getViewHeight() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.fgb__button_size_l);
    }

    public int getViewWidth() {
        return getViewHeight();
    }

}
