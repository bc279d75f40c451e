/*
 * Stacks one AbsMartCategory section vertically for each child of the given category that has
 * children of its own, skipping leaf children. Each section forwards its grid and header clicks to
 * the OnMartCategoryClickListener. Expansion enabling and header icon visibility are copied into
 * sections only as they are built, so they must be set before setCategory. The two-argument
 * constructor builds at once, with expansion off and icons visible.
 */
package com.veltevik.component;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;

import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.util.Log;

public class MartCategoryLayout extends LinearLayout {

	private OnMartCategoryClickListener listener;
	private SparseBooleanArray expandStates = new SparseBooleanArray();
	private Category category;
	private boolean expandEnabled;
	private int headerIconVisibility = View.VISIBLE;

	public MartCategoryLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.category_menu_border);
	}

	public MartCategoryLayout(Context context, Category category) {
		this(context);
		setCategory(category);
	}

	public void setCategory(Category category) {
		this.category = category;
		// Appends new sections without removing existing ones.
		buildCategoryViews();
	}


	public void setHeaderIconVisibie(int visibility) { 
		headerIconVisibility = visibility;
	}
	
	public void setExpandEnable(boolean is) {
		expandEnabled = is; 
	}
	
	public void setChildExpandAll() { 
		for(int i=0; i<getChildCount(); i++) {
			setChildExpandAt(i, true);
		}
	}
	public void setChildCollapseAll() { 
		for(int i=0; i<getChildCount(); i++) {
			setChildExpandAt(i, false);
		}
	}
	
	/**
	 * Positions at or past the child count throw. Every child is cast to AbsMartCategory.
	 */
	public void setChildExpandAt(int position, boolean expand) {
		if(position>=getChildCount()) 
			throw new ArrayIndexOutOfBoundsException();
		((AbsMartCategory)getChildAt(position)).setExpandable(expand);
	}
	
	public void setChildExpandAt(String alias, boolean expand) {
		if(Log.DEBUG)
			Log.d("[setChildExpandAt] Alias: " + alias);
		// Every section whose alias matches is changed, not only the first.
		for(int i=0 ; i<getChildCount(); i++) {
			AbsMartCategory child = (AbsMartCategory)getChildAt(i);
			if(child.getCategory().alias.equals(alias)) {
				child.setExpandable(expand);
			}
		}
	}
	
	private void buildCategoryViews() {
		int position = 0;
		for (Category child : this.category.children) {
			if (!child.hasChildren())
				continue;
			// Every stored state is false, and missing keys also read as false, so each section
			// starts collapsed.
			expandStates.put(position, false);
			addCategoryView(child);
			position++; 
		}
	}

	private void addCategoryView(final Category category) {

		AbsMartCategory absCate = new AbsMartCategory(getContext(), category) {
			@Override
			public void onClickCategory(Category category) {
				if (listener != null) {
					listener.onMartCategoryClick(category);
				}
			}

			@Override
			public void onHeaderClickCategory(Category category) { 
				if (listener != null) {
					listener.onMartHeaderClick(category);
				} 
			}
		};
		
		// Clears the first-child check the section's adapter sets by default.
		absCate.disableCheck();
		absCate.setExpandable(expandStates.get(getChildCount()));
		absCate.setExpandEnable(expandEnabled);
		absCate.setHeaderIconVisible(headerIconVisibility);
		
		// With the header icon hidden, the arrow gets a different drawable.
		if(headerIconVisibility!=View.VISIBLE) { 
			absCate.setArrowDrawableResId(R.drawable.menu_up_down_arrow);
		}
		if(Log.DEBUG) {
			Log.d("[createCategoryView] "+ category.name +", " + category.srl);
		}
		addView(absCate);
 
	}

	public void setOnMartCategoryCilckListener(OnMartCategoryClickListener listener) {
		this.listener = listener;
	}


	public interface OnMartCategoryClickListener {
		public void onMartCategoryClick(Category category);
		public void onMartHeaderClick(Category headerCategory);
	}
}
