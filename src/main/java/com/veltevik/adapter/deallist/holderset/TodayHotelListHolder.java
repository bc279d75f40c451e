/*
 * Shows a horizontal gallery of today's special hotels under a title bar that expands or collapses
 * a back layout, and opens a hotel's detail page in a web view when one of its items is tapped.
 * The item data is a Parameters object holding the hotel list, the title, the enclosing ViewPager
 * and a mutable isExpanded flag. The holder reads and writes that flag instead of keeping its own,
 * so the open or closed state stays with the item across rebinds. setData must run before any
 * click, since onClick and isExpanded read the stored Parameters.
 */
package com.veltevik.adapter.deallist.holderset;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.LandingParams;
import com.veltevik.type.TodaySpecialHotel;
import com.veltevik.util.DIPManager;
import com.veltevik.view.TodayHotelGallery;

import java.util.HashMap;
import java.util.Map;

public class TodayHotelListHolder extends ItemViewHolder implements View.OnClickListener {

	private ViewPager pager;

	private LinearLayout titleArea;
	private TodayHotelGallery gallery;
	private TextView titleText;
	private LinearLayout backLayout;
	private ImageButton openCloseButton;
	private Parameters params;
	private String specialTitle;

	public TodayHotelListHolder(View itemView) {
		super(itemView);

		gallery = (TodayHotelGallery)itemView.findViewById(R.id.gallery);
		gallery.setSmoothScrollingEnabled(true);
		gallery.setItemClickListener(this);

		titleArea = (LinearLayout)itemView.findViewById(R.id.title_area);
		titleText = (TextView)itemView.findViewById(R.id.title_text);
		backLayout = (LinearLayout)itemView.findViewById(R.id.back_layout);
		openCloseButton = (ImageButton)itemView.findViewById(R.id.btn_open_close);
		titleArea.setOnClickListener(this);
		openCloseButton.setOnClickListener(this);
	}

	@Override
	public void setData(Item item) {
		Parameters params = (Parameters) item.data;
		TodaySpecialHotel todaySpecialHotel = params.todaySpecialHotel;
		this.params = params;

		this.specialTitle = params.todaySpecialTitle;

		this.pager = params.pager;

		// Resets the scroll so a reused holder does not start at the previous item's offset.
		gallery.scrollTo(0, 0);

		// The size argument is 170 dp converted to pixels, so it scales with screen density.
		gallery.setItems(todaySpecialHotel.getHotelList(), R.layout.list_deal_gallery_item_today_hotel, DIPManager.dp2px(170.0F));
		gallery.setViewParentForScrollLock(pager);

		{
			backLayout.setVisibility(View.GONE);
			openCloseButton.setImageResource(R.drawable.local_hotel_eanproduct_btn_open_v39);
		}
		// Redraws from the saved flag, so a rebind restores whichever state the user last chose.
		if (isExpanded()) {
			showExpanded();
		} else {
			showCollapsed();
		}

		titleText.setText(specialTitle);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Both the title area and the toggle button flip the state. Any other view is treated as a
		// gallery item whose tag holds its HotelItem.
		if( id == R.id.title_area || id == R.id.btn_open_close)
		{
			final boolean wasExpanded = isExpanded();
			if ( ! wasExpanded ) {
				showExpanded();
			} else {
				showCollapsed();
			}
			// Written back into Parameters so the choice outlives reuse of this holder.
			params.isExpanded = !wasExpanded;

			// Asks the gallery's item layer, when there is one, to lay out again after the back
			// layout changed visibility.
			LinearLayout viewParentLayer = gallery.getItemViewParentLayer();
			if(viewParentLayer!=null)
				viewParentLayer.requestLayout();
		} else {
			TodaySpecialHotel.HotelItem hotelItem = (TodaySpecialHotel.HotelItem) view.getTag();
			// Items with no tag, or with no landing params, do nothing.
			if (hotelItem == null)
			{
			} else if (hotelItem.landing_params == null) {
			} else {
				LandingParams landingParams = hotelItem.landing_params;

				// These flags from the landing params are passed to the web view launch under the
				// keys below.
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("com.veltevik.LOGIN_REQUIRED", landingParams.isNeedLogin());
				params.put("com.veltevik.EXTRA_IS_HISTORY", landingParams.isNeedNavigation());
				params.put("com.veltevik.EXTRA_IS_MODAL", landingParams.isModal());

				Context context = this.itemView.getContext();

				try {
					new Mover.Builder(getContext())
							.setLaunchType(LaunchType.CONTROL_WEB_VIEW)
							.setLaunchId(hotelItem.detailUrl)
							.setLaunchTitle(landingParams.getTitle())
							.setParams(params)
							.build()
							.move();
				} catch (Mover.MoverException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private Context getContext() {
		return itemView.getContext();
	}

	private boolean isExpanded() {
		return params.isExpanded;
	}

	private void showExpanded() {
		backLayout.setVisibility(View.VISIBLE);
		openCloseButton.setImageResource(R.drawable.local_hotel_eanproduct_btn_close_v39);
	}

	private void showCollapsed() {
		backLayout.setVisibility(View.GONE);
		openCloseButton.setImageResource(R.drawable.local_hotel_eanproduct_btn_open_v39);
	}

	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
			View view = inflater.inflate(R.layout.list_deal_item_today_hotel, parent, false);
			return new TodayHotelListHolder(view);
		}
	}

	public static class Parameters {
		public final TodaySpecialHotel todaySpecialHotel;
		public boolean isExpanded = false;
		public final String todaySpecialTitle;
		public final String regionArea;
		public final ViewPager pager;

		public Parameters(TodaySpecialHotel todaySpecialHotel, String todaySpecialTitle, String regionArea, ViewPager pager) {
			this.todaySpecialHotel = todaySpecialHotel;
			this.todaySpecialTitle = todaySpecialTitle;
			this.regionArea = regionArea;
			this.pager = pager;
		}
	}
}
