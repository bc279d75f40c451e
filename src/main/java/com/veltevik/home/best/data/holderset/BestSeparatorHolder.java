/*
 * Draws a plain separator row whose height and background color come from Parameters in setData.
 * Its visibility is held in a holder field that changes through setVisibility. getColor and
 * setColor read and overwrite the background directly as a color value.
 */
package com.veltevik.home.best.data.holderset;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder;
import com.veltevik.tmoncommon.util.DIPManager;

public class BestSeparatorHolder extends CommonSeparatorHolder {

	public static class Parameters {
		/**
		 * Holds a color resource id, which setData resolves with ContextCompat.
		 */
		public int colorCode;
		/**
		 * Given in dp; setData converts it to pixels.
		 */
		public float height;
		public int visibility;

		public Parameters(@ColorRes int colorRes, float height, int visibility) {
			this.colorCode = colorRes;
			this.height = height;
			this.visibility = visibility;
		}

		public int getVisibility() {
			return visibility;
		}

		public void setVisibility(int visibility) {
			this.visibility = visibility;
		}
	}

	public int visibility = View.VISIBLE;

	public BestSeparatorHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void setData(Item item) {
		Parameters param = (Parameters) item.data;
		// A height of 0 or less keeps the inflated layout's height.
		if (param.height > 0) {
			itemView.getLayoutParams().height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), param.height);
		}

		// A colorCode of 0 keeps the layout's own background.
		if (param.colorCode != 0) {
			itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), param.colorCode));
		}
		itemView.setVisibility(visibility);
	}


	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
			View itemView = layoutInflater.inflate(R.layout.dummy_gray_item, parent, false);
			return new BestSeparatorHolder(itemView);
		}
	}

	/**
	 * Any value other than VISIBLE becomes GONE on the view, so INVISIBLE hides the row without
	 * keeping its space. The field still stores INVISIBLE, and setData later applies it unmapped.
	 */
	public void setVisibility(int visibilityState) {
		this.visibility = visibilityState;
		this.itemView.setVisibility((this.visibility == View.VISIBLE) ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		Drawable background = itemView.getBackground();
		// Returns zero when the background is not a ColorDrawable.
		return (background instanceof ColorDrawable) ? ((ColorDrawable) background).getColor() : 0;
	}

	public int getVisibility() {
		return this.visibility;
	}

	public void setColor(int newColor) {
		this.itemView.setBackgroundColor(newColor);
	}
}
