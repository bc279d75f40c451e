// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the member's TmonPay page (see PayPageFragment).
package com.veltevik.paynow.fragment;

import android.os.Bundle;

public class MyTmonMainFragment extends PayPageFragment {
    /** The tag of the page this one was opened from (argument "fromTag"). */
    public String fromTag;
    /** Back closes the SDK (argument "finishOnBack"). */
    public boolean finishOnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromTag = getArguments().getString("fromTag");
            finishOnBack = getArguments().getBoolean("finishOnBack");
        }
    }

    /** Back to the page's main view, under the given title. */
    public void showMain(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
