/*
 * Wraps the rt_shortcut_item_holder layout so callers get its root RelativeLayout and three child
 * views as typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up each child by ID and builds the holder only if all three are
 * found. Otherwise it throws, naming the first ID that was not found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

/**
 * {@link ViewBinding} 类型
 * {@code rt_shortcut_item_holder} 布局的 {@link RelativeLayout}
 * 此类用于通过视图绑定访问布局中的视图
 * @see RtShortcutItemHolderBinding#inflate
 */
public final class RtShortcutItemHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LottieAnimationView imageview;

  @NonNull
  public final TextView textview;

  public RtShortcutItemHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LottieAnimationView imageview,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.container = container;
    this.imageview = imageview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtShortcutItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtShortcutItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view yet. Attaching is
    // done just below, so both cases share one path into bind.
    View root = inflater.inflate(R.layout.rt_shortcut_item_holder, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtShortcutItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id naming the view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageview;
      LottieAnimationView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RtShortcutItemHolderBinding((RelativeLayout) rootView, container, imageview,
          textview);
    }
    // For example, if the imageview lookup returns null, id is R.id.imageview and the message ends
    // with that ID's full resource name, in the form package:id/imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
