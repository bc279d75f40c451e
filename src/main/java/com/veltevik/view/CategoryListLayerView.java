/*
 * Shows a category's child categories as a two-column grid and opens the matching category screen
 * when a cell is tapped. A caller sets the alias through setCategoryAlias. That loads the category
 * set from DataCenter, picks the child with that alias and rebuilds the adapter, in that order,
 * because each step reads the field the step before it wrote. The adapter pads its count to an
 * even number so the last row is full, and the padded cells show blank. A tap looks the item's
 * serial up in the shared category set and passes the intent to one of two launch methods.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.category.local.activity.LocalActivity;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryManager;
import com.veltevik.type.CategorySet;
import com.veltevik.util.AccessibilityHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryListLayerView extends LinearLayout {
	public Context context;
	public LayoutInflater inflater;
	public GridView gridView;

	public final String logTag = "CategoryListView";

	public CategoryAdapter adapter;
	public Category category;
	public CategorySet categorySet;

	public String alias;
	/**
	 * Key of the last adapter setup, kept only when a non-blank value is passed; isAdapterSet
	 * compares against it.
	 */
	public String adapterAlias;
	/** The sub category the screen shows; its cell is shown selected. */
	public int subCategorySrl;

	public CategoryListLayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public CategoryListLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public CategoryListLayerView(Context context) {
		super(context);

		init(context);
	}

	public final void init(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		// Inflates the layout into this view itself, so the grid is found among this view's own
		// children.
		inflater.inflate(R.layout.category_list_layer, this);
		gridView = (GridView)findViewById(R.id.category_list_layer_area);
	}

	public final void loadCategory() {
		try {
			// Needs both a loaded set and a non-empty alias; otherwise category keeps its previous
			// value, and setupAdapter shows those children or an empty grid.
			if (categorySet != null && TmonStringUtils.isNoneEmpty(alias)) {
				category = categorySet.getChildCategoryByAlias(alias);
			}
		} catch (Exception e) {
			Log.e(e);
		}
	}

	public void setSubCategorySrl(int subCategorySrl) {
		this.subCategorySrl = subCategorySrl;
	}

	public final void loadCategorySet() {
		categorySet = (CategorySet)DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
	}

	public final void setupAdapter() {
		List<Object> list = new ArrayList<Object>();
		CategoryItem item;

		// A null or empty child list gives an empty adapter, so getCount returns zero.
		if (category != null && category.children != null && category.children.size() > 0) {
			for (Category category : category.children) {
				// Children with the alias local get no cell.
				if ("local".equals(category.getAlias())) {
					continue;
				}

				item = new CategoryItem();
				item.serial = category.getSrl();
				item.alias = category.getAlias();
				item.name = category.getName();
				item.imgUrl = category.getIcon();
				item.newFlag = category.isNew();

				list.add(item);
			}
		}

		// Each call builds a new adapter that replaces the old one, so the grid follows the
		// current category.
		adapter = new CategoryAdapter(context, R.layout.category_list_layer_item, list, inflater);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Padded cells return null from getItem, so tapping them does nothing.
				CategoryItem item = (CategoryItem)parent.getAdapter().getItem(position);
				if (item != null) {
					// The tapped category is looked up by serial in the whole set rather than
					// taken from the item, and getTargetCategoryActivity picks the screen class
					// from it.
					Category category = categorySet.getCategoryBySerial(item.getSerial());
					Intent intent = new Intent();
					intent.setClass(context, CategoryManager.getTargetCategoryActivity(category, intent));
					// CLEAR_TOP reuses an existing instance of the target screen in the back stack
					// and closes the screens above it.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					if ("local".equals(category.getAlias())){
						startNearCategoryActivity(category, intent);
					} else {
						startCategoryActivity(category, intent);
					}
				}
			}
		});

	}

	public final void startCategoryActivity(Category c, Intent intent) {
		Bundle b = new Bundle();
		// CATEGORY carries this view's parent alias and SUB_CATEGORY the tapped child's alias, so
		// the target screen gets both levels.
		b.putString("com.veltevik.CATEGORY", alias);
		b.putString("com.veltevik.SUB_CATEGORY", c.alias);
		b.putString("com.veltevik.CATEGORY_MOBILE_TEXT", c.name);

		intent.putExtra("alias", alias);
		intent.putExtra("args", b);
		intent.putExtra("serial", c.srl);

		context.startActivity(intent);

		// In the web local UI mode, a LocalActivity host finishes without animation once the next
		// screen has started.
		if (Tmon.UI_TYPE_LOCAL != null && !TextUtils.isEmpty(Tmon.UI_TYPE_LOCAL) && Tmon.UI_TYPE_LOCAL.equals("web")){
			if(context instanceof LocalActivity) {
				((LocalActivity) context).finishWithNoAnim();
			}
		}
	}

	public final void startNearCategoryActivity(Category c, Intent intent) {
		Bundle b = new Bundle();
		// Here the tapped category is itself the main category, sent with the fixed sub category
		// near and serial 0 in place of a child serial.
		b.putString("com.veltevik.CATEGORY", c.alias);
		b.putString("com.veltevik.SUB_CATEGORY", "near");
		b.putString("com.veltevik.CATEGORY_MOBILE_TEXT", c.name);

		intent.putExtra("alias", c.alias);
		intent.putExtra("serial", 0);
		intent.putExtra("args", b);

		// In the web local UI mode, LocalActivity's helper starts the screen; otherwise the
		// context starts it directly.
		if (Tmon.UI_TYPE_LOCAL != null && !TextUtils.isEmpty(Tmon.UI_TYPE_LOCAL) && Tmon.UI_TYPE_LOCAL.equals("web")){
			LocalActivity.startLocalMainActivityWithFinishAnim(context, intent);
		} else {
			context.startActivity(intent);
		}
	}

	public void setCategoryAlias(String alias, String adapterAlias) {
		try {
			// A blank adapter alias leaves the stored one unchanged, and an empty alias skips all
			// loading, so the grid keeps its current content.
			if (TmonStringUtils.isNotBlank(adapterAlias)) {
				this.adapterAlias = adapterAlias;
			}

			if (TmonStringUtils.isNotEmpty(alias)) {
				this.alias = alias;

				loadCategorySet();
				loadCategory();
				setupAdapter();
			}
		} catch (Exception e) {
			// A failure during loading is reported to Crashlytics, and the fields keep whatever
			// the steps before the failure set.
			TmonCrashlytics.logException(e);
		}
	}

	public boolean isAdapterSet(String adapterAlias) {
		// True only when an adapter exists and was last set up with the same non-null adapter
		// alias, which lets callers skip a rebuild.
		return adapterAlias != null && adapterAlias.equals(this.adapterAlias) && adapter != null;
	}

	/**
	 * Flat data for one grid cell, copied from a child category.
	 */
	public class CategoryItem {
		public long serial;
		public String name;
		public String alias;
		public String imgUrl;
		public boolean newFlag;

		public String getAlias() {
			return alias;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public String getName() {
			return name;
		}

		public long getSerial() {
			return serial;
		}

		public boolean isNew() {
			return newFlag;
		}
	}

	public class CategoryAdapter extends ArrayAdapter<Object> implements AccessibilityHelper.AccessibilitySupport {
		public LayoutInflater inflater;

		public CategoryAdapter(Context context, int textViewResourceId, List<Object> objects, LayoutInflater inflater) {
			super(context, textViewResourceId, objects);

			this.inflater = inflater;
		}

		// 두 열 그리드를 채우도록 개수를 짝수로 맞춘다
		@Override
		public int getCount() {
			// Example: 5 real items give mod 1 and a count of 6; 4 items stay at 4; 0 stays at 0.
			int size = super.getCount();
			int newSize = size;
			int mod = size % 2;

			if (mod > 0) {
				newSize = size + (2 - mod);
			}

			return newSize;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the real data are the padding cells and return null.
			if (super.getCount() <= position) {
				return null;
			} else {
				return super.getItem(position);
			}
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			CategoryItem item = (CategoryItem)getItem(position);
			CategoryViewHolder holder;

			// A new view gets a holder that stores itself as the view's tag, and a recycled view
			// reuses that holder.
			if (view == null) {
				view = inflater.inflate(R.layout.category_list_layer_item, null);
				holder = new CategoryViewHolder(view);
			} else {
				holder = (CategoryViewHolder)view.getTag();
			}

			holder.setTag(item);
			// Marks as selected the cell whose serial equals subCategorySrl; padding cells are
			// never selected.
			view.setSelected(item != null && item.getSerial() == subCategorySrl);

			if (item != null) {
				// Padding cells skip the accessibility update.
				AccessibilityHelper.update(this, holder, item.getName());
			}

			return view;
		}

		public class CategoryViewHolder {
			public TextView titleView;
			public ImageView newBadge;
			public AsyncImageView iconView;

			public CategoryViewHolder(View view) {
				titleView = (TextView)view.findViewById(R.id.category_list_layer_text);
				newBadge = (ImageView)view.findViewById(R.id.category_list_layer_img_new);
				iconView = (AsyncImageView)view.findViewById(R.id.category_menu_icon);

				view.setTag(this);
			}

			public void setTag(CategoryItem item) {
				// A null item blanks the cell: the icon becomes INVISIBLE so it still takes up its
				// space, while the badge becomes GONE.
				if (item == null) {
					titleView.setText("");
					iconView.setVisibility(View.INVISIBLE);
					newBadge.setVisibility(View.GONE);
				} else {
					titleView.setText(item.getName());
					iconView.setVisibility(View.VISIBLE);
					iconView.setUrl(item.getImgUrl());
					newBadge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
				}
			}
		}

		@Override
		public void updateAccessibility(AccessibilityHelper helper, Object... objects) {
			// Expects the holder at index 0 and the category name at index 1, the order in which
			// getView passes them to AccessibilityHelper.update; anything shorter, or a name that
			// is not a String, is ignored.
			if (ListUtils.size(objects) > 1) {
				if (objects[1] instanceof String) {
					String category = (String)objects[1];
					CategoryViewHolder holder = (CategoryViewHolder)objects[0];

					helper.setCategoryContentDesc(holder.titleView, category);
				}
			}
		}
	}
}
