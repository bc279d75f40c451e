package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.R;
import com.veltevik.activity.MyTmonActivity;
import com.veltevik.type.MyTmonMenuType;

import unnamed.Mover;

public class ExpirePointMover extends Mover {

    ExpirePointMover(Context context) {
        super(context, LaunchType.EXPIRE_POINT);
    }

    @Override
    Class getActivityClass() {
        return MyTmonActivity.class;
    }

    @Override
    void applyExtras(Intent intent) {
        intent.putExtra("com.veltevik.MYTMON_ID", MyTmonMenuType.MENU_POINT.getType());
        intent.putExtra("com.veltevik.TITLE", getContext().getResources().getString(R.string.my_tmon_my_cash));
        intent.putExtra("com.veltevik.WEB_URL", "/mytmon/pointHistory");
    }

    @Override
    protected int getRequestCode() {
        return 210;
    }
}
