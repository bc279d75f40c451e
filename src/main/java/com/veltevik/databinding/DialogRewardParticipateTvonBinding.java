/*
 * Binds the dialog_reward_participate_tvon layout, whose root must be a LinearLayout, to a holder
 * with its single required TextView. inflate builds the tree, and bind checks that the text view
 * exists before it constructs the holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogRewardParticipateTvonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogRewardPariticipateResultMessage;

  public DialogRewardParticipateTvonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogRewardPariticipateResultMessage) {
    this.rootView = rootView;
    this.dialogRewardPariticipateResultMessage = dialogRewardPariticipateResultMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardParticipateTvonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached, and its layout attributes are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardParticipateTvonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reward_participate_tvon, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardParticipateTvonBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs, so any failure always names the result message view.
    missingId: {
      id = R.id.dialog_reward_pariticipate_result_message;
      TextView dialogRewardPariticipateResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogRewardPariticipateResultMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogRewardParticipateTvonBinding((LinearLayout) rootView,
          dialogRewardPariticipateResultMessage);
    }
    // Converts the int ID into a readable resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
