/*
 * Binds the indemnification clause layout: a RelativeLayout root with five text views named as
 * buttons, two LinearLayout containers and one more text view. Both inflate methods create the
 * view tree without attaching it and pass it to bind, which checks all eight children in the order
 * the fields are declared. The binding is built only when every lookup succeeds; the first failure
 * ends the block and is reported by resource name, so restoring one missing view can expose the
 * next.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * MytmonIndemnificationClause
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonIndemnificationClauseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever root the layout produces to RelativeLayout, throwing
   * ClassCastException for any other type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The btn fields are TextView, not Button; findChildViewById is generic, so each assignment
   * casts the found view, and a view of an unrelated type would throw ClassCastException rather
   * than yield null.
   */
  @NonNull
  public final TextView btnGnbAdInfo;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnUseTerms;

  @NonNull
  public final TextView btnWithusInfo;

  @NonNull
  public final TextView btnYouthPolicy;

  @NonNull
  public final LinearLayout customerCenterContainer;

  @NonNull
  public final LinearLayout termConditionContainer;

  @NonNull
  public final TextView textCustomerCenter;

  public MytmonIndemnificationClauseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGnbAdInfo, @NonNull TextView btnPrivacyPolicy,
      @NonNull TextView btnUseTerms, @NonNull TextView btnWithusInfo,
      @NonNull TextView btnYouthPolicy, @NonNull LinearLayout customerCenterContainer,
      @NonNull LinearLayout termConditionContainer, @NonNull TextView textCustomerCenter) {
    this.rootView = rootView;
    this.btnGnbAdInfo = btnGnbAdInfo;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnUseTerms = btnUseTerms;
    this.btnWithusInfo = btnWithusInfo;
    this.btnYouthPolicy = btnYouthPolicy;
    this.customerCenterContainer = customerCenterContainer;
    this.termConditionContainer = termConditionContainer;
    this.textCustomerCenter = textCustomerCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonIndemnificationClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonIndemnificationClauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attachment happens below,
    // and requesting it without a parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mytmon_indemnification_clause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonIndemnificationClauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGnbAdInfo;
      TextView btnGnbAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGnbAdInfo == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnUseTerms;
      TextView btnUseTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnUseTerms == null) {
        break missingId;
      }

      id = R.id.btnWithusInfo;
      TextView btnWithusInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnWithusInfo == null) {
        break missingId;
      }

      id = R.id.btnYouthPolicy;
      TextView btnYouthPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnYouthPolicy == null) {
        break missingId;
      }

      // The two containers use snake_case ids while the other views use camelCase; the field names
      // are camelCase either way, so search the layout for customer_center_container, not
      // customerCenterContainer.
      id = R.id.customer_center_container;
      LinearLayout customerCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (customerCenterContainer == null) {
        break missingId;
      }

      id = R.id.term_condition_container;
      LinearLayout termConditionContainer = ViewBindings.findChildViewById(rootView, id);
      if (termConditionContainer == null) {
        break missingId;
      }

      id = R.id.textCustomerCenter;
      TextView textCustomerCenter = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerCenter == null) {
        break missingId;
      }

      return new MytmonIndemnificationClauseBinding((RelativeLayout) rootView, btnGnbAdInfo,
          btnPrivacyPolicy, btnUseTerms, btnWithusInfo, btnYouthPolicy, customerCenterContainer,
          termConditionContainer, textCustomerCenter);
    }
    // getResourceName turns the saved id into its full name, e.g. a missing btnYouthPolicy yields
    // a message ending in id/btnYouthPolicy; if the id cannot be resolved it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
