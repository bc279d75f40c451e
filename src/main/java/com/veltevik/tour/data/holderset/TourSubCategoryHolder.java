/*
 * Shows a grid of sub-category banners for one row of the travel home list and routes banner taps.
 * setData reads the home result from Parameters and keeps the row index, view type and admin type
 * in weak references. On the first bind it creates a BannerAdapter for the GridView; later binds
 * only swap the adapter's banner list. onItemClick, called by the row touch listener, stores the
 * containing fragment. Only after that does a grid tap send click tracking and move to the
 * banner's target.
 */
package com.veltevik.tour.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.common.type.BannerAnalyticsHelper;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeResult;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 여행상품 Sub Category Viewholder
 */
public class TourSubCategoryHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
	public static class Parameters {
		public int rowIndex;
		public TourHomeResult homeResult;
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_sub_category_banner_layout, null);
			return new TourSubCategoryHolder(view);
		}
	}

	/**
	 * Supplies one grid cell per banner, and a null list counts as zero cells. getView reuses
	 * convertView when given and inflates the cell layout otherwise. It sets the title, using
	 * empty text when the banner has none so a reused cell drops its old title. It shows the badge
	 * only when needTooltip is set.
	 */
	public static final class BannerAdapter extends BaseAdapter {
		public Context context;
		public LayoutInflater inflater;
		public ArrayList<TourHomeBanner> banners;

		public BannerAdapter(Context context, ArrayList<TourHomeBanner> banners) {
			this.context = context;
			this.banners = banners;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			if (banners == null) {
				return 0;
			}
			return banners.size();
		}

		@Override
		public Object getItem(int position) {
			return banners.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View bannerView = convertView;

			if (bannerView == null) {
				bannerView = inflater.inflate(R.layout.tour_sub_category_layout, null);
			}

			TourHomeBanner banner = (TourHomeBanner) getItem(position);
			if (banner != null) {
				TextView titleView = (TextView) bannerView.findViewById(R.id.title);
				ImageView badgeView = (ImageView) bannerView.findViewById(R.id.badge);


				if (!TextUtils.isEmpty(banner.title)) {
					titleView.setText(banner.title);
				} else {
					titleView.setText("");
				}
				badgeView.setVisibility(banner.needTooltip ? View.VISIBLE : View.GONE);
			}

			return bannerView;
		}

		/**
		 * Replaces the list reference and notifies the grid so it redraws with the new count and
		 * contents.
		 */
		public void setData(ArrayList<TourHomeBanner> banners) {
			this.banners = banners;
			this.notifyDataSetChanged();
		}
	}

	public Context context;
	public GridView gridView;
	public BannerAdapter bannerAdapter;

	public WeakReference fragmentRef;
	public WeakReference rowIndexRef;
	public WeakReference viewTypeRef;
	public WeakReference adminTypeRef;

	public TourSubCategoryHolder(View itemView) {
		super(itemView);

		context = itemView.getContext();
		gridView = (GridView) itemView.findViewById(R.id.gridview_category);
	}

	/**
	 * 이 부분에서 fragment를 retrieve 한다.
	 */
	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		// Returns false so the touch is not consumed. The call only stores the fragment, which the
		// grid's click listener requires before it will act.
		fragmentRef = new WeakReference(context.containingFragment);
		return false;
	}

	/**
	 * banner click 시 트래킹 후 banner 대상으로 이동
	 */
	public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TourHomeBanner banner = (TourHomeBanner) bannerAdapter.getItem(position);

			// Taps do nothing until a row touch has stored a fragment reference, and banners
			// without a target are ignored. Any exception from tracking or navigation is printed
			// rather than thrown out of the click.
			if (fragmentRef != null) {
				if (banner != null && !TextUtils.isEmpty(banner.target)) {
					try {
						BannerAnalyticsHelper.sendBannerTracking(banner, "click", "\uc20f\ucef7", banner.list_index);
						MoverUtil.moveByBanner(itemView.getContext(), banner);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	};

	@Override
	public void setData(Item item) {

		if (item == null || item.data == null) {
			return;
		}

		Parameters p = (Parameters) item.data;

		TourHomeResult result = p.homeResult;
		if (result == null) {
			return;
		}

		this.rowIndexRef = new WeakReference(p.rowIndex);
		this.viewTypeRef = new WeakReference(result.viewType);
		this.adminTypeRef = new WeakReference(result.adminType);

		// The adapter and the click listener are attached once per holder. Rebinding a recycled
		// holder only swaps the banner list, and notifyDataSetChanged refreshes the grid.
		if (bannerAdapter == null) {
			bannerAdapter = new BannerAdapter(context, result.bannerContents);

			gridView.setAdapter(bannerAdapter);
			gridView.setOnItemClickListener(itemClickListener);
		} else {
			bannerAdapter.setData(result.bannerContents);
		}

	}
}
