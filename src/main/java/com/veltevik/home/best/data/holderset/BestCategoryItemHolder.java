/*
 * Binds one category cell of a category grid. setData copies a BestCategory's name, checked state,
 * images and accessibility text into the inherited views. It also stores the category, listener,
 * holder state and position for later use. Taps arrive through either onClick or onItemClick; both
 * forward the stored category to the OnCategorySelected listener and then request an accessibility
 * update. The static setCategoryTitleEnable keeps the title's enabled state and the model's
 * checked flag in step.
 */
package com.veltevik.home.best.data.holderset;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.home.best.data.model.BestCategory;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class BestCategoryItemHolder extends TabCellCategoryItemHolder implements HeteroItemTouchListener.OnItemTapListener {
	public OnCategorySelected listener;
	public BestCategory category;

	public BestCategoryItemHolder(View itemView) {
		super(itemView);
	}

	/**
	 * An enabled title means a checked category. A null title or category is logged and swallowed.
	 * With a null category, the title's enabled state has already been changed before the
	 * exception.
	 */
	public static void setCategoryTitleEnable(TextView categoryTitle, BestCategory category, boolean enable) {
		try {
			categoryTitle.setEnabled(enable);
			category.setChecked(enable);
			if (enable) {
				categoryTitle.setTypeface(categoryTitle.getTypeface(), Typeface.BOLD);
			} else {
				categoryTitle.setTypeface(Typeface.DEFAULT);
			}
		} catch (NullPointerException e) {
			Log.e(e);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onSelected(this, category);
		}
		AccessibilityHelper.update(this);
	}

	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
		if (listener != null) {
			listener.onSelected(this, category);
		}
		AccessibilityHelper.update(this);
		return false;
	}

	@Override
	public void setData(Item item) {
		if (item.data instanceof Params) {
			BestCategory category = ((Params) item.data).category;

			// Depth 0 shows the shared "total" label; depth 1 or more shows the category's own
			// name.
			mTitle.setText(category.getDepth() >= 1 ? category.getName() : mContext.getResources().getString(R.string.total));
			mTitle.setTag(category);
			mTitle.setFocusable(false);
			setCategoryTitleEnable(mTitle, category, category.isChecked());

			mTitle.setTextColor(category.isChecked() ? getCheckedColor() : getUncheckedColor());

			// accessibility 처리
			String rolePrefix = getAccessibilityDesc(R.string.acces_selected);
			// The spoken text always uses getName(), even for a depth 0 cell whose visible label
			// is "total".
			String roleSuffix = (String.format(getAccessibilityDesc(R.string.acces_s_category), category.getName()));

			String titleDesc = category.isChecked() ? (rolePrefix + " " + roleSuffix) : roleSuffix;

			itemView.setContentDescription(titleDesc);

			// With no image URLs, mImage is cleared and mImageActivated is cleared and hidden.
			if (category.getImageUrls() != null) {
				mImage.setUrl(category.getImageUrls().getNonClickImage());
				mImageActivated.setUrl(category.getImageUrls().getClickImage());
				if (category.isChecked()) {
					mImageActivated.setVisibility(View.VISIBLE);
					mImage.setVisibility(View.INVISIBLE);
				} else {
					mImageActivated.setVisibility(View.INVISIBLE);
					mImage.setVisibility(View.VISIBLE);
				}
			} else {
				mImage.setUrl(null);
				mImageActivated.setUrl(null);
				mImageActivated.setVisibility(View.INVISIBLE);
			}

			// These fields are assigned before setBorderLines runs, so anything it reads from them
			// reflects this category's count and index.
			this.category = category;
			this.listener = ((Params) item.data).listener;
			this.mHolderState = ((Params) item.data).holderState;
			this.mTotalCatCount = category.getOneDepthCategoryCount();
			this.mMyPosition = this.category.getIndex();

			setBorderLines();
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater layoutInflater, ViewGroup parent) {
			// Inflated with a null parent, so layout parameters declared on the XML root are not
			// applied.
			View itemView = layoutInflater.inflate(R.layout.common_category_grid_layout_items, null);
			return new BestCategoryItemHolder(itemView);
		}
	}

	public static class Params {
		public BestCategory category;
		public OnCategorySelected listener;
		public HolderState holderState;

		public Params(BestCategory category, OnCategorySelected listener, HolderState state) {
			this.category = category;
			this.listener = listener;
			this.holderState = state;
		}

		public void setHolderState(HolderState holderState) {
			this.holderState = holderState;
		}
	}

	/**
	 * Both callers in this class ignore the returned value.
	 */
	public interface OnCategorySelected {
		/**
		 * returns boolean that determines whether current tab can be selectable.
		 */
		boolean onSelected(BestCategoryItemHolder holder, BestCategory category);
	}

	@Override
	public void updateAccessibility(final AccessibilityHelper accessibility, Object... args) {
		String rolePrefix = getAccessibilityDesc(R.string.acces_selected);
		String roleSuffix = (String.format(getAccessibilityDesc(R.string.acces_s_category), category.getName()));

		String fullText = rolePrefix + " " + roleSuffix;

		accessibility.announceDescription(fullText);
	}
	public String getAccessibilityDesc(int resId){
		return TmonApp.getApp().getResources().getString(resId);
	}
}
