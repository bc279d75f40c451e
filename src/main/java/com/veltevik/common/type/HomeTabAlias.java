package com.veltevik.common.type;

/**
 * Home tab aliases that links, banners and error pages name, each with the alias of the home-tabs
 * API's tab that it opens. Aliases that both sides spell alike (LOTTE, TOUR, AT_STORE, ...) are not
 * listed: they reach the home tabs unchanged.
 */
public enum HomeTabAlias {
    TODAY_PICK("today"),
    BEST("best"),
    NEW_ARRIVAL("open"),
    MART("mart"),
    SUPER_MART("mart");

    private final String tabAlias;

    HomeTabAlias(String tabAlias) {
        this.tabAlias = tabAlias;
    }

    /** True when the alias (in any case) is one of the listed link aliases. */
    public static boolean isValidAlias(String alias) {
        return find(alias) != null;
    }

    /** The home tab's alias for a link alias; an alias that is not listed comes back as it is. */
    public static String convertAlias(String alias) {
        HomeTabAlias found = find(alias);
        return found == null ? alias : found.tabAlias;
    }

    private static HomeTabAlias find(String alias) {
        for (HomeTabAlias value : values()) {
            if (value.name().equalsIgnoreCase(alias)) {
                return value;
            }
        }
        return null;
    }
}
