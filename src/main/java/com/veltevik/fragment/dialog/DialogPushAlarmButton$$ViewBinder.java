/*
 * Connects DialogPushAlarmButton's layout to ButterKnife. bind stores textviewMessage and routes
 * clicks on button_close and button to handleCloseButton and handleButton through debouncing
 * listeners. unbind clears only the one field.
 */
package com.veltevik.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltevik.R;

public class DialogPushAlarmButton$$ViewBinder<T extends DialogPushAlarmButton> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout.
    view = (View) finder.findRequiredView(source, R.id.textview_message, "field 'textviewMessage'");
    target.textviewMessage = finder.castView(view, R.id.textview_message, "field 'textviewMessage'");
    view = (View) finder.findRequiredView(source, R.id.button_close, "method 'handleCloseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCloseButton(
          finder.<ImageButton>castParam(p0, "doClick", 0, "handleCloseButton", 0)
        );
      }
    });
    // Like button_close, this view is looked up only to attach its listener, so no field keeps it.
    view = (View) finder.findRequiredView(source, R.id.button, "method 'handleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButton(
          finder.<Button>castParam(p0, "doClick", 0, "handleButton", 0)
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.textviewMessage = null;
  }
}
