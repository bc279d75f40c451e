/*
 * Drives the Twitter share of a deal end to end. The share built by ShareDealFactory shows a
 * choice dialog: its positive button opens the web share page, and its neutral button starts
 * ShareTwitterActivity with the deal's link. Started intents are read in order from the
 * application's record, so each share's intent is taken before the next share runs. The Twitter
 * screen is then built from its intent and checked to ask for its key.
 */
package com.veltevik.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.R;
import com.veltevik.common.data.DealItem;
import com.veltevik.preferences.UrlPreference;
import com.veltevik.share.ShareType;
import com.veltevik.share.param.DealShareParameter;
import com.veltevik.share.type.ShareDealFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A deal shared to Twitter without the Twitter app goes to its web share page; registering opens the Twitter screen, which asks for the app key first. */
@RunWith(RobolectricTestRunner.class)
public class ShareTwitterActivityTest {

    @Test
    public void twitterShareUsesTheWebPageOrTheRegistrationScreen() {
        UrlPreference.setTodayDetailMobileUrlFormat("http://m.shop.example/deals/%s"); // as the start-up keeps it from the news
        // An empty host activity for the share and its dialog.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DealItem deal = new DealItem();
        deal.setMainDealNo(5005);
        deal.setDealTitle("Soft towels");
        deal.setDetailTitleArea("Seoul");

        ShareDealFactory.create(caller, new DealShareParameter(ShareType.TWITTER, deal, null)).share();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper, so the started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The text is the title, a newline, the area and a trailing space, and both query values
        // are encoded with Uri.encode.
        assertEquals("https://twitter.com/share?text=" + Uri.encode("Soft towels\nSeoul ") + "&url=" + Uri.encode("http://m.shop.example/deals/5005"), web.getDataString());

        // A second share of the same deal, this time taking the dialog's other button.
        ShareDealFactory.create(caller, new DealShareParameter(ShareType.TWITTER, deal, null)).share();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareTwitterActivity.class.getName(), register.getComponent().getClassName());
        // The link passed on under the "link" extra is the same page link that the web share used.
        assertEquals("http://m.shop.example/deals/5005", register.getStringExtra("link"));

        // Built from the started intent, so the screen sees the "link" extra as it would on a
        // device.
        ShareTwitterActivity twitter = Robolectric.buildActivity(ShareTwitterActivity.class, register).setup().get();
        AlertDialog keyDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(keyDialog.findViewById(R.id.consumerKey));
        // The key field is left as created, so confirming brings up the toast instead of going on.
        keyDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(twitter.getString(R.string.twitter_toast_consumer_key), ShadowToast.getTextOfLatestToast());
    }
}
