/*
 * Binds a "more" row: the given title with a fixed suffix, a click listener for the more button,
 * and optional pixel margins for the button's layout. setData does nothing unless item.data is
 * Parameters. Failures while applying the margins are caught and logged, so the title and click
 * listener are still set.
 */
package com.veltevik.home.supermart.data.holderset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.tmoncommon.util.Log;

public class SuperMartHomeMoreHolder extends ItemViewHolder {

    public TextView titleView;
    public View moreLayout;

    public SuperMartHomeMoreHolder(View root) {
        super(root);

        moreLayout = root.findViewById(R.id.layout_more);
        titleView = root.findViewById(R.id.textview_title);
    }

    @Override
    public void setData(Item item) {

        // Data of any other type leaves the previous title, margins and listener in place.
        if(!(item.data instanceof Parameters)) return;

        Parameters params = (Parameters) item.data;
        try {
            FrameLayout.LayoutParams more_layout_params = (FrameLayout.LayoutParams) moreLayout.getLayoutParams();
            // Margins are read in order left, top, right, bottom and passed to setMargins as
            // pixels. For example, {0, 16, 0, 8} gives 16 px above and 8 px below.
            more_layout_params.setMargins(params.margins[0], params.margins[1], params.margins[2], params.margins[3]);
            moreLayout.setLayoutParams(more_layout_params);
        }catch (IndexOutOfBoundsException e){
            Log.d(getClass().getSimpleName(), "more btn margin array index out of bounds");
        }catch (Exception e){
            e.printStackTrace();
        }
        String titleString = params.title;
        titleString = titleString + " 더보기";
        titleView.setText(titleString);

        // Set on every bind, so a recycled row uses the listener of the item it now shows.
        moreLayout.setOnClickListener(params.moreBtnClickListener);
    }

    public static class Parameters{
        public final String title;
        public final View.OnClickListener moreBtnClickListener;
        public final int[] margins;

        public Parameters(String title, View.OnClickListener moreBtnClickListener, int[] margins) {
            this.title = title;
            this.moreBtnClickListener = moreBtnClickListener;
            this.margins = margins;
        }
    }

    public static class Creator implements HolderCreator{
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            // Inflates against the parent without attaching it, so the root receives layout params
            // generated by the parent.
            View layout = inflater.inflate(R.layout.supermart_home_more_layout,parent,false);
            return new SuperMartHomeMoreHolder(layout);
        }
    }
}
