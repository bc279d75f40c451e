/*
 * Binds one home-screen row: a title, an optional description, a horizontal list of flight ticket
 * cards with thumbnails and an optional "more" button. setData reads the row's Parameters from the
 * item, fills the header and creates the nested adapter once, then hands later Parameters to that
 * adapter. Ticket and "more" clicks do nothing until onItemClick has stored weak references to the
 * hosting activity and fragment. A ticket click opens the flight result screen with the ticket's
 * target and title, while a "more" click moves by the row's banner through MoverUtil.
 */
package com.veltevik.tour.data.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.adapter.home.today.holderset.CommonDividerDecoration;
import com.veltevik.movement.MoverUtil;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.TourFitHomeActivity;
import com.veltevik.tour.type.TourHomeBanner;
import com.veltevik.tour.type.TourHomeFlyTicket;
import com.veltevik.tour.widget.TourRoundedImageView;
import com.veltevik.view.TouchHandleRecyclerView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TourHomeFlyTicketImgHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {

	public TextView titleView;
	public TextView descView;
	public View moreButton;
	public TextView moreTextView;
	public TouchHandleRecyclerView ticketList;
	public Context context;

	public WeakReference rowIndexRef;
	public WeakReference viewTypeRef;
	public WeakReference adminTypeRef;
	/**
	 * Stay null until onItemClick runs, so both click handlers return early for a row that has not
	 * yet been tapped through the touch listener.
	 */
	public WeakReference activityRef;
	public WeakReference fragmentRef;

	/**
	 * Built on the first setData and reused on later binds, which only swap its Parameters.
	 */
	public FlyTicketImgAdapter flyTicketImgAdapter;


	public TourHomeFlyTicketImgHolder(View itemView) {
		super(itemView);

		context = itemView.getContext();
		titleView = (TextView) itemView.findViewById(R.id.theme_banner_title);
		descView = (TextView) itemView.findViewById(R.id.theme_banner_desc);
		moreButton = itemView.findViewById(R.id.btn_more);
		moreTextView = (TextView) itemView.findViewById(R.id.textview_more);
		ticketList =  (TouchHandleRecyclerView) itemView.findViewById(R.id.deal_list);
		// Cards run left to right with an 8dp divider converted to pixels, and nested scrolling is
		// off so this list does not pass nested scroll events to its parent.
		ticketList.setLayoutManager( new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false ) );
		ticketList.addItemDecoration( new CommonDividerDecoration(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 8)) );
		ticketList.setNestedScrollingEnabled( false );
	}

	@Override
	public void setData(Item item) {
		// With no item or no data, a recycled holder keeps showing its previous row.
		if( item == null || item.data == null ) return;
		// The item must carry this class's Parameters; any other type throws ClassCastException.
		Parameters parameters = (Parameters) item.data;

		rowIndexRef = new WeakReference(parameters.rowIndex);
		viewTypeRef = new WeakReference(parameters.viewType);
		adminTypeRef = new WeakReference(parameters.adminType);

		// An empty title clears whatever text the view already shows.
		titleView.setText( parameters.mTitle );

		// A null or empty description sets the view to GONE so it takes no header space.
		if( !TextUtils.isEmpty( parameters.mDesc ) ) {
			descView.setVisibility( View.VISIBLE );
			descView.setText(parameters.mDesc);
		} else {
			descView.setVisibility( View.GONE );
		}

		// The first bind wires ticketClickListener into the new adapter; later binds reset its
		// data and redraw every card.
		if( flyTicketImgAdapter == null ) {
			flyTicketImgAdapter = new FlyTicketImgAdapter( context, parameters, ticketClickListener );
			ticketList.setAdapter( flyTicketImgAdapter );

		} else {
			flyTicketImgAdapter.setData( parameters );
		}

		final TourHomeBanner more = parameters.mMore;
		if( more != null ) {
			// A banner without a description shows the tour_home_show_all string instead.
			if( !TextUtils.isEmpty( more.desc ) ) {
				moreTextView.setText( parameters.mMore.desc );
			} else moreTextView.setText( R.string.tour_home_show_all);

			moreButton.setVisibility( View.VISIBLE );
			// Set again on every bind so it reads the item from the latest bind; it needs only
			// fragmentRef to exist, and exceptions from moveByBanner are printed instead of
			// thrown.
			moreButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
			});
		} else moreButton.setVisibility( View.GONE );
	}


	/**
	 * Shared by every card; the tapped ticket comes from the view tag set in onBindViewHolder.
	 */
	public View.OnClickListener ticketClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TourHomeFlyTicket model = (TourHomeFlyTicket) v.getTag();
			// Returns when no tap has stored the references yet or the activity has been
			// collected.
			if(activityRef == null || fragmentRef == null || activityRef.get() == null)
				return;

			Activity activity = (Activity) activityRef.get();
			// Tickets without a target URL are ignored; unlike the plain ticket row, no analytics
			// event is sent here.
			if(activity != null && model != null && !TextUtils.isEmpty(model.target)) {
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
	 * Carries one row as Item.data; a null mTickets makes the nested list empty.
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

	public static final class FlyTicketImgAdapter extends RecyclerView.Adapter<FlyTicketImgViewHolder> {
		public Context context;
		public Parameters parameters;
		public View.OnClickListener itemClickListener;

		public FlyTicketImgAdapter(Context context, Parameters parameters, View.OnClickListener clickListener)  {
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
		public void onBindViewHolder(FlyTicketImgViewHolder holder, int position) {
			// The ticket is stored as the tag so the shared click listener can find it.
			holder.setData(parameters.mTickets.get(position), position);
			holder.itemView.setTag( parameters.mTickets.get( position ) );
			holder.itemView.setOnClickListener(itemClickListener);
		}

		@Override
		public FlyTicketImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour_fly_ticket_img_item, parent, false);
			return new FlyTicketImgViewHolder(itemView);
		}

		@Override
		public int getItemCount() {
			// Null Parameters or a null ticket list give zero cards instead of throwing.
			if(parameters == null || parameters.mTickets == null)
				return 0;
			return parameters.mTickets.size();
		}
	}

	public static final class FlyTicketImgViewHolder extends RecyclerView.ViewHolder {
		public Context context;

		public TextView priceView;
		public TextView dateView;
		public TextView descView;
		public TourRoundedImageView thumbnailView;

		public FlyTicketImgViewHolder(View itemView) {
			super( itemView );

			priceView = (TextView) itemView.findViewById(R.id.price);
			dateView = (TextView) itemView.findViewById(R.id.date);
			descView = (TextView) itemView.findViewById(R.id.desc);
			thumbnailView = (TourRoundedImageView) itemView.findViewById(R.id.thumbnail);
			// Two corners get a 4dp radius and two stay square, in TourRoundedImageView's argument
			// order; FIT_XY stretches the image to fill the view without keeping its aspect ratio.
			thumbnailView.setCornerRadiiDP(4.0f, 4.0f, 0.0f, 0.0f);
			thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);

			context = itemView.getContext();
		}

		public void setData(TourHomeFlyTicket model, int position) {
			// A null ticket leaves a recycled card showing its previous values.
			if(model == null)
				return;

			priceView.setText(model.price);
			// The times are always joined, so departTime "08:00" and arriveTime "10:30" show
			// "08:00 - 10:30".
			String time = model.departTime;
			time += " - " + model.arriveTime;
			dateView.setText(time);
			descView.setText(model.desc);
			// With no image URL the thumbnail is not touched, so a recycled card keeps its earlier
			// image.
			if(!TextUtils.isEmpty(model.imageUrl))
				thumbnailView.setUrl(model.imageUrl);
		}
	}

	/**
	 * Inflates the same row layout as the plain ticket row and wraps it in this holder.
	 */
	public static class Creator implements HolderCreator {
		@Override
		public ItemViewHolder newInstance( LayoutInflater inflater, ViewGroup container ) {
			View view = inflater.inflate( R.layout.tour_home_hrzn_theme_deal_layout, container, false );
			return new TourHomeFlyTicketImgHolder( view );
		}
	}
}
