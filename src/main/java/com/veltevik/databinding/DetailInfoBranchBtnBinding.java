/*
 * Binds the detail_info_branch_btn layout, a LinearLayout root holding three LinearLayout entries
 * named btnCall, btnLocation and btnRoute and one ImageButton named btnMap. inflate creates the
 * tree and passes its root to bind. bind resolves the four ids in order and builds the binding
 * only when all of them are present.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DetailInfoBranchBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final LinearLayout btnLocation;

  /**
   * btnMap is the only field of ImageButton type, while the other three btn fields are
   * LinearLayouts, so the layout must declare a matching class for each id or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnMap;

  @NonNull
  public final LinearLayout btnRoute;

  public DetailInfoBranchBtnBinding(@NonNull LinearLayout root, @NonNull LinearLayout btnCall,
      @NonNull LinearLayout btnLocation, @NonNull ImageButton btnMap,
      @NonNull LinearLayout btnRoute) {
    this.root = root;
    this.btnCall = btnCall;
    this.btnLocation = btnLocation;
    this.btnMap = btnMap;
    this.btnRoute = btnRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailInfoBranchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailInfoBranchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the LinearLayout root comes back for bind; a non-null parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.detail_info_branch_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btn_call, btn_location, btn_map, btn_route; if btn_location and btn_route are
   * both missing, the exception names btn_location only.
   */
  @NonNull
  public static DetailInfoBranchBtnBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_call;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_location;
      LinearLayout btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_map;
      ImageButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_route;
      LinearLayout btnRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      // All four children were found; casting rootView to LinearLayout is the last requirement.
      return new DetailInfoBranchBtnBinding((LinearLayout) rootView, btnCall, btnLocation, btnMap,
          btnRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
