/*
 * Binds the tmon_admon_popup_general_layout layout, a ConstraintLayout root with six required
 * children, to typed fields: four plain views, a TextView and a LinearLayout. inflate creates the
 * tree and passes its root to bind. bind searches for each child by id in a fixed order and throws
 * on the first one missing, so any binding it returns has every field set.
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

public final class TmonAdmonPopupGeneralLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * bottomBorder, leftBorder, rightBorder and topBorder are typed only as View, so bind accepts
     * any view class that carries their ids.
     */
    @NonNull
    public final View bottomBorder;
    @NonNull
    public final View leftBorder;
    @NonNull
    public final View rightBorder;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final LinearLayout tmonAdmonCloseBtn;
    @NonNull
    public final View topBorder;

    public TmonAdmonPopupGeneralLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull View bottomBorder, @NonNull View leftBorder, @NonNull View rightBorder,
            @NonNull TextView textView19, @NonNull LinearLayout tmonAdmonCloseBtn,
            @NonNull View topBorder) {
        this.root = root;
        this.bottomBorder = bottomBorder;
        this.leftBorder = leftBorder;
        this.rightBorder = rightBorder;
        this.textView19 = textView19;
        this.tmonAdmonCloseBtn = tmonAdmonCloseBtn;
        this.topBorder = topBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static TmonAdmonPopupGeneralLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each search records its id first, so a break leaves id naming the missing view. Example:
        // if tmon_admon_close_btn is absent, the four views before it are found, id becomes
        // R.id.tmon_admon_close_btn, and top_border is never searched.
        missingId: {
            id = R.id.bottom_border;
            View bottomBorder = ViewBindings.findChildViewById(rootView, id);
            if (bottomBorder == null) {
                break missingId;
            }

            id = R.id.left_border;
            View leftBorder = ViewBindings.findChildViewById(rootView, id);
            if (leftBorder == null) {
                break missingId;
            }

            id = R.id.right_border;
            View rightBorder = ViewBindings.findChildViewById(rootView, id);
            if (rightBorder == null) {
                break missingId;
            }

            id = R.id.textView19;
            // The result is assigned to a TextView. A child with this id that is of another class
            // therefore fails here with a ClassCastException rather than reaching the missing-view
            // path.
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.tmon_admon_close_btn;
            LinearLayout tmonAdmonCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (tmonAdmonCloseBtn == null) {
                break missingId;
            }

            id = R.id.top_border;
            View topBorder = ViewBindings.findChildViewById(rootView, id);
            if (topBorder == null) {
                break missingId;
            }

            return new TmonAdmonPopupGeneralLayoutBinding((ConstraintLayout) rootView,
                    bottomBorder, leftBorder, rightBorder, textView19, tmonAdmonCloseBtn, topBorder);
        }
        // The missing id is turned into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TmonAdmonPopupGeneralLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TmonAdmonPopupGeneralLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only gives layout parameters. With attachToParent
        // true, addView attaches it afterwards, and parent must be non-null.
        final View root = inflater.inflate(R.layout.tmon_admon_popup_general_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
