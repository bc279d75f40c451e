/*
 * Wires a DialogLastHookingPopup to its inflated layout. bind looks up the content layout and the
 * exit-app text view, and attaches click listeners that call handleCancelButton and handleExitApp
 * on the target. It also copies two colours and seven strings from the resources of the source's
 * context into the target's fields. Each lookup names the field or method in quotes so a missing
 * id can be reported against it. unbind releases only the two view fields.
 */
package com.veltevik.main.lasthookingpopup;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltevik.R;

public class DialogLastHookingPopup$$ViewBinder<T extends DialogLastHookingPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.contentLayout = view;
    view = finder.findRequiredView(source, R.id.textview_exit_app, "field 'textviewExitApp'");
    target.exitAppView = finder.castView(view, R.id.textview_exit_app, "field 'textviewExitApp'");
    view = finder.findRequiredView(source, R.id.button_cancel, "method 'handleCancelButton'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs handleCancelButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.handleCancelButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.button_confirm, "method 'handleExitApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.handleExitApp(clicked);
      }
    });

		/* BindColor Annotation... */
    Resources res = finder.getContext(source).getResources();
    target.linkNormalColor = res.getColor(R.color.last_hooking_text_link_normal);
		target.linkPressedColor = res.getColor(R.color.last_hooking_text_link_pressed);

    /* BindString Annotation... */
    target.ownerPrefix = res.getString(R.string.last_hooking_aht);
		target.ownerSuffix = res.getString(R.string.last_hooking_nim);
		target.couponPrefix = res.getString(R.string.last_hooking_coupon_content_prefix);
		target.couponSuffix = res.getString(R.string.last_hooking_coupon_content_suffix);
		target.defaultUserName = res.getString(R.string.last_hooking_customer);
		target.couponTitle = res.getString(R.string.last_hooking_coupon_title);
		target.todayLabel = res.getString(R.string.alias_today);
  }

  /**
   * Only the view references are cleared; the click listeners stay on their views and the colour
   * and string fields keep their values.
   */
  @Override public void unbind(T target) {
    target.contentLayout = null;
    target.exitAppView = null;
  }
}
