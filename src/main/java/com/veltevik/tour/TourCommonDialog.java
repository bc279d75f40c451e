/*
 * Shows a dialog whose title and body come from the fragment arguments, with
 * "extra_tour_dialog_type" choosing the body. Type 1 is a string list from a string-array
 * resource, 2 a recycler list built from a parcelled object whose kind is set by
 * "extra_tour_dialog_data_type", 3 HTML text, 5 plain text, and 4 a web page. onCreateView does
 * the whole build and dismisses the dialog when there are no arguments or the type matches none of
 * these. Tapping a row in the type 1 list sends its position to the target fragment through
 * onActivityResult, then dismisses. Types 2 to 5 shift the title with applyTitleMargin; the type 4
 * web view is paused and resumed with the fragment.
 */
package com.veltevik.tour;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.data.dataset.TourDataSet;
import com.veltevik.tour.type.TourCustomPromotionDetailInfo;
import com.veltevik.tour.type.TourCustomPromotionInfo;
import com.veltevik.tour.type.TourPriceMainDetailMore;
import com.veltevik.tour.type.TourPriceSubDetail;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.webview.TmonWebViewLayout;

import java.util.ArrayList;

public class TourCommonDialog extends DialogFragment
{
    public TextView       titleView;
    public LinearLayout   typeLayout;

    public TmonWebViewLayout webViewLayout;
    /**
     * Context captured in onAttach; the type 1 ArrayAdapter is built with it.
     */
    public Context        context;
    public String         title;
    public int            type;
    /**
     * Read only for type 2: 1 builds promotion rows, 2 builds price detail rows, and any other
     * value leaves the recycler empty.
     */
    public int            dataType;

    @Override
    public void onAttach(Context _context)
    {
        super.onAttach(_context);
        try
        {
            context = _context;
        }
        catch (ClassCastException e)
        {
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Removes the dialog window's own title bar, since the layout has its own title view and
        // close button; window features must be requested before the window gets its content, so
        // this comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = inflater.inflate(R.layout.dialog_tour_common, container);

        Resources r = getResources();

        titleView = root.findViewById(R.id.title);
        typeLayout = root.findViewById(R.id.layout_type);
        View close = root.findViewById(R.id.btn_close);
        close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        Bundle bundle = getArguments();
        if (bundle == null)
        {
            // Without arguments the dialog closes, but the inflated root is still returned so
            // onCreateView hands back a view.
            dismiss();
            return root;
        }

        title = bundle.getString("title");

        if(title == null || title.isEmpty()){
            // The dialog's default title string differs from the one the activity uses for the
            // same case.
            title = getString(R.string.tour_popup_default_title);
        }
        titleView.setText(title);

        type = bundle.getInt("extra_tour_dialog_type");

        View v = null;
        if (type == 1)
        {
            v = inflater.inflate(R.layout.tour_common_dialog_list, null, false);
            ListView listview = v.findViewById(R.id.listview);
            // The "list" argument is a string-array resource id, not the items themselves; the
            // strings are looked up from resources.
            int item_list = bundle.getInt("list");
            String[] items = r.getStringArray(item_list);
            // Each row uses the dialog_tour_common_item layout and places its string into that
            // layout's value TextView.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.dialog_tour_common_item, R.id.value);
            adapter.addAll(items);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener((parent, view, position, id) -> {
                onItemPicked(parent, view, position, id);
            });


        } else if(type == 2){

            dataType = bundle.getInt("extra_tour_dialog_data_type");

            v = inflater.inflate(R.layout.tour_common_dialog_recyclerview, null, false);
            HeteroRecyclerView recyclerView = v.findViewById(R.id.recycler_view);
            recyclerView.setItemAnimator(null);

            TourDataSet data = new TourDataSet();
            HeteroItemListAdapter adapter = new HeteroItemListAdapter(data);
            recyclerView.setAdapter(adapter);

            // Called after titleView is assigned, because it replaces that view's layout params.
            applyTitleMargin();

            if(dataType == 1){
                TourCustomPromotionInfo custom = bundle.getParcelable("extra_tour_parcel_item");

                if(custom != null){
                    ArrayList<TourCustomPromotionDetailInfo> detailInfoList = custom.promotionDetailInfoList;
                    if(detailInfoList != null){
                        for(TourCustomPromotionDetailInfo data_ : detailInfoList){

                            // Before the row whose title matches the point-promotion string,
                            // ignoring case, a 15 dp gap and a 0.5 dp line are inserted. After the
                            // row matching the price-promotion string, the same pair is appended.
                            // For details [price, point] the list becomes price, gap, line, gap,
                            // line, point.
                            if(data_ != null && data_.title != null && data_.title.equalsIgnoreCase(getString(R.string.tour_cview_promotion_point))){
                                data.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 15));
                                data.addUnderLine(-1, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                            }

                            data.addCViewPromotion(data_);

                            if (data_ != null && data_.title != null && data_.title.equalsIgnoreCase(getString(R.string.tour_cview_promotion_price)))
                            {
                                data.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 15));
                                data.addUnderLine(-1, DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 0.5f), Color.parseColor("#d0d5d9"));
                            }

                        }
                    }

                    // The additional text goes after all detail rows, 15 dp below them, in the
                    // promotion description style.
                    if(custom.additional_info != null){
                        data.addPaddingItem(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 15));
                        data.addTextOnly(R.style.tour_cview_common_promotion_desc, custom.additional_info);
                    }
                }
            }else if(dataType == 2){
                // Uses the same argument key as dataType 1 but reads a different parcel type, so
                // the meaning of the key depends on dataType.
                TourPriceMainDetailMore info = bundle.getParcelable("extra_tour_parcel_item");

                // A null info or an empty detail list leaves the recycler empty, and null entries
                // are skipped.
                if(info != null && !ListUtils.isEmpty(info.detail)){
                    for(TourPriceSubDetail detail : info.detail){
                        if(detail != null){
                            data.addCViewPriceSubDetail(detail);
                        }
                    }
                }
            }

        } else if (type == 3)
        {
            v = inflater.inflate(R.layout.tour_common_dialog_desc, null, false);
            TextView desc = v.findViewById(R.id.desc);
            String s = bundle.getString("desc");

            applyTitleMargin();

            // A missing or empty string keeps the text from the layout.
            if (s != null && !s.isEmpty())
            {
                desc.setText(Tour.fromHtml(s));
            }
        }else if (type == 5)
        {
            // Types 3 and 5 share this layout and the "desc" key; 3 renders the text through
            // Tour.fromHtml, while 5 sets it exactly as given.
            v = inflater.inflate(R.layout.tour_common_dialog_desc, null, false);
            TextView desc = v.findViewById(R.id.desc);
            String s = bundle.getString("desc");

            applyTitleMargin();

            if (s != null && !s.isEmpty())
            {
                desc.setText(s);
            }
        }else if (type == 4){
            v = inflater.inflate(R.layout.tour_common_dialog_web, null, false);
            webViewLayout = v.findViewById(R.id.popup_webview);

            applyTitleMargin();

            final String url = bundle.getString("com.veltevik.WEB_URL");
            webViewLayout.loadUrl(url);
        }

        // Reached for type 0, the value of a missing argument, and for any value outside 1 to 5.
        if (v == null)
        {
            dismiss();
            return root;
        }

        typeLayout.addView(v);
        return root;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onPause()
    {
        super.onPause();

        // Only type 4 sets webViewLayout, so the other types skip the pause.
        if(webViewLayout != null && webViewLayout.getWebView() != null){
            webViewLayout.pauseWebView(webViewLayout.getWebView());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Resumes the web view paused in onPause; the other types have none.
        if(webViewLayout != null && webViewLayout.getWebView() != null){
            webViewLayout.resumeWebView(webViewLayout.getWebView());
        }
    }

    public final void applyTitleMargin()
    {
        // Fresh wrap-content params replace the title's params from the XML, so any rules and
        // margins set there are dropped. Only vertical centering and a 20 dp left margin,
        // converted to pixels, remain.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 20), 0, 0, 0);
        titleView.setLayoutParams(params);
        titleView.requestLayout();
    }

    private void onItemPicked(AdapterView parent, View view, int position, long id)
    {
        // The tapped row's position goes out as the "index" extra with RESULT_OK and the target
        // request code. The dialog must have been shown with a target fragment set, because the
        // result is delivered straight to it before the dialog closes.
        Intent data = new Intent();
        data.putExtra("index", position);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        dismiss();
    }


}
