package com.veltevik.category.tpin.data.presenter.data;

import com.veltevik.type.CommonBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners a category deal list shows, with the category they belong to.
 */
public class BannerList {
    public List<CommonBanner> items = new ArrayList<>();
    public long mCatNo;
}
