/*
 * A slim navigation bar with a title, back, setting, cart and close buttons, and a cart-count
 * badge. The constructor that takes attributes reads the styled values first; initialize then
 * inflates the layout and applies each value that was set. The other constructors skip attributes,
 * so those fields stay zero or null and the layout's own look remains. While attached, the view is
 * registered on the Otto bus. Login responses refresh the cart count, and cart-info events show or
 * hide the badge. The badge shows only when the cart button is visible and the count is above
 * zero, and its font shrinks as the number gets longer.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.setting.activity.PreferenceActivity;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.type.LoginResponse;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;

public class SlimNavigationBarView extends TmonNavigationBarView implements AccessibilityHelper.AccessibilitySupport {
    private final String naviType = "slim";

    private TextView titleView;
    private ImageButton backButton;
    private ImageButton settingButton;
    private ImageButton cartButton;
    private ImageButton closeButton;
    private TextView cartCountView;

    private String cartParam;
    private int navBgColor;
    private int titleColor;
    private float titleSize;
    private Drawable closeImage;

    /**
     * Reads no styled attributes, so colors, title size and close image keep their zero or null
     * values and initialize leaves the layout defaults alone.
     */
    public SlimNavigationBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public SlimNavigationBarView(Context context) {
        super(context);
        initialize(context);
    }

    public SlimNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlimNavigationBarView);
        // The indexes follow the attribute order of the SlimNavigationBarView styleable. Unset
        // attributes fall back to the bar background color, white text and the default title size;
        // the close image stays null. recycle must follow the reads.
        cartParam = ta.getString(0);
        navBgColor = ta.getColor(1, getResources().getColor(R.color.navi_bar_bg));
        titleColor = ta.getColor(2, getResources().getColor(R.color.text_white));
        titleSize = ta.getDimension(3, getResources().getDimension(R.dimen.slim_navibar_title_size_def));
        closeImage = ta.getDrawable(4);
        ta.recycle();
        initialize(context);
    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.slim_navigationbar, this);

        // A zero color is treated as unset, so a fully transparent color (0) cannot be applied
        // through the attributes or this path.
        if(navBgColor != 0) {
            setNavigationBg(navBgColor);
        }

        titleView = (TextView) findViewById(R.id.slim_navibar_title);
        // getDimension returns pixels, so setTitleSize applies the size in pixel units.
        if(titleSize != 0) {
            setTitleSize(titleSize);
        }

        if(titleColor != 0) {
            setTitleColor(titleColor);
        }
        backButton = (ImageButton) findViewById(R.id.slim_navibar_back);
        settingButton = (ImageButton) findViewById(R.id.slim_navibar_setting);
        cartButton = (ImageButton) findViewById(R.id.slim_navibar_cart);
        closeButton = (ImageButton) findViewById(R.id.slim_navibar_close);

        if(closeImage != null) {
            setCloseBtnImage(closeImage);
        }

        cartCountView = (TextView) findViewById(R.id.slim_navibar_cart_count);

        // settingClickListener is a field initializer. Those run after super() returns, so the
        // listener already exists when the constructor calls initialize.
        settingButton.setOnClickListener(settingClickListener);
        // An empty cart parameter is passed as null rather than as an empty string.
        cartButton.setOnClickListener(getCartClickListener(TextUtils.isEmpty(cartParam) ? null : cartParam));

        setNaviType(naviType);
    }

    public void setCloseBtnImage(Drawable d) {
        closeImage = d;
        closeButton.setImageDrawable(d);
    }

    public void setNavigationBg(@ColorInt int color) {
        navBgColor = color;
        View naviBar = findViewById(R.id.slim_navibar);
        if(naviBar != null) {
            naviBar.setBackgroundColor(color);
        }
    }

    public void setTitleSize(float size) {
        titleSize = size;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleColor(@ColorInt int color) {
        titleColor = color;
        titleView.setTextColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the @Subscribe handler from
        // receiving events while the view is off screen. The two calls must stay paired.
        EventBusProvider.getInstance().getBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusProvider.getInstance().getBus().unregister(this);
    }

    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context.getApplicationContext(), PreferenceActivity.class);
            context.startActivity(intent);
            if(GAManager.getInstance() != null) {
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mytmon"), "click", "MT.\uc124\uc815");
            }
        }
    };

    @Subscribe
    public void handleResponseEvent(ResponseEvent event) {
		if (Log.DEBUG) Log.d("handleResponseEvent() : event : " + event);
        // Login responses are recognised by an event code equal to the LoginResponse class
        // hashCode.
        if(event.getCode() == LoginResponse.class.hashCode()) {
            refreshCartCount();
        } else if(event.getCode() == ResponseEventId.EVENT_GET_CART_INFO.getCode()) {
            // 장바구니 상품 개수 업데이트 된경우
            if (getCartButtonVisibility() == View.VISIBLE && getCartCount() > 0) {
                setCartCountVisibility(View.VISIBLE);
            } else {
                setCartCountVisibility(View.GONE);
            }
        }
    }

    @Override
    public void refreshCartCount() {
        Log.d(null);
        // The callback applies the same badge rule as handleResponseEvent: visible only when the
        // cart button is visible and the count is positive.
        setCartCount(new CartManager.CartViewCallback() {

            @Override
            public void setCartCountView() {
				if (Log.DEBUG) Log.d("setCartCountView() : this : " + this);
                if (getCartButtonVisibility() == View.VISIBLE && getCartCount() > 0) {
                    setCartCountVisibility(View.VISIBLE);
                } else {
                    setCartCountVisibility(View.GONE);
                }
            }
        });
    }

    public void setTitle(String title) {
        if (TmonStringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getCloseBtn() {
        return closeButton;
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public int getTitleVisibility() {
        return titleView.getVisibility();
    }

    public void setBackButtonVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public int getBackButtonVisibility() {
        return backButton.getVisibility();
    }

    public void setSettingBtnVisibility(int visibility) {
        settingButton.setVisibility(visibility);
    }

    public int getSettingBtnVisibility() {
        return settingButton.getVisibility();
    }

    public void setCartButtonVisibility(int visibility) {
        cartButton.setVisibility(visibility);
        // Refreshes the count so the badge follows the cart button's new visibility.
        refreshCartCount();
    }

    public int getCartButtonVisibility() {
        return cartButton.getVisibility();
    }

    @Override
    public void setCartCountVisibility(int visibility) {
		if (Log.DEBUG) Log.d("setCartCountVisibility() : visibility : " + visibility);
        // The font shrinks with the digit count: 1 or 2 digits use 14dp, 3 use 12dp and 4 use
        // 10dp. For example, 150 shows at 12dp; longer numbers fall back to 14dp.
        if (visibility == View.VISIBLE) {
            String countStr = String.valueOf(getCartCount());
            cartCountView.setText(countStr);
            int strLen = TmonStringUtils.isNotEmpty(countStr) ? countStr.length() : 1;
            int fontSize = 14;

            if (strLen == 3) {
                fontSize = 12;
            } else if (strLen == 4) {
                fontSize = 10;
            }

            cartCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            cartCountView.setGravity(Gravity.CENTER);
            // Updates the cart button's accessibility description now that the count shown has
            // changed.
            AccessibilityHelper.update(this);
        } else {
            // The text is updated even while hidden, so it is already current when the badge is
            // shown again.
            String countStr = String.valueOf(getCartCount());
            cartCountView.setText(countStr);
        }

        cartCountView.setVisibility(visibility);
    }

    public int getCartCountVisibility() {
        return cartCountView.getVisibility();
    }

    public void cartCountAnimation() {
        // Clearing first restarts the pop from the beginning if a previous one is still running.
        cartCountView.clearAnimation();
        Animation cartPop = AnimationUtils.loadAnimation(context, R.anim.size_pop);
        cartCountView.startAnimation(cartPop);
    }

    public void setCloseButtonVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }

    public int getCloseButtonVisibility() {
        return closeButton.getVisibility();
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setCloseButtonOnClickListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void setTitleOnClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
    }

    @Override
    public void updateAccessibility(AccessibilityHelper helper, Object... objects) {
        // The cart button's spoken description includes the current cart count.
        helper.setCartStateContentDesc(cartButton, getCartCount());
    }

}
