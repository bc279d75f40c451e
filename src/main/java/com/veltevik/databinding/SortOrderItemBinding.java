/*
 * Wraps the views of the sort_order_item layout in one object, so callers reach them through
 * fields instead of repeated ID lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds five required children by ID and hands them, with the root, to the
 * constructor. A binding made by calling bind directly skips inflation. The fields are final and
 * set once, so a binding stays tied to the tree it was built from.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SortOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final CheckedTextView tvTitle;

  @NonNull
  public final LinearLayout viewAd;

  @NonNull
  public final LinearLayout viewAdmon;

  public SortOrderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionLayout,
      @NonNull TextView optionText, @NonNull CheckedTextView tvTitle,
      @NonNull LinearLayout viewAd, @NonNull LinearLayout viewAdmon) {
    this.rootView = rootView;
    this.optionLayout = optionLayout;
    this.optionText = optionText;
    this.tvTitle = tvTitle;
    this.viewAd = viewAd;
    this.viewAdmon = viewAdmon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root still gets its layout params from
   * parent, then attaches by addView only when asked. parent must be non-null when attachToParent
   * is true.
   */
  @NonNull
  public static SortOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id at the first missing
    // view. For example, if option_text is absent, the search stops there and the message names
    // option_text, never view_ad or view_admon.
    missingId: {
      id = R.id.option_layout;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CheckedTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_ad;
      LinearLayout viewAd = ViewBindings.findChildViewById(rootView, id);
      if (viewAd == null) {
        break missingId;
      }

      id = R.id.view_admon;
      LinearLayout viewAdmon = ViewBindings.findChildViewById(rootView, id);
      if (viewAdmon == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout fails here with a
      // ClassCastException.
      return new SortOrderItemBinding((LinearLayout) rootView, optionLayout, optionText, tvTitle,
          viewAd, viewAdmon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
