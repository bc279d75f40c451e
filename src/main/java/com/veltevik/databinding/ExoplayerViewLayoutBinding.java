/*
 * Binds the exoplayer_view_layout views (artwork image, aspect-ratio content frame, controller
 * placeholder, loading progress and mute icon) into a typed holder. Unlike the other bindings
 * here, inflation requires a parent: the layout's views are added directly into that parent, and
 * bind then searches the parent, so the holder's rootView is the parent passed in rather than a
 * separate root. bind checks the five children in a fixed order and throws naming the first
 * missing one.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.VolumeIconView;
import com.veltevik.live.widget.exoplayer.ExoLoadingProgress;
import com.veltevik.view.AspectRatioFrameLayout;

public final class ExoplayerViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final ExoLoadingProgress exoLoadingProgress;

  @NonNull
  public final VolumeIconView exoMute;

  public ExoplayerViewLayoutBinding(@NonNull View rootView, @NonNull ImageView exoArtwork,
      @NonNull AspectRatioFrameLayout exoContentFrame, @NonNull View exoControllerPlaceholder,
      @NonNull ExoLoadingProgress exoLoadingProgress, @NonNull VolumeIconView exoMute) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoLoadingProgress = exoLoadingProgress;
    this.exoMute = exoMute;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoplayerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException named parent, since the views
    // have no container to go into without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent, which is why the following
    // bind receives parent and not the inflate result.
    inflater.inflate(R.layout.exoplayer_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ExoplayerViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      // The cast assumes exo_content_frame is an AspectRatioFrameLayout; any other frame class
      // there would throw ClassCastException.
      AspectRatioFrameLayout exoContentFrame = (AspectRatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      // The placeholder is kept as an untyped View, so any view class under
      // exo_controller_placeholder satisfies the bind.
      View exoControllerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_loading_progress;
      ExoLoadingProgress exoLoadingProgress = (ExoLoadingProgress) ViewBindings.findChildViewById(rootView, id);
      if (exoLoadingProgress == null) {
        break missingId;
      }

      id = R.id.exo_mute;
      VolumeIconView exoMute = (VolumeIconView) ViewBindings.findChildViewById(rootView, id);
      if (exoMute == null) {
        break missingId;
      }

      return new ExoplayerViewLayoutBinding(rootView, exoArtwork, exoContentFrame,
          exoControllerPlaceholder, exoLoadingProgress, exoMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
