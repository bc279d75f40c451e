/*
 * Title bar widget that inflates a fixed layout with left, center and right areas, routes each
 * area's click to one TitleClickListener, and sets icons, title text and descriptions from XML
 * attributes. The constructors call initView, which finds the child views, sets a white
 * background, attaches the click handlers and then passes the attribute set to applyAttributes.
 * The public setters later change icons, title, background and visibility on those same child
 * views, so they rely on initView having run; in layout-editor preview the two attribute
 * constructors skip it.
 */
package com.pridalio.android.paycologin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.log.Logger;

/**
 * TitleMenuView
 */
public class TitleMenuView extends RelativeLayout {

    /**
     * Log tag for errors caught while reading styled attributes.
     */
    public static final String TAG = "TitleMenuView";

    /**
     * Title event type.
     */
    public enum TitleEventType {
        /**
         * when left area is clicked.
         */
        LEFT,
        /**
         * when right area is clicked.
         */
        RIGHT,
        /**
         * when center area is clicked.
         */
        CENTER
    }

    /**
     * Title event listener
     */
    public interface TitleClickListener {
        /**
         * When title of view is clicked, this method is called.
         * @param type clicked area
         */
        void onTitleClicked(TitleEventType type);
    }

    /**
     * Null until setTitleClickListener is called; clicks before then are ignored.
     */
    public TitleClickListener titleClickListener;

    public RelativeLayout titleBarLayout;

    public RelativeLayout leftButtonLayout;
    public ImageView leftIcon;

    public RelativeLayout rightIconLayout;
    public ImageView rightIcon;

    public TextView centerTitle;
    public ImageView centerIcon;

    /**
     * constructor
     * @param context context
     */
    public TitleMenuView(Context context) {
        super(context);
        // Null attributes make applyAttributes do nothing, so every area keeps the visibility set
        // in the inflated layout.
        this.initView(null);
    }

    /**
     * constructor
     * @param context context
     * @param attrs The attribute set
     */
    public TitleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview initView is skipped, leaving every child view field null.
        if (!isInEditMode()) {
            this.initView(attrs);
        }
    }

    /**
     * constructor
     * @param context context
     * @param attrs The attribute set
     * @param defStyleAttr The default style attribute.
     */
    public TitleMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            this.initView(attrs);
        }
    }

    public final void initView(AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the lookups below search its subtree.
        View view = inflate(getContext(), R.layout.com_pridalio_android_paycologin_title_menu_view, this);

        leftIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_left_icon);
        leftButtonLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_titlebar_left_button_layout);
        rightIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_right_icon);
        rightIconLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_main_right_icon_layout);
        centerTitle = (TextView) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_title);
        centerIcon = (ImageView) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_icon);
        // Held only locally because it is needed just to attach the center click handler.
        LinearLayout centerLayout = (LinearLayout) view.findViewById(R.id.com_pridalio_android_paycologin_main_center_layout);
        titleBarLayout = (RelativeLayout) view.findViewById(R.id.com_pridalio_android_paycologin_titlebar_layout);
        // Default white background; setBackgroundColor(String) can replace it later.
        titleBarLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        // Each handler reads the listener at click time, so a listener set after construction
        // still receives clicks.
        leftButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked(TitleEventType.LEFT);
                }
            }
        });

        centerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked(TitleEventType.CENTER);
                }
            }
        });

        rightIconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked(TitleEventType.RIGHT);
                }
            }
        });

        // Runs last so attribute values land on child views already found above.
        applyAttributes(attrs);
    }

    public final void applyAttributes(AttributeSet attrs) {

        // With no attribute set there is nothing to read, and the layout defaults stand.
        if (attrs != null) {

            try {
                TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.com_pridalio_android_paycologin_title_menu_view_style);

                // Only attributes actually given in XML are visited, so any area without one keeps
                // its layout default.
                final int N = a.getIndexCount();

                for (int i = 0; i < N; i++) {
                    int attr = a.getIndex(i);

                    if (attr == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_left_menu_icon) {
                        // Falls back to 0 when no resource is given, and setBackgroundResource(0)
                        // removes the background.
                        int resourceId = a.getResourceId(attr, 0);
                        // The description is read by its own index rather than through the loop,
                        // so it is applied only when the matching icon attribute is also present.
                        String description = a.getString(R.styleable.com_pridalio_android_paycologin_title_menu_view_style_left_menu_icon_description);
                        leftButtonLayout.setVisibility(VISIBLE);
                        leftIcon.setVisibility(VISIBLE);
                        leftIcon.setContentDescription(description);
                        // Left icons are drawn as the view background here and in setLeftIcon
                        // alike.
                        leftIcon.setBackgroundResource(resourceId);
                    } else if (attr == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_right_menu_icon) {
                        int resourceId = a.getResourceId(attr, 0);
                        String description = a.getString(R.styleable.com_pridalio_android_paycologin_title_menu_view_style_right_menu_icon_description);
                        rightIconLayout.setVisibility(VISIBLE);
                        rightIcon.setVisibility(VISIBLE);
                        rightIcon.setContentDescription(description);
                        // The right icon is set as a background here, whereas setRightIcon sets
                        // the image source.
                        rightIcon.setBackgroundResource(resourceId);
                    } else if (attr == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_title) {
                        String title = a.getString(attr);
                        // Any center title attribute makes the title visible, even if its text is
                        // empty.
                        centerTitle.setVisibility(VISIBLE);
                        centerTitle.setText(title);
                    } else if (attr == R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_icon) {
                        int resourceId = a.getResourceId(attr, 0);
                        String description = a.getString(R.styleable.com_pridalio_android_paycologin_title_menu_view_style_center_icon_description);
                        centerIcon.setVisibility(VISIBLE);
                        centerIcon.setContentDescription(description);
                        centerIcon.setBackgroundResource(resourceId);
                    }
                }
                a.recycle();
            } catch (Exception e) {
                // Failures are logged and swallowed, so construction still succeeds with whatever
                // attributes were applied before the error.
                Logger.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Set title click listener
     * @param titleClickListener title click listener
     */
    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /**
     * Set background color
     * @param colorString background color
     */
    public void setBackgroundColor(String colorString) {
        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB and named colors, and throws
        // IllegalArgumentException for a string it cannot parse.
        titleBarLayout.setBackgroundColor(Color.parseColor(colorString));
    }

    /**
     * Block event right button
     */
    public void blockEventRightButton() {
        // Only stops clicks; the right area stays visible, and nothing in this class makes it
        // clickable again.
        rightIconLayout.setClickable(false);
    }

    /**
     * Visible right icon button
     */
    public void visibleRightIconButton() {
        rightIconLayout.setVisibility(VISIBLE);
    }

    /**
     * Invisible right icon button
     */
    public void invisibleRightIconButton() {
        // GONE rather than INVISIBLE, so the right area also stops taking layout space.
        rightIconLayout.setVisibility(GONE);
    }

    /**
     * Invisible center title
     */
    public void invisibleCenterTitle() {
        centerTitle.setVisibility(GONE);
    }

    /**
     * Set right menu icon
     * @param resId icon resource id
     */
    public void setRightIcon(int resId) {

        // The null check covers the editor preview case where initView never ran and the fields
        // were not set.
        if (rightIcon != null) {
            // Sets the image source, which is drawn on top of any background set from XML
            // attributes.
            rightIcon.setImageResource(resId);
            rightIconLayout.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Set left menu icon
     * @param resId icon resource id
     */
    public void setLeftIcon(int resId) {

        // Guards the editor preview case the same way as setRightIcon.
        if (leftIcon != null) {
            leftIcon.setBackgroundResource(resId);
            leftIcon.setVisibility(VISIBLE);
            leftButtonLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Set center title text
     * @param title center title
     */
    public void setCenterTitle(String title) {

        // A null title leaves the current text and visibility unchanged.
        if (centerTitle != null && title != null) {
            centerTitle.setText(title);
            centerTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Set center icon
     * @param resId icon resource id
     */
    public void setCenterIcon(int resId) {
        // Visibility is changed only here; the center layout itself stays as inflated.
        if (centerIcon != null) {
            centerIcon.setBackgroundResource(resId);
            centerIcon.setVisibility(VISIBLE);
        }
    }
}
