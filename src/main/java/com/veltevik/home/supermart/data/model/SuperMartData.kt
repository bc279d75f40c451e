/*
 * Gathers the separately parsed banner lists, super-price list, cart count and popup info in one
 * mutable holder; each starts null until assigned.
 */
package com.veltevik.home.supermart.data.model

class SuperMartData{
    /**
     * Typed as the sealed base, so any banner subclass fits.
     */
    var promotionBanners: SuperMartBannerList?=null
    var categoryBanners: SuperMartBannerList?=null
    var planBanners: SuperMartBannerList?=null
    var shortcuts: SuperMartBannerList?=null
    var martSuperPriceList: SuperPriceList?=null
    var cartCount: SuperMartCartCount?=null
    var martPopupInfoData: MartPopupInfoData?=null
}
