/*
 * Draws text by splitting it into lines itself with Paint.breakText, so a line is cut wherever the
 * width runs out instead of at a word boundary. measureWrappedHeight fills the shared lines list
 * and lineCount, and it is rerun on width changes, on text changes and in onMeasure. onDraw paints
 * those stored lines one line height apart, and onMeasure adds extra pixels depending on the line
 * count.
 */
package com.veltevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.util.DIPManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisableWordWrapTextView extends AppCompatTextView
{
	/**
	 * paint, textWidth, lineCount and lines are filled by measureWrappedHeight and read by onDraw,
	 * so paint must be set before the first draw.
	 */
	public Paint paint;
	public int textWidth = 0;
	public int lineCount;
	public List lines = new ArrayList();
	
	public DisableWordWrapTextView(Context context)
	{
		super(context);
	}
	
	public DisableWordWrapTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		if (w != oldw)
		{
			this.measureWrappedHeight(this.getText().toString(), w, h);
		}
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int after)
	{
		this.measureWrappedHeight(text.toString(), this.getWidth(), this.getHeight());
	}
	
	/**
	 * The height grows by one line height per line only when h is 0; otherwise h is kept and only
	 * the vertical padding is added. Example: width 200 with padding 10 on each side gives
	 * textWidth 180, and breakText returns how many characters fit in 180 px. The loop stops once
	 * no more characters fit or the text is used up.
	 */
	public final int measureWrappedHeight(String text, int w, int h)
	{
		paint = this.getPaint();
		paint.setColor(this.getTextColors().getDefaultColor());
		paint.setTextSize(this.getTextSize());
		int height = h;
		this.lineCount = 0;
		
		if (w > 0)
		{
			textWidth = w - this.getPaddingLeft() - this.getPaddingRight();
			lines.clear();
			int pos;
			
			do
			{
				pos = paint.breakText(text, true, textWidth, null);
				
				if (pos > 0)
				{
					lines.add(text.substring(0, pos));
					this.lineCount++;
					text = text.substring(pos);
					if(h == 0)
					{
						height += this.getLineHeight();
					}
				}
			}
			while (pos > 0);
		}
		
		height += this.getPaddingTop() + this.getPaddingBottom();
		return height;
	}
	
	@Override
	public void onDraw(Canvas c)
	{
		c.save();
		int lineSpace = 0;
		// All text is shifted up by half the descent, and a single line is moved down 2 px more.
		if(lines.size() == 1)
		{
			lineSpace = 2;
		}

		c.translate(0, -paint.descent()/2.0f + lineSpace);
		
		float y = this.getPaddingTop() + this.getLineHeight();
		Iterator iter = lines.iterator();
		
		while (iter.hasNext())
		{
			c.drawText((String)iter.next(), this.getPaddingLeft(), y, paint);
			y += this.getLineHeight();
		}
		c.restore();
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = getMeasuredHeight();

		int desiredHeight = this.measureWrappedHeight(getText().toString(), widthSize, heightSize);
		int newHeight = desiredHeight;
		// Extra height by line count: 20 dp for more than two lines, 5 dp for two, 3 dp for one
		// and none for zero.
		if(this.lineCount > 2){
			newHeight += DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 20.0F);
		} else if(this.lineCount == 2) {
			newHeight += DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 5.0F);
		}else if(this.lineCount == 1){
			newHeight += DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 3.0F);
		}
		setMeasuredDimension(widthSize, newHeight);
	}
}
