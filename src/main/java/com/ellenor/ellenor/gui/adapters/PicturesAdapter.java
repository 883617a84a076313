/*
 * Serves one ImageView page per BoxPicture: provideView inflates the picture layout and has
 * Picasso load the item's image URL into it, scaled to fit and center-cropped, with a placeholder
 * drawable shown until the image arrives.
 */
package com.ellenor.ellenor.gui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.models.BoxPicture;
import com.sellevex.toolkit.adapters.BasePagerAdapter;
import com.squareup.picasso.Picasso;

public class PicturesAdapter extends BasePagerAdapter<BoxPicture> {

	@Override
	protected View provideView(Context context, ViewGroup container, int position) {
		ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.fgb__item_picture, container, false);
		Picasso.with(context).load(getItemAt(position).getImageUrl()).fit().centerCrop().placeholder(R.drawable.fgb__placeholder_photos).into(imageView);
		return imageView;
	}

}
