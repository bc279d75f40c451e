/*
 * Opens a place-search screen that slides up from the bottom and slides down when finished. The
 * launch-type extra decides what happens. NONE closes the activity at once. FLIGHT and
 * OVERSEA_STAY host TourSearchFragment, and any other type hosts TourSubLocateFragment. Back
 * requests from ActionBackListener go to the normal back handling.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.tour.listener.ActionBackListener;
import com.veltevik.tour.type.TourSubHomeType;

/**
 * 장소검색
 */
public class TourSearchActivity extends TmonActivity implements ActionBackListener {

    public TourSubHomeType  subHomeType;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_down_fast);
    }

    /**
     * The soft input mode is set before super.onCreate. The NONE path still calls super.onCreate
     * before finish because an Activity must call through to it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        subHomeType = TourSubHomeType.create(getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE"));

        if(subHomeType == TourSubHomeType.NONE){
            super.onCreate(savedInstanceState);
            finish();
        }
        else {
            // These three types open the keyboard at once and pan the window rather than resizing
            // it.
            if(subHomeType == TourSubHomeType.FLIGHT || subHomeType == TourSubHomeType.OVERSEA_STAY || subHomeType == TourSubHomeType.OVERSEA_ACTIVITY){
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }

            super.onCreate(savedInstanceState);

            // A restored instance is closed rather than rebuilt, so the fragment is only added on
            // a fresh start.
            if (savedInstanceState != null) {
                finish();
            } else {
                overridePendingTransition(R.anim.slide_in_up_fast, 0);

                setContentView(R.layout.activity_tour_search);

                addSearchFragment();
            }
        }
    }

    public final void addSearchFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment;

        if(subHomeType == TourSubHomeType.FLIGHT || subHomeType == TourSubHomeType.OVERSEA_STAY ){
            fragment = new TourSearchFragment();
        }else{
            fragment = new TourSubLocateFragment();
        }

        transaction.add(R.id.main_content,fragment,"searchFragment");
        // Committing with state loss allowed avoids an exception if the activity state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void actionBackListener() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
