/*
 * Holds the root LinearLayout of the plan_itg_search_info layout, which has no child views to look
 * up. Callers get an instance from inflate or from bind on an existing view, then reach the layout
 * through getRoot.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * Generated class from view plan_itg_search_info
*/
public final class PlanItgSearchInfoBinding implements ViewBinding {
  public final LinearLayout root;

  public PlanItgSearchInfoBinding(LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgSearchInfoBinding bind(@NonNull View rootView) {
    // Nothing else in bind touches rootView before the cast, so this check is what turns a null
    // argument into an error naming it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlanItgSearchInfoBinding((LinearLayout) rootView
            );
  }

  @NonNull
  public static PlanItgSearchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgSearchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_itg_search_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
