package com.veltevik.type;

import com.veltevik.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's favourites: categories (the often opened ones, counted by FavoriteCategory) and,
 * per category, the soho shops opened last.
 */
public class FavoriteManager {
    /** How many soho shops a category keeps. */
    static final int SOHO_LIST_SIZE = 20;

    private static final FavoriteManager instance = new FavoriteManager();

    private final FavoriteCategory favoriteCategory = new FavoriteCategory();

    public static FavoriteManager getInstance() {
        return instance;
    }

    /** Counts an opening of the category, which becomes a favourite after a few. */
    public void saveFavoriteData(FavoriteType type, int serial) {
        if (type == FavoriteType.CATEGORY) {
            favoriteCategory.hitCategory(serial);
        }
    }

    public List<Integer> getFavoriteData(FavoriteType type) {
        return type == FavoriteType.CATEGORY ? favoriteCategory.getFavoriteCategory() : new ArrayList<Integer>();
    }

    /** Puts the soho shop first among the category's shops. */
    public void saveFavoriteSohoData(String category, long partnerSerial) {
        if (category == null || partnerSerial <= 0) return;
        List<Long> serials = getFavoriteSohoData(category);
        serials.remove(Long.valueOf(partnerSerial));
        serials.add(0, partnerSerial);
        while (serials.size() > SOHO_LIST_SIZE) {
            serials.remove(serials.size() - 1);
        }
        Preferences.setFavoriteSoho(category, serials);
    }

    /** The category's soho shops, most recent first; empty when there are none. */
    public List<Long> getFavoriteSohoData(String category) {
        List<Long> serials = Preferences.getFavoriteSoho(category);
        return serials == null ? new ArrayList<Long>() : new ArrayList<>(serials);
    }
}
