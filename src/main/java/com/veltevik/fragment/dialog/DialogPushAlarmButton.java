/*
 * Offers push-notification setup in a one-button dialog and writes a push preference map however
 * the dialog is left. The confirm button turns every item on, including dailyDeal and wishClose.
 * The close button and the back key call applyDefaultPushSettings instead, which leaves those two
 * off. Both paths show a confirmation toast whose flag tells which choice was made. The five
 * account-related items are written only while the user is logged in.
 */
package com.veltevik.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltevik.R;
import com.veltevik.preferences.Preferences;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;

import java.util.HashMap;

public class DialogPushAlarmButton extends DialogFragment {

    public static final String TAG = DialogPushAlarmButton.class.getSimpleName();

    @Bind(R.id.textview_message)
    TextView textviewMessage;

    public static DialogPushAlarmButton newInstance() {
        DialogPushAlarmButton dialog = new DialogPushAlarmButton();

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature has to run before the dialog's content is set, so it stays in
        // onCreateView; a failure here is only logged.
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch(Exception e){
            if(Log.DEBUG){ Log.e("e : " + e.getMessage());}
        }

        View view = inflater.inflate(R.layout.dialog_one_button, container, false);
        ButterKnife.bind(this, view);

        // textviewMessage exists only after ButterKnife.bind above, so the text can be set no
        // earlier than this.
        textviewMessage.setText(getString(R.string.alarm_setting_guide));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Outside touches no longer close the dialog, so it ends only through a button or the back
        // key.
        try {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(Log.DEBUG){ Log.d("onKey() : keyCode : " + keyCode + ", event : " + event);}
                    // The defaults are applied only when back is released, so one press writes
                    // them once. Returning false lets the dialog's own back handling go on.
                    if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                        applyDefaultPushSettings();
                    }

                    return false;
                }
            });

        } catch(Exception e){
            if(Log.DEBUG){ Log.e("e : " + e.getMessage());}
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.button_close)
    public void handleCloseButton(ImageButton button) {
        if(Log.DEBUG){ Log.d("button : " + button);}

        // 팝업을 종료시, 기본 세팅 적용함.
        applyDefaultPushSettings();

        dismiss();
    }

    /**
     * Builds the defaults map: six keys when logged out (enablePush, manner, sound and vibrate
     * true; dailyDeal and wishClose false) and eleven when logged in, adding talkAndQna, alarm,
     * benefit, delivery and review as true. It does not dismiss; handleCloseButton does that
     * itself.
     */
    void applyDefaultPushSettings() {
        Log.d(null);

        HashMap<String, Boolean> items = new HashMap<String, Boolean>();

        items.put("enablePush", Boolean.valueOf(true));
        items.put("dailyDeal", Boolean.valueOf(false));
        items.put("wishClose", Boolean.valueOf(false));
        if (Preferences.isLogined()) {
            items.put("talkAndQna", Boolean.valueOf(true));
            items.put("alarm", Boolean.valueOf(true));
            items.put("benefit", Boolean.valueOf(true));
            items.put("delivery", Boolean.valueOf(true));
            items.put("review", Boolean.valueOf(true));
        }
        items.put("manner", Boolean.valueOf(true));
        items.put("sound", Boolean.valueOf(true));
        items.put("vibrate", Boolean.valueOf(true));

        Preferences.setPushItemEnable(items);

        UIUtils.showAlarmSettingConfirmToast(getActivity(), false);
    }

    @OnClick(R.id.button)
    public void handleButton(Button button) {
        if(Log.DEBUG){ Log.d("button : " + button);}
        // Same keys as applyDefaultPushSettings, but dailyDeal and wishClose are true, so every
        // item written is on: six when logged out, eleven when logged in.
        HashMap<String, Boolean> items = new HashMap<String, Boolean>();

        items.put("enablePush", Boolean.valueOf(true));
        items.put("dailyDeal", Boolean.valueOf(true));
        items.put("wishClose", Boolean.valueOf(true));
        if (Preferences.isLogined()) {
            items.put("talkAndQna", Boolean.valueOf(true));
            items.put("alarm", Boolean.valueOf(true));
            items.put("benefit", Boolean.valueOf(true));
            items.put("delivery", Boolean.valueOf(true));
            items.put("review", Boolean.valueOf(true));
        }
        items.put("manner", Boolean.valueOf(true));
        items.put("sound", Boolean.valueOf(true));
        items.put("vibrate", Boolean.valueOf(true));

        Preferences.setPushItemEnable(items);
        // The true flag marks this path apart from applyDefaultPushSettings, which passes false.
        UIUtils.showAlarmSettingConfirmToast(getActivity(), true);

        dismiss();
    }
}
