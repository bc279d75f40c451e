/*
 * Maps each kind of row the app's lists can show to a numeric code, the creator that builds its
 * view holder, an optional impression log name and optional sticky settings, all held in the
 * constants of the enum ID. Codes are set while the enum class initializes. NONE is pinned to 0,
 * and every other constant, in declaration order, takes the next value of SequenceCounter, which
 * starts from whatever ItemKinds.GrandCodeGen.nextGrandStart() returns. decideTypeByString turns a
 * type string into a constant by comparing it with the constants' names, so both the names and the
 * declaration order matter to callers. Each constant is a singleton, so its creator and its
 * mutable fields are shared by every list that uses that kind.
 */
package com.veltevik.adapter.common.dataset

import com.veltevik.R
import com.veltevik.adapter.DealImageType
import com.veltevik.adapter.alarm.holderset.AlarmHeaderHolder
import com.veltevik.adapter.alarm.holderset.AlarmItemHeaderHolder
import com.veltevik.adapter.categorymenu.holderset.CategoryMenuChildHolder
import com.veltevik.adapter.categorymenu.holderset.CategoryMenuGroupHolder
import com.veltevik.adapter.categorymenu.holderset.CategoryMenuShortcutHolder
import com.veltevik.adapter.common.holderset.DealItemGeneralHolder
import com.veltevik.adapter.common.holderset.DealItemWideHolder
import com.veltevik.adapter.deallist.holderset.BrandShopHolder
import com.veltevik.adapter.deallist.holderset.CategoryMenuHolder
import com.veltevik.adapter.deallist.holderset.FunctionMenuHolder
import com.veltevik.adapter.deallist.holderset.TodayHotelListHolder
import com.veltevik.adapter.home.best.holderset.FilterViewHolder
import com.veltevik.adapter.home.bestshortcut.holderset.BestShortCutHolder
import com.veltevik.adapter.home.group.holderset.GroupBestDealItemHolder
import com.veltevik.adapter.home.group.holderset.GroupDeal2ColumnHolder
import com.veltevik.adapter.home.group.holderset.GroupDealListTitleHolder
import com.veltevik.adapter.home.group.holderset.GroupShortcutHolder
import com.veltevik.adapter.home.mart.holderset.MartBestShortcutHolder
import com.veltevik.adapter.home.mart.holderset.MartDealTitleHolder
import com.veltevik.adapter.home.mart.holderset.MartCategoryMenuViewHolder
import com.veltevik.adapter.home.mart.holderset.MartTopBanner
import com.veltevik.adapter.home.mart.holderset.MartBestTopBanner
import com.veltevik.adapter.home.mart.holderset.MartBestPlanBanner
import com.veltevik.adapter.home.mart.holderset.MartDeliveryText
import com.veltevik.adapter.home.mart.holderset.MartSuperPriceDealHolder
import com.veltevik.adapter.home.mart.holderset.MartCategoryHeaderViewHolder
import com.veltevik.adapter.home.mart.holderset.MartCategoryChildViewHolder
import com.veltevik.adapter.deallist.holderset.WindowHolder
import com.veltevik.adapter.home.special.holderset.DealItemGeneralSpecialHolder
import com.veltevik.adapter.home.special.holderset.DealItemWideSpecialHolder
import com.veltevik.adapter.home.special.holderset.Special2ColumnTypeDealHolder
import com.veltevik.adapter.home.special.holderset.TopImageViewHolder
import com.veltevik.adapter.home.today.holderset.AlarmKeywordDealFooterHolder
import com.veltevik.adapter.home.today.holderset.AlarmKeywordDealHolder
import com.veltevik.adapter.home.today.holderset.BoughtByCategoryHolder
import com.veltevik.adapter.home.today.holderset.FavoriteCategoryShortcutHolder
import com.veltevik.adapter.home.today.holderset.MartRecommendDealHolder
import com.veltevik.adapter.home.today.holderset.PersonalizedRecommendDealHolder
import com.veltevik.adapter.home.today.holderset.PlanRecommendHolder
import com.veltevik.adapter.home.today.holderset.WhereWearHolder
import com.veltevik.adapter.home.today.holderset.PersonalizedRecommendDealHeaderHolder
import com.veltevik.adapter.home.today.holderset.PopularSearchKeywordHolder
import com.veltevik.adapter.home.trendpick.holderset.TrendPickBest100DealHolder
import com.veltevik.adapter.home.trendpick.holderset.TrendPickBrandShopHolder
import com.veltevik.adapter.home.trendpick.holderset.TrendPickCategoryHolder
import com.veltevik.adapter.home.trendpick.holderset.TrendPickCollectionHolder
import com.veltevik.adapter.home.trendpick.holderset.TrendPickGenderSelectorHolder
import com.veltevik.adapter.home.trendpick.holderset.TrendPickSohoHolder
import com.veltevik.adapter.plan.holderset.PlanHolder
import com.veltevik.adapter.plan.holderset.TodayPlanHeaderItemHolder
import com.veltevik.adapter.plan.holderset.TodayPlanTitleHeaderHolder
import com.veltevik.adapter.soho.holderset.SohoCategoryHolder
import com.veltevik.adapter.soho.holderset.SohoPlanHolder
import com.veltevik.adapter.soho.holderset.SohoRecommendHolder
import com.veltevik.adapter.soho.holderset.SohoTodaysHotHeaderHolder
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.StickyHolderCreator
import com.veltevik.adapter.common.holderset.BestCategoryFilterHolder
import com.veltevik.adapter.common.holderset.CategoryFilterHolder
import com.veltevik.adapter.common.holderset.CommonPlanListHolder
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.DealItemCardViewHolder
import com.veltevik.adapter.common.holderset.DealItemNormalViewHolder
import com.veltevik.adapter.common.holderset.SortOrderHolder
import com.veltevik.adapter.common.holderset.StaticItemViewHolder
import com.veltevik.adapter.common.holderset.TermsOfUseFooterHolder
import com.veltevik.adapter.common.holderset.TitleStaticViewHolder
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.deallist.holderset.DummyHolder
import com.veltevik.adapter.deallist.holderset.FooterMessageHolder
import com.veltevik.adapter.deallist.holderset.PageLoadingHolder
import com.veltevik.adapter.deallist.holderset.TourBannerHolder
import com.veltevik.adapter.deallist.holderset.WholeTabBannerHolder
import com.veltevik.adapter.home.common.DeallistNoDataHolder
import com.veltevik.adapter.home.lotte.holderset.LotteDepBest20Holder
import com.veltevik.adapter.home.lotte.holderset.LotteDepBrandwarzHolder
import com.veltevik.adapter.home.mart.holderset.MartDealOptionHolder
import com.veltevik.adapter.home.mart.holderset.MartDealViewHolder
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyDealViewHolder
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyHeaderHolder
import com.veltevik.adapter.home.mart.holderset.MartFavoriteRecommendHeaderHolder
import com.veltevik.adapter.home.mart.holderset.MartSuperPriceTitle
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.adapter.home.today.holderset.BannerHolder
import com.veltevik.adapter.home.todaypick.holderset.StoryImageListItemHolder
import com.veltevik.adapter.home.todaypick.holderset.TodayPickHeaderItemHolder
import com.veltevik.adapter.partnershop.holderset.PartnerShopBundleDeliveryNotiArea
import com.veltevik.adapter.partnershop.holderset.PartnerShopBundleDeliveryTopAreaHolder
import com.veltevik.adapter.populardeal.holderset.PopularBasisDealHolder
import com.veltevik.adapter.populardeal.holderset.PopularDealHolder
import com.veltevik.adapter.webview.holder.WebViewHolder
import com.veltevik.adapter.wishlist.holderset.ForYouTitleHolder
import com.veltevik.adapter.wishlist.holderset.ForYouDefaultItemHolder
import com.veltevik.adapter.wishlist.holderset.ForYouDeal2ColumnHolder
import com.veltevik.adapter.wishlist.holderset.ForYouSlimDealItemHolder
import com.veltevik.adapter.wishlist.holderset.ForYouWideDealItemHolder
import com.veltevik.adapter.wishlist.holderset.ForYouMoreBtnHolder
import com.veltevik.adapter.wishlist.holderset.ForYouPlanItemHolder
import com.veltevik.adapter.wishlist.holderset.ForYouSNSHolder
import com.veltevik.adapter.wishlist.holderset.ForYouPhotoReviewHolder
import com.veltevik.adapter.wishlist.holderset.ForYouKeywordTagHolder
import com.veltevik.adapter.wishlist.holderset.ForYouFlexTagTextHolder
import com.veltevik.adapter.wishlist.holderset.ForYouSpecialPriceHolder
import com.veltevik.adapter.wishlist.holderset.ForYouRecommendBestHolder
import com.veltevik.adapter.wishlist.holderset.ForYouCategorySelectorHolder
import com.veltevik.adapter.wishlist.holderset.ForYouCategorySelectorConfirmHolder
import com.veltevik.adapter.wishlist.holderset.ForYouAirTicketSearchHolder
import com.veltevik.adapter.wishlist.holderset.ForYouAirLowCostHolder
import com.veltevik.adapter.wishlist.holderset.WishListCategoryFilterHolder
import com.veltevik.adapter.wishlist.holderset.WishListCategoryItemHolder
import com.veltevik.adapter.wishlist.holderset.WishListDayOfWeekHolder
import com.veltevik.adapter.wishlist.holderset.WishListDealItemHolder
import com.veltevik.adapter.wishlist.holderset.WishListEmptyHolder
import com.veltevik.adapter.wishlist.holderset.WishListGapDummyHolder
import com.veltevik.adapter.wishlist.holderset.WishListItemCounterHolder
import com.veltevik.adapter.wishlist.holderset.WishListPartnerItemHolder
import com.veltevik.adapter.wishlist.holderset.WishListPlanItemHolder
import com.veltevik.adapter.wishlist.holderset.WishListStoreItemHolder
import com.veltevik.category.soho.holderset.SohoMallItemHolder
import com.veltevik.category.tpin.data.holderset.StrategyFiltersContainerHolder
import com.veltevik.category.tpin.data.holderset.TpinBannerItemHolder
import com.veltevik.category.tpin.data.holderset.TpinBestDealItemHolder
import com.veltevik.category.tpin.data.holderset.TpinBestMoreHolder
import com.veltevik.category.tpin.data.holderset.TpinDealItemHolder
import com.veltevik.category.tpin.data.holderset.TpinDealMoreHolder
import com.veltevik.category.tpin.data.holderset.TpinErrorViewItemHolder
import com.veltevik.category.tpin.data.holderset.TpinHoneyTipItemHolder
import com.veltevik.category.tpin.data.holderset.TpinOptionDealItemHolder
import com.veltevik.category.tpin.data.holderset.TpinPriceComparisonItemHolder
import com.veltevik.category.tpin.data.holderset.TpinRankedDealTitleItemViewHolder
import com.veltevik.category.tpin.data.holderset.TpinSortOrderItemHolder
import com.veltevik.category.tpin.view.adapter.holderset.CategoryFor2ColumnHolder
import com.veltevik.channel.holder.coupon.ChannelCouponListHolder
import com.veltevik.channel.holder.coupon.ChannelCouponNoListHolder
import com.veltevik.channel.holder.coupon.ChannelCouponTitleHolder
import com.veltevik.channel.holder.deal.ChannelDealListHolder
import com.veltevik.channel.holder.deal.ChannelDealNoListHolder
import com.veltevik.channel.holder.deal.ChannelDealSearchHolder
import com.veltevik.channel.holder.deal.ChannelDealTitleHolder
import com.veltevik.channel.holder.home.ChannelHomeBestHolder
import com.veltevik.channel.holder.home.ChannelHomeBrandStoryHolder
import com.veltevik.channel.holder.home.ChannelHomeIntroHolder
import com.veltevik.channel.holder.home.ChannelHomeProfileHolder
import com.veltevik.channel.holder.home.ChannelHomeSuperDrawHolder
import com.veltevik.channel.holder.home.ChannelHomeTextTitleHolder
import com.veltevik.channel.holder.info.ChannelInfoIntroHolder
import com.veltevik.channel.holder.info.ChannelInfoScoreHolder
import com.veltevik.channel.holder.info.ChannelInfoStoreInfoHolder
import com.veltevik.channel.holder.mytmon.MyTmonChannelFollowHolder
import com.veltevik.channel.holder.review.ChannelReviewListHolder
import com.veltevik.channel.holder.review.ChannelReviewTitleHolder
import com.veltevik.home.brandmall.holder.BrandMallDetailImageHolder
import com.veltevik.home.brandmall.holder.BrandMallDetailNewArrivalHolder
import com.veltevik.home.brandmall.holder.BrandMallDetailNoDealHolder
import com.veltevik.home.brandmall.holder.BrandMallDetailRelatedPlansHolder
import com.veltevik.home.brandmall.holder.BrandMallFooterHolder
import com.veltevik.home.brandmall.holder.BrandMallHeaderHolder
import com.veltevik.home.brandmall.holder.BrandMallIndexSeparatorHolder
import com.veltevik.home.brandmall.holder.BrandMallIndexTabHolder
import com.veltevik.home.brandmall.holder.BrandMallRecommendHolder
import com.veltevik.home.brandmall.holder.BrandMallShortInfoHolder
import com.veltevik.home.best.data.holderset.Best2DepthCategoryTabLayoutHolder
import com.veltevik.home.best.data.holderset.BestFilterHolder
import com.veltevik.home.best.data.holderset.BestListNoticeFooter
import com.veltevik.home.best.data.holderset.BestMoreCatFooterHolder
import com.veltevik.home.best.data.holderset.BestSeparatorHolder
import com.veltevik.home.brandnew.data.holderset.BrandNew2DepthCategoryTabLayoutHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewBrandNewHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewSeparatorHolder
import com.veltevik.home.brandnew.data.holderset.BrandNewTodayPopularDealsHolder
import com.veltevik.home.fashion.data.holderset.FashionBestTabHolder
import com.veltevik.home.fashion.data.holderset.FashionBigBannerHolder
import com.veltevik.home.fashion.data.holderset.FashionCategoryShortcutHolder
import com.veltevik.home.fashion.data.holderset.FashionDeal2ColumnHolder
import com.veltevik.home.fashion.data.holderset.FashionGenderFooterHolder
import com.veltevik.home.fashion.data.holderset.FashionGenderSelectorHolder
import com.veltevik.home.fashion.data.holderset.FashionMdPicksHeaderHolder
import com.veltevik.home.fashion.data.holderset.FashionSectionFooterHolder
import com.veltevik.home.fashion.data.holderset.FashionSectionHeaderHolder
import com.veltevik.home.fashion.data.holderset.FashionSohoBannerHolder
import com.veltevik.home.fashion.data.holderset.FashionTvOnBannerHolder
import com.veltevik.home.homefragment.data.holderset.StoreCommonBannerHolder
import com.veltevik.home.partners.data.holderset.PartnerInfoHolder
import com.veltevik.home.partners.data.holderset.PartnersSeparatorBannerHolder
import com.veltevik.home.photoreview.holderset.PhotoReviewListItemHolder
import com.veltevik.home.photoreview.holderset.PhotoReviewSortHolder
import com.veltevik.home.recommend.holderset.RecommendBannerItemHolder
import com.veltevik.home.recommend.holderset.RecommendBigBannerHolder
import com.veltevik.home.recommend.holderset.RecommendCarouselHolder
import com.veltevik.home.recommend.holderset.RecommendD2CChannelHolder
import com.veltevik.home.recommend.holderset.RecommendDeal2ColumnHolder
import com.veltevik.home.recommend.holderset.RecommendItemContainerHolder
import com.veltevik.home.recommend.holderset.RecommendTvonContainerHolder
import com.veltevik.home.recommend.holderset.ShortCutHolder
import com.veltevik.home.recommend.holderset.cardview.CollectionCardViewHolder
import com.veltevik.home.recommend.holderset.cardview.CollectionDealGroupCardViewHolder
import com.veltevik.home.recommend.holderset.cardview.RecommendDealCardViewHolder
import com.veltevik.home.supermart.data.holderset.MartEventHolder
import com.veltevik.home.supermart.data.holderset.MartShortcutHolder
import com.veltevik.home.supermart.data.holderset.SuperMartBestPlanBannerHolder
import com.veltevik.home.supermart.data.holderset.SuperMartCategoryHolder
import com.veltevik.home.supermart.data.holderset.SuperMartDealHolder
import com.veltevik.home.supermart.data.holderset.SuperMartHomeMoreHolder
import com.veltevik.home.supermart.data.holderset.SuperMartOptionDealHolder
import com.veltevik.home.supermart.data.holderset.SuperMartPromotionBannerHolder
import com.veltevik.home.supermart.data.holderset.SuperMartSortOrderHolder
import com.veltevik.home.supermart.data.holderset.SuperMartTitleHolder
import com.veltevik.home.timestore.holder.TimeStoreTimeLineZoneHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreBestDealItemHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreContentsBannerHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreContentsTitleHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreCouponListHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreEmptyDealHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreExpandableDealHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreExpectedHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreHighlightBannerHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreMoreHolder
import com.veltevik.home.timestore.holder.contents.TimeStorePlan2ColumnHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreTvonDealHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreTvonImageHolder
import com.veltevik.home.timestore.holder.contents.TimeStoreTvonLiveHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewEmptyHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFilterHolder
import com.veltevik.mytmon.myreview.view.holder.MyReviewFooter
import com.veltevik.mytmon.myreview.view.holder.MyReviewItemHolder
import com.veltevik.mytmon.myreview.view.holder.UnReviewedItemHolder
import com.veltevik.mytmon.pushalarmy.holderset.PushAlarmKeywordContainerHolder
import com.veltevik.mytmon.pushalarmy.holderset.PushAlarmListHeaderHolder
import com.veltevik.mytmon.pushalarmy.holderset.PushAlarmTitleViewHolder
import com.veltevik.mytmon.pushalarmy.holderset.PushMessageViewHolder
import com.veltevik.offlinepay.holderset.BrandItemHolder
import com.veltevik.offlinepay.holderset.BrandMoreItemHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeArticleHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeBannerHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeBrandHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeCashHolder
import com.veltevik.offlinepay.holderset.OfflinePayHomeSettingHolder
import com.veltevik.outlet.holder.EmptySearchResultHolder
import com.veltevik.outlet.holder.OutletBestNoticeFooter
import com.veltevik.outlet.holder.OutletBestRankingHolder
import com.veltevik.outlet.holder.OutletBrandFilterItemHolder
import com.veltevik.outlet.holder.OutletDealListHolder
import com.veltevik.outlet.holder.OutletNewDealHolder
import com.veltevik.outlet.holder.OutletSearchHolder
import com.veltevik.outlet.holder.OutletShortCutBannerHolder
import com.veltevik.outlet.holder.OutletSortHolder
import com.veltevik.outlet.holder.OutletStoreFilterHolder
import com.veltevik.outlet.holder.OutletStoreNoDealListHolder
import com.veltevik.outlet.holder.StoreFilterStickyHolder
import com.veltevik.plan.holder.PlanCarouselItemHolder
import com.veltevik.plan.holder.TodayPlanEventBannerHolder
import com.veltevik.plan.holder.TodayPlanItgCarouselHolder
import com.veltevik.plan.holder.TodayPlanItgCategoryHolder
import com.veltevik.plan.holder.TodayPlanItgEmptyNoticeHolder
import com.veltevik.plan.holder.TodayPlanItgIntroHolder
import com.veltevik.plan.holder.TodayPlanItgIntroLandingHolder
import com.veltevik.plan.holder.TodayPlanItgSearchHolder
import com.veltevik.plan.holder.TodayPlanItgSearchInfoHolder
import com.veltevik.plan.holder.TodayPlanItgSeparatorBannerHolder
import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder
import com.veltevik.plan.holder.TodayPlanItgShowMoreDealHolder
import com.veltevik.plan.holder.TodayPlanItgSortHolder
import com.veltevik.plan.holder.TodayPlanItgTopAreaHolder
import com.veltevik.store.holder.StoreCarouselHolder
import com.veltevik.store.holder.StoreDeal2ColumnHolder
import com.veltevik.store.holder.StoreDealListEmptyHolder
import com.veltevik.store.holder.StoreFilterHolder
import com.veltevik.store.holder.StoreInfoHolder
import com.veltevik.store.holder.StoreRecommendationDeal2ColumnHolder
import com.veltevik.store.holder.StoreRecommendationDealHeaderHolder
import com.veltevik.store.holder.StoreSortHolder
import com.veltevik.subscription.holder.SubscriptionDetailBannerHolder
import com.veltevik.subscription.holder.SubscriptionDetailCancelHolder
import com.veltevik.subscription.holder.SubscriptionDetailDealHeaderHolder
import com.veltevik.subscription.holder.SubscriptionDetailDealHolder
import com.veltevik.subscription.holder.SubscriptionDetailMyInfoHolder
import com.veltevik.subscription.holder.SubscriptionDetailNoDataHolder
import com.veltevik.subscription.holder.SubscriptionDetailNoticeHolder
import com.veltevik.subscription.holder.SubscriptionDetailPriceHolder
import com.veltevik.tour.data.holderset.TourBannerBandHolder
import com.veltevik.tour.data.holderset.TourBannerPromotionHolder
import com.veltevik.tour.data.holderset.TourBonBonDealHolder
import com.veltevik.tour.data.holderset.TourCViewActivityOptionHolder
import com.veltevik.tour.data.holderset.TourCViewActivityPeopleHolder
import com.veltevik.tour.data.holderset.TourCViewActivityTimeHolder
import com.veltevik.tour.data.holderset.TourCViewActivityWarnHolder
import com.veltevik.tour.data.holderset.TourCViewCheckinTimeHolder
import com.veltevik.tour.data.holderset.TourCViewCommonNoticeHolder
import com.veltevik.tour.data.holderset.TourCViewCommonPriceSubDetailHolder
import com.veltevik.tour.data.holderset.TourCViewCommonPromotionHolder
import com.veltevik.tour.data.holderset.TourCViewRentCarFilterHolder
import com.veltevik.tour.data.holderset.TourCViewRentCarInsHolder
import com.veltevik.tour.data.holderset.TourCViewRentCarPopupHolder
import com.veltevik.tour.data.holderset.TourCustomViewOptionHolder
import com.veltevik.tour.data.holderset.TourDealDetailDescHolder
import com.veltevik.tour.data.holderset.TourDealDetailImageHolder
import com.veltevik.tour.data.holderset.TourDealItemWideHolder
import com.veltevik.tour.data.holderset.TourDealItemWideMetaHolder
import com.veltevik.tour.data.holderset.TourDealListBannerHolder
import com.veltevik.tour.data.holderset.TourDealOptionLoadingHolder
import com.veltevik.tour.data.holderset.TourDeallistFilter1ColHolder
import com.veltevik.tour.data.holderset.TourDeallistFilter2ColHolder
import com.veltevik.tour.data.holderset.TourDeallistFilter3ColHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterHeaderHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterHotelGradeHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterLandFooterHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterPriceHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterSwitchHolder
import com.veltevik.tour.data.holderset.TourDummyHolder
import com.veltevik.tour.data.holderset.TourErrorViewHolder
import com.veltevik.tour.data.holderset.TourHomeCategoryBackImgHolder
import com.veltevik.tour.data.holderset.TourHomeCategoryHolder
import com.veltevik.tour.data.holderset.TourHomeFGraphBannerHolder
import com.veltevik.tour.data.holderset.TourHomeFlyTicketHolder
import com.veltevik.tour.data.holderset.TourHomeFlyTicketImgHolder
import com.veltevik.tour.data.holderset.TourHomeHrznBestDealHolder
import com.veltevik.tour.data.holderset.TourHomeHrznHotelDealHolder
import com.veltevik.tour.data.holderset.TourHomeHrznThemeDealHolder
import com.veltevik.tour.data.holderset.TourHomePopularCategoryHolder
import com.veltevik.tour.data.holderset.TourHomeSpecialThemeDealHolder
import com.veltevik.tour.data.holderset.TourHomeThemeBannerHolder
import com.veltevik.tour.data.holderset.TourHomeTourPriceDealHeaderHolder
import com.veltevik.tour.data.holderset.TourHomeTourPriceDealHolder
import com.veltevik.tour.data.holderset.TourOptionFooterHolder
import com.veltevik.tour.data.holderset.TourOrderCountHolder
import com.veltevik.tour.data.holderset.TourOverSeaStayActivityOptionHolder
import com.veltevik.tour.data.holderset.TourPaddingHolder
import com.veltevik.tour.data.holderset.TourPageLoadingHolder
import com.veltevik.tour.data.holderset.TourPageMetaLoadingHolder
import com.veltevik.tour.data.holderset.TourPersonalCarouselHolder
import com.veltevik.tour.data.holderset.TourPlanBannerHolder
import com.veltevik.tour.data.holderset.TourRecentFlightHolder
import com.veltevik.tour.data.holderset.TourRecentFlySearchHolderKt
import com.veltevik.tour.data.holderset.TourRecentHotelHolder
import com.veltevik.tour.data.holderset.TourRecentHotelSearchHolderKt
import com.veltevik.tour.data.holderset.TourRentCarDealItemWideHolder
import com.veltevik.tour.data.holderset.TourRentCarOptionHolder
import com.veltevik.tour.data.holderset.TourSearchFlight2ColHolder
import com.veltevik.tour.data.holderset.TourSearchFlightHolder
import com.veltevik.tour.data.holderset.TourSearchHeaderHolder
import com.veltevik.tour.data.holderset.TourSearchHotel2ColHolder
import com.veltevik.tour.data.holderset.TourSearchHotelHolder
import com.veltevik.tour.data.holderset.TourSubCategoryHolder
import com.veltevik.tour.data.holderset.TourSubLocateGroupHolder
import com.veltevik.tour.data.holderset.TourSubLocateSearchHolder
import com.veltevik.tour.data.holderset.TourTextOnlyHolder
import com.veltevik.tour.data.holderset.TourUnderlineHolder

/**
 * Holds no state of its own. The first use of decideTypeByString or of any ID constant runs the
 * enum's class initialization, which builds every constant and every creator below and draws all
 * their codes in one pass. decideTypeByString walks ID.values() in declaration order and compares
 * each name with the input, ignoring case. So "deal_item_general" and "Deal_Item_General" both
 * give DEAL_ITEM_GENERAL, while null, an empty string or "foo" falls through to NONE, and "none"
 * gives NONE by matching it. Renaming a constant changes which incoming string selects it. Each
 * lookup is a linear scan over a fresh values() array.
 */
object SubItemKinds {

    /**
     * The kind named by a server type string (the constant's name, in any case); NONE when the type
     * is null or names no kind.
     */
    @JvmStatic
    fun decideTypeByString(type: String?): ID =
        ID.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: ID.NONE

    /**
     * Codes are handed out in declaration order, so don't change the order.
     * @param holderCreator creator of the view holder
     * @param impressionLogName impression log name, may be empty
     */
    enum class ID(
        override val holderCreator: HolderCreator? = null,
        stickyObj: StickyHolderCreator? = null,
        @JvmField var impressionLogName: String? = null,
        // kind is replaced by the next SequenceCounter value when it is -1.
        kind:Int = -1,
        ) : ItemKinds.KindCode {

        /**
         * Built with kind = 0 and no holder creator, so its holderCreator is null and callers
         * reading it must allow for that. Because its kind is not negative, building NONE does not
         * call SequenceCounter.next(). The counter object is therefore first touched by
         * RECOMMEND_BIG_BANNER, which keeps the drawn sequence free of any slot for NONE. Every
         * other constant leaves kind at its default -1 and passes only a creator, sometimes with
         * an impression name. This is also the value decideTypeByString returns when no name
         * matches.
         */
        NONE(kind = 0),

        /**
         * First constant to draw a code. Building it initializes SequenceCounter, whose counter
         * starts at the value nextGrandStart() returns; call it S. next() returns S and leaves S+1
         * behind, so this constant's code is S, the next one's is S+1, and so on down the list.
         */
        RECOMMEND_BIG_BANNER(RecommendBigBannerHolder.Creator()),
        /**
         * Code S+1. A constant's code depends only on how many drawing constants sit above it, not
         * on its name, its creator or its arguments.
         */
        RECOMMEND_MENU_SHORTCUT(ShortCutHolder.Creator()),
        RECOMMEND_DEAL_CARD_VIEW(RecommendDealCardViewHolder.Creator(), impressionLogName = "deal"),
        /**
         * Same "deal" tag as the card view above, but built on a different holder class; code S+3.
         */
        RECOMMEND_DEAL_2COL_VIEW(RecommendDeal2ColumnHolder.Creator(), impressionLogName = "deal"),

        /**
         * Code S+4. Blank lines and group comments between constants have no effect on numbering;
         * only constants are counted.
         */
        RECOMMEND_BANNER_ITEM(RecommendBannerItemHolder.Creator()),
        RECOMMEND_ITEM_CONTAINER(RecommendItemContainerHolder.Creator()),
        /**
         * One of three constants tagged "carousel"; the others are RECOMMEND_TVON_CONTAINER and
         * STORE_CAROUSEL. The shared name alone does not tell these three kinds apart; their codes
         * and creators do.
         */
        RECOMMEND_ITEM_CONTAINER_CAROUSEL(RecommendCarouselHolder.Creator(), impressionLogName = "carousel"),
        RECOMMEND_TVON_CONTAINER(RecommendTvonContainerHolder.Creator(), impressionLogName = "carousel"),
        RECOMMEND_D2C_CHANNEL_CONTAINER(RecommendD2CChannelHolder.Creator()),      // D2C channel image container
        /**
         * This and the deal-group card view below carry "deal". With RECOMMEND_DEAL_CARD_VIEW,
         * RECOMMEND_DEAL_2COL_VIEW and DEAL_ITEM_GENERAL, that makes five constants with that
         * name; every other constant except the three "carousel" ones has a null impression name.
         */
        COLLECTION_NORMAL_CARD_VIEW(CollectionCardViewHolder.Creator(), impressionLogName = "deal"),
        COLLECTION_DEAL_GROUP_CARD_VIEW(CollectionDealGroupCardViewHolder.Creator(), impressionLogName = "deal"),

        /**
         * Built on DealItemCardViewHolder, like CAT_DEAL_LIST_WIDE_ITEM and PLAN_DEAL_ITEM_WIDE.
         * Each of the three holds its own creator instance made during enum initialization and
         * draws its own code, so they stay distinct kinds even though they share a holder class.
         */
        TODAY_DEAL_SIMPLE_WIDE(DealItemCardViewHolder.Creator()),
        /**
         * Code S+12, counting the twelve drawing constants from RECOMMEND_BIG_BANNER through
         * TODAY_DEAL_SIMPLE_WIDE. PLAN_DEAL_ITEM_GENERAL and TPIN_DEAL_ITEM_GENERAL use the same
         * holder class, but only this constant carries the "deal" impression name.
         */
        DEAL_ITEM_GENERAL(DealItemNormalViewHolder.Creator(), impressionLogName = "deal"),
        /**
         * The creator is handed the color resource R.color.ux_std_bg_lightgray_02 when the enum
         * initializes. That resource ID is fixed for the life of the process, since the creator is
         * built once and held by this constant.
         */
        POPULAR_DEAL(PopularDealHolder.Creator(R.color.ux_std_bg_lightgray_02)),
        /**
         * A no-argument creator of a separate holder class; it does not share state with the
         * POPULAR_DEAL creator above.
         */
        POPULAR_DEAL_BASIS(PopularBasisDealHolder.Creator()),

        /**
         * Both review-item constants use MyReviewItemHolder's creator and differ only in the
         * Boolean passed to it: false here, true for MY_REVIEW_LIKE_ITEM. They still draw separate
         * codes, S+15 and S+16, so a list can hold both kinds side by side.
         */
        MY_REVIEW_ITEM(MyReviewItemHolder.Creator(false)),
        /**
         * Same holder class as MY_REVIEW_ITEM, with true passed to its creator. Swapping the two
         * lines would also swap their codes.
         */
        MY_REVIEW_LIKE_ITEM(MyReviewItemHolder.Creator(true)),
        MY_REVIEW_UN_REVIEWED_ITEM(UnReviewedItemHolder.Creator()),
        MY_REVIEW_FOOTER(MyReviewFooter.Creator()),
        MY_REVIEW_EMPTY_ITEM(MyReviewEmptyHolder.Creator()),
        /**
         * The two filter constants share MyReviewFilterHolder's creator class and differ only in
         * the FilterType passed: REVIEW_TYPE here and PERIOD on the next line.
         */
        MY_REVIEW_FILTER_TYPE(MyReviewFilterHolder.Creator(MyReviewFilterHolder.FilterType.REVIEW_TYPE)),
        MY_REVIEW_FILTER_PERIOD(MyReviewFilterHolder.Creator(MyReviewFilterHolder.FilterType.PERIOD)),
        TERMS_OF_USE_FOOTER(TermsOfUseFooterHolder.Creator()),

        BANNER_VIEW(BannerHolder.Creator()),

        CATEGORY_ITEM(CategoryFilterHolder.Creator()),     // 항목 필터링 (가격대 높은가격순/ 낮은가격순 필터링)
        BEST_CATEGORY_ITEM(BestCategoryFilterHolder.Creator()), //BEST

        /**
         * Uses MartDealViewHolder's no-argument creator. MART_FAVORITE_DEAL below builds the same
         * holder class with false passed to the creator, and the two constants draw different
         * codes.
         */
        MART_DEAL(MartDealViewHolder.Creator()),              //deallist item,
        MART_DEAL_OPTION(MartDealOptionHolder.Creator()),

        MART_SUPER_PRICE_TITLE(MartSuperPriceTitle.Creator()),

        // 구매한 슈퍼마트
        MART_FAVORITE_BUY_EMPTY(StaticItemViewHolder.Creator(R.layout.mart_favorite_empty_deals)),
        /**
         * StaticItemViewHolder.Creator takes only a layout resource. Many constants in this enum
         * are built this way, each naming its own layout, and each draws its own code even when
         * the holder class is the same.
         */
        MART_FAVORITE_BEST_HEADER(StaticItemViewHolder.Creator(R.layout.mart_favorite_best_header)),
        MART_FAVORITE_RECOMMEND_HEADER(MartFavoriteRecommendHeaderHolder.Creator()),                        // 그외 헤더
        MART_FAVORITE_BUY_DEAL(MartFavoriteBuyDealViewHolder.Creator()),                                    // 딜
        MART_FAVORITE_BUY_HEADER(MartFavoriteBuyHeaderHolder.Creator()),                                    // 구매한
        MART_FAVORITE_BUY_FOOTER(StaticItemViewHolder.Creator(R.layout.mart_favorite_buy_footer)),                               // 구매한 슈퍼마트 안내 문구
        /**
         * Same holder class as MART_DEAL, but the creator is given false. Whatever that flag
         * selects is decided inside the holder's creator; here it only makes this constant's
         * creator a separate instance from MART_DEAL's.
         */
        MART_FAVORITE_DEAL(MartDealViewHolder.Creator(false)),

        // 홈
        SUPERMART_HOME_PROMOTION_BANNER(SuperMartPromotionBannerHolder.Creator()),                                       // 프로모션 배너
        /**
         * DealItem2ColumnViewHolder's creator with the light gray color resource.
         * BEST_DEAL_LIST_2COL_ITEM, BRANDNEW_DEAL_2COL_ITEM, PLAN_DEAL_ITEM_2COLUMN,
         * TPIN_DEAL_LIST_2COL_ITEM, REVIEW_DEAL_LIST_2COL_ITEM and LOTTE_DEPARTMENT_DEAL_LIST_ITEM
         * pass the same argument. DEAL_LIST_2COL_ITEM calls the creator with no argument.
         */
        SUPERMART_PRICE_DEAL_ITEM(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),
        SUPERMART_HOME_MORE(SuperMartHomeMoreHolder.Creator()),                           // more 버튼
        SUPERMART_BEST_PLAN_BANNER(SuperMartBestPlanBannerHolder.Creator()),              // 베스트딜, 다음주예고 버튼
        SUPERMART_HOME_SUPER_PRICE_TITLE(SuperMartTitleHolder.Creator()),                 // 슈퍼가격 타이틀

        //장바구니
        MART_CART_CATEGORY(SuperMartCategoryHolder.Creator()),
        MART_CART_SORT_ORDER_ITEM(SuperMartSortOrderHolder.Creator()),
        MART_CART_DEAL_ITEM(SuperMartDealHolder.Creator()),
        MART_CART_OPTION_ITEM(SuperMartOptionDealHolder.Creator()),
        /**
         * Built on DummyHolder, the same class as DUMMY_ITEM further down, but with its own
         * creator instance and code.
         */
        MART_CART_DUMMY_ITEM(DummyHolder.Creator()),

        // 통합슈퍼마트
        MART_SHORTCUT(MartShortcutHolder.Creator()),                                                                     // 마트 배너에 딸려옴(이벤트 )
        MART_EVENT_ITEM(MartEventHolder.Creator()),                                                                    // 마트 배너에 딸려옴(이벤트 )

        /**
         * Identical holder class and color argument to SUPERMART_PRICE_DEAL_ITEM. The separate
         * constant gives this list its own code and its own decideTypeByString name.
         */
        BEST_DEAL_LIST_2COL_ITEM(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),             // best 2columan.

        HOME_BEST_NOTICE_FOOTER(BestListNoticeFooter.Creator()),                                                 //BestListNoticeFooter
        HOME_BEST_SEPARATOR(BestSeparatorHolder.Creator()),
        HOME_BEST_2DEPTH_CATEGORY_TAB_LAYOUT(Best2DepthCategoryTabLayoutHolder.Creator()),
        HOME_BEST_MORE_CAT_FOOTER(BestMoreCatFooterHolder.Creator()),
        /**
         * A static row defined only by its layout resource, like the other StaticItemViewHolder
         * constants.
         */
        HOME_BEST_PLAN_LIST_SEPARATOR(StaticItemViewHolder.Creator(R.layout.home_best_plan_list_separator)),
        HOME_BEST_FILTER_ITEM(BestFilterHolder.Creater()),

        // 신상, 워즈
        BRANDNEW_DEAL_2COL_ITEM(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),         // brandnew 2columan item list
        BRANDNEW_2DEPTH_CATEGORY_TAB_LAYOUT(BrandNew2DepthCategoryTabLayoutHolder.Creator()),      // 2deps Tab,
        BRANDNEW_SEPARATOR(BrandNewSeparatorHolder.Creator()),
        BRANDNEW_DUMMY_TITLE(TitleStaticViewHolder.Creator(R.layout.brandnew_title_static_layout)),
        BRANDNEW_BRANDNEW_ITEM(BrandNewBrandNewHolder.Creator()),
        /**
         * BrandNewTodayPopularDealsHolder's creator gets 2 here and 4 on the next line. The two
         * constants are otherwise alike but stay separate kinds with adjacent codes.
         */
        BRANDNEW_TODAY_POPULAR_DEALS_FOR_2ITEMS(BrandNewTodayPopularDealsHolder.Creator(2)),
        BRANDNEW_TODAY_POPULAR_DEALS_FOR_4ITEMS(BrandNewTodayPopularDealsHolder.Creator(4)),

        /**
         * The third constant built on DealItemCardViewHolder, after TODAY_DEAL_SIMPLE_WIDE; none
         * of them carries an impression name.
         */
        CAT_DEAL_LIST_WIDE_ITEM(DealItemCardViewHolder.Creator()),

        /**
         * CommonSeparatorHolder also backs DUMMY_GRAY_SEPARATOR near the end of the list. Each of
         * the two has its own creator instance and code.
         */
        SEPARATOR(CommonSeparatorHolder.Creator()),         // 공용 구분자
        DUMMY_ITEM(DummyHolder.Creator()),                                  // 공용 더미
        DUMMY_COLOR_ITEM(DummyColorHolder.Creator()),                       // 컬러 더미..

        PAGE_LOADING_ITEM(PageLoadingHolder.Creator()),
        /**
         * The only DealItem2ColumnViewHolder constant whose creator gets no color argument; the
         * other 2-column deal constants pass R.color.ux_std_bg_lightgray_02.
         */
        DEAL_LIST_2COL_ITEM(DealItem2ColumnViewHolder.Creator()),                    // 2columan item list
        CATEGORY_LIST_2COL_ITEM(CategoryFor2ColumnHolder.Creator()),

        /**
         * FooterMessageHolder's creator receives a layout resource: footer_msg_layout here and
         * footer_filter_msg_layout for FILTER_FOOTER_MSG_HOLDER. One holder class thus serves two
         * kinds with different layouts.
         */
        FOOTER_MSG_HOLDER(FooterMessageHolder.Creator(R.layout.footer_msg_layout)),
        FILTER_FOOTER_MSG_HOLDER(FooterMessageHolder.Creator(R.layout.footer_filter_msg_layout)),

        SOHO_MALL_ITEM(SohoMallItemHolder.Creator()),

        TODAY_PLAN_EVENT_BANNERS(TodayPlanEventBannerHolder.Creator()),
        TODAY_PLAN_CATEGORY_SEPARATOR(TodayPlanItgSeparatorFoldableHolder.Creator()),    // 카테고리 별 전체보기 아코디언을 포함하는 아이템
        TODAY_PLAN_CATEGORY_FILTER(TodayPlanItgCategoryHolder.Creator()),
        TODAY_PLAN_INTEGRATION_INTRO(TodayPlanItgIntroHolder.Creator()),
        /**
         * SortOrderHolder's creator backs this constant and COMMON_SORT_ORDER_ITEM.
         * PARTNER_SHOP_BUNDLE_DELIVERY_SORT uses TodayPlanItgSortHolder instead.
         */
        TODAY_PLAN_INTEGRATION_SORT(SortOrderHolder.Creator()),                           // 최신순 타이틀 컨테이너
        TODAY_PLAN_INTEGRATION_TOP_AREA(TodayPlanItgTopAreaHolder.Creator()),             // 정정 공지
        TODAY_PLAN_INTEGRATION_EMPTY_NOTICE(TodayPlanItgEmptyNoticeHolder.Creator()),       // 오늘의 기획전 empty 컨테이너
        TODAY_PLAN_INTEGRATION_SEARCH(TodayPlanItgSearchHolder.Creator()),
        TODAY_PLAN_INTEGRATION_SEARCH_INFO(TodayPlanItgSearchInfoHolder.Creator()),       // 기획전 검색 설명
        TODAY_PLAN_INTEGRATION_INTRO_LANDING(TodayPlanItgIntroLandingHolder.Creator()),         // 기획전 랜딩 설명
        TODAY_PLAN_INTEGRATION_SHOW_MORE_DEAL(TodayPlanItgShowMoreDealHolder.Creator()),
        TODAY_PLAN_INTEGRATION_SEPARATOR_BANNER(TodayPlanItgSeparatorBannerHolder.Creator()),
        /**
         * Two static separators with different layouts, drawing consecutive codes.
         */
        TODAY_PLAN_RELATED_DEAL_SEPARATOR(StaticItemViewHolder.Creator(R.layout.plan_itg_related_deal_separator)),
        TODAY_PLAN_BEST_DEAL_SEPARATOR(StaticItemViewHolder.Creator(R.layout.plan_itg_best_deal_separator)),

        HOME_TAB_PLAN_ITEM(PlanCarouselItemHolder.Creator()),
        TODAY_PLAN_STORE_CAROUSEL(TodayPlanItgCarouselHolder.Creator()),      // 상점그룹 캐러셀

        STORE_INFORMATION(StoreInfoHolder.Creator()),
        STORE_RECOMMENDATION_DEAL_HEADER(StoreRecommendationDealHeaderHolder.Creator()),
        STORE_RECOMMEND_DEAL_LIST_2COL_ITEM(StoreRecommendationDeal2ColumnHolder.Creator()),
        STORE_DEAL_LIST_2COL_ITEM(StoreDeal2ColumnHolder.Creator()),
        STORE_DEAL_LIST_EMPTY(StoreDealListEmptyHolder.Creator()),
        STORE_FILTER(StoreFilterHolder.Creator()),
        /**
         * A plain creator passed in the first slot; stickyObj is left null, so this constant's
         * stickyHolderCreator starts null like all others except PUSH_ALARM_TITLE.
         */
        STORE_FILTER_STICKY(StoreFilterStickyHolder.Creator()),
        STORE_SORT(StoreSortHolder.Creator()),
        /**
         * Third and last constant tagged "carousel". Its creator takes no argument.
         */
        STORE_CAROUSEL(StoreCarouselHolder.Creator(), impressionLogName = "carousel"),

        // 기획전
        PLAN_DEAL_ITEM_WIDE(DealItemCardViewHolder.Creator()),
        /**
         * DealItemNormalViewHolder again, as in DEAL_ITEM_GENERAL and TPIN_DEAL_ITEM_GENERAL, but
         * without an impression name.
         */
        PLAN_DEAL_ITEM_GENERAL(DealItemNormalViewHolder.Creator()),                   // deal item general
        /**
         * Same creator class and color argument as the other light-gray 2-column deal constants.
         */
        PLAN_DEAL_ITEM_2COLUMN(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),

        // 투데이픽.
        TODAY_PICK_HEADER_ITEM(TodayPickHeaderItemHolder.Creator()),                                      // Today pick
        STORY_IMAGE_LIST(StoryImageListItemHolder.Creator()),

        /**
         * TourBannerHolder's creator also backs TOUR_ONE_ITEM_BANNER and TOUR_TWO_ITEM_BANNER.
         * Each of the three constants holds its own instance.
         */
        TOUR_ITEM_BANNER(TourBannerHolder.Creator()),

        WHOLE_TAB_BANNER(WholeTabBannerHolder.Creator()),               //탭 가장위.

        TPIN_SORT_ORDER_ITEM(TpinSortOrderItemHolder.Creator()),
        /**
         * Shares DealItemNormalViewHolder with DEAL_ITEM_GENERAL. Because impressionLogName is per
         * constant, rows of this kind report null where DEAL_ITEM_GENERAL reports "deal".
         */
        TPIN_DEAL_ITEM_GENERAL(DealItemNormalViewHolder.Creator()),
        TPIN_OPTION_DEAL_ITEM_GENERAL(TpinDealItemHolder.Creator()),
        TPIN_OPTION_DEAL_ITEM(TpinOptionDealItemHolder.Creator()),
        TPIN_PRICE_COMPARISON_ITEM(TpinPriceComparisonItemHolder.Creator()),
        TPIN_BANNER_ITEM(TpinBannerItemHolder.Creator()),
        TPIN_HONEY_TIP_ITEM(TpinHoneyTipItemHolder.Creator()),
        TPIN_ERROR_ITEM(TpinErrorViewItemHolder.Creator()),
        TPIN_RANKED_DEAL_TITLE_ITEM(TpinRankedDealTitleItemViewHolder.Creator()),
        TPIN_DEAL_MORE_ITEM(TpinDealMoreHolder.Creator()),
        TPIN_STRATEGY_FILTER_CONTAINER(StrategyFiltersContainerHolder.Creator()),
        TPIN_CATEGORY_BEST_HEADER(StaticItemViewHolder.Creator(R.layout.list_category_best_header)),
        TPIN_CATEGORY_BEST_DEAL_ITEM(TpinBestDealItemHolder.Creator()),
        TPIN_CATEGORY_BEST_MORE(TpinBestMoreHolder.Creator()),
        /**
         * This and REVIEW_DEAL_LIST_2COL_ITEM are built identically and differ only in name and
         * code. Each can therefore be picked separately through decideTypeByString.
         */
        TPIN_DEAL_LIST_2COL_ITEM(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),
        REVIEW_DEAL_LIST_2COL_ITEM(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),

        LOTTE_DEPARTMENT_BRANDWARZ(LotteDepBrandwarzHolder.Creator()),
        LOTTE_DEPARTMENT_DUMMY_TITLE(TitleStaticViewHolder.Creator(R.layout.lotte_dep_title_static_layout)),
        LOTTE_DEPARTMENT_BEST20(LotteDepBest20Holder.Creator()),
        /**
         * Another light-gray 2-column deal kind built with the same creator arguments as the
         * others.
         */
        LOTTE_DEPARTMENT_DEAL_LIST_ITEM(DealItem2ColumnViewHolder.Creator(R.color.ux_std_bg_lightgray_02)),

        // 아울렛 전용 View Holder
        OUTLET_SHORT_CUT_BANNER(OutletShortCutBannerHolder.Creator()),
        OUTLET_SEARCH_BAR_ITEM(OutletSearchHolder.Creator()),
        OUTLET_SORT_ORDER_ITEM(OutletSortHolder.Creator()),
        OUTLET_SELLER_SHOP_FILTER(OutletStoreFilterHolder.Creator()),
        OUTLET_BRAND_FILTER_ITEM(OutletBrandFilterItemHolder.Creator()),
        OUTLET_DEAL_LIST_ITEM(OutletDealListHolder.Creator()),
        OUTLET_BEST_RANKING_ITEM(OutletBestRankingHolder.Creator()),
        OUTLET_NEW_DEAL_ITEM(OutletNewDealHolder.Creator()),
        OUTLET_NO_DEAL_LIST_ITEM(OutletStoreNoDealListHolder.Creator()),
        OUTLET_NO_SEARCH_RESULT_ITEM(EmptySearchResultHolder.Creator()),
        OUTLET_BEST_NOTICE_FOOTER(OutletBestNoticeFooter.Creator()),

        // 공용 플레이리스트 항목
        COMMON_PLAN_LIST_ITEM(CommonPlanListHolder.Creator()),

        //  트래블 (Tours & Tickets)
        TOUR_BANNER(TourBannerPromotionHolder.Creator()),
        TOUR_BANNER_BAND(TourBannerBandHolder.Creator()),
        TOUR_DEAL_LIST_BANNER(TourDealListBannerHolder.Creator()),
        TOUR_BANNER_LOCATE(TourHomeCategoryBackImgHolder.Creator()),
        TOUR_CATEGORY(TourHomeCategoryHolder.Creator()),
        TOUR_SUB_CATEGORY(TourSubCategoryHolder.Creator()),
        TOUR_POPULAR_CATEGORY(TourHomePopularCategoryHolder.Creator()),
        TOUR_THEME_BANNER(TourHomeThemeBannerHolder.Creator()),
        TOUR_FLIGHT_GRAPH_BANNER(TourHomeFGraphBannerHolder.Creator()),
        TOUR_HORIZONTAL_DEAL_LIST(TourHomeHrznThemeDealHolder.Creator()),
        TOUR_HORIZONTAL_BEST_LIST(TourHomeHrznBestDealHolder.Creator()),
        TOUR_HOTEL_DEAL_LIST(TourHomeHrznHotelDealHolder.Creator()),
        TOUR_FLY_TICKET_LIST(TourHomeFlyTicketHolder.Creator()),

        TOUR_SUPER_TOUR_PRICE_DEAL_LIST(TourHomeTourPriceDealHolder.Creator()),
        TOUR_SUPER_TOUR_PRICE_DEAL_HEADER_LIST(TourHomeTourPriceDealHeaderHolder.Creator()),
        TOUR_SPECIAL_THEME_DEAL_LIST(TourHomeSpecialThemeDealHolder.Creator()),
        TOUR_PERSONAL_DEAL_LIST(TourPersonalCarouselHolder.Creator()),
        /**
         * Built on TourHomeFlyTicketHolder, the same class as TOUR_FLY_TICKET_LIST, with its own
         * creator instance and code.
         */
        TOUR_PERSONAL_FLY_TICKET_LIST(TourHomeFlyTicketHolder.Creator()),
        TOUR_PLAN_BANNER(TourPlanBannerHolder.Creator()),

        TOUR_PADDING(TourPaddingHolder.Creator()),

        /**
         * TOUR_PERSONAL_DUMMY and TOUR_RECENT_FLY_TICKET_DUMMY both use TourDummyHolder's creator
         * and differ only by name and code.
         */
        TOUR_PERSONAL_DUMMY(TourDummyHolder.Creator()),
        TOUR_RECENT_FLY_TICKET_DUMMY(TourDummyHolder.Creator()),
        TOUR_RECENT_FLY_TICKET(TourRecentFlySearchHolderKt.Creator()),
        TOUR_FLY_TICKET_LIST_IMG(TourHomeFlyTicketImgHolder.Creator()),
        TOUR_ERROR_ITEM(TourErrorViewHolder.Creator()),

        TOUR_SEARCH_HEADER(TourSearchHeaderHolder.Creator()),
        TOUR_SEARCH_HOTEL_2COL_ITEM(TourSearchHotel2ColHolder.Creator()),
        TOUR_SEARCH_HOTEL_ITEM(TourSearchHotelHolder.Creator()),
        TOUR_SEARCH_FLIGHT_2COL_ITEM(TourSearchFlight2ColHolder.Creator()),
        TOUR_SEARCH_FLIGHT_ITEM(TourSearchFlightHolder.Creator()),

        TOUR_RECENT_FLIGHT_ITEM(TourRecentFlightHolder.Creator()),
        TOUR_RECENT_HOTEL_ITEM(TourRecentHotelHolder.Creator()),
        TOUR_RECENT_HOTEL_SEARCH_ITEM(TourRecentHotelSearchHolderKt.Creator()),

        TOUR_SUB_LOCATE_GROUP_ITEM(TourSubLocateGroupHolder.Creator()),
        TOUR_SUB_LOCATE_SEARCH_ITEM(TourSubLocateSearchHolder.Creator()),

        TOUR_DEAL_LIST_FILTER_HEADER_ITEM(TourDeallistFilterHeaderHolder.Creator()),
        TOUR_DEAL_LIST_FILTER_2COL_ITEM(TourDeallistFilter2ColHolder.Creator()),
        TOUR_DEAL_LIST_FILTER_3COL_ITEM(TourDeallistFilter3ColHolder.Creator()),
        TOUR_DEAL_LIST_FILTER_SWITCH_ITEM(TourDeallistFilterSwitchHolder.Creator()),
        TOUR_DEAL_LIST_FILTER_1COL_ITEM(TourDeallistFilter1ColHolder.Creator()),
        TOUR_DEAL_LIST_FILTER_HOTEL_GRADE_ITEM(TourDeallistFilterHotelGradeHolder.Creator()),
        TOUR_DEAL_LIST_FILTER_PRICE_ITEM(TourDeallistFilterPriceHolder.Creator()),

        TOUR_DEAL_LIST_FILTER_LAND_FOOTER_ITEM(TourDeallistFilterLandFooterHolder.Creator()),

        // 포토 리뷰
        PHOTO_REVIEW_LIST_DATA_ITEM(PhotoReviewListItemHolder.Creator()),
        PHOTO_REVIEW_SORT(PhotoReviewSortHolder.Creator()),

        TOUR_BONBON_2COL_ITEM(TourBonBonDealHolder.Creator()),

        TOUR_LIST_ORDER_COUNT_ITEM(TourOrderCountHolder.Creator()),
        TOUR_DEAL_DETAIL_IMAGE_ITEM(TourDealDetailImageHolder.Creator()),
        TOUR_DEAL_DETAIL_DESC_ITEM(TourDealDetailDescHolder.Creator()),

        TOUR_DEAL_OPTION_LOADING_ITEM(TourDealOptionLoadingHolder.Creator()),
        TOUR_DEAL_OPTION_LIST_ITEM(TourCustomViewOptionHolder.Creator()),

        TOUR_CVIEW_ACTIVITY_OPTION_LIST_ITEM(TourCViewActivityOptionHolder.Creator()),
        TOUR_CVIEW_ACTIVITY_TIME_LIST_ITEM(TourCViewActivityTimeHolder.Creator()),

        TOUR_CVIEW_ACTIVITY_PEOPLE_LIST_ITEM(TourCViewActivityPeopleHolder.Creator()),
        TOUR_CVIEW_CHECKIN_TIME_LIST_ITEM(TourCViewCheckinTimeHolder.Creator()),

        TOUR_CVIEW_ACTIVITY_WARN_ITEM(TourCViewActivityWarnHolder.Creator()),
        TOUR_CVIEW_COMMON_NOTICE_ITEM(TourCViewCommonNoticeHolder.Creator()),
        TOUR_CVIEW_COMMON_PROMOTION_ITEM(TourCViewCommonPromotionHolder.Creator()),

        TOUR_CVIEW_COMMON_PRICE_SUB_DETAIL_ITEM(TourCViewCommonPriceSubDetailHolder.Creator()),

        // Tours & Tickets Deal list
        TOUR_DEAL_LIST_WIDE_ITEM(TourDealItemWideHolder.Creator()),
        TOUR_DEAL_LIST_WIDE_META_ITEM(TourDealItemWideMetaHolder.Creator()),
        /**
         * The creator takes two arguments, false and DealImageType.MOBILE. Both are fixed at enum
         * initialization, and every rent car wide row made through this constant shares this one
         * creator.
         */
        TOUR_CVIEW_RENTCAR_LIST_WIDE_ITEM(TourRentCarDealItemWideHolder.Creator(false, DealImageType.MOBILE)),
        TOUR_CVIEW_RENTCAR_OPTION_ITEM(TourRentCarOptionHolder.Creator()),

        TOUR_UNDERLINE(TourUnderlineHolder.Creator()),
        TOUR_TEXT_ONLY_ITEM(TourTextOnlyHolder.Creator()),

        // meta data 로딩 없이 딸이로딩만
        TOUR_PAGE_LOADING_ITEM(TourPageLoadingHolder.Creator()),
        TOUR_PAGE_META_LOADING_ITEM(TourPageMetaLoadingHolder.Creator()),

        TOUR_CVIEW_RENTCAR_INS_ITEM(TourCViewRentCarInsHolder.Creator()),
        TOUR_CVIEW_RENTCAR_FILTER_ITEM(TourCViewRentCarFilterHolder.Creator()),

        TOUR_CVIEW_RENTCAR_POPUP_ITEM(TourCViewRentCarPopupHolder.Creator()),

        TOUR_OVERSEASTAY_ACTIVITY_OPTION_LIST_ITEM(TourOverSeaStayActivityOptionHolder.Creator()),

        TOUR_OPTION_FOOTER(TourOptionFooterHolder.Creator()),

        // Fashion
        FASHION_GENDER_SELECTOR(FashionGenderSelectorHolder.Creator()),
        FASHION_BIG_BANNER(FashionBigBannerHolder.Creator()),
        FASHION_DEAL_LIST_2COL_ITEM(FashionDeal2ColumnHolder.Creator()),
        FASHION_CATEGORY_SHORTCUT(FashionCategoryShortcutHolder.Creator()),
        FASHION_SOHO_BANNER(FashionSohoBannerHolder.Creator()),
        FASHION_BEST_TAB(FashionBestTabHolder.Creator()),
        FASHION_TV_ON_BANNER(FashionTvOnBannerHolder.Creator()),
        FASHION_MD_PICKS_HEADER(FashionMdPicksHeaderHolder.Creator()),
        FASHION_SECTION_HEADER(FashionSectionHeaderHolder.Creator()),
        FASHION_SECTION_FOOTER(FashionSectionFooterHolder.Creator()),
        FASHION_GENDER_FOOTER(FashionGenderFooterHolder.Creator()),

        DEAL_LIST_NO_DATA_LAYOUT(DeallistNoDataHolder.Creator()),

        WEBVIEW_ITEM(WebViewHolder.Creator()),

        // 함께 배송
        PARTNER_SHOP_BUNDLE_DELIVERY_TOP_AREA(PartnerShopBundleDeliveryTopAreaHolder.Creator()),
        PARTNER_SHOP_BUNDLE_DELIVERY_NOTIFY_AREA(PartnerShopBundleDeliveryNotiArea.Creator()),
        /**
         * Reuses TodayPlanItgSortHolder's creator for a different list; the constant keeps its own
         * name and code.
         */
        PARTNER_SHOP_BUNDLE_DELIVERY_SORT(TodayPlanItgSortHolder.Creator()),

        // wish list
        WISH_LIST_CATEGORY_FILTER(WishListCategoryFilterHolder.Creator()),
        WISH_LIST_DAYOFWEEK(WishListDayOfWeekHolder.Creator()),
        WISH_LIST_CATEGORY_DISPLAY(WishListCategoryItemHolder.Creator()),

        WISH_LIST_DEAL_ITEM(WishListDealItemHolder.Creator()),
        WISH_LIST_DATA_EMPTY(WishListEmptyHolder.Creator()),
        WISH_LIST_PLAN_ITEM(WishListPlanItemHolder.Creator()),

        WISH_LIST_COUNTER(WishListItemCounterHolder.Creator()),
        WISH_LIST_STORE_ITEM(WishListStoreItemHolder.Creator()),

        WISH_LIST_GAP_DUMMY(WishListGapDummyHolder.Creator()),
        WISH_LIST_PARTNER_ITEM(WishListPartnerItemHolder.Creator()),

        // for you
        FOR_YOU_TITLE_ITEM(ForYouTitleHolder.Creator()),
        FOR_YOU_DEFAULT_ITEM(ForYouDefaultItemHolder.Creator()),
        FOR_YOU_2COLUMN_DEAL_ITEM(ForYouDeal2ColumnHolder.Creator()),
        FOR_YOU_SLIM_DEAL_ITEM(ForYouSlimDealItemHolder.Creator()),
        FOR_YOU_WIDE_DEAL_ITEM(ForYouWideDealItemHolder.Creator()),
        FOR_YOU_MORE_ITEM(ForYouMoreBtnHolder.Creator()),
        FOR_YOU_PLAN_ITEM(ForYouPlanItemHolder.Creator()),
        FOR_YOU_SNS_ITEM(ForYouSNSHolder.Creator()),
        FOR_YOU_PHOTO_REVIEW_ITEM(ForYouPhotoReviewHolder.Creator()),
        FOR_YOU_KEYWORD_TAG(ForYouKeywordTagHolder.Creator()),
        FOR_YOU_FLEX_TEXT(ForYouFlexTagTextHolder.Creator()),
        FOR_YOU_SPECIAL_PRICE(ForYouSpecialPriceHolder.Creator()),
        FOR_YOU_BEST_ITEM(ForYouRecommendBestHolder.Creator()),
        FOR_YOU_CATEGORY_SELECTOR(ForYouCategorySelectorHolder.Creator()),
        FOR_YOU_CATEGORY_SELECTOR_CONFIRM(ForYouCategorySelectorConfirmHolder.Creator()),
        FOR_YOU_AIRTICKET_SEARCH_ITEM(ForYouAirTicketSearchHolder.Creator()),
        FOR_YOU_AIR_LOW_COST_ITEM(ForYouAirLowCostHolder.Creator()),


        // Time Store(타임스)
        TIME_STORE_TIMELINE_ZONE(TimeStoreTimeLineZoneHolder.Creator()), // 타임스 타임라인
        TIME_STORE_CONTENTS_TITLE(TimeStoreContentsTitleHolder.Creator()), // 타임스 컨텐츠 제목
        TIME_STORE_HIGHLIGHT_BANNER(TimeStoreHighlightBannerHolder.Creator()), // 타임스 하이라이트 배너
        TIME_STORE_2COLUMN_PLAN_DEAL_ITEM(TimeStorePlan2ColumnHolder.Creator()),   // deal item tim store(2column)
        TIME_STORE_EXPANDABLE_DEAL_ITEM(TimeStoreExpandableDealHolder.Creator()),   // 타임스 전체보기
        TIME_STORE_BEST_DEAL_ITEM(TimeStoreBestDealItemHolder.Creator()),   // 타임스 베스트 딜
        TIME_STORE_COUPON_LIST(TimeStoreCouponListHolder.Creator()),  //타임스 쿠폰팩
        TIME_STORE_TVON_LIVE(TimeStoreTvonLiveHolder.Creator()), //티비온 시작됨
        TIME_STORE_TVON_DEAL(TimeStoreTvonDealHolder.Creator()), //티비온 티비온전용딜
        TIME_STORE_TVON_IMAGE(TimeStoreTvonImageHolder.Creator()), //타임스 티비온 이미지
        TIME_STORE_MORE_BTN(TimeStoreMoreHolder.Creator()), // 타임스 더보기 버튼
        TIME_STORE_CONTENTS_BANNER(TimeStoreContentsBannerHolder.Creator()), // 타임스 알림 편성표 컨텐츠
        TIME_STORE_EXPECTED_VIEW(TimeStoreExpectedHolder.Creator()), // 꼼짝마!타임스 곧 시작해
        TIME_STORE_EMPTY_2COLUMN_DEAL_ITEM(TimeStoreEmptyDealHolder.Creator()), // 2colum item 이 없을때 깔리는놈~


        // Push alarmy
        PUSH_ALARM_KEYWORD(PushAlarmKeywordContainerHolder.Creator()),
        PUSH_ALARM_LIST_HEADER(PushAlarmListHeaderHolder.Creator()),
        /**
         * The only constant that fills the second constructor slot, stickyObj, here with
         * PushAlarmTitleViewHolder.StickyCreator(). That value becomes this constant's initial
         * stickyHolderCreator; every other constant starts with null there.
         */
        PUSH_ALARM_TITLE(PushAlarmTitleViewHolder.Creator(), PushAlarmTitleViewHolder.StickyCreator()),
        PUSH_MESSAGE_VIEW(PushMessageViewHolder.Creator()),
        /**
         * Footer and empty view are plain static layouts with no data-bound holder code of their
         * own in this enum.
         */
        PUSH_ALARM_FOOTER(StaticItemViewHolder.Creator(R.layout.push_alarmy_footer)),
        PUSH_ALARM_EMPTY(StaticItemViewHolder.Creator(R.layout.push_alarmy_empty_view)),

        // 공용상점그룹 배너
        STORE_COMMON_BIG_BANNER(StoreCommonBannerHolder.Creator(true)),
        /**
         * StoreCommonBannerHolder's creator gets false here and true for STORE_COMMON_BIG_BANNER
         * on the line above. One holder class serves both banner sizes under separate codes.
         */
        STORE_COMMON_SMALL_BANNER(StoreCommonBannerHolder.Creator(false)),

        // offline pay
        OFFLINE_PAY_HOME_BANNER(OfflinePayHomeBannerHolder.Creator()),
        OFFLINE_PAY_HOME_CASH(OfflinePayHomeCashHolder.Creator()),
        OFFLINE_PAY_HOME_BRAND(OfflinePayHomeBrandHolder.Creator()),
        OFFLINE_PAY_HOME_ARTICLE(OfflinePayHomeArticleHolder.Creator()),
        OFFLINE_PAY_HOME_SETTING(OfflinePayHomeSettingHolder.Creator()),

        /**
         * The creators for these two constants are nested under BrandItemHolder.Companion, one per
         * variant. Each constant holds the instance built here.
         */
        OFFLINE_PAY_BRAND_MAIN(BrandItemHolder.Companion.BrandMainItemHolder.Creator()),
        OFFLINE_PAY_BRAND_LIST(BrandItemHolder.Companion.BrandListItemHolder.Creator()),
        OFFLINE_PAY_BRAND_MORE(BrandMoreItemHolder.Creator()),

        /**
         * A static layout row, created the same way as the other StaticItemViewHolder kinds.
         */
        OFFLINE_PAY_BRAND_SEARCH_RESULT(StaticItemViewHolder.Creator(R.layout.offline_pay_brand_search_result_view)),

        // Subscription Detail(정기 구독 상세)
        SUBSCRIPTION_DETAIL_BANNER(SubscriptionDetailBannerHolder.Creator()), // 배너
        SUBSCRIPTION_DETAIL_MY_INFO(SubscriptionDetailMyInfoHolder.Creator()), // 내 정보
        SUBSCRIPTION_DETAIL_PRICE(SubscriptionDetailPriceHolder.Creator()), // 금액 정보
        SUBSCRIPTION_DETAIL_DEAL_HEADER(SubscriptionDetailDealHeaderHolder.Creator()), // 리스트 타이블
        SUBSCRIPTION_DETAIL_DEAL(SubscriptionDetailDealHolder.Creator()), // 리스트
        SUBSCRIPTION_DETAIL_CANCEL(SubscriptionDetailCancelHolder.Creator()), // 해지하기
        SUBSCRIPTION_DETAIL_NOTICE(SubscriptionDetailNoticeHolder.Creator()), // 유의 사항
        SUBSCRIPTION_DETAIL_NO_DATA_LAYOUT(SubscriptionDetailNoDataHolder.Creator()),

        /**
         * Shares SortOrderHolder's creator class with TODAY_PLAN_INTEGRATION_SORT.
         */
        COMMON_SORT_ORDER_ITEM(SortOrderHolder.Creator()), // 정렬 타입 공용 모델

        // Partners
        PARTNERS_GROUP_TITLE_BANNER(PartnersSeparatorBannerHolder.Creator()),
        PARTNERS_INFO_ITEM(PartnerInfoHolder.Creator()),

        // Brand mall (home/brandmall: the brand tab, all brands and a brand's page)
        BRAND_MALL_RECOMMEND(BrandMallRecommendHolder.Creator()),
        BRAND_MALL_NEW_BRAND_HEADER(BrandMallHeaderHolder.Creator()),
        BRAND_MALL_NEW_BRAND_FOOTER(BrandMallFooterHolder.Creator()),
        BRAND_MALL_INDEX_TAB(BrandMallIndexTabHolder.Creator()),
        BRAND_MALL_SHORT_INFO(BrandMallShortInfoHolder.Creator()),
        BRAND_MALL_INDEX_SEPARATOR(BrandMallIndexSeparatorHolder.Creator()),
        BRAND_MALL_DETAIL_IMAGE(BrandMallDetailImageHolder.Creator()),
        BRAND_MALL_DETAIL_NO_DEAL_IMAGE(BrandMallDetailNoDealHolder.Creator()),
        BRAND_MALL_DETAIL_RELATED_PLANS(BrandMallDetailRelatedPlansHolder.Creator()),
        BRAND_MALL_DETAIL_NEW_ARRIVAL(BrandMallDetailNewArrivalHolder.Creator()),

        // 채널 홈
        CHANNEL_HOME_INTRO(ChannelHomeIntroHolder.Creator()),
        CHANNEL_HOME_PROFILE(ChannelHomeProfileHolder.Creator()),
        CHANNEL_HOME_SUPER_DRAW(ChannelHomeSuperDrawHolder.Creator()),
        CHANNEL_HOME_BRAND_STORY(ChannelHomeBrandStoryHolder.Creator()),
        CHANNEL_HOME_TEXT_TITLE(ChannelHomeTextTitleHolder.Creator()),
        CHANNEL_HOME_BEST(ChannelHomeBestHolder.Creator()),

        // 채널 판매
        CHANNEL_DEAL_TITLE(ChannelDealTitleHolder.Creator()),
        CHANNEL_DEAL_SEARCH(ChannelDealSearchHolder.Creator()),
        CHANNEL_DEAL_LIST(ChannelDealListHolder.Creator()),
        CHANNEL_NO_DEAL_LIST(ChannelDealNoListHolder.Creator()),

        // 채널 리뷰
        CHANNEL_REVIEW_TITLE(ChannelReviewTitleHolder.Creator()),
        CHANNEL_REVIEW_LIST(ChannelReviewListHolder.Creator()),

        // 채널 쿠폰 pack
        CHANNEL_COUPON_TITLE(ChannelCouponTitleHolder.Creator()),
        CHANNEL_COUPON_LIST(ChannelCouponListHolder.Creator()),
        CHANNEL_NO_COUPON_LIST(ChannelCouponNoListHolder.Creator()),

        // 채널 안내
        CHANNEL_INFO_INTRO(ChannelInfoIntroHolder.Creator()),
        CHANNEL_INFO_SCORE(ChannelInfoScoreHolder.Creator()),
        CHANNEL_INFO_STORE_INFO(ChannelInfoStoreInfoHolder.Creator()),

        MYTMON_CHANNEL_FOLLOW_LIST(MyTmonChannelFollowHolder.Creator()),

        // The older home tabs, deal lists, plan, soho, alarm and category menu lists (their holders
        // are built on adapter.common.holder)
        TOP_IMAGE_VIEW(TopImageViewHolder.Creator()),
        FILTER_VIEW_ITEM(FilterViewHolder.Creator()),
        /**
         * DEAL_ITEM_WIDE, DEAL_LIST_WIDE_ITEM and SOHO_WIDE_DEAL_ITEM all use DealItemWideHolder's
         * no-argument creator. They differ only in name and code.
         */
        DEAL_ITEM_WIDE(DealItemWideHolder.Creator()),
        DEAL_LIST_WIDE_ITEM(DealItemWideHolder.Creator()),
        /**
         * Plain creator for DealItemWideSpecialHolder. PLAN_DEAL_ITEM_WIDE_SPECIAL builds the same
         * class but calls setShowCategory(false) on its creator first.
         */
        DEAL_ITEM_WIDE_SPECIAL(DealItemWideSpecialHolder.Creator()),
        DEAL_ITEM_GENERAL_SPECIAL(DealItemGeneralSpecialHolder.Creator()),
        SPECIAL_2COLTYPE_DEAL(Special2ColumnTypeDealHolder.Creator()),
        DEAL_NEW_PRODUCT_ITEM(DealItemGeneralHolder.Creator()),
        DEAL_LIST_BRAND_SHOP_ITEM(BrandShopHolder.Creator()),
        DEAL_LIST_TODAY_HOTEL_ITEM(TodayHotelListHolder.Creator()),
        /**
         * A second CommonSeparatorHolder kind besides SEPARATOR, with an independent creator
         * instance.
         */
        DUMMY_GRAY_SEPARATOR(CommonSeparatorHolder.Creator()),
        FUNCTION_MENU_ITEM(FunctionMenuHolder.Creator()),
        CATEGORY_MENU_ITEM(CategoryMenuHolder.Creator()),
        CATEGORY_MENU_GROUP(CategoryMenuGroupHolder.Creator()),
        CATEGORY_MENU_CHILD(CategoryMenuChildHolder.Creator()),
        CATEGORY_MENU_SHORTCUT(CategoryMenuShortcutHolder.Creator()),
        GROUP_DEAL_LIST_TITLE(GroupDealListTitleHolder.Creator()),
        GROUP_DEAL_ITEM_2COL_TYPE(GroupDeal2ColumnHolder.Creator()),
        /**
         * Static underline row; only the layout resource sets it apart from the other
         * StaticItemViewHolder kinds.
         */
        GROUP_DEAL_ITEM_UNDERLINE(StaticItemViewHolder.Creator(R.layout.group_deal_item_underline)),
        GROUP_SHORTCUT_ITEM(GroupShortcutHolder.Creator()),
        GROUP_BEST_TITLE(StaticItemViewHolder.Creator(R.layout.group_best_title)),
        GROUP_DEAL_ITEM_BEST(GroupBestDealItemHolder.Creator()),
        TRENDPICK_COLLECTION(TrendPickCollectionHolder.Creator()),
        TRENDPICK_BEST100_TITLE(StaticItemViewHolder.Creator(R.layout.trendpick_best100_title)),
        TRENDPICK_BEST100_DEAL(TrendPickBest100DealHolder.Creator()),
        TRENDPICK_CATEGORY(TrendPickCategoryHolder.Creator()),
        TRENDPICK_GENDER_SELECTOR(TrendPickGenderSelectorHolder.Creator()),
        TRENDPICK_BRAND_SHOP(TrendPickBrandShopHolder.Creator()),
        TRENDPICK_SOHO(TrendPickSohoHolder.Creator()),
        BEST_SHORT_CUT(BestShortCutHolder.Creator()),
        MART_BEST_SHORT_CUT(MartBestShortcutHolder.Creator()),
        MART_DEAL_TITLE(MartDealTitleHolder.Creator()),
        POPULAR_KEYWORD(PopularSearchKeywordHolder.Creator()),
        /**
         * Title and footer for the popular deals block are static layouts. They draw consecutive
         * codes with the next line.
         */
        POPULAR_DEAL_TITLE(StaticItemViewHolder.Creator(R.layout.popular_deals_title)),
        POPULAR_DEAL_FOOTER(StaticItemViewHolder.Creator(R.layout.popular_deals_footer)),
        ALARM_KEYWORD_DEAL_TITLE(StaticItemViewHolder.Creator(R.layout.alarm_today_deal_title)),
        ALARM_KEYWORD_DEAL_FOOTER(AlarmKeywordDealFooterHolder.Creator()),
        PERSONALIZED_RECOMMEND_DEAL_TITLE(PersonalizedRecommendDealHeaderHolder.Creator()),
        PERSONALIZED_RECOMMEND_DEAL_FOOTER(StaticItemViewHolder.Creator(R.layout.private_recommend_footer)),
        /**
         * INTERESTED_CATEGORY_SHORTCUT_FOOTER and BOUGHT_BY_CATEGORY_FOOTER pass the same layout,
         * interested_category_bottom_thick_bar. BOUGHT_BY_CATEGORY_HEADER and WHERE_WEAR_HEADER
         * share interested_category_thin_bar. The same layout can therefore appear under several
         * codes.
         */
        INTERESTED_CATEGORY_SHORTCUT_HEADER(StaticItemViewHolder.Creator(R.layout.interested_category_top_thick_bar)),
        INTERESTED_CATEGORY_SHORTCUT_FOOTER(StaticItemViewHolder.Creator(R.layout.interested_category_bottom_thick_bar)),
        BOUGHT_BY_CATEGORY_HEADER(StaticItemViewHolder.Creator(R.layout.interested_category_thin_bar)),
        BOUGHT_BY_CATEGORY_FOOTER(StaticItemViewHolder.Creator(R.layout.interested_category_bottom_thick_bar)),
        WHERE_WEAR_HEADER(StaticItemViewHolder.Creator(R.layout.interested_category_thin_bar)),
        /**
         * Together with TOUR_TWO_ITEM_BANNER and TOUR_ITEM_BANNER, three constants use
         * TourBannerHolder's creator.
         */
        TOUR_ONE_ITEM_BANNER(TourBannerHolder.Creator()),
        TOUR_TWO_ITEM_BANNER(TourBannerHolder.Creator()),
        PLAN_ITEM(PlanHolder.Creator()),
        TODAY_PLAN_TITLE_HEADER_ITEM(TodayPlanTitleHeaderHolder.Creator()),
        TODAY_PLAN_HEADER_ITEM(TodayPlanHeaderItemHolder.Creator()),
        /**
         * The value stored is whatever setShowCategory(false) returns. Since holderCreator is
         * typed HolderCreator?, that return must itself be a HolderCreator. The setting is applied
         * once, at enum initialization, to this constant's own creator instance.
         */
        PLAN_DEAL_ITEM_WIDE_SPECIAL(DealItemWideSpecialHolder.Creator().setShowCategory(false)),
        /**
         * Same pattern as the line above, for DealItemGeneralSpecialHolder.
         * DEAL_ITEM_GENERAL_SPECIAL keeps the creator without that call.
         */
        PLAN_DEAL_ITEM_GENERAL_SPECIAL(DealItemGeneralSpecialHolder.Creator().setShowCategory(false)),
        SOHO_RECOMMEND_DEAL_LIST(SohoRecommendHolder.Creator()),
        SOHO_PLAN_ITEM(SohoPlanHolder.Creator()),
        /**
         * The third DealItemWideHolder kind, after DEAL_ITEM_WIDE and DEAL_LIST_WIDE_ITEM.
         */
        SOHO_WIDE_DEAL_ITEM(DealItemWideHolder.Creator()),
        SOHO_CATEGORY_ITEM(SohoCategoryHolder.Creator()),
        SOHO_HOME_TODAY_HOT_HEADER(SohoTodaysHotHeaderHolder.Creator()),
        ALARM_LIST_HEADER(AlarmHeaderHolder.Creator()),
        ALARM_LIST_ITEM_HEADER(AlarmItemHeaderHolder.Creator()),
        // the older recommendations tab's rows (HomeSubItemDataSet's data-typed adds)
        BOUGHT_BY_CATEGORY(BoughtByCategoryHolder.Creator()),
        MART_RECOMMEND_DEAL(MartRecommendDealHolder.Creator()),
        PLAN_RECOMMEND(PlanRecommendHolder.Creator()),
        ALARM_KEYWORD_DEAL(AlarmKeywordDealHolder.Creator()),
        PERSONALIZED_RECOMMEND_DEAL(PersonalizedRecommendDealHolder.Creator()),
        WHERE_WEAR(WhereWearHolder.Creator()),
        INTERESTED_CATEGORY_SHORTCUT(FavoriteCategoryShortcutHolder.Creator()),
        // the older mart lists' rows (MartSubItemDataSet)
        MART_CATEGORY_MENU(MartCategoryMenuViewHolder.Creator()),
        MART_TOP_BANNER(MartTopBanner.Creator()),
        MART_BEST_TOP_BANNER(MartBestTopBanner.Creator()),
        MART_BEST_PLAN_BANNER(MartBestPlanBanner.Creator()),
        MART_DELIVERY_TEXT(MartDeliveryText.Creator()),
        MART_SUPER_PRICE_DEAL(MartSuperPriceDealHolder.Creator()),
        MART_CATEGORY_HEADER(MartCategoryHeaderViewHolder.Creator()),
        MART_CATEGORY_CHILD(MartCategoryChildViewHolder.Creator()),
        /**
         * Last constant to draw a code. Once it is built, SequenceCounter.counter holds one more
         * than WINDOW_ITEM's code, and a constant appended after it would take exactly that value.
         */
        WINDOW_ITEM(WindowHolder.Creator()),

        /**
         * The semicolon ends the constant list. The members below are initialized inside the enum
         * constructor, once for each constant in declaration order, after that constant's own
         * arguments are evaluated.
         */
        ;

        /**
         * Evaluated once per constant while it is built, in declaration order, which is what ties
         * each code to position. The test is kind <= -1 rather than == -1, so any negative kind
         * also draws from the counter. A kind of 0 or more, as only NONE passes, is kept unchanged
         * and does not advance the counter.
         */
        override val code: Int =
            if (kind <= -1) SequenceCounter.next() else kind

        /**
         * Starts as the constructor's stickyObj, which is null for every constant except
         * PUSH_ALARM_TITLE. It is a var on a singleton, so assigning it changes the value every
         * reader of that kind sees from then on.
         */
        override var stickyHolderCreator: StickyHolderCreator? = stickyObj
        /**
         * Starts false for every constant, and nothing in this file sets it. A true value can only
         * come from outside code writing to the shared constant, and it then stays for every later
         * reader.
         */
        override var isStickyHeadHolder: Boolean = false

        /**
         * A nested object, initialized on its first use, which is the next() call made while
         * RECOMMEND_BIG_BANNER is built. Its start value is therefore read from
         * ItemKinds.GrandCodeGen once. All calls made here happen inside the enum's class
         * initialization, which the JVM runs once, on one thread.
         */
        object SequenceCounter {

            // once object is created, it will return initial value at the first execution.
            // after that , it will be increased in order.
            var counter = ItemKinds.GrandCodeGen.nextGrandStart()
                /**
                 * Only SequenceCounter can write the counter, so it moves only through next().
                 * Outside code can read it; after the enum is initialized it holds one past the
                 * last code drawn.
                 */
                private set

            /**
             * Post-increment returns the current value and then adds one. Starting from S, three
             * calls return S, S+1 and S+2 and leave S+3. The function is public, so a call from
             * outside the enum continues the sequence past WINDOW_ITEM's code. Int arithmetic
             * wraps, so a start value near Int.MAX_VALUE would yield negative codes.
             */
            fun next(): Int = counter++
        }
    }
}
