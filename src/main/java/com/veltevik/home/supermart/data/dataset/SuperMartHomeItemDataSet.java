/*
 * Assembles the mart home list: promotion and best-plan banners, a titled grid of super price
 * deals followed by a more button, shortcut banners and a bottom separator. The banner, deal and
 * shortcut methods add nothing for an empty list. Otherwise they append rows through addItem, each
 * carrying a holder parameter object. The more button opens the super price listing through
 * moveToSuperPriceList, which also sends a click analytics event. addFooter inspects the final row
 * to avoid a second separator, so it belongs after the other rows.
 */
package com.veltevik.home.supermart.data.dataset;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.dataset.ItemDataSet;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.supermart.data.holderset.SuperMartBestPlanBannerHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartHomeMoreHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartPromotionBannerHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartTitleHolder;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.SuperMartBannerList;
import com.veltevik.home.supermart.data.model.SuperPriceList;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.CommonBanner;

import java.util.List;

public class SuperMartHomeItemDataSet extends HomeCommonDataSet {

    /**
     * Declares a pre-recycled view entry with count 3 for the super price deal row kind;
     * getPreRecycledViewTypes hands out this one shared array.
     */
    public static final ItemDataSet.PreRecycledView[] preRecycledViewTypes = {
            new ItemDataSet.PreRecycledView(SubItemKinds.ID.SUPERMART_PRICE_DEAL_ITEM.getCode(), 3)
    };

    public SuperMartHomeItemDataSet() {
    }

    /**
     * 배너
     */
    public void addPromotionBanner(List list, int sectionIndex, final boolean isCamFromMenu,
                                   final AbsSlidePagerAdapter.PagerItemClickListener pagerItemClickListener,
                                   final SuperMartPromotionBannerHolder.InteractInterface interactInterface,
                                   final SuperMartPromotionBannerHolder.MenuBtnClickListener menuBtnClickListener) {
        if (ListUtils.isEmpty(list)) {
            return;
        }

        int offsetMenuChangeIncNum;

        // True selects the category offset and false the home offset, and the chosen value goes
        // into the banner holder's parameters.
        if (isCamFromMenu) {
            offsetMenuChangeIncNum = SuperMartPromotionBannerHolder.MENU_CHANGE_OFFSET_FROM_CATEGORY;
        } else {
            offsetMenuChangeIncNum = SuperMartPromotionBannerHolder.MENU_CHANGE_OFFSET_FROM_HOME;
        }

        SuperMartPromotionBannerHolder.Parameters parameters = new SuperMartPromotionBannerHolder.Parameters(list, sectionIndex, offsetMenuChangeIncNum, pagerItemClickListener, interactInterface, menuBtnClickListener);
        addItem(SubItemKinds.ID.SUPERMART_HOME_PROMOTION_BANNER, parameters);
    }

    /**
     * 베스트플랜 배너
     */
    public void addBestPlanBanner(List<CommonBanner> bannerList) {
        if (ListUtils.isEmpty(bannerList)) {
            return;
        }
        SuperMartBestPlanBannerHolder.Parameters parameters = new SuperMartBestPlanBannerHolder.Parameters(bannerList);
        addItem(SubItemKinds.ID.SUPERMART_BEST_PLAN_BANNER, parameters);
    }

    /**
     * 슈퍼프라이스 상품 리스트
     */
    public void addSuperPriceDealItems(SuperPriceList superPriceList, boolean isCamFromMenu, Context context) {
        // Assumes superPriceList and its data are non-null; only the deal list itself is checked.
        final List<MartDealItem> dealList = superPriceList.getData().getDeals();
        if (ListUtils.isEmpty(dealList)) {
            return;
        }

        if (dealList.size() > 1) { // deal 아이템이 2개 이상일 때 화면 출력
            if (superPriceList.getData().getMartMainType() != null && superPriceList.getData().getMartMainType().getTitle() != null) {
                addItem(SubItemKinds.ID.SUPERMART_HOME_SUPER_PRICE_TITLE, new SuperMartTitleHolder.Parameters(superPriceList.getData().getMartMainType().getTitle()));
            }
            // 아이템 개수가 홀수이면 마지막 아이템은 추가하지 않음
            if (dealList.size() % 2 == 1) {
                // This removes from the list returned by getDeals, e.g. 5 deals become 4; a single
                // deal never reaches here because of the size check.
                dealList.remove(dealList.size() - 1);
            }

            int listIndex = 0;
            for (MartDealItem dealItem : dealList) {
                // Adult types Y and M are skipped and take no number, and list_index is 1-based,
                // e.g. deals A, B(Y), C, D get 1, 2 and 3. The even-count trim runs before this
                // filter, so the number of rows added can be odd.
                if (!(TextUtils.equals(dealItem.getAdultType(), "Y") || TextUtils.equals(dealItem.getAdultType(), "M"))){
                    listIndex++;
                    dealItem.list_index = listIndex;
                    addItem(SubItemKinds.ID.SUPERMART_PRICE_DEAL_ITEM, dealItem);
                }
            }
            //  더보기 삽입
            View.OnClickListener onClickListener = view -> moveToSuperPriceList(isCamFromMenu, context, superPriceList, view);
            DIPManager dipManager = DIPManager.INSTANCE;
            int paddingNor = dipManager.dp2px(TmonApp.getApp(), 2);
            int paddingLarge = dipManager.dp2px(TmonApp.getApp(), 10);
            int paddingVeryLarge = dipManager.dp2px(TmonApp.getApp(), 20);
            // Order is start, top, end, bottom: 10, 2, 10 and 20 dp converted to pixels.
            int paddings[] = {paddingLarge, paddingNor, paddingLarge, paddingVeryLarge};
            // The click listener captures the isCamFromMenu flag, context and superPriceList
            // passed to this method, and moveToSuperPriceList uses them when the button is tapped.
            addMoreButton("상품", onClickListener, paddings[0], paddings[1], paddings[2], paddings[3]);
        }
    }

    public static void moveToSuperPriceList(boolean isCamFromMenu, Context context, SuperPriceList superPriceList, View view) {
        try {
            TmonMenuType tmonMenuType = null;
            if (isCamFromMenu) {
                tmonMenuType = TmonMenuType.CATEGORY;
            } else {
                tmonMenuType = TmonMenuType.HOME;
            }
            // The category menu maps to the CATEGORY alias and anything else to HOME, and a
            // missing main type gives a null launch title.
            Mover mover = new Mover.Builder(context)
                    .setLaunchType(LaunchType.SUPER_MART_SUPERPICK.getType())
                    .setAlias(tmonMenuType.getAlias())
                    .setLaunchTitle(superPriceList.getData().getMartMainType() != null ? superPriceList.getData().getMartMainType().getTitle() : null)
                    .build();
            mover.move();
        } catch (Exception e) {
            Log.e(e);
        }

        //ta
        TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("page")
                .setArea("슈퍼프라이스더보기"));
    }

    /**
     * "더보기" item add
     *
     * @param text
     * @param listener
     * @param paddingStart  paddingStart offset
     * @param paddingTop    paddingTop offset
     * @param paddingEnd    paddingEnd offset
     * @param paddingBottom paddingBottom offset
     */
    public final void addMoreButton(String text, View.OnClickListener listener, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        // Packs the offsets in start, top, end, bottom order for the more-button holder.
        int[] padding = {paddingStart, paddingTop, paddingEnd, paddingBottom};
        addItem(SubItemKinds.ID.SUPERMART_HOME_MORE, new SuperMartHomeMoreHolder.Parameters(text, listener, padding));
    }

    public void addShortcut(SuperMartBannerList bannerList) {
        // bannerList itself must be non-null; the whole object, not its banner list, becomes the
        // row data.
        if (ListUtils.isEmpty(bannerList.getBanners())) {
            return;
        }
        addItem(SubItemKinds.ID.MART_SHORTCUT, bannerList);
    }

    /**
     * 하단 영역 padding
     */
    public void addFooter() {
        if (mItems.isEmpty()) {
            return;
        }

        // Skipping when the last row is already a separator keeps repeated calls from stacking
        // footers; an empty list gets no footer.
        int lastKindCode = get(mItems.size() - 1).kind.getCode();

        if (lastKindCode == SubItemKinds.ID.SEPARATOR.getCode()) {
            return;
        }

        // The height matches the tab bar dimension.
        int height = TmonApp.getApp().getResources().getDimensionPixelSize(R.dimen.tabbar_height);
        CommonSeparatorHolder.Parameters p = new CommonSeparatorHolder.Parameters(0, height);
        addItem(SubItemKinds.ID.SEPARATOR, p);
    }

    @Override
    public ItemDataSet.PreRecycledView[] getPreRecycledViewTypes() {
        return preRecycledViewTypes;
    }

}
