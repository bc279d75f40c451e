/*
 * Opens a deal screen through Mover. Every overload funnels into the eight-argument method. The
 * URL overloads pass the URL's text as the launch id with the DAILY_DEAL_MW sub-type, the String
 * overloads pass the id with DAILY_DEAL_N, and the shorter ones pass a null link order. That
 * method puts the launch type, sub-type and id on a Mover.Builder and adds each optional field
 * only when it is non-empty. It then builds and moves, and a MoverException is printed rather than
 * passed to the caller.
 */
package com.veltevik.home.supermart.view;

import android.content.Context;
import android.text.TextUtils;

import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.Tmon;

import java.net.URL;

/**
 * Opens a mart deal: the deal launcher of the older mart.view.ActionView, for the newer mart
 * screens and holders.
 */
public final class ActionView {

    /**
     * Only static methods are used; no instance is made.
     */
    private ActionView() {}

    public static void actionDealActivity(Context context, URL dealPl, String refMessageKey, String refMessageValue, String dealPan, String dealArea)
    {
        // A null link order means no link order is set on the builder.
        actionDealActivity(context, dealPl, refMessageKey, refMessageValue, dealPan, dealArea, null);
    }

    /**
     * dealPl must not be null. The URL text is the launch id, opened as a mobile-web deal.
     */
    public static void actionDealActivity(Context context, URL dealPl, String refMessageKey, String refMessageValue, String dealPan, String dealArea, String linkOrder)
    {
        actionDealActivity(context, dealPl.toString(), refMessageKey, refMessageValue, dealPan, dealArea, linkOrder, LaunchSubType.DAILY_DEAL_MW);
    }

    public static void actionDealActivity(Context context, String dealPlId, String refMessageKey, String refMessageValue, String dealPan, String dealArea)
    {
        // Same as the seven-argument String overload with a null link order.
        actionDealActivity(context, dealPlId, refMessageKey, refMessageValue, dealPan, dealArea, null, LaunchSubType.DAILY_DEAL_N);
    }

    public static void actionDealActivity(Context context, String dealPlId, String refMessageKey, String refMessageValue, String dealPan, String dealArea, String linkOrder)
    {
        actionDealActivity(context, dealPlId, refMessageKey, refMessageValue, dealPan, dealArea, linkOrder, LaunchSubType.DAILY_DEAL_N);
    }

    public static void actionDealActivity(Context context, String dealPlId, String refMessageKey, String refMessageValue, String dealPan, String dealArea, String linkOrder, LaunchSubType launchSubType)
    {
        Mover.Builder builder = new Mover.Builder(context)
                .setLaunchType(LaunchType.DAILY_DEAL)
                .setLaunchSubType(launchSubType)
                .setLaunchId(dealPlId);

        // The referrer is added only when the key is non-empty.
        if (!TextUtils.isEmpty(refMessageKey)) {
            builder.setRefMessage(Tmon.makeRefMessage(refMessageKey, refMessageValue));
        }

        if (!TextUtils.isEmpty(dealPan)) {
            builder.setDealPan(dealPan);
        }

        if (!TextUtils.isEmpty(dealArea)) {
            builder.setDealArea(dealArea);
        }

        // Only plain digit strings are a link order.
        if (!TextUtils.isEmpty(linkOrder) && TextUtils.isDigitsOnly(linkOrder)) {
            // For example "03" parses to 3, while "3a" or "-1" is skipped.
            builder.setLinkOrder(Integer.parseInt(linkOrder));
        }

        try {
            // A MoverException from build or move ends here, so the caller cannot tell that the
            // deal did not open.
            builder.build().move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }
}
