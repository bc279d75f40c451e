package com.veltevik.util.exhibition;

import android.app.Activity;

import com.veltevik.movement.Mover;
import com.veltevik.tmoncommon.util.Log;

import org.json.JSONObject;

/**
 * Moves on from a closing web page (an exhibition) by the properties it hands over: the launch
 * values Mover reads from a launch uri (launch_type, launch_id, launch_title, params), as JSON.
 */
public class ExhibitionMoveUtil {

    /**
     * Closes the page's activity, then opens what the properties name. Properties that can't be
     * read, or name no known launch, only close it.
     */
    public static void parseMove(Activity activity, String jsonString) {
        activity.finish();
        try {
            JSONObject properties = new JSONObject(jsonString);
            Mover.Builder builder = new Mover.Builder(activity)
                    .setLaunchType(properties.optString(Mover.LAUNCH_TYPE))
                    .setLaunchId(properties.optString(Mover.LAUNCH_ID, null))
                    .setLaunchTitle(properties.optString(Mover.LAUNCH_TITLE, null));
            Object params = properties.opt(Mover.LAUNCH_PARAMS);
            if (params != null) {
                builder.setParams(params.toString());
            }
            builder.build().move();
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
}
