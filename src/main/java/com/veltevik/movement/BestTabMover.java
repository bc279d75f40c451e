/*
 * Opens MainActivity on its home tab for the home-best launch. Together, CLEAR_TOP and SINGLE_TOP
 * drop any activities above an existing MainActivity and reuse that instance, and the intent
 * carries the launch type text and the home menu alias.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.main.MainActivity;
import com.veltevik.type.TmonMenuType;

public class BestTabMover extends AbsMover {

    BestTabMover(Context context) {
        super(context, LaunchType.HOME_BEST);
    }

    @Override
    protected Class<?> getTargetClass() {
        return MainActivity.class;
    }

    @Override
    protected void onMove(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", "home_best");
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias()); // 홈탭

    }
}
