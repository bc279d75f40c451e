/*
 * Holds references to the supermart_home_more_layout views: a FrameLayout root with a LinearLayout
 * and a TextView under it. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds both children by id, checking layout_more before textview_title, and builds the
 * instance.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SupermartHomeMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final TextView textviewTitle;

  public SupermartHomeMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutMore, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.layoutMore = layoutMore;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupermartHomeMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupermartHomeMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. A parent, if any, only supplies
    // layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.supermart_home_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupermartHomeMoreLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; another root type throws ClassCastException.
      return new SupermartHomeMoreLayoutBinding((FrameLayout) rootView, layoutMore, textviewTitle);
    }
    // If layout_more is absent, textview_title is never looked up, and the message names
    // layout_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
