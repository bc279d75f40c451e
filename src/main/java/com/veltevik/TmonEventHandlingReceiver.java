/*
 * Routes app-widget and push landing broadcasts to an activity. It reuses the incoming intent and
 * picks the target by whether the app is already running.
 */
package com.veltevik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltevik.push.activity.PushMainActivity;
import com.veltevik.splash.SplashActivity;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.tmoncommon.util.Log;

/**
 * 앱위젯 및 푸시 랜딩 이벤트를 핸들링 할 Receiver
 */
public class TmonEventHandlingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Log.DEBUG) Log.v("[TmonEventHandlingReceiver] onReceive: " + intent.getAction() + " / extra: " + intent.getExtras() + " / " + Tmon.IS_APP_RUNNING_FOR_PUSH.get());
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if("tmon_action_appwidget_app_start_with_landing".equals(action) || "tmon_action_landing_push".equals(action)) {
            boolean isFromWidget = "tmon_action_appwidget_app_start_with_landing".equals(action);
            if(!Tmon.IS_APP_RUNNING_FOR_PUSH.get()){ //앱이 살아있는지 체크.
                //앱이 죽어있었으면 SplashActivity 를 거친다.
                intent.setClass(context, SplashActivity.class);
                // NEW_TASK is needed to start an activity from a receiver's context, and
                // CLEAR_TASK also drops any leftover task so start-up begins fresh.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE", true);
            } else {
                //앱이 살아있었으면 PushMainActivity 로 바로간다.
                intent.setClass(context, PushMainActivity.class);
                intent.putExtra("com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The same intent object is forwarded, so the widget or push extras reach the target
            // activity unchanged.
            context.startActivity(intent);
        }
    }
}
