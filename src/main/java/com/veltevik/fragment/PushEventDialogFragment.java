/*
 * Shows a promotion dialog that invites the user to turn on every push category. OK enables all
 * categories locally and posts to a promotion API; the reply replaces the dialog content with a
 * success or failure message. Any other button, the close button and cancelling only dismiss. The
 * static checks isAvailable and isPushUnchecked let callers decide before show(FragmentManager),
 * which shows the dialog only when some category is off and then records the show time.
 */
package com.veltevik.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.api.PostEnterPushAllowPromotionApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.PushPromotion;
import com.veltevik.util.Log;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;

import java.util.HashMap;

public class PushEventDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Used both as the fragment tag passed to show and as the log tag.
     */
    public final String TAG = Log.makeTag(this);

    public enum State {
        RESULT_SUCCESS,
        RESULT_FAIL
    }

    /**
     * True only when the promotion has not been shown, no splash event popup was shown and the
     * user is logged in.
     */
    public static boolean isAvailable(Activity activity) {
        TmonApp app = (TmonApp) activity.getApplication();
        boolean available = !Preferences.isPromotionPushEventShown() && !TmonApp.isShownSplashEventPopup() && Preferences.isLogined();

        if (Log.DEBUG) {
            Log.d("TMON: " + PushEventDialogFragment.class.getSimpleName(), "[isAvailable: " + available + " ] ");
            Log.d("TMON: " + PushEventDialogFragment.class.getSimpleName(), "[isAvailable] 프로모션 참여 여부(로컬데이터 기반): " + Preferences.isPromotionPushEventShown() + ", 앱초기 이벤트(스플래쉬화면에서 팝업 이벤트 노출 여부): " + TmonApp.isShownSplashEventPopup() + ", 로그아웃 여부: " + !Preferences.isLogined());
        }

        return !Preferences.isPromotionPushEventShown() && !TmonApp.isShownSplashEventPopup() && Preferences.isLogined();
    }

    public static PushEventDialogFragment newInstance() {
        return new PushEventDialogFragment();
    }

    @Override
    protected void onCreatedView(View view) {

        getOkButton().setOnClickListener(this);
        getCancelButton().setOnClickListener(this);

        bindCloseButton();
    }

    private void bindCloseButton() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * The time is marked only after a successful show. An exception from showing goes to
     * Crashlytics instead of the caller, and the time stays unmarked.
     */
    public void show(FragmentManager manager) {
        try {
            if (Log.DEBUG) Log.d(TAG, "[Show]");
            if (isPushUnchecked()) {
                show(manager, TAG);
                Preferences.markPreferencePromotionPushTime();
            }
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
    }


    /**
     * True when the user is logged out, push is off, or any one of the six categories is off; a
     * logged-in user with everything on gets false, and show() does nothing.
     */
    public static boolean isPushUnchecked() {
        return
                !Preferences.isLogined()
                        || !Preferences.isPushEnabled()
                        || !Preferences.isPushItemEnabled("dailyDeal")
                        || !Preferences.isPushItemEnabled("talkAndQna")
                        || !Preferences.isPushItemEnabled("wishClose")
                        || !Preferences.isPushItemEnabled("alarm")
                        || !Preferences.isPushItemEnabled("benefit")
                        || !Preferences.isPushItemEnabled("delivery");
    }


    protected void setState(State state) {
        showResult(state == State.RESULT_SUCCESS);
    }

    /**
     * The original content is removed and the result layout takes its place. OK is rebound to only
     * dismiss, so pressing it again cannot send a second request.
     */
    private void showResult(boolean success) {
        getContentLayout().removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.event_push_result, null);
        getContentLayout().addView(view);

        if (success) {
            showSuccessMessage();
        } else {
            showFailMessage();
        }

        getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        bindCloseButton();
    }

    private void showSuccessMessage() {
        getTitleView().setText(R.string.dialogMsg_push_promotion_success_title);
        getSubTitleView().setText(R.string.dialogMsg_push_promotion_success_subtitle);
    }

    private void showFailMessage() {
        getTitleView().setText(R.string.dialogMsg_push_promotion_fail_title);
        getSubTitleView().setText(R.string.dialogMsg_push_promotion_fail_subtitle);
    }

    /**
     * Holds the six category keys that isPushUnchecked reads, plus enablePush, all set to true.
     */
    private HashMap<String, Boolean> buildPushItemMap() {
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        map.put("enablePush", true);
        map.put("dailyDeal", true);
        map.put("talkAndQna", true);
        map.put("wishClose", true);
        map.put("alarm", true);
        map.put("benefit", true);
        map.put("delivery", true);

        return map;
    }

    private void close() {
        dismiss();
    }

    /**
     * Push is enabled locally before the request, so the settings stay on whatever the server
     * answers.
     */
    private void submitPromotion() {
        getProgress().setVisibility(View.VISIBLE);
        Preferences.setPushItemEnable(buildPushItemMap());

        PostEnterPushAllowPromotionApi api = new PostEnterPushAllowPromotionApi();
        api.setOnResponseListener(new OnResponseListener<PushPromotion>() {
            @Override
            public void onResponse(PushPromotion response) {
                handlePromotionResult(response);
            }

            public void handlePromotionResult(PushPromotion pushPromotion) {
                if (Log.DEBUG) Log.i(TAG, "[onApiResult] " + pushPromotion.getResultCode());
                // The reply can arrive after the dialog is gone, and setState would then touch
                // views of a detached fragment.
                if (!isAdded()) {
                    return;
                }

                // Only result code 1 counts as a win; every other code shows the failure message.
                if (pushPromotion.getResultCode() == 1) {
                    if (Log.DEBUG) Log.w(TAG, "축하합니다. 당첨되었습니다.");
                    setState(State.RESULT_SUCCESS);
                } else {
                    if (Log.DEBUG) Log.w(TAG, "꽝입니다.");
                    setState(State.RESULT_FAIL);
                }
                getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error shows the same failure result as a losing code.
                if (!isAdded()) {
                    return;
                }
                setState(State.RESULT_FAIL);
                getProgress().setVisibility(View.GONE);
            }
        });
        api.send(getActivity());
    }

    @Override
    public void onClick(View view) {
        // Only the OK button submits; the cancel button and any other view routed here close the
        // dialog.
        if (view.getId() == R.id.dialog_btn_ok) {
            submitPromotion();
        } else {
            close();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        close();
    }
}
