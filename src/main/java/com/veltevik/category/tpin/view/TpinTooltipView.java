package com.veltevik.category.tpin.view;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A one-line tooltip shown under a view of the category deal list until it is dismissed.
 */
public class TpinTooltipView {

    private final PopupWindow popup;

    public TpinTooltipView(Context context, String text) {
        TextView content = new TextView(context);
        content.setText(text);
        popup = new PopupWindow(content, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismissTooltipPopup() {
        popup.dismiss();
    }
}
