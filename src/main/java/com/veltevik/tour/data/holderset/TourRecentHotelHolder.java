/*
 * Binds one recently used hotel entry into a single-line row and wires its click. The title text
 * is built from the entry's name and title fields. The entry is stored in the holder and as the
 * row's tag for the caller's click listener, and accessibility info is refreshed from it.
 */
package com.veltevik.tour.data.holderset;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tour.type.TourHotelPathData;
import com.veltevik.util.AccessibilityHelper;

import java.util.StringTokenizer;

public class TourRecentHotelHolder extends ItemViewHolder{

    public TextView titleView;

    /**
     * Set on every bind, including to null when the payload carries no entry.
     */
    public TourHotelPathData hotelPath;

    public TourRecentHotelHolder(View view){
        super(view);
        titleView = view.findViewById(R.id.title);
    }

    public static class Parameters{
        public final TourHotelPathData data;
        public final View.OnClickListener itemClickListener;

        public Parameters(TourHotelPathData data, View.OnClickListener itemClickListener){
            this.data = data;
            this.itemClickListener = itemClickListener;
        }
    }

    @Override
    public void setData(Item item) {
        Parameters params = (Parameters) item.data;
        hotelPath = params.data;
        if(hotelPath == null)
            return;

        // When title is non-empty the result is "name, title" with no trimming. Otherwise only the
        // name is used, cut to its first two comma-separated parts.
        String name = "";
        if(!TextUtils.isEmpty(hotelPath.title)){
            name = hotelPath.name + ", " + hotelPath.title;
        }
        else {
            if(!TextUtils.isEmpty(hotelPath.name)){
                StringTokenizer tokenizer = new StringTokenizer(hotelPath.name, ",");
                // The bound i <= 1 allows at most two tokens. For example, "A , B, C" becomes "A,
                // B", and "A" stays "A". If both fields are empty, the text is set to "".
                for(int i = 0; tokenizer.hasMoreTokens() && i <= 1; i++){
                    if(!TextUtils.isEmpty(name))
                        name += ", ";
                    name += tokenizer.nextToken().trim();
                }
            }
        }

        titleView.setText(name);

        itemView.setTag(hotelPath);
        itemView.setOnClickListener(params.itemClickListener);
        AccessibilityHelper.update(this, hotelPath);
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.tour_recent_hotel_list_item, container, false);
            return new TourRecentHotelHolder(view);
        }
    }
}
