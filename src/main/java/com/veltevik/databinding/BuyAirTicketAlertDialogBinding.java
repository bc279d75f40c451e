/*
 * Binds the buy_air_ticket_alert_dialog view tree, in which all six views are required: a cancel
 * ImageButton, a confirm AppCompatButton, content and title containers, and two message texts.
 * inflate creates the tree from the layout and forwards it to bind, which checks the six ids in
 * declaration order and returns the holder only when every one resolves. A missing view stops the
 * search at once and surfaces as a NullPointerException carrying that view's resource name, so
 * callers see the failure at bind time rather than as a null field later.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Holds the six required views of buy_air_ticket_alert_dialog, all found beneath a RelativeLayout
 * root. The ids come from the imported R, which is the same class as com.veltevik.R used in the
 * inflate call.
 */
public final class BuyAirTicketAlertDialogBinding implements ViewBinding {
    public final RelativeLayout rootView;
    @NonNull
    public final ImageButton btnCancel;
    @NonNull
    public final AppCompatButton btnConfirm;
    @NonNull
    public final LinearLayout containerContent;
    @NonNull
    public final RelativeLayout containerTitle;
    @NonNull
    public final TextView txtMsg01;
    @NonNull
    public final TextView txtMsg02;

    public BuyAirTicketAlertDialogBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageButton btnCancel,
                                           @NonNull AppCompatButton btnConfirm,
                                           @NonNull LinearLayout containerContent,
                                           @NonNull RelativeLayout containerTitle,
                                           @NonNull TextView txtMsg01, @NonNull TextView txtMsg02) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.containerContent = containerContent;
        this.containerTitle = containerTitle;
        this.txtMsg01 = txtMsg01;
        this.txtMsg02 = txtMsg02;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyAirTicketAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent with attach set to false, so the dialog root
        // is inflated detached and without a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuyAirTicketAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params during inflation; the addView below attaches only when
        // asked to, and then requires a non-null parent.
        View root = inflater.inflate(com.veltevik.R.layout.buy_air_ticket_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyAirTicketAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // Example: if btn_cancel and btn_confirm exist but container_content does not, the break
        // leaves id as container_content and the message names that view; container_title and the
        // two texts are never checked.
        missingId: {
            id = R.id.btn_cancel;
            ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            // findChildViewById returns an unchecked generic type, so a view with this id that is
            // not an AppCompatButton fails with ClassCastException at this assignment instead of
            // breaking out.
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.container_title;
            RelativeLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
            if (containerTitle == null) {
                break missingId;
            }

            id = R.id.txt_msg_01;
            TextView txtMsg01 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg01 == null) {
                break missingId;
            }

            id = R.id.txt_msg_02;
            TextView txtMsg02 = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg02 == null) {
                break missingId;
            }

            return new BuyAirTicketAlertDialogBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
                    containerContent, containerTitle, txtMsg01, txtMsg02);
        }
        // Reached only through a break; id then holds the first id that failed to resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
