package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * A deal shown beside a tour deal (DealItem.relatedTourDeals): its name, display price and images,
 * the images keyed by their use (for example "catlist_3col_v2").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RelatedDeal {
    public String name;
    public String priceDisplay;
    public String mainImage;
    public Map<String, String> images;

    public String getName() {
        return name;
    }

    public String getPriceDisplay() {
        return priceDisplay;
    }

    public String getMainImage() {
        return mainImage;
    }

    public Map<String, String> getImages() {
        return images;
    }

    /** The image of this use, or null when the deal has none. */
    public String getImageByKey(String key) {
        return images == null ? null : images.get(key);
    }
}
