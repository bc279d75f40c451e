/*
 * Receives a banner's finished list item, or the exception explaining why it could not be built.
 */
package com.veltevik.module.banner;

import com.veltevik.adapter.common.dataset.SubItem;

public interface IBannerCreator
{
    void onBannerItemCreated(SubItem subItem);

    void onError(IBanner.BannerException exception);
}
