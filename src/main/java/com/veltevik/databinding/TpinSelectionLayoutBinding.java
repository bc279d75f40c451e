/*
 * Binds the tpin_selection_layout views, which are inflated straight into a caller-supplied parent
 * instead of under a root of their own. That parent then serves as the binding's root. bind finds
 * three LinearLayout rows, a HorizontalScrollView and a FlowLayout under it, and throws if any one
 * of them is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.FlowLayout;

public final class TpinSelectionLayoutBinding implements ViewBinding {
  /**
   * Plain View because it is whichever parent the views were inflated into, or whatever view was
   * passed to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final HorizontalScrollView scrollContent;

  @NonNull
  public final FlowLayout tpinFlowlayout;

  public TpinSelectionLayoutBinding(@NonNull View rootView, @NonNull LinearLayout row1,
      @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull HorizontalScrollView scrollContent, @NonNull FlowLayout tpinFlowlayout) {
    this.rootView = rootView;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.scrollContent = scrollContent;
    this.tpinFlowlayout = tpinFlowlayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached overload, because this layout's views can only exist once they are added
   * to a parent.
   */
  @NonNull
  public static TpinSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time, so this check turns a null parent into
    // an immediate, named failure.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so they become its children.
    inflater.inflate(R.layout.tpin_selection_layout, parent);
    // Binds parent rather than the inflater's return value, so the lookups search the children
    // just added to it.
    return bind(parent);
  }

  @NonNull
  public static TpinSelectionLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child is reported in the exception below.
    int id;
    // Each break leaves id holding the first child id, in field order, that was not found.
    missingId: {
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      HorizontalScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tpin_flowlayout;
      FlowLayout tpinFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (tpinFlowlayout == null) {
        break missingId;
      }

      return new TpinSelectionLayoutBinding(rootView, row1, row2, row3, scrollContent,
          tpinFlowlayout);
    }
    // The message carries the resource name in package:type/entry form, for example ending in
    // id/row2 when only the second row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
