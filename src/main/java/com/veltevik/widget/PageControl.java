/*
 * Page indicator view with two drawing modes chosen by the "type" attribute. "customText" draws
 * "current+1", a separator and max as text at the top right. Any other value draws max circles,
 * filling the one at zero-based index current with the selected colour. All attributes are read
 * once in the constructor. Missing or zero dimensions become -1 ("unset") and onDraw fills in
 * defaults on first draw. setMax and setCurrent store the value and invalidate to redraw.
 */
package com.veltevik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.veltevik.R;

public class PageControl extends View {
	/**
	 * current is zero-based, so the default of 1 marks the second of five.
	 */
	private int max = 5;
	private int current = 1;
	/**
	 * -1 means not set; onDraw derives a value from other sizes when drawing.
	 */
	private int dotSpacing = -1;
	private int dotRadius = -1;
	private int rightOffset = -1;

	private int topMargin = -1;
	private int bottomMargin = -1;
	private int sideMargin = -1;

	private boolean centered = false;
	private boolean outlined = false;

	private final Paint selectedPaint;
	private final Paint unselectedPaint;
	private final Paint selectedStrokePaint;
	private final Paint unselectedStrokePaint;
	private final Paint textPaint;

	private String type;
	private String alignment;
	private String separator;

	private int separatorColor;
	private int currentTextColor;
	private int maxTextColor;

	private int separatorTextSize;
	private int currentTextSize;
	private int maxTextSize;
	
	final float density = getResources().getDisplayMetrics().density;

	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.selectedPaint = new Paint();
		this.unselectedPaint = new Paint();
		this.selectedStrokePaint = new Paint();
		this.unselectedStrokePaint = new Paint();
		this.textPaint = new Paint();

		TypedArray arr = getContext().obtainStyledAttributes(attrs,
				R.styleable.PageControl);

		// Attributes are read by index into the PageControl styleable, so these indices must
		// follow its declaration order. Colours are ARGB ints.
		int selectedColor = arr.getInteger(0, 0xF0FF8629);
		int unselectedColor = arr.getInteger(1, 0xB0CED3CE);
		int outlineColor = arr.getInteger(10, 0xB0000000);
		type = arr.getString(12);
		
		// getDimension already returns pixels; dimensionToPixels only rounds them and maps 0 to
		// -1.
		dotSpacing = dimensionToPixels(arr.getDimension(3, 0));
		alignment = arr.getString(7);
		topMargin = dimensionToPixels(arr.getDimension(4, 0));
		bottomMargin = dimensionToPixels(arr.getDimension(5, 0));
		sideMargin = dimensionToPixels(arr.getDimension(6, 0));

		if (alignment != null) {
			// Upper-cased so the LEFT and RIGHT checks in onDraw ignore case.
			alignment = alignment.toUpperCase();
		}
		
		
		if ("customText".equals(type)) {
			separator = arr.getString(14);
			separator = (separator == null) ? "/" : separator;

			separatorColor = arr.getInteger(15, 0xFFFFFFFF);
			currentTextColor = arr.getInteger(17, 0xFFFFFFFF);
			maxTextColor = arr.getInteger(19, 0xFFFFFFFF);

			// An absent size defaults to 5, which rounds to 5 px.
			separatorTextSize = dimensionToPixels(arr.getDimension(16, 5));
			currentTextSize = dimensionToPixels(arr.getDimension(18, 5));
			maxTextSize = dimensionToPixels(arr.getDimension(20, 5));
			arr.recycle();
		} else {
			dotRadius = dimensionToPixels(arr.getDimension(2, 0));
			rightOffset = dimensionToPixels(arr.getDimension(11, 0));
			centered = arr.getBoolean(8, false);
			outlined = arr.getBoolean(9, false);

			// Stroke paints are configured only when outlined, which is also the only case that
			// draws with them.
			if (outlined) {
				selectedStrokePaint.setStyle(Paint.Style.STROKE);
				selectedStrokePaint.setColor(outlineColor);
				selectedStrokePaint.setStrokeWidth(1.0f);
				selectedStrokePaint.setAntiAlias(true);
				unselectedStrokePaint.setStyle(Paint.Style.STROKE);
				unselectedStrokePaint.setColor(outlineColor);
				unselectedStrokePaint.setStrokeWidth(1.0f);
				unselectedStrokePaint.setAntiAlias(true);
			}
			selectedPaint.setStyle(Paint.Style.FILL);
			selectedPaint.setColor(selectedColor);
			selectedPaint.setAntiAlias(true);
			unselectedPaint.setStyle(Paint.Style.FILL);
			unselectedPaint.setColor(unselectedColor);
			unselectedPaint.setAntiAlias(true);
			arr.recycle();
		}
	}

	// 값이 없으면 -1 (미설정)
	private int dimensionToPixels(float dimension) {
		// Rounds to the nearest pixel: 12.4 gives 12 and 12.6 gives 13, while exactly 0 gives -1.
		if (dimension != 0.0f) {
			return ((int) (0.5F + dimension));
		} else
			return -1;
	}
	
	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// A max below 1 draws nothing.
		if (max < 1) {
			return;
		}

		int width = getWidth();
		int height = getHeight();		

		// This mode never reads dotRadius, so it is still -1 and an unset spacing becomes -2.
		if (dotSpacing == -1 && "customText".equals(type)) {
			dotSpacing = dotRadius * 2;
		}

		if ("customText".equals(type)) {
			textPaint.setTextAlign(Paint.Align.RIGHT);
			textPaint.setColor(currentTextColor);
			textPaint.setTextSize(currentTextSize);
			textPaint.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.BOLD));
			textPaint.setAntiAlias(true);
			// The three pieces are right-aligned and abut: max ends at width - dotSpacing, the
			// separator ends where max's width begins, and current ends before separator plus max.
			// Each baseline is that piece's text size, so the text hangs from the top.
			canvas.drawText(String.valueOf(current + 1),
					width - (textPaint.measureText(String.valueOf(max) + separator)) - dotSpacing,
					textPaint.getTextSize(), textPaint);
			
			textPaint.setColor(separatorColor);
			textPaint.setTextSize(separatorTextSize);
			textPaint.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.NORMAL));
			textPaint.setAntiAlias(true);
			canvas.drawText(separator,
					width - (textPaint.measureText(String.valueOf(max))) - dotSpacing,
					textPaint.getTextSize(), textPaint);
			
			textPaint.setColor(maxTextColor);
			textPaint.setTextSize(maxTextSize);
			textPaint.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.BOLD));
			textPaint.setAntiAlias(true);
			canvas.drawText(String.valueOf(max), 
					width - dotSpacing,
					textPaint.getTextSize(), textPaint);
			
			
		} else {
			// Default radius is a width share: a 400 px canvas gives 5 px.
			if (dotRadius == -1) {
				dotRadius = canvas.getWidth() / 80;
			}
			if (dotSpacing == -1) {
				dotSpacing = dotRadius * 2;
			}

			// The default y is 11/12 of the height, 110 for a height of 120. centered overrides
			// it, topMargin overrides both, and bottomMargin then adds to whichever applied: 110 +
			// 6 + 5 = 121 with radius 5.
			int pageControlY = (height * 11) / 12;
			
			
			if (centered) {
				pageControlY = height / 2;
			}
			if (topMargin != -1) {
				pageControlY = topMargin + dotRadius;
			}
			if (bottomMargin != -1) {
				pageControlY = (pageControlY + bottomMargin) + dotRadius;
			}

			// For 5 dots of radius 5 with spacing 10, the width is 50 + 40 = 90. In a 300 px view
			// the centred first centre is (300 - 90) / 2 + 5 = 110.
			int pageControlWidth = (dotRadius * 2)
					* max
					+ ((dotSpacing) * (max - 1));
			int leftX = (width - pageControlWidth) / 2
					+ dotRadius;

			if ("LEFT".equals(alignment)) {
				leftX = sideMargin + dotRadius;
			} else if ("RIGHT".equals(alignment)) {
				// An unset rightOffset is -1 and moves the row 1 px left.
				leftX = width - sideMargin - pageControlWidth + dotRadius + rightOffset;
			}			

			// A current outside 0..max-1 leaves every dot unselected.
			for (int i = 0; i < max; i++) {
				canvas.drawCircle(leftX, pageControlY, dotRadius,
						i == current ? selectedPaint : unselectedPaint);
				if (outlined) {
					canvas.drawCircle(leftX, pageControlY, dotRadius,
							i == current ? selectedStrokePaint
									: unselectedStrokePaint);
				}
				// Each centre moves one diameter plus the spacing.
				leftX += dotSpacing + (dotRadius * 2);
			}
		}

	}
}
