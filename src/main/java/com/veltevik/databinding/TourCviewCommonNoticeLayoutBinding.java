/*
 * Binds a notice layout with a LinearLayout root to its title and description text views. Callers
 * either inflate, which builds the view tree and hands it to bind, or call bind on an existing
 * tree. bind resolves each child by id and returns the binding, or throws naming the first absent
 * id.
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

public final class TourCviewCommonNoticeLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView textviewDesc;

  @NonNull
  public final TextView textviewTitle;

  public TourCviewCommonNoticeLayoutBinding(LinearLayout rootView,
      TextView textviewDesc, TextView textviewTitle) {
    this.rootView = rootView;
    this.textviewDesc = textviewDesc;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCviewCommonNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCviewCommonNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params; addView below only runs when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_cview_common_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCviewCommonNoticeLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Description is looked up before title, so if both are missing the message names
    // textview_desc.
    missingId: {
      id = R.id.textview_desc;
      TextView textviewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textviewDesc == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new TourCviewCommonNoticeLayoutBinding((LinearLayout) rootView, textviewDesc,
          textviewTitle);
    }
    // Resolves the numeric id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
