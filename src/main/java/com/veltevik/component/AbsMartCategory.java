/*
 * Shows one mart category as a header (title, alias-chosen icon, arrow) above a grid of its
 * subcategories. The constructor stores the category, inflates the layout and binds a
 * CategoryAdapter over the category's children, whose first child starts checked. Header clicks go
 * to onHeaderClickCategory and, only when expansion is enabled, toggle the grid between visible
 * and gone. Grid clicks on real cells go to onClickCategory with the child's parent_alias filled
 * in. Subclasses supply both callbacks and may override the id and layout getters that every view
 * lookup goes through.
 */
package com.veltevik.component;

import com.veltevik.view.ExpandableHeightGridView;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.type.Category;
import com.veltevik.util.Log;

import java.util.List;

public abstract class AbsMartCategory  extends FrameLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	public AbsMartCategory(Context context, Category category) {
		super(context);
		// The category must be set before initViews, which binds the adapter to
		// getCategory().children; a null category or children list fails there.
		this.category = category;
		initViews();
		
		setTitle(getCategoryName());
		// Aliases other than these three keep the layout's default icon.
		if("mart_life".equals(category.alias)) {
			setHeaderIcon(R.drawable.mart_cate_icon01_v36);	
		} 
		else if("mart_food".equals(category.alias)) {
			setHeaderIcon(R.drawable.mart_cate_icon02_v36);	
		} 
		else if("mart_baby".equals(category.alias)) {
			setHeaderIcon(R.drawable.mart_cate_icon03_v36);	
		}
		// The arrow only mirrors the expanded state; with its clicks off, the header's own click
		// listener does the toggling.
		getArrowButton().setClickable(false);
		if(Log.DEBUG) {
			Log.i("[AbsMartCategory] " + getCategoryName() +", "+ getCategorySerial() + " :::: " + getTitle());
		}
	}

	/**
	 * Changed only through setExpandable, which also updates the grid and the arrow.
	 */
	protected boolean				isExpanded = false;
	private CategoryAdapter adapter;
	/**
	 * Off by default, so header clicks only report the category until setExpandEnable(true) is
	 * called.
	 */
	private boolean								expandEnabled = false;
	


	public void setCheckedChild(int serial) { 
		if(adapter!=null) 
			adapter.setCheckedItem(serial);
	}
	
	public void disableCheck() { 
		if(adapter!=null) 
			adapter.clearChecked();
	}

	@DrawableRes
	public void setHeaderIcon(int resId) {
		getTitleIconView().setBackgroundResource(resId);	
	}
	public void setHeaderIconVisible(int visibility) { 
		getTitleIconView().setVisibility(visibility);
	}
	
	/**
	 * Replaces the stored category and builds a fresh adapter, so earlier checked states are
	 * dropped and the first child is checked again.
	 */
	public void setExpandCategory(Category expandCategory) {
		this.category = expandCategory;
		List<Category> classes = expandCategory.children;
		adapter = new CategoryAdapter(classes);
		getExpandableChildView().setAdapter(adapter);
	}
	public void setDisableCheck() {
		
		if(adapter!=null) 
			adapter.clearChecked();
	}
	@DrawableRes
	public void setArrowDrawableResId(int resId) {
		getArrowButton().setButtonDrawable(resId);
	}
	protected CheckBox getArrowButton() { 
		return (CheckBox) findViewById(R.id.headerArrow);	
	}
	public void setExpandEnable(boolean is) {
		expandEnabled = is; 
	}
	
	public boolean isExpandEnable() { 
		return expandEnabled; 
	}
	
	public ViewGroup getHeaderView() {
		return (ViewGroup) findViewById(getHeaderLayoutId()); 
	}
	protected int getHeaderLayoutId() {
		return R.id.headerLayout;	
	}

	private View createContentView() {
		return LayoutInflater.from(getContext()).inflate(getContentLayoutId(), null);
	}
	protected int getContentLayoutId() {
		return R.layout.mart_categories_view;
	}

	protected int getTitleViewId() {
		return R.id.headerTitle;	
	}
	protected int getExpandableChildViewId() {
		return R.id.categoryGridView;
	}
	
	protected int getTitleIconViewId() {
		return R.id.headerIcon;
	}
	protected ImageView getTitleIconView() { 
		return (ImageView) findViewById(getTitleIconViewId());
	}
	
	protected TextView getTitleView() {
		return (TextView)findViewById(getTitleViewId()); 
	} 
	
	public ExpandableHeightGridView getExpandableChildView() {
		return (ExpandableHeightGridView) findViewById(getExpandableChildViewId());
	} 

	private Category category;  
	private void initViews() {
		addView(createContentView());

		getExpandableChildView().setOnItemClickListener(this);
		// Lets the grid measure all its rows instead of scrolling inside its parent.
		getExpandableChildView().setExpanded(true);
	    
		getHeaderView().setOnClickListener(this);
	    setExpandCategory(getCategory());
	}




	protected void setTitle(String title) {
		getTitleView().setText(title);
	}
	protected String getTitle() {
		return getTitleView().getText().toString();
	}
	
	
	public Category getCategory() {
		return category;
	}
	protected String getCategoryName() {
		return getCategory().name;
	}
	protected int getCategorySerial() { 
		return getCategory().srl;
	}
	
	protected int getExpandableChildViewSelector() { 
		return R.drawable.category_second_border;			
	}
	
	public boolean isExpanded() {
		return isExpanded;
	}

	/**
	 * Applies the state even when it is unchanged, so the call also resyncs the grid and the
	 * arrow.
	 */
	public void setExpandable(boolean expand) {
		isExpanded = expand; 
		if(isExpanded()) {
			onExpand();
		} else {
			onCollapse();
		}
	}
	protected void onExpand() {
		getExpandableChildView().setVisibility(View.VISIBLE);
		getArrowButton().setChecked(true);
	}
	protected void onCollapse() {
		getExpandableChildView().setVisibility(View.GONE);
		getArrowButton().setChecked(false);
	}

	
	
	class CategoryAdapter extends BaseAdapter {
		List<Category> items;
		SparseBooleanArray checkedStates;
		
		CategoryAdapter(List<Category> items) {
			this.items = items;
			checkedStates = new SparseBooleanArray();
			// Only position 0 starts checked; an empty list stores nothing, and
			// SparseBooleanArray.get then returns false.
			for(int i=0; i<items.size(); i++) checkedStates.put(i, (i==0));
		}

		public void clearChecked() {
			// Keys are 0 to n-1, so looping over the array size covers every stored position.
			for(int i=0; i<checkedStates.size(); i++) checkedStates.put(i, false);
		}

		@Override
		public int getCount() {
			int sizeOfItems = items.size();
			int numColumns = getExpandableChildView().getNumColumns();
			// Pads the count up to whole rows: 7 items in 3 columns give 7 % 3 = 1, so 7 + (3 - 1)
			// = 9 cells, the last two empty.
			return sizeOfItems % numColumns != 0 ? sizeOfItems + (numColumns - sizeOfItems % numColumns) : sizeOfItems;
		}

		@Override
		public Object getItem(int position) {
			// Padding cells past the real items yield null here and -1 from getItemId.
			return items.size() <= position ? null :items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return items.size() <= position ? -1 : items.get(position).srl;
		}

		public void setCheckedItem(int serial) { 
			if(Log.DEBUG)
				Log.d("[setCheckedItem] ============>>>> " + serial);

			for(int i=0 ; i<items.size(); i++) {
				// A serial of 0 leaves every checked state as it was, but the grid is still
				// refreshed.
				if(serial==0) break;
				
				Category category = items.get(i);
				if(serial == category.srl) {
					if(Log.DEBUG)
					Log.w(i + " [setCheckedItem] "  + category);
					// Each child whose srl equals serial is checked and every other is unchecked,
					// so a serial that matches none clears them all.
					checkedStates.put(i, true);
				} else {
					checkedStates.put(i, false);
				}
			}
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if(convertView==null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.category_grid_menu_item, null);
				
				// The base class returns a drawable id here, so the underline branch below runs
				// only when a subclass returns -1.
				if(getExpandableChildViewSelector()!=-1) {
					convertView.setBackgroundResource(getExpandableChildViewSelector());
					convertView.findViewById(R.id.underline).setVisibility(View.GONE);
				} else {
					// Example with 9 cells in 3 columns: cells at positions 6 to 8 hide their
					// underline.
					convertView.findViewById(R.id.underline).setVisibility(isInLastRow(position) ? View.GONE : View.VISIBLE);
					convertView.setBackgroundColor(Color.WHITE);
				}
				holder.label = (TextView) convertView.findViewById(R.id.btn_category);
				holder.label.setSingleLine(true);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			Category cate = (Category) getItem(position);
			
			// Padding cells have no stored state, so they read as unchecked and get the fixed dark
			// text colour.
			holder.label.setSelected(checkedStates.get(position));
			
			if(cate != null) {
				holder.label.setText(cate.name);
			} else {
				holder.label.setText("");
			}
			
			if(checkedStates.get(position)) {
				holder.label.setTextColor(getContext().getResources().getColor(R.color.mart_deal_dc_desc_color));
			} else {
				holder.label.setTextColor(Color.parseColor("#33393f"));
			}
			return convertView;
		}
		
		private boolean isInLastRow(int position) {
			int count = getCount();
			int numColumns = getExpandableChildView().getNumColumns();
			int rowSize = count / numColumns;
			// With the padded count the remainder is 0, so the last row starts at (count /
			// numColumns - 1) * numColumns; 9 cells in 3 columns give 6.
			int lastRow = count % numColumns == 0 ? rowSize - 1 : rowSize;

			return (lastRow * numColumns) <= position;
		}

		class ViewHolder {
			TextView label;
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks on padding cells past the last child do nothing.
		if(getCategory().children.size() > position) {
			int cIdx = position;
			Category subCategory = getCategory().children.get(cIdx);
			// The child gets its parent's alias before the subclass sees it.
			subCategory.parent_alias = getCategory().alias;
			onClickCategory(subCategory);
		}
	}

	@Override
	public void onClick(View v) {
		// The header click is reported first, whether or not expansion is enabled.
		onHeaderClickCategory(getCategory());
		if(isExpandEnable())
			setExpandable(!isExpanded());
	}
	
	protected abstract void onClickCategory(Category category); 
	protected abstract void onHeaderClickCategory(Category category);

}
