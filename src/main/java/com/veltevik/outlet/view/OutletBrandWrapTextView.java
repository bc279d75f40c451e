/*
 * A TextView that breaks its text into lines itself with Paint.breakText, draws them line by line,
 * and adds its own ellipsis on the last allowed line when text is cut off. getTextHeight fills the
 * shared lines list, firstLine and truncated, which onDraw then renders; it reruns on text and
 * width changes after initPaint resets the cached first-line width. Once that width is known,
 * onMeasure narrows the view to the first line's width plus 20 pixels, capped at maxWidth.
 */
package com.veltevik.outlet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class OutletBrandWrapTextView extends AppCompatTextView {

    public Paint paint;
    /**
     * Number of characters removed from the last line before the ellipsis is added.
     */
    protected int ellipSizeOffset = 1;
    public final List<String> lines = new ArrayList<>();
    public int lineCount = 0;
    public boolean truncated = false;
    public int textWidth = 0;
    public String firstLine = "";

    public OutletBrandWrapTextView(Context context) {
        super(context);

        initPaint();
    }

    public OutletBrandWrapTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public OutletBrandWrapTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    /**
     * border case인 경우 처리를 위한 getter
     */
    private int getEllipsizedProperty() {
        // Maps the ellipsize mode to a code read by onDraw: 100 for START, 200 for END, and 300
        // for anything else, including none, where no ellipsis is drawn.
        TextUtils.TruncateAt eos = getEllipsize();
        if (TextUtils.TruncateAt.START.equals(eos)) {
            return 100;
        } else if (TextUtils.TruncateAt.END.equals(eos)) {
            return 200;
        }

        return 300;
    }

    public void findLastStringType(String targetString) {
        // Strings of up to 2 characters leave the offset unchanged. A final character that is not
        // a letter or digit removes 3 characters before the ellipsis, otherwise 2 are removed;
        // e.g. "Brand!" ends in "!", so the offset is 3.
        if (!TextUtils.isEmpty(targetString) && targetString.length() > 2) {
            String ch = targetString.substring(targetString.length()-1,targetString.length());

            if (!Character.isLetterOrDigit(ch.toCharArray()[0])) {
                setEllipSizeOffset(3);
            } else {
                setEllipSizeOffset(2);
            }
        }
    }

    public final int getTextHeight(String text, int width, int minHeight) {
        lineCount = 0;
        // Height starts as padding plus minHeight and grows by one line height per line only when
        // minHeight is 0; e.g. padding 10 and 10, a line height of 40 and two lines give 100.
        int textHeight = getPaddingTop() + minHeight + getPaddingBottom();
        if (width > 0) {
            width = width - getPaddingLeft() - getPaddingRight();

            lines.clear();
            int measured;
            do {
                // breakText counts how many leading characters fit in the content width; it
                // returns 0 once the text is used up, which ends the loop.
                measured = paint.breakText(text, true, width, null);
                if (measured > 0) {
                    lines.add(text.substring(0, measured));
                    lineCount++;

                    if (TextUtils.isEmpty(firstLine)) {
                        firstLine = text.substring(0, measured);
                    }

                    text = text.substring(measured);

                    if (minHeight == 0) {
                        textHeight += getLineHeight();
                    }
                }

                // A value of -1 from getMaxLines means no line cap. At the cap, any text left over
                // marks the view as truncated so onDraw adds the ellipsis.
                if (getMaxLines() != -1) {
                    if (lineCount == getMaxLines()) {
                        truncated = !TextUtils.isEmpty(text);
                        break;

                    }
                }
            } while (measured > 0);
        }

        return textHeight;
    }

    public final void initPaint() {
        firstLine = "";
        textWidth = 0;
        paint = getPaint();
        // paint is the view's own text paint; onDraw does not call super, so its colour and size
        // must be set here.
        paint.setColor(getTextColors().getDefaultColor());
        paint.setTextSize(getTextSize());
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        int top = 0;
        // A single line is drawn 2 pixels lower, and every line is raised by half the font
        // descent.
        if(lines.size() == 1) {
            top = 2;
        }
        canvas.translate(0, top + -paint.descent() / 2);

        // Start from top
        float textHeight = getPaddingTop() + getLineHeight();
        // textHeight holds the baseline of the next line, starting at top padding plus one line
        // height.
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            // The ellipsis goes only on the last stored line, when it is the maxLines-th line and
            // text was cut off; e.g. "ABCDEFG" with offset 2 and END becomes "ABCDE...".
            if (i == lines.size() - 1 && i == getMaxLines() - 1 && truncated) {
                if (getEllipsizedProperty() == 100) {
                    line = "..." + line.substring(0, line.length() - ellipSizeOffset);
                } else if (getEllipsizedProperty() == 200) {
                    line = line.substring(0, line.length() - ellipSizeOffset) + "...";
                }
            }

            canvas.drawText(line, getPaddingLeft(), textHeight, paint);
            textHeight += getLineHeight();
        }

        // The first line's pixel width is measured once and cached until initPaint resets it;
        // onMeasure uses it to narrow the view.
        if (!TextUtils.isEmpty(firstLine) && textWidth == 0) {
            Rect bounds = new Rect();
            paint.getTextBounds(firstLine, 0, firstLine.length(), bounds);
            textWidth = bounds.width();
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // super's measured height is passed as minHeight, so the lines are rebuilt but the
        // returned height is padding plus that height.
        int minheight = getMeasuredHeight();
        int height = getTextHeight(getText().toString(), width, minheight);

        // On the first pass only the width is computed and super's dimensions stay. Later passes
        // apply it: a width of 180 with maxWidth 300 gives 200, and a width of 290 gives 300.
        if (textWidth == 0) {
            if (!TextUtils.isEmpty(firstLine) && textWidth == 0) {
                Rect bounds = new Rect();
                paint.getTextBounds(firstLine, 0, firstLine.length(), bounds);
                textWidth = bounds.width();
            }
        } else {
            if ((textWidth + 20) < getMaxWidth()) {
                setMeasuredDimension(textWidth + 20, height);
            } else {
                setMeasuredDimension(getMaxWidth(), height);
            }

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change rebuilds the lines, since line breaking depends on the width.
        if (w != oldw) {
            initPaint();
            getTextHeight(getText().toString(), w, h);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Resetting first clears firstLine and textWidth, so the new text's width is measured
        // again.
        initPaint();
        getTextHeight(text.toString(), getWidth(), getHeight());
    }

    /**
     * setter
     * border case의 경우 ellipsis offset을 추가해주기 위함
     */
    public void setEllipSizeOffset(int ellipSizeOffset) {
        this.ellipSizeOffset = ellipSizeOffset;

        postInvalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The custom onDraw draws with paint directly, so the colour must be copied to it as well.
        paint.setColor(color);
        postInvalidate();
    }
}
