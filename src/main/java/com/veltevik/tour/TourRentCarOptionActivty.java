/*
 * Presents rental-car options in one of two modes, chosen by the EXTRA_LAUNCH_FROM_TYPE extra. In
 * mode 2011 it lists insurance options, and a tap returns the option's title at once. In mode 2012
 * it lists car-type and fuel-type filters with OK and reset buttons, and OK returns the data set's
 * current filter items. Both modes fill a TourCViewOptionDataSet that HeteroItemListAdapter shows
 * in one recycler view. A restored instance, missing extras, an empty list or any other launch
 * type makes the activity finish straight away. Every finish ends with a slide-down animation.
 */
package com.veltevik.tour;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.data.dataset.TourCViewOptionDataSet;
import com.veltevik.tour.type.TourCustomRentCarOption;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;

/**
 * 렌터카
 * 렌터카 옵션(보험, 필터) 선택 화면
 */
public class TourRentCarOptionActivty extends TmonActivity {
    //------------------------------------------------------------------------------------------
    // Fields
    //------------------------------------------------------------------------------------------
    public HeteroRecyclerView recyclerView;
    public HeteroItemListAdapter adapter;
    public TourCViewOptionDataSet dataSet;
    
    public View layoutBottom;
    public View btnOk;
    public View btnCancel;
    public int launchType;

    //------------------------------------------------------------------------------------------
    // CallBacks
    //------------------------------------------------------------------------------------------

    public View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A row without a tag cancels. Otherwise the chosen option's title becomes the result.
            TourCustomRentCarOption item = (TourCustomRentCarOption) view.getTag();
            if (item == null) {
                setResult(RESULT_CANCELED);
                finish();
            } else {
                // The result is the launch intent itself with one extra added, so the caller
                // receives the original extras plus "extra_tour_string".
                Intent intent = getIntent();
                intent.putExtra("extra_tour_string", item.title);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    public View.OnClickListener insClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // Opens an information dialog of type 5 holding the insurance title and description
            // strings. It is committed with state loss allowed, so a click after state saving does
            // not throw.
            TourCommonDialog dialog = new TourCommonDialog();
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.TourDialog);

            Bundle args = new Bundle();
            args.putInt("extra_tour_dialog_type", 5);
            args.putString("title", getString(R.string.tour_rentcar_ins_title));
            args.putString("desc", getString(R.string.tour_rentcar_ins_desc));

            dialog.setArguments(args);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, "dialog");
            ft.commitAllowingStateLoss();
        }
    };

    public View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();

            if (id == R.id.btn_ok) {
                // 확인
                if (getLaunchType() == 2012) {
                    if ( getDataSet() != null) {
                        // The filter items are copied into a new list that is put in the result;
                        // the items themselves are not copied. If the data set is null, nothing
                        // happens and the screen stays open.
                        ArrayList list = new ArrayList(getDataSet().getRentCarFilterItems());
                        Intent intent = getIntent();
                        intent.putExtra("extra_tour_parcel_list", list);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else if (id == R.id.btn_cancel) {
                // 초기화
                if (getLaunchType() == 2012) {
                    if (getDataSet() != null) {
                        // Resetting changes only the data set, so the recycler view is told to
                        // redraw its rows afterwards.
                        getDataSet().resetRentCarFilterItems();
                        getRecyclerView().updateForDataChanges();
                    }
                }
            } else if (id == R.id.btn_back) {
                // No result is set, so the caller receives RESULT_CANCELED, the default result.
                finish();
            }
        }
    };



    //------------------------------------------------------------------------------------------
    // Overrides
    //------------------------------------------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After a recreation from saved state, the activity closes instead of rebuilding its list.
        // No result is set, so the caller again sees RESULT_CANCELED.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        Bundle args = getIntent().getExtras();
        if (args == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // The slide-up entry animation is applied only after the argument check passes.
        overridePendingTransition(R.anim.slide_in_up_fast, 0);

        setContentView(R.layout.activity_tour_rentcar_option);

        //------------------------------------------------------------------------------------
        // 타이틀 영역
        //------------------------------------------------------------------------------------
        View backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(btnClickListener);

        layoutBottom = findViewById(R.id.layout_bottom);
        btnOk = findViewById(R.id.btn_ok);
        btnCancel = findViewById(R.id.btn_cancel);

        //------------------------------------------------------------------------------------
        // 컨텐츠 영역
        //------------------------------------------------------------------------------------
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(this));

        if (dataSet == null) {
            dataSet = new TourCViewOptionDataSet();
            adapter = new HeteroItemListAdapter(dataSet);
        }
        recyclerView.setAdapter(adapter);

        // getInt returns 0 when the extra is missing, which falls through to the final else branch
        // and cancels.
        this.launchType = args.getInt("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");

        //------------------------------------------------------------------------------------
        // 데이터셋 로딩
        //------------------------------------------------------------------------------------
        TextView barTitle = (TextView) findViewById(R.id.toolbar_title);
        if (launchType == 2011) {
            // Rent car insurance
            ArrayList<TourCustomRentCarOption> insList = args.getParcelableArrayList("extra_tour_parcel_list");
            if (ListUtils.isEmpty(insList)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }


            // A 0.5 dp gray line goes between items, never after the last one. For 3 items, index
            // 0 and 1 are below size - 1 = 2, so 2 lines are added.
            int index = 0;
            for (TourCustomRentCarOption item : insList) {
                dataSet.addRentCarInsItem(item, optionClickListener);
                if (index < insList.size() - 1) {
                    dataSet.addUnderLine(-1, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                }
                index++;
            }
            // The trailing row opens the insurance info dialog. The bottom bar stays hidden
            // because a tap already returns the choice.
            dataSet.addRentCarPopupItem(insClickListener);
            layoutBottom.setVisibility(View.GONE);
            barTitle.setText(R.string.tour_ins_option);
        } else if (launchType == 2012) {
            // Rent car filter
            recyclerView.setClipToPadding(false);
            DIPManager dipManager = DIPManager.INSTANCE;
            recyclerView.setPadding(dipManager.dp2px(TmonApp.getApp(), 15.0f),
                    dipManager.dp2px(TmonApp.getApp(), 15.0f),
                    dipManager.dp2px(TmonApp.getApp(), 15.0f),
                    0);

            ArrayList<TourCustomRentCarOption> caTypeItems = args.getParcelableArrayList("extra_tour_parcel_list");
            ArrayList<TourCustomRentCarOption> fuelTypeItems = args.getParcelableArrayList("extra_tour_parcel_list_scd");

            // Both the car-type list and the fuel-type list are required; if either is missing or
            // empty, the screen cancels.
            if (ListUtils.isEmpty(caTypeItems) || ListUtils.isEmpty(fuelTypeItems)) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }

            dataSet.addTextOnly(R.style.tour_rentcar_filter_title, getString(R.string.tour_rentcar_filter_car_type));

            for (TourCustomRentCarOption item : caTypeItems) {
                dataSet.addRentCarFilterItem(item);
            }

            // A 30 dp gray line followed by a 30 dp white line separates the car-type section from
            // the fuel-type section.
            dataSet.addUnderLine(-1,  DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30.0f), Color.parseColor("#d0d5d9"));
            dataSet.addUnderLine(-1,  DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30.0f), Color.WHITE);
            dataSet.addTextOnly(R.style.tour_rentcar_filter_title, getString(R.string.tour_rentcar_filter_fuel_type));

            for (TourCustomRentCarOption item : fuelTypeItems) {
                dataSet.addRentCarFilterItem(item);
            }
            // The OK and reset listeners are attached only in filter mode, so these buttons do
            // nothing in insurance mode, where the bar is hidden anyway.
            layoutBottom.setVisibility(View.VISIBLE);
            btnOk.setOnClickListener(btnClickListener);
            btnCancel.setOnClickListener(btnClickListener);
            barTitle.setText(R.string.tour_filter);
        } else {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }




    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish. Every early exit in onCreate goes through
        // this method, so those exits slide down too.
        overridePendingTransition(0, R.anim.slide_out_down_fast);

    }


    private HeteroRecyclerView getRecyclerView(){
        return this.recyclerView;

    }

    private TourCViewOptionDataSet getDataSet(){
        return this.dataSet;

    }

    private int getLaunchType(){
        return this.launchType;

    }



}
