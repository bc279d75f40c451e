/*
 * Connects DialogLocationInfoAgreement's layout to ButterKnife, which finds this class by the
 * target's class name followed by $$ViewBinder. bind stores three views in the target's fields and
 * routes clicks on four views to its handlers. unbind clears those fields again when the view is
 * destroyed.
 */
package com.veltevik.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltevik.R;

public class DialogLocationInfoAgreement$$ViewBinder<T extends DialogLocationInfoAgreement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when the id is not in the inflated
    // layout, so all four ids must be present.
    view = (View) finder.findRequiredView(source, R.id.button_agree, "field 'buttonAgree' and method 'handleAgreeButton'");
    target.buttonAgree = finder.castView(view, R.id.button_agree, "field 'buttonAgree'");
    // The debouncing listener stops a quick double tap from reaching the handler twice, and
    // castParam casts the clicked view to the handler's parameter type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAgreeButton(
          finder.<Button>castParam(p0, "doClick", 0, "handleAgreeButton", 0)
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.button_disagree, "field 'buttonDisagree' and method 'handleDisgreeButton'");
    target.buttonDisagree = finder.castView(view, R.id.button_disagree, "field 'buttonDisagree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDisgreeButton(
          finder.<Button>castParam(p0, "doClick", 0, "handleDisgreeButton", 0)
        );
      }
    });
    view = (View) finder.findRequiredView(source, R.id.textview_view_terms, "field 'textviewViewTerms' and method 'handleViewTermsText'");
    target.textviewViewTerms = finder.castView(view, R.id.textview_view_terms, "field 'textviewViewTerms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewTermsText(
          finder.<TextView>castParam(p0, "doClick", 0, "handleViewTermsText", 0)
        );
      }
    });
    // The close button gets a listener but is kept in no field, so unbind has nothing to clear for
    // it.
    view = (View) finder.findRequiredView(source, R.id.button_close, "method 'handleCloseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCloseButton(
          finder.<ImageButton>castParam(p0, "doClick", 0, "handleCloseButton", 0)
        );
      }
    });
  }

  /**
   * Only the three fields are nulled; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.buttonAgree = null;
    target.buttonDisagree = null;
    target.textviewViewTerms = null;
  }
}
