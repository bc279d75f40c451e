/*
 * Turns the server's home and personal section lists into rows of a TourDataSet by dispatching on
 * each section's viewType string. createHomeDataSet walks the sections in order and hands each add
 * method the section's index. createPersonalDataSet hands out consecutive positions, and its
 * starting point depends on the set's size when it is called. On an empty set it starts at 0;
 * otherwise it starts at 1.
 */
package com.veltevik.tour.utils;

import com.veltevik.tour.data.dataset.TourDataSet;
import com.veltevik.tour.listener.OnRefreshRecentItem;
import com.veltevik.tour.type.TourHomeData;
import com.veltevik.tour.type.TourHomeResult;

import java.util.List;

/**
 * Builds a tour home's rows from its sections: each section is drawn by the row kind its
 * viewType names, in the server's order; personal sections go to the top of the list.
 */
public final class TourHomeUtil {

    private TourHomeUtil() {
    }

    /** Adds the rows of every section of data; recent flight rows report to recentListener. */
    public static void createHomeDataSet(TourDataSet dataSet, TourHomeData data, OnRefreshRecentItem recentListener) {
        // A missing set, answer or section list adds nothing and raises no error.
        if (dataSet == null || data == null || data.tourHomeResults == null) {
            return;
        }
        List<TourHomeResult> results = data.tourHomeResults;
        // row is the section's index in the server list, and skipped sections still use up an
        // index. So sections [null, "CATEGORY"] give addCategory the row 1.
        for (int row = 0; row < results.size(); row++) {
            TourHomeResult result = results.get(row);
            // Sections without a viewType are skipped, so the switch below never sees null.
            if (result == null || result.viewType == null) {
                continue;
            }
            // The viewType strings must match exactly, case included; any other value falls to
            // default and adds no row.
            switch (result.viewType) {
                case "PROMOTION_BANNER": dataSet.addPromotionBanner(result, row); break;
                case "BAND_BANNER": dataSet.addBandBanner(result, row); break;
                case "SEARCH_CATEGORY": dataSet.addSearchCategory(result, row); break;
                case "SUB_CATEGORY": dataSet.addSubCategory(result, row); break;
                case "POPULAR_CATEGORY": dataSet.addPopularCategory(result, row); break;
                case "CATEGORY": dataSet.addCategory(result, row); break;
                case "THEME_BANNER": dataSet.addThemeBanner(result, row); break;
                case "THEME_DEAL": dataSet.addThemeDeal(result, row); break;
                case "SPECIAL_THEME_DEAL": dataSet.addSpecialThemeDeal(result, row); break;
                case "HOTEL_DEAL": dataSet.addHotelDeal(result, row); break;
                case "FGRAPH_BANNER": dataSet.addFGraphBanner(result, row); break;
                case "LOCATE_BANNER": dataSet.addLocateBanner(result, row); break;
                case "FLY_TICKET_IMG": dataSet.addFlyTicketImg(result, row); break;
                case "FLY_TICKET": dataSet.addFlyTicket(result, row); break;
                case "TOUR_PRICE_DEAL": dataSet.addTourPriceDeal(result, row); break;
                // Without a listener the recent flight section adds no row at all, since the dummy
                // row needs someone to refresh it.
                case "RECENT_FLY_TICKET":
                    if (recentListener != null) {
                        dataSet.addRecentFlyTicketDummy(result, 0, row, recentListener);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Puts the personal sections (recommended deals, flight tickets) right under the top row. */
    public static void createPersonalDataSet(TourDataSet dataSet, TourHomeData personalData) {
        if (dataSet == null || personalData == null || personalData.tourHomeResults == null) {
            return;
        }
        // With five rows already in the set, one PERSONAL_DEAL and one PERSONAL_FLY_TICKET get
        // positions 1 and 2, in the order the server sent them.
        int position = Math.min(1, dataSet.size());
        for (TourHomeResult result : personalData.tourHomeResults) {
            if (result == null || result.viewType == null) {
                continue;
            }
            switch (result.viewType) {
                case "PERSONAL_DEAL":
                    // A section with no contents is skipped and does not advance the position, so
                    // no gap is left.
                    if (result.haveDealContents()) {
                        dataSet.addPersonalDeal(result, position++);
                    }
                    break;
                case "PERSONAL_FLY_TICKET":
                    if (result.specialFlyContents != null && !result.specialFlyContents.isEmpty()) {
                        dataSet.addPersonalFlyTicket(result, position++);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
