/*
 * Binds a home row that shows a title, an optional description, an optional background image, a
 * horizontally scrolling list of deals and an optional "more" button. setData casts Item.data to
 * the nested Parameters and fills the header views. It builds a DealAdapter on the first bind and
 * hands later binds' data to that same adapter. Deal taps go through dealClickListener, which acts
 * only after onItemClick has stored the containing activity and fragment; before that, taps are
 * dropped. Scrolling the deal list fades the background image by up to 40 percent.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.data.DealItem;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 스페셜 테마 딜
 */
public class TourHomeSpecialThemeDealHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
	public Context context;
	public TextView titleView;
	public TextView descView;
	public AsyncImageView backImageView;
	public TouchHandleRecyclerView dealListView;
	public View moreButton;
	public TextView moreTextView;
	/**
	 * Weak references to values copied from Parameters on every bind; viewTypeRef supplies the
	 * analytics area when a deal is clicked.
	 */
	public WeakReference viewTypeRef;
	public WeakReference adminTypeRef;
	/**
	 * Set only by onItemClick, so activityRef and fragmentRef stay null until a tap reaches this
	 * holder, and deal clicks do nothing until then.
	 */
	public WeakReference activityRef;
	public WeakReference fragmentRef;
	public WeakReference rowIndexRef;
	/**
	 * Created on the first setData and reused after that, so the scroll listener below is
	 * registered once per holder.
	 */
	public DealAdapter dealAdapter;

	public TourHomeSpecialThemeDealHolder(View view) {
		super(view);
		context = view.getContext();
		titleView = (TextView) view.findViewById(R.id.theme_banner_title);
		descView = (TextView) view.findViewById(R.id.theme_banner_desc);
		backImageView = (AsyncImageView)view.findViewById(R.id.back_img);
		moreButton = view.findViewById(R.id.btn_more);
		moreTextView = (TextView) view.findViewById(R.id.textview_more);
		dealListView = (TouchHandleRecyclerView) view.findViewById(R.id.deal_list);
		dealListView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
		// Adds an 8dp gap, converted to pixels, between deal cards.
		dealListView.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8)));
		// The deal list does not take part in nested scrolling with a parent.
		dealListView.setNestedScrollingEnabled(false);
	}

	/**
	 * Records where the row lives so that dealClickListener and moveToMore can act; it always
	 * returns false.
	 */
	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
		activityRef = new WeakReference(touchContext.containingActivity);
		fragmentRef = new WeakReference(touchContext.containingFragment);
		return false;
	}

	@Override
	public void setData(Item item) {
		// A null item or null data leaves the previous binding on screen unchanged.
		if (item == null || item.data == null) {
			return;
		}
		// Assumes the item was built with this holder's Parameters; any other type throws
		// ClassCastException.
		Parameters data = (Parameters) item.data;
		rowIndexRef = new WeakReference(data.rowIndex);
		viewTypeRef = new WeakReference(data.viewType);
		adminTypeRef = new WeakReference(data.adminType);
		
		// An empty title clears whatever text the view already holds.
		if (!TextUtils.isEmpty(data.mTitle)) {
			titleView.setText(data.mTitle);
		} else {
			titleView.setText("");
		}

		// An empty description hides the view entirely instead of leaving a blank line.
		if (!TextUtils.isEmpty(data.mDesc)) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(data.mDesc);
		} else {
			descView.setVisibility(View.GONE);
		}

		// 배경 이미지
		if (!TextUtils.isEmpty(data.mBackImg)) {
			backImageView.setVisibility(View.VISIBLE);
			backImageView.setUrl(data.mBackImg);
		} else {
			backImageView.setVisibility(View.GONE);
		}

		// A recycled holder takes the else branch and only swaps data, so the scroll listener is
		// never stacked twice.
		if (dealAdapter == null) {
			dealAdapter = new DealAdapter(data, dealClickListener);
			dealListView.setAdapter(dealAdapter);
			dealListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// The fade tracks the total horizontal offset, clamped at 500px: an offset of
					// 250 gives a fade of 0.2 and alpha 0.8, while 500 or more gives alpha 0.6.
					int scrollX = recyclerView.computeHorizontalScrollOffset();
					int backgroundAlpha = scrollX > 500 ? 500 : scrollX;
					float fadeAlpha = ((float)backgroundAlpha / 500) * 40 / 100;
					// 페이드 아웃 최대 40%
					float alpha = 1 - fadeAlpha;
					backImageView.setAlpha(alpha);
				}
			});
		} else {
			dealAdapter.setData(data, dealClickListener);
		}

		// 더보기 버튼
		if (data.mMore != null) {
			if (!TextUtils.isEmpty(data.mMore.desc)) {
				moreTextView.setText(data.mMore.desc);
			} else {
				moreTextView.setText(R.string.tour_home_show_all);
			}
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setOnClickListener(v -> moveToMore(item, v));
		} else {
			moreButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Navigates only once onItemClick has set fragmentRef; only the reference object is checked,
	 * not the fragment it holds. Failures are printed and swallowed.
	 */
	private void moveToMore(Item item, View view) {
		Parameters data = (Parameters) item.data;
		if (fragmentRef != null && data != null && data.mMore != null) {
			try {
				MoverUtil.moveByBanner(context, data.mMore);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Row data built by the caller; mDeals may be null, in which case the adapter shows no cards.
	 */
	public static class Parameters {
		public String mTitle;
		public String mDesc;
		public String mBackImg;
		public ArrayList<DealItem> mDeals;
		public TourHomeBanner mMore;
		public int rowIndex;
		public String viewType;
		public String adminType;

		public Parameters(String title, String desc, String backImg, ArrayList<DealItem> deals, TourHomeBanner more, int rowIndex, String viewType, String adminType) {
			mTitle = title;
			mDesc = desc;
			mBackImg = backImg;
			mDeals = deals;
			mMore = more;
			this.rowIndex = rowIndex;
			this.viewType = viewType;
			this.adminType = adminType;
		}
	}

	/**
	 * Reads the DealItem that DealAdapter stored as the tapped card's tag. It returns silently if
	 * no tap has been recorded, if the activity or fragment has been collected, or if the tag is
	 * missing.
	 */
	public View.OnClickListener dealClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DealItem data = (DealItem)v.getTag();
			// activityRef, fragmentRef 예외처리
			if (activityRef == null || fragmentRef == null) return;
			Activity activity = (Activity)activityRef.get();
			if (activity == null) return;
			Fragment fragment = (Fragment)fragmentRef.get();
			if (fragment == null) return;
			if (data == null) return;
			try {
				// The main deal number becomes text, and a blank value is replaced by "0".
				String mid = TmonStringUtils.defaultIfBlank(String.valueOf(data.getMainDealNo()), "0");
				// Sends a deal click event whose area is the row's view type (blank if none) and
				// whose order is the deal's list_index.
				TmonAnalystEventObject trackingObj = new TmonAnalystEventObject().setEvent("click")
						.setEventType("deal").addEventDimension("main_deal_srl", mid)
						.setArea(TmonStringUtils.defaultIfBlank((String)viewTypeRef.get(), ""))
						.setOrd(data.list_index);
				TmonAnalystHelper.tracking(trackingObj);

				// Opens the deal with referral data taken from the fragment's sales log; the deal
				// area is always "search_recommend".
				Mover.Builder builder = new Mover.Builder(activity);
				builder.setDailyDeal(data)
						.setRefMessage(SalesLog.getRefMessage(fragment))
						.setDealPan(SalesLog.getDealPan(fragment))
						.setDealArea(SalesLog.getDealArea(fragment, "search_recommend"))
						.setLinkOrder(data.list_index)
						.setRcCode(data.getRcCode())
						.build()
						.move(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Holds the row's Parameters and the shared click listener; setData replaces both and redraws
	 * every card.
	 */
	public static final class DealAdapter extends RecyclerView.Adapter<ThemeDealRowHolder> {
		public Parameters parameters;
		public View.OnClickListener clickListener;

		public DealAdapter(Parameters data, View.OnClickListener listener) {
			parameters = data;
			clickListener = listener;
		}

		public void setData(Parameters data, View.OnClickListener listener) {
			parameters = data;
			clickListener = listener;
			notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(@NonNull ThemeDealRowHolder holder, int position) {
			// Wraps each deal in a SubItem of kind NONE for the row holder, and tags the card view
			// with the same DealItem so the click listener can recover it.
			SubItem subItem = new SubItem(SubItemKinds.ID.NONE, parameters.mDeals.get(position));
			holder.setData(subItem);
			holder.itemView.setTag(parameters.mDeals.get(position));
			holder.itemView.setOnClickListener(clickListener);
		}

		@NonNull
		@Override
		public ThemeDealRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return ThemeDealRowHolder.newInstance(parent);
		}

		@Override
		public int getItemCount() {
			// Returns zero when parameters or the deal list is null, so onBindViewHolder is never
			// asked to index a missing list.
			return parameters != null && parameters.mDeals != null ? parameters.mDeals.size() : 0;
		}
	}

	/**
	 * Inflates the special theme layout and wraps it in a new holder.
	 */
	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_home_special_theme_deal_layout, parent, false);
			return new TourHomeSpecialThemeDealHolder(view);
		}
	}
}
