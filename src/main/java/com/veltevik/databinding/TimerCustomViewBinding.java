/*
 * Binds the ten named children of timer_custom_view under a parent view. Unlike the sibling
 * bindings, this one keeps no layout root of its own. inflate adds the layout's contents straight
 * into the given parent and then binds that parent. The bound root, and what getRoot returns, is
 * the container that was passed in. bind works on any View that has all ten ids beneath it, with
 * no cast on the root. It throws if one is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TimerCustomViewBinding implements ViewBinding {
    /**
     * Holds whatever view bind was given. After inflate this is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView colon1;

    @NonNull
    public final TextView colon2;

    /**
     * containerComingSoon and containerTimer must be LinearLayout views in the layout, or their
     * assignments in bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout containerComingSoon;

    @NonNull
    public final LinearLayout containerTimer;

    @NonNull
    public final TextView hourOne;

    @NonNull
    public final TextView hourTen;

    @NonNull
    public final TextView minOne;

    @NonNull
    public final TextView minTen;

    @NonNull
    public final TextView secOne;

    @NonNull
    public final TextView secTen;

    public TimerCustomViewBinding(@NonNull View rootView, @NonNull TextView colon1,
            @NonNull TextView colon2, @NonNull LinearLayout containerComingSoon,
            @NonNull LinearLayout containerTimer, @NonNull TextView hourOne,
            @NonNull TextView hourTen, @NonNull TextView minOne, @NonNull TextView minTen,
            @NonNull TextView secOne, @NonNull TextView secTen) {
        this.rootView = rootView;
        this.colon1 = colon1;
        this.colon2 = colon2;
        this.containerComingSoon = containerComingSoon;
        this.containerTimer = containerTimer;
        this.hourOne = hourOne;
        this.hourTen = hourTen;
        this.minOne = minOne;
        this.minTen = minTen;
        this.secOne = secOne;
        this.secTen = secTen;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent-less overload exists: this layout is always inflated into an existing container.
     */
    @NonNull
    public static TimerCustomViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with an NPE
        // naming the argument, before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent when parent is non-null, so the new views
        // become children of parent. The return value is ignored because binding is done against
        // parent.
        inflater.inflate(R.layout.timer_custom_view, parent);
        // Binds the container rather than the inflated view, so the lookups search everything
        // under parent. getRoot will then return parent.
        return bind(parent);
    }

    @NonNull
    public static TimerCustomViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path can name the first missing child among
        // the ten.
        int id;
        missingId: {
            // Order of checks is colon1, colon2, container_coming_soon, container_timer, then the
            // hour, min and sec ids; only the first absent one is reported.
            id = R.id.colon1;
            TextView colon1 = ViewBindings.findChildViewById(rootView, id);
            if (colon1 == null) {
                break missingId;
            }

            id = R.id.colon2;
            TextView colon2 = ViewBindings.findChildViewById(rootView, id);
            if (colon2 == null) {
                break missingId;
            }

            id = R.id.container_coming_soon;
            LinearLayout containerComingSoon = ViewBindings.findChildViewById(rootView, id);
            if (containerComingSoon == null) {
                break missingId;
            }

            id = R.id.container_timer;
            LinearLayout containerTimer = ViewBindings.findChildViewById(rootView, id);
            if (containerTimer == null) {
                break missingId;
            }

            id = R.id.hour_one;
            TextView hourOne = ViewBindings.findChildViewById(rootView, id);
            if (hourOne == null) {
                break missingId;
            }

            id = R.id.hour_ten;
            TextView hourTen = ViewBindings.findChildViewById(rootView, id);
            if (hourTen == null) {
                break missingId;
            }

            id = R.id.min_one;
            TextView minOne = ViewBindings.findChildViewById(rootView, id);
            if (minOne == null) {
                break missingId;
            }

            id = R.id.min_ten;
            TextView minTen = ViewBindings.findChildViewById(rootView, id);
            if (minTen == null) {
                break missingId;
            }

            id = R.id.sec_one;
            TextView secOne = ViewBindings.findChildViewById(rootView, id);
            if (secOne == null) {
                break missingId;
            }

            id = R.id.sec_ten;
            TextView secTen = ViewBindings.findChildViewById(rootView, id);
            if (secTen == null) {
                break missingId;
            }

            // rootView is stored as given, without a cast, so any View holding the ten children is
            // accepted.
            return new TimerCustomViewBinding(rootView, colon1, colon2, containerComingSoon,
                    containerTimer, hourOne, hourTen, minOne, minTen, secOne, secTen);
        }
        // getResourceName gives the package:type/entry form of the failed id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
