/*
 * Works around the rule that only opaque fullscreen activities may request a fixed orientation. It
 * detects a translucent or floating window through hidden platform members reached by reflection.
 * It can also overwrite the orientation stored in the activity's private ActivityInfo.
 * isThrowOrientationError tells a caller in advance whether a requested orientation would break
 * that rule and reports it to crash logging, and checkPortraitAndChangeOrientation resets the
 * stored orientation to unspecified for such activities.
 */
package com.veltevik.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationUtil {
    /**
     * The activity whose window style and orientation are inspected; it is set by the constructor.
     */
    public Activity activity;

    public OrientationUtil(Activity activity) {
        this.activity = activity;
    }

    public final void setScreenOrientation(int newOrientation) {
        try {
            // mActivityInfo is a private Activity field, so it is read by reflection, and
            // setAccessible must run before get.
            Field activityInfoField = Activity.class.getDeclaredField("mActivityInfo");
            activityInfoField.setAccessible(true);

            Field screenOrientationField = ActivityInfo.class.getField("screenOrientation");
            screenOrientationField.setAccessible(true);

            // Only the stored value inside the activity's ActivityInfo changes; no orientation
            // request is issued here.
            screenOrientationField.setInt(activityInfoField.get(activity), newOrientation);

        } catch (IllegalAccessException e) {
            // Reflection failures and a null activity are printed and ignored, leaving the
            // orientation as it was; any other exception propagates.
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true for activities styled as translucent or floating
     */
    public final boolean isActivityTranslucent() {
        try {
            // isTranslucentOrFloating is a hidden static ActivityInfo method that reads window
            // style attributes, which are fetched through the internal Window styleable array.
            Method isTranslucentOrFloating = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            TypedArray typedArray = activity.obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Boolean isTranslucent = (Boolean) isTranslucentOrFloating.invoke(null, typedArray);
            typedArray.recycle();
            return isTranslucent != null && isTranslucent;
        } catch (Exception | Error e) {
            // Any failure, including missing hidden members, is treated as not translucent, so
            // callers fall back to normal orientation handling.
            return false;
        }
    }

    /**
     * Changes the orientation to unspecified if the activity is translucent or floating.
     */
    public void checkPortraitAndChangeOrientation() {
        if (isActivityTranslucent()) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Is this activity throwing an exception regarding orientation.
     */
    public boolean isThrowOrientationError(int requestedOrientation) {
        // True only when the window is translucent or floating and the requested value is one of
        // the fixed orientations listed in isAllowedOrientation.
        boolean isThrowOrientationError =
                isActivityTranslucent() && isAllowedOrientation(requestedOrientation);


        if (isThrowOrientationError) {
            // The exception is built only to be logged and is never thrown; the caller decides
            // what to do with the result.
            TmonCrashlytics.logException(new IllegalArgumentException(
                    "Only fullscreen opaque activities can request orientation"
            ));
        }

        return isThrowOrientationError;
    }

    public static boolean isAllowedOrientation(int requestedOrientation) {
        // Returns true for values that lock the screen to landscape, to portrait or to the current
        // orientation; any other value, such as UNSPECIFIED or SENSOR, returns false.
        switch (requestedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                return true;
        }

        return false;
    }
}
