/*
 * Shows a two-page ViewPager, info at 0 and chat at 1, and keeps a LiveContent for it from
 * LiveRepository: one load when the view is created, then a stream of updates. The pager and
 * indicator stay hidden until that load, which selects the content's saved page and unlocks
 * paging. When auto paging is on and the info page is showing, the load also blocks touch and
 * moves to chat after one second. PageFragmentAdapter records each page fragment in pagerFragments
 * and forwards its click, share, deal and load events to the inherited subjects, adding every
 * subscription to the disposables cleared in onDestroy. Page changes go to the activity-scoped
 * LivePlayerViewModel, whose lock state turns swiping on or off. Page views are sent to analytics
 * on load, on page change and on return to portrait, never in landscape.
 */
package com.veltevik.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystPageName;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.live.baseplayer.BasePlayerPagerFragment;
import com.veltevik.live.data.LiveRepository;
import com.veltevik.live.data.MediaApiParam;
import com.veltevik.live.data.model.api.LiveContent;
import com.veltevik.live.quiz.QuizController;
import com.veltevik.live.widget.OnSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Triple;
import io.reactivex.disposables.CompositeDisposable;

public class LivePagerFragment extends BasePlayerPagerFragment {

    /**
     * Page indices; createFragment maps them to the info and chat fragments, and getCount fixes
     * the total at 2.
     */
    public static final int INDEX_INFO_FRAGMENT = 0;
    public static final int INDEX_CHAT_FRAGMENT = 1;
    public static final String TAG = LivePagerFragment.class.getSimpleName();

    public LiveRepository repository;
    public AnalyticsTracker analyticsTracker;
    public Runnable chatPageRunnable;
    public LivePlayerViewModel playerViewModel;
    // 채팅, 인포메이션 Fragment 인스턴스 저장용
    public Fragment[] pagerFragments;
    /**
     * Latest content from the first load or any later update; the page listener writes the
     * selected page into its pagePosition.
     */
    public LiveContent liveContent;
    /**
     * Assigned by newInstance directly, not through the arguments bundle, and handed to the chat
     * page in createFragment.
     */
    public QuizController quizController;
    /**
     * Holds the two content subscriptions and every page-fragment subscription made by the
     * adapter; cleared in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = LiveRepository.INSTANCE;
        analyticsTracker = new AnalyticsTracker();
        // Kept in a field so the same Runnable posted in applyLoadedContent can be removed in
        // onDestroy.
        chatPageRunnable = this::selectChatPage;
        playerViewModel = new ViewModelProvider(requireActivity()).get(LivePlayerViewModel.class);
        // The view model comes from the activity's scope, so the lock state is shared with other
        // users of it; a true value disables swiping.
        playerViewModel.getPagerLockState().observe(this, this::updatePagingEnabled);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // Drops a pending automatic move to the chat page so it cannot run after destruction.
        viewPager.removeCallbacks(chatPageRunnable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
        // The one-time load runs in order: store liveContent, track the loaded page, then apply
        // it; applyLoadedContent writes to liveContent, so storing must come first. The second
        // stream only replaces liveContent on each update and does not move the pager.
        disposables.addAll(
                repository.getLiveContent(apiParams.getMediaNo(), false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(this::updateLiveContent)
                        .doOnSuccess(this::onContentLoaded)
                        .subscribe(this::applyLoadedContent, Throwable::printStackTrace),

                repository.getLiveContentWhenUpdated().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setLiveContent, Throwable::printStackTrace));
    }

    public final void setupViewPager() {
        viewPager.setAdapter(new PageFragmentAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page learns whether it is now the selected one; empty slots fail instanceof
                // and are skipped.
                for (int i = 0; i < pagerFragments.length; i++) {
                    if (pagerFragments[i] instanceof OnSelectListener) {
                        ((OnSelectListener) pagerFragments[i]).onSelect(i == position);
                    }
                }

                if (liveContent != null) {
                    liveContent.pagePosition = position;
                }
                playerViewModel.updateCurrentPage(position);
                trackContent(liveContent, position);
            }
        });
        pageIndicator.setViewPager(viewPager);
        // Both stay hidden until applyLoadedContent shows them after the first load.
        viewPager.setVisibility(View.INVISIBLE);
        pageIndicator.setVisibility(View.INVISIBLE);
    }

    public final void applyLoadedContent(LiveContent content) {
        // Jumps without animation to the content's saved page.
        viewPager.setCurrentItem(content.pagePosition, false);
        playerViewModel.updatePagerLockState(false);

        // Auto paging applies only when the saved page is the info page (position 0): touch is
        // blocked, and after 1000 ms selectChatPage moves to chat and unblocks touch.
        if (content.autoPageEnable && content.pagePosition < INDEX_CHAT_FRAGMENT) {
            uiTouchEnableSubject.onNext(false);
            viewPager.postDelayed(chatPageRunnable, 1000);
        }
        // The flag is cleared on liveContent, which updateLiveContent has just set to this same
        // object, so later loads of it do not auto-page again.
        if (content.autoPageEnable) {
            liveContent.autoPageEnable = false;
        }
        viewPager.setVisibility(View.VISIBLE);
        pageIndicator.setVisibility(View.VISIBLE);
    }

    private void updatePagingEnabled(Boolean isLock) {
        viewPager.setPagingEnabled(!isLock);
    }

    private void updateLiveContent(LiveContent content) throws Exception {
        this.liveContent = content;
    }

    private void onContentLoaded(LiveContent content) throws Exception {
        trackContent(content, content.pagePosition);
    }

    private void setLiveContent(LiveContent content) throws Exception {
        liveContent = content;
    }

    private void selectChatPage() {
        // Touch is re-enabled even when the move is skipped, so the blocked UI is released either
        // way.
        if (isFragmentAvailable()) {
            viewPager.setCurrentItem(INDEX_CHAT_FRAGMENT, true);
        }
        uiTouchEnableSubject.onNext(true);
    }

    public final void trackContent(LiveContent content, int position) {
        // Nothing is tracked in landscape; positions other than the two page indices are ignored,
        // and the tracker drops a null content.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        switch (position) {
            case INDEX_INFO_FRAGMENT:
                analyticsTracker.trackInfoPage(content);
                break;
            case INDEX_CHAT_FRAGMENT:
                analyticsTracker.trackChatPage(content);
                break;
        }
    }

    @Override
    public int getCurrentDealItem() {
        // Returns -1 when the adapter is not a PageFragmentAdapter or the chat slot is empty.
        if (viewPager.getAdapter() instanceof PageFragmentAdapter) {
            // Slot 1 is the chat page, matching INDEX_CHAT_FRAGMENT.
            Fragment chatFragment = ((PageFragmentAdapter) viewPager.getAdapter()).getExistFragment(1);
            if (chatFragment instanceof LiveChatFragment) {
                return ((LiveChatFragment) chatFragment).getCurrentDealItem();
            }
        }

        return -1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On return to portrait the current page is tracked again, because tracking was skipped
        // while in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        trackContent(liveContent, viewPager.getCurrentItem());
    }

    public static LivePagerFragment newInstance(MediaApiParam apiParam, QuizController quizController) {
        Bundle args = new Bundle();
        // The parameters travel in the arguments under "extra_api_param".
        args.putParcelable("extra_api_param", apiParam);

        LivePagerFragment fragment = new LivePagerFragment();
        fragment.setArguments(args);
        fragment.quizController = quizController;

        return fragment;
    }

    public class PageFragmentAdapter extends FragmentPagerAdapter {

        public PageFragmentAdapter(FragmentManager fm) {
            super(fm);
            // Each new adapter allocates a fresh two-slot array, so slots filled for an earlier
            // adapter are dropped.
            pagerFragments = new Fragment[2];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it finds no existing fragment. The slot
            // is filled in instantiateItem, for created and restored fragments alike.
            return createFragment(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // A fragment that getItem created or the fragment manager restored takes its slot and
            // subscriptions here, once. They join the fragment's disposables, cleared in onDestroy.
            if (pagerFragments[position] != fragment) {
                pagerFragments[position] = fragment;
                subscribeFragment(fragment);
            }
            return fragment;
        }

        private void subscribeFragment(Fragment fragment) {
            if (fragment instanceof LiveInfoFragment) {
                // From the info page only clicks are forwarded; fragments of other types get no
                // subscriptions.
                disposables.add(((LiveInfoFragment) fragment).onClick().subscribe(pagerClickSubject::onNext));
            } else if (fragment instanceof LiveChatFragment) {
                LiveChatFragment chatFragment = (LiveChatFragment) fragment;
                disposables.addAll(
                        chatFragment.onClick().subscribe(pagerClickSubject::onNext),
                        chatFragment.onClickShare().subscribe(shareClickDelegator::onNext),
                        // The chat's deal banner gives (deal, position); a banner tap is no purchase.
                        chatFragment.onClickDeal().map(click -> new Triple<>(click.getFirst(), false, click.getSecond())).subscribe(dealClickDelegator::onNext),
                        chatFragment.onLoadComplete().subscribe(loadCompleteDelegator::onNext)
                );
            }
        }

        @Override
        public int getCount() {
            // Fixed page count; it must match the length of pagerFragments and the indices handled
            // by createFragment.
            return 2;
        }

        public Fragment getExistFragment(int position) {
            try {
                // An out-of-range position such as 2 or -1 prints the stack trace and returns
                // null; a slot not yet instantiated also gives null.
                return pagerFragments[position];
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return null;
            }
        }

        public final Fragment createFragment(int position) {

            switch (position) {
                case INDEX_INFO_FRAGMENT:
                    return LiveInfoFragment.newInstance(apiParams);
                case INDEX_CHAT_FRAGMENT:
                    return LiveChatFragment.newInstance(apiParams, quizController);

                default:
                    // Any other position throws; for example, position 2 gives "fragment count is
                    // 2, but item position is 2".
                    throw new IllegalStateException("fragment count is " + getCount() + ", but item position is " + position);
            }
        }
    }

    /**
     * Each call sends one page view and skips null content; the two methods differ only in the
     * label put into the LIVE_PLAYER page name format, with the media number added as a dimension.
     */
    public class AnalyticsTracker {

        public void trackInfoPage(LiveContent content) {
            if (content == null) {
                return;
            }
            String pageName = String.format(TmonAnalystPageName.LIVE_PLAYER, "인포메이션");
            TmonAnalystHelper.tracking(new TmonAnalystPageObject()
                    .setPage(pageName)
                    .addDimension("mediaNo", String.valueOf(content.getMediaNo())));
        }

        public void trackChatPage(LiveContent content) {
            if (content == null) {
                return;
            }
            String pageName = String.format(TmonAnalystPageName.LIVE_PLAYER, "채팅");
            TmonAnalystHelper.tracking(new TmonAnalystPageObject()
                    .setPage(pageName)
                    .addDimension("mediaNo", String.valueOf(content.getMediaNo())));
        }
    }
}
