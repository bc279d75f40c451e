/*
 * Opens MyTmonActivity on its point menu for the expire-point launch. It passes a title read from
 * string resources through the mover's context and a point history web path.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.type.MyTmonMenuType;

public class ExpirePointMover extends AbsMover {

    ExpirePointMover(Context context) {
        super(context, LaunchType.EXPIRE_POINT);
    }

    @Override
    protected Class<?> getTargetClass() {
        return MyTmonActivity.class;
    }

    @Override
    protected void onMove(Intent intent) {
        intent.putExtra("com.veltevik.MYTMON_ID", MyTmonMenuType.MENU_POINT.getType());
        intent.putExtra("com.veltevik.TITLE", getContext().getResources().getString(R.string.my_tmon_my_cash));
        intent.putExtra("com.veltevik.WEB_URL", "/mytmon/pointHistory");
    }

    /**
     * Fixed request code 210 for this mover, overriding whatever the base class supplies.
     */
    @Override
    protected int getRequestCode() {
        return 210;
    }
}
