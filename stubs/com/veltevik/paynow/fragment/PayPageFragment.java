// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): the base of the SDK's pages. A page shows
// its title and that TmonPay can't be used here: no card is registered and nothing is paid, so the
// app gets a cancelled result when the SDK closes.
package com.veltevik.paynow.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;

public class PayPageFragment extends Fragment {
    protected TextView titleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getActivity());
        TextView messageView = new TextView(getActivity());
        messageView.setText(R.string.tmonpay_unavailable);
        layout.addView(titleView);
        layout.addView(messageView);
        return layout;
    }

    /** Whether an earlier page of the SDK stands behind this one. */
    public boolean canGoBack() {
        return getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0;
    }

    public void goBack() {
        getFragmentManager().popBackStack();
    }
}
