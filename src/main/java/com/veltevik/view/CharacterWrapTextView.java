/*
 * Wraps text by character rather than by word, draws each line itself and adds its own ellipsis at
 * the line limit. getTextHeight splits the text into the shared lines list, counts the lines, sets
 * ellipsized and returns a height. onMeasure, onSizeChanged and onTextChanged each rerun it, so
 * lines stays in step with the text and the width. onDraw paints only what lines holds and trims
 * the last line according to the ellipsize mode and ellipSizeOffset.
 */
package com.veltevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 문자 단위로 줄바꿈하여 각 줄을 직접 그리는 TextView. 말줄임도 자체적으로 처리한다.
 */
public class CharacterWrapTextView extends AppCompatTextView {
    /**
     * Number of characters dropped from the end of the last line before the ellipsis;
     * findLastStringType sets it to 2 or 3.
     */
    protected int ellipSizeOffset = 1;
    public boolean textExtraTranslate = true;
    public final List<String> lines = new ArrayList<>();
    public Paint paint;
    public int lineCount = 0;
    public boolean ellipsized = false;

    public CharacterWrapTextView(Context context) {
        super(context);
        initPaint();
    }

    public CharacterWrapTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CharacterWrapTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void disableTextExtraTranslate() {
        textExtraTranslate = false;
    }

    /**
     * Maps the ellipsize mode to a code: START gives 100, END gives 200, and any other value gives
     * 300, which onDraw draws untrimmed.
     */
    private int getEllipsizedProperty() {
        TextUtils.TruncateAt truncateAt = getEllipsize();
        if (TextUtils.TruncateAt.START.equals(truncateAt)) {
            return 100;
        } else if (TextUtils.TruncateAt.END.equals(truncateAt)) {
            return 200;
        } else {
            return 300;
        }
    }

    public void findLastStringType(String line) {
        // A line of up to 2 characters keeps the current offset; for longer lines, a trailing
        // non-letter, non-digit picks 3 and a letter or digit picks 2.
        if (!TextUtils.isEmpty(line) && line.length() > 2) {
            String str = line.substring(line.length() - 1, line.length());
            char[] lastCharacter = str.toCharArray();
            if (!Character.isLetterOrDigit(lastCharacter[0])) {
                // 개행 find index
                setEllipSizeOffset(3);
            } else {
                // 문자열
                setEllipSizeOffset(2);
            }
        }
    }

    public final int getTextHeight(String data, int width, int height) {
        lineCount = 0;
        int realHeight = height;
        String line_text;
        if (width > 0) {
            int viewWidth = width - getPaddingLeft() - getPaddingRight();
            lines.clear();
            int seq;
            while (true) {
                // Splitting after each newline keeps the newline on its segment, so the first
                // segment is the text up to and including the first line break.
                String[] remainText = data.split("(?<=\n)");
                if (remainText.length > 0) {
                    // breakText counts how many characters of that segment fit in the content
                    // width, and the line is cut there even in the middle of a word.
                    seq = paint.breakText(remainText[0], true, viewWidth, null);
                    if (seq > 0) {
                        line_text = data.substring(0, seq);
                        // A trailing newline is consumed from data but left out of the stored
                        // line. Example: with data "ab\ncd" and seq 3, the line is "ab" and data
                        // becomes "cd".
                        if (line_text.charAt(line_text.length() - 1) == '\n'){
                            line_text = data.substring(0, seq - 1);
                        }
                        lines.add(line_text);
                        lineCount++;
                        data = data.substring(seq);

                        // With a known height the result keeps that height; only a zero height
                        // grows by one line height per line.
                        if (height == 0) {
                            realHeight += getLineHeight();
                        }
                    }
                } else {
                    break;
                }

                // Stops at the line limit unless getMaxLines returns -1; ellipsized is true only
                // if text is left over.
                if (getMaxLines() != -1 && lineCount == getMaxLines()) {
                    ellipsized = !TextUtils.isEmpty(data);
                    break;
                }

                // breakText returning 0, as it does for empty data, ends the loop.
                if (seq <= 0) break;
            }
        }

        // Adds padding in every case, including when width is 0 and no lines were built.
        realHeight += getPaddingTop() + getPaddingBottom();
        return realHeight;
    }

    public final void initPaint() {
        paint = getPaint();
        paint.setColor(getTextColors().getDefaultColor());
        paint.setTextSize(getTextSize());
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // Every line moves up by half the font descent, and a single line also moves down 2 pixels
        // unless disableTextExtraTranslate was called.
        int offset = textExtraTranslate && lines.size() == 1 ? 2 : 0;
        canvas.translate(0, -paint.descent() / 2f + offset);

        // x holds the baseline of the current line, starting one line height below the top
        // padding.
        float x = getPaddingTop() + getLineHeight();

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);

            // Only the last stored line is trimmed, and only when it is on the max-line row and
            // text was left over.
            if (i == lines.size() - 1 && i == getMaxLines() - 1 && ellipsized) {
                if (getEllipsizedProperty() == 100) {
                    // START: the ellipsis goes in front, and ellipSizeOffset characters come off
                    // the end.
                    line = "..." + line.substring(0, Math.max(0, line.length() - ellipSizeOffset));
                } else if (getEllipsizedProperty() == 200) {
                    int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    int seq = paint.breakText(line + "...", true, viewWidth, null);
                    String target_line = line + "...";
                    // END: if the line plus "..." does not fit, keep what fits in the width left
                    // after "...", capped at the length minus ellipSizeOffset. Example: 10
                    // characters, fit 8 and offset 2 give min(8, 8) = 8 characters, then "...".
                    if (seq < target_line.length()) {
                        int fit = paint.breakText(line, true, viewWidth - paint.measureText("..."), null);
                        line = line.substring(0, Math.max(0, Math.min(fit, line.length() - ellipSizeOffset))) + "...";
                    } else {
                        line = target_line;
                    }
                }
            }

            canvas.drawText(line, getPaddingLeft(), x, paint);
            x += getLineHeight();
        }

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = getMeasuredHeight();
        // Takes the width straight from the spec size and the height from the wrapped text,
        // starting from the height the superclass measured.
        setMeasuredDimension(contentWidth, getTextHeight(getText().toString(), contentWidth, viewHeight));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a change of width rewraps, since height alone does not change the lines.
        if (w == oldw) {
            return;
        }

        initPaint();
        getTextHeight(getText().toString(), w, h);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        initPaint();
        getTextHeight(text.toString(), getWidth(), getHeight());
    }

    /**
     * 말줄임 시 마지막 줄 끝에서 잘라낼 문자 수를 지정
     */
    public void setEllipSizeOffset(int offset) {
        ellipSizeOffset = offset;
        // Redraws so that onDraw applies the new offset.
        postInvalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // onDraw uses this shared paint, so its color is updated along with the TextView's color.
        paint.setColor(color);
        postInvalidate();
    }
}
