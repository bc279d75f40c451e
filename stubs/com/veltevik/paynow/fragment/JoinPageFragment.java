// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the sign-up pages (see PayPageFragment).
package com.veltevik.paynow.fragment;

public class JoinPageFragment extends PayPageFragment {
    /** Back on the page that changes a member's details: the earlier page, or out of the SDK. */
    public void onBackKey() {
        if (canGoBack()) {
            goBack();
        } else {
            FragmentNavigator.finishAll();
        }
    }
}
