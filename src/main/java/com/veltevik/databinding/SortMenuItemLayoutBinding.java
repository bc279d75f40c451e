/*
 * Wraps one row of the sort_menu_item_layout: a RelativeLayout root holding two CheckBox views, a
 * TextView and a LinearLayout. inflate creates the row and delegates to bind, and bind resolves
 * each child by its own ID. The binding is built only when all four children are found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class SortMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * admonIcon and sortMenuItem share the type CheckBox, so only their IDs tell them apart;
   * swapping the constructor arguments would still compile.
   */
  @NonNull
  public final CheckBox admonIcon;

  @NonNull
  public final TextView admonSortTxt;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final CheckBox sortMenuItem;

  /**
   * The parameter order must stay in step with the call in bind, because the two CheckBox
   * parameters have the same type.
   */
  public SortMenuItemLayoutBinding(@NonNull RelativeLayout root, @NonNull CheckBox admonIcon,
      @NonNull TextView admonSortTxt, @NonNull LinearLayout mainContent,
      @NonNull CheckBox sortMenuItem) {
    this.root = root;
    this.admonIcon = admonIcon;
    this.admonSortTxt = admonSortTxt;
    this.mainContent = mainContent;
    this.sortMenuItem = sortMenuItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SortMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the row root as the
    // returned view, while a non-null parent still sets layout parameters.
    View root = inflater.inflate(R.layout.sort_menu_item_layout, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortMenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent ID looked up, so a break leaves the missing view's ID behind
    // for the message below.
    missingId: {
      id = R.id.admon_icon;
      CheckBox admonIcon = ViewBindings.findChildViewById(rootView, id);
      if (admonIcon == null) {
        break missingId;
      }

      id = R.id.admon_sort_txt;
      TextView admonSortTxt = ViewBindings.findChildViewById(rootView, id);
      if (admonSortTxt == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.sort_menu_item;
      CheckBox sortMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (sortMenuItem == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SortMenuItemLayoutBinding((RelativeLayout) rootView, admonIcon, admonSortTxt,
          mainContent, sortMenuItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
