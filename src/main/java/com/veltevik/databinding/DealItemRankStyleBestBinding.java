/*
 * Gives typed access to the views of layout deal_item_rank_style_best. inflate builds the view
 * tree and passes its root to bind. bind looks up four required descendants by id and either wraps
 * them with the root in a new instance or throws, naming the first id it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DealItemRankStyleBestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView newRanking;

  @NonNull
  public final TextView rank;

  @NonNull
  public final RelativeLayout rankArea;

  @NonNull
  public final ImageView rankingMaintained;

  public DealItemRankStyleBestBinding(@NonNull RelativeLayout rootView, @NonNull TextView newRanking,
      @NonNull TextView rank, @NonNull RelativeLayout rankArea,
      @NonNull ImageView rankingMaintained) {
    this.rootView = rootView;
    this.newRanking = newRanking;
    this.rank = rank;
    this.rankArea = rankArea;
    this.rankingMaintained = rankingMaintained;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealItemRankStyleBestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater creates no parent LayoutParams for the root, and the
    // returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealItemRankStyleBestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because, with attach set, LayoutInflater returns the parent
    // instead of the layout root that bind needs. Attaching is done afterwards by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.deal_item_rank_style_best, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealItemRankStyleBestBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.new_ranking;
      // findChildViewById searches only the descendants of rootView, not rootView itself.
      TextView newRanking = ViewBindings.findChildViewById(rootView, id);
      if (newRanking == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rank_area;
      RelativeLayout rankArea = ViewBindings.findChildViewById(rootView, id);
      if (rankArea == null) {
        break missingId;
      }

      id = R.id.ranking_maintained;
      ImageView rankingMaintained = ViewBindings.findChildViewById(rootView, id);
      if (rankingMaintained == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. It is reached only after all
      // four lookups have succeeded.
      return new DealItemRankStyleBestBinding((RelativeLayout) rootView, newRanking, rank,
          rankArea, rankingMaintained);
    }
    // id still holds the lookup that failed. For example, an absent rank view gives R.id.rank,
    // which getResourceName turns into a package:id/rank style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
