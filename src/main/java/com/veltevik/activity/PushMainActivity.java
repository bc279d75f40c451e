/*
 * Opens the screen a tapped push notification leads to: it reads the launch type, push serial and
 * reservation extras, then settles a launch type, id and title and hands them to Mover. With a
 * positive numeric serial it first fetches the push detail from the server and derives the target
 * from it in the response callback; otherwise it takes the target straight from the intent extras.
 * Both paths mark the push read, reset the unread count and end in checkToken. When the user is
 * logged in, the move waits for a login, logout or token-check event on the event bus; otherwise
 * it happens at once, and the activity then finishes.
 */
package com.veltevik.activity;

import android.os.Bundle;
import androidx.core.util.Pair;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.api.PostPushGetApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.PushDetail;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.pushstore.PushAlarmyModel;

public class PushMainActivity extends TmonActivity {
    private String pushSerial = null;
    /**
     * Reservation extra, later reused as a deal, category or home id, or as a slash-separated pair
     * for reviews; it is set to null when it should be dropped.
     */
    private String pushReserve = null;
    private String launchType = null;
    private String launchId = null;
    private String launchTitle = null;
    /**
     * Set only for a localCategory push that carries a reservation, and passed on to the Mover
     * builder.
     */
    private boolean localPush = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.push_main_activity);
        launchType =  getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE"); // "wishClose", ...
        pushSerial = getIntent().getStringExtra("com.veltevik.EXTRA_C2DM_SRL");
        pushReserve = getIntent().getStringExtra("com.veltevik.EXTRA_C2DM_RSV");


        if(Log.DEBUG) {
            Log.d("launchType : " + launchType +", pushId : " + pushSerial + ", pushRsv : " + pushReserve);
        }
        // Stays 0 when the serial is missing or not numeric, so that both "abc" and null lead to
        // the intent-only branch below.
        int push_id = 0;
        try {
            push_id = Integer.parseInt(pushSerial);
        } catch (Exception e) {e.printStackTrace();}

        // Runs before either branch, so every opening lowers the unread count once, even when the
        // detail request later fails.
        PushAlarmyModel.getInstance().decrementUnreadCount();

        if(!TextUtils.isEmpty(pushSerial) && push_id > 0) {

            PostPushGetApi api = new PostPushGetApi(Preferences.getPushKey());
            api.setC2dmSerisl(pushSerial);
            api.setOnResponseListener(new OnResponseListener() {
                @Override
                public void onResponse(Object obj) {
                    processPushDetail((PushDetail) obj);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    TmonApp.toastText("데이터를 가져오는데 오류가 발생 하였습니다.", Toast.LENGTH_LONG);
                    finish();
                }

                public void processPushDetail(PushDetail result) {
                    if(Log.DEBUG) {
                        Log.d("result : " + result);
                    }
                    if(result == null) {
                        TmonApp.toastText("유효하지 않은 접근 입니다.", Toast.LENGTH_LONG);
                        finish();
                        return;
                    }

                    // The outer check already made pushSerial a positive integer, so this parses
                    // the same value as push_id.
                    PushAlarmyModel.getInstance().sendPushReadMessageToServer(result, Integer.valueOf(pushSerial));
                    PushAlarmyModel.getInstance().resetUnreadCount();
                    PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this);

                    // Launch path order: the server value first, then the EXTRA_LAUNCH_PATH extra,
                    // then the literal "push".
                    if(!TextUtils.isEmpty(result.launch_path)) {
                        ApiConfiguration.getInstance().setLaunchPath(result.launch_path);
                    } else {
                        String launchPath = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_PATH");
                        if(!TextUtils.isEmpty(launchPath)) {
                            ApiConfiguration.getInstance().setLaunchPath(launchPath);
                        } else {
                            ApiConfiguration.getInstance().setLaunchPath("push");
                        }
                    }


                    // A non-positive or unparsable reservation is dropped
                    try {
                        // For wishClose or alarm, a reservation of "0" or "-5" is cleared here and
                        // "abc" is cleared by the catch; a null launchType also throws here and
                        // clears it.
                        if ((launchType.equals("wishClose") || launchType.equals("alarm")) && !TextUtils.isEmpty(pushReserve)
                                && Integer.parseInt(pushReserve) <= 0) {
                            pushReserve = null;
                        }
                    } catch (Exception e) {
                        pushReserve = null;
                    }

                    if(!TextUtils.isEmpty(pushReserve)) {

                        // With a reservation, wish, alarm and personal deal pushes become a daily
                        // deal with that id, a local category becomes a daily category, and home
                        // keeps its type.
                        if(launchType.equals("wishClose") || launchType.equals("alarm") || launchType.equals("personDeal")) {
                            launchType = "dailyDeal";
                            launchId = pushReserve;
                        } else if(launchType.equals("localCategory")) {
                            launchType = "dailyCategory";
                            launchId = pushReserve;
                            localPush = true;
                        } else if(launchType.equals("home")) {
                            launchId = pushReserve;
                        } else if(launchType.equals("review") && !TextUtils.isEmpty(pushReserve)) {
                            // A reservation "12/34" splits into "12" and "34" and gives "34/12",
                            // used as the id itself or put in place of every %s in the server url.
                            String[] mReserves = pushReserve.split("\\/");
                            if(TextUtils.isEmpty(result.url)) {
                                launchId = mReserves[1] + "/" + mReserves[0];
                            }

                            else {
                                launchId = result.url.replaceAll("%s", mReserves[1] + "/" + mReserves[0]);
                            }
                        }
                    } else {

                        // Without a reservation, review gets no id, curation and whereWear take
                        // the server type and url, and every other type takes the server type and
                        // id.
                        if("review".equals(launchType)) {
                            launchId = null;
                        } else if("curation".equals(launchType) || "whereWear".equals(launchType)) {
                            launchType = result.type;
                            launchId = result.url;
                        } else {
                            launchType = result.type;
                            launchId = result.id;
                        }

                        // A popup always opens the server url, whichever branch set the type.
                        if("popup".equals(launchType)) {
                            launchId = result.url;
                        }

                    }

                    launchTitle = result.title;

                    checkToken();
                }
            });
            api.send(this);
        } else {
            // Intent-only path: the read message goes out with an empty detail and push_id, which
            // is 0 when the serial was missing or unparsable.
            PushAlarmyModel.getInstance().sendPushReadMessageToServer(PushDetail.getEmpty(), push_id);
            PushAlarmyModel.getInstance().resetUnreadCount();
            PushAlarmyModel.getInstance().askCanBadgeGetDisplayed(this);
            ApiConfiguration.getInstance().setLaunchPath(getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_PATH"));
            launchTitle = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_TITLE");
            // For talk, delivery, qna and martDelivery the reservation is the target id; every
            // other type uses the EXTRA_LAUNCH_ID extra.
            if(!TextUtils.isEmpty(launchType) && !TextUtils.isEmpty(pushReserve) &&
                    (launchType.equals("talk") || launchType.equals("delivery") || launchType.equals("qna")  || launchType.equals("martDelivery"))) {
                launchId = pushReserve;
            } else {
                launchId = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_ID");
            }
            checkToken();
        }
    }

    /**
     * Logged-in users wait on the bus, so the move runs only after handleAutoLoginEvent receives a
     * matching event; otherwise it runs right away.
     */
    private void checkToken(){
        if(Preferences.isLogined()){
            if (Log.DEBUG) Log.d("handlePushEvent() : onForeground");
            EventBusProvider.getInstance().getBus().register(this);
            onForeground();
        }else {
            if (Log.DEBUG) Log.d("handlePushEvent() : moveToTarget()");
            performAutoLogin();
        }

    }

    /**
     * Builds the Mover from the settled launch fields, moves, reports the open to analytics and
     * finishes; every path through this activity that does not fail ends here.
     */
    private void performAutoLogin(){
        if (Log.DEBUG) Log.d("launchType : " + launchType);
        // every cart sub-type moves to the cart
        if(launchType != null && launchType.startsWith("cart")) {
            launchType = "cart";
        }
        LaunchType lType = LaunchType.create(launchType);
        Mover.Builder builder = new Mover.Builder(this)
                .setLaunchType(LaunchType.getLaunchType(lType))
                .setLocalPush(localPush);

        // The reference pair names the push serial; without one it carries the literal extra key
        // as its value, not the extra itself.
        if(!TextUtils.isEmpty(pushSerial)) {
            builder.setRefMessage(new Pair<String, String>("push", pushSerial));
        } else {
            builder.setRefMessage(new Pair<String, String>("url_launch", "com.veltevik.EXTRA_LAUNCH_PATH"));
        }

        // Talk, delivery and qna pass the raw reservation; a daily category falls back to the
        // title "기획전" when no title came with the push.
        switch (lType) {
            case TALK:
            case DELIVERY:
            case QNA:
                builder.setLaunchId(pushReserve);
                break;
            case DAILY_CATEGORY:
                String title = launchTitle;
                builder.setLaunchTitle(TextUtils.isEmpty(title)?"기획전":title).setLaunchId(launchId);
                break;
            default :
                builder.setLaunchId(launchId);
                break;
        }

        // A failed move is only printed in debug builds, and the activity still posts its event
        // and finishes below.
        try {
            builder.build().move();
        } catch (Mover.MoverException e) {
            if(Log.DEBUG) {
                e.printStackTrace();
            }
        }

        if (GAManager.getInstance() != null) {
            if(launchType!=null){
                String label  = launchType;
                // Deal and category labels carry the id, e.g. "dailyDeal.123"; other types use the
                // bare type.
                if("dailyDeal".equals(launchType) || "dailyCategory".equals(launchType) || "localDeal".equals(launchType)){
                    label = label +"."+launchId;
                }
                GAManager.getInstance()
                        .setEventTracking(GoogleTracking.hmEventCodeMap.get("push"), "open", label, 0l, new String[]{launchId});
            }
        }
        postCategoryMenuFinish();
        finish();
    }


    /**
     * Bus subscriber that checkToken registers only for logged-in users; unregistering before the
     * move means a second login or token event cannot start a second move.
     */
    @Subscribe
    public void handleAutoLoginEvent(ResponseEvent event){
        if(event.getCode() == ResponseEventId.EVENT_LOGIN.getCode() ||
           event.getCode() == ResponseEventId.EVENT_LOGOUT.getCode() ||
           event.getCode() == ResponseEventId.EVENT_TOKEN_CHECK_VALID.getCode()){
            if (Log.DEBUG) Log.d("handleOnClickEVent ---> LOGIN complete");
            EventBusProvider.getInstance().getBus().unregister(this); // 로그인이벤트 수신 거부함!
            performAutoLogin();
        }
    }

    /**
     * Broadcasts the category-menu-finish event to bus subscribers right before this activity
     * finishes.
     */
    private void postCategoryMenuFinish() {
        EventBusProvider.getInstance().getBus().post(new ResponseEvent(ResponseEventId.EVENT_CATEGORY_MENU_FINISH.getCode()));
    }
}
