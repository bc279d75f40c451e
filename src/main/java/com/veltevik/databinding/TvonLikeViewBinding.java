/*
 * Binds the tvon_like_view layout, whose views are inflated straight into a caller-supplied parent
 * that then serves as the binding root. inflate adds the layout to parent and calls bind on
 * parent. bind looks up four required child ids in order and either builds the binding or throws
 * naming the first absent one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;
import com.veltevik.live.widget.AnimateTypefaceTextView;

public final class TvonLikeViewBinding implements ViewBinding {
  /**
   * Typed View rather than a specific layout class, because it is whatever view bind received;
   * after inflate, that view is the parent itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView likeBg;

  @NonNull
  public final LottieAnimationView likeLottie;

  @NonNull
  public final AnimateTypefaceTextView likeTxt;

  @NonNull
  public final Space space;

  public TvonLikeViewBinding(@NonNull View rootView, @NonNull ImageView likeBg,
      @NonNull LottieAnimationView likeLottie, @NonNull AnimateTypefaceTextView likeTxt,
      @NonNull Space space) {
    this.rootView = rootView;
    this.likeBg = likeBg;
    this.likeLottie = likeLottie;
    this.likeTxt = likeTxt;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TvonLikeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this explicit test throws before any inflation work
    // when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // Calling inflate twice on one parent adds a second set, and the lookups then return whichever
    // match they find first.
    inflater.inflate(R.layout.tvon_like_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TvonLikeViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.like_bg;
      ImageView likeBg = ViewBindings.findChildViewById(rootView, id);
      if (likeBg == null) {
        break missingId;
      }

      id = R.id.like_lottie;
      LottieAnimationView likeLottie = ViewBindings.findChildViewById(rootView, id);
      if (likeLottie == null) {
        break missingId;
      }

      id = R.id.like_txt;
      AnimateTypefaceTextView likeTxt = ViewBindings.findChildViewById(rootView, id);
      if (likeTxt == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new TvonLikeViewBinding(rootView, likeBg, likeLottie, likeTxt, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
