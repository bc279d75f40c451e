package com.veltevik.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A dialog that shows the loading spinner over the screen while a request runs. It can't be
 * cancelled by the user; the screen dismisses it when the answer comes.
 */
public class TmonLoadingProgressDialog extends Dialog {

    public TmonLoadingProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(new TmonLoadingProgress(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
