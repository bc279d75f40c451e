/*
 * Binds one flight-search destination into a cell of a two-column grid, showing the city name and
 * a parenthesized airport code. Each cell's horizontal padding depends on the parity of its list
 * index, which gives the two columns mirrored inner and outer spacing. The entry is stored in the
 * holder and as the row's tag for the caller's click listener, and accessibility info is refreshed
 * from it.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tour.type.TourSearchFlightData;
import com.veltevik.util.AccessibilityHelper;

public class TourSearchFlight2ColHolder extends ItemViewHolder{

    /**
     * Converted from 4 and 16 dp once per holder, using the application context, so binds do no
     * unit conversion.
     */
    public final int paddingSmall;
    public final int paddingLarge;

    public View itemContainer;
    public TextView titleView;
    public TextView descriptionView;

    /**
     * Set on every bind, including to null when the payload carries no entry.
     */
    public TourSearchFlightData flightData;

    public TourSearchFlight2ColHolder(View view){
        super(view);
        itemContainer = view.findViewById(R.id.item_container);
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
        paddingSmall = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 4f);
        paddingLarge = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 16f);
    }

    public static class Parameters{
        public final TourSearchFlightData data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourSearchFlightData data, View.OnClickListener itemClickListener){
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    @Override
    public void setData(Item item) {
        Parameters params = (Parameters) item.data;
        flightData = params.data;
        if (flightData == null) {
            return;
        }

        String title = flightData.cityLocalNm;
        String description = "(" + flightData.airportCd + ")";

        titleView.setText(title);
        descriptionView.setText(description);

        // An odd index gets 16 dp on the left and 4 dp on the right; an even index gets the
        // reverse. In Java, a negative odd index yields -1 here and takes the even branch.
        if(flightData.list_index % 2 == 1){
            itemContainer.setPadding(paddingLarge,0,paddingSmall,0);
        }
        else {
            itemContainer.setPadding(paddingSmall,0,paddingLarge,0);
        }

        // The tag and listener are reset on each bind so a recycled cell never reports the entry
        // it showed before.
        itemView.setTag(flightData);
        itemView.setOnClickListener(params.itemClickListener);
        AccessibilityHelper.update(this, flightData);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.tour_search_flight_list_2col, container, false);
            return new TourSearchFlight2ColHolder(view);
        }
    }
}
