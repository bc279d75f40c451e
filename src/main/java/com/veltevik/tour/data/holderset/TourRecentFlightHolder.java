/*
 * Binds one recently used flight entry into a row with a city title and a parenthesized airport
 * code. It reads the departure side or the arrival side, depending on the entry's flag. The entry
 * is kept in the holder and set as the row's tag, where the caller-supplied click listener can
 * retrieve it. Accessibility info is then refreshed from the same entry.
 */
package com.veltevik.tour.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourFlightPathData;
import com.veltevik.util.AccessibilityHelper;

public class TourRecentFlightHolder extends ItemViewHolder{

    public TextView titleView;
    public TextView descriptionView;

    /**
     * Set on every bind, including to null when the payload carries no entry.
     */
    public TourFlightPathData flightPath;

    public TourRecentFlightHolder(View view){
        super(view);
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
    }

    /**
     * setData casts Item.data to this type, so any other payload type fails with a
     * ClassCastException.
     */
    public static class Parameters{
        public final TourFlightPathData data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourFlightPathData data, View.OnClickListener itemClickListener){
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    @Override
    public void setData(Item item) {
        Parameters params = (Parameters) item.data;
        flightPath = params.data;
        if (flightPath == null) {
            return;
        }

        String title;
        String description;

        // For example, a departure entry with city X and airport Y shows title X and description
        // "(Y)"; an arrival entry uses the arrival fields the same way.
        if(flightPath.isDeparture){
            title = flightPath.cityDeparture;
            description = "(" + flightPath.airportDeparture + ")";
        }
        else {
            title = flightPath.cityArrival;
            description = "(" + flightPath.airportArrival + ")";
        }

        titleView.setText(title);
        descriptionView.setText(description);

        // The tag and listener are reset on each bind so a recycled row never reports the entry it
        // showed before.
        itemView.setTag(flightPath);
        itemView.setOnClickListener(params.itemClickListener);

        AccessibilityHelper.update(this, flightPath);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.tour_recent_flight_list_item, container, false);
            return new TourRecentFlightHolder(view);
        }
    }
}
