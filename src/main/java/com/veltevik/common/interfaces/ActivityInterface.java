package com.veltevik.common.interfaces;

import android.content.Intent;
import android.view.View;

/**
 * What a fragment or helper needs of its activity.
 */
public interface ActivityInterface {
    <T extends View> T findViewById(int id);

    void startActivityForResult(Intent intent, int requestCode);

    boolean isFinishing();

    void runOnUiThread(Runnable action);
}
