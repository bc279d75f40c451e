/*
 * Home-screen navigation bar that inflates a logo button, a cart button with a count badge and a
 * search field, and routes taps either into the running MainActivity or to a fresh MainActivity
 * launch. Cart state flows from the parent's setCartCount callback into setCartButtonVisibility,
 * which decides whether the badge shows, and then into setCartCountVisibility, which sizes the
 * badge text and calls the accessibility update. The view listens on the shared event bus only
 * while attached, and refreshes the count after login or logout responses. The search field and
 * the search button share the static IS_SEARCHBAR_TOUCHED_EVER flag: until the field is first
 * tapped, the button searches the displayed recommended keyword instead of the field's text.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.main.MainActivity;
import com.veltevik.event.ClickEventId;
import com.veltevik.event.OnClickEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.type.LoginResponse;
import com.veltevik.type.RecommendSearchKeyword;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.AccessibilityHelper;
import com.veltevik.util.CartManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.widget.KeywordEditText;

import java.util.Random;

public class HomeNavigationBarView extends TmonNavigationBarView implements AccessibilityHelper.AccessibilitySupport {

    /**
     * Passed to setNaviType during initialize to mark this bar as the home variant.
     */
    private final String naviType = "home";

    private LinearLayout searchBarArea;
    private KeywordEditText keywordEditText;
    private ImageButton searchButton;
    private ImageButton logoButton;
    private ImageButton cartButton;
    private TextView cartCountView;

    public HomeNavigationBarView(Context context) {
        super(context);
        initialize(context);
    }

    public HomeNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public HomeNavigationBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    @Override
    protected void initialize(Context context) {
        super.initialize(context);

        // Registered on the bus in onAttachedToWindow so that login and logout responses refresh
        // the cart count. It is unregistered in onDetachedFromWindow.

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.home_navigationbar, this);
        logoButton = (ImageButton) findViewById(R.id.home_navibar_logo);
        cartButton = (ImageButton) findViewById(R.id.home_navibar_cart);
        logoButton.setOnClickListener(logoClickListener);
        cartButton.setOnClickListener(getCartClickListener());

        cartCountView = (TextView) findViewById(R.id.home_navibar_cart_count);
        searchBarArea = (LinearLayout) findViewById(R.id.home_navibar_searchbar_area);
        keywordEditText = (KeywordEditText) findViewById(R.id.keyword);
        searchButton = (ImageButton) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(searchClickListener);

        // The field cannot take focus, so tapping it does not start editing; the tap handler that
        // starts a search is installed by setSearchKeywordListView.
        keywordEditText.setFocusable(false);
        keywordEditText.setFocusableInTouchMode(false);

        setNaviType(naviType);
        refreshCartCount();
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	
    	EventBusProvider.getInstance().getBus().register(this);
    	// Refreshing after registration picks up a count that changed while the view was detached.
    	refreshCartCount();
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	
    	com.veltevik.util.Log.d(null);
    	EventBusProvider.getInstance().getBus().unregister(this);
    }
    
    @Subscribe
    public void handleResponseEvent(ResponseEvent event){
    	if(com.veltevik.util.Log.DEBUG){
    		com.veltevik.util.Log.d("handleResponseEvent() : event : " + event);
    	}
    	
    	// A login response is identified by the hash code of the LoginResponse class and a logout
    	// by the EVENT_LOGOUT code; every other response is ignored here.
    	if(event.getCode() == LoginResponse.class.hashCode() || event.getCode() == ResponseEventId.EVENT_LOGOUT.getCode()){
    		
    		// 장바구니 카운트 갱신
    		refreshCartCount();
    	}
    }
    
    @Override
    public void refreshCartCount(){
    	// The callback runs when the parent's setCartCount calls it; it shows the cart button, and
    	// setCartButtonVisibility then decides the badge from the current count.
    	setCartCount(new CartManager.CartViewCallback() {
			
			@Override
			public void setCartCountView() {
				setCartButtonVisibility(View.VISIBLE);
			}
		});
    }
    
    public void setCartButtonVisibility(int visibility) {
        cartButton.setVisibility(visibility);
        
        // The badge appears only when the button is visible and the count is positive; for example
        // a count of 0, or a hidden button with 3 items, both hide the badge.
        if (visibility == View.VISIBLE && getCartCount() > 0) {
        	setCartCountVisibility(View.VISIBLE);
        } else {
        	setCartCountVisibility(View.GONE);
        }
    }

    public int getCartButtonVisibility() {
        return cartButton.getVisibility();
    }
    
    @Override
    public void setCartCountVisibility(int visibility){
    	if(com.veltevik.util.Log.DEBUG){
    		com.veltevik.util.Log.d("setCartCountVisibility() : visibility : " + visibility);
    	}
    	
    	if(visibility == View.VISIBLE){
    		String cartCountText = String.valueOf(getCartCount());
            cartCountView.setText(cartCountText);
            
        	// Length falls back to 1 if the text is empty.
        	int length = 1;
        	if(TmonStringUtils.isNotEmpty(cartCountText)){
                length = cartCountText.length();
            }
        	
        	// Badge text shrinks as the number gets longer: 1 or 2 digits use 14dp, 3 digits 12dp,
        	// 4 digits 10dp, and 5 or more digits fall back to 14dp; for example a count of 150 is
        	// three characters and gets 12dp.
        	int textSize = 14;
        	if(length == 3){
        		textSize = 12;
        	}else if(length == 4){
        		textSize = 10;
        	}
        	
            cartCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            cartCountView.setGravity(Gravity.CENTER);
            
            AccessibilityHelper.update(this);	// 접근성 후처리를 위해
    	}
    	
    	// Visibility is applied last, so text and size are already set when the badge appears;
    	// GONE only hides it and leaves the previous text in place.
    	cartCountView.setVisibility(visibility);
    }

    @Override
	public void updateAccessibility(AccessibilityHelper accessHeper, Object... params) {
        // The content description is built from the current cart count; the params are not used.
        accessHeper.setCartStateContentDesc(cartButton, getCartCount());
	}

    /**
     * The Analytics event below is sent for any clicked view, but only the logo id triggers
     * navigation.
     */
    private OnClickListener logoClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.home_navibar_logo:
				// Inside MainActivity the home fragment is selected in place through a bundle
				// carrying the HOME alias; elsewhere MainActivity is started with
				// FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is reused and the
				// activities above it are finished.
				if (context instanceof MainActivity) {
                    Bundle bnudle = new Bundle();
                    bnudle.putString("alias", TmonMenuType.HOME.getAlias());
                    ((MainActivity) context).setMainActivityCurrentFragment(bnudle);
                } else {
                    Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.getAlias());
                    context.startActivity(intent);
                }
				break;
			}

			// When GAManager returns null no event is sent.
			if (GAManager.getInstance() != null) {
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("homeArea"), "click", "logo");
			}
		}
	};

    private OnClickListener searchClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_btn:
                    // The text is trimmed, so whitespace-only input becomes an empty keyword.
                    String searchKeyword = keywordEditText.getText().toString().trim();

                    // The recommended keyword replaces the field's text only while
                    // IS_SEARCHBAR_TOUCHED_EVER is still false; the first tap on the field sets it
                    // to true.
                    if(keywordEditText.isRecommendKeyword()){

                        // 검색바를 터치한 적이 없으면 추천 검색어로 검색
                        if(!Tmon.IS_SEARCHBAR_TOUCHED_EVER.get()) {
                            searchKeyword = keywordEditText.getRecommendKeyword();
                        }
                    }

                    startSearch(searchKeyword);

                	if (GAManager.getInstance() != null) {
                		// The label carries the keyword actually searched, after any
                		// recommended-keyword substitution.
                		String label = "searchstart.Button_" + searchKeyword;
                		
                		GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("searchBar"), "search", label);
                    }
                    break;
            }
        }
    };

    private void startSearch(String keyword) {
        String menuAlias = TmonMenuType.SEARCH.getAlias();

        // Inside MainActivity the search is handed over as an EVENT_HOME_SEARCH_EDIT click event
        // on the bus; outside it, MainActivity is started with an intent carrying the SEARCH menu
        // alias.
        if (context instanceof MainActivity) {

            String inputtext = null;
            String type = null;
            // A null or empty keyword adds inputtext "home" and type "on" to the event; a
            // non-empty keyword leaves both null.
            if(TextUtils.isEmpty(keyword)){
                Log.e("inputext","null"+keyword);
                inputtext = "home";
                type = "on";
            }

            EventBusProvider.getInstance().getBus().post(new OnClickEvent(ClickEventId.EVENT_HOME_SEARCH_EDIT, keyword, null, inputtext, type));
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", menuAlias);
            context.startActivity(intent);
        }
    }

    public void setSearchKeywordListView() {
        // Must be called for taps on the field to start a search; initialize sets no click
        // listener on the field.
        keywordEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is static and shared, so the check runs at most once in total, and from
                // then on the search button stops substituting the recommended keyword.
                if(Tmon.IS_SEARCHBAR_TOUCHED_EVER.compareAndSet(false, true)){

                    // '터치한적 없음' -> '터치함' 으로 처음 변경된 경우에만 처리
                    keywordEditText.checkKeyword();
                }
                // Without focus, the cursor is moved to the end of the text before it is made
                // visible.
                if (!keywordEditText.hasFocus()) {
                    keywordEditText.setSelection(keywordEditText.getText().length());
                }

                String text = keywordEditText.getText().toString().trim();
                keywordEditText.setCursorVisible(true);
                // TYPE_NULL keeps the soft keyboard from editing the field; the tap only hands the
                // text to startSearch.
                keywordEditText.setInputType(InputType.TYPE_NULL);
                startSearch(text);
                
                
                // Each tap sends two events, one for the search bar and one for the home area.
                if (GAManager.getInstance() != null) {
                	GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("searchBar"), "search", "searchbar");
                	GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("homeArea"), "click", "searchbar");
                }
            }
        });
        // Until the first tap the cursor stays hidden and any pending composing text is dropped.
        keywordEditText.setCursorVisible(false);
        keywordEditText.clearComposingText();
    }

    public void clearSearchKeyword(){
        if(keywordEditText!=null){
            keywordEditText.setText("");
        }
    }

    public void setRecommendKeyword() {


        if(com.veltevik.util.Log.DEBUG){
            com.veltevik.util.Log.d("keyword list : " + Tmon.RECOMMEND_SEARCH_KEYWORD_LIST );
        }

            // Returning here on an empty list matters because Random.nextInt(0) throws
            // IllegalArgumentException.
            if(ListUtils.isEmpty(Tmon.RECOMMEND_SEARCH_KEYWORD_LIST)){
                return;
            }

            int keywordCount = Tmon.RECOMMEND_SEARCH_KEYWORD_LIST.size();
            if(com.veltevik.util.Log.DEBUG){
                com.veltevik.util.Log.d("keywordCount : " + keywordCount );
            }

            // Picks an index uniformly from 0 to keywordCount - 1; with 5 keywords any of 0 to 4,
            // with a new pick on every call.
            int randomIndex = new Random().nextInt(keywordCount);

            RecommendSearchKeyword keyword = Tmon.RECOMMEND_SEARCH_KEYWORD_LIST.get(randomIndex);
            // The searchable keyword and its display form are handed over separately; the search
            // button reads the former back through getRecommendKeyword.
            keywordEditText.setRecommendKeyword(keyword.getKeyword(), keyword.getKeywordView());
    }
}
