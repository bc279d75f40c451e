/*
 * Binds the FrameLayout root of the tmon_logo_view layout to three descendants: a RelativeLayout
 * container, a LottieAnimationView and an ImageView. Both inflate overloads end in bind, which
 * finds the three views in order and throws on the first one that is absent. The fields are final
 * and are set only in the constructor.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class TmonLogoViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout homeLogoContainer;

  /**
   * The animated logo view and the ImageView below it are both required, so bind fails if the
   * layout drops either of them.
   */
  @NonNull
  public final LottieAnimationView homeNavibarLogo;

  @NonNull
  public final ImageView homeNavibarLogoDefault;

  public TmonLogoViewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout homeLogoContainer, @NonNull LottieAnimationView homeNavibarLogo,
      @NonNull ImageView homeNavibarLogoDefault) {
    this.rootView = rootView;
    this.homeLogoContainer = homeLogoContainer;
    this.homeNavibarLogo = homeNavibarLogo;
    this.homeNavibarLogoDefault = homeNavibarLogoDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TmonLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TmonLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root, while a non-null parent still
    // provides its layout params. Attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.tmon_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TmonLogoViewBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early.
    int id;
    // id is overwritten before each lookup, so when a lookup breaks out, the throw below reports
    // exactly the view that was missing.
    missingId: {
      id = R.id.home_logo_container;
      RelativeLayout homeLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeLogoContainer == null) {
        break missingId;
      }

      id = R.id.home_navibar_logo;
      LottieAnimationView homeNavibarLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeNavibarLogo == null) {
        break missingId;
      }

      id = R.id.home_navibar_logo_default;
      ImageView homeNavibarLogoDefault = ViewBindings.findChildViewById(rootView, id);
      if (homeNavibarLogoDefault == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout. Any other root class throws ClassCastException
      // here, even after all three children were found.
      return new TmonLogoViewBinding((FrameLayout) rootView, homeLogoContainer, homeNavibarLogo,
          homeNavibarLogoDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
