/*
 * Binds one home-screen row: a title, an optional description, a horizontal list of flight tickets
 * and an optional "more" button. setData reads the row's Parameters from the item, fills the
 * header views, creates the nested ticket adapter on the first bind and hands later Parameters to
 * that same adapter. Ticket and "more" clicks do nothing until onItemClick has stored weak
 * references to the hosting activity and fragment. A ticket click logs an analytics click event
 * and opens the flight result screen with the ticket's target and title, while a "more" click
 * moves by the row's banner through MoverUtil.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.TourFitHomeActivity;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeFlyTicket;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TourHomeFlyTicketHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

	public TextView titleView;
	public TextView descView;
	public View moreButton;
	public TextView moreTextView;
	public TouchHandleRecyclerView ticketList;
	public Context context;

	public WeakReference rowIndexRef;
	/**
	 * Read by the ticket click listener as the analytics area; a blank or null view type is sent
	 * as an empty string.
	 */
	public WeakReference viewTypeRef;
	public WeakReference adminTypeRef;
	/**
	 * Stay null until onItemClick runs, so both click handlers return early for a row that has not
	 * yet been tapped through the touch listener.
	 */
	public WeakReference activityRef;
	public WeakReference fragmentRef;

	/**
	 * Built lazily on the first setData and kept afterwards, so a recycled holder reuses one
	 * adapter and only swaps its data.
	 */
	public FlyTicketAdapter flyTicketAdapter;



	public TourHomeFlyTicketHolder(View itemView) {
		super(itemView);

		context = itemView.getContext();
		titleView = (TextView) itemView.findViewById(R.id.theme_banner_title);
		descView = (TextView) itemView.findViewById(R.id.theme_banner_desc);
		moreButton = itemView.findViewById(R.id.btn_more);
		moreTextView = (TextView) itemView.findViewById(R.id.textview_more);
		// Tickets run left to right; the divider decoration gets 8dp converted to pixels for the
		// app's screen density.
		ticketList =  (TouchHandleRecyclerView) itemView.findViewById(R.id.deal_list);		ticketList.setLayoutManager( new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false ) );
		ticketList.addItemDecoration( new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8)) );
		// Turning nested scrolling off keeps the horizontal list from passing nested scroll events
		// to its scrolling parent.
		ticketList.setNestedScrollingEnabled( false );
	}

	@Override
	public void setData(Item item) {
		// With no item or no data, nothing is rebound, so a recycled holder keeps showing the
		// previous row.
		if( item == null || item.data == null ) return;
		// The item must carry this class's Parameters; any other type throws ClassCastException
		// here.
		Parameters parameters = (Parameters) item.data;

		// The int row index is autoboxed to an Integer before it is wrapped.
		rowIndexRef = new WeakReference(parameters.rowIndex);
		viewTypeRef = new WeakReference(parameters.viewType);
		adminTypeRef = new WeakReference(parameters.adminType);

		// An empty title clears whatever text the view already shows.
		titleView.setText( parameters.mTitle );

		// A null or empty description sets the view to GONE, so it takes no space in the header.
		if( !TextUtils.isEmpty( parameters.mDesc ) ) {
			descView.setVisibility( View.VISIBLE );
			descView.setText(parameters.mDesc);
		} else {
			descView.setVisibility( View.GONE );
		}

		// The first bind passes ticketClickListener into the adapter; later binds replace its
		// Parameters, and notifyDataSetChanged redraws every ticket.
		if( flyTicketAdapter == null ) {
			flyTicketAdapter = new FlyTicketAdapter( context, parameters, ticketClickListener );
			ticketList.setAdapter( flyTicketAdapter );

		} else {
			flyTicketAdapter.setData( parameters );
		}

		final TourHomeBanner more = parameters.mMore;
		if( more != null ) {
			// A banner with an empty description falls back to the tour_home_show_all string.
			if( !TextUtils.isEmpty( more.desc ) ) {
				moreTextView.setText( parameters.mMore.desc );
			} else moreTextView.setText( R.string.tour_home_show_all);

			moreButton.setVisibility( View.VISIBLE );
			// The listener is replaced on each bind, so a click always uses the item from the
			// latest bind.
			moreButton.setOnClickListener(view -> onMoreClicked(item, view));
		} else moreButton.setVisibility( View.GONE );
	}


	/**
	 * Requires only that fragmentRef exists, meaning some tap has reached onItemClick; any
	 * exception from moveByBanner is caught and printed so the click cannot crash the screen.
	 */
	private void onMoreClicked( Item item, View view ) {
		Parameters parameters = (Parameters) item.data;
		if( fragmentRef == null || parameters == null ) return;
		if( parameters.mMore != null ) {
			try {
				MoverUtil.moveByBanner(context, parameters.mMore);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shared by every ticket view through the adapter; the clicked ticket is read back from the
	 * view tag that onBindViewHolder sets.
	 */
	public View.OnClickListener ticketClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TourHomeFlyTicket model = (TourHomeFlyTicket) v.getTag();
			// Returns when no tap has stored the references yet or when the activity has already
			// been collected.
			if(activityRef == null || fragmentRef == null || activityRef.get() == null)
				return;

			Activity activity = (Activity) activityRef.get();
			// A ticket without a target URL is ignored, so nothing is logged and no screen opens.
			if(activity != null && model != null && !TextUtils.isEmpty(model.target)) {
				// The event's ord is the ticket's list_index, and its url dimension is the same
				// target that the new screen opens.
				TmonAnalystHelper.tracking(new TmonAnalystEventObject()
						.setEvent("click")
						.setEventType("page")
						.addEventDimension("url", model.target)
						.setArea(TmonStringUtils.defaultIfBlank((String) viewTypeRef.get(), ""))
						.setOrd(model.list_index));

				Intent intent = new Intent();
				intent.putExtra( "com.veltevik.WEB_URL", model.target );
				intent.putExtra( "com.veltevik.TITLE", model.title );
				TourFitHomeActivity.startTourFlightResultActivity(activity, intent);
			}
		}
	};

	// Remembers the hosting activity and fragment for later ticket and "more" clicks
	@Override
	public boolean onItemClick(HeteroItemTouchListener.TouchContext context) {
		activityRef = new WeakReference(context.containingActivity);
		fragmentRef = new WeakReference(context.containingFragment);
		return false;
	}

	/**
	 * Carries one row as Item.data; a null mTickets makes the nested list show zero tickets.
	 */
	public static class Parameters {
		public String mTitle;
		public String mDesc;
		public ArrayList<TourHomeFlyTicket> mTickets;
		public TourHomeBanner mMore;
		public int rowIndex;
		public String viewType;
		public String adminType;


		public Parameters( String title, String desc, ArrayList<TourHomeFlyTicket> tours, TourHomeBanner more,
		                   int rowIndex, String viewType, String adminType) {
			mTitle = title;
			mDesc = desc;
			mTickets = tours;
			mMore = more;
			this.rowIndex = rowIndex;
			this.viewType = viewType;
			this.adminType = adminType;
		}
	}

	public static final class FlyTicketAdapter extends RecyclerView.Adapter<FlyTicketViewHolder> {
		public Context context;
		public Parameters parameters;
		public View.OnClickListener itemClickListener;

		public FlyTicketAdapter(Context context, Parameters parameters, View.OnClickListener clickListener)  {
			super();
			this.context = context;
			this.parameters = parameters;
			itemClickListener = clickListener;
		}

		public void setData(Parameters parameters) {
			this.parameters = parameters;
			notifyDataSetChanged();
		}

		@Override
		public void onBindViewHolder(FlyTicketViewHolder holder, int position) {
			// The ticket is set as the view's tag so the shared click listener can tell which
			// ticket was tapped.
			holder.setData(parameters.mTickets.get(position), position);
			holder.itemView.setTag( parameters.mTickets.get( position ) );
			holder.itemView.setOnClickListener(itemClickListener);
		}

		@Override
		public FlyTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_fly_ticket_item, parent, false);
			return new FlyTicketViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			// Null Parameters or a null ticket list give an empty list instead of throwing.
			if(parameters == null || parameters.mTickets == null)
				return 0;
			return parameters.mTickets.size();
		}
	}

	public static final class FlyTicketViewHolder extends RecyclerView.ViewHolder {
		public Context context;

		public TextView depCityView;
		public TextView arrCityView;
		public TextView priceView;
		public TextView dateView;
		public TextView descView;
		public TextView arrCodeView;

		public FlyTicketViewHolder(View itemView) {
			super( itemView );

			depCityView = (TextView) itemView.findViewById(R.id.depCity);
			arrCityView = (TextView) itemView.findViewById(R.id.arrCity);
			priceView = (TextView) itemView.findViewById(R.id.price);
			dateView = (TextView) itemView.findViewById(R.id.date);
			descView = (TextView) itemView.findViewById(R.id.desc);
			arrCodeView = (TextView) itemView.findViewById(R.id.arrCode);

			context = itemView.getContext();
		}

		public void setData(TourHomeFlyTicket model, int position) {
			// A null ticket leaves a recycled view showing the values from its previous binding.
			if(model == null)
				return;

			depCityView.setText(model.departCityLocalNm);
			arrCityView.setText(model.arriveCityLocalNm);
			priceView.setText(model.price);

			// For example, departTime "08:00" with arriveTime "10:30" shows "08:00 - 10:30", and
			// an empty arriveTime shows just "08:00".
			String time = model.departTime;
			if(!TextUtils.isEmpty(model.arriveTime))
				time += " - " + model.arriveTime;
			dateView.setText(time);
			descView.setText(model.desc);
			// Shows the raw arriveCity value, while arrCityView shows the localized city name.
			arrCodeView.setText(model.arriveCity);
		}
	}

	/**
	 * Inflates the row layout and wraps it in a new holder for the generic list adapter.
	 */
	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance( LayoutInflater inflater, ViewGroup container ) {
			View view = inflater.inflate( R.layout.tour_home_hrzn_theme_deal_layout, container, false );
			return new TourHomeFlyTicketHolder( view );
		}
	}
}
