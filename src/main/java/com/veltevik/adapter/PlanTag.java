/*
 * Binds one banner's image and title to a view and stores this object on the view under the
 * caller's key. The constructor sizes the image height from the screen width.
 */
package com.veltevik.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Banner;
import com.veltevik.view.AsyncImageView;

public class PlanTag {
    TextView title;
    AsyncImageView image;

    public PlanTag(View v, int key) {
        image = (AsyncImageView) v.findViewById(R.id.image);
        title = (TextView) v.findViewById(R.id.title);

        v.setTag(key, this);

        int IMAGE_HEIGTH = 266;
        int IMAGE_SIZE = 720;

        int w = Preferences.getScreenWidth();
        // Keeps a 266:720 height-to-width ratio, e.g. a width of 1080 gives 1080*266/720 = 399 px,
        // with integer division truncating any fraction.
        int h = w * IMAGE_HEIGTH / IMAGE_SIZE;
        image.getLayoutParams().height = h;
    }

    public void set(Banner banner) {
        // A null or empty image string is passed to setUrl as null rather than as the empty
        // string.
        if (!TextUtils.isEmpty(banner.image)) {
            image.setUrl(banner.image);
        } else {
            image.setUrl(null);
        }
        title.setText(banner.title);
    }

    public AsyncImageView getImage() {
        return image != null ? image : null;
    }
}
