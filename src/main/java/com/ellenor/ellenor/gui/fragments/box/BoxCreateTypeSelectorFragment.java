/*
 * Lets the user choose between creating a public box and a private box. The two box images and
 * their captions are bound after inflation. Once the layout has been measured, the images are
 * pushed apart diagonally, and each caption is rotated and placed under its image. Tapping an
 * image builds a BoxCreation of the matching type and starts BoxCreateActivity with it.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.box.BoxCreateActivity;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.box.BoxCreation;
import com.sellevex.toolkit.helpers.UiHelper;
import com.sellevex.toolkit.utils.ConverterUtils;

public class BoxCreateTypeSelectorFragment extends BaseFragment {

    @InjectView(R.id.fgb__fragment_create_box_public_box_image_view)
    protected ImageView mPublicBoxImageView;
    @InjectView(R.id.fgb__fragment_create_box_private_box_image_view)
    protected ImageView mPrivateBoxImageView;
    @InjectView(R.id.fgb__fragment_create_box_type_selector_public_text_view)
    protected TextView mPublicTextView;
    @InjectView(R.id.fgb__fragment_create_box_type_selector_private_text_view)
    protected TextView mPrivateTextView;


    /**
     * The arguments are an empty Bundle; nothing in this class reads them.
     */
    public static BoxCreateTypeSelectorFragment newInstance() {
        final Bundle args = new Bundle();
        final BoxCreateTypeSelectorFragment fragment = new BoxCreateTypeSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fgb__fragment_create_box_type_selector, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sizes are zero until layout has run, so the offsets wait for a global layout pass.
        UiHelper.onGlobalLayout(view, new UiHelper.OnGlobalLayoutListener.OnGlobalLayout() {
            @Override
            public void onGlobalLayout(View view) {
                final int marginTopBottom = getResources().getDimensionPixelOffset(R.dimen.fgb__margin_s);

                // The public image moves left by a quarter of its width, and down by an eighth of
                // its height less half the small margin; the private image moves by the mirror
                // amounts. For example, a 200 by 160 image with a 16 px margin shifts by (-50,
                // 12), and the other image shifts by (50, -12).
                mPublicBoxImageView.setTranslationX(-(mPublicBoxImageView.getWidth() / 4));
                mPublicBoxImageView.setTranslationY((mPublicBoxImageView.getHeight() / 8) - (marginTopBottom / 2));
                mPrivateBoxImageView.setTranslationX(mPrivateBoxImageView.getWidth() / 4);
                mPrivateBoxImageView.setTranslationY(-(mPrivateBoxImageView.getHeight() / 8) + (marginTopBottom / 2));
                // Captions are placed after the translations, because getX and getY include
                // translation, so each caption follows its moved image.
                mPublicTextView.setRotation(30);
                mPublicTextView.setX(mPublicBoxImageView.getX() - ConverterUtils.dp2px(getContext(), 3));
                // The caption sits a seventh of the image height above the image's bottom edge, 3
                // dp to the left. The private caption uses a sixth of the height and no horizontal
                // shift.
                mPublicTextView.setY(mPublicBoxImageView.getY() + mPublicBoxImageView.getHeight() - (mPublicBoxImageView.getHeight() / 7));
                mPrivateTextView.setRotation(30);
                mPrivateTextView.setX(mPrivateBoxImageView.getX());
                mPrivateTextView.setY(mPrivateBoxImageView.getY() + mPrivateBoxImageView.getHeight() - (mPrivateBoxImageView.getHeight() / 6));
            }
        });
    }

    @OnClick(R.id.fgb__fragment_create_box_public_box_image_view)
    public void onClickPublic() {
        // Each tap builds a new BoxCreation that carries only the type.
        final BoxCreation boxCreation = new BoxCreation();
        boxCreation.setType(BoxCreation.Type.PUBLIC);
        startActivity(BoxCreateActivity.createIntent(getActivity(), boxCreation));
    }

    @OnClick(R.id.fgb__fragment_create_box_private_box_image_view)
    public void onClickPrivate() {
        final BoxCreation boxCreation = new BoxCreation();
        boxCreation.setType(BoxCreation.Type.PRIVATE);
        startActivity(BoxCreateActivity.createIntent(getActivity(), boxCreation));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
