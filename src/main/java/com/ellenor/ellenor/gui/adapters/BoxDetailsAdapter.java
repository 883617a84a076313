/*
 * Pages a list of BoxUser through a ViewPager, one BoxCardView per box, built in instantiateItem
 * and removed in destroyItem; the page object returned is the view itself, which isViewFromObject
 * checks by identity.
 */
package com.ellenor.ellenor.gui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ellenor.ellenor.gui.views.layouts.BoxCardView;
import com.ellenor.ellenor.models.box.BoxUser;

import java.util.ArrayList;
import java.util.List;

public class BoxDetailsAdapter extends PagerAdapter {

	private List<BoxUser> mBoxList = new ArrayList<BoxUser>();

	public void setBoxList(List<BoxUser> boxList) {
		// Null or empty lists are ignored and the previous list stays shown, so this method can't
		// clear the pager.
		if (boxList != null && !boxList.isEmpty()) {
			mBoxList = boxList;
			notifyDataSetChanged();
		}
	}

	public List<BoxUser> getBoxList() {
		return mBoxList;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged, so
		// a new list is fully redrawn.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		Context context = collection.getContext();
		BoxUser boxUser = mBoxList.get(position);

		BoxCardView cardView = new BoxCardView(context);
		// The width is read from the container when the page is created, and the tag holds the box
		// id.
		cardView.setLayoutParams(new ViewGroup.LayoutParams(collection.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		cardView.setBox(boxUser);
		cardView.setTag(boxUser.getId());

		collection.addView(cardView, 0);
		return cardView;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView((View) view);
	}

	public float getPageWidth(int position) {
		// Each page takes 96% of the pager's width, leaving the next page's edge in view.
		return 0.96f;
	}

	@Override
	public int getCount() {
		return mBoxList != null ? mBoxList.size() : 0;
	}


	public BoxUser getItemAtPosition(int position) {
		return mBoxList.get(position);
	}
}
