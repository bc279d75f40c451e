package com.veltevik.util.adult;

import com.veltevik.util.IFilterDeal;
import com.veltevik.preferences.Preferences;

/**
 * The adult rules of a deal: its adult type ("Y", "M", "B") as a level, and whether a list hides it.
 */
public final class AdultDealHelper {

    public static final int ADULT_LEVEL_ERROR = -1;
    public static final int ADULT_LEVEL_NONE = 0;
    public static final int ADULT_LEVEL_LOW = 10000;
    public static final int ADULT_LEVEL_MID = 20000;
    public static final int ADULT_LEVEL_HIGH = 30000;

    private AdultDealHelper() {
    }

    /** Y, M and B give the high, middle and low levels; no type gives none. */
    public static int convertAdultTypeToLevel(String adultType) {
        if (adultType == null || adultType.isEmpty()) {
            return ADULT_LEVEL_NONE;
        }
        switch (adultType) {
            case "Y":
                return ADULT_LEVEL_HIGH;
            case "M":
                return ADULT_LEVEL_MID;
            case "B":
                return ADULT_LEVEL_LOW;
            default:
                return ADULT_LEVEL_ERROR;
        }
    }

    /** A deal of type Y or M is read out only as an adult deal. */
    public static boolean checkAdultTypeForAccessibility(String adultType) {
        return "Y".equals(adultType) || "M".equals(adultType);
    }

    /** An adult deal shows its block label unless the user is a certified adult. */
    public static boolean shouldShowBlockLabel(IFilterDeal deal) {
        if (deal == null || !deal.isAdult()) {
            return false;
        }
        return !(Preferences.isAdult() && Preferences.isAdultCertificated());
    }
}
