package com.veltevik.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The banner that slides up at the bottom of a screen. Back first closes it when the screen has
 * one open.
 */
public final class BottomBanner {

    private static WeakReference<Activity> owner = new WeakReference<>(null);
    private static WeakReference<View> bannerView = new WeakReference<>(null);

    private BottomBanner() {
    }

    /** True when this activity shows a bottom banner. */
    public static boolean containBottomBanner(Activity activity) {
        View view = bannerView.get();
        return activity != null && owner.get() == activity && view != null && view.getParent() != null;
    }

    /** Closes the open bottom banner; true when one was closed. */
    public static boolean maybeDismiss() {
        View view = bannerView.get();
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        bannerView = new WeakReference<>(null);
        owner = new WeakReference<>(null);
        return true;
    }
}
