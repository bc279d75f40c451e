/*
 * Static helpers for screens: the error-page methods hand over to Tmon, restartApp relaunches in a
 * fresh task, the window helpers read the screen size and set the status bar colour,
 * getAllChildren flattens a view tree, and the toast helpers show string resources and do nothing
 * when the context is null. The nested AspectRatioTool forwards each overload, with the same
 * arguments, to the top-level util.AspectRatioTool.
 */
package com.veltevik.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.veltevik.R;
import com.veltevik.Tmon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Screen helpers shared by the screens: error pages, screen size, status bar colour, the
 * confirmation toasts of the alarm and review settings.
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static void openNetworkErrorPage(Context context) {
        Tmon.openNetworkErrorPage(context);
    }

    /** errorType is the page's ERROR_TYPE ("network", "server", ...). */
    public static void openNetworkErrorPage(Context context, String errorType) {
        Tmon.openNetworkErrorPage(context, errorType);
    }

    public static void openHomeDataErrorPage(Context context) {
        Tmon.openHomeDataErrorPage(context);
    }

    /** Starts the given screen as the root of a new task, the old task cleared. */
    public static void restartApp(Context context, Class<?> launcher) {
        Intent intent = new Intent(context, launcher);
        // CLEAR_TASK only takes effect together with NEW_TASK; NEW_TASK also lets a non-activity
        // context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // The caller is finished only after the new task has been started, and only when the
        // context is itself an activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** True while the activity can show a dialog: not finishing and not destroyed. */
    public static boolean isSafelyWindowToken(Activity activity) {
        // A dialog shown on a finishing or destroyed activity has no valid window to attach to.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        // Comes from the activity's current resources, so the values follow the present
        // configuration.
        return activity.getResources().getDisplayMetrics();
    }

    public static void mimicLollipopStatusBarColor(Activity activity, @ColorRes int colorRes) {
        mimicLollipopStatusBarColor(activity.getWindow(), colorRes);
    }

    public static void mimicLollipopStatusBarColor(Window window, @ColorRes int colorRes) {
        // colorRes is a resource id, resolved against the window's own context; setStatusBarColor
        // is a Window call available from API 21.
        window.setStatusBarColor(ContextCompat.getColor(window.getContext(), colorRes));
    }

    public static void mimicLollipopStatusBarRealColor(Activity activity, @ColorInt int color) {
        // Unlike the methods above, color is already a resolved ARGB value and not a resource id.
        activity.getWindow().setStatusBarColor(color);
    }

    /** Every view under parent, depth first. */
    public static List<View> getAllChildren(View parent) {
        List<View> children = new ArrayList<>();
        // A view that is not a ViewGroup yields an empty list, and parent itself is never
        // included.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                children.add(child);
                // Each child is added before its descendants, so A holding B (which holds C) and
                // then D gives [B, C, D].
                children.addAll(getAllChildren(child));
            }
        }
        return children;
    }

    private static String today() {
        // Zero-padded year.month.day, formatted with the Korean locale in the device's default
        // time zone.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(new Date());
    }

    /** Confirms the change of the advertising push consent, with its date. */
    public static void showAlarmSettingConfirmToast(Context context, boolean agreed) {
        if (context == null) return;
        int message = agreed ? R.string.toast_alarm_setting_agreed : R.string.toast_alarm_setting_refused;
        // Both string resources take today's date as their format argument.
        Toast.makeText(context, context.getString(message, today()), Toast.LENGTH_LONG).show();
    }

    public static void showMannerModeSettingConfirmToast(Context context, boolean on) {
        if (context == null) return;
        int message = on ? R.string.toast_manner_mode_on : R.string.toast_manner_mode_off;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Tells whether the review is now recommended: previous is the state before the tap. */
    public static void showReviewRecommendStateAlertToast(Context context, boolean previous) {
        if (context == null) return;
        // previous true means the review was recommended before the tap, so the toast confirms the
        // cancellation.
        int message = previous ? R.string.toast_review_recommend_cancel : R.string.toast_review_recommend;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showReviewToast(Context context, String message) {
        if (context == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** util.AspectRatioTool under the name the list holders call it by. */
    public static final class AspectRatioTool {
        private AspectRatioTool() {
        }

        public static int getCalculatedHeightAgainstScreenWidth(Context context, float width, float height) {
            // The float sizes are passed through as they are, with no rounding here.
            return com.veltevik.util.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, width, height);
        }

        public static int getCalculatedHeightAgainstScreenWidth(Context context, int width, int height) {
            return com.veltevik.util.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, width, height);
        }

        public static int getCalculatedHeightAgainstScreenWidth(Context context, int width, int height, int columnCount) {
            return com.veltevik.util.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, width, height, columnCount);
        }

        public static int getCalculatedHeightAgainstScreenWidth(Context context, int width, int height, int columnCount, int sideMargin, int divisionMargin) {
            return com.veltevik.util.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, width, height, columnCount, sideMargin, divisionMargin);
        }
    }
}
