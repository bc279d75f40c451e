/*
 * Lists the tour sub-home kinds and maps each kind to and from the home-type string. It also
 * builds the analytics page and area names from that string.
 */
package com.veltevik.tour.type;

/**
 * Tour sub-home kinds; the home type is the subType the launch body and the APIs carry.
 */
public enum TourSubHomeType {
    NONE,
    FLIGHT,
    FLIGHT_DEAL,
    FLIGHT_SPECIAL,
    OVERSEA_STAY,
    OVERSEA_ACTIVITY,
    PACKAGE_FREETRIP,
    DOMESTIC_HOTEL,
    PENSION_CAMP,
    RYOKAN,
    LOCAL_VIEW,
    LEISURE_CULTURE,
    HOME_RENTCAR,
    O2O_SUB_RE,
    O2O_SUB_BT,
    O2O_SUB_EX,
    O2O_SUB_CT,
    O2O_SUB_KD,
    O2O_SUB_AC,
    O2O_SUB_SV;

    public String getHomeType() {
        // NONE maps to an empty string rather than to its name.
        return this == NONE ? "" : name();
    }

    /**
     * Matching ignores case and skips NONE. A string that starts with LOCAL but names no constant,
     * such as "local_food", gives LOCAL_VIEW. Null or an unknown string gives NONE.
     */
    public static TourSubHomeType create(String homeType) {
        if (homeType != null) {
            for (TourSubHomeType type : values()) {
                if (type != NONE && type.name().equalsIgnoreCase(homeType)) {
                    return type;
                }
            }
            if (homeType.toUpperCase().startsWith("LOCAL")) {
                return LOCAL_VIEW;
            }
        }
        return NONE;
    }

    public static String getTaPageHome(TourSubHomeType type) {
        // For example, OVERSEA_STAY gives "tour_oversea_stay_home", while NONE gives "tour__home".
        // The area name is the same string.
        return "tour_" + type.getHomeType().toLowerCase() + "_home";
    }

    public static String getTaAreaHome(TourSubHomeType type) {
        return getTaPageHome(type);
    }

    public static String getTaPageList(TourSubHomeType type) {
        // Built the same way with "_list", so DOMESTIC_HOTEL gives "tour_domestic_hotel_list".
        return "tour_" + type.getHomeType().toLowerCase() + "_list";
    }

    public static String getTaAreaList(TourSubHomeType type) {
        return getTaPageList(type);
    }
}
