// Stand-in for part of the TmonPay SDK (paynow, a payment service that is not rebuilt here; this
// part of its source is not in the first commit): one of the SDK's pages (see PayPageFragment).
package com.veltevik.paynow.fragment;

public class CertifySelectFragment extends PayPageFragment {
}
