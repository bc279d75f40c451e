/*
 * Assembles the home rows from one OfflinePayHomeData object. setData fixes the row order:
 * banners, cash, brands, FAQ articles, notice articles, then the setting row only when actived is
 * true. Each add method appends one row whose holder parameter wraps the data. A list row is
 * skipped when its list is null, while the cash row is always added. The two index getters let
 * callers find the banner and cash rows by kind.
 */
package com.veltevik.offlinepay.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.offlinepay.activity.ArticleActivity
import com.veltevik.offlinepay.data.Article
import com.veltevik.offlinepay.data.Banner
import com.veltevik.offlinepay.data.BrandItem
import com.veltevik.offlinepay.data.OfflinePayHomeData
import com.veltevik.offlinepay.holderset.OfflinePayHomeArticleHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeBannerHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeBrandHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeCashHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeSettingHolder

class OfflinePayHomeDataSet : SubItemDataSetImpl() {

    fun setData(
        data: OfflinePayHomeData,
        brandItemClick : ((BrandItem) -> Unit)?,
        serviceCancelClick: (() -> Unit)?,
        cashMover: OfflinePayHomeCashHolder.ICashMover
    ){
        addBanners(data.banners)
        addCash(data.actived, data.tmoncash, cashMover)
        addBrands(data.brands, brandItemClick)
        addArticles(ArticleActivity.ArticleType.FAQ, data.faqArticles)
        addArticles(ArticleActivity.ArticleType.NOTICE, data.noticeArticles)
        if(data.actived){
            addSetting(data.passwordUrl, serviceCancelClick)
        }
    }

    fun addArticles(articleType: ArticleActivity.ArticleType, articles: List<*>?){
        if(articles != null){
            // All articles of one type go into a single row, so FAQ and notice give at most one
            // row each.
            mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_HOME_ARTICLE, OfflinePayHomeArticleHolder.OfflinePayHomeArticleParam(articleType, articles as List<Article>)))
        }
    }

    fun addBanners(banners: List<*>?){
        if(banners != null){
            mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_HOME_BANNER, OfflinePayHomeBannerHolder.OfflinePayHomeBannerParam(banners as List<Banner>)))
        }
    }

    fun addBrands(brands: List<*>?, itemClick: ((BrandItem) -> Unit)?){
        if(brands != null){
            mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_HOME_BRAND, OfflinePayHomeBrandHolder.OfflinePayHomeBrandParam(brands as List<BrandItem>, itemClick)))
        }
    }

    fun addSetting(passwordUrl: String?, serviceCancelClick: (() -> Unit)?){
        // A null passwordUrl is passed on as an empty string, so the holder always receives a
        // non-null value.
        mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_HOME_SETTING, OfflinePayHomeSettingHolder.OfflinePayHomeSettingParam(passwordUrl ?: "", serviceCancelClick)))
    }

    fun addCash(actived: Boolean, cash: Long?, cashMover: OfflinePayHomeCashHolder.ICashMover){
        mItems.add(SubItem(SubItemKinds.ID.OFFLINE_PAY_HOME_CASH, OfflinePayHomeCashHolder.OfflinePayHomeCashParam(actived, cash, cashMover)))
    }

    fun getBannerIndex(): Int {
        return indexOf(SubItemKinds.ID.OFFLINE_PAY_HOME_BANNER)
    }

    fun getCashHolderIndex(): Int {
        // The row is found by kind, not by a fixed position. After setData on an empty set, null
        // banners put the cash row at position 0 instead of 1.
        return indexOf(SubItemKinds.ID.OFFLINE_PAY_HOME_CASH)
    }
}
