// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the card registration page (see
// PayPageFragment).
package com.veltevik.paynow.fragment;

public class AddCardFragment extends PayPageFragment {
    /** Whether a card's details are being entered; this page takes none. */
    public boolean hasProgress() {
        return false;
    }
}
