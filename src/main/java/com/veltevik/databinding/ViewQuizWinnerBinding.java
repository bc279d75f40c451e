/*
 * Binds the quiz-winner layout by inflating it into a given parent. It then finds under that
 * parent a close button, a description, a divider, a Lottie firework animation and a RecyclerView
 * list. The parent serves as the binding root, and bind throws on the first required id it cannot
 * find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.veltevik.R;

public final class ViewQuizWinnerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView firework;

  /**
   * Only the view reference is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView winnerList;

  public ViewQuizWinnerBinding(@NonNull View rootView, @NonNull ImageButton closeButton,
      @NonNull TextView description, @NonNull View divider,
      @NonNull LottieAnimationView firework, @NonNull RecyclerView winnerList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.divider = divider;
    this.firework = firework;
    this.winnerList = winnerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * root must be non-null; the layout is attached into it and root is then searched and kept as
   * the binding root.
   */
  @NonNull
  public static ViewQuizWinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_quiz_winner, root);
    return bind(root);
  }

  @NonNull
  public static ViewQuizWinnerBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order; if only firework were absent, closeButton, description and
    // divider would be found first and the message would name firework.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.firework;
      LottieAnimationView firework = ViewBindings.findChildViewById(rootView, id);
      if (firework == null) {
        break missingId;
      }

      id = R.id.winnerList;
      RecyclerView winnerList = ViewBindings.findChildViewById(rootView, id);
      if (winnerList == null) {
        break missingId;
      }

      return new ViewQuizWinnerBinding(rootView, closeButton, description, divider, firework,
          winnerList);
    }
    // The message uses the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
