/*
 * Wraps the plan_item_with_deal_summary layout, whose LinearLayout root carries an image, a
 * RecyclerView list, a ranking text and the frame around it. inflate creates the tree and hands it
 * to bind, which resolves the four children by id and fails with the first missing id's resource
 * name. The root view doubles as rootHolder, so both fields point at the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class PlanItemWithDealSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView imgPlan;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView ranking;

  @NonNull
  public final FrameLayout rankingArea;

  @NonNull
  public final LinearLayout rootHolder;

  public PlanItemWithDealSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView imgPlan, @NonNull RecyclerView list, @NonNull TextView ranking,
      @NonNull FrameLayout rankingArea, @NonNull LinearLayout rootHolder) {
    this.rootView = rootView;
    this.imgPlan = imgPlan;
    this.list = list;
    this.ranking = ranking;
    this.rankingArea = rankingArea;
    this.rootHolder = rootHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanItemWithDealSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItemWithDealSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true the root is added by hand, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.plan_item_with_deal_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanItemWithDealSummaryBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before every lookup so that breaking out of this labeled block leaves
    // the failing id for the message below. Order: img_plan, list, ranking, ranking_area.
    missingId: {
      id = R.id.img_plan;
      AsyncImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ranking;
      TextView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.ranking_area;
      FrameLayout rankingArea = ViewBindings.findChildViewById(rootView, id);
      if (rankingArea == null) {
        break missingId;
      }

      // rootHolder is the root itself rather than a child, so no lookup or null check is done; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout rootHolder = (LinearLayout) rootView;

      return new PlanItemWithDealSummaryBinding((LinearLayout) rootView, imgPlan, list, ranking,
          rankingArea, rootHolder);
    }
    // Only runs after a failed lookup, converting the stored id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
