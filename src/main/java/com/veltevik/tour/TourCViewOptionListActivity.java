/*
 * Shows one of four pick lists, chosen by the "extra_tour_cview_option_key" extra: options, times,
 * per-type head counts ("pricing_category"), or check-in hours. In the option, time and check-in
 * modes, tapping a row writes the row's tag onto the launching intent and finishes with RESULT_OK.
 * In the head-count mode, plus and minus buttons change per-row counts in the data set after
 * checking the vacancy, per-type and stand-alone rules. Each change merges the rows back into
 * categories, and updatePrice rewrites categoryMap and the price bar. OK returns the non-empty
 * categories and the summed price.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.StringFormatters;
import com.veltevik.tour.data.dataset.TourCViewOptionDataSet;
import com.veltevik.tour.type.TourCViewDepth;
import com.veltevik.tour.type.TourCViewDiscountPrice;
import com.veltevik.tour.type.TourCViewOption;
import com.veltevik.tour.type.TourCViewRyokanOptionBodySubCate;
import com.veltevik.tour.type.TourCViewScalePrice;
import com.veltevik.tour.type.TourCViewSubCategory;
import com.veltevik.tour.type.TourCustomOptionBodyCategory;
import com.veltevik.tour.type.TourCustomOptionBodyScale;
import com.veltevik.tour.type.TourCviewType;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 옵션, 시간, 가격유형(인원), 체크인 시간 선택 화면을 담당하는 Activity
 */
public class TourCViewOptionListActivity extends TmonActivity {

    /**
     * Created together with dataSet in onCreate, and only when dataSet is still null.
     */
    public HeteroItemListAdapter adapter;
    public HeteroRecyclerView recyclerView;
    /**
     * Holds every row shown; head-count rows carry an index that updateActivityPeopleItem uses to
     * find the row to change.
     */
    public TourCViewOptionDataSet dataSet;

    /**
     * Price bar with OK and Cancel, visible only in the pricing_category mode.
     */
    public View confirmLayout;

    public TextView priceText; // Total Price
    public TextView originPriceText; // Origin Price
    public TextView priceLabelText; // Price Label

    public View okButton; // OK
    public View cancelButton; // Cancel

    // Origin Price : 할인 전 가격(null 인 경우도 있음)
    // Price : 사용자가 입력한 정보로 계산된 최종 가격(정책 할인 고려되지 않음)
    public TourCViewDiscountPrice discountPrice;     // 할인 가격 정보
    /**
     * Cap on the sum of all rows (selectedPeople), checked before any per-type cap when plus is
     * tapped.
     */
    public int vacancies = 0;                        // vacancies: 가격 유형별 이용 가능 최대 인원
    public int minCount = 0;                         // minCount : 가격 유형별 이용 가능 최소 인원
    /**
     * Sum over every head-count row, kept in step by the plus and minus handlers and by
     * applyMinPeople rather than recounted from the data set.
     */
    public int selectedPeople = 0;                   // 선택된 전체 인원 수
    /**
     * Set at the end of updatePrice to the pre-discount sum, and returned as is by the OK button,
     * so the policy discount shown on screen is not applied to it.
     */
    public int totalPrice;                           // 가격 유형별로 scale_price 에 설정된 금액에 수량을 곱한 최종 금액

    /**
     * Keyed by depth.id (the pricing_category); created only in the pricing_category mode, which
     * is the only mode that wires the OK button that reads it.
     */
    public HashMap categoryMap;                      // 가격 유형 id 별 카테고리 정보
    /**
     * Only MBIZ_CV_ACTIVITY enforces per-type minimums and pre-fills rows with them.
     */
    public TourCviewType cviewType;                  // 상품 유형

    /**
     * Shared by the back, Cancel and OK buttons and told apart by view id.
     */
    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_back) {
                // Back finishes without calling setResult, so the caller gets whatever result was
                // set before, which is RESULT_CANCELED by platform default.
                finish();
            } else if (id == R.id.btn_cancel) {
                setResult(RESULT_CANCELED);
                finish();
            } else if (id == R.id.btn_ok) {
                // The launching intent is reused as the result, so every extra it came with is
                // returned alongside the new ones.
                Intent intent = getIntent();

                // QUANTITY 가 0 인 카테고리를 걸러낸다.
                Iterator<String> iterator = categoryMap.keySet().iterator();
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    TourCustomOptionBodyCategory category = (TourCustomOptionBodyCategory) categoryMap.get(key);
                    if (category.quantity <= 0) {
                        // Removing through the iterator drops the entry from categoryMap itself
                        // without a ConcurrentModificationException; a category is removed once
                        // its quantity is zero or less.
                        iterator.remove();
                    }
                }

                // The map values are copied into an ArrayList because the extra needs that type.
                intent.putParcelableArrayListExtra("extra_tour_cview_activity_category_list", new ArrayList<TourCustomOptionBodyCategory>(categoryMap.values()));
                intent.putExtra("extra_tour_cview_activity_price", totalPrice);

                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the option the data set attached to the tapped row; a row with no tag
            // ends the screen as a cancel.
            TourCViewOption option = (TourCViewOption)v.getTag();
            if (option == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            Intent intent = getIntent();
            intent.putExtra("extra_tour_cview_option_item", option);

            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as optionClickListener, but for a time row carrying a TourCViewDepth.
            TourCViewDepth option = (TourCViewDepth)v.getTag();
            if (option == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            Intent intent = getIntent();
            intent.putExtra("extra_tour_cview_depth_item", option);

            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public View.OnClickListener peopleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The depth is read from the enclosing layout_people row, not from the tapped button,
            // so both buttons of a row act on the same item.
            View layout = (View) Tour.findParentRecursively(v, R.id.layout_people);
            TourCViewDepth option = (TourCViewDepth)Tour.getTag(layout);
            int id = v.getId();
            // Minus checks in order: no item, already zero, per-type minimum (activities only),
            // then the stand-alone rule; each failed check leaves all counts untouched.
            if (id == R.id.btn_minus) {
                if(option == null) {
                    return;
                } else if(option.people < 1) {
                    return;
                } else if(isAtMinPeople(option)) {
                    String toastMsg = String.format(getString(R.string.toast_msg_error_cview_activity_people_depth_min_msg), option.title);
                    TmonApp.toastText(toastMsg, Toast.LENGTH_SHORT);
                    return;
                } else if(!isStandAloneValid(option)) {
                    String toastMsg = getString(R.string.toast_msg_error_cview_activity_people_stand_alone_msg);
                    TmonApp.toastText(toastMsg, Toast.LENGTH_SHORT);
                    return;
                }
                // The total and the row count move together, then the list redraws and the price
                // is rebuilt from all rows.
                selectedPeople--;
                int minusPeople = option.people - 1;
                dataSet.updateActivityPeopleItem(option.index, minusPeople);

                recyclerView.updateForDataChanges();
                updatePrice(mergeSubCategories(dataSet.getActivityPeopleItem()));
            } else if (id == R.id.btn_plus) {
                if(option == null) {
                    return;
                } else if (selectedPeople >= vacancies) {
                    String toastMsg = getString(R.string.toast_msg_error_cview_activity_people_max_msg);
                    TmonApp.toastText(toastMsg, Toast.LENGTH_SHORT);
                    return;
                } else if (isAtMaxPeople(option)) {
                    String toastMsg = String.format(getString(R.string.toast_msg_error_cview_activity_people_depth_max_msg), option.title);
                    TmonApp.toastText(toastMsg, Toast.LENGTH_SHORT);
                    return;
                } else if(!isNotBlockedByStandAlone(option)) {
                    String toastMsg = getString(R.string.toast_msg_error_cview_activity_people_stand_alone_msg);
                    TmonApp.toastText(toastMsg, Toast.LENGTH_SHORT);
                    return;
                }
                selectedPeople++;
                int plusPeople = option.people + 1;
                dataSet.updateActivityPeopleItem(option.index, plusPeople);

                recyclerView.updateForDataChanges();
                updatePrice(mergeSubCategories(dataSet.getActivityPeopleItem()));
            }
        }
    };

    public View.OnClickListener checkinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String checkinTime = (String)v.getTag();
            if(checkinTime == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            Intent intent = getIntent();
            intent.putExtra("extra_tour_cview_depth_item", checkinTime);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * 가격 유형의 최대 이용 가능 인원 이상이면 추가 시킬 수 없다.
     */
    public final boolean isAtMaxPeople(TourCViewDepth depth) {
        // A type with no price tiers has no cap to add against, so adding is refused.
        if(depth.scalePrice.isEmpty()) {
            return true;
        }
        ArrayList<TourCViewScalePrice> scalePrices = depth.scalePrice;
        // Only the last tier's max counts as the cap. Example: tiers with max 2 and 6 and people 6
        // give true.
        int max = scalePrices.get(scalePrices.size() - 1).max;
        if(max <= depth.people) {
            return true;
        }
        return false;
    }

    /**
     * 가격 유형의 최소 이용 가능 인원 이하면 감소 시킬 수 없다.
     */
    public final boolean isAtMinPeople(TourCViewDepth depth) {
        // 스테이는 최소 이용 가능 인원 기준이 없다.
        if(cviewType != TourCviewType.MBIZ_CV_ACTIVITY) {
            // Non-activity products have no minimum, so this never blocks them.
            return false;
        }
        else if(depth.scalePrice.isEmpty()) {
            return true;
        }
        ArrayList<TourCViewScalePrice> scalePrices = depth.scalePrice;
        // Uses the last tier's min. Example: min 2 and people 2 give true, which blocks a drop to
        // 1.
        int min = scalePrices.get(scalePrices.size() - 1).min;
        if(min >= depth.people) {
            return true;
        }
        return false;
    }

    /**
     * 스탠드 얼론 가격 유형의 인원을 줄일 수 있는지 확인한다.
     * 다른 가격 유형 중 먼저 찾은 선택 항목이 스탠드 얼론이 아니면 줄일 수 없다.
     */
    public final boolean isStandAloneValid(TourCViewDepth _depth) {
        // This only matters when a stand-alone row is about to reach zero; the minus handler has
        // already returned at zero, so people < 2 here means exactly 1.
        if(_depth.stand_alone && _depth.people < 2) {
            // Rows are scanned in list order, and the first other row with people decides the
            // result. Example: adult (stand-alone, 1) followed by child (not stand-alone, 2) gives
            // false, so the last adult cannot be removed. With no other selected row, the result
            // is true.
            for(TourCViewDepth depth : dataSet.getActivityPeopleItem()) {
                if(depth.equals(_depth)) {
                    continue;
                }

                if(depth.stand_alone && depth.people > 0) {
                    return true;
                }

                if(!depth.stand_alone && depth.people > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 스탠드 얼론이 아닌 가격 유형은 다른 스탠드 얼론 가격 유형이 선택되어 있어야 추가할 수 있다.
     */
    public final boolean isNotBlockedByStandAlone(TourCViewDepth _depth) {
        // A non-stand-alone row may be raised only while some other stand-alone row has at least
        // one person; stand-alone rows always pass.
        if(!_depth.stand_alone) {
            for(TourCViewDepth depth : dataSet.getActivityPeopleItem()) {
                if(depth.equals(_depth)) {
                    continue;
                }
                if(depth.stand_alone && depth.people > 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 선택 리스트에 대해 merge 및 업데이트된 리스트를 반환한다.
     */
    public final ArrayList mergeSubCategories(ArrayList<TourCViewDepth> depths) {
        // Returns null for no rows, which updatePrice treats as nothing to do.
        if(depths == null || depths.isEmpty()) {
            return null;
        }

        // Remembers the id of the previous row, since sub-category rows of one category are added
        // next to each other with the parent's id.
        String tmpID = "";
        ArrayList<TourCViewDepth> resultList = new ArrayList<TourCViewDepth>();
        for(TourCViewDepth depth : depths) {

            if(depth.subCategories == null || depth.subCategories.isEmpty()) {
                // Rows without sub-categories pass through unchanged.
                resultList.add(depth);
                tmpID = depth.id;
                continue;
            } else if(tmpID.equalsIgnoreCase(depth.id)) {
                // merge
                TourCViewDepth mergedDepth = resultList.get(resultList.size() - 1);
                for(TourCViewSubCategory subData : mergedDepth.subCategories) {
                    if(subData.title_en.equalsIgnoreCase(depth.title_en)) {
                        subData.people = depth.people;
                        break;
                    }
                }
            } else {
                // The first row of a category writes its own count into its matching sub-category,
                // then stands for the whole category.
                for(TourCViewSubCategory subData : depth.subCategories) {
                    if(subData.title_en.equalsIgnoreCase(depth.title_en)) {
                        subData.people = depth.people;
                        break;
                    }
                }
                resultList.add(depth);
            }

            tmpID = depth.id;
        }
        return resultList;
    }

    /**
     * 선택 리스트에 대해 product 에 전달할 데이터 형식에 맞게 계산하여 전달한다.
     */
    public final void updatePrice(ArrayList<TourCViewDepth> depths) {
        // Works on the merged list, with one entry per category, so each categoryMap entry is
        // rewritten once.
        if(depths == null || depths.isEmpty()) {
            return;
        }

        int person = 0;
        int price = 0;
        for(TourCViewDepth depth : depths) {
            int flat_pax = 0;

            TourCustomOptionBodyCategory impl = (TourCustomOptionBodyCategory)categoryMap.get(depth.id);
            // A category missing from categoryMap ends the whole update early, leaving the price
            // text and OK button as they were.
            if(impl == null) {
                return;
            }

            int quantity;
            if(depth.subCategories != null && !depth.subCategories.isEmpty()) {
                // Any sub-category whose title_en is not male or female also ends the update
                // early.
                if(TextUtils.isEmpty(depth.title_en)) {
                    return;
                }
                for(TourCViewSubCategory subData : depth.subCategories) {
                    if(subData.title_en.equalsIgnoreCase("male")) {
                        impl.bodySubCategories.male = subData.people;
                        continue;
                    } else if(subData.title_en.equalsIgnoreCase("female")){
                        impl.bodySubCategories.female = subData.people;
                        continue;
                    }
                    return;
                }
                // The category quantity is the sum of its sub-categories. Example: male 2 and
                // female 1 give total and quantity 3.
                int mimiPeople = impl.bodySubCategories.male + impl.bodySubCategories.female;
                impl.total = mimiPeople;
                impl.quantity = mimiPeople;
                quantity = mimiPeople;
            } else {
                impl.total = depth.people;
                impl.quantity = depth.people;
                quantity = depth.people;
            }

            // 각 가격유형(카테고리)에 따라 변화하는 가격 및 최종 가격을 계산한다.
            TourCustomOptionBodyScale scale = new TourCustomOptionBodyScale();
            int totalPrice = 0;
            // Tiers are read in order and the loop stops at the first tier whose max is at least
            // quantity. A flat tier is recorded before that max test, so it still sets the base
            // price when quantity is above its max.
            for (TourCViewScalePrice scalePrice : depth.scalePrice) {
                // flat 타입은 기본 금액으로 설정
                if (scalePrice.type.equalsIgnoreCase("flat")) {
                    scale.flat_max = scalePrice.max;
                    flat_pax = scalePrice.price_won;
                    scale.price_flat = scalePrice.price_won;
                    if(quantity > 0 ) {
                        // The flat price is the base amount once anyone is chosen; a later pax
                        // tier adds to it instead of replacing it.
                        totalPrice = flat_pax;
                    }
                }

                // 선택한 인원이 안내되는 가격정보의 max 보다 큰 경우 넘어간다.
                if(quantity > scalePrice.max) {
                    continue;
                }

                // person 에 따라 결정되는 금액을 계산한다.
                // 앞에서 결정된 price는 가격이 달라도 함께 적용되어야 하므로 값을 초기화 하지 않는다.
                if (scalePrice.type.equalsIgnoreCase("pax")) {
                    if(quantity > 0) {
                        scale.price_pax = scalePrice.price_won;
                    }
                    // Pax charges only the people beyond the flat tier's max. Example: flat (max
                    // 2, 30000) and pax (max 10, 10000) with quantity 5 skip the flat tier's max,
                    // then add 10000 × 3 for 60000. Quantity 2 stops at the flat tier with 30000.
                    int personPrice = quantity - scale.flat_max;
                    // Math.floor returns a double, and the compound += narrows the result back to
                    // int.
                    totalPrice += Math.floor(scalePrice.price_won * 100) * personPrice / 100;
                }

                // 처리가 끝나면 루프는 종료된다.
                break;
            }

            // A fresh scale object replaces the category's previous one on every recompute.
            impl.scale = scale;

            // 위에서 계산된 총 금액을 합산한다.
            price += totalPrice;

            // 선택 인원을 합산한다.
            person += quantity;
        }

        // This switches the price text from the gray set in onCreate to the active color once a
        // price has been computed.
        getPriceText().setTextColor(Color.parseColor("#f27935"));
        // The field keeps the undiscounted sum; only the text below shows the discount.
        totalPrice = price;

        // 할인 금액이 있는 경우
        if(discountPrice != null && discountPrice.isDiscountPrice()) {
            // With a discount and a positive sum, the struck-through original price and the label
            // appear, and the main text shows the price from the policy rate. A zero sum hides
            // them and shows the plain amount.
            if(totalPrice > 0 ) {
                originPriceText.setVisibility(View.VISIBLE);
                priceLabelText.setVisibility(View.VISIBLE);

                originPriceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(totalPrice)));
                int discountedPrice = TourDealUtil.getDiscountedPrice(totalPrice, discountPrice.policyDiscountRate);
                priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(discountedPrice)));
            } else {
                originPriceText.setVisibility(View.GONE);
                priceLabelText.setVisibility(View.GONE);

                priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(totalPrice)));
            }
        } else {
            originPriceText.setVisibility(View.GONE);
            priceLabelText.setVisibility(View.GONE);

            priceText.setText(String.format(getString(R.string.tour_cview_price_format), StringFormatters.numberComma(totalPrice)));
        }

        // OK is enabled once the merged head count reaches minCount. Example: minCount 2 with one
        // person keeps it disabled.
        if(minCount <= person) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }

    private TextView getPriceText() {
        return priceText;
    }

    /**
     * 가격 유형의 최소 이용 가능 인원만큼 기본 인원을 적용한다.
     */
    public final void applyMinPeople(TourCViewDepth depth) {
        if(depth == null){
            return;
        } else if(depth.scalePrice.isEmpty()) {
            return;
        }

        ArrayList<TourCViewScalePrice> scalePrices = depth.scalePrice;
        // Adds the last tier's min to the row and to selectedPeople, so a row starting at 0 with
        // min 2 becomes 2. It does not touch the price or the list display by itself.
        int min = scalePrices.get(scalePrices.size() - 1).min;
        selectedPeople += min;
        int plusPeople = depth.people + min;
        dataSet.updateActivityPeopleItem(depth.index, plusPeople);
    }

    public final TourCViewOptionDataSet createDataSet() {
        return new TourCViewOptionDataSet();
    }

    @Override
    public void finish() {
        // Every exit path, results included, passes here, so each gets the slide-down exit
        // animation.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_down_fast);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance is closed at once rather than rebuilt from saved state.
        if(savedInstanceState != null) {
            finish();
            return;
        }

        overridePendingTransition(R.anim.slide_in_up_fast, 0);
        setContentView(R.layout.activity_tour_cview_option_list);

        confirmLayout = findViewById(R.id.layout_confirm);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);

        priceText = (TextView)findViewById(R.id.textview_price);
        originPriceText = (TextView)findViewById(R.id.textview_origin_price);
        // The original price is always drawn struck through.
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceLabelText = (TextView)findViewById(R.id.textview_price_label);

        findViewById(R.id.btn_back).setOnClickListener(confirmClickListener);
        recyclerView = (HeteroRecyclerView)findViewById(R.id.recycler_view);
        // Without an item animator, updateForDataChanges redraws the rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(this));

        if(dataSet == null) {
            dataSet = createDataSet();
            adapter = new HeteroItemListAdapter(dataSet);
        }

        recyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();

        if(extras == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        TextView toolbarTitle = (TextView)findViewById(R.id.toolbar_title);

        // Read before any mode is built, because the head-count mode uses it for minimums and
        // defaults.
        cviewType = TourCviewType.create(getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE"));
        discountPrice = extras.getParcelable("extra_tour_parcel_item");
        String key = extras.getString("extra_tour_cview_option_key");
        if(key.equalsIgnoreCase("option")) {
            toolbarTitle.setText(R.string.tour_toolbar_option_title);
            confirmLayout.setVisibility(View.GONE);
            ArrayList<TourCViewOption> options = extras.getParcelableArrayList("extra_tour_cview_option_list");

            int i = 0;
            for(TourCViewOption option : options) {
                dataSet.addActivityOptionItem(option, optionClickListener);
                // An underline goes between items, never after the last.
                if(i < options.size() - 1) {
                    dataSet.addUnderLine(Color.WHITE, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                }
                i++;
            }
        } else if(key.equalsIgnoreCase("time")) {
            toolbarTitle.setText(R.string.tour_toolbar_time_title);
            confirmLayout.setVisibility(View.GONE);
            TourCViewOption option = (TourCViewOption)extras.getParcelable("extra_tour_cview_option_item");
            // The time mode needs an option that has depth rows; otherwise it cancels.
            if(option == null || option.depthOption == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            int i = 0;
            for(TourCViewDepth depth : option.depthOption) {
                dataSet.addActivityTimeItem(depth, timeClickListener);
                if(i < option.depthOption.size() - 1) {
                    dataSet.addUnderLine(Color.WHITE, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                }
                i++;
            }
        } else if(key.equalsIgnoreCase("pricing_category")) {
            toolbarTitle.setText(R.string.tour_toolbar_people_title);
            originPriceText.setVisibility(View.GONE);
            priceLabelText.setVisibility(View.GONE);
            // The price starts gray at 0 until updatePrice first runs and switches it to the
            // active color.
            priceText.setTextColor(Color.parseColor("#959da6"));
            priceText.setText(String.format(getString(R.string.tour_cview_price_format), String.valueOf(0)));

            confirmLayout.setVisibility(View.VISIBLE);
            // Disabled until updatePrice finds at least minCount people selected.
            okButton.setEnabled(false);

            okButton.setOnClickListener(confirmClickListener);
            cancelButton.setOnClickListener(confirmClickListener);

            categoryMap = new HashMap();
            TourCViewDepth option = (TourCViewDepth)extras.getParcelable("extra_tour_cview_depth_item");
            if(option == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            vacancies = option.vacancies;   // 기본 : 가격 유형별 가용가능 수
            minCount = option.minCount;     // 기본 : 가용 최소 인원
            String warnText = String.format(getString(R.string.tour_cview_option_people_warn_format), vacancies, minCount);
            dataSet.addWarning(R.drawable.tour_cview_icon_info_gray, warnText);

            // Gives each head-count row its own index, counting every sub-category row separately,
            // so updateActivityPeopleItem can address it.
            int index = 0;
            for(TourCViewDepth depth : option.depthOption) {
                // A plain category gets no bodySubCategories; updatePrice only touches that object
                // on the sub-category path.
                if(depth.subCategories == null) {

                    TourCustomOptionBodyCategory category = new TourCustomOptionBodyCategory();
                    category.pricing_category = depth.id;
                    category.title = depth.title;
                    category.title_en = depth.title_en;
                    categoryMap.put(category.pricing_category, category);

                    depth.index = index;
                    dataSet.addActivityPeopleItem(depth, peopleClickListener);
                    if(index < option.depthOption.size() - 1) {
                        dataSet.addUnderLine(Color.WHITE, DIPManager.INSTANCE.dp2px(0.5f), Color.parseColor("#d0d5d9"));
                    }
                    index++;
                } else {

                    TourCustomOptionBodyCategory category = new TourCustomOptionBodyCategory();
                    category.pricing_category = depth.id;
                    category.title = depth.title;
                    category.title_en = depth.title_en;
                    // updatePrice writes the male and female counts into this object.
                    category.bodySubCategories = new TourCViewRyokanOptionBodySubCate();
                    categoryMap.put(category.pricing_category, category);

                    int subIndex = 0;
                    for(TourCViewSubCategory subCategory : depth.subCategories) {
                        // Each sub-category becomes its own row that copies the parent's id,
                        // prices and stand-alone flag and shares its subCategories list, but takes
                        // the sub-category's title and title_en so mergeSubCategories can match it
                        // back.
                        TourCViewDepth subDepth = new TourCViewDepth();
                        subDepth.id = depth.id;
                        subDepth.people = depth.people;
                        subDepth.desc = depth.desc;
                        subDepth.stand_alone = depth.stand_alone;
                        subDepth.scalePrice = depth.scalePrice;
                        subDepth.subCategories = depth.subCategories;
                        subDepth.index = index;
                        subDepth.title = subCategory.title;
                        subDepth.title_en = subCategory.title_en;
                        dataSet.addActivityPeopleItem(subDepth, peopleClickListener);

                        if(subIndex < depth.subCategories.size() - 1) {
                            dataSet.addUnderLine(Color.WHITE, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                        }
                        subIndex++;
                        index++;

                        /**
                         * 가격 유형 모두 선택해야 하는 상품은 기본값을 최소 이용가능 인원 만큼 처리한다.
                         * 때문에, 전체 계산이 필요함
                         */
                        if(cviewType == TourCviewType.MBIZ_CV_ACTIVITY) {
                            applyMinPeople(subDepth);
                        }
                    }

                    // Prices the pre-filled minimums at once, so the price and OK button reflect
                    // the defaults before any tap.
                    if(cviewType == TourCviewType.MBIZ_CV_ACTIVITY) {
                        updatePrice(mergeSubCategories(dataSet.getActivityPeopleItem()));
                    }
                }
            }
        } else if(key.equalsIgnoreCase("checkin")) {
            toolbarTitle.setText(R.string.tour_toolbar_time_title);
            confirmLayout.setVisibility(View.GONE);

            String checkinTime = extras.getString("extra_tour_cview_option_item");
            if(TextUtils.isEmpty(checkinTime)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            // The first two characters are read as the hour. Rows run from that hour through 24;
            // the first keeps the given text and the rest read hour plus ":00". Example: "15:30"
            // gives "15:30", "16:00" ... "24:00", ten rows.
            int selectedTime = Integer.parseInt(checkinTime.substring(0, 2));
            for(int i = selectedTime; i <= 24; i++) {
                String time = (i == selectedTime) ? checkinTime : i + ":00";
                dataSet.addCheckinTimeItem(time, checkinClickListener);
                if(i != 24) {
                    dataSet.addUnderLine(Color.WHITE, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                }
            }
        }
    }
}
