/*
 * Drawer view combining an ExpandableListView of categories with a row of top buttons and count
 * badges. initViews inflates the layout, binds the fields, adds a footer with a dial link and a
 * home link, and sets the buttons for the current login state. The owner must call setAdapter
 * before clicks reach the list, because both handlers installed by setOnDrawerClickedListener read
 * the adapter field at click time. Category picks go to an OnChangeCateListener, top-button clicks
 * go to the listener from setOnBtnClickListener, and login or logout events from the bus re-run
 * the button setup.
 */
package com.veltevik.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.main.MainActivity;
import com.veltevik.adapter.WhereWearDrawerAdapter;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.TmonStringUtils;

/**
 * Drawer with top buttons, category list and footer. Registers on the event bus on attach and
 * unregisters on detach.
 */
public class WhereWearDrawerListView extends LinearLayout {
    @Bind(R.id.el_drawer)                   public ExpandableListView mListView;

    // top layer
    @Bind(R.id.btn_vf_home)                 public Button mBtnHome;
    @Bind(R.id.btn_shopping_bag)            public Button mBtnShoppingBag;
    @Bind(R.id.badge_shopping_bag)          public TextView mBadgeShoppingBag;
    @Bind(R.id.btn_delivery)                public Button mBtnDelivery;
    @Bind(R.id.badge_delivery)              public TextView mBadgeDelivery;
    @Bind(R.id.btn_login)                   public Button mBtnLogin;

    // custom listener
    private View.OnClickListener topBtnClickListener;

    private WhereWearDrawerAdapter adapter;

    public interface OnChangeCateListener {
        /**
         * isClosed is false for a group with no children and true for a child row, as the two
         * click handlers pass it.
         */
        void onChangeCate(Category dataVO, boolean isClosed);
    }

    public WhereWearDrawerListView(Context context) {
        super(context);
        initViews();
    }

    public WhereWearDrawerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WhereWearDrawerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.where_wear_drawer, this);
        // ButterKnife resolves the fields from the views just inflated into this layout, so it has
        // to run after the inflate.
        ButterKnife.bind(this);

        if(mListView != null) {

            // Passing false for attach gives the footer the list's layout params without adding
            // it; addFooterView adds it below.
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.where_wear_drawer_footer_item, mListView, false);

            final TextView telText = (TextView) footerView.findViewById(R.id.tv_footer_01_03);
            telText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_DIAL opens the dialer with the footer's number filled in and does
                        // not place the call; a failure to start it only prints a stack trace.
                        Uri telUri = Uri.parse("tel:" + telText.getText());
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, telUri);
                        getContext().startActivity(dialIntent);
                        if(GAManager.getInstance()!=null){
                            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click" , "tel");
                        }
                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TextView txt_go_home = (TextView) footerView.findViewById(R.id.txt_go_home);
            txt_go_home.setText(Html.fromHtml(getContext().getString(R.string.value_fashion_footer_txt_03)));
            txt_go_home.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MainActivity.goHome(getContext());
                    if(GAManager.getInstance()!=null){
                        GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click" , "tmon_home");
                    }
                }
            });

            // Null data and false selectable keep the footer from acting as a list item. This runs
            // from the constructor, so it comes before any setAdapter call.
            mListView.addFooterView(footerView, null, false);
        }
        // Runs last so mBtnLogin and mBtnDelivery are already bound.
        setDrawerBtnInit();
    }

    public void setAdapter(WhereWearDrawerAdapter adapter) {
        this.adapter = adapter;
        mListView.setAdapter(this.adapter);
    }

    public void setOnDrawerClickedListener(final OnChangeCateListener listener) {


        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView exlv, View view, int groupPos, long id) {

                Category group = (Category) adapter.getGroup(groupPos);

                // Only a leaf group counts as a category pick; a group with children is left to
                // the list's own handling, since the handler returns false.
                if (group != null && !group.hasChildren()) {
                    listener.onChangeCate(group, false);

                }

                if(GAManager.getInstance()!=null){
                    String gaAction = TmonStringUtils.defaultString( ((Category) adapter.getGroup(groupPos)).name ).toLowerCase();
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click" , gaAction);
                }

                return false;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView exlv, View view, int groupPos, int childPos, long id) {

                // A child row is always a pick, reported with isClosed true.
                listener.onChangeCate((Category) adapter.getChild(groupPos, childPos), true);

                if(GAManager.getInstance()!=null){
                    String gaAction = String.format( "category_%s",TmonStringUtils.defaultString( ((Category) adapter.getChild(groupPos, childPos)).name, ""));
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("vfdrawer"), "click" , gaAction);
                }

                return false;
            }
        });
    }

    public void setOnBtnClickListener(View.OnClickListener listener) {
        this.topBtnClickListener = listener;
    }


    // top layout click event
    @OnClick({R.id.btn_vf_home, R.id.btn_delivery, R.id.btn_shopping_bag, R.id.btn_login})
    public void clickTopBtn(View view) {
        if (topBtnClickListener != null) {
            topBtnClickListener.onClick(view);
        }
    }

    // drawer buttons by login state
    public void setDrawerBtnInit() {
        // Logged in hides the login button and shows the delivery button; logged out does the
        // reverse. The delivery badge is not touched here.
        if ( Preferences.isLogined()) {
            mBtnLogin.setVisibility(View.GONE);
                mBtnDelivery.setVisibility(View.VISIBLE);
        } else {
            mBtnLogin.setVisibility(View.VISIBLE);
            mBtnDelivery.setVisibility(View.GONE);
        }
    }

    public void refreshDeliveryCount(){

    }

    public void setCartCount(int cartCnt) {
        if (cartCnt <= 0) {
            mBadgeShoppingBag.setVisibility(View.GONE);
        } else {
            // Counts above 99 show as "99+", e.g. 150 gives "99+" and 7 gives "7"; zero or a
            // negative count hides the badge.
            String cnt = (cartCnt > 99) ? "99+" : String.valueOf(cartCnt);

            if (mBadgeShoppingBag != null) {
                mBadgeShoppingBag.setText(cnt);
                mBadgeShoppingBag.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDeliveryCnt(int cnt) {
        if (cnt <= 0) {
            mBadgeDelivery.setVisibility(View.GONE);
        } else {
            String deliveryCnt = (cnt > 99) ? "99+" : String.valueOf(cnt);

            if (mBadgeDelivery != null) {
                mBadgeDelivery.setText(deliveryCnt);
                // The badge and its button show only when logged in, so a count that arrives while
                // logged out stays hidden.
                if ( Preferences.isLogined()) {
                    mBadgeDelivery.setVisibility(View.VISIBLE);
                    mBtnDelivery.setVisibility(View.VISIBLE);
                } else {
                    mBadgeDelivery.setVisibility(View.GONE);
                    mBtnDelivery.setVisibility(View.GONE);
                }

            }
        }
    }

    @Subscribe
    public void handleResponseEvent(ResponseEvent event) {
        if (Log.DEBUG) Log.d("handleResponseEvent() : event : " + event);

        // Login and logout both re-run the button setup; every other event code is ignored.
        if(event.getCode() == ResponseEventId.EVENT_LOGIN.getCode()) {
            setDrawerBtnInit();
        } else if(event.getCode() == ResponseEventId.EVENT_LOGOUT.getCode()) {
            setDrawerBtnInit();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusProvider.getInstance().getBus().register(this);
        // Login state may have changed while detached.
        setDrawerBtnInit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the registration in onAttachedToWindow so the bus stops delivering to a detached view.
        EventBusProvider.getInstance().getBus().unregister(this);
    }
}
