/*
 * Builds a full-size ImageView in code on a black background. Once the view exists, it fills that
 * view from the url argument through Picasso, or with the photo placeholder when url is empty.
 * onDestroyView cancels any Picasso load still pending for the view before dropping the reference,
 * so the view is only touched between onCreateView and onDestroyView.
 */
package com.ellenor.ellenor.gui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellenor.ellenor.R;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the picture found at the "url" argument on the whole screen, scaled to fit inside it.
 */
public class PictureViewerFragment extends BaseFragment {

    @Arg
    String url;

    private ImageView mImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mImageView = new ImageView(getActivity());
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mImageView.setBackgroundColor(getResources().getColor(R.color.fgb__main_black));
        // FIT_CENTER keeps the aspect ratio and shows the whole picture, letterboxed on the black
        // background.
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mImageView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a URL the placeholder is shown alone.
        if (StringUtils.isEmpty(url)) {
            mImageView.setImageResource(R.drawable.fgb__placeholder_photos);
        } else {
            // fit() defers the load until the view is measured and resizes the image to its
            // bounds. centerInside keeps the whole picture visible at that size, and the
            // placeholder stays until the image arrives.
            Picasso.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.fgb__placeholder_photos)
                    .fit()
                    .centerInside()
                    .into(mImageView);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a load still in flight so Picasso does not write into a view being torn down. It
        // runs before the field is cleared because it needs the view.
        Picasso.with(getActivity()).cancelRequest(mImageView);
        mImageView = null;
        super.onDestroyView();
    }
}
