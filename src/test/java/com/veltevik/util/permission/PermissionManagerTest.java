/*
 * Checks that asking for the location permission first shows an explaining dialog. The request
 * call must return true. Pending fragment transactions and main-looper tasks are then run, and the
 * dialog fragment found by its tag must carry the location title.
 */
package com.veltevik.util.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.widget.TextView;

import com.veltevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {
    @Test
    public void aLocationRequestExplainsThePermissionFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(PermissionManager.requestPermission(activity, PermissionManager.REQUESTCODE_ACCESS_LOCATION));
        // The dialog is a fragment, so it can only be found by tag after pending transactions run;
        // idling the main looper then lets any posted view work finish.
        activity.getFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        // A null here means no dialog was added under DialogPermissionRequest.TAG.
        Fragment dialog = activity.getFragmentManager().findFragmentByTag(DialogPermissionRequest.TAG);
        assertNotNull(dialog);
        TextView title = dialog.getView().findViewById(R.id.tv_permission_title);
        assertEquals(activity.getString(R.string.permission_request_title_location), title.getText().toString());
    }
}
