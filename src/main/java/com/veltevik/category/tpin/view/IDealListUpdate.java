package com.veltevik.category.tpin.view;

import com.veltevik.category.tpin.data.model.data.TpinHoneyTip;
import com.veltevik.category.tpin.data.presenter.data.BannerList;
import com.veltevik.category.tpin.data.presenter.data.DealList;

import java.util.List;

/**
 * Implemented by a category deal list that the deal list presenter fills. cmd is "noError" for a
 * good answer and otherwise the kind of error.
 */
public interface IDealListUpdate {
    void updateDealList(String cmd, DealList results);

    void updateBannerList(String cmd, BannerList bannerList);

    void updateHoneyTipList(String cmd, List<TpinHoneyTip> honeyTips);
}
