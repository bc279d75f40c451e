/*
 * Targets MartPlanActivity for the daily category mart launch, passing the category serial given
 * at construction and the home tab alias. The alias goes under a tabbar key, not the menu alias
 * key BestTabMover uses.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.activity.MartPlanActivity;
import com.veltevik.type.TmonMenuType;

public class DailyCategoryMartMover extends AbsMover {

    private final int categorySerial;

    DailyCategoryMartMover(Context context, int categorySerial) {
        super(context, LaunchType.DAILY_CATEGORY_MART);
        this.categorySerial = categorySerial;
    }

    @Override
    protected Class<?> getTargetClass() {
        return MartPlanActivity.class;
    }

    @Override
    protected void onMove(Intent intent) {
        intent.putExtra("com.veltevik.category.serial", categorySerial);
        intent.putExtra("com.veltevik.tabbar.alias", TmonMenuType.HOME.getAlias()); // 홈탭
    }
}
