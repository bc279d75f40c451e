/*
 * Binds the alarm_keyword_item layout, exposing a delete button, a checkable text view and the
 * keyword text as ImageButton, CheckedTextView and TextView. inflate creates the layout detached,
 * optionally adds it to parent, and passes it to bind. bind requires all three ids to be present
 * before it builds the holder, whose fields are final.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * A view binding class for 'alarm_keyword_item.xml' layout
 *
 */
public final class AlarmKeywordItemBinding implements ViewBinding {

public final RelativeLayout rootView;

@NonNull
public final ImageButton btnDelete;

@NonNull
public final CheckedTextView check;

@NonNull
public final TextView keyword;

/**
 * No null checks here, so a binding built directly can carry nulls that bind would have rejected.
 */
public AlarmKeywordItemBinding(RelativeLayout rootView, ImageButton btnDelete, CheckedTextView check, TextView keyword) {
    this.rootView = rootView;
      this.btnDelete = btnDelete;
      this.check = check;
      this.keyword = keyword;
}

  @Override
  @NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static AlarmKeywordItemBinding inflate(@NonNull LayoutInflater inflater) {

  return inflate(inflater, null, false);

}

@NonNull
public static AlarmKeywordItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {

    final android.view.View root = inflater.inflate(R.layout.alarm_keyword_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
        }

      return bind(root);

}

@NonNull
public static AlarmKeywordItemBinding bind(@NonNull View rootView) {

int i;
String missingId;
    i = R.id.btn_delete;
ImageButton btnDelete = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_delete);
if(btnDelete == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
// The check lookup follows btnDelete, so a layout lacking both views reports btn_delete first.
i = R.id.check;
CheckedTextView check = (CheckedTextView) ViewBindings.findChildViewById(rootView, R.id.check);
if(check == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
i = R.id.keyword;
TextView keyword = (TextView) ViewBindings.findChildViewById(rootView, R.id.keyword);
if(keyword == null){
  missingId = rootView.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The cast requires the item's top view to be a RelativeLayout.
      return new AlarmKeywordItemBinding((RelativeLayout) rootView, btnDelete, check, keyword);

      }
      }
