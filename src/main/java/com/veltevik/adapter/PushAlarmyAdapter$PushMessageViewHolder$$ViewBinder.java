/*
 * Fills the seven view fields of a PushAlarmyAdapter.PushMessageViewHolder from its item layout,
 * and clears them again. bind looks each view up by id through ButterKnife's Finder, casts it to
 * the field's type and stores it on the holder. unbind sets every field back to null, so the
 * holder no longer references the views.
 */
package com.veltevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veltevik.R;

public class PushAlarmyAdapter$PushMessageViewHolder$$ViewBinder<T extends PushAlarmyAdapter.PushMessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and its error message names
    // the quoted field. The layout ids and these strings must therefore match the holder's fields.
    view = finder.findRequiredView(source, R.id.textview_top, "field 'textviewTop'");
    target.textviewTop = finder.castView(view, R.id.textview_top, "field 'textviewTop'");
    view = finder.findRequiredView(source, R.id.textview_middle, "field 'textviewMiddle'");
    target.textviewMiddle = finder.castView(view, R.id.textview_middle, "field 'textviewMiddle'");
    view = finder.findRequiredView(source, R.id.textview_bottom, "field 'textviewBottom'");
    target.textviewBottom = finder.castView(view, R.id.textview_bottom, "field 'textviewBottom'");
    view = finder.findRequiredView(source, R.id.imageview_message_type, "field 'imageviewMessageType'");
    target.imageviewMessageType = finder.castView(view, R.id.imageview_message_type, "field 'imageviewMessageType'");
    view = finder.findRequiredView(source, R.id.imageview_thumbnail, "field 'imageviewThumbnail'");
    target.imageviewThumbnail = finder.castView(view, R.id.imageview_thumbnail, "field 'imageviewThumbnail'");
    view = finder.findRequiredView(source, R.id.imageview_read_symbol, "field 'imageviewReadSymbol'");
    target.imageviewReadSymbol = finder.castView(view, R.id.imageview_read_symbol, "field 'imageviewReadSymbol'");
    view = finder.findRequiredView(source, R.id.imageview_next, "field 'imageviewNext'");
    target.imageviewNext = finder.castView(view, R.id.imageview_next, "field 'imageviewNext'");
  }

  /**
   * Must clear the same fields that bind sets; any field left out keeps its view reachable from
   * the holder after unbinding.
   */
  @Override public void unbind(T target) {
    target.textviewTop = null;
    target.textviewMiddle = null;
    target.textviewBottom = null;
    target.imageviewMessageType = null;
    target.imageviewThumbnail = null;
    target.imageviewReadSymbol = null;
    target.imageviewNext = null;
  }
}
