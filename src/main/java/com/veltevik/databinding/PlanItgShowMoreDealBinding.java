/*
 * Binds the plan_itg_show_more_deal layout: a LinearLayout root with one required TextView,
 * itemShowMore. bind checks that this child exists before building the object, so a returned
 * binding has itemShowMore set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * Generated class from view plan_itg_show_more_deal
*/
public final class PlanItgShowMoreDealBinding implements ViewBinding {
  public final LinearLayout root;

  @NonNull
  public final TextView itemShowMore;

  public PlanItgShowMoreDealBinding(LinearLayout root, TextView itemShowMore) {
    this.root = root;
    this.itemShowMore = itemShowMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgShowMoreDealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemShowMore;
      TextView itemShowMore = ViewBindings.findChildViewById(rootView, id);
      if (itemShowMore == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a view of the wrong type with no
      // itemShowMore reports the missing id rather than a cast error.
      return new PlanItgShowMoreDealBinding((LinearLayout) rootView, itemShowMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgShowMoreDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout parameters from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgShowMoreDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_itg_show_more_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
