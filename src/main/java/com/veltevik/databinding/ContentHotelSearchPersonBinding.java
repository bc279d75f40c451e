/*
 * Binds the content_hotel_search_person layout, a LinearLayout root with matching adult and child
 * groups. Each group has a minus image, a plus image, a title, a description, a text view and a
 * containing LinearLayout. Callers either inflate, which builds the tree and forwards its root to
 * bind, or call bind on a tree they already have. bind resolves all twelve children in a fixed
 * alphabetical order and throws on the first missing one. Beyond these references the binding
 * keeps no state and registers no listeners, so the caller must wire up any behaviour for the plus
 * and minus views.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ContentHotelSearchPersonBinding implements ViewBinding {
    public final LinearLayout rootView;
    @NonNull
    public final ImageView btnAdultMinus;
    @NonNull
    public final ImageView btnAdultPlus;
    @NonNull
    public final ImageView btnChildMinus;
    @NonNull
    public final ImageView btnChildPlus;
    @NonNull
    public final TextView descAdult;
    @NonNull
    public final TextView descChild;
    @NonNull
    public final LinearLayout layoutAdult;
    @NonNull
    public final LinearLayout layoutChild;
    @NonNull
    public final TextView textviewAdult;
    @NonNull
    public final TextView textviewChild;
    @NonNull
    public final TextView titleAdult;
    @NonNull
    public final TextView titleChild;

    /**
     * bind passes arguments by position. Six parameters are TextView and four are ImageView, so
     * swapping two of the same type compiles but binds the wrong views.
     */
    public ContentHotelSearchPersonBinding(LinearLayout rootView, ImageView btnAdultMinus, ImageView btnAdultPlus,
            ImageView btnChildMinus, ImageView btnChildPlus, TextView descAdult, TextView descChild,
            LinearLayout layoutAdult, LinearLayout layoutChild, TextView textviewAdult, TextView textviewChild,
            TextView titleAdult, TextView titleChild) {
        this.rootView = rootView;
        this.btnAdultMinus = btnAdultMinus;
        this.btnAdultPlus = btnAdultPlus;
        this.btnChildMinus = btnChildMinus;
        this.btnChildPlus = btnChildPlus;
        this.descAdult = descAdult;
        this.descChild = descChild;
        this.layoutAdult = layoutAdult;
        this.layoutChild = layoutChild;
        this.textviewAdult = textviewAdult;
        this.textviewChild = textviewChild;
        this.titleAdult = titleAdult;
        this.titleChild = titleChild;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentHotelSearchPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentHotelSearchPersonBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still takes layout params from parent. The addView below
        // attaches the view, so attachToParent true requires a non-null parent, or a
        // NullPointerException follows.
        View root = inflater.inflate(R.layout.content_hotel_search_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentHotelSearchPersonBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Adult and child lookups alternate by widget kind. So if every adult view is missing,
            // the message names btn_adult_minus, and if only the child views are missing, it names
            // btn_child_minus.
            id = R.id.btn_adult_minus;
            ImageView btnAdultMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnAdultMinus == null) {
                break missingId;
            }

            id = R.id.btn_adult_plus;
            ImageView btnAdultPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnAdultPlus == null) {
                break missingId;
            }

            id = R.id.btn_child_minus;
            ImageView btnChildMinus = ViewBindings.findChildViewById(rootView, id);
            if (btnChildMinus == null) {
                break missingId;
            }

            id = R.id.btn_child_plus;
            ImageView btnChildPlus = ViewBindings.findChildViewById(rootView, id);
            if (btnChildPlus == null) {
                break missingId;
            }

            id = R.id.desc_adult;
            TextView descAdult = ViewBindings.findChildViewById(rootView, id);
            if (descAdult == null) {
                break missingId;
            }

            id = R.id.desc_child;
            TextView descChild = ViewBindings.findChildViewById(rootView, id);
            if (descChild == null) {
                break missingId;
            }

            id = R.id.layout_adult;
            // The result goes into a LinearLayout variable, so a different widget class under
            // layout_adult throws ClassCastException here.
            LinearLayout layoutAdult = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdult == null) {
                break missingId;
            }

            id = R.id.layout_child;
            LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
            if (layoutChild == null) {
                break missingId;
            }

            id = R.id.textview_adult;
            TextView textviewAdult = ViewBindings.findChildViewById(rootView, id);
            if (textviewAdult == null) {
                break missingId;
            }

            id = R.id.textview_child;
            TextView textviewChild = ViewBindings.findChildViewById(rootView, id);
            if (textviewChild == null) {
                break missingId;
            }

            id = R.id.title_adult;
            TextView titleAdult = ViewBindings.findChildViewById(rootView, id);
            if (titleAdult == null) {
                break missingId;
            }

            // This is the last check. Passing it means all twelve children exist.
            id = R.id.title_child;
            TextView titleChild = ViewBindings.findChildViewById(rootView, id);
            if (titleChild == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root of the tree is a LinearLayout.
            return new ContentHotelSearchPersonBinding((LinearLayout) rootView, btnAdultMinus, btnAdultPlus,
                    btnChildMinus, btnChildPlus, descAdult, descChild, layoutAdult, layoutChild, textviewAdult,
                    textviewChild, titleAdult, titleChild);
        }
        // id is the ID whose lookup returned null. For example, a missing title_child gives a name
        // of the form package:id/title_child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
