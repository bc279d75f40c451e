/*
 * Defines the row kinds for MyTmon screens, where each enum constant ties a holder creator to an
 * integer kind code. Codes come from CodeCounter as the constants are built, so they form one
 * consecutive block that starts at a value reserved from ItemKinds.GrandCodeGen. No kind here is
 * sticky. getAllKinds lists every constant for callers that need the full set.
 */
package com.veltevik.adapter.mytmon.dataset;

import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.StickyHolderCreator;
import com.veltevik.adapter.common.dataset.ItemKinds;
import com.veltevik.adapter.mytmon.holderset.EventsAndPromotionsHolder;
import com.veltevik.adapter.mytmon.holderset.GiftShortcutHolder;
import com.veltevik.adapter.mytmon.holderset.GridShortcutHolder;
import com.veltevik.adapter.mytmon.holderset.IndemClauseHolder;
import com.veltevik.adapter.mytmon.holderset.MyFollowChannelHolder;
import com.veltevik.adapter.mytmon.holderset.MyInterestedItemsHolder;
import com.veltevik.adapter.mytmon.holderset.MyOrderDeliveryStateHolder;
import com.veltevik.adapter.mytmon.holderset.MySubsShortcutHolder;
import com.veltevik.adapter.mytmon.holderset.MyTmonADCarouselHolder;
import com.veltevik.adapter.mytmon.holderset.MyTmonBannerHolder;
import com.veltevik.adapter.mytmon.holderset.RecentPurchasedHistoryHolder;
import com.veltevik.adapter.mytmon.holderset.UserInfoHolder;
import com.veltevik.adapter.mytmon.holderset.CustomerServiceInfoHolder;
import com.veltevik.adapter.mytmon.holderset.DeliveryTrackingHolder;
import com.veltevik.adapter.mytmon.holderset.PurchasedGoodsHolder;
import com.veltevik.adapter.mytmon.holderset.ShortcutsListHolder;
import com.veltevik.adapter.mytmon.holderset.SignInHolder;
import com.veltevik.adapter.mytmon.holderset.UserGradeHolder;
import com.veltevik.adapter.mytmon.holderset.ViewedGoodsHolder;

public class MyTmonSubItemKinds {
    /**
     * Each of the 19 constants carries its code and creator, and the KindCode methods below just
     * return them.
     */
    public static enum ID implements ItemKinds.KindCode {

        USER_INFO(new UserInfoHolder.Creator()),
        EVENTS_AND_PROMOTIONS(new EventsAndPromotionsHolder.Creator()),
        RECENT_PURCHASED_HISTORY(new RecentPurchasedHistoryHolder.Creator()),
        CHANNEL_FOLLOW(new MyFollowChannelHolder.Creator()),
        SUBSCRIPTION_SHORTCUT(new MySubsShortcutHolder.Creator()),
        BANNER_ITEM(new MyTmonBannerHolder.Creator()),
        GRID_SHORTCUT(new GridShortcutHolder.Creator()),
        GIFT_SHORTCUT(new GiftShortcutHolder.Creator()),
        INTERESTED_ITEMS(new MyInterestedItemsHolder.Creator()),
        INDEMNIFICATION_CLAUSE(new IndemClauseHolder.Creator()),
        ORDER_DELIVERY_STATE(new MyOrderDeliveryStateHolder.Creator()),
        AI_ADMON_ITEMS(new MyTmonADCarouselHolder.Creator()),

        // The older MyTmon home (MyTmonItemsDataSet)
        USER_GRADE(new UserGradeHolder.Creator()),
        SIGNIN_VIEW(new SignInHolder.Creator()),
        SHORTCUTS_LIST(new ShortcutsListHolder.Creator()),
        CUSTOMER_CENTER_INFO(new CustomerServiceInfoHolder.Creator()),
        DELIVERY_TRACKING(new DeliveryTrackingHolder.Creator()),
        PURCHASED_GOODS(new PurchasedGoodsHolder.Creator()),
        VIEWED_GOODS(new ViewedGoodsHolder.Creator());


        // Hands out consecutive kind codes, starting from a freshly reserved grand start
        public static abstract class CodeCounter {
            /**
             * Initialized once, when CodeCounter is first used; within this enum that happens in
             * USER_INFO's constructor, so the grand start is reserved a single time.
             */
            public static int nextCode = ItemKinds.GrandCodeGen.INSTANCE.nextGrandStart();
            public static int nextCode() {
                // Post-increment returns the current value and then advances it, so with a start
                // of 500 successive calls return 500, 501, 502 and so on.
                return nextCode++;
            }
        }

        /**
         * Fixed for each constant at construction. With 19 constants, VIEWED_GOODS ends at start +
         * 18.
         */
        public final int code;
        public final HolderCreator holderCreator;
        /**
         * Always null, because the only constructor sets it so; isStickyHeadHolder agrees by
         * returning false.
         */
        public final StickyHolderCreator stickyHolderCreator;

        ID(HolderCreator holderCreator) {
            // Codes follow declaration order: USER_INFO gets the grand start,
            // EVENTS_AND_PROMOTIONS start + 1, up to AI_ADMON_ITEMS at start + 11, then the older home's kinds. Reordering
            // constants changes their codes.
            this.code = CodeCounter.nextCode();
            this.holderCreator = holderCreator;
            this.stickyHolderCreator = null;
        }

        @Override
        public final int getCode() {
            return code;
        }

        @Override
        public final HolderCreator getHolderCreator() {
            return holderCreator;
        }

        @Override
        public boolean isStickyHeadHolder() {
            return false;
        }

        @Override
        public StickyHolderCreator getStickyHolderCreator() {
            return stickyHolderCreator;
        }

        /**
         * Returns a fresh array of all 19 constants in declaration order, which is also the order
         * of their codes, so a caller may modify it without affecting other callers.
         */
        public static ID[] getAllKinds() {
            return new ID[]{
                    USER_INFO,
                    EVENTS_AND_PROMOTIONS,
                    RECENT_PURCHASED_HISTORY,
                    CHANNEL_FOLLOW,
                    SUBSCRIPTION_SHORTCUT,
                    BANNER_ITEM,
                    GRID_SHORTCUT,
                    GIFT_SHORTCUT,
                    INTERESTED_ITEMS,
                    INDEMNIFICATION_CLAUSE,
                    ORDER_DELIVERY_STATE,
                    AI_ADMON_ITEMS,
                    USER_GRADE,
                    SIGNIN_VIEW,
                    SHORTCUTS_LIST,
                    CUSTOMER_CENTER_INFO,
                    DELIVERY_TRACKING,
                    PURCHASED_GOODS,
                    VIEWED_GOODS
            };
        }

    }
}
