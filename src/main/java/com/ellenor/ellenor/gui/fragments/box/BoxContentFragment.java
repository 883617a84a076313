/*
 * Shows one BoxContent: a description text, a paged picture gallery with a dot indicator, and a
 * column of link buttons. onCreateView inflates the layout and binds its views. onViewCreated then
 * wires the pager adapter and indicator and fills the views from mBoxContent. Tapping a picture
 * opens either a web page or a picture viewer, and tapping a link opens a web page. onDestroyView
 * detaches the link listeners and unbinds the views.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.activities.PictureViewerActivity;
import com.ellenor.ellenor.gui.activities.WebViewActivity;
import com.ellenor.ellenor.gui.adapters.PicturesAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.BoxPicture;
import com.ellenor.ellenor.models.Link;
import com.ellenor.ellenor.models.box.BoxContent;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.sellevex.toolkit.twig.Twig;
import com.viewpagerindicator.CirclePageIndicator;

import org.apache.commons.lang3.StringUtils;

public class BoxContentFragment extends BaseFragment {

    /**
     * Content to display. When it is null, onViewCreated leaves every view as the layout defines
     * it.
     */
    @Arg
    BoxContent mBoxContent;
    /**
     * A new adapter is created in each onViewCreated, so a recreated view never reuses the old
     * one.
     */
    private PicturesAdapter mAdapterPictures;
    @InjectView(R.id.fgb__fragment_box_content_gallery_layout)
    protected ViewGroup mGalleryLayout;
    @InjectView(R.id.fgb__fragment_box_content_indicator)
    protected CirclePageIndicator mCircleIndicator;
    @InjectView(R.id.fgb__fragment_box_content_description_text_view)
    protected TextView mDescriptionTextView;
    @InjectView(R.id.fgb__fragment_box_content_view_pager)
    protected ViewPager mPicturesViewPager;
    @InjectView(R.id.fgb__fragment_box_content_links_container_layout)
    protected LinearLayout mLinkFrameLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fgb__fragment_box_content, container, false);
        // Binding must happen here, because onViewCreated uses the bound fields right after this
        // returns.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup adapter
        mAdapterPictures = new PicturesAdapter();
        mPicturesViewPager.setAdapter(mAdapterPictures);
        mAdapterPictures.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, int index) {
                // A picture with a non-empty web URL opens in the web view. If its web URL is null
                // or empty, its image URL opens in the picture viewer instead.
                final BoxPicture picture = mAdapterPictures.getItemAt(index);

                if (!StringUtils.isEmpty(picture.getWebUrl())) {
                    startActivity(WebViewActivity.createIntent(getActivity(), picture.getWebUrl()));
                }

                else {
                    startActivity(PictureViewerActivity.createIntent(getActivity(), picture.getImageUrl()));
                }
            }

        });

        // setViewPager expects the pager to already have an adapter, so this call comes after
        // setAdapter.
        mCircleIndicator.setViewPager(mPicturesViewPager);

        // Fill views
        Twig.e("BoxContentFragment", "mBoxContent : " + mBoxContent);

        // The update methods read mBoxContent without checking it for null, so they run only
        // inside this guard.
        if (mBoxContent != null) {
            updateDescription();
            updatePictures();
            updateLinks();
        }
    }

    private void updateDescription() {
        // A null text leaves the layout's own text in place rather than clearing it.
        if (mBoxContent.getText() != null) {
            mDescriptionTextView.setText(mBoxContent.getText());
        }
    }

    private void updatePictures() {
        // For example, a list of one picture shows the gallery and the pager but hides the
        // indicator, since a single page needs no dots. A null or empty list hides all three.
        final boolean isEmpty = mBoxContent.getBoxPictureList() == null || mBoxContent.getBoxPictureList().isEmpty();

        mGalleryLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (mBoxContent.getBoxPictureList() != null && mBoxContent.getBoxPictureList().size() > 1) {
            mCircleIndicator.setVisibility(View.VISIBLE);
        }
        else {
            mCircleIndicator.setVisibility(View.GONE);
        }
        mPicturesViewPager.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        // The adapter receives the list as is, even when it is null.
        mAdapterPictures.setData(mBoxContent.getBoxPictureList());
    }

    private void updateLinks() {
        // Adds one button per link, in list order, after any views already in the container.
        for (final Link link : mBoxContent.getLinkList()) {
            final Button button = new Button(getActivity());

            // Falls back to the URL as the label when the link has no title.
            button.setText(link.getTitle() == null ? link.getUrl() : link.getTitle());
            //noinspection deprecation
            button.setTextAppearance(getActivity(), R.style.fgb__Button_Light);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own link, so each button opens its own URL.
                    startActivity(WebViewActivity.createIntent(getActivity(), link.getUrl()));
                }
            });

            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every button gets the same top margin, which spaces consecutive buttons apart.
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.fgb__margin_m);
            mLinkFrameLayout.addView(button, layoutParams);
        }
    }

    @Override
    public void onDestroyView() {
        // This loop must run before ButterKnife.reset nulls mLinkFrameLayout. It drops the
        // listeners that capture this fragment.
        for (int i = 0; i < mLinkFrameLayout.getChildCount(); i++) {
            mLinkFrameLayout.getChildAt(i).setOnClickListener(null);
        }

        ButterKnife.reset(this);

        super.onDestroyView();
    }

}
