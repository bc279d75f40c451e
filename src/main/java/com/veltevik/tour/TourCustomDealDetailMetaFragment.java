/*
 * Shows one tour option: its title, bed type, HTML description and a looping image pager with a
 * page counter. newInstance packs the title and option into the arguments bundle. onCreateView
 * sizes the image area from the screen width and makes the content block overlap it.
 * onActivityCreated then reads the arguments back and calls refreshView, which fills each part of
 * the view. refreshView reads tourOption, so readArguments has to run before it. When there is
 * more than one image, a tap on an image opens a child detail fragment, and each page change
 * rewrites the counter.
 */
package com.veltevik.tour;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tour.type.TourCustomOption;
import com.veltevik.tour.type.TourCustomOptionImage;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TourCustomDealDetailMetaFragment extends TourCViewDealFragment {

    public TextView toolbarTitle;

    /**
     * Both are filled only by readArguments, from the keys that setArguments writes.
     */
    public String title;
    public TourCustomOption tourOption;

    public TextView imageCountText;
    public TextView titleText;
    public View underline;
    public TextView bedTypeText;
    public TextView descText;
    public LoopViewPager mainImagePager;

    /**
     * Stores the arguments in a bundle so that onActivityCreated can read them back through
     * readArguments.
     */
    public static TourCustomDealDetailMetaFragment newInstance(String title, TourCustomOption detail) {

        TourCustomDealDetailMetaFragment result = new TourCustomDealDetailMetaFragment();
        result.setArguments(title, detail);
        return result;
    }

    /**
     * The null check skips the back action when the fragment has no activity.
     */
    private void onBackClicked(View view) {
        if (mActivity != null)
            mActivity.onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must come before refreshView, which dereferences tourOption and uses title.
        readArguments(getArguments());

        toolbarTitle.setText(title);
        refreshView();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tour_custom_deal_detail_meta, container, false);

        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        rootView.findViewById(R.id.btn_back).setOnClickListener(v -> onBackClicked(v));

        // The multiply comes before the divide so the 695/720 ratio keeps its precision; on a 1080
        // px wide screen, 695 * 1080 = 750600 and 750600 / 720 gives 1042 px.
        int h = 695 * getDisplayMetrics().widthPixels / 720;
        RelativeLayout mainViewContainer = rootView.findViewById(R.id.layout_main_image);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainViewContainer.getLayoutParams();
        params.height = h;
        mainViewContainer.requestLayout();

        // The content block starts 20dp above the bottom of the image area, so it overlaps the
        // image by that much.
        LinearLayout contentsContainer = rootView.findViewById(R.id.layout_content);
        ((ViewGroup.MarginLayoutParams) contentsContainer.getLayoutParams()).topMargin = h - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 20f);
        contentsContainer.requestLayout();

        mainImagePager = rootView.findViewById(R.id.viewpager_main_image);
        imageCountText = rootView.findViewById(R.id.textview_img_count);

        titleText = rootView.findViewById(R.id.textview_title);
        underline = rootView.findViewById(R.id.view_underline);
        bedTypeText = rootView.findViewById(R.id.textview_bed_type);
        descText = rootView.findViewById(R.id.textview_desc);
        return rootView;
    }

    /**
     * A null or empty description leaves descText unchanged; otherwise the HTML markup is rendered
     * as styled text.
     */
    public final void showDescription() {
        if (!TextUtils.isEmpty(tourOption.description)) {
            descText.setText(Html.fromHtml(tourOption.description));
        }
    }

    public void refreshView() {

        // Returns when the fragment is not attached, so no view setup runs without an activity.
        if (!isAdded())
            return;

        // The argument title shown here is replaced by tourOption.title once setupTitleAndBed runs
        // below.
        titleText.setBackground(null);
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);

        setupImages();
        setupTitleAndBed();
        showDescription();
    }

    /**
     * A null bundle leaves title and tourOption as they were.
     */
    public final void readArguments(Bundle args) {
        if (args != null) {
            title = args.getString("extra_tour_deal_detail_title");
            tourOption = args.getParcelable("extra_tour_deal_detail");
        }
    }

    /**
     * The keys must match the ones readArguments looks up.
     */
    public void setArguments(String title, TourCustomOption detail) {
        Bundle args = new Bundle();

        args.putString("extra_tour_deal_detail_title", title);
        args.putParcelable("extra_tour_deal_detail", detail);

        setArguments(args);
    }

    /**
     * Builds the counter text for the given zero-based page and returns an empty builder when the
     * pager or its adapter is not set yet.
     */
    public final SpannableStringBuilder setSpanDescForPager(int position) {

        if (mainImagePager == null || mainImagePager.getAdapter() == null)
            return new SpannableStringBuilder();

        // The total is the adapter's item count, so the text shows n / total for the URLs given to
        // ImagePagerAdapter.
        int total = mainImagePager.getAdapter().getCount();
        SpannableStringBuilder spannable;
        // For position 0 and 5 pages this gives "1 / 5 +". The first span covers the page number,
        // "1". The second covers what follows the space after it, "/ 5 +".
        String text = position + 1 + " / " + total + " +";
        // This is the number of digits in the one-based page: position 9 gives "10", so the first
        // two characters get the first styling.
        int pageLength = String.valueOf(position + 1).length();

        spannable = new SpannableStringBuilder();
        spannable.append(text);

        // first val
        if (isAdded() && mActivity != null && !mActivity.isFinishing())
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_white_01)), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold is applied even when the color span above was skipped because the fragment was
        // detached or the activity was finishing.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // other val
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#99ffffff")), pageLength + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;

    }

    /**
     * Does nothing when the option has no images, which leaves the pager without an adapter.
     */
    public final void setupImages() {
        if (!ListUtils.isEmpty(tourOption.images)) {
            int size = tourOption.images.size();
            List<String> images = new ArrayList<>();
            for (TourCustomOptionImage item : tourOption.images) {
                images.add(item.url);
            }
            ImagePagerAdapter adapter = new ImagePagerAdapter(images);
            // With a single image, no click handler is set and the counter is hidden.
            if (size > 1) {
                adapter.setOnItemClickListener((ads, pos) -> {
                    openDetail(ads, pos);
                });

                // The runnable runs after this method returns, when the adapter is already set, so
                // setSpanDescForPager sees the real count instead of returning empty text.
                new Handler().postDelayed(() -> {
                    showImageCount();
                }, 50);
            } else {
                imageCountText.setVisibility(View.GONE);
            }

            mainImagePager.setAdapter(adapter);
            mainImagePager.startSlide();
            // This listener keeps imageCountText in step with the page the user swipes to.
            mainImagePager.addOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * When the bed type is empty, the bed text and the underline are hidden together; when it is
     * set, both are shown.
     */
    public final void setupTitleAndBed() {
        titleText.setText(tourOption.title);
        if (TextUtils.isEmpty(tourOption.bed_type)) {
            bedTypeText.setVisibility(View.GONE);
            underline.setVisibility(View.GONE);
        } else {
            bedTypeText.setVisibility(View.VISIBLE);
            bedTypeText.setText(tourOption.bed_type);
            underline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new option that holds only the images and hands it to setViewModelSelectedOption.
     * It then swaps the child container to the detail fragment.
     */
    private void openDetail(AbsSlidePagerAdapter adapter, int pos) {
        if (tourOption == null)
            return;

        TourCustomOption target = new TourCustomOption();
        target.images.addAll(tourOption.images);
        setViewModelSelectedOption(target);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations are enter, exit, pop enter and pop exit, so going back slides the
        // pages in the opposite direction.
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        ft.replace(R.id.layout_detail_fragment, TourCustomDealDetailFragment.newInstance(tourOption.title, 6001), "detailFragment");
        // Adding the transaction to the back stack lets the back action pop the detail fragment
        // off instead of leaving this screen.
        ft.addToBackStack(null);
        // This commit does not throw if the state has already been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the counter for the first page, "1 / n +".
     */
    private void showImageCount() {
        imageCountText.setVisibility(View.VISIBLE);
        imageCountText.setText(setSpanDescForPager(0), TextView.BufferType.SPANNABLE);
    }

    /**
     * Only onPageSelected does anything; it rewrites the counter for the newly selected page.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            imageCountText.setText(setSpanDescForPager(position), TextView.BufferType.SPANNABLE);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Each page inflates one item layout and loads that position's URL into its AsyncImageView; a
     * null URL leaves the image unset.
     */
    public static class ImagePagerAdapter extends AbsSlidePagerAdapter {
        public ImagePagerAdapter(List<String> items) {
            super(items, 0);
        }

        @Override
        public View instantiateView(LayoutInflater inflater, ViewGroup container, int position) {
            View rootView = inflater.inflate(R.layout.tour_cview_viewpager_item_layout, container, false);
            AsyncImageView imageView = rootView.findViewById(R.id.cview_content_image);
            if (items != null) {
                String item = (String) items.get(position);
                if (item != null) {
                    imageView.setUrl(item);
                }
            }

            return rootView;
        }
    }
}
