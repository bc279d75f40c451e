/*
 * Binds the quiz-selection layout by filling a parent with the layout and then searching it for
 * eight required views. These include a countdown widget, an icon, a description and a radio group
 * with three choice buttons. The parent acts as the root of the binding. bind checks the ids in a
 * fixed order and throws on the first one not found; otherwise the constructor stores all the
 * references unchanged.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.CountdownView;

public final class ViewQuizSelectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final TextView description;

  @NonNull
  public final RadioButton firstButton;

  @NonNull
  public final ImageView quizIcon;

  /**
   * The group holding the choices; the three buttons are found by id under rootView on their own,
   * not through this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton secondButton;

  @NonNull
  public final RadioButton thirdButton;

  public ViewQuizSelectionBinding(@NonNull View rootView, @NonNull ImageButton closeButton,
      @NonNull CountdownView countdown, @NonNull TextView description,
      @NonNull RadioButton firstButton, @NonNull ImageView quizIcon,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton secondButton,
      @NonNull RadioButton thirdButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countdown = countdown;
    this.description = description;
    this.firstButton = firstButton;
    this.quizIcon = quizIcon;
    this.radioGroup = radioGroup;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A null root is rejected with a NullPointerException reading "parent" before any inflation
   * happens.
   */
  @NonNull
  public static ViewQuizSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_quiz_selection, root);
    return bind(root);
  }

  @NonNull
  public static ViewQuizSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in a fixed order, so if both radioGroup and thirdButton were missing, the error
    // would name only radioGroup because it is checked first.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.firstButton;
      RadioButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.quizIcon;
      ImageView quizIcon = ViewBindings.findChildViewById(rootView, id);
      if (quizIcon == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.secondButton;
      RadioButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      RadioButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, so no field of the binding is
      // null.
      return new ViewQuizSelectionBinding(rootView, closeButton, countdown, description,
          firstButton, quizIcon, radioGroup, secondButton, thirdButton);
    }
    // getResourceName resolves the stored id, which belongs to the lookup that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
