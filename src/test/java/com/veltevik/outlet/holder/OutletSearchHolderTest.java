/*
 * Opens the outlet store the way its sub-home landing does, waits for its deals, then types into
 * the search bar's EditText and fires the keyboard's search action. The test reads the intent
 * OutletActivity starts. It must target SearchActivity and carry the keyword and an "outlet"
 * search type as extras.
 */
package com.veltevik.outlet.holder;

import static com.veltevik.Screens.await;
import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.movement.MoverUtil;
import com.veltevik.outlet.activity.OutletActivity;
import com.veltevik.search.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The outlet store's search bar: a keyword searched from the keyboard opens the search screen for outlet deals. */
@RunWith(RobolectricTestRunner.class)
public class OutletSearchHolderTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void keywordOpensTheOutletSearch() throws Exception {
        server = Screens.startServer();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The "OUTLET" key selects OutletActivity; -1 and the title are passed as a landing passes
        // them.
        MoverUtil.INSTANCE.goToSubHome(caller, "OUTLET", null, null, -1, "Outlet week");
        OutletActivity outlet = Robolectric.buildActivity(OutletActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The deals showing means the layout, search bar included, is in place before it is looked
        // up.
        await("outlet deals; requests " + server.requests(), () -> shows(outlet, "아울렛 니트 가디건"));

        // The field is taken as the bar's first child, so a layout that puts another view first
        // makes this cast fail.
        EditText keyword = (EditText) ((ViewGroup) outlet.findViewById(R.id.search_native_bar)).getChildAt(0);
        keyword.setText("knit");
        // Calls the editor-action path directly with the search action, as pressing search on a
        // keyboard would, with no keyboard involved.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Read from the outlet's shadow, because the outlet, not the caller, starts the search
        // screen.
        Intent search = shadowOf(outlet).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("knit", search.getStringExtra("searchText"));
        assertEquals("outlet", search.getStringExtra("searchType"));
    }
}
