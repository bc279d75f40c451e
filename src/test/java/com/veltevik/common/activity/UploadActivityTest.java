/*
 * Runs a review image upload end to end. A plain AppCompatActivity hosts the script bridge, and
 * its uploadImage call starts a chooser for result. The test takes the chooser's inner intent,
 * launches UploadActivity from it, and hands it one picture as if the user had picked it in the
 * album. It then waits for the activity to finish. The finished activity's "result" list must hold
 * one javascript: URL that calls the page's review callback with the server's answer, and the
 * server's log must show the review CDN upload POST.
 */
package com.veltevik.common.activity;

import static com.veltevik.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.R;
import com.veltevik.Screens;
import com.veltevik.chat.utils.Permissions;
import com.veltevik.chat.utils.imagepicker.AlbumSelectFragment;
import com.veltevik.chat.utils.imagepicker.Image;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.TmonWebViewJavascriptInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import standin.ApiServer;

/** The web page's image upload: the app's picture selection, the upload to the server the launch names, and the page's callback with its answer. */
@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {
    private ApiServer server;

    @After
    public void stopServer() throws Exception {
        Screens.stop(server);
    }

    @Test
    public void pickedPictureGoesThroughTheUploadToThePage() throws Exception {
        server = Screens.startServer();
        Screens.startUp(server); // the launch's API host setting, which points the review upload at the server too
        // Granted up front so the permission checks on the way to the album already find them
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Permissions.getReadExternalStoragePermission());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // CALLBACK_REVIEW selects the review upload, whose callback name appears in the final
        // javascript URL; the second argument is null here.
        new TmonWebViewJavascriptInterface(page, new TmonWebViewLayout(page)).uploadImage(TmonWebViewJavascriptInterface.CALLBACK_REVIEW, null);
        // The bridge starts a chooser, and the UploadActivity intent is the chooser's
        // EXTRA_INTENT, so the test unwraps it instead of running the chooser.
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, chooser.getParcelableExtra(Intent.EXTRA_INTENT)).setup().get();
        // Idling the main looper lets the queued fragment work run, so main_content holds the
        // album fragment before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(upload.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof AlbumSelectFragment);

        // A real 4x4 JPEG in the cache directory, so the upload path reads valid image bytes from
        // an existing file.
        File picture = new File(upload.getCacheDir(), "review.jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // Calls the selection callback directly, skipping the album grid; the Image gets id 1, the
        // file name, its path and true.
        upload.onImagesSelected(Collections.singleton(new Image(1, "review.jpg", picture.getPath(), true)));

        // Polls until the activity finishes itself at the upload's end; the label carries the
        // server's requests, so a timeout shows how far the upload got.
        await("the upload's end; requests " + server.requests(), upload::isFinishing);
        List<String> result = shadowOf(upload).getResultIntent().getStringArrayListExtra("result");
        assertEquals(server.requests().toString(), 1, result.size());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("POST /ServiceImage/ReviewCDNUploadImage/")));
        // The escaped quotes are backslashes inside the JSON string literal that is passed to
        // cbUploadImageReviewFromApp; the image URL is the path the server answered with.
        assertEquals("javascript:window.cbUploadImageReviewFromApp('{\\\"result\\\":\\\"success\\\",\\\"imageUrl\\\":\\\"/ServiceImage/review/1.jpg\\\"}')", result.get(0));
    }
}
