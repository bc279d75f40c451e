/*
 * Binds the quiz-result layout, which is inflated into a supplied parent that then serves as the
 * binding root. It exposes a close button, a description, a result icon and three answer views of
 * a custom text-view type. bind finds each view by id in a fixed order and throws naming the first
 * one absent, so a returned binding has every field set.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.CorrectableTextView;

public final class ViewQuizResultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView description;

  /**
   * One of three answer views of the same custom type, bound in first, second, third order.
   */
  @NonNull
  public final CorrectableTextView firstAnswer;

  @NonNull
  public final ImageView quizResultIcon;

  @NonNull
  public final CorrectableTextView secondAnswer;

  @NonNull
  public final CorrectableTextView thirdAnswer;

  public ViewQuizResultBinding(@NonNull View rootView, @NonNull ImageButton closeButton,
      @NonNull TextView description, @NonNull CorrectableTextView firstAnswer,
      @NonNull ImageView quizResultIcon, @NonNull CorrectableTextView secondAnswer,
      @NonNull CorrectableTextView thirdAnswer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.firstAnswer = firstAnswer;
    this.quizResultIcon = quizResultIcon;
    this.secondAnswer = secondAnswer;
    this.thirdAnswer = thirdAnswer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null; the layout is added into it, so getRoot returns this parent and
   * not a view from the layout.
   */
  @NonNull
  public static ViewQuizResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_quiz_result, root);
    return bind(root);
  }

  @NonNull
  public static ViewQuizResultBinding bind(@NonNull View rootView) {
    int id;
    // closeButton and description ids also appear in the other quiz layouts, but each lookup
    // searches only under rootView, so views from other layouts are not picked up.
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

      id = R.id.firstAnswer;
      CorrectableTextView firstAnswer = ViewBindings.findChildViewById(rootView, id);
      if (firstAnswer == null) {
        break missingId;
      }

      id = R.id.quizResultIcon;
      ImageView quizResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (quizResultIcon == null) {
        break missingId;
      }

      id = R.id.secondAnswer;
      CorrectableTextView secondAnswer = ViewBindings.findChildViewById(rootView, id);
      if (secondAnswer == null) {
        break missingId;
      }

      id = R.id.thirdAnswer;
      CorrectableTextView thirdAnswer = ViewBindings.findChildViewById(rootView, id);
      if (thirdAnswer == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ViewQuizResultBinding(rootView, closeButton, description, firstAnswer,
          quizResultIcon, secondAnswer, thirdAnswer);
    }
    // Builds the message from the id of the view that failed, which is the only way this line is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
