/*
 * Receives GCM push messages, parses the JSON under the "msg" key into a PushMessage and turns it
 * into a status-bar notification. onMessageReceived drives the whole flow. It may start a location
 * service on the main thread and logs receipt to the server. It then filters by the global push
 * switch, a missing type, quiet hours, per-type settings and a one-hour duplicate window before
 * posting. The duplicate window lives in Preferences as a list of message texts with receive
 * times: removeExpiredPushData prunes it, isDuplicatePush reads it and saveReceivedPushData
 * appends to it, in that order. The image variant blocks on a Glide download before posting.
 */
package com.veltevik;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.gms.gcm.GcmListenerService;
import com.veltevik.api.PostPushReceivedLogApi;
import com.veltevik.util.thread.MyHandlerThread;
import com.veltevik.data.SimplePushData;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.PushMessage;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;
import com.veltevik.tmoncommon.util.TmonNumberUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.util.pushstore.PushAlarmyModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class TmonGcmListenerService extends GcmListenerService {

    /**
     * Bound to the main looper in the constructor, so runnables posted through it run on the UI
     * thread.
     */
    Handler mainHandler;
    /**
     * Set at the start of each onMessageReceived call and read later by the runnable posted to
     * mainHandler and by the notification code.
     */
    Context context = null;

    /**
     * Types governed by the "dailyDeal" setting in isPushTypeEnabled; "cart" and "personDeal" also
     * make chooseNotificationText pick the message body.
     */
    private static List<String> categoryPushTypes = Arrays.asList("dailyCategory"
            , "localDeal",
            "localCategory"
            , "popup"
            , "dailyCategoryMart"
            , "personDeal"
            , "launch"
            , "dailyDeal"
            , "home"
            , "cart"
            , "cartD3"
            , "membership"
            , "collection"
            , "curation"
            , "martlist"
            , "whereWear");

    /**
     * Types governed by the "benefit" setting; every one of them also makes chooseNotificationText
     * pick the message body.
     */
    private static List<String> benefitPushTypes = Arrays.asList("givePoint"
            , "giveCoupon"
            , "giveBenefit"
            , "expirePoint"
            , "expireCoupon"
            , "expireBenefit");

    /**
     * Subset that gets the benefit small icon.
     */
    private static List<String> givePushTypes = Arrays.asList("givePoint"
            , "giveCoupon"
            , "giveBenefit");


    /**
     * Subset that gets the warning small icon.
     */
    private static List<String> expirePushTypes = Arrays.asList("expirePoint"
            , "expireCoupon"
            , "expireBenefit");
    /**
     * Same value as the completion action TmonRegistrationIntentService broadcasts locally.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Same value as the action TmonRegistrationIntentService broadcasts when token generation
     * starts.
     */
    public static final String REGISTRATION_GENERATING = "registrationGenerating";
    public static final String REGISTRATION_READY = "registrationReady";
    public static String registrationId = null;

    public TmonGcmListenerService() {

        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The order of steps matters. The receipt log is sent before any user setting is checked, so
     * pushes that are disabled or filtered are still reported. The duplicate list is pruned before
     * it is checked and written only when the push is new. The wake lock is taken only after a
     * notification is posted, because every early return skips it.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (Log.DEBUG) Log.d("from : " + from);

        this.context = getApplicationContext();
        // Starts the location service only when location is enabled, the LBS terms are agreed,
        // geofencing availability equals 1 and the runtime permission is granted; posting through
        // mainHandler runs the start on the UI thread.
        if (Preferences.getLocationEnable() && Preferences.isLbsTermsAgreeed()
                && Preferences.getGeoFencingAvailability() == 1
                && LocationInfoLoader.isAllowedLocationPermission(getApplicationContext())) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IndoorNow.getInstance().startService(context.getApplicationContext());
                }
            });
        }
        if (Log.DEBUG) Log.d("bundle : " + data);
        String c2dmMessage = data.getString("msg");
        PushMessage pushMessage = null;
        // A message that fails to parse is dropped: nothing is logged to the server and no
        // notification is shown.
        try {
            pushMessage = Tmon.getJsonMapper().readValue(c2dmMessage, PushMessage.class);
            pushMessage.setReceivedDate(DateTime.now().toString("yyyy.MM.dd HH:mm:ss"));
        } catch (Exception e) {
            if (Log.DEBUG) e.printStackTrace();
            return;
        }


        if (Log.DEBUG) Log.d("c2dm_msg : " +c2dmMessage);
        final PushMessage finalPushMessage = pushMessage;
        // Posted to the shared handler thread so the log request runs off this callback's thread.
        MyHandlerThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                new PostPushReceivedLogApi(finalPushMessage.srl).send(TmonGcmListenerService.this);
            }
        });

        if (Preferences.isPushEnabled()) {
            final String pushMsg = pushMessage.message;
            String title = pushMessage.title;
            String pushSrl = pushMessage.srl;
            String pushType = pushMessage.type;
            String pushRsv = pushMessage.rsv;
            String pushImgUrl = pushMessage.image;
            String pushMsgSummary = pushMessage.message_summary;

            PowerManager pm = (PowerManager) context. getSystemService(Context.POWER_SERVICE);
            // An empty title falls back to a fixed default title.
            if (TextUtils.isEmpty(title)) {
                title = "티몬 알림";
            }
            // A push without a type is reported to Crashlytics with the raw payload and then
            // dropped, since the type drives every later branch.
            if (TextUtils.isEmpty(pushType)) {
                TmonCrashlytics.log(6, "C2DMReceiver", c2dmMessage);
                TmonCrashlytics.logException(new Exception("pushType is empty"));
                return;
            }
            // Computed before the filters but used only as the ticker text.
            String notificationText = chooseNotificationText(pushType, title, pushMsg);
            // Pushes that arrive in quiet hours are dropped entirely, not deferred.
            if (!isWithinAllowedHours()) {
                return;
            }
            if (Log.DEBUG) Log.d("pushType : " + pushType);
            if (!isPushTypeEnabled(pushType)) {
                if (Log.DEBUG) {
                    Log.d("push gets ignored...");
                }
                return;
            } else {
                if (Log.DEBUG) {
                    Log.d("push doesn't get ignored...");
                }
            }




            // Pruning first means a repeat older than one hour is treated as new. Example: the
            // same text received at 10:00 and again at 11:05 is shown twice, while a repeat at
            // 10:30 is dropped.
            removeExpiredPushData();
            if (!isDuplicatePush(pushMsg)) {
                saveReceivedPushData(pushMsg);
                MyHandlerThread.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        PushAlarmyModel.getInstance().sendPushReceptionMessageToServer(finalPushMessage);
                    }
                });
                // Updates the unread count and the recent-push state, then notifies event bus
                // subscribers with EVENT_PUSH; all of this happens before the notification is
                // built.
                recordReceivedPush(pushMessage);
                EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_PUSH.getCode(), pushMessage));
            } else {
                return;
            }

            Intent intent = new Intent(this.context, TmonEventHandlingReceiver.class);
            intent.setAction("tmon_action_landing_push");
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", pushType);
            intent.putExtra("com.veltevik.EXTRA_C2DM_SRL", pushSrl);
            intent.putExtra("com.veltevik.EXTRA_C2DM_RSV", pushRsv);
            // The splash and the push page read the landing's address or id from the whole message.
            intent.putExtra("com.veltevik.EXTRA_C2DM_MESSAGE", pushMessage);

            // A numeric srl becomes the PendingIntent request code, so pushes with different srl
            // values keep separate intents. Any other srl shares code 1 and, with
            // FLAG_UPDATE_CURRENT, overwrites the extras of the earlier pending intent.
            int requestCode = 1;
            if (pushSrl != null && TmonNumberUtils.isNumber(pushSrl)) {
                requestCode = Integer.parseInt(pushSrl);
            }

            //PendingIntent 는 FLAG_UPDATE_CURRENT 를 set 해주어야 intent 가 refresh 된다.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context)
                    .setTicker(notificationText)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setPriority(pushMessage.getBuilderPriority())
                    .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.icon))
                    .setWhen(System.currentTimeMillis());

            // Picks the small icon by type; "martDelivery" gets the normal icon because its
            // mapping to "delivery" happens only inside isPushTypeEnabled.
            if (pushType.equals("alarm")) {
                builder.setSmallIcon(R.drawable.push_icon_alarm);
            } else if (pushType.equals("delivery")) {
                builder.setSmallIcon(R.drawable.push_icon_delivery);
            } else if (givePushTypes.contains(pushType)) {
                builder.setSmallIcon(R.drawable.push_icon_benefit);
            } else if (expirePushTypes.contains(pushType)){
                builder.setSmallIcon(R.drawable.push_icon_warning);
            } else {
                builder.setSmallIcon(R.drawable.push_icon_normal);
            }

            // Sound uses a packaged resource addressed by a fixed id under this package, and
            // vibration uses the system default pattern. The outcome matches checking the two
            // settings independently.
            if (Preferences.isPushItemEnabled("sound") && Preferences.isPushItemEnabled("vibrate")) {

                builder.setDefaults(Notification.DEFAULT_VIBRATE);
                builder.setSound(Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/2131165662"));

            } else {
                if (Preferences.isPushItemEnabled("sound")) {
                    builder.setSound(Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/2131165662"));
                }
                if (Preferences.isPushItemEnabled("vibrate")) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }
            }



            // Without an image, the full message is shown as big text. With one, the collapsed
            // view shows the summary and a fixed prompt to expand, and the expanded view shows the
            // picture with the title and the message.
            if (TextUtils.isEmpty(pushImgUrl)) {
                builder.setContentTitle(title);
                builder.setContentText(pushMsg);
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushMsg));
                Notification notification = builder.build();
                postNotification(this.context, notification);
            } else {
                builder.setContentTitle(pushMsgSummary);
                builder.setContentText("자세히 보려면 아래로 당기거나 누르세요.");

                // Requests a bitmap as wide as the stored screen width and 256dp tall; get()
                // blocks this thread until the image loads or fails.
                FutureTarget<Bitmap> bitmapFutureTarget = Glide.with(this)
                        .asBitmap()
                        .load(pushImgUrl)
                        .submit(Preferences.getScreenWidth(), DIPManager.dp2px(256.0F));

                try {
                    Bitmap bitmap = bitmapFutureTarget.get();
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(pushMsg).setBigContentTitle(title));
                    final Notification notification = builder.build();
                    postNotification(context, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                    final Notification notification = builder.build();
                    postNotification(context, notification);
                }
            }

            // Turns the screen on for at most 3000 ms; the timed acquire releases the lock on its
            // own.
            pm.newWakeLock((PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK), "C2DMReceiver").acquire(3000);
        }
    }

    /**
     * Marks the push as unread and as the most recent one in both PushAlarmyModel and Preferences.
     */
    void recordReceivedPush(PushMessage message){
        PushAlarmyModel.getInstance().incrementUnreadCount();
        PushAlarmyModel.getInstance().setIsRecentPushAlreadyDelievered(true);
        PushAlarmyModel.getInstance().storePushMessageInTemporaryCache(message);
        Preferences.setRecentlyReceivedPushInMain(message);
    }
    //단순히 푸시메시지를 문자열 형태로 저장한다
    private void saveReceivedPushData(String pushMsg) {
        // Reads, modifies and writes back the stored list, starting an empty list when none is
        // stored; each entry holds the message text and its receive time in milliseconds.
        List<SimplePushData> pushReceivedDatas = Preferences.getPushReceivedDatas();
        if (pushReceivedDatas == null) {
            pushReceivedDatas = new ArrayList<>();
        }
        pushReceivedDatas.add(new SimplePushData(pushMsg, Calendar.getInstance().getTimeInMillis()));

        Preferences.setPushReceivedDatas(pushReceivedDatas);
    }

    //기존 푸시 메시지와 비교해서 중복된 푸시 메시지인지 확인한다
    private boolean isDuplicatePush(String pushMsg) {
        // Debug builds skip the check, so every message counts as new.
        if (Log.DEBUG) return false;
        List<SimplePushData> pushReceivedDatas = Preferences.getPushReceivedDatas();

        if (pushReceivedDatas != null) {
            for (SimplePushData simplePushData : pushReceivedDatas) {

                // Matches on message text only, not on srl; empty stored texts never match, and a
                // null pushMsg never matches.
                if (!TextUtils.isEmpty(simplePushData.getPushMsg()) && simplePushData.getPushMsg().equals(pushMsg)) {
                    return true;
                }
            }
        }
        return false;
    }

    //기존 푸시 메시지들을 확인하면서, 1시간보다 오래된 푸시 메시지들을 제거한다.
    private void removeExpiredPushData() {
        Long currentTime = Calendar.getInstance().getTimeInMillis();
        ArrayList<SimplePushData> pushReceivedDatas = Preferences.getPushReceivedDatas();

        if (pushReceivedDatas == null) {
            return;
        }

        // Iterates over a clone so that removing entries from the original list does not break the
        // loop.
        for (SimplePushData simplePushData : (ArrayList<SimplePushData>) pushReceivedDatas.clone()) {
            // Example: an entry from 61 minutes ago gives 3,660,000 ms, which is above 3,600,000,
            // so it is removed; an entry from exactly 60 minutes ago stays.
            long durationMillis = currentTime - simplePushData.getPushReceivedTime();
            if (durationMillis > 3600000L) { // 현재시간과 비교해서 1시간보다 오래된 푸시 메시지들은
                if (Log.DEBUG) Log.i("test", "remove push data : " + simplePushData);
                pushReceivedDatas.remove(simplePushData);
            }
        }

        // Written back even when nothing was removed.
        Preferences.setPushReceivedDatas(pushReceivedDatas);
    }

    /**
     * Types about the user's own items or activity show the message body as the ticker, and all
     * others show the title. "cartD3" and "cartClose" match through the "cart" prefix, and
     * "personDeal" picks the body even though it is also a category type.
     */
    private String chooseNotificationText(String pushType, String title, String pushMsg) {
        return (pushType.equals("wishClose")
                || pushType.equals("talk")
                || pushType.equals("alarm")
                || benefitPushTypes.contains(pushType)
                || pushType.equals("delivery")
                || pushType.equals("qna")
                || pushType.startsWith("cart")
                || pushType.equals("personDeal")) ? pushMsg : title;
    }

    /**
     * With manner mode off, any hour passes; with it on, only hours 8 through 22 pass. Example:
     * 22:59 passes, while 23:00 and 07:59 are blocked.
     */
    private boolean isWithinAllowedHours() {
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        return !Preferences.isPushItemEnabled("manner")
                || (hourOfDay >= 8 && hourOfDay < 23);
    }

    /**
     * Each clause blocks a type group only when that group's setting is off, so a type that
     * matches no clause is enabled. "cartClose" shares the "wishClose" setting, and "martDelivery"
     * follows the "delivery" setting.
     */
    private boolean isPushTypeEnabled(String pushType) {
        if (pushType.equals("martDelivery")) {
            pushType = "delivery";
        }
        return !(categoryPushTypes.contains(pushType) && !Preferences.isPushItemEnabled("dailyDeal"))
                && !(benefitPushTypes.contains(pushType) && !Preferences.isPushItemEnabled("benefit"))
                && !(pushType.equals("wishClose") && !Preferences.isPushItemEnabled("wishClose"))
                && !(pushType.equals("cartClose") && !Preferences.isPushItemEnabled("wishClose"))
                && !(pushType.equals("talk") && !Preferences.isPushItemEnabled("talk"))
                && !(pushType.equals("qna") && !Preferences.isPushItemEnabled("qna"))
                && !(pushType.equals("alarm") && !Preferences.isPushItemEnabled("alarm"))
                && !(pushType.equals("delivery") && !Preferences.isPushItemEnabled("delivery"))
                && !(pushType.equals("review") && !Preferences.isPushItemEnabled("review"));
    }

    private void postNotification(Context context, Notification notification) {
        // Post a notification to be shown in the status bar.
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the id is fixed, each new push replaces the notification already shown instead
        // of stacking beside it.
        int notificationId = 15446240;
        notificationManager.notify(notificationId, notification);
    }
}
