/*
 * Row showing a title and a horizontally scrolling list of deals bought within a category. The
 * constructor wires a TouchHandleRecyclerView with side spacing, a horizontal LinearLayoutManager
 * and one BoughtByCateAdapter, and links the list to the home fragment's pager. setData formats
 * the title from a string resource and hands the deals to that same adapter, so the adapter is
 * reused across binds.
 */
package com.veltevik.adapter.home.today.holderset;

import android.content.Context;
import android.graphics.Rect;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.BoughtByCateAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.BoughtByCategoryList;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.view.TouchHandleRecyclerView;

public class BoughtByCategoryHolder extends ItemViewHolder {

	/**
	 * The itemView's context. The constructor casts it to FragmentActivity, so the holder must be
	 * inflated inside one.
	 */
	private Context context;
	private TextView titleView;
	private TouchHandleRecyclerView listView;
	private BoughtByCateAdapter adapter;

	public BoughtByCategoryHolder(View itemView) {
		super(itemView);
		context = itemView.getContext();
		titleView = (TextView) itemView.findViewById(R.id.tv_title);
		listView = (TouchHandleRecyclerView) itemView.findViewById(R.id.list_bought_by_cate);
		listView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Puts 4.5dp on the left and right of every item, so neighbouring items sit 9dp
				// apart, with no vertical offset.
				outRect.set(DIPManager.dp2px(4.5f), 0, DIPManager.dp2px(4.5f), 0);
			}
		});

		// Requires a TodayHomeListFragment registered under the HOME menu alias tag. The result is
		// used on the next line without a null check.
		final TodayHomeListFragment fragment = ((TodayHomeListFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(TmonMenuType.HOME.getAlias()));
		listView.setParentView(fragment.getPager());
		// The layout manager and adapter are created once here; setData only swaps the adapter's
		// deals.
		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		listView.setLayoutManager(manager);
		adapter = new BoughtByCateAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	public void setData(Item item) {
		// A null list leaves both the title and the adapter's previous deals in place.
		BoughtByCategoryList list = (BoughtByCategoryList) item.data;
		if (list != null) {
			String title = context.getString(R.string.bought_by_cate_title);
			// The resource string is a format pattern. The list title is substituted into it, and
			// the result is parsed as HTML so any markup renders.
			titleView.setText(Html.fromHtml(String.format(title, list.getTitle())));
			adapter.setDeals(list.getBoughtByCategoryList());
		}
	}

	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View itemView = inflater.inflate(R.layout.home_bought_by_category, parent, false);
			return new BoughtByCategoryHolder(itemView);
		}
	}
}
