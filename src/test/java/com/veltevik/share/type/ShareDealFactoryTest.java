/*
 * Builds SMS and clipboard shares of one deal through ShareDealFactory and checks what reaches the
 * system. For SMS that is the intent recorded by the application; for the clipboard it is the text
 * placed there. Both shares take the link from the URL format set before them.
 */
package com.veltevik.share.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.veltevik.common.data.DealItem;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.share.ShareType;
import com.veltevik.share.param.DealShareParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A deal shared by text message carries its area tag, title and page link; shared to the clipboard, the link alone. */
@RunWith(RobolectricTestRunner.class)
public class ShareDealFactoryTest {

    @Test
    public void dealSharesBySmsAndClipboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DealItem deal = new DealItem();
        deal.setMainDealNo(5005);
        deal.setDealTitle("Soft towels");
        deal.setDetailTitleArea("Seoul");
        // The format's %s takes the deal number, so 5005 gives the link below.
        UrlPreference.setTodayDetailMobileUrlFormat("http://m.shop.example/deals/%s"); // as the start-up keeps it from the news
        String link = "http://m.shop.example/deals/5005";

        AbsShare sms = ShareDealFactory.create(activity, new DealShareParameter(ShareType.SMS, deal, null));
        // The factory picks the share class from the ShareType.
        assertTrue(sms instanceof SmsShare);
        sms.share();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // "sms:" carries no number, which leaves the recipient to the user.
        assertEquals("sms:", sent.getDataString());
        // The body puts the area in brackets, then a space, the title, a newline and the link.
        assertEquals("[Seoul] Soft towels\n" + link, sent.getStringExtra("sms_body"));

        ShareDealFactory.create(activity, new DealShareParameter(ShareType.CLIPBOARD, deal, null)).share();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds only the link, without title or area.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
