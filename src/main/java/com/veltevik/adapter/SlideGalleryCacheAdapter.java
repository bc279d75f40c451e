/*
 * Runs an image slide gallery that looks endless. The reported count is huge, and a modulo folds
 * every position back onto the real list, so scrolling keeps cycling through the same images. Each
 * view loads one image URL from its holder item and can force the image height. It also shows or
 * hides thin top and bottom banner lines according to their configured heights.
 */
package com.veltevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veltevik.R;
import com.veltevik.interfaces.SlideImageHolder;
import com.veltevik.view.AsyncImageView;

import java.util.List;

@Deprecated
public class SlideGalleryCacheAdapter<T extends SlideImageHolder> extends BaseAdapter {
	protected final List<T> images;
	
	protected final LayoutInflater layoutInflater;
	
	protected final int layoutId;
	
	protected final int height;
	
	protected final int topBannerLineHeight;
	
	protected final int bottomBannerLineHeight;

	
	public SlideGalleryCacheAdapter(LayoutInflater layoutInflater, List<T> testData, int layoutId, int height, int topBannerLineHeight) {
		// A bottom line height of 0 means the bottom banner line is hidden on every view.
		this(layoutInflater, testData, layoutId, height, topBannerLineHeight, 0);
	}
	
	public SlideGalleryCacheAdapter(LayoutInflater layoutInflater, List<T> testData, int layoutId, int height, int topBannerLineHeight, int bottomBannerLineHeight) {
		this.layoutInflater = layoutInflater;
		this.images = testData;
		this.layoutId = layoutId;
		this.height = height;
		this.topBannerLineHeight = topBannerLineHeight;
		this.bottomBannerLineHeight = bottomBannerLineHeight;
	}

	@Override
	public int getCount() {
		// With exactly one image the gallery is a single fixed item; with more, Integer.MAX_VALUE
		// lets scrolling go on practically without end.
		return images.size() == 1 ? 1 : Integer.MAX_VALUE;
	}
	
	public int getRealPosition(int pos) {
		// Example: with 3 images, position 7 maps to 7 % 3 = 1, the second image. The list must
		// not be empty, because every position is divided by its size.
		return pos % images.size();
	}

	@Override
	public T getItem(int position) {
		int realPos = position % images.size();
		return images.get(realPos);
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public long getItemId(int position) {
		// The id is the real index, so every repeat of one image shares an id, which matches the
		// promise made by hasStableIds.
		return position % images.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView==null){
			convertView = layoutInflater.inflate(layoutId, parent, false);
			// The height is forced only on freshly inflated views, so a recycled view keeps the
			// height it got then. Values of 10 or less leave the layout's own height.
			if (height>10) {
				convertView.findViewById(R.id.image).getLayoutParams().height = height;
			}
		} 
		AsyncImageView imageView = (AsyncImageView) convertView.findViewById(R.id.image);
		View imageBannerTop = convertView.findViewById(R.id.top_banner_line_gray);
		View imageBannerBottom = convertView.findViewById(R.id.bottom_banner_line_gray);
		
        imageView.setUrl(getItem(position).getImage());
        
        // A height of 0 or less hides the line with GONE, so it takes no space in the row.
        if (topBannerLineHeight>0){
        	imageBannerTop.getLayoutParams().height = topBannerLineHeight;
        	imageBannerTop.setVisibility(View.VISIBLE);
        } else {
        	imageBannerTop.setVisibility(View.GONE);
        }
        
        if (bottomBannerLineHeight>0){
        	imageBannerBottom.getLayoutParams().height = bottomBannerLineHeight;
        	imageBannerBottom.setVisibility(View.VISIBLE);
        } else {
        	imageBannerBottom.setVisibility(View.GONE);
        }
        
        return convertView;
	}

}
