/*
 * Binds the tmon_ai_admon_popup_layout views, a ConstraintLayout root with two required children,
 * to typed fields. The inflate overloads create the layout's root and pass it to bind. bind checks
 * adDescription and then tmonAdmonCloseBtn, and returns a holder only when both exist. It throws
 * with the missing id's name otherwise.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TmonAiAdmonPopupLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView adDescription;

    /**
     * Declared as LinearLayout, so the layout must use that class, or a subclass, for this id.
     */
    @NonNull
    public final LinearLayout tmonAdmonCloseBtn;

    public TmonAiAdmonPopupLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adDescription, @NonNull LinearLayout tmonAdmonCloseBtn) {
        this.rootView = rootView;
        this.adDescription = adDescription;
        this.tmonAdmonCloseBtn = tmonAdmonCloseBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TmonAiAdmonPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the popup root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TmonAiAdmonPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the popup root. Attaching is done by hand
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.tmon_ai_admon_popup_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TmonAiAdmonPopupLayoutBinding bind(@NonNull View rootView) {
        // The last id assigned before a break is the one reported. If both children are missing,
        // only ad_description is named.
        int id;
        missingId: {
            id = R.id.ad_description;
            TextView adDescription = ViewBindings.findChildViewById(rootView, id);
            if (adDescription == null) {
                break missingId;
            }

            id = R.id.tmon_admon_close_btn;
            LinearLayout tmonAdmonCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (tmonAdmonCloseBtn == null) {
                break missingId;
            }

            // Reached with both children found. The root cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new TmonAiAdmonPopupLayoutBinding((ConstraintLayout) rootView, adDescription,
                    tmonAdmonCloseBtn);
        }
        // Turns the missing numeric id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
