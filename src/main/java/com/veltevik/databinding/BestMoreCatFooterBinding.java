/*
 * Binds the best_more_cat_footer layout, exposing one child container, the title text and the root
 * itself under a second name. bind resolves the two children by id and throws a
 * NullPointerException naming the first one missing. footerLayout is not looked up at all but
 * taken from the root.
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

public final class BestMoreCatFooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerTitle;

  public BestMoreCatFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerContainer, @NonNull LinearLayout footerLayout,
      @NonNull TextView footerTitle) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.footerLayout = footerLayout;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestMoreCatFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestMoreCatFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the layout root; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.best_more_cat_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestMoreCatFooterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the throw, with id naming the view that was missing.
    missingId: {
      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Needs no lookup or null check because the view with this id is the root itself. For
      // example, footerLayout == rootView holds for every binding.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      // The root reference is passed twice, once as rootView and once as footerLayout.
      return new BestMoreCatFooterBinding((LinearLayout) rootView, footerContainer, footerLayout,
          footerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
