/*
 * Answers CustomEvent that, when built, adds the app version, device model and OS version when a
 * config is available. It also adds the active network type. Every String attribute value set
 * through it, including these defaults, is capped at 100 characters; Number values use the
 * inherited method unchanged.
 */
package com.veltevik.util.tracking.event;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.crashlytics.android.answers.CustomEvent;
import com.veltevik.TmonApp;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.config.Config;

public class TmonEvent extends CustomEvent {

    public TmonEvent(String eventName) {
        super(eventName);

        // 기본 태그 추가
        Config config = ApiConfiguration.getInstance().getApiConfig();
        if(config != null) {
            putCustomAttribute(EventName.AttrKey.APP_VERSION, config.getAppVersion());
            putCustomAttribute(EventName.AttrKey.DEVICE_MODEL, config.getModel());
            putCustomAttribute(EventName.AttrKey.OS_VERSION, config.getOSVersion());
        }

        // Builds a network label of the form "type(subtype)". For example, type MOBILE with
        // subtype LTE gives "MOBILE(LTE)", and type WIFI with an empty subtype gives "WIFI". With
        // no active network, the attribute is omitted.
        NetworkInfo networkInfo = TmonApp.getActiveNetworkInfo();
        if(networkInfo != null) {
            String name = networkInfo.getTypeName();
            String sub = networkInfo.getSubtypeName();
            if(!TextUtils.isEmpty(sub)) {
                name += "(" + sub + ")";
            }
            if(!TextUtils.isEmpty(name)) {
                putCustomAttribute(EventName.AttrKey.NETWORK_INFO, name);
            }
        }
    }

    @Override
    public CustomEvent putCustomAttribute(String key, String value) {
        return super.putCustomAttribute(key, truncate(value));
    }

    /**
     * Null and empty values pass through unchanged. A 150-character value becomes its first 100
     * characters, and a value of 100 or fewer characters is kept as is.
     */
    private String truncate(String value) {
        return !TextUtils.isEmpty(value) && value.length() > 100
                ? value.substring(0, 100)
                : value;
    }
}
