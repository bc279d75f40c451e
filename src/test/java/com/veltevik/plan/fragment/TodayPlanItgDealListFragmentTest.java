/*
 * Opens a plan through IntegratedPlanActivity's builder against the local ApiServer and drives its
 * deal list. Picking a sort or a category must produce a deals request carrying that parameter. A
 * search must start TodayPlanItgDealListActivity with the keyword and show only matching deals.
 * Share must send an SMS with the plan's name and link, and wish must send a guest to login but
 * post for a member. Each test logs out and stops the server afterwards.
 */
package com.veltevik.plan.fragment;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.login.data.LoginResponse;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.plan.activity.IntegratedPlanActivity;
import com.veltevik.plan.activity.TodayPlanItgDealListActivity;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** The promotion deal list of a plan page, as a plan banner opens it: its sort, category filter, in-plan search, share and wish. */
@RunWith(RobolectricTestRunner.class)
public class TodayPlanItgDealListFragmentTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        UserPreference.logout();
        Screens.stop(server);
    }

    /** The view of that id in the plan's list (the page's top filter bar has the same ids). */
    private static View inList(Activity plan, int id) {
        // The lookup is scoped to recycler_view, so it returns the copy inside the list rather
        // than the first match in the whole activity.
        return plan.findViewById(R.id.recycler_view).findViewById(id);
    }

    /**
     * The cast is unchecked because Class.forName returns Class<?>. It lets buildActivity take
     * whatever activity class the intent names.
     */
    @SuppressWarnings("unchecked")
    private Activity open(String planId, Intent intent) throws Exception {
        // A null intent means open fresh: start the server and launch from a blank caller. A given
        // intent reuses the server already running, so the first open in a test must pass null.
        if (intent == null) {
            server = Screens.startServer();
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            new IntegratedPlanActivity.Builder(caller).setPlanId(planId).setAlias("category").setFromType(LaunchFromType.NONE).build().move();
            intent = shadowOf(caller).getNextStartedActivity();
        }
        Activity plan = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        // Either deal title counts as loaded, because the search screen opened later shows only
        // "Ski gloves".
        await("plan deals; requests " + server.requests(), () -> shows(plan, "Warm coat") || shows(plan, "Ski gloves"));
        return plan;
    }

    private boolean requested(String call, String param) {
        // Matches a request by its method-and-path prefix and any substring. An empty param
        // matches every request with that prefix.
        return server.requests().stream().anyMatch(r -> r.startsWith(call) && r.contains(param));
    }

    @Test
    public void anotherSortAsksForTheDealsInThatOrder() throws Exception {
        Activity plan = open("7001", null);
        // The tap waits for the low-price label, which is on screen only once the sort options
        // exist.
        await("the sort options", () -> shows(plan, SortType.SORT_LOW_PRICE.displayName));
        Screens.tap(plan, SortType.SORT_LOW_PRICE.displayName);

        await("low price deals; requests " + server.requests(),
                () -> requested("GET /planapi/api/app/plan/7001/deals/dealNo", "sortType=LOW_PRICE"));
    }

    @Test
    public void categoryFilterAsksForTheCategorysDeals() throws Exception {
        Activity plan = open("7002", null);
        Screens.tap(plan, "Outerwear");

        await("the category's deals; requests " + server.requests(),
                () -> requested("GET /planapi/api/app/plan/7002/deals/dealNo", "categoryNo=51"));
    }

    @Test
    public void searchOpensThePlanInSearchModeWithTheFoundDeals() throws Exception {
        Activity plan = open("7001", null);
        ((EditText) inList(plan, R.id.editTextSearchKeyword)).setText("gloves");
        inList(plan, R.id.searchOrClear).performClick();
        // The search screen's intent is read from the application's shadow, where the started
        // activity was recorded.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TodayPlanItgDealListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("gloves", search.getStringExtra("com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD"));

        // Passing the search intent skips the server start, so the same server and request log
        // carry on.
        Activity found = open("7001", search);
        await("found deals; requests " + server.requests() + " texts " + com.veltevik.home.HomeScreens.texts(found), () -> shows(found, "Ski gloves") && !shows(found, "Warm coat"));
        assertTrue(requested("GET /planapi/api/app/plan/7001/search", "keyword=gloves"));
    }

    @Test
    public void shareSendsThePlanByTextMessage() throws Exception {
        UrlPreference.setIntegratedPlanListPageUrlFormat("http://m.shop.example/planning/%s"); // as the start-up keeps it from the news
        Activity plan = open("7001", null);
        inList(plan, R.id.share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.share_sms).performClick();

        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("Ski week"));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("http://m.shop.example/planning/7001"));
        // Picking SMS must also close the share dialog.
        assertTrue(!share.isShowing());
    }

    @Test
    public void wishAsksAGuestToLogInAndTellsTheServerForAMember() throws Exception {
        UserPreference.logout();
        Activity plan = open("7001", null);
        // An empty param matches any GET on the plan's wish path.
        await("the plan's wish state", () -> requested("GET /dealsvcapi/api/dibs/PLAN/7001", ""));
        inList(plan, R.id.toggle_container).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());

        LoginResponse member = new LoginResponse();
        member.setMemberNo(1001);
        member.setToken("token-1001");
        // The login happens between two taps on the same activity, so the second tap sees a member
        // without the plan being reopened.
        UserPreference.login("shopper", member, true);
        inList(plan, R.id.toggle_container).performClick();
        await("the wish told; requests " + server.requests(), () -> requested("POST /dealsvcapi/api/dibs/PLAN/7001", ""));
    }
}
