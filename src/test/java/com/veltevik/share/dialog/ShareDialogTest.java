/*
 * Shows the share sheet over an empty activity, with a bitmap image and the items from
 * ShareDialogItem.Companion.createDialogItems. It records each type the listener is handed, then
 * taps one row and the close button. The list is measured and laid out by hand before its rows are
 * read. The main looper is idled after show and after close, so posted work has run.
 */
package com.veltevik.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.share.ShareType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /** The screenshot share sheet lists the share targets; a tap hands the chosen type to the listener, and close dismisses the dialog. */
    @Test
    public void choosingATargetReportsItsTypeAndCloseDismisses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A 200 by 100 bitmap, passed to the dialog's parameters as the image.
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ShareDialog dialog = new ShareDialog(activity, new ShareDialogParam(
                ShareDialogItem.Companion.createDialogItems(), false, true, image, "live"));
        final List<ShareType> shared = new ArrayList<>();
        // Collects each reported type in order, so the test can check that one tap gives exactly
        // one call.
        dialog.setOnShareListener(new OnShareListener() {
            @Override
            public void onShare(DialogInterface dialogInterface, ShareType shareType) {
                shared.add(shareType);
            }

            @Override
            public void onClickShare() {
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.share_list);
        // Rows are read only after a layout pass: exactly 1000 pixels wide and at most 1000 tall,
        // then laid out at the measured height so the items are bound as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        assertEquals(5, list.getChildCount());
        // The third row, at index 2, is the one expected to carry Line's label.
        View line = list.getChildAt(2);
        assertEquals("라인", ((TextView) line.findViewById(R.id.share_name)).getText().toString());

        line.performClick();
        assertEquals(List.of(ShareType.LINE), shared);
        // The dialog keeps the tapped type as well as passing it to the listener.
        assertEquals(ShareType.LINE, dialog.getSelectedType());

        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.share_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissal is checked after idling, because it may run as posted work.
        assertFalse(dialog.isShowing());
    }
}
