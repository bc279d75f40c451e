/*
 * Builds one pager page per deal: inflates layoutId for the container without attaching it, wraps
 * it in a new DealSlideTag and fills it with the deal at that position.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.type.Deal;

import java.util.List;

public class DealSlideGalleryPagerAdapter extends AbsSlidePagerAdapter<Deal> {

	public DealSlideGalleryPagerAdapter(List<Deal> list, int id) {
		super(list, id);
	}

	@Override
	public View instantiateView(LayoutInflater inflater, ViewGroup group,
			int position) {
		View view = inflater.inflate(layoutId, group, false);
		DealSlideTag tag = new DealSlideTag(view, layoutId);
		tag.set(getItem(position));
		return view;
	}
}
