/*
 * Holds typed references to the views of the fingerprint_dialog layout, so callers need no lookups
 * of their own. Both inflate overloads end in bind, which searches below the root for eight
 * required views. It builds the binding only when all eight are present, and otherwise throws,
 * naming the first absent id. The root must be a FrameLayout, because bind casts it unchecked.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * All fields are final and set once in the constructor, so a binding reflects the views found at
 * bind time, and a freshly inflated layout needs a new instance.
 */
public final class FingerprintDialogBinding implements ViewBinding {
    /**
     * This is the same object getRoot returns, typed as FrameLayout because bind casts the root to
     * that class.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final AppCompatButton btnNeutral;

    @NonNull
    public final AppCompatButton btnPositive;

    @NonNull
    public final LinearLayout buttonPanel;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final Space extraSpaceMessageTop;

    @NonNull
    public final TextView fingerprintStatus;

    @NonNull
    public final ImageView icFingerprint;

    public FingerprintDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull AppCompatButton btnNeutral, @NonNull AppCompatButton btnPositive,
            @NonNull LinearLayout buttonPanel, @NonNull LinearLayout content,
            @NonNull Space extraSpaceMessageTop, @NonNull TextView fingerprintStatus,
            @NonNull ImageView icFingerprint) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
        this.buttonPanel = buttonPanel;
        this.content = content;
        this.extraSpaceMessageTop = extraSpaceMessageTop;
        this.fingerprintStatus = fingerprintStatus;
        this.icFingerprint = icFingerprint;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout parameters from a container and is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so inflate returns the inflated view itself rather than the
        // parent; attaching, if wanted, is done by hand below.
        View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FingerprintDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_close;
            // findChildViewById searches the views beneath rootView, not rootView itself; a null
            // result jumps out of the labelled block with id still set to btn_close.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_neutral;
            AppCompatButton btnNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutral == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.button_panel;
            LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.extra_space_message_top;
            Space extraSpaceMessageTop = ViewBindings.findChildViewById(rootView, id);
            if (extraSpaceMessageTop == null) {
                break missingId;
            }

            id = R.id.fingerprint_status;
            TextView fingerprintStatus = ViewBindings.findChildViewById(rootView, id);
            if (fingerprintStatus == null) {
                break missingId;
            }

            id = R.id.ic_fingerprint;
            ImageView icFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (icFingerprint == null) {
                break missingId;
            }

            // This is reached only when all eight lookups succeed; the cast throws a
            // ClassCastException if the root is not a FrameLayout.
            return new FingerprintDialogBinding((FrameLayout) rootView, btnClose, btnNeutral,
                    btnPositive, buttonPanel, content, extraSpaceMessageTop, fingerprintStatus,
                    icFingerprint);
        }
        // Example: if btn_close is found but btn_neutral is not, id still holds R.id.btn_neutral,
        // and getResourceName turns it into a name of the form package:id/btn_neutral for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
