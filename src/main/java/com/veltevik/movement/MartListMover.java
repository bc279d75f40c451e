/*
 * Serves the mart list launch by choosing a delegate mover in the constructor and forwarding both
 * move calls to it. The launch id is parsed as a category serial and looked up in the category set
 * held by DataCenter. A category whose resolved view type is "supermart" gets a MartCartListMover.
 * Anything else, including a missing set or unknown serial, gets an anonymous mover whose
 * move(int) hands the serial to CategoryTabMenuMover.moveToCategory. Its own target class and
 * onMove stay empty because the delegate does the work.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.veltevik.category.util.CategoryTabMenuMover;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.tmoncommon.util.TmonNumberUtils;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;

import java.util.ArrayList;
import java.util.Map;

public class MartListMover extends AbsMover {
    /**
     * Assigned only by the public constructor; after the protected no-argument constructor it
     * stays null until a subclass sets it.
     */
    Mover delegate;

    @Override
    protected Class<?> getTargetClass() {
        return null;
    }

    @Override
    protected void onMove(Intent intent) {

    }

    @Override
    public void move() {
        delegate.move();
    }

    @Override
    public void move(int requestCode) {
        delegate.move(requestCode);
    }

    protected MartListMover() {
        super(null, null);
    }

    /**
     * A mart list or direct category launch: the launch id is the category serial. The super
     * mart's category opens the mart's category screen with the popup infos given; any other its
     * own landing, as the category tab opens it.
     */
    public MartListMover(Context context, String launchId, String title, String jsonParams, LaunchFromType fromType,
                         ArrayList<? extends Parcelable> parcelables, Map<String, Object> params, String alias, boolean fromPush) {
        super(context, LaunchType.MART_LIST);
        final long serial = TmonNumberUtils.toLong(launchId);
        CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        Category category = categorySet != null ? categorySet.getCategoryBySerial(serial) : null;
        if (category != null && "supermart".equals(CategoryTabMenuMover.resolveViewType(category))) {
            delegate = new MartCartListMover(context, alias, serial, parcelables);
        } else {
            delegate = new AbsMover(context, LaunchType.MART_LIST) {
                @Override
                protected Class<?> getTargetClass() {
                    return null;
                }

                @Override
                protected void onMove(Intent intent) {
                }

                @Override
                public void move(int requestCode) {
                    CategoryTabMenuMover.moveToCategory(this.context, serial);
                }
            };
        }
    }
}
