package com.veltevik.live.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.veltevik.R;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.preferences.UserPreference;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Runs the dialogs before a subscribe, follow or alarm request: when logged out, a dialog asks to
 * log in and the login screen opens (request code 3426; the activity hands its result on through
 * the login observable); then each added delegate's dialog in turn. The result listener hears true
 * when every step went through, false when one was declined. Delegates are used once.
 */
public class LiveSubscribeDialogManager {

    public static final int REQUEST_CODE_LOGIN = 3426;

    public interface ResultListener {
        void onResult(boolean result);
    }

    /** Tells the manager whether the sequence goes on after a step. */
    public interface Next {
        void onNext(boolean proceed);
    }

    /** One step of the sequence: shows its dialog, then calls next. */
    public interface Delegate {
        void show(Next next);
    }

    private final List<Delegate> delegates = new ArrayList<>();
    @Nullable private Activity activity;
    @Nullable private Observable<Boolean> loginResult;
    @Nullable private DialogActionListener actionListener;
    @Nullable private GaLivePopupType popupType;
    private boolean isOn;
    @Nullable private String askLoginDialogMessage;
    @Nullable private ResultListener resultListener;
    @Nullable private Disposable loginDisposable;

    public void addDelegate(Delegate delegate) {
        delegates.add(delegate);
    }

    /**
     * Prepares the next request. isOn tells whether the request turns the state on; popupType names
     * the popup for analytics.
     */
    public LiveSubscribeDialogManager generateSequence(Activity activity, @Nullable Observable<Boolean> loginResult,
            @Nullable DialogActionListener actionListener, @Nullable GaLivePopupType popupType, boolean isOn,
            @Nullable String askLoginDialogMessage) {
        this.activity = activity;
        this.loginResult = loginResult;
        this.actionListener = actionListener;
        this.popupType = popupType;
        this.isOn = isOn;
        this.askLoginDialogMessage = askLoginDialogMessage;
        return this;
    }

    @Nullable
    public ResultListener getResultListener() {
        return resultListener;
    }

    public void setResultListener(@Nullable ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void requestSubscribe() {
        if (activity == null) {
            return;
        }
        if (UserPreference.isLogined()) {
            runDelegates(0);
        } else {
            askLogin(activity);
        }
    }

    private void askLogin(Activity activity) {
        if (actionListener != null) {
            actionListener.beforeShow();
        }
        String message = askLoginDialogMessage != null ? askLoginDialogMessage
                : activity.getString(R.string.live_subscribe_required_login);
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startLogin(activity))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onLoginDeclined())
                .setOnCancelListener(dialog -> onLoginDeclined())
                .show();
    }

    private void startLogin(Activity activity) {
        if (loginResult != null) {
            disposeLogin();
            loginDisposable = loginResult.take(1).subscribe(loggedIn -> {
                if (loggedIn) {
                    if (actionListener != null) {
                        actionListener.onConfirm();
                    }
                    runDelegates(0);
                } else {
                    onLoginDeclined();
                }
            }, Throwable::printStackTrace);
        }
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_CODE_LOGIN);
    }

    private void onLoginDeclined() {
        if (actionListener != null) {
            actionListener.onCancel();
        }
        finish(false);
    }

    private void runDelegates(int index) {
        if (index >= delegates.size()) {
            finish(true);
            return;
        }
        delegates.get(index).show(proceed -> {
            if (proceed) {
                runDelegates(index + 1);
            } else {
                finish(false);
            }
        });
    }

    private void finish(boolean result) {
        delegates.clear();
        disposeLogin();
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    private void disposeLogin() {
        if (loginDisposable != null) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
    }
}
