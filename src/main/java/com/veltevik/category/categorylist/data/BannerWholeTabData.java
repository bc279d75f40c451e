package com.veltevik.category.categorylist.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.common.interfaces.IBannerMoverInfo;
import com.veltevik.type.BannerType;
import com.veltevik.type.DealLaunchType;

/**
 * A whole-tab banner of a category list that lands through MoverUtil: a deal banner opens its
 * deal (linkNo), a planning banner its plan (linkNo) and an event banner its page (link).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BannerWholeTabData extends com.veltevik.data.banner.BannerWholeTabData implements IBannerMoverInfo {

    @Override
    public BannerType getMoverBannerType() {
        switch (getBannerType()) {
            case DEAL:
                return BannerType.DEAL;
            case PLANNING:
                return BannerType.PLAN;
            case EVENT:
                return BannerType.URL;
            default:
                return null;
        }
    }

    @Override
    public String getMoverBannerId() {
        return getMoverBannerTarget();
    }

    @Override
    public String getMoverBannerTarget() {
        return getMoverBannerType() == BannerType.URL ? getUrl() : String.valueOf(getId());
    }

    @Override
    public String getMoverBannerContentId() {
        return "";
    }

    @Override
    public String getMoverBannerTitle() {
        return getTitle();
    }

    @Override
    public String getMoverBannerParams() {
        return "";
    }

    @Override
    public String getMoverBannerVideoParam() {
        return "";
    }

    @Override
    public DealLaunchType getMoverBannerLaunchType() {
        return null;
    }

    /** The deal banner's price, as the server sends it in "price". */
    public String getPriceInfoPrice() {
        return getPrice();
    }

    /** The title before the price (for example the kind of price), from "priceName". */
    public String getPriceInfoPriceTitle() {
        return getPriceName();
    }

    /** The banner's sticker as its label; null when the banner shows no sticker. */
    public Label getLabel() {
        return getTagUse() ? new Label(getTagName()) : null;
    }

    public static class Label {
        private final String labelTitle;

        public Label(String labelTitle) {
            this.labelTitle = labelTitle;
        }

        public String getLabelTitle() {
            return labelTitle;
        }
    }
}
