package com.veltevik.movement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the movers: starts getTargetClass() with the extras onMove puts, the flags added, and
 * the video parameters and transition that Mover.Builder hands on.
 */
public abstract class AbsMover implements Mover {

    protected Context context;
    private final LaunchType launchType;
    private int flags;
    private int[] overridingPendingAnim;
    private Map<String, Integer> videoParam;

    public AbsMover(Context context, LaunchType launchType) {
        this.context = context;
        this.launchType = launchType;
    }

    public Context getContext() {
        return context;
    }

    /** The screen this mover opens. */
    protected abstract Class<?> getTargetClass();

    /** Puts the target screen's extras. */
    protected abstract void onMove(Intent intent);

    @Override
    public void addFlags(int flags) {
        this.flags |= flags;
    }

    @Override
    public String getLaunchType() {
        return launchType.getType();
    }

    /** Enter and exit animations of both transitions: four resource ids. */
    public void setOverridingPendingAnim(int[] anim) {
        this.overridingPendingAnim = anim;
    }

    public void setVideoParam(Map<String, Integer> videoParam) {
        this.videoParam = videoParam;
    }

    /** The request code move() opens the screen for; -1 (the default) for no result. */
    protected int getRequestCode() {
        return -1;
    }

    @Override
    public void move() {
        move(getRequestCode());
    }

    /** Opens the target screen; for a result when requestCode is 0 or more and the context is an activity. */
    @Override
    public void move(int requestCode) {
        Class<?> target = getTargetClass();
        if (context == null || target == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (videoParam != null) {
            intent.putExtra("com.veltevik.EXTRA_VIDEO_PARAM", (Serializable) new HashMap<>(videoParam));
        }
        onMove(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            if (overridingPendingAnim != null) {
                activity.overridePendingTransition(overridingPendingAnim[0], overridingPendingAnim[1]);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
