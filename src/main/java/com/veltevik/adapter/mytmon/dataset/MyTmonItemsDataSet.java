/*
 * Builds the ordered list of My page rows from account data. It keeps at most one Item per kind in
 * itemsById, so calling a setter again updates that row's data in place instead of adding a row.
 * Each setter turns MyTmonData.Data fields into the matching holder's Params, or null when data is
 * null, and passes the result to obtainItem. obtainItem creates and places an Item only the first
 * time a kind is seen. The user-grade and sign-in rows replace each other in the top slot, the
 * shortcuts row goes to index 4, and other kinds are appended.
 */
package com.veltevik.adapter.mytmon.dataset;

import android.text.TextUtils;

import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.ItemDataSetImpl;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder;
import com.veltevik.adapter.mytmon.holderset.CustomerServiceInfoHolder;
import com.veltevik.adapter.mytmon.holderset.DeliveryTrackingHolder;
import com.veltevik.adapter.mytmon.holderset.PurchasedGoodsHolder;
import com.veltevik.adapter.mytmon.holderset.ShortcutsListHolder;
import com.veltevik.adapter.mytmon.holderset.SignInHolder;
import com.veltevik.adapter.mytmon.holderset.UserGradeHolder;
import com.veltevik.adapter.mytmon.holderset.ViewedGoodsHolder;
import com.veltevik.type.MyTmonData;
import com.veltevik.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MyTmonItemsDataSet extends ItemDataSetImpl<MyTmonSubItemKinds.ID> {

    /**
     * Holds the Item for each kind that is currently present in mItems. Entries are removed here
     * whenever the matching Item is removed from mItems, so the two stay in step.
     */
    private Map<MyTmonSubItemKinds.ID, Item> itemsById = new HashMap<>(10);

    /**
     * For a kind already in itemsById, only the data is replaced and the position is left as it
     * is. Placement logic runs only when the Item is first created.
     */
    private Item obtainItem(MyTmonSubItemKinds.ID id, Object data) {
        Item item = itemsById.get(id);
        if(item == null) {
            item = new Item(id);
            // The grade row and the sign-in row are mutually exclusive. Creating the grade row
            // drops any sign-in row from both collections and puts the grade row at the top.
            if (id == MyTmonSubItemKinds.ID.USER_GRADE) {
                Item oldItem = itemsById.get(MyTmonSubItemKinds.ID.SIGNIN_VIEW);
                if(oldItem != null) {
                    itemsById.remove(MyTmonSubItemKinds.ID.SIGNIN_VIEW);
                    mItems.remove(oldItem);
                }
                mItems.add(0, item);
            }
            else if (id == MyTmonSubItemKinds.ID.SIGNIN_VIEW) {
                Item oldItem = itemsById.get(MyTmonSubItemKinds.ID.USER_GRADE);
                if(oldItem != null) {
                    itemsById.remove(MyTmonSubItemKinds.ID.USER_GRADE);
                    mItems.remove(oldItem);
                }
                mItems.add(0, item);
            }
            else if (id == MyTmonSubItemKinds.ID.SHORTCUTS_LIST) {
                Item oldItem = itemsById.get(id);
                if (oldItem != null) {
                    itemsById.remove(id);
                    mItems.remove(oldItem);
                }

                // Inserting at index 4 assumes the list already holds at least four entries, so
                // other rows must be obtained before the shortcuts row. With four rows present,
                // shortcuts becomes the fifth.
                mItems.add(4, item);
            }
            else {
                // Every kind not handled above goes through the base-class add, which places it
                // after the rows already in the list.
                add(item);
            }
            itemsById.put(id, item);
        }


        // Assigned on every call, including with null. A later null-data setter call therefore
        // clears the row's params but keeps the row in place.
        item.data = data;
        return item;
    }

    /**
     * When data is non-null, data.membership must also be non-null, because grade, coupon and
     * grade-name fields are read from it unguarded.
     */
    public void setUserGradeInfo(MyTmonData.Data data) {
        Object params = null;
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.USER_GRADE;

        if(data != null) {
            params = new UserGradeHolder.Params();
            UserGradeHolder.Params p = (UserGradeHolder.Params)params;
            p.cashAmount = data.remainingPoint;
            p.membershipGrade = data.membership.grade;
            p.couponCount = data.membership.couponCount;
            p.userName = data.userName;
            p.gradeName = data.membership.gradeName;
            p.couponAvailable = data.membership.existDownloadableCoupon;
        }

        obtainItem(id, params);
    }

    /**
     * Needs both customerService and membership present when data is non-null. The grade is copied
     * so the holder can pick its title text.
     */
    public void setCustomerServiceInfo(MyTmonData.Data data) {
        Object params = null;
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.CUSTOMER_CENTER_INFO;

        if(data != null) {
            params = new CustomerServiceInfoHolder.Params();
            CustomerServiceInfoHolder.Params p = (CustomerServiceInfoHolder.Params)params;
            p.tel = data.customerService.phoneNumber;
            p.grade = data.membership.grade;
        }

        obtainItem(id, params);
    }

    public void setTrackingInfo(MyTmonData.Data data) {
        Object params = null;
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.DELIVERY_TRACKING;

        if(data != null) {
            params = new DeliveryTrackingHolder.Params();
            DeliveryTrackingHolder.Params p = (DeliveryTrackingHolder.Params)params;
            p.grade = data.membership.grade;
            // Status counts D1 to D5 map in order onto paid, picked, to ship, in transit and
            // complete. This is the same order DeliveryTrackingHolder uses for its status codes 1
            // to 5.
            p.paid = data.deliveryStatusCount.D1;
            p.picked = data.deliveryStatusCount.D2;
            p.toShip = data.deliveryStatusCount.D3;
            p.inTransit = data.deliveryStatusCount.D4;
            p.complete = data.deliveryStatusCount.D5;
        }

        obtainItem(id, params);
    }

    public void setPurchasedGoodsInfo(MyTmonData.Data data) {
        Object params = null;
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.PURCHASED_GOODS;

        if(data != null) {
            params = new PurchasedGoodsHolder.Params();
            PurchasedGoodsHolder.Params p = (PurchasedGoodsHolder.Params)params;
            p.ticketCount = data.ticketCount;
        }

        obtainItem(id, params);
    }

    public void setViewedGoodsInfo(MyTmonData.Data data) {
        Object params = null;
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.VIEWED_GOODS;

        if(data != null) {
            params = new ViewedGoodsHolder.Params();
            ViewedGoodsHolder.Params p = (ViewedGoodsHolder.Params)params;
            p.wishCount = data.wishListCount;
            p.recentViewCount = data.recentlyViewedItemCount;
            p.alarmCount = data.alimiCount;
        }

        obtainItem(id, params);
    }

    /**
     * Shortcut row with no new-badge and no push message.
     */
    public void setShortcutsListView(MyTmonData.Data data) {
        setShortcutsListView(data, false, null);
    }

    public void setShortcutsListView(MyTmonData.Data data, boolean showNewIcon, String recentPushMessage) {
        Object params = null;
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.SHORTCUTS_LIST;

        if (Log.DEBUG) Log.d("showNewIcon : " + showNewIcon + ", data : " + data + ", recentPushMessage : " + recentPushMessage);

        if(data != null) {
            params = new ShortcutsListHolder.Params();
            ShortcutsListHolder.Params p = (ShortcutsListHolder.Params)params;
            p.commentCount = data.unreadReplyCount;
            p.lastNewsUpdateDate = data.lastNoticeDate;
            // Signed-in state is taken from the user name alone: a null or empty userName counts
            // as signed out.
            p.isSignIn = !TextUtils.isEmpty(data.userName);
            p.recentPushMessage = recentPushMessage;
            p.showNewIcon = showNewIcon;
        }
        else {
            params = new ShortcutsListHolder.Params();
            ShortcutsListHolder.Params p = (ShortcutsListHolder.Params)params;
            p.isSignIn = false;
        }



        obtainItem(id, params);
    }


    /**
     * Obtaining this row removes any user-grade row and puts the sign-in row at the top, as
     * obtainItem's SIGNIN_VIEW branch shows.
     */
    public void setSignInItem(boolean isSigningIn) {
        MyTmonSubItemKinds.ID id = MyTmonSubItemKinds.ID.SIGNIN_VIEW;
        Object params = new SignInHolder.Params();
        ((SignInHolder.Params)params).isSigningIn = isSigningIn;
        obtainItem(id, params);
    }

    public void addTermsOfUseFooter() {
        // Appends the terms footer and a separator only when the list is empty or its last row is
        // not a separator. A second call therefore adds nothing, because the previous call left a
        // separator last.
        if(mItems.isEmpty() || mItems.get(mItems.size()-1).kind != SubItemKinds.ID.SEPARATOR) {
            SubItem item = new SubItem(SubItemKinds.ID.TERMS_OF_USE_FOOTER);
            mItems.add(item);
            CommonSeparatorHolder.Parameters parameters = new CommonSeparatorHolder.Parameters();
            // A 5-high opaque white separator closes the list after the footer.
            parameters.height = 5;
            parameters.colorCode = 0xffffffff;
            item = new SubItem(SubItemKinds.ID.SEPARATOR, parameters);
            mItems.add(item);
        }
    }

}
