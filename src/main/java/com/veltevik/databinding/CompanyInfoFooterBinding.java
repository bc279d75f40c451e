/*
 * Binds the company_info_footer layout, a LinearLayout root with twenty-one required children held
 * as public final fields. Seventeen are TextViews, three are plain Views and one is a
 * LinearLayout. inflate creates the tree and passes its root to bind. bind looks the children up
 * one by one in alphabetical order of field name, then returns a filled binding or throws, naming
 * the first absent ID. After construction the binding never searches the tree again, so if a child
 * is later replaced the field still points at the old view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CompanyInfoFooterBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout. getRoot returns it.
     */
    public final LinearLayout rootView;
    @NonNull
    public final TextView address;
    /**
     * Declared as a plain View, so a caller that needs a more specific widget API has to cast it.
     */
    @NonNull
    public final View bottomPaddingView;
    @NonNull
    public final TextView btnBusinessInfo;
    @NonNull
    public final TextView btnGnbAdInfo;
    @NonNull
    public final TextView btnPrivacyPolicy;
    @NonNull
    public final TextView btnUseTerms;
    @NonNull
    public final TextView btnWithusInfo;
    @NonNull
    public final TextView btnYouthPolicy;
    @NonNull
    public final TextView ceoName;
    @NonNull
    public final TextView communicationNumber;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final TextView customerCenter;
    @NonNull
    public final TextView email;
    /**
     * The only child held as a LinearLayout. The lookup in bind assigns it to a LinearLayout
     * local, so a different widget class under this ID fails there with ClassCastException rather
     * than with the missing-view message.
     */
    @NonNull
    public final LinearLayout footerLoading;
    @NonNull
    public final View grayEmptyView;
    @NonNull
    public final TextView hostingServiceProvider;
    @NonNull
    public final TextView indemnityNotice;
    @NonNull
    public final TextView partnerCenter;
    @NonNull
    public final TextView permitNumber;
    @NonNull
    public final TextView statutoryWarning;
    @NonNull
    public final View topEmptyView;

    /**
     * Parameters follow the field order, and bind passes them by position. Most of them are
     * TextView, so swapping two of them still compiles and silently binds the wrong views. The
     * parameter list and the call in bind have to change together.
     */
    public CompanyInfoFooterBinding(LinearLayout rootView, TextView address, View bottomPaddingView,
            TextView btnBusinessInfo, TextView btnGnbAdInfo, TextView btnPrivacyPolicy, TextView btnUseTerms,
            TextView btnWithusInfo, TextView btnYouthPolicy, TextView ceoName, TextView communicationNumber,
            TextView companyName, TextView customerCenter, TextView email, LinearLayout footerLoading,
            View grayEmptyView, TextView hostingServiceProvider, TextView indemnityNotice, TextView partnerCenter,
            TextView permitNumber, TextView statutoryWarning, View topEmptyView) {
        this.rootView = rootView;
        this.address = address;
        this.bottomPaddingView = bottomPaddingView;
        this.btnBusinessInfo = btnBusinessInfo;
        this.btnGnbAdInfo = btnGnbAdInfo;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnUseTerms = btnUseTerms;
        this.btnWithusInfo = btnWithusInfo;
        this.btnYouthPolicy = btnYouthPolicy;
        this.ceoName = ceoName;
        this.communicationNumber = communicationNumber;
        this.companyName = companyName;
        this.customerCenter = customerCenter;
        this.email = email;
        this.footerLoading = footerLoading;
        this.grayEmptyView = grayEmptyView;
        this.hostingServiceProvider = hostingServiceProvider;
        this.indemnityNotice = indemnityNotice;
        this.partnerCenter = partnerCenter;
        this.permitNumber = permitNumber;
        this.statutoryWarning = statutoryWarning;
        this.topEmptyView = topEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CompanyInfoFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and attachment is
        // skipped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanyInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params without adding the
        // view. The addView below does the attaching, so attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.company_info_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanyInfoFooterBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the view that failed.
            // Lookups run alphabetically, so if both address and email are absent, address is the
            // one reported.
            id = R.id.address;
            TextView address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.bottom_padding_view;
            // A View lookup accepts any widget type under this ID, so only presence is checked for
            // the three plain-View children.
            View bottomPaddingView = ViewBindings.findChildViewById(rootView, id);
            if (bottomPaddingView == null) {
                break missingId;
            }

            id = R.id.btn_business_info;
            TextView btnBusinessInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnBusinessInfo == null) {
                break missingId;
            }

            id = R.id.btn_gnb_ad_info;
            TextView btnGnbAdInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnGnbAdInfo == null) {
                break missingId;
            }

            id = R.id.btn_privacy_policy;
            TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.btn_use_terms;
            TextView btnUseTerms = ViewBindings.findChildViewById(rootView, id);
            if (btnUseTerms == null) {
                break missingId;
            }

            id = R.id.btn_withus_info;
            TextView btnWithusInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnWithusInfo == null) {
                break missingId;
            }

            id = R.id.btn_youth_policy;
            TextView btnYouthPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnYouthPolicy == null) {
                break missingId;
            }

            id = R.id.ceo_name;
            TextView ceoName = ViewBindings.findChildViewById(rootView, id);
            if (ceoName == null) {
                break missingId;
            }

            id = R.id.communication_number;
            TextView communicationNumber = ViewBindings.findChildViewById(rootView, id);
            if (communicationNumber == null) {
                break missingId;
            }

            id = R.id.company_name;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.customer_center;
            TextView customerCenter = ViewBindings.findChildViewById(rootView, id);
            if (customerCenter == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.footer_loading;
            // The result goes into a LinearLayout variable, so a view of another class under
            // footer_loading throws ClassCastException on this line.
            LinearLayout footerLoading = ViewBindings.findChildViewById(rootView, id);
            if (footerLoading == null) {
                break missingId;
            }

            id = R.id.gray_empty_view;
            View grayEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (grayEmptyView == null) {
                break missingId;
            }

            id = R.id.hosting_service_provider;
            TextView hostingServiceProvider = ViewBindings.findChildViewById(rootView, id);
            if (hostingServiceProvider == null) {
                break missingId;
            }

            id = R.id.indemnity_notice;
            TextView indemnityNotice = ViewBindings.findChildViewById(rootView, id);
            if (indemnityNotice == null) {
                break missingId;
            }

            id = R.id.partner_center;
            TextView partnerCenter = ViewBindings.findChildViewById(rootView, id);
            if (partnerCenter == null) {
                break missingId;
            }

            id = R.id.permit_number;
            TextView permitNumber = ViewBindings.findChildViewById(rootView, id);
            if (permitNumber == null) {
                break missingId;
            }

            id = R.id.statutory_warning;
            TextView statutoryWarning = ViewBindings.findChildViewById(rootView, id);
            if (statutoryWarning == null) {
                break missingId;
            }

            // This is the last check. Getting past it means all twenty-one children were found.
            id = R.id.top_empty_view;
            View topEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (topEmptyView == null) {
                break missingId;
            }

            // Arguments match the constructor's parameter order one for one. The cast throws
            // ClassCastException unless the root of the tree is a LinearLayout.
            return new CompanyInfoFooterBinding((LinearLayout) rootView, address, bottomPaddingView, btnBusinessInfo,
                    btnGnbAdInfo, btnPrivacyPolicy, btnUseTerms, btnWithusInfo, btnYouthPolicy, ceoName,
                    communicationNumber, companyName, customerCenter, email, footerLoading, grayEmptyView,
                    hostingServiceProvider, indemnityNotice, partnerCenter, permitNumber, statutoryWarning,
                    topEmptyView);
        }
        // Reached only through a break, with id holding the ID whose lookup returned null. For
        // example, a missing top_empty_view gives a name of the form package:id/top_empty_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this is a NullPointerException, code that catches that type also catches a
        // mismatch between the layout and this binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
