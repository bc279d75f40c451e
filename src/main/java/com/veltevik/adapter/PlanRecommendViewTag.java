/*
 * Connects a horizontal plan-recommendation gallery to navigation and analytics. The constructor
 * finds the gallery and registers this object as the click listener for gallery items and for the
 * "more" layer. If the home fragment found by tag is a TodayHomeListFragment, the constructor also
 * passes that fragment's pager to the gallery. setData stores the list and gives it to the
 * gallery. onClick builds a Mover to the plan screen or to one plan's category, records the click
 * with analytics, and then moves.
 */
package com.veltevik.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.data.home.PlanRecommendData;
import com.veltevik.data.home.PlanRecommendList;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.util.GAManager;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.PlanRecommendGallery;

import java.util.List;

public class PlanRecommendViewTag implements View.OnClickListener {
    /**
     * Item height in dp; setData converts it to pixels with DIPManager.dp2px before handing it to
     * the gallery.
     */
    private final float itemHeight = 170f;

    private Context context;
    private PlanRecommendGallery gallery;
    private List<PlanRecommendData> recommendList;

    public PlanRecommendViewTag(Context context, View parent) {
        this.context = context;

        gallery = (PlanRecommendGallery)parent.findViewById(R.id.plan_home_recommend_gallery);
        gallery.setItemClickListener(this);

        // Assumes the context is a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TmonMenuType.HOME.getAlias());
        // The scroll-lock parent is set only when the home fragment exists and is a
        // TodayHomeListFragment; otherwise the gallery gets none.
        if (fragment != null) {
            if (fragment instanceof TodayHomeListFragment) {
                gallery.setViewParentForScrollLock(((TodayHomeListFragment) fragment).getPager());
            }
        }

        parent.findViewById(R.id.plan_home_recommend_more_layer).setOnClickListener(this);
    }

    public void setData(PlanRecommendList recommendList) {
        // The list is kept so trackClick can report the clicked item's position, so setData must
        // run before item clicks are tracked.
        this.recommendList = recommendList.getPlanRecommendList();
        gallery.setItems(this.recommendList, R.layout.plan_home_recommend_item, DIPManager.dp2px(itemHeight));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Object tag = v.getTag();
        Mover mover = null;
        // The "more" layer is matched by id first; any other clicked view with a non-null tag is
        // treated as an item whose tag is a PlanRecommendData.
        if (id == R.id.plan_home_recommend_more_layer) {
            try {
                mover = new Mover.Builder(context).setLaunchType(LaunchType.PLAN)
                        .setLaunchFromType(LaunchFromType.HOME).build();
                // Tracking runs only after build succeeds; on MoverException nothing is tracked
                // and mover stays null.
                trackClick(null);
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }
        } else if (tag != null) {
            try {
                mover = new Mover.Builder(context).setLaunchType(LaunchType.DIRECT_CATEGORY)
                        .setLaunchId(Integer.toString(((PlanRecommendData) tag).getPlanId())).
                                setLaunchTitle(((PlanRecommendData) tag).getTitle()).
                                setLaunchFromType(LaunchFromType.HOME).build();
                trackClick((PlanRecommendData)tag);
            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }
        }

        // mover is null when build failed or the view had neither the "more" id nor a tag, so the
        // click then does nothing.
        if (mover != null)
            mover.move();
    }

    private void trackClick(PlanRecommendData data) {
        try {
            // The label is "todayplanning_all" for the "more" layer, otherwise the item's
            // position, e.g. the third item gives "todayplanning_2"; any exception here is sent to
            // TmonCrashlytics so that navigation still proceeds.
            if (GAManager.getInstance() != null)
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click",
                        String.format("todayplanning_%s", data == null ? "all" : String.valueOf(recommendList.indexOf(data))));
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }
}
