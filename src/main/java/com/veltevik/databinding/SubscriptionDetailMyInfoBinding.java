/*
 * Wraps the subscription_detail_my_info layout so that its seventeen named child views are held as
 * typed final fields. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks up each required child by id, then either constructs the binding or
 * throws with the first id it could not find. After that the object only hands out the stored
 * references through its fields and getRoot.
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

import com.google.android.material.card.MaterialCardView;
import com.veltevik.R;
import com.veltevik.R;

public final class SubscriptionDetailMyInfoBinding implements ViewBinding {
  /**
   * Root of the tree, the same object that was passed to bind and cast to ConstraintLayout, and
   * what getRoot returns.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout benefit;

  @NonNull
  public final TextView card;

  @NonNull
  public final TextView cardChange;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView payPerMonth;

  @NonNull
  public final TextView payPerMonthTitle;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateTitle;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView subscriptionBalance;

  @NonNull
  public final MaterialCardView subscriptionPoint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView welcomeBalance;

  @NonNull
  public final MaterialCardView welcomePoint;

  public SubscriptionDetailMyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout benefit, @NonNull TextView card, @NonNull TextView cardChange,
      @NonNull TextView cardTitle, @NonNull TextView duration, @NonNull TextView durationTitle,
      @NonNull TextView payPerMonth, @NonNull TextView payPerMonthTitle,
      @NonNull TextView startDate, @NonNull TextView startDateTitle, @NonNull TextView status,
      @NonNull TextView statusTitle, @NonNull TextView subscriptionBalance,
      @NonNull MaterialCardView subscriptionPoint, @NonNull TextView title,
      @NonNull TextView welcomeBalance, @NonNull MaterialCardView welcomePoint) {
    this.rootView = rootView;
    this.benefit = benefit;
    this.card = card;
    this.cardChange = cardChange;
    this.cardTitle = cardTitle;
    this.duration = duration;
    this.durationTitle = durationTitle;
    this.payPerMonth = payPerMonth;
    this.payPerMonthTitle = payPerMonthTitle;
    this.startDate = startDate;
    this.startDateTitle = startDateTitle;
    this.status = status;
    this.statusTitle = statusTitle;
    this.subscriptionBalance = subscriptionBalance;
    this.subscriptionPoint = subscriptionPoint;
    this.title = title;
    this.welcomeBalance = welcomeBalance;
    this.welcomePoint = welcomePoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied until the view is
    // added somewhere with its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the layout's own
    // root rather than parent, while parent still supplies matching layout params. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.subscription_detail_my_info, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailMyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the error path below and skips the return, so the checks
    // stop at the first null in this fixed order. For example, if both card_change and status are
    // absent, only card_change is reported.
    missingId: {
      id = R.id.benefit;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id. A child of a different class throws ClassCastException at this
      // assignment.
      LinearLayout benefit = ViewBindings.findChildViewById(rootView, id);
      if (benefit == null) {
        break missingId;
      }

      id = R.id.card;
      TextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_change;
      TextView cardChange = ViewBindings.findChildViewById(rootView, id);
      if (cardChange == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_title;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.pay_per_month;
      TextView payPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (payPerMonth == null) {
        break missingId;
      }

      id = R.id.pay_per_month_title;
      TextView payPerMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (payPerMonthTitle == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_date_title;
      TextView startDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitle == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.subscription_balance;
      TextView subscriptionBalance = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBalance == null) {
        break missingId;
      }

      id = R.id.subscription_point;
      MaterialCardView subscriptionPoint = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionPoint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.welcome_balance;
      TextView welcomeBalance = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBalance == null) {
        break missingId;
      }

      id = R.id.welcome_point;
      MaterialCardView welcomePoint = ViewBindings.findChildViewById(rootView, id);
      if (welcomePoint == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new SubscriptionDetailMyInfoBinding((ConstraintLayout) rootView, benefit, card,
          cardChange, cardTitle, duration, durationTitle, payPerMonth, payPerMonthTitle, startDate,
          startDateTitle, status, statusTitle, subscriptionBalance, subscriptionPoint, title,
          welcomeBalance, welcomePoint);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // a package:type/entry name, ending in id/benefit when benefit is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
