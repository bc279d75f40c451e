/*
 * Binds a carousel layout whose root is a ContentPreviewLayout to typed references for eight
 * required children, among them a RecyclerView, a retry button and two LinearLayout forms. The
 * inflate overloads build the view tree from the layout resource and pass it to bind, while bind
 * alone can wrap a tree built elsewhere. Either way, bind checks every id before the constructor
 * runs. The binding keeps only final references and has no state of its own.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.mytmon.ContentPreviewLayout;

public final class MytmonRecentPurchasedCarouselBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ContentPreviewLayout.
   */
  @NonNull
  public final ContentPreviewLayout rootView;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final LinearLayout formCarousel;

  @NonNull
  public final LinearLayout formError;

  @NonNull
  public final FrameLayout layoutShowAllPurchases;

  @NonNull
  public final RecyclerView listPurchaseHistory;

  @NonNull
  public final TextView textShowingItemsInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * No argument is checked here. Only the bind path guarantees that every view is non-null.
   */
  public MytmonRecentPurchasedCarouselBinding(@NonNull ContentPreviewLayout rootView,
      @NonNull AppCompatButton btnRetry, @NonNull LinearLayout formCarousel,
      @NonNull LinearLayout formError, @NonNull FrameLayout layoutShowAllPurchases,
      @NonNull RecyclerView listPurchaseHistory, @NonNull TextView textShowingItemsInfo,
      @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.formCarousel = formCarousel;
    this.formError = formError;
    this.layoutShowAllPurchases = layoutShowAllPurchases;
    this.listPurchaseHistory = listPurchaseHistory;
    this.textShowingItemsInfo = textShowingItemsInfo;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ContentPreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytmonRecentPurchasedCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytmonRecentPurchasedCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mytmon_recent_purchased_carousel, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it. The root is
    // added before bind runs, so a failed lookup leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytmonRecentPurchasedCarouselBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups go in the order btnRetry, formCarousel, formError, layoutShowAllPurchases,
    // listPurchaseHistory, textShowingItemsInfo, title, titleContainer. If formError and title
    // were both absent, only formError would be reported, because the first break ends the block.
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

      id = R.id.formError;
      LinearLayout formError = ViewBindings.findChildViewById(rootView, id);
      if (formError == null) {
        break missingId;
      }

      id = R.id.layoutShowAllPurchases;
      FrameLayout layoutShowAllPurchases = ViewBindings.findChildViewById(rootView, id);
      if (layoutShowAllPurchases == null) {
        break missingId;
      }

      id = R.id.listPurchaseHistory;
      RecyclerView listPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (listPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.textShowingItemsInfo;
      TextView textShowingItemsInfo = ViewBindings.findChildViewById(rootView, id);
      if (textShowingItemsInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The ContentPreviewLayout cast runs only after all eight lookups succeed. A root of the
      // wrong type therefore surfaces as ClassCastException, not as the missing-view message.
      return new MytmonRecentPurchasedCarouselBinding((ContentPreviewLayout) rootView, btnRetry,
          formCarousel, formError, layoutShowAllPurchases, listPurchaseHistory,
          textShowingItemsInfo, title, titleContainer);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
