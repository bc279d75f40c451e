/*
 * Builds the dialog from its layout in the constructor, so the buttons exist before the listener
 * setters run. Each button dismisses the dialog before running the caller's listener.
 */
package com.veltevik.login.sns;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.veltevik.R;

/**
 * Two-choice dialog with login and sign-up buttons after an SNS sign-in.
 */
public class SnsLoginOrSignUpDialog extends Dialog {

    private Button loginButton;
    private Button signUpButton;

    /**
     * The message always names the generic SNS label, since no constructor takes a provider.
     */
    public SnsLoginOrSignUpDialog(@NonNull Context context) {
        super(context, R.style.sns_login_or_signup_dialog_theme);
        setupViews(context, AbsSnsData.TYPE_UNKNOWN_KR);
    }

    private void setupViews(@NonNull Context context, String snsKr) {
        // Only an Activity context becomes the owner activity; other contexts leave it unset.
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }

        setContentView(R.layout.dialog_sns_login_or_signup);
        TextView txt_msg = (TextView) findViewById(R.id.txt_msg);
        txt_msg.setText(context.getString(R.string.msg_sns_auth_success, snsKr));
        loginButton = (Button) findViewById(R.id.btn_login);
        signUpButton = (Button) findViewById(R.id.btn_signup);
        ImageButton closeButton = (ImageButton) findViewById(R.id.btn_close);
        // Close cancels rather than dismisses, so a cancel listener hears it as well as a dismiss
        // listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    /**
     * 기존회원 로그인 클릭 리스너
     * @param listener 로그인 클릭 리스너
     */
    public void setOnBtnLoginClickListener(final View.OnClickListener listener) {
        // Does nothing when the layout had no login button, and the listener is then never called.
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing first means the dialog is already closing when the caller's
                    // listener runs.
                    dismiss();
                    listener.onClick(view);
                }
            });
        }
    }

    /**
     * 회원가입 클릭 리스너
     * @param listener 회원가입 클릭 리스너
     */
    public void setOnBtnSignUpClickListener(final View.OnClickListener listener) {
        // As with the login setter, no sign-up button in the layout means no listener is set.
        if (signUpButton != null) {
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    listener.onClick(view);
                }
            });
        }
    }
}
