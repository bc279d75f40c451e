/*
 * Shows one deal on a map screen with its details, lets the user step or swipe to neighbouring
 * deals, and toggles the deal on a wish list. The first deal's values come from intent extras in
 * setupMap. Later deals come from pages fetched by loadDeals, filtered to those with a branch
 * geopoint, and showDealAt copies the chosen deal into the same fields before bindDealInfo redraws
 * the panel and showBranchOverlay redraws the markers. The list, currentIndex and the loading flag
 * are shared between the network callbacks and the navigation buttons. onCreate registers with the
 * event bus and onDestroy unregisters and cancels requests tagged with this activity.
 */
package com.veltevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.squareup.otto.Subscribe;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.R;
import com.veltevik.api.GetTodayDealsApi;
import com.veltevik.api.PostDealCheckApi;
import com.veltevik.api.PostWishListApi;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Branch;
import com.veltevik.type.Deal;
import com.veltevik.type.DealCheck;
import com.veltevik.type.Result;
import com.veltevik.type.TodayDeals;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TourMapActivity extends BaseTourMapActivity {
    private ViewGroup dealInfoAndNaviArea;
    private ViewGroup dealInfoArea;
    private View divider;

    private TextView titleView;
    private TextView dcTypeRateView;
    private TextView dcTypeSaleView;
    private TextView dcTypeTmonView;
    private TextView dcPriceView;
    private TextView originalPriceView;
    private TextView descView;
    private TextView detailAreaDescView;
    private TextView buyCountView;
    private ImageButton prevLocationButton;
    private ImageButton nextLocationButton;
    private ImageButton wishButton;
    private ImageView wishAnimView;
    private ImageView adultOnlyImage;
    private AsyncImageView dealImage;
    private AnimationDrawable wishAnimDrawable;

    /**
     * Position of the shown deal in deals, or -1 until a loaded page contains dealId; the prev and
     * next arrows are enabled from it.
     */
    private int currentIndex = -1;
    /**
     * Accumulates every fetched page, with unmappable deals removed after each page arrives.
     */
    private List<Deal> deals = new ArrayList<>();
    /**
     * True when another page may be requested. loadDeals clears it as a request starts and sets it
     * again only when a page with deals arrives, so an empty or failed page stops further loading.
     */
    private AtomicBoolean loading = new AtomicBoolean(true);

    /**
     * From here down, each field holds one value of the shown deal, filled from intent extras by
     * setupMap and overwritten by showDealAt; the bind methods read only these fields.
     */
    private int dealId;
    private int dealListPage;
    private String dealName;
    private String dealTitle;
    private String img3col;
    private String detailArea;
    private String dcType;
    private String dcDesc;
    private String dcPrice;
    private String originalPrice;
    private String desc;
    private String detailAreaDesc;
    private String buyCount;
    private String category;
    private String order;
    private List<Branch> branches;
    private boolean wishAvailable;
    private boolean adult;
    private boolean viewFlagUnitSales;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusProvider.getInstance().getBus().register(this);

        // setupMap must run first, because it finds the views and reads the intent extras that the
        // title, branch count and bindDealInfo use below.
        setupMap();
        slimNaviBar.setTitle(dealTitle);
        setBranchCount(branches.size());
        // The first load only enables the arrows; the panel is bound at once from the intent
        // values without waiting for the list.
        loadDeals(true);
        bindDealInfo();
    }

    private void setupMap() {
        dealInfoAndNaviArea = (ViewGroup) findViewById(R.id.deal_info_and_navi_area);
        dealInfoArea = (ViewGroup) findViewById(R.id.deal_info_area);
        divider = findViewById(R.id.divider);
        titleView = (TextView) findViewById(R.id.title);
        dcTypeRateView = (TextView) findViewById(R.id.dc_type_rate);
        dcTypeSaleView = (TextView) findViewById(R.id.dc_type_sale);
        dcTypeTmonView = (TextView) findViewById(R.id.dc_type_tmon);
        dcPriceView = (TextView) findViewById(R.id.dc_price);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        descView = (TextView) findViewById(R.id.desc);
        detailAreaDescView = (TextView) findViewById(R.id.detail_area_desc);
        buyCountView = (TextView) findViewById(R.id.buy_count);
        prevLocationButton = (ImageButton) findViewById(R.id.btn_prev_location);
        nextLocationButton = (ImageButton) findViewById(R.id.btn_next_location);
        wishButton = (ImageButton) findViewById(R.id.btn_wish);
        wishAnimView = (ImageView) findViewById(R.id.wish_anim_view);
        adultOnlyImage = (ImageView) findViewById(R.id.adult_only_image);
        dealImage = (AsyncImageView) findViewById(R.id.deal_image);

        prevLocationButton.setEnabled(false);
        nextLocationButton.setEnabled(false);

        dealId = getIntent().getIntExtra("com.veltevik.DEAL_ID", -1);
        // dealListPage is the zero-based page the caller reached; loadDeals(true) fetches page 0
        // through that page in one request.
        dealListPage = getIntent().getIntExtra("deal_list_page", 0);
        dealName = getIntent().getStringExtra("com.veltevik.DEAL_NAME");
        dealTitle = getIntent().getStringExtra("com.veltevik.DEAL_TITLE");
        img3col = getIntent().getStringExtra("img_3col");
        detailArea = getIntent().getStringExtra("detail_area");
        dcType = getIntent().getStringExtra("dc_type");
        dcDesc = getIntent().getStringExtra("dc_desc");
        dcPrice = getIntent().getStringExtra("dc_price");
        originalPrice = getIntent().getStringExtra("original_price");
        desc = getIntent().getStringExtra("desc");
        detailAreaDesc = getIntent().getStringExtra("detail_area_desc");
        buyCount = getIntent().getStringExtra("buy_count");
        category = getIntent().getStringExtra("com.veltevik.CATEGORY");
        order = getIntent().getStringExtra("order");
        branches = getIntent().getParcelableArrayListExtra("com.veltevik.BRANCH");
        wishAvailable = getIntent().getBooleanExtra("is_wish_available", false);
        adult = getIntent().getBooleanExtra("is_adult", false);
        viewFlagUnitSales = getIntent().getBooleanExtra("is_view_flag_unit_sales", false);
    }

    /**
     * With nextPage true (the first call only) this requests page 0 with a size covering every
     * page up to dealListPage; with false it requests the single next page of 50. Either way
     * dealListPage ends as the next page index to request.
     */
    private void loadDeals(final boolean nextPage) {
        // Clearing the flag stops showDealAt from starting another request while this one is in
        // flight.
        loading.set(false);
        int page = 0;
        int size;

        // Example: dealListPage 2 gives size 3 * 50 = 150 from page 0 and leaves dealListPage at
        // 3.
        if (nextPage) {
            // load everything from the start up to the current page at once
            size = ++dealListPage * 50;
        } else {
            size = 50;
            // Example: dealListPage 3 requests page 3 with size 50 and advances to 4.
            page = dealListPage;
            dealListPage++;
        }

        GetTodayDealsApi api = new GetTodayDealsApi(category, page, size, order);
        api.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object obj) {
                onDealsLoaded((TodayDeals) obj);
            }

            @Override
            public void onErrorResponse(VolleyError err) {
                Log.e("[onErrorResponse] " + err);
            }

            public void onDealsLoaded(TodayDeals obj) {
                // A null response, one without deals, or an empty first list returns without
                // setting loading, so later navigation triggers no further fetch.
                if (obj == null || !obj.hasDeal() || ListUtils.isEmpty(obj.getLists().get(0).getDeals())) {
                    return;
                }

                loading.set(true);
                // Only the first list of the response is used.
                deals.addAll(obj.getLists().get(0).getDeals());

                // filter non-geopoint deals
                Iterator<Deal> iterator = deals.iterator();
                while (iterator.hasNext()) {
                    Deal deal = iterator.next();
                    if (!isMappable(deal)) {
                        iterator.remove();
                    }
                }

                // get current index of deals
                for (int i = 0; i < deals.size(); i++) {
                    if (deals.get(i).id == dealId) {
                        currentIndex = i;
                        break;
                    }
                }

                // Only the first load refreshes the arrows here; deals from later pages affect the
                // arrows at the next updateNavButtons call from showDealAt.
                if (nextPage)
                    updateNavButtons();
            }

            // A deal is mappable when at least one of its branches has a geopoint. An empty branch
            // list, or a single branch without a geopoint, fails; two branches with one geopoint
            // pass.
            private boolean isMappable(Deal deal) {
                if (ListUtils.isEmpty(deal.getBranches())) {
                    return false;
                } else if (deal.getBranches().size() == 1 && deal.getBranches().get(0).geopoint == null) {
                    return false;
                } else if (deal.getBranches().size() > 1) {
                    boolean exist = false;
                    for (Branch branch : deal.getBranches()) {
                        exist = branch.geopoint != null ? true : exist;
                    }
                    if (!exist) {
                        return false;
                    }
                }
                return true;
            }
        });
        api.send(this);
    }

    /**
     * Example: with 5 deals at index 4, prev is enabled and next is not, since 5 > 5 is false.
     * With currentIndex -1 and a non-empty list, only next is enabled and it moves to index 0.
     */
    private void updateNavButtons() {
        if (deals == null) return;

        if (currentIndex > 0) {
            prevLocationButton.setEnabled(true);
        } else {
            prevLocationButton.setEnabled(false);
        }

        if (deals.size() > currentIndex + 1) {
            nextLocationButton.setEnabled(true);
        } else {
            nextLocationButton.setEnabled(false);
        }

        // The listeners are replaced on every call. Each click disables its own button first, so a
        // second tap cannot move twice before showDealAt re-runs this method and sets the states
        // again.
        prevLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prevLocationButton.setEnabled(false);
                --currentIndex;
                showDealAt(currentIndex);
            }
        });

        nextLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextLocationButton.setEnabled(false);
                ++currentIndex;
                showDealAt(currentIndex);
            }
        });
    }

    private void bindDealInfo() {
        setupGestures();
        updateAdultImage();

        titleView.setText(buildTitle());
        bindDcType();
        bindPrice();
        descView.setText(desc);
        // The divider is made visible before each bind so that bindDetailArea or bindBuyCount can
        // hide it. It stays visible only when a detail description exists and unit sales are
        // flagged.
        divider.setVisibility(View.VISIBLE);
        bindDetailArea();
        bindBuyCount();
        setupWishAnim();
        bindWishButton();
    }

    private void setupGestures() {
        dealInfoArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToDailyDeal();
            }
        });
        final GestureDetector gestureDetector = new GestureDetector(this, new DealInfoAreaGestureDetector());
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
        dealInfoArea.setOnTouchListener(gestureListener);
    }

    class DealInfoAreaGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling counts when the horizontal travel exceeds 120 pixels and the horizontal
            // speed exceeds 200 pixels per second. Right-to-left goes to the next deal and
            // left-to-right to the previous one, only when that arrow is enabled, so swipes keep
            // the same bounds as the buttons.
            if ((e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200)) {
                if (nextLocationButton.isEnabled())
                    nextLocationButton.performClick();
            } else if ((e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200)) {
                if (prevLocationButton.isEnabled())
                    prevLocationButton.performClick();
            }
            // Every fling is reported as handled, including one that matched neither direction.
            return true;
        }
    }

    private void updateAdultImage() {
        // The image is replaced by the adult-only mark when the deal is adult and the user is not
        // both adult and certified in Preferences; bindWishButton applies the same test.
        if (adult && (!Preferences.isAdult() || !Preferences.isAdultCertificated())) {
            dealImage.setUrl(null);
            adultOnlyImage.setVisibility(View.VISIBLE);
        } else {
            dealImage.setUrl(img3col);
            adultOnlyImage.setVisibility(View.GONE);
        }
    }

    private void moveToDailyDeal() {
        // Opens the deal page for dealId. A MoverException is only printed, which leaves the user
        // on this screen.
        Mover.Builder builder = new Mover.Builder(this)
                .setLaunchId(String.valueOf(dealId))
                .setLaunchType(LaunchType.DAILY_DEAL)
                .setLaunchSubType(LaunchSubType.DAILY_DEAL_N);
        try {
            Mover mover = builder.build();
            mover.move(1);
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }

    private String buildTitle() {
        // Example: detailArea "Area" with dealName "Deal" gives "[Area]Deal"; an empty or "none"
        // area gives the bare name.
        if (TextUtils.isEmpty(detailArea) || "none".equals(detailArea)) {
            return dealName;
        } else {
            return String.format("[%s]%s", detailArea, dealName);
        }
    }

    private void bindDcType() {
        if (!TextUtils.isEmpty(dcType)) {
            // The first type shows dcDesc alone with its last character drawn at 13 dp. dcDesc
            // must be non-empty here, because the span starts at its length minus one.
            if ("할인률".equals(dcType)) {
                dcTypeRateView.setText(dcDesc);
                ((Spannable) dcTypeRateView.getText()).setSpan(
                        new AbsoluteSizeSpan(13, true), dcDesc.length() - 1, dcDesc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dcTypeRateView.setVisibility(View.VISIBLE);
                dcTypeSaleView.setVisibility(View.GONE);
                dcTypeTmonView.setVisibility(View.GONE);
            } else if ("할인가".equals(dcType)) {
                // The second type stacks description and type on two lines through buildDcText.
                dcTypeSaleView.setText(buildDcText("\n"));
                dcTypeSaleView.setVisibility(View.VISIBLE);
                dcTypeRateView.setVisibility(View.GONE);
                dcTypeTmonView.setVisibility(View.GONE);
            } else {
                // Any other non-empty type shows description and type joined with no separator.
                dcTypeTmonView.setText(buildDcText(""));
                dcTypeTmonView.setVisibility(View.VISIBLE);
                dcTypeRateView.setVisibility(View.GONE);
                dcTypeSaleView.setVisibility(View.GONE);
            }
        } else {
            dcTypeRateView.setVisibility(View.GONE);
            dcTypeSaleView.setVisibility(View.GONE);
            dcTypeTmonView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins description and type with the divider when both are present; otherwise returns
     * whichever one is set, and dcDesc when neither is. Example: "30%" with type X and "\n" gives
     * "30%\nX".
     */
    private String buildDcText(String divider) {
        if (!TextUtils.isEmpty(dcType) && !TextUtils.isEmpty(dcDesc)) {
            return dcDesc + divider + dcType;
        } else if (!TextUtils.isEmpty(dcType)) {
            return dcType;
        } else {
            return dcDesc;
        }
    }

    private void bindPrice() {
        dcPriceView.setText(dcPrice);
        if (!TextUtils.isEmpty(originalPrice)) {
            originalPriceView.setText(originalPrice);
            originalPriceView.setVisibility(View.VISIBLE);
            // The strike-through flag is OR'd into the existing flags so the other paint flags are
            // kept.
            originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            originalPriceView.setVisibility(View.GONE);
        }
    }

    private void bindDetailArea() {
        if (!TextUtils.isEmpty(detailAreaDesc)) {
            detailAreaDescView.setVisibility(View.VISIBLE);
            detailAreaDescView.setText(detailAreaDesc);
        } else {
            divider.setVisibility(View.GONE);
            detailAreaDescView.setVisibility(View.GONE);
        }
    }

    private void bindBuyCount() {
        if (viewFlagUnitSales) {
            // Appends the fixed suffix literal to buyCount.
            buyCountView.setText(String.format("%s%s", buyCount, "개 구매"));
            buyCountView.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            buyCountView.setVisibility(View.GONE);
        }
    }

    private void setupWishAnim() {
        // The frame animation is reloaded from the resource on each bind, and the field is pointed
        // at the new background, so the wish click always drives the drawable currently shown.
        wishAnimView.setBackgroundResource(R.drawable.location_wish_frame_anim);
        wishAnimDrawable = (AnimationDrawable) wishAnimView.getBackground();
    }

    private void bindWishButton() {
        // Hidden when wishes are off for the deal, or under the same adult test as
        // updateAdultImage.
        if (!wishAvailable || (adult && (!Preferences.isAdult() || !Preferences.isAdultCertificated()))) {
            wishButton.setVisibility(View.GONE);
        } else {
            wishButton.setVisibility(View.VISIBLE);
            if (Preferences.isLogined()) {
                // The id is captured so that a late answer for a deal the user has already stepped
                // away from is dropped instead of marking the wrong deal.
                final int checkedDealId = dealId;
                PostDealCheckApi dealCheckApi = new PostDealCheckApi(dealId);
                dealCheckApi.setOnResponseListener(new OnResponseListener() {
                    @Override
                    public void onResponse(Object obj) {
                        onDealCheck((DealCheck) obj);
                    }

                    public void onDealCheck(DealCheck obj) {
                        if (checkedDealId != dealId) {
                            return;
                        }
                        wishButton.setSelected(obj.wishlist);
                    }

                    @Override
                    public void onErrorResponse(VolleyError err) {
                        Log.e("[onErrorResponse] " + err);
                    }
                });
                dealCheckApi.send(TourMapActivity.this);
            } else {
                // A signed-out user sees the button unselected; a click then routes to login.
                wishButton.setSelected(false);
            }

            wishButton.setOnClickListener(wishClickListener);
        }
    }

    /**
     * Adds a marker for each branch that has a geopoint, passing longitude before latitude to
     * NGeoPoint, then shows the overlay and selects its first marker. With an empty branch list
     * the loop does not run and no overlay is shown.
     */
    private void showBranchOverlay() {
        BranchOverlay overlay = new BranchOverlay(0x010A);
        for (int i = 0; i < branches.size(); i++) {
            if (branches.get(i).geopoint != null) {
                NGeoPoint geo = new NGeoPoint(branches.get(i).geopoint.getGeoPoint().getLongitudeE6(), branches.get(i).geopoint.getGeoPoint().getLatitudeE6());
                overlay.add(new DealOverlayItem(-1, branches.get(i).title, geo));
            }
            // show the overlay only once, after the last branch has been added
            if (i == branches.size() - 1 && overlay.size() > 0) {
                overlay.showOverlay();
                setSelectedItem(overlay.getItem(0));
            }
        }
    }

    private View.OnClickListener wishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Preferences.isLogined()) {
                // The request follows the button state: a selected button sends UNSET, otherwise
                // SET.
                PostWishListApi api = new PostWishListApi(wishButton.isSelected() ? PostWishListApi.Type.UNSET : PostWishListApi.Type.SET);
                api.setDealSerial(dealId);
                api.setOnResponseListener(new OnResponseListener() {
                    @Override
                    public void onResponse(Object obj) {
                        onWishResult((Result) obj);
                    }

                    public void onWishResult(Result obj) {
                        if (obj.result) {
                            // The state flips only when the server reports success. The animation
                            // plays only when adding, and a running one is stopped first so it
                            // restarts from its first frame.
                            wishButton.setSelected(!wishButton.isSelected());

                            if (wishButton.isSelected()) {
                                if (wishAnimDrawable.isRunning()) {
                                    wishAnimDrawable.stop();
                                }
                                wishAnimView.setVisibility(View.VISIBLE);
                                wishAnimDrawable.start();
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError err) {
                        Log.e("[onErrorResponse] " + err);
                    }
                });
                api.send(TourMapActivity.this);
            } else {
                // Request code 112 is handled in onActivityResult, which repeats this click after
                // a successful login.
                startActivityForResult(new Intent(TourMapActivity.this, LoginActivity.class), 112);
            }
        }
    };

    /**
     * Moving past the middle of the list fetches the next page while loading allows it. Example:
     * with 40 deals, index 21 triggers a fetch and index 20 does not. The fetch is asynchronous,
     * so this step still uses the current list.
     */
    private void showDealAt(int index) {
        if (loading.get() && index > deals.size() / 2) {
            loadDeals(false);
        }
        Deal deal = deals.get(index);
        dealId = deal.id;
        adult = deal.is_adult;
        dealName = deal.name;
        dealTitle = deal.title;
        img3col = deal.img_3col;
        detailArea = deal.getDetailArea();
        dcType = deal.dc_type;
        dcDesc = deal.dc_desc;
        dcPrice = deal.getPriceDisplay();
        desc = deal.desc;
        detailAreaDesc = deal.getDetailAreaDesc();
        buyCount = deal.getBuyCountString();
        branches = deal.getBranches();
        wishAvailable = deal.isWishAvailable();
        viewFlagUnitSales = deal.isViewFlagUnitSales();
        // The original price is kept only when the deal flags it with "Y"; otherwise bindPrice
        // hides the field.
        if ("Y".equals(deal.original_price_view)) {
            originalPrice = deal.getOriginalPrice();
        } else {
            originalPrice = null;
        }
        // Once the fields are replaced, the title, branch count, arrows, panel and map markers are
        // all redrawn from them.
        slimNaviBar.setTitle(dealTitle);
        setBranchCount(branches.size());
        updateNavButtons();
        bindDealInfo();
        showBranchOverlay();
    }

    @Subscribe
    public void handleResponseEvent(ResponseEvent event) {
        Log.d("event : " + event);
        // Selecting a marker shows the info and navigation area, and deselecting hides it.
        if (event.getCode() == ResponseEventId.EVENT_MAP_POI_SELECTED.getCode()) {
            dealInfoAndNaviArea.setVisibility(View.VISIBLE);

        } else if (event.getCode() == ResponseEventId.EVENT_MAP_POI_DESELECTED.getCode()) {
            dealInfoAndNaviArea.setVisibility(View.GONE);

        } else if (event.getCode() == ResponseEventId.EVENT_NAVER_MAP_INIT.getCode()) {
            // show the branches shortly after the map has been initialized
            slimNaviBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBranchOverlay();
                }
            }, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 re-runs both adult checks against the current Preferences values.
                updateAdultImage();
                bindWishButton();
                break;
            case 112:
                if (resultCode == Activity.RESULT_OK) {
                    // After login returns OK, the wish click is replayed so the requested wish is
                    // sent.
                    wishButton.performClick();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not reach destroyed
        // views, and removes the bus subscription made in onCreate.
        ApiManager.getInstance().cancelPendingRequests(this);
        EventBusProvider.getInstance().getBus().unregister(this);
    }
}
