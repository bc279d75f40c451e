/*
 * Shows one hotel or destination autocomplete suggestion and handles its selection. setData splits
 * the comma-separated name into a title and a description and shows the destination type. It also
 * hides the underline on the last row and tags the row with the suggestion for the click listener
 * from Parameters. onItemClick adds the keyword, destination id and destination type to the
 * current activity's intent. It then either returns that intent as a result or starts it again,
 * and finishes the activity.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.TourSearchFragment;
import com.veltevik.tour.type.TourSearchHotelAutoData;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.StringTokenizer;

/**
 * 여행상품 auto complete Holder
 */
public class TourSearchHotelHolder extends ItemViewHolder {
	public static class Parameters {
		public final TourSearchHotelAutoData data;
		public final View.OnClickListener itemClickListener;

		public Parameters(TourSearchHotelAutoData data, View.OnClickListener itemClickListener) {
			this.data = data;
			this.itemClickListener = itemClickListener;
		}
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.tour_search_hotel_list, parent, false);
			return new TourSearchHotelHolder(view);
		}
	}

	public View itemContainer;
	public TextView titleView;
	public TextView descriptionView;
	public TextView destTypeView;
	public View underlineView;
	public TourSearchHotelAutoData hotelData;
	public final int smallPadding;

	public TourSearchHotelHolder(View itemView) {
		super(itemView);

		itemContainer = itemView.findViewById(R.id.item_container);
		titleView = (TextView) itemView.findViewById(R.id.title);
		descriptionView = (TextView) itemView.findViewById(R.id.description);
		destTypeView = (TextView) itemView.findViewById(R.id.destType);
		underlineView = itemView.findViewById(R.id.underline);

		smallPadding = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 4.0F);
	}

	/**
	 * Returns false, leaving the touch unhandled, when nothing has been bound yet or when the
	 * touch context lacks its activity or fragment.
	 */
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		if (hotelData == null) {
			return false;
		}

		Activity activity = context.containingActivity;
		Fragment fragment = context.containingFragment;

		if (activity == null || fragment == null) {
			return false;
		}

		// The activity's own launching intent is reused, so any extras it already carries travel
		// along with the three added here.
		Intent intent = activity.getIntent();

		intent.putExtra("keyword", hotelData.label);
		intent.putExtra("destId", hotelData.dest_id);
		intent.putExtra("destType", hotelData.destTypeName);

		// When the fragment is a TourSearchFragment reporting a calling type, the intent goes back
		// to the caller with RESULT_OK. Otherwise the same intent is started as a new task. In
		// both cases the current activity finishes.
		if (fragment instanceof TourSearchFragment
				&& ((TourSearchFragment) fragment).getCallingType() != null) {
			fragment.getActivity().setResult(Activity.RESULT_OK, intent);
			activity.finish();
			return true;
		}


		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.getActivity().startActivity(intent);
		activity.finish();
		return true;
	}

	@Override
	public void setData(Item item) {
		Parameters p = (Parameters) item.data;

		hotelData = p.data;

		if (hotelData == null) {
			return;
		}

		if (hotelData.name != null && !TextUtils.isEmpty(hotelData.name)) {
			// Splits on commas and trims each part. For example, "Seoul, Korea, Asia" gives the
			// title "Seoul" and the description "Korea, Asia". A name without a comma leaves the
			// description empty.
			StringTokenizer token = new StringTokenizer(hotelData.name, ",");
			int index = 0;
			String desc = "";
			String str;
			while (token.hasMoreTokens()) {
				if (index == 0) {
					titleView.setText(token.nextToken().trim());
				} else {
					str = token.nextToken().trim();
					if (!TextUtils.isEmpty(desc)) {
						desc = desc + ", ";
					}

					desc = desc + str;
				}
				index++;
			}
			descriptionView.setText(desc);
		}


		destTypeView.setText(hotelData.type);

		// Visibility is set in both branches because a recycled holder would otherwise keep the
		// previous row's state.
		if (hotelData.last_index) {
			underlineView.setVisibility(View.GONE);
		} else {
			underlineView.setVisibility(View.VISIBLE);
		}

		itemView.setTag(hotelData);
		itemView.setOnClickListener(p.itemClickListener);

		AccessibilityHelper.update(this, hotelData);
	}
}
