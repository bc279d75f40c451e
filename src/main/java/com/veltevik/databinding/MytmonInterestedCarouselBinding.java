/*
 * Binds the interested carousel layout, whose root is a ContentPreviewLayout holding a retry
 * button, a carousel container, an empty form, an error form and a RecyclerView. inflate builds
 * the tree detached and passes it to bind, which resolves the five children in order and throws,
 * naming the first one not found; only then is the root cast and the binding built.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.mytmon.ContentPreviewLayout;

/**
 * MytmonInterestedCarousel
 * <p>
 * View Binding class.
 * </p>
 *
 */
public final class MytmonInterestedCarouselBinding implements ViewBinding {
  /**
   * Typed as ContentPreviewLayout, so getRoot hands callers that class directly; the cast in bind
   * throws ClassCastException if the layout root is of another type.
   */
  @NonNull
  public final ContentPreviewLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout formCarousel;

  @NonNull
  public final RelativeLayout formEmpty;

  @NonNull
  public final LinearLayout formError;

  @NonNull
  public final RecyclerView listInterested;

  public MytmonInterestedCarouselBinding(@NonNull ContentPreviewLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull LinearLayout formCarousel,
      @NonNull RelativeLayout formEmpty, @NonNull LinearLayout formError,
      @NonNull RecyclerView listInterested) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.formCarousel = formCarousel;
    this.formEmpty = formEmpty;
    this.formError = formError;
    this.listInterested = listInterested;
  }

  @Override
  @NonNull
  public ContentPreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonInterestedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonInterestedCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytmon_interested_carousel, parent, false);
    // A true flag adds the root as the parent's last child; with a null parent this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonInterestedCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRetry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.formCarousel;
      LinearLayout formCarousel = ViewBindings.findChildViewById(rootView, id);
      if (formCarousel == null) {
        break missingId;
      }

      id = R.id.formEmpty;
      RelativeLayout formEmpty = ViewBindings.findChildViewById(rootView, id);
      if (formEmpty == null) {
        break missingId;
      }

      id = R.id.formError;
      LinearLayout formError = ViewBindings.findChildViewById(rootView, id);
      if (formError == null) {
        break missingId;
      }

      // listInterested is checked last, so a layout lacking both formError and listInterested
      // reports only formError.
      id = R.id.listInterested;
      RecyclerView listInterested = ViewBindings.findChildViewById(rootView, id);
      if (listInterested == null) {
        break missingId;
      }

      return new MytmonInterestedCarouselBinding((ContentPreviewLayout) rootView, btnRetry,
          formCarousel, formEmpty, formError, listInterested);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
