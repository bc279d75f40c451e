/*
 * Lays out an optional caption followed by a row or column of star images that show a fractional
 * rating, and optionally lets the user drag to change it. Constructors read a StarStyle from XML
 * attributes or built-in defaults, then rebuildViews clears the children, adds the caption and
 * scales the star bitmaps. setUpStars rebuilds the children before appending whole,
 * clipped-partial and empty stars. When autoSize is set, onMeasure creates a DragState once and
 * registers the view as its own touch listener. Move events then map the touch offset to a rating
 * through positionToRating and redraw via setUpStars.
 */
package com.veltevik.view.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.tmoncommon.util.DIPManager;

/**
 * RatingView (Star Rating)
 * <p></p>
 * - START 단위는 drawable 에 의존한다. `fullStar`, `emptyStar` 자식 컴포넌트 함께 사용하면
 * 사용자가 직접 별 내용과, 간격을 지정할 수 있다.
 * <p/>
 * - 값설정은 setUpStars 바인딩 이후에 반영된다. (주의요)
 * <p></p>
 */
public class RatingWithTextView extends LinearLayout implements View.OnTouchListener {

  /**
   * RatingWithTextView 스타일 데이터 클래스
   */
  // @formatter:off
  public class StarStyle {
    /**
     * Text size in DIP units, as addTextView passes it with COMPLEX_UNIT_DIP.
     */
    public float   textSize;
    public float   textMargin;
    public float   starSpacing;
    public int     maxRating;
    public float   starHeight;
    public float   starWidth;
    public int     textColor;
    /**
     * Holds a LinearLayout orientation constant, 0 for HORIZONTAL and 1 for VERTICAL;
     * clipGravityFor and the ClipDrawable constructors use it plus one.
     */
    public int     orientation;  /// default - HORIZONTAL

    public String  text;
    public float   rating;
    public boolean autoSize;
    /**
     * Only replaced from XML when autoSize is set, so without autoSize it stays 0.5.
     */
    public float   stepSize = 0.5f; /// default

    public Drawable     fullStar;
    public Drawable     emptyStar;
    /**
     * Shares the full-star image; its level is set from the fractional part of the rating in
     * setUpStars.
     */
    public ClipDrawable partialStar;
  }

  /**
   * 드래그 중 임시 저장할 드래그 상태 (데이터 클래스)
   */
  public class DragState {
    public float rating;
    public float width;
    /**
     * Length of one rating step along the drag axis: the full star's intrinsic size times
     * stepSize.
     */
    public float length;
    public float spacing; 
    public float stepSize;
    public int   maxRating;
  }

  public interface OnSeekListener {
    float OnSeek(float rating);
  }

  public StarStyle style;

  public TextView textView;
  public LinearLayout.LayoutParams textViewParams;

  public DragState dragState;
  /**
   * Offset along the drag axis at ACTION_DOWN, reset to -1 on ACTION_UP.
   */
  public int touchPosition;
  /**
   * Resource id of the full-star image, kept so scaleStarBitmaps can reload an unclipped copy for
   * the partial star.
   */
  public int starResId;

  public OnSeekListener seekListener;

  public RatingWithTextView(Context context) {
    super(context);
    // The style must exist before rebuildViews, which reads it; the empty varargs call takes the
    // default branch of readStyleAttrs.
    style = readStyleAttrs();
    rebuildViews();
  }

  public RatingWithTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    style = readStyleAttrs(attrs);
    rebuildViews();
  }

  public RatingWithTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    style = readStyleAttrs(attrs);
    rebuildViews();
  }

  public float getRatingValue() {
    return style.rating;
  }

  public TextView getTextView() {
    return textView;
  }

  public LinearLayout.LayoutParams getTextViewParams() {
    return textViewParams;
  }

  public void setSeekingListener(OnSeekListener l) {
    this.seekListener = l;
  }

  public void setTextColor (String colorStr) {
    textView.setTextColor(Color.parseColor(colorStr));
  }

  public void setTextColor (int color) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      textView.setTextColor(color);
    } else {
      textView.setTextColor(color);
    }

    textView.postInvalidate();
  }

  public void setTextStyle(Typeface tf) {
    textView.setTypeface(tf);
  }

  public void setTextStyle(Typeface tf, int style) {
    textView.setTypeface(tf, style);
  }

  public void setUpStars(float rating) {
    // Clears the previous stars first, so calling this again replaces them instead of appending.
    refreshIfHasChildren();

    // Values above maxRating throw here, before style.rating is overwritten.
    if (rating > style.maxRating) {
      throw new IndexOutOfBoundsException(
          "The entered \'ratingScore\' has over value than the \'maxRating\' value.");
    }
    style.rating = rating;

    // Example: rating 3.5 with maxRating 5 gives 3 whole stars, decimal 0.5, one partial star and
    // 5 - (3 + 1) = 1 empty star.
    final int   wholeStarCount = (int) rating;
    final float decimal = rating - wholeStarCount;
    final int   partialStarCount = decimal > 0 ? 1 : 0;
    final int   emptyStarCount = style.maxRating - (wholeStarCount + partialStarCount);

    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER_VERTICAL;

    // Spacing goes after each star along the layout axis, so the last star also gets a trailing
    // margin.
    if (style.orientation == LinearLayout.HORIZONTAL) {
      params.rightMargin = (int) style.starSpacing;
    } else {
      params.bottomMargin = (int) style.starSpacing;
    }


    for (int i = 0; i < wholeStarCount; ++i) {
      ImageView imageView = new ImageView(getContext());
      imageView.setImageDrawable(style.fullStar);
      addView(imageView, params);
    }

    for (int i = 0; i < partialStarCount; ++i) {
      final ImageView imageView = new ImageView(getContext());
      imageView.setImageDrawable(style.partialStar);
      // The empty star is drawn as background so the unclipped part of the partial star shows it.
      imageView.setBackground(style.emptyStar);
      // ClipDrawable levels run from 0 to 10000, so decimal 0.5 shows half the star (level 5000).
      style.partialStar.setLevel((int) (decimal * 10000));
      addView(imageView, params);
    }

    for (int i = 0; i < emptyStarCount; ++i) {
      ImageView imageView = new ImageView(getContext());
      imageView.setImageDrawable(style.emptyStar);
      addView(imageView, params);
    }

  }

  /**
   * [base] View Life-cycle
   */
  @Override public void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Stars are only built for a positive rating, so a view with no rating shows just the caption.
    if (style.rating > 0) {
      setUpStars(style.rating);
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Length example: 20 px stars, maxRating 5, spacing 2 gives 20*5 + 4*2 = 108.
    if (style.autoSize) {
      final int width = style.fullStar.getIntrinsicWidth();
      final int height = style.fullStar.getIntrinsicHeight();
      final float calculatedLength = style.orientation == LinearLayout.HORIZONTAL
          ? width * style.maxRating + (style.maxRating - 1) * style.starSpacing
          : height * style.maxRating + (style.maxRating - 1) * style.starSpacing;

      initDragState((int) calculatedLength);
    }
  }

  /**
   * [on] View Interactions
   */

  @Override public boolean onTouch(View v, MotionEvent event) {
    // Returning true for every event keeps the move and up events of the gesture coming to this
    // listener.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN : {
        touchPosition = (int) (style.orientation == LinearLayout.HORIZONTAL
            ? event.getX() : event.getY());
        break;
      }

      case MotionEvent.ACTION_MOVE : {
        // updateRatingFromTouch stores the new rating in both dragState and style before the stars
        // are rebuilt.
        if (updateRatingFromTouch((int) (style.orientation == LinearLayout.HORIZONTAL
            ? event.getX() : event.getY()))) {
          setUpStars(dragState.rating);
          if (seekListener != null) {
            seekListener.OnSeek(style.rating);
          }
        }
        break;
      }

      case MotionEvent.ACTION_UP : {
        touchPosition = -1;
        break;
      }
    }

    return true;
  }

  /**
   * [e] Rating
   */

  public final float positionToRating(int position) {
    // Each recursion removes one step length and adds one stepSize, so the result is
    // floor(position / length) * stepSize; with length 10 and stepSize 0.5, position 35 gives 1.5,
    // and any negative position gives 0.
    if (position < dragState.length) {
      return 0;
    }
    return dragState.stepSize
        + positionToRating(position - (int) dragState.length);
  }

  public final boolean updateRatingFromTouch(int position) {
    // Example: starWidth 20, spacing 2, position 45 gives 45 / 22 = 2 star slots passed, so 4 px
    // of spacing are removed and 41 is converted.
    float usePos = position;
    // remove the spacing of the stars already passed before converting to a rating
    dragState.rating = positionToRating(
        (int) (usePos - (int) (usePos / ((style.orientation == LinearLayout.HORIZONTAL
            ? style.starWidth : style.starHeight) + style.starSpacing)) * style.starSpacing));

    // Caps the rating at maxRating so setUpStars does not throw for a drag past the last star.
    if (dragState.rating > style.maxRating) {
      dragState.rating = style.maxRating;
    }

    style.rating = dragState.rating;
    // The result is true for every call, so onTouch redraws on each move event.
    return true;
  }

  public final void refreshIfHasChildren() {
    if (getChildCount() == 0) {
      return;
    }

    rebuildViews();
  }

  /**
   * [b] BUILD ROUTINES
   */

  public final void addTextView () {
    textView = new TextView(getContext());
    textView.setVisibility(GONE);

    // With no text the caption stays GONE and is never added as a child, so textViewParams stays
    // null.
    if (!TextUtils.isEmpty(style.text)) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.textSize);
      textView.setText(style.text);
      textView.setVisibility(VISIBLE);
      textView.setTextColor(style.textColor);

      textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      textViewParams.gravity = Gravity.CENTER_VERTICAL;

      if (style.orientation == LinearLayout.HORIZONTAL) {
        // The margin sits after the caption, separating it from the first star.
        textViewParams.rightMargin = (int) style.textMargin;
      } else {
        textViewParams.bottomMargin = (int) style.textMargin;
      }

      addView(textView, textViewParams);
    }
  }

  public final void rebuildViews() {
    setOrientation(style.orientation);
    setGravity(Gravity.CENTER_VERTICAL);
    // Removes the stars as well; the caption is re-added first so it stays the first child.
    removeAllViews();

    addTextView();
    // Rescales from style.fullStar and style.emptyStar as they currently are, and rebuilds
    // partialStar from starResId.
    scaleStarBitmaps();
  }

  public final int clipGravityFor(int clipOrientation) {
    // Maps ClipDrawable.HORIZONTAL to left-anchored clipping and ClipDrawable.VERTICAL to
    // top-anchored clipping.
    if (clipOrientation != ClipDrawable.VERTICAL) {
      return Gravity.LEFT;
    }
    return Gravity.TOP;
  }

  public final void initDragState(int width) {
    // Returns early when dragState already exists, so the first measured length, step size and max
    // rating stay in effect.
    if (dragState != null) {
      ///@warning 한번 init 된 상태에서는 재계산하지 않는다. 즉, 한번만 가능함.
      return;
    }

    // Touch handling is registered only here, so only autoSize views react to drags.
    setOnTouchListener(this);

    dragState = new DragState();
    dragState.maxRating = style.maxRating;
    dragState.rating = style.rating;

    dragState.spacing = style.starSpacing;
    dragState.stepSize = style.stepSize;
    dragState.width = width;
    dragState.length =
        style.orientation == LinearLayout.HORIZONTAL
            ? style.fullStar.getIntrinsicWidth() * dragState.stepSize
            : style.fullStar.getIntrinsicHeight() * dragState.stepSize;
  }

  public final StarStyle readStyleAttrs(AttributeSet... attrsets) {
    StarStyle r = new StarStyle();

    // Only the first AttributeSet is read; an empty or null array falls to the pixel-converted
    // defaults below.
    if (attrsets != null && attrsets.length > 0) {
      final TypedArray a = getContext().obtainStyledAttributes(attrsets[0], R.styleable.RatingWithTextView);
      r.textSize = a.getInteger(R.styleable.RatingWithTextView_rtv_text_size, 10);
      r.orientation = TextUtils.equals(a.getString(R.styleable.RatingWithTextView_rtv_orientation), "vertical")
          ? LinearLayout.VERTICAL
          : LinearLayout.HORIZONTAL;

      r.textMargin = a.getDimension(R.styleable.RatingWithTextView_rtv_text_margin, 5);

      r.starSpacing = a.getDimension(R.styleable.RatingWithTextView_rtv_star_spacing, 1);
      r.text = a.getString(R.styleable.RatingWithTextView_rtv_text);
      r.maxRating = a.getInt(R.styleable.RatingWithTextView_rtv_max_rating, 5);
      r.textColor = a.getColor(R.styleable.RatingWithTextView_rtv_text_color, ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02));

      r.autoSize = a.getBoolean(R.styleable.RatingWithTextView_rtv_auto_size, false);

      final float initRating = a.getFloat(R.styleable.RatingWithTextView_rtv_rating, -1.f);
      // A fresh StarStyle has rating 0, so the XML value is always taken here, -1 when the
      // attribute is absent.
      if (initRating > 0.f || (r.rating <= 0 /* Not defined yet */)) {
        r.rating = initRating;
      }

      if (r.autoSize) {
        r.stepSize = a.getFloat(R.styleable.RatingWithTextView_rtv_step_size, 0.5f);
      }

      r.fullStar = getResources().getDrawable(
          a.getResourceId(R.styleable.RatingWithTextView_rtv_full_src, R.drawable.review_star_orange_ic_v45),
          getContext().getTheme());
      starResId = a.getResourceId(R.styleable.RatingWithTextView_rtv_full_src, R.drawable.review_star_orange_ic_v45);
      // Adding one converts the LinearLayout orientation to the matching ClipDrawable orientation.
      r.partialStar = new ClipDrawable(ResourcesCompat.getDrawable(getResources(), starResId, getContext().getTheme()), clipGravityFor(r.orientation + 1), r.orientation + 1);
      r.emptyStar = getResources().getDrawable(
          a.getResourceId(R.styleable.RatingWithTextView_rtv_empty_src, R.drawable.review_star_lightgray_ic_v45),
          getContext().getTheme());

      r.starHeight = a.getDimension(R.styleable.RatingWithTextView_rtv_star_height, 10);
      r.starWidth = a.getDimension(R.styleable.RatingWithTextView_rtv_star_width, 10);
      // Recycles the TypedArray only after every attribute has been read.
      a.recycle();
    } else {
      r.textSize = 10.f;
      r.textMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 5.f);
      r.starSpacing = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 1.f);
      r.text       = "";
      r.maxRating  = 5;
      r.textColor  = ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_02);

      starResId = R.drawable.review_star_orange_ic_v45;
      r.fullStar = getResources().getDrawable(R.drawable.review_star_orange_ic_v45, getContext().getTheme());
      r.partialStar = new ClipDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.review_star_orange_ic_v45, getContext().getTheme()), Gravity.LEFT, ClipDrawable.HORIZONTAL);
      r.emptyStar = getResources().getDrawable(R.drawable.review_star_lightgray_ic_v45, getContext().getTheme());

      r.starHeight = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 10.f);
      r.starWidth  = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 11.f);

      r.orientation = LinearLayout.HORIZONTAL;
    }

    return r;
  }

  public final void scaleStarBitmaps() {
    // Each star drawable must be a BitmapDrawable, otherwise the cast throws ClassCastException.
    Bitmap full = ((BitmapDrawable) style.fullStar).getBitmap();
    style.fullStar = new BitmapDrawable(
        getResources(),
        Bitmap.createScaledBitmap(full, (int) style.starWidth, (int) style.starHeight, false));

    // The partial star is loaded again from the resource because a ClipDrawable has no bitmap to
    // cast.
    Bitmap partial = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), starResId, getContext().getTheme())).getBitmap();
    style.partialStar = new ClipDrawable(
        new BitmapDrawable(
            getResources(),
            Bitmap.createScaledBitmap(partial, (int) style.starWidth, (int) style.starHeight, false)
        ), clipGravityFor(style.orientation + 1), style.orientation + 1);

    Bitmap empty = ((BitmapDrawable) style.emptyStar).getBitmap();
    style.emptyStar = new BitmapDrawable(
        getResources(),
        Bitmap.createScaledBitmap(empty, (int) style.starWidth, (int) style.starHeight, false));

  }
}
