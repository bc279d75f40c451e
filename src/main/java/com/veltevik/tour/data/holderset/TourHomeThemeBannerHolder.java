/*
 * Binds a home row made of a title header, an optional description, a horizontally scrolling strip
 * of image banners and an optional "more" button. Each bind copies the row index, view type and
 * admin type into weak references. bannerClickListener uses those values to build an analytics
 * area. BannerAdapter is created once per holder and reused, and it tags each banner view with its
 * TourHomeBanner so one shared listener can tell which banner was tapped. Banner clicks and the
 * more button do nothing until onItemClick has stored the containing fragment.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 테마 배너 홀더셋
 */
public class TourHomeThemeBannerHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
	public Context context;
	public TextView titleView;
	public TextView descView;
	public View titleLayout;
	public TouchHandleRecyclerView bannerListView;
	public View moreButton;
	public TextView moreTextView;
	/**
	 * Set only in onItemClick; it stays null until a tap reaches this holder, and banner clicks
	 * are ignored until then.
	 */
	public WeakReference fragmentRef;
	/**
	 * These three references are read together by bannerClickListener to form the "area_row"
	 * string for banner tracking.
	 */
	public WeakReference rowIndexRef;
	public WeakReference viewTypeRef;
	public WeakReference adminTypeRef;
	public BannerAdapter bannerAdapter;

	public TourHomeThemeBannerHolder(View view) {
		super(view);
		context = view.getContext();
		titleView = (TextView) view.findViewById(R.id.theme_banner_title);
		descView = (TextView) view.findViewById(R.id.theme_banner_desc);
		moreButton = view.findViewById(R.id.btn_more);
		titleLayout = view.findViewById(R.id.title_layout);
		moreTextView = (TextView) view.findViewById(R.id.textview_more);
		bannerListView = (TouchHandleRecyclerView) view.findViewById(R.id.deal_list);
		// Banners scroll horizontally, with an 8dp pixel gap between items; nested scrolling is
		// disabled.
		bannerListView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
		bannerListView.addItemDecoration(new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8)));
		bannerListView.setNestedScrollingEnabled(false);
	}

	/**
	 * Stores only the fragment, which is all that moveToMore and bannerClickListener check; it
	 * always returns false.
	 */
	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
		fragmentRef = new WeakReference(touchContext.containingFragment);
		return false;
	}

	@Override
	public void setData(Item item) {
		// A null item or null data leaves whatever was bound before.
		if (item == null || item.data == null) {
			return;
		}
		Parameters data = (Parameters) item.data;
		rowIndexRef = new WeakReference(data.rowIndex);
		viewTypeRef = new WeakReference(data.viewType);
		adminTypeRef = new WeakReference(data.adminType);
		titleView.setText(data.mTitle);

		if (!TextUtils.isEmpty(data.mDesc)) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(data.mDesc);
		} else {
			descView.setVisibility(View.GONE);
		}

		// The adapter is built on the first bind; a recycled holder only swaps in the new banner
		// list and listener.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerAdapter(data.mBanners, bannerClickListener);
			bannerListView.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.setData(data.mBanners, bannerClickListener);
		}

		// The header is made visible on every bind first, because an earlier bind of this recycled
		// holder may have hidden it.
		titleLayout.setVisibility(View.VISIBLE);

		// 더보기 버튼
		if (data.mMore != null) {
			// The more label uses the banner's own description, or the default show-all string
			// when that is empty.
			if (!TextUtils.isEmpty(data.mMore.desc)) {
				moreTextView.setText(data.mMore.desc);
			} else {
				moreTextView.setText(R.string.tour_home_show_all);
			}
			moreButton.setVisibility(View.VISIBLE);
			moreButton.setOnClickListener(v -> moveToMore(item, v));
		} else {
			moreButton.setVisibility(View.GONE);
			// 타이틀 명이 없으면 영역 사라짐
			if (TextUtils.isEmpty(data.mTitle)) {
				titleLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Acts only after a tap has set fragmentRef; navigation errors are printed and swallowed.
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
	 * Row data built by the caller; mBanners must be non-null, because BannerAdapter counts it
	 * directly.
	 */
	public static class Parameters {
		public String mTitle;
		public String mDesc;
		public ArrayList<TourHomeBanner> mBanners;
		public TourHomeBanner mMore;
		public int rowIndex;
		public String viewType;
		public String adminType;

		public Parameters(String title, String desc, ArrayList<TourHomeBanner> banners, TourHomeBanner more, int rowIndex, String viewType, String adminType) {
			mTitle = title;
			mDesc = desc;
			mBanners = banners;
			mMore = more;
			this.rowIndex = rowIndex;
			this.viewType = viewType;
			this.adminType = adminType;
		}
	}

	public View.OnClickListener bannerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The banner comes from the tag set in onBindViewHolder; taps are ignored without a
			// recorded fragment, a tagged banner or a non-empty target.
			TourHomeBanner data = (TourHomeBanner)view.getTag();
			// fragmentRef, data 예외처리
			if (fragmentRef == null || data == null || TextUtils.isEmpty(data.target)) return;

			try {
				// The area prefers adminType, then viewType, then empty text, and is joined to the
				// row index. For row 3, admin type "A" gives "A_3", blank admin type with view
				// type "V" gives "V_3", and both blank give "_3".
				String area = TmonStringUtils.defaultIfBlank((String) adminTypeRef.get(), TmonStringUtils.defaultIfBlank((String) viewTypeRef.get(), "")) + "_" + rowIndexRef.get();
				BannerAnalyticsHelper.sendBannerTracking(data, "click", area, data.list_index);
				// Navigates with the row's own view context, after the click has been tracked.
				MoverUtil.moveByBanner(TourHomeThemeBannerHolder.this.itemView.getContext(), data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Shares one click listener across all banner views; setData swaps the list and listener and
	 * redraws every item.
	 */
	public static final class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
		public List<TourHomeBanner> banners;
		public View.OnClickListener clickListener;

		public BannerAdapter(List<TourHomeBanner> banners, View.OnClickListener clickListener) {
			this.banners = banners;
			this.clickListener = clickListener;
		}

		public void setData(List<TourHomeBanner> banners, View.OnClickListener clickListener) {
			this.banners = banners;
			this.clickListener = clickListener;
			notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
			// The row index is passed in, but only the banner's image URL is applied to the
			// thumbnail.
			holder.setData(banners.get(position), position);
			holder.itemView.setTag(banners.get(position));
			// 이벤트 클릭 리스너 연결
			holder.itemView.setOnClickListener(clickListener);
		}

		@NonNull
		@Override
		public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View v = inflater.inflate(R.layout.tour_theme_banner_item, parent, false);
			return new BannerViewHolder(v);
		}

		@Override
		public int getItemCount() {
			// Has no null guard: a null banners list throws here.
			return banners.size();
		}
	}

	/**
	 * Shows a single banner thumbnail loaded from its image URL.
	 */
	public static final class BannerViewHolder extends RecyclerView.ViewHolder {
		public ViewGroup rootLayout;
		public AsyncImageView thumbnailView;
		public Context context;

		public BannerViewHolder(View view) {
			super(view);
			rootLayout = (ViewGroup) view.findViewById(R.id.root);
			thumbnailView = (AsyncImageView) view.findViewById(R.id.thumbnail);
			context = view.getContext();
		}

		public void setData(TourHomeBanner data, int position) {
			thumbnailView.setUrl(data.imageUrl);
		}
	}

	/**
	 * Inflates the theme banner layout and wraps it in a new holder.
	 */
	public static class Creator implements HolderCreator {

		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_theme_banner_layout, parent, false);
			return new TourHomeThemeBannerHolder(view);
		}
	}
}
