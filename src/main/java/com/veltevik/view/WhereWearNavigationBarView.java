package com.veltevik.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.veltevik.R;

/**
 * The where-wear screen's title bar (its action bar): back and drawer buttons, the title with an
 * optional arrow that opens the category list, a beta mark, the search button and the cart count.
 * Its selected state tells whether the category list is open.
 */
public class WhereWearNavigationBarView extends Toolbar {
    private TextView backButton;
    private TextView drawerButton;
    private TextView titleView;
    private TextView betaText;
    private TextView searchButton;
    private TextView cartCountView;

    public WhereWearNavigationBarView(Context context) {
        super(context);
        init(context);
    }

    public WhereWearNavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhereWearNavigationBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setContentInsetsAbsolute(0, 0);
        LayoutInflater.from(context).inflate(R.layout.where_wear_navigation_bar, this);
        backButton = (TextView) findViewById(R.id.ww_navi_back);
        drawerButton = (TextView) findViewById(R.id.ww_navi_drawer);
        titleView = (TextView) findViewById(R.id.ww_navi_title);
        betaText = (TextView) findViewById(R.id.ww_navi_beta);
        searchButton = (TextView) findViewById(R.id.ww_navi_search);
        cartCountView = (TextView) findViewById(R.id.ww_navi_cart_count);
    }

    public void setTitleView(String title) {
        setTitleView(title, null);
    }

    /** The drawable stands right of the title: the arrow that opens or closes the category list. */
    public void setTitleView(String title, Drawable arrow) {
        titleView.setText(title);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
    }

    public void setTitleOnClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(listener);
        titleView.setClickable(listener != null);
    }

    public void setBackBtnVisibility(int visibility) {
        backButton.setVisibility(visibility);
    }

    public void setOnBackBtnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setDrawerBtnVisibility(int visibility) {
        drawerButton.setVisibility(visibility);
    }

    public void setShowDrawerBtnOnClickListener(View.OnClickListener listener) {
        drawerButton.setOnClickListener(listener);
    }

    public void setSearchIconOnClickListener(View.OnClickListener listener) {
        searchButton.setOnClickListener(listener);
    }

    public void setBetaTxtShowing(boolean showing) {
        betaText.setVisibility(showing ? View.VISIBLE : View.GONE);
    }

    /** A count above 0 is shown; 0 hides it. */
    public void setCartCount(int count) {
        cartCountView.setText(String.valueOf(count));
        cartCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
