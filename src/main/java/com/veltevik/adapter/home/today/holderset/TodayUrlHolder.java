/*
 * Shows a collection-style banner with image, trimmed name and deal-count text, and on tap opens
 * the deal's url through Mover with LaunchType.URL. setData stores the deal weakly and onItemClick
 * reads it back. A tap returns false when the touch context lacks an activity or fragment or the
 * deal is unset or collected. Tracking events are sent only when a url is present, yet a deal
 * without one is still reported as handled.
 */
package com.veltevik.adapter.home.today.holderset;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Deal;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class TodayUrlHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    /**
     * Held weakly; each bind replaces it, and a tap returns false once it yields null.
     */
    private WeakReference<Deal> dealRef;
    private AsyncImageView collectionImage;
    private TextView collectionTitle;
    private TextView dealCount;
    private RelativeLayout container;

    public TodayUrlHolder(View v) {
        super(v);
        this.collectionImage = (AsyncImageView)v.findViewById(R.id.collection_img);
        this.collectionTitle = (TextView)v.findViewById(R.id.collection_title);
        this.dealCount = (TextView)v.findViewById(R.id.deal_count);
        this.container = (RelativeLayout)v.findViewById(R.id.container);
        // The container height is replaced once per inflated view with the value computed from the
        // context and the 360 by 191 pair.
        container.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(v.getContext(), 360, 191);
    }

    @Override
    public void setData(Item item) {
        dealRef = new WeakReference<Deal>((Deal) item.data);
        final Deal collection = dealRef.get();

        // A null deal leaves the earlier content on screen and makes later taps return false.
        if(collection == null) {
            return;
        }

        this.collectionImage.setUrl(collection.getImage());
        this.collectionTitle.setText(collection.name.trim());
        this.dealCount.setText(collection.getDealCountDisplay());
    }

    @Override
    public boolean onItemClick(final HeteroItemTouchListener.TouchContext context) {
        final Activity containingActivity = context.containingActivity;
        final Fragment containingFragment = context.containingFragment;

        if(containingActivity == null || containingFragment == null) {
            return false;
        }

        if(this.dealRef == null) {
            return false;
        }

        final Deal collection = this.dealRef.get();

        if(collection == null) {
            return false;
        }

        // With an empty or null url nothing moves and nothing is tracked, yet the method still
        // returns true below.
        if(!TextUtils.isEmpty(collection.url)) {
            try {
                // The url is passed as the launch id. A MoverException is printed and swallowed,
                // and tracking then runs as it does after a move.
                new Mover.Builder(containingActivity).setLaunchType(LaunchType.URL).setLaunchId(collection.url).build().move();
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }

            if(GAManager.getInstance() != null) {
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("collection"),
                        "click", "collectionbanner", 0L,
                        new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(collection.id), "0")});
                GAManager.getInstance().setEventTrackingForHolder(this, collection);
            }
        }

        return true;
    }


    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
            final View view = inflater.inflate(R.layout.today_deal_item_url, parent, false);
            return new TodayUrlHolder(view);
        }
    }
}
