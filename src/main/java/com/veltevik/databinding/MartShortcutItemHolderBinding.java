/*
 * Binds the mart_shortcut_item_holder layout, a RelativeLayout root with a plain view, a
 * LinearLayout, an AsyncImageView and a TextView. Both inflate overloads route the new root into
 * bind. Bind finds the four children in declaration order and returns a holder exposing them as
 * final fields, or throws naming the first child it could not find.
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
import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class MartShortcutItemHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final TextView textview;

  public MartShortcutItemHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View dummyView, @NonNull LinearLayout imageLayout,
      @NonNull AsyncImageView imageview, @NonNull TextView textview) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.imageLayout = imageLayout;
    this.imageview = imageview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MartShortcutItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MartShortcutItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. Attaching is then
    // done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mart_shortcut_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MartShortcutItemHolderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The checks run in field order and stop at the first miss. For example, if dummy_view and
      // imageLayout exist but imageview does not, the error names imageview, and textview is never
      // looked up.
      id = R.id.dummy_view;
      // The view is typed as plain View, so any view class with this id satisfies the lookup.
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, otherwise it throws ClassCastException.
      return new MartShortcutItemHolderBinding((RelativeLayout) rootView, dummyView, imageLayout,
          imageview, textview);
    }
    // Runs only after a break. It resolves the remembered id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
