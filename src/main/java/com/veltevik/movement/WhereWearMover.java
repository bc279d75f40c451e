package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.activity.WhereWearMainActivity;

import unnamed.Mover;

public class WhereWearMover extends Mover {

    private final String url;

    WhereWearMover(Context context, String url) {
        super(context, LaunchType.WHERE_WEAR);
        this.url = url;
    }

    @Override
    Class getActivityClass() {
        return WhereWearMainActivity.class;
    }

    @Override
    void applyExtras(Intent intent) {
        intent.putExtra("url", url);
    }
}
