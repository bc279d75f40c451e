/*
 * Dialog for a dormant member that lets the user ask the server to restore the account for the
 * stored userId. The close and cancel buttons cancel the dialog, while OK sends
 * GetAuthRecoveryApi, and the response decides between a success alert and a failure alert. The
 * failure alert can resend the same request or cancel this dialog. The success alert posts a
 * login-request event on the bus, choosing the social or normal code by socialLogin, then
 * dismisses this dialog. Both alerts use the same context and are shown only while that Activity
 * is not finishing.
 */
package com.veltevik.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.api.GetAuthRecoveryApi;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.type.AuthRecovery;

/**
 * 휴면으로 전환된 회원을 사용자가 이용하고자 하는 경우 보내진 요청에 따라서 표시되는 대화창입니다.
 */
public class DormancyUserDialog extends Dialog
{
    /**
     * The context must be an Activity, because both alert methods cast it to one before checking
     * isFinishing.
     */
    public Context context;
    public String userId;
    public boolean socialLogin;

    public DormancyUserDialog(Context context, String userId, boolean socialLogin)
    {
        super(context, R.style.dormancy_user_dialog);
        this.context = context;
        this.userId = userId;
        this.socialLogin = socialLogin;
        init();
    }

    public void init()
    {
        if (context instanceof Activity)
            setOwnerActivity((Activity)context);

        // setContentView must come before the findViewById calls below, which search this content.
        setContentView(R.layout.dialog_dormancy_user);

        ImageView block = findViewById(R.id.btn_close);
        Button cancel = findViewById(R.id.btn_cancel);
        Button ok = findViewById(R.id.btn_ok);

        block.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancel();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancel();
            }
        });

        ok.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                retryRequest();
            }
        });
    }

    /**
     * Shared by the OK button and the failure alert's retry button; each call sends a new request.
     */
    private void retryRequest()
    {
        requestRecovery();
    }

    public final void requestRecovery()
    {
        GetAuthRecoveryApi api = new GetAuthRecoveryApi(userId);
        api.setOnResponseListener(new OnResponseListener<AuthRecovery>()
        {
            @Override
            public void onResponse(AuthRecovery response)
            {
                // A null response, or one whose isRecovered is false, is handled the same way as a
                // network error.
                if (response != null && response.isRecovered()) {
                    onRecovered();
                } else {
                    onRecoveryFailed();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                onRecoveryFailed();
            }
        });

        api.send(this);
    }

    private void onRecoveryFailed()
    {
        showFailureDialog();
    }

    private void onRecovered()
    {
        showSuccessDialog();
    }

    public final void showFailureDialog()
    {
        // The alert is not cancelable, so the user must choose retry or later, and later also
        // cancels this dialog.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.dormancy_user_dialog_failure_message)
                .setPositiveButton(R.string.button_retry, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        retryRequest();
                    }
                })
                .setNegativeButton(R.string.dormancy_user_dialog_later_btn, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        cancel();
                    }
                })
                .setCancelable(false)
                .create();

        // A finishing activity gets no alert, so the result is dropped silently.
        if (!((Activity)context).isFinishing()) {
            dialog.show();
        }
    }

    public final void showSuccessDialog()
    {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.dormancy_user_dialog_success_message)
                .setPositiveButton(R.string.button_confirm, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // socialLogin decides which event code the bus listeners receive.
                        if (socialLogin) {
                            BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.REQUEST_SOCIAL_LOGIN_FROM_DORMANCY_USER.getCode()));
                        } else {
                            BusEventProvider.getInstance().post(new ResponseEvent(ResponseEventCode.REQUEST_LOGIN_FROM_DORMANCY_USER.getCode()));
                        }
                        // dismiss rather than cancel, so any cancel listener is not triggered on
                        // success.
                        dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        if (!((Activity)context).isFinishing()) {
            dialog.show();
        }
    }
}
