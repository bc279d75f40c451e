/*
 * Base row holder for MyTmon screens that gives subclasses a hosting Activity and helpers for
 * navigation and click analytics. The Activity is found at construction by unwrapping the view's
 * context, and is filled from the touch context on a click if that lookup failed.
 * openMyTmonWebView sends URLs that pass the reservation check to their own screen and all others
 * through Mover. startActivity adds a slide transition. The taEventTracking overloads funnel into
 * one that sends a click event, adding a membership dimension for logged-in users.
 */
package com.veltevik.adapter.mytmon.holderset;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.mytmon.data.MyTmonUserInfo;
import com.veltevik.preferences.Preferences;
import com.veltevik.preferences.UserPreference;
import com.veltevik.tmoncommon.util.FitReservationUrlValidator;
import com.veltevik.tour.TourFitReservationActivity;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.HashMap;
import java.util.Map;

public class MyTmonViewHolder extends ItemViewHolder implements HeteroItemTouchListener.OnItemTapListener{

    public String permanentId;
    public Activity activity;

    public MyTmonViewHolder(ViewBinding binding) {
        this(binding.getRoot());
    }

    public MyTmonViewHolder(View itemView) {
        super(itemView);
        // Read once per holder, so a later change to the permanent id is not seen by existing
        // holders.
        this.permanentId = Preferences.getPermanentId();
        activity = findActivity(itemView);
    }

    /**
     * Walks the base-context chain until it reaches an Activity; a chain that ends in a context
     * that is not a wrapper yields null. For example, a theme wrapper around an Activity is
     * unwrapped in one step.
     */
    public final Activity findActivity(View view) {
        Context currentContext = view.getContext();
        while (currentContext instanceof ContextWrapper) {
            if (currentContext instanceof Activity) {
                return (Activity) currentContext;
            }
            currentContext = ((ContextWrapper) currentContext).getBaseContext();
        }

        return null;
    }

    @Override
    public void setData(Item item) {

    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext touchContext) {
        if (activity == null) {
            // Only fills a missing Activity, so one found at construction is kept.
            activity = touchContext.containingActivity;
        }

        return false;
    }

    public void openMyTmonWebView(String url, Map<String, Object> params) {
        openMyTmonWebView(url, params, 0);
    }

    public void openMyTmonWebView(String url, Map<String, Object> params, int flag) {
        // Without an Activity nothing opens and no error is raised.
        if (getActivity() == null) {
            return;
        }
        // URLs that pass this check skip Mover entirely. Here params must be non-null, and a
        // title, if present, must be a String.
        if (FitReservationUrlValidator.INSTANCE.validateUrl(url)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_enable_behavior", false);
            String title = "";
            if (params.containsKey("title")) {
                title = (String)params.get("title");
            }

            TourFitReservationActivity.startActivity(activity,title,url,bundle);
            return;

        }

        // Mover failures are caught and ignored, so a URL it cannot handle does nothing. The flag
        // is passed through to move.
        try {
            new Mover.Builder(getActivity())
                    .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                    .setLaunchId(url)
                    .setParams(params)
                    .build().move(flag);

        } catch (Mover.MoverException e) {

        }
    }

    public void startActivity(Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.startActivity(intent);
        // The transition is set right after the start call so that it applies to this launch.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void taEventTracking(String area) {
        taEventTracking("mytmon", area);
    }

    public void taEventTracking(String eventType, String area) {
        taEventTracking(eventType, area, null);
    }

    public void taEventTracking(String eventType, String area, Map<String, String> dimensionMap) {
        // A map supplied by the caller is used as is, so the supersave entry is added into it.
        if (dimensionMap == null) {
            dimensionMap = new HashMap<>();
        }

        if (UserPreference.isLogined()) {
            dimensionMap.put("supersave", createMembershipGaInfo());
        }


        taEventTracking(eventType, area, -1, dimensionMap);
    }

    public void taEventTracking(String eventType, String area, int ord, Map<String, String> dimensionMap) {
        TmonAnalystEventObject eventObject = new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimensions(dimensionMap)
                .setArea(area);

        // -1 means no position, and only values of 0 or above set ord on the event.
        if (ord > -1) {
            eventObject.setOrd(ord);
        }

        TmonAnalystHelper.tracking(eventObject);
    }

    public static String createMembershipGaInfo() {
        MyTmonUserInfo.Membership membership = UserPreference.getMembershipInfo();

        // Returns empty only when the user is logged out and no membership is stored; a stored
        // membership still yields a label while logged out.
        if(!UserPreference.isLogined() && membership == null) {
            return "";
        }

        // Default label, kept when there is no membership or the membership lacks a paid status
        // name.
        String ret = "미가입";
        if(membership != null && membership.getMembership_paid_stts_nm() != null) {
            ret = membership.getMembership_paid_stts_nm();
            // A status code of I, in any letter case, appends the option name: status name X with
            // option Y gives X_Y.
            if("I".equalsIgnoreCase(membership.getMembership_paid_stts())) {
                ret += "_" + membership.getMembership_paid_opt_nm();
            }
        }

        return ret;
    }

    public Activity getActivity() {
        return activity;
    }
}
