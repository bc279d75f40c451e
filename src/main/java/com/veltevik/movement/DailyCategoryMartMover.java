package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.activity.MartPlanActivity;
import com.veltevik.type.TmonMenuType;

import unnamed.Mover;

public class DailyCategoryMartMover extends Mover {

    private final int categorySerial;

    DailyCategoryMartMover(Context context, int categorySerial) {
        super(context, LaunchType.DAILY_CATEGORY_MART);
        this.categorySerial = categorySerial;
    }

    @Override
    Class getActivityClass() {
        return MartPlanActivity.class;
    }

    @Override
    void applyExtras(Intent intent) {
        intent.putExtra("com.veltevik.category.serial", categorySerial);
        intent.putExtra("com.veltevik.tabbar.alias", TmonMenuType.HOME.getAlias()); // 홈탭
    }
}
