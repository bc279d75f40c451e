package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The Class Home.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Home {
    
	/** The big banner. */
	public BigBanner groups;
    
    /** The lists. */
    public List<DealGroup> lists;

    /** The banners. */
    public HomeBanner banners;
    
    /**
     * Gets the big banner items.
     *
     * @return the big banner items
     */
    public List<Deal> getBigBannerDeals() {
        // Returns null, never an empty list, when any level is missing or holds no deals.
        if ( groups != null && groups.bigbanner != null 
                && groups.bigbanner.deals != null
                && groups.bigbanner.deals.size() > 0 ) {
            return groups.bigbanner.deals;
        }
        return null;
    }
    
    /**
     * Gets the plan group.
     *
     * @return the plan group
     */
    public BannerGroup getPlanGroup() {
        // Returns the whole group only when it has at least one item; otherwise null.
        if ( banners != null && banners.plangroup != null 
                && banners.plangroup.items != null
                && banners.plangroup.items.size() > 0 ) {
            return banners.plangroup;
        }
        return null;
    }
    
    /**
     * Gets the event banners.
     *
     * @return the event banners
     */
    public List<Banner> getEventBanners() {
        if ( banners != null && banners.event != null 
                && banners.event.items != null
                && banners.event.items.size() > 0 ) {
            return banners.event.items;
        }
        return null;
    }
    
    /**
     * Gets the shortcut banners.
     *
     * @return the shortcut banners
     */
    public List<Banner> getShortcutBanners() {
        if ( banners != null && banners.shortcuts != null 
                && banners.shortcuts.items != null
                && banners.shortcuts.items.size() > 0 ) {
            return banners.shortcuts.items;
        }
        return null;
    }

    /**
     * Is empty list.
     *
     * @return true, if successful
     */
    public boolean isEmptyList() {
        // True when lists is null or empty or no group has a deal; one group with deals is enough
        // for false.
        if ( lists != null && lists.size() > 0) {
            for( DealGroup group: lists) {
                if ( group.deals != null && group.deals.size() > 0 ) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
