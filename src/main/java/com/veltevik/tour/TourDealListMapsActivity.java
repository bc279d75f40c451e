/*
 * Shows tour deals as price markers on a Google Map and lets the user pick one to see a deal card
 * below the map. Search parameters and filters arrive in the launching intent. Once the map is
 * ready, the visible map bounds are written into the shared search metadata, and the deal search
 * API is polled once a second until the result is complete or fifteen requests have been made.
 * Each deal with a location becomes a marker whose tag is its position in the deal list. Tapping a
 * marker swaps it for a highlighted copy and fills the card from that deal, and filter changes are
 * re-applied to the search and handed back to the caller on finish.
 */
package com.veltevik.tour;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.data.PriceDiscountName;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetTourDealListSearchApi;
import com.veltevik.tour.type.TourDealFilter;
import com.veltevik.tour.type.TourDealFilterSpec;
import com.veltevik.tour.type.TourHomeDealData;
import com.veltevik.tour.type.TourMapMarkerItem;
import com.veltevik.tour.type.TourPageDealData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.type.TourSubHomeBodySpec;
import com.veltevik.type.TmonGeoPoint;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.util.ArrayList;

/**
 * <pre>
 * 투어 딜 리스트 화면
 * </pre>

 */
public class TourDealListMapsActivity extends TmonActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Views of the deal card shown under the map when a marker is selected; bound once in
     * bindDealViews and filled by showDeal for the chosen deal.
     */
    private View dealItemLayout;
    private AsyncImageView dealImage;
    private TextView dealTitle;
    private RatingBar ratingBar;

    private TextView originalPrice;
    private TextView discountInfo;
    private TextView discountPrice;
    private TextView cardDiscount;

    private View reviewLayout;
    private TextView reviewScore;
    private TextView reviewTitle;

    /**
     * Made visible whenever the camera starts moving, so the user can search again inside the new
     * visible area; hidden when a search starts or a deal card opens.
     */
    private TextView researchView;
    private TextView msgResearchView;
    private TextView toolbarTitle;
    /**
     * Marker layout that is never attached to the window; addMarkerItem sets its text and selected
     * state and then draws it into a bitmap, so this one instance serves every marker.
     */
    private View markerView;
    private TextView markerText;
    private View filterLayout;
    private View viewFilterOn;
    private GoogleMap googleMap;
    private TmonLoadingProgress loadingProgress;
    /**
     * Search request shared with the filter and detail screens: applyFilters rewrites its specs,
     * fetchDeals its geo and offset, and a card tap its propertyId.
     */
    private TourSubHomeBody homeBody;
    private ArrayList filterList;
    private String launchFromType;
    /**
     * Latest search response; marker tags index into its dealList, so it must be the list the
     * current markers were built from.
     */
    private TourPageDealData pageDealData;
    /**
     * Counts polling requests for the current search rather than result pages: 0 means a fresh
     * search whose setup still has to run, and each incomplete response adds one.
     */
    private int currentPage = 0;
    /**
     * Request code for the filter screen; it works as a switch case label because it is a final
     * int initialized with a constant.
     */
    private final int filterRequestCode = 1001;
    /**
     * Z-index of the highlighted marker. Unselected markers use their list index, so the
     * highlighted one draws above all others while the list has fewer than 1000 deals.
     */
    private final int selectedZIndex = 1000;
    /**
     * Highlighted copy currently on the map, or null; its tag holds the deal index.
     */
    private Marker selectedMarker;
    /**
     * Created on the main thread, so delayed retries posted to it run there and can touch views
     * and the map.
     */
    private final Handler retryHandler = new Handler();
    private ArrayList selectedSpecs = new ArrayList();
    private TmonGeoPoint geoPoint;// 원본 검색위치
    /**
     * Set once a filter result comes back, so finish returns the edited filter list to the caller.
     */
    private boolean filterChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras must be read before initViews, which decides filter visibility from filterList,
        // and applyFilters needs viewFilterOn from initViews. The first search is not started
        // here; it waits for onMapReady because it needs the map's visible region.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, 0);
        setContentView(R.layout.activity_tour_deallist_google_maps);
        readIntentExtras();
        initMap();
        initViews();
        applyFilters();
    }

    @Override
    public void finish() {
        // Only a screen whose filters were changed reports RESULT_OK with the list; otherwise the
        // caller gets the default result.
        if (filterChanged) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra_tour_parcel_list", filterList);
            setResult(RESULT_OK, intent);
        }
        super.finish();
        // The exit animation is set after super.finish so it applies to this screen's closing
        // transition.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            switch (requestCode) {
                case filterRequestCode:
                    filterList = extras.getParcelableArrayList("extra_tour_parcel_list");
                    // An empty or missing list keeps the current search and markers unchanged, but
                    // filterChanged is still set, so the caller still receives that list on
                    // finish.
                    if (!ListUtils.isEmpty(filterList)) {
                        applyFilters();
                        fetchDeals();
                    }
                    filterChanged = true;
                    break;
            }
        }
    }

    /**
     * Rebuilds the search specs from every checked filter value and updates the filter-on
     * indicator, stamping each value with its position and its filter's specId along the way.
     * Specs and indicator change only when filterList has entries, and nothing changes when
     * searchMeta is null.
     */
    private void applyFilters() {
        if (homeBody.searchMeta == null) {
            return;
        }

        ArrayList<TourSubHomeBodySpec> specs = new ArrayList<TourSubHomeBodySpec>();
        selectedSpecs.clear();

        final String order_key = "order";
        boolean otherSelected = false;
        boolean orderSelected = false;

        if (!ListUtils.isEmpty(filterList)) {
            for (TourDealFilter filter : (ArrayList<TourDealFilter>) filterList) {
                if (!ListUtils.isEmpty(filter.specItems)) {
                    int index = 0;
                    for (TourDealFilterSpec spec : filter.specItems) { // 스펙 Values
                        spec.list_index = index;
                        spec.specId = filter.specId;
                        if (spec.isChecked) {
                            // Sort order values count separately: only the first checked one that
                            // is not the first option (list_index 0) goes into selectedSpecs, and
                            // sort order never lights the indicator. With values [a, b, c] under
                            // "order" and b checked, b has index 1 and is recorded; a checked
                            // alone is skipped here but still sent in specs below.
                            if (order_key.equals(spec.specId)) {
                                if (!orderSelected && spec.list_index != 0) {
                                    selectedSpecs.add(spec);
                                    orderSelected = true;
                                }
                            } else {
                                // Any other checked value is a real filter and turns the indicator
                                // on.
                                if (!otherSelected) otherSelected = true;
                                selectedSpecs.add(spec);
                            }
                            // Every checked value, sort order included, goes to the search as a
                            // specId and key pair.
                            TourSubHomeBodySpec subHomeBodySpec = new TourSubHomeBodySpec(filter.specId, spec.key);
                            specs.add(subHomeBodySpec);
                        }
                        index++;
                    } // end for
                }
            }
            // Cleared and refilled in place, so the same list object inside homeBody carries the
            // new specs.
            homeBody.searchMeta.specs.clear();
            homeBody.searchMeta.specs.addAll(specs);

            if (otherSelected) {
                viewFilterOn.setVisibility(View.VISIBLE);
            } else {
                viewFilterOn.setVisibility(View.GONE);
            }
        }
    }

    private void initMap() {
        // The map loads asynchronously and is delivered to onMapReady; googleMap stays null until
        // then.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        filterLayout = findViewById(R.id.layout_filter);
        filterLayout.setOnClickListener(clickListener);
        viewFilterOn = findViewById(R.id.view_filter_on);
        researchView = (TextView) findViewById(R.id.textview_research);
        researchView.setOnClickListener(clickListener);
        msgResearchView = (TextView) findViewById(R.id.textview_msg_research);
        findViewById(R.id.btn_toolbar_back).setOnClickListener(clickListener);

        loadingProgress = (TmonLoadingProgress) findViewById(R.id.refresh);

        // With no filter list the filter button is hidden, and its click handler ignores clicks in
        // that case too.
        if (ListUtils.isEmpty(filterList)) {
            filterLayout.setVisibility(View.GONE);
        } else {
            filterLayout.setVisibility(View.VISIBLE);
        }

        bindDealViews();
        bindMarkerView();
    }

    private void bindMarkerView() {
        // Inflated with no parent, so it never appears on screen and serves only as a template
        // drawn into marker icons.
        markerView = LayoutInflater.from(this).inflate(R.layout.tour_map_marker_item, null);
        markerText = (TextView) markerView.findViewById(R.id.tv_marker);
    }

    private void bindDealViews() {
        dealItemLayout = findViewById(R.id.layout_deal_item);
        dealImage = (AsyncImageView) findViewById(R.id.image);
        dealTitle = (TextView) findViewById(R.id.title);
        ratingBar = (RatingBar) findViewById(R.id.rating_view_hotel_grade);

        reviewLayout = findViewById(R.id.layout_review);
        reviewScore = (TextView) findViewById(R.id.textview_review_score);
        reviewTitle = (TextView) findViewById(R.id.textview_review_title);

        originalPrice = (TextView) findViewById(R.id.org_price);
        discountInfo = (TextView) findViewById(R.id.dc_info_title);
        discountPrice = (TextView) findViewById(R.id.dc_price);
        cardDiscount = (TextView) findViewById(R.id.textview_card_discount);

        findViewById(R.id.btn_close_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDealItem();
            }
        });
    }

    /**
     * Closes the card and turns the highlighted marker back into a plain one: an unselected copy
     * with the same deal index is added, then the highlighted marker is removed.
     */
    private void hideDealItem() {
        dealItemLayout.setVisibility(View.GONE);
        if (selectedMarker != null) {
            copyMarker(selectedMarker, false, (Integer) selectedMarker.getTag());
            selectedMarker.remove();
            selectedMarker = null;
        }
    }

    /**
     * A marker's look lives in its prebuilt bitmap icon, so changing selection means adding a new
     * marker at the same spot and having the caller remove the old one. The title carries the
     * price text, which lets the copy redraw the same label; returns null for a missing marker or
     * position.
     */
    private Marker copyMarker(Marker marker, boolean isSelected, int index) {
        if (marker == null || marker.getPosition() == null) {
            return null;
        }

        LatLng latLng = marker.getPosition();
        TourMapMarkerItem markerItem = new TourMapMarkerItem(latLng.latitude, latLng.longitude, marker.getTitle(), isSelected);
        markerItem.index = index;

        return addMarkerItem(markerItem, isSelected);
    }

    private Marker addMarkerItem(TourMapMarkerItem markerItem, boolean isSelected) {
        if (markerItem == null) {
            return null;
        }

        // markerView is shared, so its selected state and text must be set before it is drawn into
        // this marker's icon; the bitmap is captured below, so later changes do not alter this
        // marker.
        markerText.setSelected(isSelected);

        if (!TextUtils.isEmpty(markerItem.price)) {
            // Only the last character of the price is resized to 14dp; for a 7 character price the
            // span covers offsets 6 to 7. An empty or null price gives a marker with no text.
            SpannableStringBuilder builder = new SpannableStringBuilder(markerItem.price);
            builder.setSpan(
                    new AbsoluteSizeSpan(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 14.0F)),
                    markerItem.price.length() - 1,
                    markerItem.price.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            markerText.setText(builder);
        } else {
            markerText.setText("");
        }

        LatLng latLng = new LatLng(markerItem.lat, markerItem.lng);
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.title(markerItem.price);
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(this, markerView)));
        markerOptions.zIndex(isSelected ? selectedZIndex : markerItem.index);

        // The map holds a single marker click listener, so each added marker installs the same
        // handler again in place of the previous one. Returning true suppresses the map's default
        // click behavior, leaving camera movement and selection to this handler.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                CameraUpdate center = CameraUpdateFactory.newLatLng(marker.getPosition());
                googleMap.animateCamera(center);

                // Unboxes the tag set below; every marker added through this method carries an
                // Integer tag.
                int index = (int) marker.getTag();
                selectMarker(marker, index);
                return true;
            }
        });

        Marker addedMarker = googleMap.addMarker(markerOptions);
        // The tag links the marker back to its deal in pageDealData.dealList, and copies made by
        // copyMarker keep it.
        addedMarker.setTag(markerItem.index);
        return addedMarker;
    }

    /**
     * 새로운 마커를 선택했을 경우
     */
    private void selectMarker(Marker selectedMarker, int index) {
        // A different previously highlighted marker is turned back into a plain one first.
        // Clicking the highlighted marker again passes the equals check, so it is only replaced by
        // a fresh highlighted copy.
        if (this.selectedMarker != null && !this.selectedMarker.equals(selectedMarker)) {
            copyMarker(this.selectedMarker, false, (Integer) this.selectedMarker.getTag());
            this.selectedMarker.remove();
        }

        if (selectedMarker != null) {
            // The clicked marker is replaced by a highlighted copy, which becomes
            // this.selectedMarker.
            this.selectedMarker = copyMarker(selectedMarker, true, index);
            selectedMarker.remove();
        }

        showDeal(index);
    }

    private void showDeal(int index) {
        // With no deals loaded nothing is shown and the card stays as it was.
        if (ListUtils.isEmpty(pageDealData.dealList))
            return;

        // An index past the end of the current list means the markers no longer match
        // pageDealData; markers are added from the current list and the card is closed.
        if (index >= pageDealData.dealList.size()) {
            addDealMarkers();
            hideDealItem();
            return;
        }

        final TourHomeDealData deal = pageDealData.dealList.get(index);

        if (deal != null) {
            // Tapping the card writes this deal's propertyId into the shared homeBody and opens
            // the custom deal screen with homeBody.
            dealItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TourSubHomeBodySearchMeta searchMeta = new TourSubHomeBodySearchMeta();
                    searchMeta.checkin = homeBody.searchMeta.checkin;
                    searchMeta.checkout = homeBody.searchMeta.checkout;
                    searchMeta.regionId = homeBody.searchMeta.regionId;
                    homeBody.searchMeta.propertyId = deal.propertyId;
                    searchMeta.propertyId = homeBody.searchMeta.propertyId;
                    searchMeta.occupancies = homeBody.searchMeta.occupancies;

                    Intent startIntent = new Intent(TourDealListMapsActivity.this, TourCustomDealActivity.class);
                    startIntent.putExtra("extra_tour_parcel_meta_item", homeBody);
                    startActivity(startIntent);

                }
            });
            dealImage.setUrl(deal.getImageUrl());
            dealTitle.setText(deal.getDealTitle());
            // 딜 등급
            if (TextUtils.isEmpty(deal.rating)) {
                ratingBar.setVisibility(View.GONE);
            } else {
                ratingBar.setVisibility(View.VISIBLE);
                // The rating string is parsed and rounded down for both star count and fill, so
                // "4.5" shows 4 full stars; a non-numeric string makes Float.parseFloat throw
                // NumberFormatException.
                ratingBar.setNumStars((int) Math.floor(Float.parseFloat(deal.rating)));
                ratingBar.setRating((float) Math.floor(Float.parseFloat(deal.rating)));
            }
            // 리뷰 평점
            if (deal.propertyReview == null) {
                reviewLayout.setVisibility(View.GONE);
            } else {
                reviewLayout.setVisibility(View.VISIBLE);
                // 리뷰 점수
                if (TextUtils.isEmpty(deal.propertyReview.score)) {
                    reviewScore.setVisibility(View.GONE);
                } else {
                    reviewScore.setVisibility(View.VISIBLE);
                    reviewScore.setText(deal.propertyReview.score);
                }
                // 리뷰 타이틀
                if (TextUtils.isEmpty(deal.propertyReview.title)) {
                    reviewTitle.setVisibility(View.GONE);
                } else {
                    reviewTitle.setVisibility(View.VISIBLE);
                    reviewTitle.setText(deal.propertyReview.title);
                }
            }
            // 가격
            String price = deal.getPriceInfo().getOriginalPriceDisplay();

            if (TextUtils.isEmpty(price)) {
                // INVISIBLE rather than GONE keeps the price row laid out the same when the
                // original price is absent.
                originalPrice.setVisibility(View.INVISIBLE);
            } else {
                // The strike-through flag is ORed in so the view's other paint flags are kept.
                originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setText(price);
                originalPrice.setVisibility(View.VISIBLE);
            }

            final PriceDiscountName discountNameObj = deal.getPriceInfo().getDiscountName();
            if (discountNameObj != null && !TextUtils.isEmpty(discountNameObj.getName())) {
                discountInfo.setText(discountNameObj.getName());
                // The unit is appended right after the name, so name "10" with unit "%" reads
                // "10%". When the name is empty or absent the label is hidden but keeps its space.
                discountInfo.append(discountNameObj.getUnit());

                String discountName = discountInfo.getText().toString();
                if (!TextUtils.isEmpty(discountName)) {

                    discountInfo.setText(discountName);
                    discountInfo.setVisibility(View.VISIBLE);
                }
            } else {
                discountInfo.setVisibility(View.INVISIBLE);
            }
            price = deal.getPriceInfo().getPriceDisplay();
            if (TextUtils.isEmpty(price)) {
                discountPrice.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(price)) {
                // Same last-character 14dp sizing as the marker label, so the card price looks
                // like the marker price.
                SpannableStringBuilder builder = new SpannableStringBuilder(price);
                builder.setSpan(
                        new AbsoluteSizeSpan(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 14.0F)),
                        price.length() - 1,
                        price.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                discountPrice.setText(builder);
                discountPrice.setVisibility(View.VISIBLE);
            }
            // 추가할인
            if (deal.mainOption == null) {
                cardDiscount.setVisibility(View.GONE);
            } else {
                // A card discount of zero hides the line.
                if (deal.mainOption.cardDcPrice == 0) {
                    cardDiscount.setVisibility(View.GONE);
                } else {
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    String discountString = String.format(getString(R.string.tour_cview_card_discount_format), deal.mainOption.cardDcPrice);
                    sb.append(discountString);
                    // Bold and 13dp cover offset 6 up to just before the last character, so the
                    // formatted text needs at least 7 characters or setSpan throws.
                    sb.setSpan(new StyleSpan(Typeface.BOLD), 6, discountString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new AbsoluteSizeSpan(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 13.0F)), 6, discountString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    cardDiscount.setText(sb);
                    cardDiscount.setVisibility(View.VISIBLE);
                }
            }

            // The re-search prompt is hidden while a card is open.
            researchView.setVisibility(View.GONE);
            dealItemLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one marker per located deal on top of whatever the map already shows; the map is not
     * cleared here.
     */
    private void addDealMarkers() {
        ArrayList<TourMapMarkerItem> markerList = new ArrayList<TourMapMarkerItem>();
        int index = 0;
        for (TourHomeDealData deal : pageDealData.dealList) {
            // Deals without a location or price info get no marker but still use up an index, so
            // marker indexes match positions in the deal list.
            if (deal.location != null && deal.getPriceInfo() != null) {
                // The marker text is the deal's display price, and its z-index is its list
                // position.
                TourMapMarkerItem item = new TourMapMarkerItem(deal.location.lat, deal.location.lng, deal.getPriceInfo().getPriceDisplay(), false);
                item.index = index;
                markerList.add(item);
                addMarkerItem(item, false);
            }
            index++;
        }
    }

    /**
     * Ends a search: closes the loading indicator, restores map gestures, sets the poll counter
     * back to 0 and removes every marker. selectedMarker is cleared because googleMap.clear()
     * already took its marker off the map.
     */
    private void resetSearch(){
        loadingProgress.close();
        setMapGesturesEnabled(true);
        currentPage = 0;
        googleMap.clear();
        selectedMarker = null;
    }

    private void fetchDeals() {
        // Setup runs only for the first request of a search; polling retries reuse the same
        // searchMeta, so area and offset stay fixed while the server completes the result.
        // Gestures are disabled so the visible region cannot move during polling.
        if (currentPage == 0) {
            loadingProgress.show();
            researchView.setVisibility(View.GONE);
            msgResearchView.setVisibility(View.GONE);
            dealItemLayout.setVisibility(View.GONE);
            homeBody.searchMeta.offset = 0;
            setMapGesturesEnabled(false);

            // 위치정보 업데이트
            StringBuilder sb = new StringBuilder();
            // The search area is the visible rectangle written as "neLng,neLat,swLng,swLat",
            // longitude first: northeast (37.6, 127.1) and southwest (37.5, 126.9) give
            // "127.1,37.6,126.9,37.5". If either corner is null the previous geo value stays.
            LatLngBounds latLngBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            LatLng northeast = latLngBounds.northeast; // 북동 (RT)
            LatLng southwest = latLngBounds.southwest; // 남서 (LB)
            if (northeast != null && southwest != null) {
                sb.append(northeast.longitude)
                        .append(",")
                        .append(northeast.latitude)
                        .append(",")
                        .append(southwest.longitude)
                        .append(",")
                        .append(southwest.latitude);
                homeBody.searchMeta.geo = sb.toString();
            }
        }

        GetTourDealListSearchApi api = new GetTourDealListSearchApi();
        api.setParams(homeBody.searchMeta, 1);
        api.setOnResponseListener(new OnResponseListener<TourPageDealData>() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed request ends polling with the empty message; markers already on the map
                // stay, since the map is not cleared.
                loadingProgress.close();
                currentPage = 0;
                toolbarTitle.setText(
                            getString(R.string.tour_deallist_map_empty_hotel)
                    );
                msgResearchView.setVisibility(View.VISIBLE);
                setMapGesturesEnabled(true);
            }

            @Override
            public void onResponse(TourPageDealData data) {
                // A null body is handled like an empty result.
                if (data == null) {
                    resetSearch();
                    toolbarTitle.setText(getString(R.string.tour_deallist_map_empty_hotel));
                    msgResearchView.setVisibility(View.VISIBLE);
                    return;
                }
                pageDealData = data;
                // A complete response is final: old markers are cleared and the new list drawn,
                // with the title showing the received count and the total count.
                if (pageDealData.complete) {
                    resetSearch();
                    if (ListUtils.isEmpty(data.dealList)) {
                        toolbarTitle.setText(
                                getString(R.string.tour_deallist_map_empty_hotel)
                        );
                        msgResearchView.setVisibility(View.VISIBLE);
                    } else {
                        toolbarTitle.setText(
                                String.format (
                                        getString(R.string.tour_deallist_map_total_count_format),
                                        data.dealList.size(),
                                        pageDealData.totalCnt
                                )
                        );
                        addDealMarkers();
                    }
                } else {
                    // An incomplete response triggers another request one second later. The first
                    // request runs with currentPage 0, so if none completes, the 15th incomplete
                    // response makes it 15 and polling stops, showing whatever list that last
                    // response carried.
                    currentPage++;
                    if (currentPage < 15) {
                        // retryHandler is bound to the main thread's looper, so the retry runs on
                        // the main thread.
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchDeals();
                            }
                        }, 1000);
                    } else {
                        resetSearch();
                        if (ListUtils.isEmpty(data.dealList)) {
                            toolbarTitle.setText(
                                    getString(R.string.tour_deallist_map_empty_hotel)
                            );
                            msgResearchView.setVisibility(View.VISIBLE);
                        } else {
                            toolbarTitle.setText(
                                    String.format (
                                            getString(R.string.tour_deallist_map_total_count_format),
                                            data.dealList.size(),
                                            pageDealData.totalCnt
                                    )
                            );
                            addDealMarkers();
                        }
                    }
                }
            }
        });

        api.send(this);
    }

    private void readIntentExtras() {
        if (getIntent() == null) {
            finish();
        }
        // Each extra may be absent; filterList and geoPoint are checked for null where used, while
        // homeBody is read directly by the search and filter code.
        homeBody = getIntent().getParcelableExtra("extra_tour_parcel_meta_item");
        filterList = getIntent().getParcelableArrayListExtra("extra_tour_parcel_list");
        launchFromType = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        geoPoint = getIntent().getParcelableExtra("extra_tour_parcel_geo_item");
    }

    /**
     * Only scrolling and zooming are toggled; other gestures such as rotate and tilt keep their
     * settings.
     */
    private void setMapGesturesEnabled(boolean isEnabled) {
        googleMap.getUiSettings().setScrollGesturesEnabled(isEnabled);
        googleMap.getUiSettings().setZoomGesturesEnabled(isEnabled);
    }

    /**
     * Runs once the map exists: registers this activity for map clicks and camera moves, centers
     * on the original search point at zoom level 12 when one was passed, then starts the first
     * search. moveCamera repositions without animation before fetchDeals reads the visible region.
     */
    private void setupMap() {
        googleMap.setBuildingsEnabled(true);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnCameraMoveStartedListener(this);

        if (geoPoint != null) {
            LatLng position = new LatLng(geoPoint.lat, geoPoint.lng);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(12).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }

        fetchDeals();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by the back button, the filter button and the re-search prompt.
            switch (v.getId()) {
                case R.id.btn_toolbar_back:
                    finish();
                    break;

                case R.id.layout_filter:
                    if (ListUtils.isEmpty(filterList)) {
                        return;
                    }

                    // Opens the filter screen with the current filters; its result comes back to
                    // onActivityResult under filterRequestCode.
                    Intent intent = new Intent(TourDealListMapsActivity.this, TourDealListFilterActivity.class);
                    intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", launchFromType);
                    intent.putParcelableArrayListExtra("extra_tour_parcel_list", filterList);
                    startActivityForResult(intent, filterRequestCode);
                    break;

                case R.id.textview_research:
                    // Starts a search over the area now visible on the map.
                    fetchDeals();
                    break;

            }
        }
    };

    @Override
    public void onResume(){
        super.onResume();
        // Play services are checked on every resume, since the map depends on them.
        checkPlayServices();
    }

    @Override
    public void onDestroy() {
        // Drops any pending retry so no request starts after the activity is destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Google Play 의 서비스 사용 가능 여부 체크
     * 정상적이면 true, 오류상황이면 false 리턴
     */
    private boolean checkPlayServices() {
        // A resolvable problem shows the platform's error dialog with request code 9000; any other
        // problem closes this screen, since the map cannot work without the service.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        if (googleApiAvailability == null) {
            return false;
        }
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                if (Log.DEBUG){
                    Log.i("This device is not supported.");
                }
                finish();
            }

            return false;
        }
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping empty map closes the card and unhighlights the marker.
        hideDealItem();
    }


    @Override
    public void onCameraMoveStarted(int reason) {
        // Any camera move, whatever its reason, offers a re-search of the new area.
        researchView.setVisibility(View.VISIBLE);
    }

    /**
     * 해당 View 를 Bitmap 으로 컨버전시킨다.
     */
    private Bitmap viewToBitmap(Context context, View view) {
        // The view is never attached to a window, so it is measured and laid out by hand before
        // drawing. Screen pixel sizes passed directly as measure specs carry no mode bits, which
        // is MeasureSpec.UNSPECIFIED, so the view takes its wrap-content size and the bitmap
        // matches that measured size.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(metrics.widthPixels, metrics.heightPixels);
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map instance is kept for all later marker and camera work; nothing that touches
        // googleMap can run before this.
        googleMap = map;
        setupMap();
    }

}
