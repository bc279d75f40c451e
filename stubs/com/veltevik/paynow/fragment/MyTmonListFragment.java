// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the member's list of payment means (see
// PayPageFragment).
package com.veltevik.paynow.fragment;

import android.os.Bundle;

public class MyTmonListFragment extends PayPageFragment {
    /** The tag of the page this list was opened from (argument "beforeTag"). */
    public String beforeTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            beforeTag = getArguments().getString("beforeTag");
        }
    }
}
