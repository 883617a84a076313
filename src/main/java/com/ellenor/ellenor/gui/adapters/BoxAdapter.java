/*
 * Shows each BoxUser in a recycler list as a PictureCellInfoView. createHolderView builds the cell
 * with an ImageView picture slot, and bindViewHolder fills the title, likes text, box-type icon
 * and a category tag line from the item at that position.
 */
package com.ellenor.ellenor.gui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.gui.views.layouts.PictureCellInfoView;
import com.ellenor.ellenor.models.box.Box;
import com.ellenor.ellenor.models.box.BoxUser;
import com.sellevex.toolkit.adapters.BaseInternalRecyclerAdapter;
import com.sellevex.toolkit.adapters.BaseRecyclerListAdapter;

public class BoxAdapter extends BaseRecyclerListAdapter<BoxAdapter.BoxViewHolder, BoxUser> {

	public static class BoxViewHolder extends BaseInternalRecyclerAdapter.BaseItemViewHolder {

		public BoxViewHolder(View rootView) {
			super(rootView);
		}

	}

	@Override
	public BoxViewHolder createHolderView(Context context, ViewGroup parent, int viewType) {
		PictureCellInfoView root = new PictureCellInfoView(context);
		ImageView v = new ImageView(context);
		root.setPictureView(v);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new BoxViewHolder(root);
	}

	@Override
	public void bindViewHolder(BoxViewHolder holder, Context context, int position) {
		BoxUser boxUser = getItem(position);
		PictureCellInfoView root = (PictureCellInfoView) holder.getRootView();

		root.setTitle(boxUser.getTitle());
		// Counts of 0 or 1 take the singular format and anything above takes the plural one; the
		// count is passed to String.format as a string, so 5 fills the plural pattern with "5".
		String scheme = context.getString(boxUser.getLikesCount() <= 1 ? R.string.fgb__box_likes_count_format : R.string.fgb__box_likes_count_plural_format);
		root.setSubInfo(String.format(scheme, String.valueOf(boxUser.getLikesCount())));
		ImageView ar = (ImageView) root.getPictureView();
		// Staff boxes get the staff icon whatever their private flag; only non-staff boxes choose
		// between the private and public icons.
		if (boxUser.isStaff()) {
			ar.setImageResource(R.drawable.fgb__ar_staff_box);
		} else {
			if (boxUser.isPrivate()) ar.setImageResource(R.drawable.fgb__ar_private_box);
			else ar.setImageResource(R.drawable.fgb__ar_public_box);
		}

		// Each category becomes '#' plus its description plus a space, so categories A and B give
		// "#A #B " with a trailing space, and an empty list leaves the subtitle empty.
		String categoryText = "";
		for (Box.Category category : boxUser.getCategoryList()) {
			String catName = context.getString(category.getDescriptionResId());
			categoryText += "#" + catName + " ";
		}
		root.setSubTitle(categoryText);
		root.setAllSingleLine(true);
	}
}
