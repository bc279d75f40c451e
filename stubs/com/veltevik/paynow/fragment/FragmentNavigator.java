// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): opens the SDK's pages by their tags in
// TPMainActivity's container, and closes the SDK.
package com.veltevik.paynow.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.paynow.TPMainActivity;

public class FragmentNavigator {
    /** The parameters the app handed the SDK ("tmonPayParam"). */
    public static String payInfo;

    /**
     * Shows the page for tag in the container, with args. addToBackStack keeps the page before it
     * under the back stack name process; animate fades the pages.
     */
    public static void showFragment(FragmentActivity activity, int containerId, boolean addToBackStack, String tag,
                                    Bundle args, boolean animate, String process) {
        Fragment fragment = create(tag);
        fragment.setArguments(args);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(process);
        }
        transaction.commitAllowingStateLoss();
    }

    private static Fragment create(String tag) {
        switch (tag) {
            case "1": return new TmonPayMainFragment();
            case "payment_add_card": return new AddCardFragment();
            case "join_main":
            case "tmon_title":
            case "join_page1":
            case "chg_join_page1": return new JoinPageFragment();
            case "join_page4": return new JoinPage4Fragment();
            case "mytmon_main": return new MyTmonMainFragment();
            case "mytmon_list": return new MyTmonListFragment();
            case "mytmon_withdraw_popup": return new WithdrawPopupFragment();
            case "certify_auth": return new CertifyAuthFragment();
            case "certify_sel": return new CertifySelectFragment();
            case "certify_get": return new CertifyGetFragment();
            case "alliance_popup": return new AlliancePopupFragment();
            default: throw new IllegalArgumentException("no page for the tag " + tag);
        }
    }

    /** Closes the SDK; nothing was registered or paid, so the app gets RESULT_CANCELED. */
    public static void finishAll() {
        Activity activity = TPMainActivity.activity;
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
