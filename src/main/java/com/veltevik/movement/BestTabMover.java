package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.activity.MainActivity;
import com.veltevik.type.TmonMenuType;

import unnamed.Mover;

public class BestTabMover extends Mover {

    BestTabMover(Context context) {
        super(context, LaunchType.HOME_BEST);
    }

    @Override
    Class getActivityClass() {
        return MainActivity.class;
    }

    @Override
    void applyExtras(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", "home_best");
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias()); // 홈탭

    }
}
