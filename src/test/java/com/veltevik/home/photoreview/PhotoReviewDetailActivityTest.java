package com.veltevik.home.photoreview;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.veltevik.home.HomeScreens;
import com.veltevik.home.photoreview.data.model.PhotoReviewListData;
import com.veltevik.movement.MoverUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoReviewDetailActivityTest {
    private HomeScreens screens;

    @After
    public void stopServer() {
        if (screens != null) screens.server.stop();
    }

    @Test
    public void reviewDetailShowsTheReviewAndItsDeal() throws Exception {
        screens = new HomeScreens();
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
}
