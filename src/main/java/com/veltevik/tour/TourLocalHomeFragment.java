/*
 * Places the base search fragment's view inside a layout that has its own title bar and back
 * button. The TourSubHomeBody is passed in as a parcelable argument, and the title shown is read
 * from mBody after the base view has been built. If the base view cannot be built, the host
 * activity is finished and no view is returned.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.tour.type.TourSubHomeBody;

public class TourLocalHomeFragment extends TourSearchBaseFragment
{
    public LinearLayout infoLayout;

    public static TourLocalHomeFragment newInstance(TourSubHomeBody body)
    {
        TourLocalHomeFragment fragment = new TourLocalHomeFragment();
        fragment.setArguments(body);
        return fragment;
    }

    /**
     * Wraps the body in a new Bundle under the launch-param key and replaces any earlier
     * arguments.
     */
    public void setArguments(TourSubHomeBody body)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.veltevik.EXTRA_LAUNCH_PARAM", body);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_tour_local_home, container, false);
        View info;
        // If the base view throws or is null, the host activity is closed.
        try {
            info = super.onCreateView(inflater, container, savedInstanceState);
        } catch (Exception e) {
            info = null;
        }
        if(info == null)
        {
            mActivity.finish();
            return null;
        }

        String title = mBody.title;
        // Runs only after the base view is non-null, so mBody is read after the base class has
        // finished building its view.
        TextView titleView = (TextView) root.findViewById(R.id.tour_toolbar_title);
        titleView.setText(title);

        View backView = root.findViewById(R.id.btn_toolbar_back);
        backView.setOnClickListener(backClickListener);

        infoLayout = (LinearLayout)root.findViewById(R.id.layout_info);
        // The base view goes into the info container, so the custom title bar stays above it.
        infoLayout.addView(info);

        onLayoutReady();
        return root;
    }

    /**
     * Empty hook, called once the view tree is assembled and just before it is returned.
     */
    public final void onLayoutReady()
    {

    }

    /**
     * Acts only for the back button's id, and checks mActivity for null before finishing it.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.btn_toolbar_back:
                    if(mActivity != null) {
                        mActivity.finish();
                    }
                    break;
            }
        }
    };
}
