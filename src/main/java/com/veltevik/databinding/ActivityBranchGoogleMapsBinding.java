/*
 * Binds the branch map layout, whose root is a LinearLayout, to typed fields for two location
 * buttons, an overlay title and description, and a slim navigation bar. inflate loads the layout
 * and passes its root to bind, which finds each child by id in a fixed order and builds the
 * binding only if all five are present. A missing child ends in a NullPointerException that names
 * its resource, so the layout and this class must keep the same ids and view types.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class ActivityBranchGoogleMapsBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMylocation;

  @NonNull
  public final ImageButton btnTargetlocation;

  @NonNull
  public final TextView mapOverlayDescription;

  @NonNull
  public final TextView mapOverlayTitle;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  public ActivityBranchGoogleMapsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMylocation, @NonNull ImageButton btnTargetlocation,
      @NonNull TextView mapOverlayDescription, @NonNull TextView mapOverlayTitle,
      @NonNull SlimNavigationBarView slimNavigationBar) {
    this.rootView = rootView;
    this.btnMylocation = btnMylocation;
    this.btnTargetlocation = btnTargetlocation;
    this.mapOverlayDescription = mapOverlayDescription;
    this.mapOverlayTitle = mapOverlayTitle;
    this.slimNavigationBar = slimNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBranchGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBranchGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root get layout parameters from it without
    // being attached yet.
    View root = inflater.inflate(R.layout.activity_branch_google_maps, parent, false);
    // Attaching requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBranchGoogleMapsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; the block is left by break with id
    // still holding that miss, so if btn_mylocation and map_overlay_title were both absent only
    // btn_mylocation would be reported.
    missingId: {
      id = R.id.btn_mylocation;
      ImageButton btnMylocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMylocation == null) {
        break missingId;
      }

      id = R.id.btn_targetlocation;
      ImageButton btnTargetlocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTargetlocation == null) {
        break missingId;
      }

      id = R.id.map_overlay_description;
      TextView mapOverlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayDescription == null) {
        break missingId;
      }

      id = R.id.map_overlay_title;
      TextView mapOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayTitle == null) {
        break missingId;
      }

      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ActivityBranchGoogleMapsBinding((LinearLayout) rootView, btnMylocation,
          btnTargetlocation, mapOverlayDescription, mapOverlayTitle, slimNavigationBar);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
