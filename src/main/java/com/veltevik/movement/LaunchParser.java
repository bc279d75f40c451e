package com.veltevik.movement;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Rewrites a launch uri into the form Mover.Builder.initUri reads. As on the splash screen, a
 * launch_url (a web deal link) and else a category_srl (a partner link) stand in for launch_id.
 */
public final class LaunchParser {

    private LaunchParser() {
    }

    /** The uri with launch_id replaced as above; an opaque uri or one without either value as it is. */
    public static Uri parse(Uri uri) {
        if (uri == null || !uri.isHierarchical()) {
            return uri;
        }
        String launchId = uri.getQueryParameter("launch_url");
        if (TextUtils.isEmpty(launchId)) {
            launchId = uri.getQueryParameter("category_srl");
        }
        if (TextUtils.isEmpty(launchId)) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!Mover.LAUNCH_ID.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.appendQueryParameter(Mover.LAUNCH_ID, launchId).build();
    }
}
