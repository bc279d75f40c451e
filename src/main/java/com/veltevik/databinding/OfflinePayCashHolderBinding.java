/*
 * Binds the offline_pay_cash_holder layout, whose root is a CardView, and exposes twelve child
 * views. These are TextViews for available cash and registration text, ImageViews named arrow and
 * info, three ConstraintLayouts, and two ConstraintLayout Group helpers, cashGroup and
 * needRegisterGroup. Inflation always passes through bind, which looks up the twelve ids one after
 * another and builds the binding only when all are found. The binding sets no text, visibility or
 * listeners itself.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayCashHolderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView availableCash;

  @NonNull
  public final ConstraintLayout availableCashLayout;

  @NonNull
  public final TextView availableCashTitle;

  @NonNull
  public final ConstraintLayout availableCashTitleLayout;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility to the views it references in
   * the layout.
   */
  @NonNull
  public final Group cashGroup;

  @NonNull
  public final ImageView info;

  @NonNull
  public final TextView needRegister;

  @NonNull
  public final TextView needRegisterDesc;

  @NonNull
  public final Group needRegisterGroup;

  @NonNull
  public final ConstraintLayout register;

  @NonNull
  public final TextView registerTitle;

  /**
   * Twelve arguments follow the root, and several share a type: five TextViews, three
   * ConstraintLayouts, two ImageViews and two Groups. A swapped pair of the same type therefore
   * compiles but binds the wrong view; bind passes them in field order.
   */
  public OfflinePayCashHolderBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull TextView availableCash, @NonNull ConstraintLayout availableCashLayout,
      @NonNull TextView availableCashTitle, @NonNull ConstraintLayout availableCashTitleLayout,
      @NonNull Group cashGroup, @NonNull ImageView info, @NonNull TextView needRegister,
      @NonNull TextView needRegisterDesc, @NonNull Group needRegisterGroup,
      @NonNull ConstraintLayout register, @NonNull TextView registerTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.availableCash = availableCash;
    this.availableCashLayout = availableCashLayout;
    this.availableCashTitle = availableCashTitle;
    this.availableCashTitleLayout = availableCashTitleLayout;
    this.cashGroup = cashGroup;
    this.info = info;
    this.needRegister = needRegister;
    this.needRegisterDesc = needRegisterDesc;
    this.needRegisterGroup = needRegisterGroup;
    this.register = register;
    this.registerTitle = registerTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayCashHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayCashHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the CardView itself, not parent, is returned and
    // handed to bind; parent only supplies layout params.
    View root = inflater.inflate(R.layout.offline_pay_cash_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayCashHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The twelve lookups run in field order, arrow first and registerTitle last. The first one
      // that returns null stops the rest from running.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.availableCash;
      TextView availableCash = ViewBindings.findChildViewById(rootView, id);
      if (availableCash == null) {
        break missingId;
      }

      id = R.id.availableCashLayout;
      ConstraintLayout availableCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableCashLayout == null) {
        break missingId;
      }

      id = R.id.availableCashTitle;
      TextView availableCashTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableCashTitle == null) {
        break missingId;
      }

      id = R.id.availableCashTitleLayout;
      ConstraintLayout availableCashTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableCashTitleLayout == null) {
        break missingId;
      }

      id = R.id.cashGroup;
      // A Group is looked up like any other child, so a layout without it fails bind just as a
      // missing TextView would.
      Group cashGroup = ViewBindings.findChildViewById(rootView, id);
      if (cashGroup == null) {
        break missingId;
      }

      id = R.id.info;
      ImageView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.needRegister;
      TextView needRegister = ViewBindings.findChildViewById(rootView, id);
      if (needRegister == null) {
        break missingId;
      }

      id = R.id.needRegisterDesc;
      TextView needRegisterDesc = ViewBindings.findChildViewById(rootView, id);
      if (needRegisterDesc == null) {
        break missingId;
      }

      id = R.id.needRegisterGroup;
      Group needRegisterGroup = ViewBindings.findChildViewById(rootView, id);
      if (needRegisterGroup == null) {
        break missingId;
      }

      id = R.id.register;
      ConstraintLayout register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.registerTitle;
      TextView registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView. Once all lookups succeed, a root of any
      // other type throws ClassCastException here.
      return new OfflinePayCashHolderBinding((CardView) rootView, arrow, availableCash,
          availableCashLayout, availableCashTitle, availableCashTitleLayout, cashGroup, info,
          needRegister, needRegisterDesc, needRegisterGroup, register, registerTitle);
    }
    // If only needRegisterDesc is missing, the eight earlier lookups succeed and id holds
    // R.id.needRegisterDesc. The message then ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
