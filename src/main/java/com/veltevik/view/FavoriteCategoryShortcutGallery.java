/*
 * Shows favourite categories in a horizontally scrolling gallery, configuring its fling and scroll
 * behaviour in `init` and filling each inflated item view with the category's favourite image and
 * name.
 */
package com.veltevik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Category;

public class FavoriteCategoryShortcutGallery extends AbsHorizontalScrollGallery<Category> {
	
	private Context context;
	
	public FavoriteCategoryShortcutGallery(Context context) {
		this(context, null);
	}

	public FavoriteCategoryShortcutGallery(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FavoriteCategoryShortcutGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
	}

	@Override
	protected void init() {
		super.init();

		// Fling settings: blocked layout refresh while flinging, a sensitivity of 0.3,
		// scroll-fling control on, parent scrolling off and item-fling control off.
		setBlockRefreshLayoutInScrollFling(true);
		setFlingSensitivity(0.3);
		setScrollFlingControl(true);
		setParentScrollEnable(false);
		setItemFlingControl(false);
	}

	@Override
	protected void onItemViewInflated(View itemView, int index, Category item) {
		AsyncImageView categoryImg = (AsyncImageView) itemView.findViewById(R.id.cat_img);
		TextView categoryName = (TextView) itemView.findViewById(R.id.cat_name);

		categoryImg.setUrl(item.getFavoriteAndroidImg());
		categoryName.setText(item.getFavoriteName());

		// Each item view's id is set to its position in the gallery.
		itemView.setId(index);
	}
}
