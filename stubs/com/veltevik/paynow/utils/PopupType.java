// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the kinds of CommonPopup.
package com.veltevik.paynow.utils;

public enum PopupType {
    NORMAL
}
