/*
 * Binds deals to gallery views, reusing a recycled view's DealSlideTag or making a new tag for a
 * newly inflated view.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.type.Deal;

import java.util.List;

@Deprecated
public class DealSlideGalleryAdapter extends SlideGalleryAdapter<Deal> {

	public DealSlideGalleryAdapter(List<Deal> list, LayoutInflater inflater,
			int id, int imageType) {
		super(list, inflater, id, imageType, true);
	}
	
	public DealSlideGalleryAdapter(List<Deal> list, LayoutInflater inflater,
			int id, int imageType, boolean enabledZoom) {
		super(list, inflater, id, imageType, enabledZoom);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Deal deal = getItem(position);
		
		View view = null;
		DealSlideTag tag = null;
		
		// A new view gets a new DealSlideTag built on it, and a recycled view reuses the tag it
		// already carries; either way the tag is then filled with this position's deal.
		if(convertView == null) {
			view = layoutInflater.inflate(layoutId, null);
			tag = new DealSlideTag(view, layoutId);
		}
		else {
			view = convertView;
			tag = (DealSlideTag)view.getTag();
		}
		
		tag.set(deal);
		
		return view;
	}
}
