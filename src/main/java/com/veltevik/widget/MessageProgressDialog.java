/*
 * Full-screen progress dialog that spins a ProgressWheel and shows a random message on each show.
 * The message source is chosen once in the constructor: MessageLoader, or ResourceMessageLoader
 * when MessageLoader's list is empty. show() starts the spin after the window appears, and
 * dismiss() stops it before the window goes.
 */
package com.veltevik.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.component.AbsMessageLoader;
import com.veltevik.component.MessageLoader;
import com.veltevik.component.ProgressWheel;
import com.veltevik.component.ResourceMessageLoader;
import com.veltevik.util.ListUtils;

public class MessageProgressDialog extends Dialog {
    private TextView messageView;
    private ProgressWheel progressWheel;
    private AbsMessageLoader messageLoader;

    public MessageProgressDialog(Context context) {
        super(context, R.style.progress_dialog);
        initViews();
    }

    public MessageProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public MessageProgressDialog(Context context,boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_message_progress);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        messageView = (TextView)findViewById(R.id.text);
        messageLoader = new MessageLoader(getContext());
        // Falls back to ResourceMessageLoader when the first loader returns an empty list.
        if(ListUtils.isEmpty(messageLoader.loadMessages())) {
            messageLoader = new ResourceMessageLoader(getContext());
        }
    }

    private void startProgress() {
        // With no messages, the layout's own text stays in place.
        if(!messageLoader.isEmptyMessages()) {
            messageView.setText(messageLoader.getRandomMessage());
        }
        progressWheel.spin();
    }

    private void stopProgress() {
        progressWheel.stopSpinning();
    }

    @Override
    public void show() {
        // The window is shown first, then the wheel starts spinning.
        super.show();
        startProgress();
    }

    @Override
    public void dismiss() {
        // Stops the spin before the window is removed.
        stopProgress();
        super.dismiss();
    }
}
