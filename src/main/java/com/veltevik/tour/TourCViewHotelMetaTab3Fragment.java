/*
 * A review tab for one hotel, which first fetches the hotel's score summary and then pages through
 * its reviews. Once the activity exists it calls loadReviewScore, whose success fills the score
 * header, the language and author filters and the vendor logo, and then calls loadReviews. Each
 * review response is appended to the shared reviews list, and the whole list is inflated again
 * into reviewListLayout. The language, scoreType and page fields make up the current query. The
 * filter spinners and the more button change them and request again, while initialLoad stops the
 * spinners from reloading during the first render.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.api.GetTourCViewReviewApi;
import com.veltevik.tour.api.GetTourCViewReviewScoreApi;
import com.veltevik.tour.type.TourCustomLanguage;
import com.veltevik.tour.type.TourCustomReviewData;
import com.veltevik.tour.type.TourCustomReviewQuestion;
import com.veltevik.tour.type.TourCustomReviewResult;
import com.veltevik.tour.type.TourCustomReviewScoreByType;
import com.veltevik.tour.type.TourCustomReviewScoreData;
import com.veltevik.tour.type.TourCustomReviewScoreResult;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.loading.TmonLoadingProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TourCViewHotelMetaTab3Fragment extends TourCViewDealFragment{
    public LinearLayout mainContentLayout;
    public View errorLayout;

    public LinearLayout reviewLayout;

    public View reviewScoreLayout;
    public AsyncImageView vendorLogo;
    public TextView averageScoreText;
    public TextView descriptionText;
    public TextView countText;
    public LinearLayout scoreListLayout;

    public View filterLayout;
    public Spinner languageSpinner;
    public Spinner authorSpinner;

    /**
     * Holds one inflated row per entry in reviews; renderReviews rebuilds it from scratch whenever
     * new items arrive.
     */
    public LinearLayout reviewListLayout;
    public View moreButton;

    /**
     * May be null if the layout has no view with this id, in which case setLoading does nothing.
     */
    public TmonLoadingProgress loadingProgress;

    /**
     * The language and author filters start from these ids and change only when a spinner item is
     * picked.
     */
    public String language = "ko";
    public String scoreType = "total";
    /**
     * Page index sent with the review request. It starts at 0, the more button raises it, a filter
     * change resets it, and a failed request steps it back.
     */
    public int page = 0;

    /**
     * True until 500 ms after the first renderReviews. While it is set, spinner selections only
     * record the chosen id and do not send a request.
     */
    public boolean initialLoad = true;

    //reviews 는 필요없어 보이지만 이미 있는 리스트를 view 안에 add해줘야 하기 때문에 필요함.
    public ArrayList reviews = new ArrayList<TourCustomReviewResult>();

    /**
     * Shared by the more button, which onCreateView wires to it.
     */
    public View.OnClickListener moreClickListener = v -> onMoreClick(v);

    /**
     * Only the more button's id is handled. It moves to the next page, and the response is then
     * appended to the reviews already held.
     */
    private void onMoreClick(View v){

        switch (v.getId()) {
            case R.id.btn_review_more:
                page++;
                loadReviews();
                break;
        }
    }

    /**
     * Opens the hotel's url in the app's web view, with flags marking it as a login-required,
     * history-kept, non-modal screen. If the move fails, the trace is printed and nothing else
     * happens.
     */
    private void openHotelUrl(TourCustomReviewScoreResult result, View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("com.veltevik.LOGIN_REQUIRED", true);
        params.put("com.veltevik.EXTRA_IS_HISTORY", true);
        params.put("com.veltevik.EXTRA_IS_MODAL", false);
        try {
            new Mover.Builder(getActivity())
                    .setLaunchType(LaunchType.CONTROL_WEB_VIEW)
                    .setLaunchId(result.url)
                    .setLaunchTitle(getString(R.string.tour_cview_booking_hotel))
                    .setParams(params)
                    .build()
                    .move();
        } catch (Mover.MoverException e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests one page of reviews for the current language, scoreType and page. Without hotel
     * meta it returns at once and shows no spinner.
     */
    public final void loadReviews(){
        if(getViewModel().metaHotelBody == null) {
            return;
        }

        setLoading(true,false);

        GetTourCViewReviewApi api = new GetTourCViewReviewApi();
        api.setParams(language, scoreType, getViewModel().metaHotelBody.searchMeta.propertyId, page);
        api.setOnResponseListener(new OnResponseListener<TourCustomReviewData>() {
            @Override
            public void onResponse(TourCustomReviewData result) {

                // Passing true here also makes reviewLayout visible, so the review section appears
                // once the first page answers.
                setLoading(false,true);

                // A null body leaves the list, page and more button as they were.
                if (result == null) {
                    Log.d(TAG, "setOnResponseListener onResponseresult == null || result.data == null");
                    return;
                }

                renderReviews(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setLoading(false,true);
                // Undoes the increment from onMoreClick, so pressing more again asks for the same
                // page. The guard keeps page from going below 0.
                if (page > 0) page--;
                if (error != null && error.networkResponse != null) {
                    Log.d(TAG, "OnResponseListener onErrorResponse" + error.networkResponse.statusCode + ", " + error.networkResponse.toString());
                } else {
                    Log.d(TAG, "OnResponseListener onErrorResponse" + error);
                }
            }
        });
        api.send(this);
    }

    /**
     * Entry point of the tab. Reviews are requested only after the score summary succeeds, because
     * the filters and logo come from that summary.
     */
    public final void loadReviewScore(){
        if (getViewModel().metaHotelBody == null) {
            return;
        }

        setLoading(true,false);

        GetTourCViewReviewScoreApi api = new GetTourCViewReviewScoreApi();
        api.setParams(getViewModel().metaHotelBody.searchMeta.propertyId);
        api.setOnResponseListener(new OnResponseListener<TourCustomReviewScoreData>() {
            @Override
            public void onResponse(TourCustomReviewScoreData result) {
                // False keeps reviewLayout hidden until loadReviews answers.
                setLoading(false,false);

                // A missing summary is treated like having no reviews. The error panel replaces
                // the main content, and loadReviews is not reached.
                if (result == null || result.result == null) {
                    Log.d(TAG, "setOnResponseListener onResponseresult == null || result.data == null");
                    showEmptyError();
                    return;
                }
                renderScore(result.result);
                renderFilters(result.result);
                renderLogo(result.result);
                // Uses the default language and scoreType, because renderFilters only attaches
                // spinner listeners and initialLoad holds back their first selection.
                loadReviews();

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                setLoading(false,false);
                showEmptyError();
                if (error != null && error.networkResponse != null) {
                    Log.d(TAG, "OnResponseListener onErrorResponse" + error.networkResponse.statusCode + ", " + error.networkResponse.toString());
                } else {
                    Log.d(TAG, "OnResponseListener onErrorResponse" + error);
                }
            }
        });
        api.send(this);
    }

    /**
     * Reverses showEmptyError.
     */
    public final void showContent(){
        errorLayout.setVisibility(View.GONE);
        mainContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the new page to reviews and redraws every held review, so the layout always mirrors
     * the full list in order.
     */
    public final void renderReviews(TourCustomReviewData result) {
        // The list is cleared on the first load, or whenever new items arrive before all rows are
        // re-added. For example, an empty page 2 with 10 reviews already held leaves the 10 rows
        // in place.
        if (reviews.isEmpty() || (result != null && result.success && !ListUtils.isEmpty(result.result))) reviewListLayout.removeAllViews();
        try{
            if(result != null && result.success && !ListUtils.isEmpty(result.result)) {
                View reviewView;

                // Brings the content back if an earlier empty result had put up the error panel.
                if(errorLayout.isShown()){
                    showContent();
                }

                LayoutInflater inflater = LayoutInflater.from(getContext());
                reviews.addAll(result.result);//ui가 load할때마다 진행됨
                int count = 0;

                // Entries are cast back to TourCustomReviewResult, since the list is declared
                // without a type argument.
                for (Object review : reviews) {
                    TourCustomReviewResult item = (TourCustomReviewResult) review;
                    reviewView = inflater.inflate(R.layout.tour_cview_deal_room_review, reviewListLayout, false);

                    TextView averageScoreView = reviewView.findViewById(R.id.textview_avr_score);
                    TextView headlineView = reviewView.findViewById(R.id.textview_headline);
                    TextView consView = reviewView.findViewById(R.id.textview_comment_negative);
                    TextView prosView = reviewView.findViewById(R.id.textview_comment_positive);
                    TextView authorView = reviewView.findViewById(R.id.textview_author);
                    View underLineView = reviewView.findViewById(R.id.view_underline);

                    averageScoreView.setText(item.average_score);
                    headlineView.setText(item.headline);

                    if(TextUtils.isEmpty(item.cons)){
                        consView.setVisibility(View.GONE);
                    } else{
                        consView.setVisibility(View.VISIBLE);
                        consView.setText(String.format(mActivity.getString(R.string.tour_cview_review_cons_format), item.cons));
                    }

                    if(TextUtils.isEmpty(item.pros)){
                        prosView.setVisibility(View.GONE);
                    } else{
                        prosView.setVisibility(View.VISIBLE);
                        prosView.setText(String.format(mActivity.getString(R.string.tour_cview_review_pros_format), item.pros));
                    }
                    authorView.setText(String.format("%s | %s | %s", item.author.name, item.author.type, item.date));
                    // Only the last row drops its divider. With 3 reviews, count runs 0, 1, 2, and
                    // the line is hidden at 2.
                    if(count == reviews.size()-1) underLineView.setVisibility(View.GONE);
                    else underLineView.setVisibility(View.VISIBLE);

                    reviewListLayout.addView(reviewView);
                    count++;
                }

                // The server's end_of_list flag alone decides whether the more button stays.
                if(result.end_of_list){
                    moreButton.setVisibility(View.GONE);
                }else{
                    moreButton.setVisibility(View.VISIBLE);
                }
            } else{
                // An empty page shows the error only when the score header is not visible and the
                // server reports no more pages. Otherwise the current content stays.
                if(!reviewScoreLayout.isShown()) {
                    if(result.end_of_list)
                    showEmptyError();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each call while initialLoad is still true schedules another reset. The first one to run
        // clears the flag.
        if(initialLoad) new Handler().postDelayed(() -> markInitialLoadDone(), 500);
    }

    /**
     * Once this runs, spinner selections reset paging and reload.
     */
    private void markInitialLoadDone() {
        initialLoad = false;
    }



    /**
     * Fills the header with the average, title and count. Each of these is hidden when empty. A
     * null result hides the whole score block.
     */
    public final void renderScore(TourCustomReviewScoreResult result){
        try {
            if(result != null){
                reviewScoreLayout.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(result.average_score)) {
                    averageScoreText.setVisibility(View.GONE);
                }else{
                    averageScoreText.setVisibility(View.VISIBLE);
                    averageScoreText.setText(result.average_score);
                }

                if(TextUtils.isEmpty(result.title)) {
                    descriptionText.setVisibility(View.GONE);
                }else{
                    descriptionText.setVisibility(View.VISIBLE);
                    descriptionText.setText(result.title);
                }

                if(TextUtils.isEmpty(result.count)) {
                    countText.setVisibility(View.GONE);
                }else{
                    countText.setVisibility(View.VISIBLE);
                    countText.setText(String.format(getString(R.string.tour_cview_review_count_format), result.count));
                }

                // Clears earlier rows so that calling this again does not duplicate the
                // per-question scores.
                scoreListLayout.removeAllViews();
                scoreListLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // One row per question, each showing its title, score text and a bar.
                for (TourCustomReviewQuestion question : result.questions) {
                    View scoreView = inflater.inflate(R.layout.tour_cview_review_score, scoreListLayout, false);

                    TextView title = scoreView.findViewById(R.id.title);
                    TextView score = scoreView.findViewById(R.id.score);
                    ProgressBar progressBar = scoreView.findViewById(R.id.progressBar);

                    title.setText(question.question);
                    score.setText(question.score);
                    // "4.5" gives 45. A score that does not parse throws, which the catch below
                    // absorbs, and any rows added before it stay.
                    progressBar.setProgress((int)(Float.parseFloat(question.score)*10));

                    scoreListLayout.addView(scoreView);
                }

            }else{
                reviewScoreLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the two spinners from the summary. Each spinner's positions line up with its source
     * list, because the titles are added in list order. A null result hides the filter bar.
     */
    public final void renderFilters(TourCustomReviewScoreResult result){
        if(result == null){
            filterLayout.setVisibility(View.GONE);
            return;
        }else{
            if(!filterLayout.isShown()){
                filterLayout.setVisibility(View.VISIBLE);
            }
        }


        // With no languages, the spinner keeps no adapter or listener, and language stays at its
        // default.
        if(!ListUtils.isEmpty(result.languages)) {
            ArrayList<String> langList = new ArrayList<>();
            for(TourCustomLanguage language:result.languages)
                langList.add(String.format("%s", language.title));

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.tour_custom_simple_spiner_dropdown_item, langList);
            languageSpinner.setAdapter(adapter);

            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the picked position back to the id the API expects.
                    language = result.languages.get(position).id;
                    // Covers the selection callback a spinner delivers after its adapter is set.
                    // Before initialLoad clears, only the id is stored.
                    if(!initialLoad) {
                        page = 0;
                        reviews.clear();
                        loadReviews();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        // Same pattern as the language filter, but it sets scoreType from score_by_type.
        if(!ListUtils.isEmpty(result.score_by_type)) {
            ArrayList<String> authorList = new ArrayList<>();
            for(TourCustomReviewScoreByType scoreType:result.score_by_type)
                authorList.add(String.format("%s", scoreType.title));

            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.tour_custom_simple_spiner_dropdown_item, authorList);
            authorSpinner.setAdapter(adapter);

            authorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    scoreType = result.score_by_type.get(position).id;
                    if(!initialLoad) {
                        page = 0;
                        reviews.clear();
                        loadReviews();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
    }


    /**
     * Shows the vendor logo when a logo url exists. It becomes a link to the hotel only when a url
     * is also present.
     */
    public final void renderLogo(TourCustomReviewScoreResult result){
        if(result == null){
            return;
        }

        if(TextUtils.isEmpty(result.logo_url)){
            vendorLogo.setVisibility(View.GONE);
        }else{
            vendorLogo.setVisibility(View.VISIBLE);
            vendorLogo.setUrl(result.logo_url);
            if (!TextUtils.isEmpty(result.url)) vendorLogo.setOnClickListener(v -> openHotelUrl(result,v));
        }
    }

    /**
     * The second flag matters only when loading stops. True also reveals the review section, which
     * only the review calls pass.
     */
    public final void setLoading(boolean isLoading, boolean onlyloadingEmpty){
        if (loadingProgress == null)
            return;

        if (isLoading)
            loadingProgress.show();
        else {
            loadingProgress.close();
            if(onlyloadingEmpty) reviewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used when there is no summary, the summary fails, or nothing can be shown. The description
     * is replaced with the no-review message.
     */
    public final void showEmptyError(){
        errorLayout.setVisibility(View.VISIBLE);
        ((TextView)errorLayout.findViewById(R.id.desc)).setText(getString(R.string.tour_msg_error_cview_no_review));
        mainContentLayout.setVisibility(View.GONE);
    }

    /**
     * Starts loading here, once the activity exists and the views from onCreateView are bound.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadReviewScore();
    }

    /**
     * Inflates the tab and binds every view field. All of them must be set before any load, since
     * the render methods use them without null checks apart from loadingProgress.
     */
    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tour_hotel_meta_detail_tab3, container, false);

        mainContentLayout = view.findViewById(R.id.layout_main_content);
        errorLayout = view.findViewById(R.id.layout_error);

        reviewScoreLayout = view.findViewById(R.id.layout_review_score);
        averageScoreText = view.findViewById(R.id.textview_review_avr);
        descriptionText = view.findViewById(R.id.textview_review_desc);
        countText = view.findViewById(R.id.textview_review_count);
        vendorLogo = view.findViewById(R.id.imageview_vendor_logo);
        scoreListLayout = view.findViewById(R.id.layout_review_inflate);

        reviewLayout = view.findViewById(R.id.layout_review);

        filterLayout = view.findViewById(R.id.layout_filter);
        languageSpinner = view.findViewById(R.id.spinner_language);
        authorSpinner = view.findViewById(R.id.spinner_author);

        reviewListLayout = view.findViewById(R.id.layout_review_list_inflate);
        moreButton = view.findViewById(R.id.btn_review_more);
        moreButton.setOnClickListener(moreClickListener);

        loadingProgress = view.findViewById(R.id.refresh);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancels requests registered under this fragment, the same object passed to send, before
        // its views go away.
        ApiManager.getInstance().cancelPendingRequests(this);
        super.onDestroyView();
    }

    /**
     * Takes no arguments. The hotel comes from the view model's metaHotelBody.
     */
    public static TourCViewHotelMetaTab3Fragment newInstance() {
        return new TourCViewHotelMetaTab3Fragment();
    }
}
