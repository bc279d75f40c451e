/*
 * Binds the gift shortcut layout, a LinearLayout root with two text views, tvRcvGift and
 * tvSentGift. Inflating and binding an existing view both go through bind, which resolves
 * tvRcvGift then tvSentGift and throws instead of returning a partly filled binding.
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

/**
 * MytmonGiftShortcut
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonGiftShortcutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRcvGift;

  @NonNull
  public final TextView tvSentGift;

  public MytmonGiftShortcutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRcvGift,
      @NonNull TextView tvSentGift) {
    this.rootView = rootView;
    this.tvRcvGift = tvRcvGift;
    this.tvSentGift = tvSentGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonGiftShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonGiftShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the inflater from adding the view itself; the parent only
    // supplies layout params, and addView below does the attaching when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mytmon_gift_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonGiftShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvRcvGift;
      TextView tvRcvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvRcvGift == null) {
        break missingId;
      }

      id = R.id.tvSentGift;
      TextView tvSentGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSentGift == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // still passes the lookups and then fails here with ClassCastException.
      return new MytmonGiftShortcutBinding((LinearLayout) rootView, tvRcvGift, tvSentGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
