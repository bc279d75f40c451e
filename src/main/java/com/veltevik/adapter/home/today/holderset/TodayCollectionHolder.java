/*
 * Shows a Deal that stands for a collection as a banner row with image, trimmed name and
 * deal-count text, and opens TodayTpDealListActivity for it when tapped. The constructor looks up
 * the views and sets the container height once. setData stores the deal in a WeakReference that
 * onItemClick reads back, so a tap works only after setData has run and while the deal is still
 * reachable. On a tap the code checks the activity, fragment and deal, fills the intent extras
 * from the deal, starts the screen through the fragment with a slide transition, and sends two
 * GAManager events.
 */
package com.veltevik.adapter.home.today.holderset;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.TodayTpDealListActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.Deal;
import com.veltevik.util.GAManager;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.lang.ref.WeakReference;

public class TodayCollectionHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener {
    /**
     * Held weakly so the holder does not keep the deal alive. Each bind replaces it, and once
     * get() yields null a tap returns false.
     */
    private WeakReference<Deal> dealRef;
    private AsyncImageView collectionImage;
    private TextView collectionTitle;
    private TextView dealCount;
    private RelativeLayout container;

    public TodayCollectionHolder(View v) {
        super(v);
        this.collectionImage = (AsyncImageView)v.findViewById(R.id.collection_img);
        this.collectionTitle = (TextView)v.findViewById(R.id.collection_title);
        this.dealCount = (TextView)v.findViewById(R.id.deal_count);
        this.container = (RelativeLayout)v.findViewById(R.id.container);
        // Overrides the layout's container height with the value UIUtils.AspectRatioTool computes
        // from the context and the 360 by 191 pair. This runs once per inflated view, not on every
        // bind.
        container.getLayoutParams().height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(v.getContext(), 360, 191);
    }

    @Override
    public void setData(Item item) {
        dealRef = new WeakReference<Deal>((Deal) item.data);
        final Deal collection = dealRef.get();

        // When the item data is null, the views keep what an earlier bind set, and the new empty
        // reference makes later taps return false.
        if(collection == null) {
            return;
        }

        this.collectionImage.setUrl(collection.getImage());
        // The name is trimmed only for display; the intent extra below carries the untrimmed name.
        this.collectionTitle.setText(collection.name.trim());
        this.dealCount.setText(collection.getDealCountDisplay());
    }

    @Override
    public boolean onItemClick(final HeteroItemTouchListener.TouchContext context) {
        final Activity containingActivity = context.containingActivity;
        final Fragment containingFragment = context.containingFragment;

        // A tap whose touch context lacks an activity or fragment is reported as not handled, and
        // nothing is started or tracked.
        if(containingActivity == null || containingFragment == null) {
            return false;
        }

        // dealRef stays null until setData has run at least once.
        if(this.dealRef == null) {
            return false;
        }

        final Deal collection = this.dealRef.get();

        if(collection == null) {
            return false;
        }

        Intent collectionIntent = new Intent(containingActivity.getApplicationContext(), TodayTpDealListActivity.class);
        collectionIntent.putExtra("com.veltevik.TITLE", collection.name);
        collectionIntent.putExtra("com.veltevik.DEAL_TYPE", collection.type);
        collectionIntent.putExtra("com.veltevik.DEAL_LIST_TYPE", collection.list_type);
        // Boxing the id to Integer makes putExtra store it as an int under the CATEGORY key.
        collectionIntent.putExtra("com.veltevik.CATEGORY", Integer.valueOf(collection.id));
        collectionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The intent is built from the application context but started through the fragment. The
        // transition is set on the fragment's activity right after startActivity, which is when
        // Android applies it.
        containingFragment.startActivity(collectionIntent);
        containingFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // When GAManager has no instance, tracking is skipped but the tap is still handled and
        // true is returned.
        if(GAManager.getInstance() != null) {
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("collection"),
                    "click", "collectionbanner", 0L,
                    new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(collection.id), "0")});
            GAManager.getInstance().setEventTrackingForHolder(this, collection);
        }
        return true;
    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(final LayoutInflater inflater, final ViewGroup parent) {
            final View view = inflater.inflate(R.layout.today_deal_item_collection2, parent, false);
            return new TodayCollectionHolder(view);
        }
    }
}
