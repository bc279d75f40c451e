/*
 * Binds the map activity layout: a relative-layout root holding two linear layouts, locationinfo
 * and multipoint, overlay title and content text views, and a slim navigation bar view. inflate
 * builds the tree and bind looks up the five children by id, in field order, and returns them with
 * the root in one holder. Binding fails with an exception naming the first missing id, so no
 * holder is ever built with a null field.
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
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public final class BaseNaverMapActivityNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout locationinfo;

  @NonNull
  public final TextView mapOverlayContent;

  @NonNull
  public final TextView mapOverlayTitle;

  @NonNull
  public final LinearLayout multipoint;

  @NonNull
  public final SlimNavigationBarView slimNavigationBar;

  public BaseNaverMapActivityNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout locationinfo, @NonNull TextView mapOverlayContent,
      @NonNull TextView mapOverlayTitle, @NonNull LinearLayout multipoint,
      @NonNull SlimNavigationBarView slimNavigationBar) {
    this.rootView = rootView;
    this.locationinfo = locationinfo;
    this.mapOverlayContent = mapOverlayContent;
    this.mapOverlayTitle = mapOverlayTitle;
    this.multipoint = multipoint;
    this.slimNavigationBar = slimNavigationBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNaverMapActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNaverMapActivityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than the parent; when
    // attachToParent is true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_naver_map_activity_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNaverMapActivityNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locationinfo;
      LinearLayout locationinfo = ViewBindings.findChildViewById(rootView, id);
      if (locationinfo == null) {
        break missingId;
      }

      id = R.id.map_overlay_content;
      TextView mapOverlayContent = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayContent == null) {
        break missingId;
      }

      id = R.id.map_overlay_title;
      TextView mapOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlayTitle == null) {
        break missingId;
      }

      id = R.id.multipoint;
      LinearLayout multipoint = ViewBindings.findChildViewById(rootView, id);
      if (multipoint == null) {
        break missingId;
      }

      // The lookup result is cast on assignment, so a view with this id that is not a
      // SlimNavigationBarView throws ClassCastException.
      id = R.id.slim_navigation_bar;
      SlimNavigationBarView slimNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (slimNavigationBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast, so a top view that is not a
      // RelativeLayout throws here.
      return new BaseNaverMapActivityNewBinding((RelativeLayout) rootView, locationinfo,
          mapOverlayContent, mapOverlayTitle, multipoint, slimNavigationBar);
    }
    // id holds the lookup that failed; e.g. R.id.multipoint when the first three views exist but
    // it does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
