/*
 * Wraps a WebView JavaScript alert or confirm request: a subclass builds the AlertDialog, and the
 * base class shows it and reports the user's answer back through the held JsResult. The static
 * helpers create a subclass and call show(), which cancels the result instead of showing anything
 * when there is no context. confirm() and cancel() both clear the result after use, so the page
 * gets at most one answer however many buttons or dismiss calls follow.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;

public abstract class JsAlert {
    public final Context context;
    public final LangType langType;
    /**
     * Set to null once answered; while null, confirm() and cancel() do nothing.
     */
    public JsResult result;
    public AlertDialog dialog;
    public final String message;

    public JsAlert(WebView view, String message, LangType langType, JsResult result) {
        // A null view leaves context null, which show() turns into an immediate cancel.
        this.context = view == null ? null : view.getContext();
        this.message = message;
        this.langType = langType;
        this.result = result;
    }

    public static JsAlert showCheckAlert(WebView view, String message, LangType langType, final JsResult result) {
        return new JsCheckAlert(view, message, langType, result).show();
    }

    public static JsAlert showConfirmAlert(WebView view, String message, LangType langType, final JsResult result) {
        return new JsConfirmAlert(view, message, langType, result).show();
    }

    /**
     * JavaScript alert 창의 확인 버튼을 클릭한 것으로 처리한다.
     */
    public void confirm() {
        if (result == null) {
            return;
        }

        result.confirm();
        result = null;
    }

    /**
     * JavaScript alert 창의 취소 버튼을 클릭한 것으로 처리한다.
     */
    public void cancel() {
        if (result == null) {
            return;
        }

        result.cancel();
        result = null;
    }

    /**
     * JavaScript alert 창을 닫는다.
     */
    public void dismiss() {
        // Cancelling first means a dialog closed without a button press still answers the pending
        // JavaScript call; after a button press the result is already null and this step does
        // nothing.
        cancel();
        dismissDialog();
    }

    public abstract AlertDialog createAlertDialog(Context context, String message, LangType langType);

    /**
     * JavaScript alert 창을 종료한다.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = null;
    }

    public String getString(int id) {
        if (context == null) {
            // Labels fall back to empty text when there is no context to load resources from.
            return "";
        }

        return AuthLocaleUtils.getStringLocaleLang(context, langType, id);
    }

    public final JsAlert showDialog() {
        dialog = createAlertDialog(context, message, langType);
        dialog.show();
        return this;
    }

    public JsAlert show() {
        if (context == null) {
            cancel();
            // Callers get null here rather than an alert object, so they must check before calling
            // dismiss.
            return null;
        }

        return showDialog();
    }
}
