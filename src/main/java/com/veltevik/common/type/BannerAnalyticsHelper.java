package com.veltevik.common.type;

import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.type.BannerType;

/**
 * The event log of a banner: a tap or swipe with its area and 1-based place, and the dimension that
 * names what the banner opens (deal, plan, category, or the page's url).
 */
public final class BannerAnalyticsHelper {

    private BannerAnalyticsHelper() {
    }

    public static void sendBannerTracking(IBannerMoverInfo banner, String event, String area, int ord) {
        if (banner == null) {
            return;
        }
        TmonAnalystEventObject seg = new TmonAnalystEventObject().setEvent(event).setArea(area).setOrd(ord);
        addEventDimsForBannerData(seg, banner);
        TmonAnalystHelper.tracking(seg);
    }

    /** Sets the event type that the banner's type gives and the banner's target under that type's key. */
    public static void addEventDimsForBannerData(TmonAnalystEventObject seg, IBannerMoverInfo banner) {
        String eventType = getEventType(banner.getMoverBannerType());
        seg.setEventType(eventType);
        seg.addEventDimension(TmonAnalystEventType.INSTANCE.getEventDimensionKey(eventType), banner.getMoverBannerTarget());
    }

    private static String getEventType(BannerType type) {
        if (type == null) {
            return TmonAnalystEventType.PAGE;
        }
        switch (type) {
            case DEAL:
                return TmonAnalystEventType.DEAL;
            case PLAN:
            case PLAN_INTEGRATION:
                return TmonAnalystEventType.PLAN;
            case CATEGORY:
            case CATEGORY_HOME:
            case CATEGORY_MENU:
                return TmonAnalystEventType.CATEGORY;
            default:
                return TmonAnalystEventType.PAGE;
        }
    }
}
