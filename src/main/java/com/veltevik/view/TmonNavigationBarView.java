/*
 * Abstract toolbar base that owns a CartManager and one shared cart click listener, while
 * subclasses decide how the cart count is shown and refreshed. A subclass must call initialize
 * before setCartCount, getCartCount or a cart click, because the constructors here leave context
 * and cartManager unset. A refresh from the Refreshable contract goes straight to the subclass's
 * refreshCartCount.
 */
package com.veltevik.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.cart.activity.CartActivity;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.util.CartManager;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;

public abstract class TmonNavigationBarView extends Toolbar implements Refreshable {

	private static int naviBarHeight = 61; 
	protected CartManager cartManager; 
	private String naviType;
	private String pageType;
	protected Context context;
    private String cartClickType = "normal";// normal/mytmon
	
	public static int getNaviBarHeight(){
		return naviBarHeight;
	}
	
	public TmonNavigationBarView(Context context) {
		super(context);
	}

	public TmonNavigationBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TmonNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	protected void initialize(Context context){
		this.context = context;
		cartManager = new CartManager(context);

        // Zero insets so subclass content starts at the toolbar's edges.
        setContentInsetsAbsolute(0,0);
	}

	protected void setNaviType(String naviType){
		this.naviType = naviType;
	}
	public String getNaviType() {return naviType;}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public String getPageType() {
		return pageType;
	}

	public void setCartCount(CartManager.CartViewCallback callback) {

        if( Log.DEBUG ) Log.d("setCartCount() : callback : " + callback);

        // Hides the count view first, so it stays hidden until the subclass shows it again in
        // response to the CartManager callback.
        setCartCountVisibility(View.GONE);
	    cartManager.setCartCount(callback);
	}
	
	
	public int getCartCount() {
		Log.d(null);
		return cartManager.getCartCount();
	}

	@Override
	public void refresh() {
		refreshCartCount();
	}
	
	private View.OnClickListener cartClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            Intent intent = new Intent(context.getApplicationContext(), CartActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing CartActivity in the task and removes
            // activities above it instead of stacking another cart screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            if (GAManager.getInstance() != null) {
                // cartClickType picks the analytics category: the "mytmon" entry for that type and
                // "homeArea" for every other type.
                if ("mytmon".equals(cartClickType)) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("mytmon"), "click" , "MT.장바구니");
                } else {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("homeArea"), "click" , "cart");
                }
            }

		}
	};

    public View.OnClickListener getCartClickListener() {
        return getCartClickListener("normal");
    }
    /**
     * Every caller gets the same listener object, so the type passed last decides tracking for all
     * of them; null or empty becomes "normal".
     */
    public View.OnClickListener getCartClickListener(String type) {
        cartClickType = TextUtils.isEmpty(type) ? "normal" : type;
        return cartClickListener;
    }

	public abstract void refreshCartCount();

	abstract void setCartCountVisibility(int visibility);

    public interface CartCountViewEvent {
        public void setCartCountVisibility(View view);
    }
}
