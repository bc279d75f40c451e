/*
 * Opens WhereWearMainActivity for the where-wear launch, passing the URL given at construction
 * under a plain "url" key rather than a prefixed one.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.activity.WhereWearMainActivity;

public class WhereWearMover extends AbsMover {

    private final String url;

    WhereWearMover(Context context, String url) {
        super(context, LaunchType.WHERE_WEAR);
        this.url = url;
    }

    @Override
    protected Class<?> getTargetClass() {
        return WhereWearMainActivity.class;
    }

    @Override
    protected void onMove(Intent intent) {
        intent.putExtra("url", url);
    }
}
