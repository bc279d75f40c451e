/*
 * Covers PhotoReviewDetailActivity. Tests open it either through
 * MoverUtil.INSTANCE.moveToPhotoReviewDetail from the host or through openFromTheList with the
 * extras a review list row adds. They change the server's answers by editing a copy of the data
 * and its routes.txt. UserPreference's login and PhotoReviewDataSet's shared reviews outlive a
 * test, so the After method resets both before stopping the server. reviewInfoRequests counts
 * reviewInfo calls, so a test can compare the count before and after an action.
 */
package com.veltevik.home.photoreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.home.brandnew.data.model.BrandNewCategory;
import com.veltevik.home.photoreview.data.dataset.PhotoReviewDataSet;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.preferences.UserPreference;

import com.veltevik.home.HomeScreens;
import com.veltevik.home.photoreview.activity.PhotoReviewDetailActivity;
import com.veltevik.home.photoreview.data.model.PhotoReviewListData;
import com.veltevik.home.photoreview.viewmodel.PhotoReviewViewModel;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoReviewDetailActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        // The login and the shared reviews are reset even when screens is null, because some tests
        // change them before HomeScreens is created.
        UserPreference.logout();
        PhotoReviewDataSet.Companion.getInstance().clearReviews();
        if (screens != null) screens.server.stop();
    }

    @Test
    public void reviewDetailShowsTheReviewAndItsDeal() throws Exception {
        screens = new HomeScreens();
        // The texts are asserted right after opening with no wait, so this test expects them to
        // come from the review passed in.
        PhotoReviewListData review = new PhotoReviewListData();
        review.setReviewMessage("Warm and light");
        review.setDealName("Wool coat");
        review.setReviewNo(3);
        review.setMainDealNo(2001L);
        review.getImages().add("http://127.0.0.1/review.png");
        MoverUtil.INSTANCE.moveToPhotoReviewDetail(screens.host, review);
        Activity detail = screens.openStarted();
        assertTrue(HomeScreens.texts(detail).toString(), HomeScreens.texts(detail).contains("Wool coat"));
        assertTrue(HomeScreens.texts(detail).toString(), HomeScreens.texts(detail).contains("Warm and light"));
    }

    @Test
    public void aMemberRecommendsReportsAndOpensTheReviewsDeal() throws Exception {
        // Logs in before HomeScreens is built, as member 1001, a number that differs from the
        // review's memberNo 55.
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("standin-token-1001");
        UserPreference.login("shopper", member, true);
        screens = new HomeScreens();
        PhotoReviewListData review = new PhotoReviewListData();
        review.setMemberNo(55);
        review.setReviewNo(3);
        review.setMainDealNo(2001L);
        MoverUtil.INSTANCE.moveToPhotoReviewDetail(screens.host, review);
        Activity detail = screens.openStarted();
        TextView count = detail.findViewById(R.id.recommendCountText);
        // Waiting for 4 from the served review info shows that the info has loaded before the tap.
        HomeScreens.await(() -> "4".equals(count.getText().toString()), 20000);
        assertEquals("4", count.getText().toString());

        // One tap must post to the recommend call and raise the count by one, from 4 to 5.
        detail.findViewById(R.id.recommendBtn).performClick();
        HomeScreens.await(() -> "5".equals(count.getText().toString()), 20000);
        assertTrue(screens.server.requests().toString(), screens.requested("POST /v2/boardapi/api/photoreview/recommend"));
        assertEquals("5", count.getText().toString());

        // The page's report box opens the report page of this review.
        com.veltevik.Screens.tap(detail, detail.getString(R.string.review_info_user_report_crime_declaration));
        // The report page's address must end with the deal number 2001, the review number 3 and
        // then app/1.
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertTrue(String.valueOf(report), report.getStringExtra("com.veltevik.WEB_URL").endsWith("/reviewAndTalk/reportPage/2001/3/app/1"));

        // Opening the deal must start an activity whose DEAL_URL holds 2001 and must finish this
        // one.
        detail.findViewById(R.id.dealMoverLayout).performClick();
        Intent deal = shadowOf(detail).getNextStartedActivity();
        assertTrue(deal.getStringExtra("com.veltevik.DEAL_URL"), deal.getStringExtra("com.veltevik.DEAL_URL").contains("2001"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aLoginThroughTheRefreshLauncherReloadsTheReviewInfo() throws Exception {
        screens = new HomeScreens();
        PhotoReviewListData review = new PhotoReviewListData();
        review.setMemberNo(55);
        review.setReviewNo(3);
        review.setMainDealNo(2001L);
        MoverUtil.INSTANCE.moveToPhotoReviewDetail(screens.host, review);
        // The result is taken as PhotoReviewDetailActivity so the test can call
        // loginRefreshLauncher and processRequestedWork on it.
        PhotoReviewDetailActivity detail = screens.openStarted();
        TextView count = detail.findViewById(R.id.recommendCountText);
        HomeScreens.await(() -> "4".equals(count.getText().toString()), 20000);
        // This is counted only after 4 shows, so the first reviewInfo call is already included in
        // asked.
        long asked = reviewInfoRequests();

        detail.loginRefreshLauncher();
        // The login activity's intent is read back so its result can be delivered to it.
        Intent login = shadowOf(detail).getNextStartedActivity();
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("standin-token-1001");
        // The member is stored before the result comes back, so the reload runs as a logged-in
        // member.
        UserPreference.login("shopper", member, true);
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, new Intent());
        // The LOGIN event that follows replays the queued work.
        detail.processRequestedWork();
        HomeScreens.await(() -> reviewInfoRequests() > asked, 20000);
        // Exactly one more reviewInfo call is allowed, so the reload must ask once and not twice.
        assertEquals(asked + 1, reviewInfoRequests());
    }

    /** A review the member already reported: its report box opens nothing, and recommend still answers. */
    @Test
    public void aReportedReviewsReportBoxLeavesRecommendWorking() throws Exception {
        File data = Screens.copyOfData();
        Path info = new File(data, "photo-review-info.json").toPath();
        // replace turns every "reported": false in the file into true. Text written any other way
        // is left unchanged.
        Files.writeString(info, Files.readString(info).replace("\"reported\": false", "\"reported\": true"));
        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("standin-token-1001");
        UserPreference.login("shopper", member, true);
        screens = new HomeScreens(data);
        MoverUtil.INSTANCE.moveToPhotoReviewDetail(screens.host, review());
        Activity detail = screens.openStarted();
        TextView count = detail.findViewById(R.id.recommendCountText);
        HomeScreens.await(() -> "4".equals(count.getText().toString()), 20000);

        Screens.tap(detail, detail.getString(R.string.review_info_user_report_crime_declaration));
        // Tapping a reported review's report box must start no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        detail.findViewById(R.id.recommendBtn).performClick();
        HomeScreens.await(() -> "5".equals(count.getText().toString()), 20000);
        assertEquals(screens.server.requests().toString(), "5", count.getText().toString());
    }

    /** The error page's retry asks for the review again, and its answer ends the loading. */
    @Test
    public void retryOnTheErrorPageLoadsTheReviewAgain() throws Exception {
        File data = Screens.copyOfData();
        Path routes = new File(data, "routes.txt").toPath();
        String served = Files.readString(routes);
        // With the route line replaced by #, reviewInfo has no route, and the first load ends on
        // the error page the test waits for.
        Files.writeString(routes, served.replace("GET   /boardapi/api/photoreview/reviewInfo", "#"));
        screens = new HomeScreens(data);
        MoverUtil.INSTANCE.moveToPhotoReviewDetail(screens.host, review());
        Activity detail = screens.openStarted();
        View retry = detail.findViewById(R.id.btn_retry);
        HomeScreens.await(retry::isShown, 20000);
        assertTrue("the error page", retry.isShown());

        // The original routes are written back before the retry so that the second request gets an
        // answer.
        Files.writeString(routes, served);
        long asked = reviewInfoRequests();
        retry.performClick();
        HomeScreens.await(() -> !retry.isShown(), 20000);
        assertEquals(asked + 1, reviewInfoRequests());
        // The loading view must be GONE and not merely hidden behind the page.
        assertEquals(View.GONE, detail.findViewById(R.id.loadingView).getVisibility());
    }

    /** Opened from the review list, the error page's retry keeps the list's reviews once in the pager. */
    @Test
    public void retryOnAReviewOfTheListKeepsItsReviewsOnce() throws Exception {
        File data = Screens.copyOfData();
        Path routes = new File(data, "routes.txt").toPath();
        Files.writeString(routes, Files.readString(routes).replace("GET   /boardapi/api/photoreview/reviewInfo", "#"));
        screens = new HomeScreens(data);
        PhotoReviewListData review = review();
        // The review goes into the shared list first, as the list screen would have done, so the
        // pager starts with it as its only page.
        PhotoReviewDataSet.Companion.getInstance().getReviews().add(review);
        PhotoReviewDetailActivity detail = openFromTheList(review);
        View retry = detail.findViewById(R.id.btn_retry);
        HomeScreens.await(retry::isShown, 20000);

        retry.performClick();
        // There is no change to wait on, so the wait is a fixed 500 ms. The retry must leave the
        // pager at one page instead of adding the review again.
        HomeScreens.await(() -> false, 500);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.detailReviewViewPager)).getAdapter().getCount());
    }

    /** Paging near the end of the list's reviews adds the next page's reviews, and only those, to the pager. */
    @Test
    public void loadingMoreNearTheEndAddsOnlyTheNextPage() throws Exception {
        File data = Screens.copyOfData();
        // The next page holds a single review numbered 4 and reports that no further page follows.
        Files.writeString(new File(data, "photo-review-page.json").toPath(),
                "{\"httpCode\": 200, \"data\": {\"hasNextPage\": false, \"pageIndex\": 1, \"items\": [{\"reviewNo\": 4, \"memberNo\": 55}]}}");
        // The route is appended, so routes.txt must already end with a line break, or the new line
        // would join the last one.
        Files.writeString(new File(data, "routes.txt").toPath(),
                "GET /tabapi/api/photoreview/reviews photo-review-page.json file\n", StandardOpenOption.APPEND);
        screens = new HomeScreens(data);
        List<PhotoReviewListData> loaded = PhotoReviewDataSet.Companion.getInstance().getReviews();
        // Three copies of the same review fill the list, so index 1 is one page from its end.
        for (int i = 0; i < 3; i++) loaded.add(review());
        PhotoReviewDetailActivity detail = openFromTheList(loaded.get(0));
        // As the list's first page, which said more would come, leaves it.
        new ViewModelProvider(detail).get(PhotoReviewViewModel.class).setHasNextPage(true);
        ViewPager pager = detail.findViewById(R.id.detailReviewViewPager);

        // Moving to index 1 of three should ask for the next page. The wait watches the shared
        // list grow from 3 to 4.
        pager.setCurrentItem(1);
        HomeScreens.await(() -> loaded.size() == 4, 20000);
        // The pager must count 4, which means the single new review was added once.
        assertEquals(4, pager.getAdapter().getCount());
    }

    /** After a failed review-info request, moving to the next review asks for that review once. */
    @Test
    public void aPageChangeAfterAFailedReviewInfoAsksOnce() throws Exception {
        File data = Screens.copyOfData();
        Path routes = new File(data, "routes.txt").toPath();
        Files.writeString(routes, Files.readString(routes).replace("GET   /boardapi/api/photoreview/reviewInfo", "#"));
        screens = new HomeScreens(data);
        List<PhotoReviewListData> loaded = PhotoReviewDataSet.Companion.getInstance().getReviews();
        loaded.add(review());
        // A second review gives the pager a page to move to.
        loaded.add(review());
        PhotoReviewDetailActivity detail = openFromTheList(loaded.get(0));
        View retry = detail.findViewById(R.id.btn_retry);
        HomeScreens.await(retry::isShown, 20000);
        long asked = reviewInfoRequests();

        ((ViewPager) detail.findViewById(R.id.detailReviewViewPager)).setCurrentItem(1);
        // After a fixed 1000 ms wait, the count must have risen by exactly one for the page
        // change.
        HomeScreens.await(() -> false, 1000);
        assertEquals(asked + 1, reviewInfoRequests());
    }

    /**
     * Builds the minimal review the tests share: author 55, review 3 and deal 2001. Each call
     * returns a new object.
     */
    private static PhotoReviewListData review() {
        PhotoReviewListData review = new PhotoReviewListData();
        review.setMemberNo(55);
        review.setReviewNo(3);
        review.setMainDealNo(2001L);
        return review;
    }

    /** Opens the review as the review list's row does. */
    private PhotoReviewDetailActivity openFromTheList(PhotoReviewListData review) {
        // The category is a fresh BrandNewCategory and the sort is SORT_DATE. The activity is
        // built directly, so the test holds it as its own type.
        Intent intent = new Intent(screens.host, PhotoReviewDetailActivity.class)
                .putExtra(PhotoReviewDetailActivity.getPHOTO_REVIEW_DATA(), review)
                .putExtra(PhotoReviewDetailActivity.getPHOTO_REVIEW_CATEGORY(), new BrandNewCategory())
                .putExtra(PhotoReviewDetailActivity.getPHOTO_REVIEW_SORT_TYPE(), SortType.SORT_DATE);
        return Robolectric.buildActivity(PhotoReviewDetailActivity.class, intent).setup().get();
    }

    private long reviewInfoRequests() {
        // Counts each logged request whose text contains the reviewInfo path, whatever its method
        // or query.
        return screens.server.requests().stream().filter(r -> r.contains("/api/photoreview/reviewInfo")).count();
    }
}
