// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): what a CommonPopup shows.
package com.veltevik.paynow.constructures;

public class PopupInfo {
    /** An icon's drawable id, or -1 for none. */
    public final int iconResId;
    public final String title;
    public final String message;
    public final String confirmText;
    /** null for a popup with the confirm button alone. */
    public final String cancelText;
    /** A second line under the message, or null. */
    public final String subMessage;
    public final boolean cancelable;

    public PopupInfo(int iconResId, String title, String message, String confirmText, String cancelText,
                     String subMessage, boolean cancelable) {
        this.iconResId = iconResId;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.subMessage = subMessage;
        this.cancelable = cancelable;
    }
}
