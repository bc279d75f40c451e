/*
 * View binding for the empty-subscription panel, whose root is a LinearLayout. It wraps three
 * ConstraintLayout sections, two buttons, an image and three info texts. inflate builds the layout
 * and passes its root to bind, which finds all nine children by id in a fixed order and throws at
 * the first one it cannot find. The binding only stores references and sets no visibility, text or
 * listener.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ItemNoSubscriptionListBinding implements ViewBinding {
  /**
   * The same object as the root view passed to bind, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btnShowAllSubscription;

  @NonNull
  public final Button btnSubscribeLogin;

  @NonNull
  public final ImageView ivSubscribeError;

  @NonNull
  public final ConstraintLayout layoutNoService;

  @NonNull
  public final ConstraintLayout layoutNotLogin;

  @NonNull
  public final ConstraintLayout layoutNotSubscribe;

  @NonNull
  public final TextView tvSubscribeInfoNoService;

  @NonNull
  public final TextView tvSubscribeInfoNotLogin;

  @NonNull
  public final TextView tvSubscribeInfoNotSubscribe;

  /**
   * Stores the references without checking them. Going through bind is what makes sure none of
   * them is null.
   */
  public ItemNoSubscriptionListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShowAllSubscription, @NonNull Button btnSubscribeLogin,
      @NonNull ImageView ivSubscribeError, @NonNull ConstraintLayout layoutNoService,
      @NonNull ConstraintLayout layoutNotLogin, @NonNull ConstraintLayout layoutNotSubscribe,
      @NonNull TextView tvSubscribeInfoNoService, @NonNull TextView tvSubscribeInfoNotLogin,
      @NonNull TextView tvSubscribeInfoNotSubscribe) {
    this.rootLayout = rootView;
    this.btnShowAllSubscription = btnShowAllSubscription;
    this.btnSubscribeLogin = btnSubscribeLogin;
    this.ivSubscribeError = ivSubscribeError;
    this.layoutNoService = layoutNoService;
    this.layoutNotLogin = layoutNotLogin;
    this.layoutNotSubscribe = layoutNotSubscribe;
    this.tvSubscribeInfoNoService = tvSubscribeInfoNoService;
    this.tvSubscribeInfoNotLogin = tvSubscribeInfoNotLogin;
    this.tvSubscribeInfoNotSubscribe = tvSubscribeInfoNotSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNoSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so root is the layout's own
    // LinearLayout even when attaching. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_no_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoSubscriptionListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every step sets id before its lookup, so a break leaves the failing id in
    // place for the message below.
    missingId: {
      // Lookups run in this order. If both buttons are absent, the error names
      // btn_show_all_subscription, because it is checked first.
      id = R.id.btn_show_all_subscription;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing has the id.
      Button btnShowAllSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllSubscription == null) {
        break missingId;
      }

      id = R.id.btn_subscribe_login;
      Button btnSubscribeLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeLogin == null) {
        break missingId;
      }

      id = R.id.iv_subscribe_error;
      ImageView ivSubscribeError = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribeError == null) {
        break missingId;
      }

      // The section containers are checked after the image, so a missing section fails before any
      // info text is looked up.
      id = R.id.layout_no_service;
      ConstraintLayout layoutNoService = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoService == null) {
        break missingId;
      }

      id = R.id.layout_not_login;
      ConstraintLayout layoutNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotLogin == null) {
        break missingId;
      }

      id = R.id.layout_not_subscribe;
      ConstraintLayout layoutNotSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotSubscribe == null) {
        break missingId;
      }

      // The three info texts come last. A layout missing only these fails after every button,
      // image and section was found.
      id = R.id.tv_subscribe_info_no_service;
      TextView tvSubscribeInfoNoService = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeInfoNoService == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_info_not_login;
      TextView tvSubscribeInfoNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeInfoNotLogin == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_info_not_subscribe;
      TextView tvSubscribeInfoNotSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeInfoNotSubscribe == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The LinearLayout cast throws
      // ClassCastException if the root is another view type.
      return new ItemNoSubscriptionListBinding((LinearLayout) rootView, btnShowAllSubscription,
          btnSubscribeLogin, ivSubscribeError, layoutNoService, layoutNotLogin, layoutNotSubscribe,
          tvSubscribeInfoNoService, tvSubscribeInfoNotLogin, tvSubscribeInfoNotSubscribe);
    }
    // Resolves the numeric id to its full resource name, in package:type/entry form, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches only other exception types will
    // not stop it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
