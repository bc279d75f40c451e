/*
 * Binds the dialog_wish_list_partner_dibs_alert layout to a holder with its negative and positive
 * AppCompatButtons and two TextViews for description and title. The inflate overloads produce the
 * LinearLayout root and pass it to bind, which looks the four children up one by one. Each failed
 * lookup jumps out of the labeled block with id still set to that child, so only the first missing
 * view is reported.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogWishListPartnerDibsAlertBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView titleLine;

  public DialogWishListPartnerDibsAlertBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull TextView description, @NonNull TextView titleLine) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.description = description;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWishListPartnerDibsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWishListPartnerDibsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wish_list_partner_dibs_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWishListPartnerDibsAlertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order btnNegative, btnPositive, description, titleLine; reordering
      // these steps changes which id the error names when several are missing.
      id = R.id.btnNegative;
      AppCompatButton btnNegative = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      // Example: if btnNegative resolves but btnPositive does not, id equals R.id.btnPositive when
      // the break runs, and the exception text ends in id/btnPositive.
      id = R.id.btnPositive;
      AppCompatButton btnPositive = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.titleLine;
      TextView titleLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // The holder stores the very view objects found under rootView, so changes made through its
      // fields act on the displayed tree.
      return new DialogWishListPartnerDibsAlertBinding((LinearLayout) rootView, btnNegative,
          btnPositive, description, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
