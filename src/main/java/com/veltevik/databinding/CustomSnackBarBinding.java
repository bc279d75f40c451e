/*
 * Binds custom_snack_bar, a FrameLayout root with two required image views, close_snack_button and
 * image_custom_snack. inflate creates the tree and passes its root to bind. bind finds both
 * children and returns them in one object, or throws, naming the first ID that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CustomSnackBarBinding implements ViewBinding {
    public final FrameLayout rootView;
    @NonNull
    public final ImageView closeSnackButton;
    @NonNull
    public final ImageView imageCustomSnack;

    /**
     * Stores the references unchecked. bind is what guarantees they are non-null.
     */
    public CustomSnackBarBinding(FrameLayout rootView, ImageView closeSnackButton, ImageView imageCustomSnack) {
        this.rootView = rootView;
        this.closeSnackButton = closeSnackButton;
        this.imageCustomSnack = imageCustomSnack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSnackBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSnackBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching the view.
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.custom_snack_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSnackBarBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // close_snack_button is checked first, so if both views are absent it is the one named
            // in the message.
            id = R.id.close_snack_button;
            ImageView closeSnackButton = ViewBindings.findChildViewById(rootView, id);
            if (closeSnackButton == null) {
                break missingId;
            }

            id = R.id.image_custom_snack;
            ImageView imageCustomSnack = ViewBindings.findChildViewById(rootView, id);
            if (imageCustomSnack == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root of the tree is a FrameLayout.
            return new CustomSnackBarBinding((FrameLayout) rootView, closeSnackButton, imageCustomSnack);
        }
        // id names the failed lookup, giving a name such as package:id/image_custom_snack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
