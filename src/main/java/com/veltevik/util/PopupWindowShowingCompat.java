/*
 * Shows a popup as a drop-down below an anchor with offsets and gravity. Above KitKat it calls
 * PopupWindow directly, and on KitKat and older it goes through the AndroidX PopupWindowCompat
 * helper.
 */
package com.veltevik.util;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class PopupWindowShowingCompat {
    public static void showAsDropDownAdjustWidth(final PopupWindow popupWindow, final View anchor, final int xOff,
                                                 final int yOff, final int gravity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
            return;
        }
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, xOff, yOff, gravity);
    }
}
