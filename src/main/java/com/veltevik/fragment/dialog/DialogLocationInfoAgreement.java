/*
 * Asks the user to agree to location-information terms in an untitled, fixed-size dialog that
 * neither the back key nor an outside touch can close. The agree, disagree and close buttons each
 * post an OnClickEvent on the shared event bus and then dismiss, so any reaction is left to the
 * bus listeners. Close posts the same event as disagree. The terms link opens WebViewActivity for
 * the user-agreements page taken from the footer info and leaves the dialog open. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.veltevik.fragment.dialog;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.veltevik.Tmon;
import com.veltevik.activity.WebViewActivity;
import com.veltevik.event.ClickEventId;
import com.veltevik.event.OnClickEvent;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.FooterInfo;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.Log;

public class DialogLocationInfoAgreement extends DialogFragment {

    public static final String TAG = DialogLocationInfoAgreement.class.getSimpleName();

    public static DialogLocationInfoAgreement newInstance() {
        DialogLocationInfoAgreement dialog = new DialogLocationInfoAgreement();

        return dialog;
    }
    
    @Bind(R.id.button_agree)
    Button buttonAgree;
    @Bind(R.id.button_disagree)
    Button buttonDisagree;
    @Bind(R.id.textview_view_terms)
    TextView textviewViewTerms;

    FooterInfo footerInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once per creation; handleViewTermsText falls back to Preferences if this is null.
        footerInfo = Tmon.getFooterInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // requestFeature has to run before the dialog's content is set, which happens after
        // onCreateView returns, so this cannot move to onStart. The catch also covers getDialog()
        // returning null when the fragment is not shown as a dialog.
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e){
            if(Log.DEBUG){ Log.e("onCreateView() : e : " + e.getMessage());}
        }

        View view = inflater.inflate(R.layout.dialog_location_info_agreement, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window size is applied here because super.onStart has already shown the dialog. The
        // catch keeps a missing dialog or window from crashing the start.
        try {
            // 윈도우 크기를 강제로 DIP 값으로 적용한다.
            getDialog().getWindow().setLayout(DIPManager.dp2px(309), DIPManager.dp2px(268.5f));
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if(Log.DEBUG){ Log.d("onKey() : keyCode : " + keyCode + ", event : " + event);}

                    // The back key is consumed on both down and up, which keeps the dialog open,
                    // so only the buttons can end it.
                    if(keyCode == KeyEvent.KEYCODE_BACK){
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } catch (Exception e) {
            if(Log.DEBUG){ Log.e("onStart() : exception : " + e.getMessage());}
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Closing counts as declining: it posts the disagree event before dismissing.
     */
    @OnClick(R.id.button_close)
    public void handleCloseButton(ImageButton button) {
        if(Log.DEBUG){ Log.d("handleCloseButton() : button : " + button);}

        EventBusProvider.getInstance().getBus().post(new OnClickEvent(ClickEventId.EVENT_LBS_DISAGREE_BUTTON));
        dismiss();
    }

    @OnClick(R.id.button_disagree)
    public void handleDisgreeButton(Button button) {
        if(Log.DEBUG){ Log.d("handleDisgreeButton() : button : " + button);}

        EventBusProvider.getInstance().getBus().post(new OnClickEvent(ClickEventId.EVENT_LBS_DISAGREE_BUTTON));
        dismiss();
    }

    @OnClick(R.id.button_agree)
    public void handleAgreeButton(Button button) {
        if(Log.DEBUG){ Log.d("handleAgreeButton() : button : " + button);}

        EventBusProvider.getInstance().getBus().post(new OnClickEvent(ClickEventId.EVENT_LBS_AGREE_BUTTON));
        dismiss();
    }

    @OnClick(R.id.textview_view_terms)
    public void handleViewTermsText(TextView textview) {
        // From here on, footerInfo and its user_agreements must be non-null, because both are
        // dereferenced without a check.
        if (footerInfo == null) {
            footerInfo = Preferences.getFooterInfo();
        }
        if(Log.DEBUG){ Log.d("handleViewTermsText() : textview : " + textview + ", footerInfo : " + footerInfo);}
        if(Log.DEBUG){ Log.d("handleViewTermsText() : title : " + footerInfo.user_agreements.title + ", url : " + footerInfo.user_agreements.url);}

        // The extras carry the agreement URL and title plus the redirect, back-navigation and
        // request-code settings. lbs_terms_first is set to true. Nothing is dismissed here, so the
        // dialog is still showing when the user comes back from the page.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("com.veltevik.WEB_URL", footerInfo.user_agreements.url);
        intent.putExtra("com.veltevik.TITLE", footerInfo.user_agreements.title);
        intent.putExtra("com.veltevik.IS_REDIRECT", true);
        intent.putExtra("com.veltevik.CAN_GO_BACK", false);
        intent.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 212);

        // lbs terms agree flag : true
        intent.putExtra("lbs_terms_first", true);
        startActivity(intent);
    }
    
}
