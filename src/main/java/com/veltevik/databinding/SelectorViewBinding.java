/*
 * Wraps the selector_view layout, which is inflated straight into a caller's parent instead of
 * standing alone. inflate adds the layout's content to parent and then binds on parent itself. The
 * binding's root is therefore the caller's ViewGroup, and the two TextViews are found beneath it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * {@link ViewBinding} 类型
 * {@code selector_view} 布局的 {@link View}
 * 此类用于通过视图绑定访问布局中的视图
 * @see SelectorViewBinding#inflate
 */
public final class SelectorViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate, this is the caller's parent ViewGroup,
   * not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  public SelectorViewBinding(@NonNull View rootView, @NonNull TextView first,
      @NonNull TextView second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it. Null is rejected with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.selector_view, parent);
    // Binding on parent means first and second are searched for among everything parent holds, not
    // only among the views just added.
    return bind(parent);
  }

  @NonNull
  public static SelectorViewBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception below names whichever of first or second
    // was not found.
    int id;
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // No cast is needed here, because the root is kept as a plain View.
      return new SelectorViewBinding(rootView, first, second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
