/*
 * Binds the category_reset_layout views after adding them straight into a caller's ViewGroup, so
 * the binding's root is that parent. inflate attaches the layout to parent and binds parent; bind
 * finds five descendants by id under the root it is given and stores them with it in final fields.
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
import com.veltevik.R;

public final class CategoryResetLayoutBinding implements ViewBinding {
  /**
   * Typed View because it is the parent passed to inflate or the view passed to bind, not a fixed
   * layout type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout btnReset;

  @NonNull
  public final LinearLayout resetItemContainer;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final View underline;

  @NonNull
  public final View verticalLine;

  public CategoryResetLayoutBinding(@NonNull View rootView, @NonNull LinearLayout btnReset,
      @NonNull LinearLayout resetItemContainer, @NonNull HorizontalScrollView scroll,
      @NonNull View underline, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.resetItemContainer = resetItemContainer;
    this.scroll = scroll;
    this.underline = underline;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, and it requires a parent; null fails at once with a
   * NullPointerException whose message is parent.
   */
  @NonNull
  public static CategoryResetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views end up under
    // parent and the search in bind starts from parent.
    inflater.inflate(R.layout.category_reset_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryResetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_reset, reset_item_container, scroll, underline, vertical_line; the first null
    // breaks out with id on that view, and the message names it.
    missingId: {
      id = R.id.btn_reset;
      LinearLayout btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.reset_item_container;
      LinearLayout resetItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetItemContainer == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      return new CategoryResetLayoutBinding(rootView, btnReset, resetItemContainer, scroll,
          underline, verticalLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
