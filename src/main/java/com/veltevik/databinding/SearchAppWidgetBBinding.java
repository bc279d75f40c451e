/*
 * Wraps the search_app_widget_b layout, giving typed access to its root LinearLayout, two
 * ImageButtons and a TextView. Both inflate overloads produce a view tree and hand it to bind.
 * bind finds the three children in a fixed order and builds the holder only when all are present.
 * The first missing child ends the search and raises a NullPointerException naming its resource
 * ID.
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

/**
 * {@link ViewBinding} 类型
 * {@code search_app_widget_b} 布局的 {@link LinearLayout}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SearchAppWidgetBBinding#inflate
 */
public final class SearchAppWidgetBBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton appwidgetSearchBtn;

  @NonNull
  public final ImageButton appwidgetSearchLogoBtn;

  @NonNull
  public final TextView appwidgetSearchText;

  public SearchAppWidgetBBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton appwidgetSearchBtn, @NonNull ImageButton appwidgetSearchLogoBtn,
      @NonNull TextView appwidgetSearchText) {
    this.rootView = rootView;
    this.appwidgetSearchBtn = appwidgetSearchBtn;
    this.appwidgetSearchLogoBtn = appwidgetSearchLogoBtn;
    this.appwidgetSearchText = appwidgetSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAppWidgetBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAppWidgetBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching while parent still supplies layout params.
    // Attaching is done separately below, so bind always gets the layout's own root view.
    View root = inflater.inflate(R.layout.search_app_widget_b, parent, false);
    // Attaching calls addView on parent directly, so a true flag requires a non-null parent. The
    // one-argument overload passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAppWidgetBBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break leaves id naming the view that was
    // not found and skips the remaining lookups.
    missingId: {
      id = R.id.appwidget_search_btn;
      ImageButton appwidgetSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSearchBtn == null) {
        break missingId;
      }

      id = R.id.appwidget_search_logo_btn;
      ImageButton appwidgetSearchLogoBtn = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSearchLogoBtn == null) {
        break missingId;
      }

      id = R.id.appwidget_search_text;
      TextView appwidgetSearchText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetSearchText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new SearchAppWidgetBBinding((LinearLayout) rootView, appwidgetSearchBtn,
          appwidgetSearchLogoBtn, appwidgetSearchText);
    }
    // For example, if only the logo button is absent, the first check passes and the second breaks
    // with id set to R.id.appwidget_search_logo_btn. That ID's package:id/name form then ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
