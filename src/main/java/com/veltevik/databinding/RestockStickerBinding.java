/*
 * Binds the restock_sticker layout, whose top view is itself a TextView. The binding holds only
 * that root and makes no child lookups.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class RestockStickerBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public RestockStickerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RestockStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestockStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root stays the inflated TextView itself. parent only supplies layout parameters unless
    // attachToParent asks for an explicit addView.
    View root = inflater.inflate(R.layout.restock_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestockStickerBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView, since there are no child ids whose
    // absence could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new RestockStickerBinding((TextView) rootView);
  }
}
