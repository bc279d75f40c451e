/*
 * Shows three counters (wish list, recently viewed, alarms) and opens a screen for each area.
 * setData fills missing Params with zeros and hides any counter that is zero or less. Each tap
 * starts its screen differently. The wish list uses makeIntent with a result. Recently viewed uses
 * an explicit intent with redirect extras and CLEAR_TOP. Alarms are started from the activity with
 * a slide animation.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.activity.AlarmListActivity;
import com.veltevik.activity.RecentActivity;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.type.MyTmonMenuType;

import unnamed.MyTmonHolder;

public class ViewedGoodsHolder extends MyTmonHolder implements View.OnClickListener {
    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            return new ViewedGoodsHolder(inflater.inflate(R.layout.mytmon_viewed_goods, parent, false));
        }
    }

    public static class Params {
        public int wishCount;
        public int recentViewCount;
        public int alarmCount;
    }

    private TextView wishCountView;
    private TextView recentViewCountView;
    private TextView alarmCountView;
    private View wishArea;
    private View recentlyViewedArea;
    private View alarmArea;

    public ViewedGoodsHolder(View v) {
        super(v);

        wishCountView = (TextView) v.findViewById(R.id.textViewWishCount);
        recentViewCountView = (TextView) v.findViewById(R.id.textViewRecentlyViewedCount);
        alarmCountView = (TextView) v.findViewById(R.id.textViewInformCount);
        wishArea = v.findViewById(R.id.wishArea);
        wishArea.setOnClickListener(this);
        recentlyViewedArea = v.findViewById(R.id.recentlyViewedArea);
        recentlyViewedArea.setOnClickListener(this);
        alarmArea = v.findViewById(R.id.alarmArea);
        alarmArea.setOnClickListener(this);
    }

    @Override
    public void setData(Item item) {
        // A null item or null data falls back to all-zero counts, which hides all three counters.
        Params params = (item != null) ? (Params)item.data : null;
        if (params == null) {
            params = new Params();
        }
        wishCountView.setVisibility( params.wishCount > 0 ? View.VISIBLE : View.GONE );
        recentViewCountView.setVisibility( params.recentViewCount > 0 ? View.VISIBLE : View.GONE );
        alarmCountView.setVisibility( params.alarmCount > 0 ? View.VISIBLE : View.GONE );

        // Text is written even for hidden counters, so a recycled view never keeps an older
        // number.
        wishCountView.setText(String.valueOf(params.wishCount));
        recentViewCountView.setText(String.valueOf(params.recentViewCount));
        alarmCountView.setText(String.valueOf(params.alarmCount));

        initShow();
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) return;

        Intent intent = null;
        if (v == wishArea) {
            intent = makeIntent(MyTmonMenuType.MENU_WISH_LIST, R.string.menu_wishlist, "/mytmon/wishList");
            intent.putExtra("com.veltevik.CAN_GO_BACK", false);
            intent.putExtra("com.veltevik.FORCE_REFRESH", true);
            startActivityForResult(intent);
            gaEventTracking(R.string.menu_wishlist, 11);
        } else if (v == recentlyViewedArea) {
            // Built with the application context and launched through the holder's startActivity;
            // request code 213 is only passed as an extra.
            intent = new Intent(getActivity().getApplicationContext(),RecentActivity.class);
            intent.putExtra("com.veltevik.WEB_URL","mredirect/recentViewList");
            intent.putExtra("com.veltevik.TITLE", getActivity().getResources().getString(R.string.menu_recentlist));
            intent.putExtra("com.veltevik.FORCE_REFRESH", true);
            intent.putExtra("com.veltevik.LOGIN_REQUIRED", false);
            intent.putExtra("com.veltevik.IS_REDIRECT",true);
            intent.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 213);
            // If RecentActivity is already in the task, the activities above it are finished
            // instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            gaEventTracking(R.string.menu_wishlist, 11);
        } else if (v == alarmArea) {
            intent = new Intent(getActivity().getApplicationContext(), AlarmListActivity.class);
            intent.putExtra("com.veltevik.LOGIN_REQUIRED", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            // overridePendingTransition must come right after startActivity to apply the slide
            // animation to this launch.
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            gaEventTracking("알리미", 12);
        }
    }


}
