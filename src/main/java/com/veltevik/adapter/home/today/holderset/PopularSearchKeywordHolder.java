/*
 * Shows popular search keywords as swipeable pages, and each page lists its keywords either as a
 * ranked vertical list or as a two-column grid. setData hands the pages to KeywordPagerAdapter,
 * which builds each page's RecyclerView with a KeywordAdapter2; its KeywordViewHolder rows start a
 * keyword search when tapped. The holder remembers the last bound item: a rebind with an equal
 * item keeps the current page, while a different item jumps to the focused page. Page selection,
 * the starting page and each keyword tap are reported for tracking.
 */
package com.veltevik.adapter.home.today.holderset;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.HomePopularSearchKeyword;
import com.veltevik.type.PopularSearchKeyword;
import com.veltevik.type.PopularSearchKeywordItem;
import com.veltevik.type.PopularSearchKeywordTitle;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.TouchHandlerViewPager;
import com.veltevik.widget.PageControl;

import java.util.ArrayList;
import java.util.List;

public class PopularSearchKeywordHolder extends ItemViewHolder
{

	private TouchHandlerViewPager viewPager;
	private PageControl pageControl;
	private KeywordPagerAdapter pagerAdapter;
	private TextView updateText;

	/**
	 * The item view's context; the inner classes use it for layout managers, inflaters and
	 * navigation.
	 */
	private Context context;
	/**
	 * The item last passed to setData, compared with equals to decide whether the page position is
	 * reset.
	 */
	private Object lastItem;

	/**
	 * These two codes are the ones matched by case 1 and case 2 in KeywordViewHolder.
	 */
	private final int listViewType = 1;
	private final int gridViewType = 2;

	/**
	 * Page type names from the data, compared ignoring case in instantiateView.
	 */
	private final String normalTypeName = "NORMAL";
	private final String gridTypeName = "GRID";

	public PopularSearchKeywordHolder(View itemView)
	{
		super(itemView);
		context = itemView.getContext();

		viewPager = (TouchHandlerViewPager) itemView.findViewById(R.id.search_keyword_viewpager);
		updateText = (TextView) itemView.findViewById(R.id.search_keyword_update_text);
		pageControl = (PageControl) itemView.findViewById(R.id.search_keyword_indicator);

		pagerAdapter = new KeywordPagerAdapter(new ArrayList<PopularSearchKeyword>());
		// On each page change, the indicator, the update text and the flick tracking follow the
		// selected page; a null page item leaves the text unchanged.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int i, float v, int i2)
			{

			}

			@Override
			public void onPageSelected(int i)
			{
				pageControl.setCurrent(i);
				PopularSearchKeyword item = pagerAdapter.getItem(i);
				if(item != null) {
					updateText.setText(item.getUpdateData());
					GAManager.getInstance().setEventTrackingPopularSearchKeywordFlick(item, i);
				}
			}

			@Override
			public void onPageScrollStateChanged(int i)
			{

			}
		});
		viewPager.setAdapter(pagerAdapter);

		// The item view's context is cast to a FragmentActivity. If the home fragment is found by
		// its menu alias tag, its pager is passed to this pager as the parent view.
		FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
		Fragment todayFragment = fm.findFragmentByTag(TmonMenuType.HOME.getAlias());
		if (todayFragment != null)
		{
			viewPager.setParentView(((TodayHomeListFragment) todayFragment).getPager());
		}
	}

	@Override
	public void setData(Item item)
	{
		HomePopularSearchKeyword data = (HomePopularSearchKeyword) item.data;
		List<PopularSearchKeyword> keywords = data.data;

		// The keyword list and the indicator count are refreshed on every bind.
		pagerAdapter.setKeywords(keywords);
		pageControl.setMax(keywords.size());
		// Only a new or different item resets the position. Reassigning the same adapter makes the
		// pager drop its current pages and build them again from the new list before it moves to
		// the start page.
		if (!item.equals(lastItem))
		{
			int position = getViewPagerStartPosition(keywords);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setCurrentItem(position);
			pageControl.setCurrent(position);
			updateText.setText(keywords.get(position).getUpdateData());
			GAManager.getInstance().setEventTrackingPopularSearchKeywordStart(keywords.get(position));
		}

		lastItem = item;
	}

	/**
	 * Returns the index of the first page marked for focus; for example, flags false, true, true
	 * give 1. With no marked page, or an empty list, it returns 0.
	 */
	public int getViewPagerStartPosition(List<PopularSearchKeyword> keywords)
	{
		int pos = 0;
		for (PopularSearchKeyword k : keywords)
		{
			if (k.isShouldFocus())
			{
				return pos;
			}
			pos++;
		}
		return 0;
	}

	public static class Creator implements HolderCreator
	{
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup viewGroup)
		{
			View view = inflater.inflate(R.layout.popular_search_keyword_parent_layout, viewGroup, false);
			return new PopularSearchKeywordHolder(view);
		}
	}


	/**
	 * Pager Adapter
	 */
	class KeywordPagerAdapter extends AbsSlidePagerAdapter<PopularSearchKeyword>
	{
		final int pageLayoutRes = R.layout.popular_search_keyword_recyclerview;
		final int highlightColor = Color.parseColor("#ee4e37");
		final int normalColor = Color.parseColor("#000000");

		public KeywordPagerAdapter(List<PopularSearchKeyword> items)
		{
			super(items);
		}

		public void setKeywords(List<PopularSearchKeyword> keywords)
		{
			// Replaces the page list and tells the pager to refresh.
			setItems(keywords);
			notifyDataSetChanged();
		}


		@Override
		public View instantiateView(LayoutInflater inflater, ViewGroup container, int position)
		{
			// A NORMAL page gets a vertical list, and a GRID page gets a two-column grid with 15dp
			// spacing. Any other type leaves the RecyclerView without a layout manager or adapter,
			// so the page shows only its title.
			View result = inflater.inflate(pageLayoutRes, container, false);
			TouchHandleRecyclerView listView = (TouchHandleRecyclerView) result.findViewById(R.id.search_keyword_listview);
			TextView titleTV = (TextView) result.findViewById(R.id.popular_search_keyword_title);

			PopularSearchKeyword keyword = items.get(position);
			String type = keyword.getType();
			applyTitle(titleTV, keyword.getTitleData());
			if (normalTypeName.equalsIgnoreCase(type)) {
				LinearLayoutManager llManager = new LinearLayoutManager(context);
				llManager.setOrientation(LinearLayoutManager.VERTICAL);
				listView.setLayoutManager(llManager);
				listView.setAdapter(new KeywordAdapter2(keyword.getKeywordList(), listViewType, keyword));
			} else if(gridTypeName.equalsIgnoreCase(type)) {
				listView.setLayoutManager(new GridLayoutManager(context, 2));
				listView.addItemDecoration(new ItemSpacingDecoration(DIPManager.dp2px(15.0f)));
				listView.setAdapter(new KeywordAdapter2(keyword.getKeywordList(), gridViewType, keyword));
			}
			return result;
		}

		/**
		 * Joins prefix, infix and postfix, treating null parts as empty, colors the whole text
		 * with the normal color and then lays the highlight over the prefix. For example, prefix
		 * "Top", infix " 10" and a null postfix give "Top 10" with characters 0 to 3 highlighted.
		 */
		private void applyTitle(TextView tv, PopularSearchKeywordTitle titleData) {
			String prefix = titleData.getPrefix() == null ? "" : "" + titleData.getPrefix();
			String infix = titleData.getInfix() == null ? "" : "" + titleData.getInfix();
			String postfix = titleData.getPostfix() == null ? "" : "" + titleData.getPostfix();

			String titleText = prefix + infix + postfix;
			SpannableStringBuilder sb = new SpannableStringBuilder(titleText);
			sb.setSpan(new ForegroundColorSpan(normalColor), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(!TextUtils.isEmpty(prefix)) {
				sb.setSpan(new ForegroundColorSpan(highlightColor), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			tv.setText(sb, TextView.BufferType.SPANNABLE);
		}

	}

	class KeywordAdapter2 extends RecyclerView.Adapter<KeywordViewHolder>
	{
		/**
		 * A single type for the whole adapter, fixed at construction; createHolder ignores the
		 * per-position type that RecyclerView passes in.
		 */
		int viewType;
		LayoutInflater inflater;
		final int listLayoutRes = R.layout.popular_search_keyword_listview_item;
		final int gridLayoutRes = R.layout.popular_search_keyword_gridview_item;
		List<PopularSearchKeywordItem> items;
		/**
		 * The page's keyword, handed to every row for click tracking; it stays null when only the
		 * two-argument constructor is used.
		 */
		PopularSearchKeyword parentKeyword;

		KeywordAdapter2(List<PopularSearchKeywordItem> data, int type)
		{
			items = data;
			viewType = type;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public KeywordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
		{
			return createHolder(viewGroup, i);
		}

		@Override
		public void onBindViewHolder(KeywordViewHolder keywordViewHolder, int position)
		{
			bindHolder(keywordViewHolder, position);
		}

		@Override
		public int getItemCount()
		{
			return items.size();
		}

		public KeywordViewHolder createHolder(ViewGroup viewGroup, int type) {
			int layoutResId =  (viewType == gridViewType ? gridLayoutRes : listLayoutRes);

			View view = inflater.inflate(layoutResId, viewGroup, false);

			return new KeywordViewHolder(view, viewType);
		}

		public void bindHolder(KeywordViewHolder keywordViewHolder, int position)
		{
			PopularSearchKeywordItem item = items.get(position);
			keywordViewHolder.bind(item, viewType, position);

			if(parentKeyword != null) {
				keywordViewHolder.keyword = parentKeyword;
			}
		}

		KeywordAdapter2(List<PopularSearchKeywordItem> data, int type, PopularSearchKeyword parent) {
			this(data, type);
			parentKeyword = parent;
		}

	}

	/**
	 * List rows have a rank view and grid cells do not, so rankText stays null for type 2, and
	 * bind touches it only in case 1.
	 */
	class KeywordViewHolder extends RecyclerView.ViewHolder
	{
		TextView rankText;
		TextView keywordText;
		AsyncImageView image;
		final int highlightColor = Color.parseColor("#ee4e37");
		final int normalColor = Color.parseColor("#6c7580");

		PopularSearchKeyword keyword;

		public KeywordViewHolder(View itemView, int itemType)
		{
			super(itemView);

			switch (itemType) {
				case 1:
					rankText = (TextView) itemView.findViewById(R.id.search_keyword_list_rank);
					keywordText = (TextView) itemView.findViewById(R.id.search_keyword_list_keyword_text);
					image = (AsyncImageView) itemView.findViewById(R.id.search_keyword_list_img);
					break;
				case 2:
					keywordText = (TextView) itemView.findViewById(R.id.search_keyword_grid_keyword_text);
					image = (AsyncImageView) itemView.findViewById(R.id.search_keyword_grid_img);
					break;
				default:
					break;
			}
		}

		public void bind(final PopularSearchKeywordItem item, int itemType, final int position)
		{
			switch (itemType) {
				case 1:
					// Ranks are 1-based, and the color is reset before the check because rows are
					// reused. Position 2 shows "3" in the highlight color; position 3 shows "4" in
					// the normal color.
					final int index = position + 1;
					rankText.setTextColor(normalColor);
					if (index <= 3) {
						rankText.setTextColor(highlightColor);
					}
					rankText.setText(String.valueOf(index));
					keywordText.setText(item.getKeyword());
					image.setUrl(item.getImageMain());
					break;
				case 2:
					// Grid cells show the keyword with a leading "#" and no rank.
					keywordText.setText("#" + item.getKeyword());
					image.setUrl(item.getImageMain());
					break;
				default:
					break;
			}

			// The listener is set again on each bind, so it always refers to this row's current
			// item.
			itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					String keywordData = item.getKeyword();
					try
					{

						// The keyword text becomes the launch id of a search launch; click
						// tracking runs only when the move does not throw.
						new Mover.Builder(context).setLaunchType(LaunchType.SEARCH_KEYWORD)
							.setLaunchId(keywordData)
							.build()
							.move();

						GAManager.getInstance().setEventTrackingPopularSearchKeywordClick(keyword, item);
					}
					catch (Mover.MoverException e)
					{
						TmonCrashlytics.log("Keyword: " + keywordData + " error:" + e.toString());

						if (Log.DEBUG)
							Log.e(e.toString());
					}

				}
			});
		}
	}

	/**
	 * With two spans, even adapter positions fall in the left column, so their right offset
	 * becomes the gap between columns. Odd positions get no offset, and so does an unknown
	 * position of -1, because -1 % 2 is -1.
	 */
	class ItemSpacingDecoration extends RecyclerView.ItemDecoration
	{
		int spacing;

		public ItemSpacingDecoration(int spacing)
		{
			this.spacing = spacing;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
		{
			// This is the adapter position, not the index among attached children. Even positions
			// (0, 2, ...) get right spacing of 15dp converted to px.
			int childPosition = parent.getChildAdapterPosition(view);
			if (childPosition % 2 == 0)
			{
				outRect.right = spacing;
			}
		}
	}

}
