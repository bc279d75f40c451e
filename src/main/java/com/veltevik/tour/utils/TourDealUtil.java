package com.veltevik.tour.utils;

import android.content.Context;

import com.veltevik.R;
import com.veltevik.tour.type.TourOccupanciesData;

import java.util.List;

/**
 * Price and room-guest helpers shared by the tour deal screens and lists.
 */
public final class TourDealUtil {

    private TourDealUtil() {
    }

    /** The price less the policy discount rate (percent), cut to whole won. */
    public static int getDiscountedPrice(int price, int policyDiscountRate) {
        return (int) ((long) price * (100 - policyDiscountRate) / 100);
    }

    /**
     * The rooms of a stay search as the APIs take them: rooms joined by "|", each the adult count
     * followed by its children's ages, all joined by ",". Two adults with a child of 5 and one
     * adult alone give "2,5|1".
     */
    public static String convertOccupancy(List<TourOccupanciesData> occupancies) {
        StringBuilder result = new StringBuilder();
        if (occupancies == null) {
            return result.toString();
        }
        for (TourOccupanciesData room : occupancies) {
            if (result.length() > 0) {
                result.append('|');
            }
            result.append(room.adult);
            if (room.children != null) {
                for (String age : room.children) {
                    result.append(',').append(age);
                }
            }
        }
        return result.toString();
    }

    /** The rooms as the analytics logs take them: the same form as convertOccupancy. */
    public static String convertOccupancyForGA(List<TourOccupanciesData> occupancies) {
        return convertOccupancy(occupancies);
    }

    /** The rooms and guests as the search form shows them, such as "Rooms 2, adults 3, children 1". */
    public static String convertOption(Context context, List<TourOccupanciesData> occupancies) {
        int[] counts = countGuests(occupancies);
        return context.getString(R.string.tour_option_room_guest_format, counts[0], counts[1], counts[2]);
    }

    /** The rooms and guests for the TA logs: room, adult and child counts joined by "_". */
    public static String convertOptionTA(Context context, List<TourOccupanciesData> occupancies) {
        int[] counts = countGuests(occupancies);
        return counts[0] + "_" + counts[1] + "_" + counts[2];
    }

    private static int[] countGuests(List<TourOccupanciesData> occupancies) {
        int[] counts = new int[3];
        if (occupancies == null) {
            return counts;
        }
        for (TourOccupanciesData room : occupancies) {
            counts[0]++;
            try {
                counts[1] += Integer.parseInt(room.adult);
            } catch (NumberFormatException e) {
                // A room without a readable adult count adds no adults.
            }
            counts[2] += room.children == null ? 0 : room.children.size();
        }
        return counts;
    }

    /**
     * The option deal serials of a C-View pick joined with commas, the form the buy call and the
     * option-deal log dimension take; an empty string for no pick.
     */
    public static String getOptionIds(List<String> optionIds) {
        if (optionIds == null || optionIds.isEmpty()) {
            return "";
        }
        StringBuilder joined = new StringBuilder();
        for (String id : optionIds) {
            if (id == null || id.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        return joined.toString();
    }
}
