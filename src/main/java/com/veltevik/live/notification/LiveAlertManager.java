/*
 * Keeps one shared instance that fetches the user's live alarms and shows them. A caller arms it
 * with setLiveAlertShowFlag, and showIfNeed then consumes that flag, drops any earlier request and
 * banner through dispose, and sends one GetLiveAlarmApi request. The answer is stored and passed
 * to the registered callback and the caller's action. It is then shown in the floating player or
 * as a banner. While isOnlyShowFlag is set, showIfNeed sends nothing and hands the stored alarms
 * to the action.
 */
package com.veltevik.live.notification;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.veltevik.api.media.GetLiveAlarmApi;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.live.LivePlayerActivity;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.live.data.model.api.IMediaData;
import com.veltevik.live.data.model.api.LiveAlarms;
import com.veltevik.live.data.model.api.LiveContent;
import com.veltevik.live.floating.FloatingPlayerManager;
import com.veltevik.live.floating.WindowHelper;

import kotlin.jvm.functions.Function1;

/**
 * Tells the user, once per arrival on the main screen, of the lives they set alarms for that are
 * on air: in the floating player when it may draw over other apps and the lives allow it, else in
 * a banner on top of the screen.
 */
public class LiveAlertManager {

    public interface OnLiveAlarmCallback {
        void onLiveAlarm(LiveAlarms liveAlarms);
    }

    /**
     * Because it is static, this one instance holds the flags, the stored alarms, the pending
     * request and the banner for every caller.
     */
    private static final LiveAlertManager instance = new LiveAlertManager();

    /**
     * The last answer of the alarm request, kept even when it is null or empty.
     */
    private LiveAlarms latestLiveAlarms;
    private boolean showFlag;
    private boolean isOnlyShowFlag;
    private OnLiveAlarmCallback onLiveAlarmCallback;
    private GetLiveAlarmApi pendingApi;
    private View bannerView;

    public static LiveAlertManager getInstance() {
        return instance;
    }

    public LiveAlarms getLatestLiveAlarms() {
        return latestLiveAlarms;
    }

    public void setLatestLiveAlarms(LiveAlarms liveAlarms) {
        latestLiveAlarms = liveAlarms;
    }

    public boolean isOnlyShowFlag() {
        return isOnlyShowFlag;
    }

    /** While set, showIfNeed hands the alarms already loaded to its action without a request. */
    public void setOnlyShowFlag(boolean onlyShowFlag) {
        isOnlyShowFlag = onlyShowFlag;
    }

    public void setOnLiveAlarmCallback(OnLiveAlarmCallback callback) {
        onLiveAlarmCallback = callback;
        // A callback registered late gets the stored alarms at once instead of waiting for the
        // next answer.
        if (callback != null && latestLiveAlarms != null) {
            callback.onLiveAlarm(latestLiveAlarms);
        }
    }

    /** Whether the next showIfNeed may show the alert. */
    public void setLiveAlertShowFlag(Context context, boolean show) {
        showFlag = show;
    }

    /** The live now being watched becomes the focused one of the alarm list. */
    public void updateLatestLiveAlarms(LiveContent content) {
        if (latestLiveAlarms != null && content != null) {
            latestLiveAlarms.updateFocusItem(content.getMediaNo());
        }
    }

    public void showIfNeed(Context context, Activity activity, Fragment fragment) {
        showIfNeed(context, activity, fragment, null);
    }

    public void showIfNeed(Context context, Activity activity, Fragment fragment, Function1<LiveAlarms, Boolean> action) {
        if (context == null) {
            return;
        }
        // Here the action's return value is ignored, the action may get null before any answer
        // arrives, and showFlag is left untouched.
        if (isOnlyShowFlag) {
            if (action != null) {
                action.invoke(latestLiveAlarms);
            }
            return;
        }
        if (!showFlag) {
            return;
        }
        // The flag is cleared before sending, so later calls send nothing until it is set again,
        // even if this request fails.
        showFlag = false;
        // There is at most one request and one banner at a time.
        dispose();
        Context appContext = context.getApplicationContext();
        pendingApi = new GetLiveAlarmApi();
        pendingApi.setOnResponseListener(new OnResponseListener<LiveAlarms>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pendingApi = null;
            }

            @Override
            public void onResponse(LiveAlarms result) {
                pendingApi = null;
                latestLiveAlarms = result;
                // The callback hears every answer, null or empty included, before anything is
                // shown.
                if (onLiveAlarmCallback != null) {
                    onLiveAlarmCallback.onLiveAlarm(result);
                }
                if (result == null || result.isEmpty()) {
                    return;
                }
                // An action that returns true takes over, and neither the floating player nor the
                // banner appears.
                if (action != null && action.invoke(result)) {
                    return;
                }
                // Without the floating-player option or WindowHelper's permission, the banner is
                // used instead. With no running activity nothing is shown, though the alarms stay
                // stored.
                if (result.isEnableFloatingPlayer() && WindowHelper.hasPermission(appContext)) {
                    FloatingPlayerManager.getInstance(appContext)
                            .showLiveFloatingPlayerAfterMove(true, null, result, null, null);
                } else if (activity != null && !activity.isFinishing()) {
                    showBanner(activity, result);
                }
            }
        });
        pendingApi.send("GetLiveAlarmApi");
    }

    private void showBanner(Activity activity, LiveAlarms liveAlarms) {
        // The banner is added over the content view with its own layout params, so the factory's
        // view must implement ILiveBannerView or the cast fails.
        ViewGroup content = activity.findViewById(android.R.id.content);
        LiveBannerViewFactory factory = new LiveBannerViewFactory(activity, liveAlarms);
        View view = factory.eventListener(new ILiveBannerView.EventListener() {
            @Override
            public void onClickClose(View v) {
                removeBanner();
            }

            @Override
            public void onClickPlay(View v, IMediaData data, int index) {
                // The banner goes first. The tapped live then becomes the focused alarm, and the
                // player gets its media number and the alarm count.
                removeBanner();
                if (data != null) {
                    liveAlarms.setFocusItem(data);
                    MediaApiParam param = new MediaApiParam.Builder().setMediaNo(data.getMediaNo())
                            .setLiveAlarmSize(liveAlarms.size()).build();
                    LivePlayerActivity.Companion.startFromFloatingPlayer(activity, param, null, true);
                }
            }
        }).build();
        content.addView(view, ((ILiveBannerView) view).getLayoutParamsForSize());
        bannerView = view;
    }

    private void removeBanner() {
        // Tolerates a banner that is already detached, and clears the field in every case.
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    /** Drops the request under way and the banner on screen. */
    public void dispose() {
        if (pendingApi != null) {
            pendingApi.setOnResponseListener(null);
            pendingApi = null;
        }
        removeBanner();
    }
}
