/*
 * Touch handler that makes ClickableSpans in a TextView respond to taps by mapping the touch point
 * to a character offset. It looks up spans in its own Spannable copy of the constructor text, not
 * in the view's current text, so the two must match. A down event on a link selects the link's
 * range in the view's text. An up event fires the link's onClick, and both events are consumed. A
 * touch away from any link clears the selection and is not consumed.
 */
package com.veltevik.live.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TextViewLinkTouchListener implements View.OnTouchListener {

    public Spannable spannable;

    public TextViewLinkTouchListener(CharSequence text) {
        spannable = Spannable.Factory.getInstance().newSpannable(text);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView widget = (TextView) v;
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll, so offsets stay right when the view is padded or scrolled.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range finds spans covering that offset; when several overlap, only the
            // first is used.
            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    CharSequence viewText = widget.getText();
                    if (viewText instanceof Spannable) {
                        Selection.setSelection((Spannable) viewText, spannable.getSpanStart(link[0]), spannable.getSpanEnd(link[0]));
                    }
                }
                return true;
            } else if (widget.getText() instanceof Spannable) {
                Selection.removeSelection((Spannable) widget.getText());
            }
        }
        return false;
    }
}
