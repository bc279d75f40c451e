/*
 * Gives a fragment typed, final references to the root and four child views of the
 * fragment_live_quiz layout. Both inflate overloads end in bind, which looks up each required
 * child by id and passes them to the constructor, with the root cast to ConstraintLayout. No field
 * is reassigned after construction, so one instance always matches one inflated tree. If any child
 * is absent, bind throws rather than returning a partly filled binding.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.QuizResultView;
import com.veltevik.live.widget.QuizSelectionView;
import com.veltevik.live.widget.QuizWinnerView;

public final class FragmentLiveQuizBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View popupDim;

  @NonNull
  public final QuizResultView resultView;

  @NonNull
  public final QuizSelectionView selectionView;

  @NonNull
  public final QuizWinnerView winnerView;

  public FragmentLiveQuizBinding(@NonNull ConstraintLayout rootView, @NonNull View popupDim,
      @NonNull QuizResultView resultView, @NonNull QuizSelectionView selectionView,
      @NonNull QuizWinnerView winnerView) {
    this.rootView = rootView;
    this.popupDim = popupDim;
    this.resultView = resultView;
    this.selectionView = selectionView;
    this.winnerView = winnerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only with attach set to false, so it can supply layout parameters
   * while attaching stays with the explicit addView call. attachToParent true with a null parent
   * throws at addView.
   */
  @NonNull
  public static FragmentLiveQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveQuizBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves id holding the lookup that just failed. For example, if popupDim is found
    // but resultView is absent, id equals R.id.resultView, so the message names that view and
    // winnerView is never searched.
    missingId: {
      id = R.id.popupDim;
      View popupDim = ViewBindings.findChildViewById(rootView, id);
      if (popupDim == null) {
        break missingId;
      }

      id = R.id.resultView;
      QuizResultView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.selectionView;
      QuizSelectionView selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.winnerView;
      QuizWinnerView winnerView = ViewBindings.findChildViewById(rootView, id);
      if (winnerView == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root of any other class throws
      // ClassCastException here.
      return new FragmentLiveQuizBinding((ConstraintLayout) rootView, popupDim, resultView, selectionView, winnerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
