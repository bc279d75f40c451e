/*
 * Checks both branch map screens as a web page opens them through TmonWebViewJavascriptInterface
 * from a plain AppCompatActivity. Each test calls one bridge method, takes the intent the host
 * started, and builds the map activity from it. The Naver test passes JSON with the coordinates as
 * strings. The Google test passes doubles and a two-line address. The assertions use Screens.shows
 * with the branch name, and for Naver also with strings giving the map's centre, zoom and marker.
 */
package com.veltevik.common.activity.map;

import static com.veltevik.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.R;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The branch map screens as a web page opens them through the app's script bridge. */
@RunWith(RobolectricTestRunner.class)
public class BranchMapsTest {

    /** The Naver map: the branch's name over its pin, and its phone number dialled. */
    @Test
    public void naverMapShowsTheBranchAndCallsIt() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new TmonWebViewJavascriptInterface(page, new TmonWebViewLayout(page)).showNaverMap(
                "{\"vendorName\": \"Gangnam branch\", \"address\": \"Seoul\", \"latitude\": \"37.5\", \"longitude\": \"127.25\", \"vendorTel\": \"02-123-4567\"}");
        Intent intent = shadowOf(page).getNextStartedActivity();
        BranchMapActivity map = Robolectric.buildActivity(BranchMapActivity.class, intent).setup().get();
        // Idled so anything the map screen posted to the main looper has run before the texts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(map, "Gangnam branch"));
        // The centre comes from the JSON's latitude and longitude strings; the JSON has no zoom,
        // so 14.0 is the value the screen chooses itself.
        assertTrue(shows(map, "map at 37.5,127.25, zoom 14.0"));
        assertTrue(shows(map, "marker 37.5,127.25"));
        // The call button starts an intent whose data is a tel: URI made from vendorTel, with the
        // dashes kept as they are.
        map.findViewById(R.id.btn_call).performClick();
        assertEquals("tel:02-123-4567", shadowOf(map).getNextStartedActivity().getDataString());
    }

    /** The Google map: the branch's name and its address on one line. */
    @Test
    public void googleMapShowsTheBranch() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new TmonWebViewJavascriptInterface(page, new TmonWebViewLayout(page)).showMapView(37.5, 127.25, "Gangnam branch", "Seoul\nGangnam-gu");
        Intent intent = shadowOf(page).getNextStartedActivity();
        BranchGoogleMapsActivity map = Robolectric.buildActivity(BranchGoogleMapsActivity.class, intent).setup().get();

        assertTrue(shows(map, "Gangnam branch"));
        // The newline in the address argument comes back as a space.
        assertTrue(shows(map, "Seoul Gangnam-gu"));
    }
}
