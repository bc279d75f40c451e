/*
 * Binds one flight-search result into a row with local-language and English lines for the city and
 * the airport. The row's underline is hidden for the entry flagged as last. The entry is stored in
 * the holder and as the row's tag for the caller's click listener, and accessibility info is
 * refreshed from it.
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
import com.veltevik.tour.type.TourSearchFlightData;
import com.veltevik.util.AccessibilityHelper;

public class TourSearchFlightHolder extends ItemViewHolder{

    public TextView titleView;
    public TextView titleEngView;
    public TextView descriptionView;
    public TextView descriptionEngView;

    public View underlineView;

    /**
     * Set on every bind, including to null when the payload carries no entry.
     */
    public TourSearchFlightData flightData;

    public TourSearchFlightHolder(View view){
        super(view);
        titleView = view.findViewById(R.id.title);
        titleEngView = view.findViewById(R.id.title_eng);
        descriptionView = view.findViewById(R.id.description);
        descriptionEngView = view.findViewById(R.id.description_eng);
        underlineView = view.findViewById(R.id.underline);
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

        // For example, a local city A in local country B reads "A, B"; the English line is built
        // the same way from the English names.
        titleView.setText(flightData.cityLocalNm + ", " + flightData.countryLocalNm);
        titleEngView.setText(flightData.cityEngNm + ", " + flightData.countryEngNm);

        // The local line combines the airport code and the local airport name as "code / name";
        // the English line shows only the English airport name.
        descriptionView.setText(flightData.airportCd + " / " + flightData.airportLocalNm);
        descriptionEngView.setText(flightData.airportEngNm);

        // Both branches set the visibility, because a recycled holder may carry a hidden underline
        // from a last-flagged entry.
        if(flightData.last_index == true)
            underlineView.setVisibility(View.GONE);
        else
            underlineView.setVisibility(View.VISIBLE);

        // The tag and listener are reset on each bind so a recycled row never reports the entry it
        // showed before.
        itemView.setTag(flightData);
        itemView.setOnClickListener(params.itemClickListener);

        AccessibilityHelper.update(this, flightData);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.tour_search_flight_list_item, container, false);
            return new TourSearchFlightHolder(view);
        }
    }
}
