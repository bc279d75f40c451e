package com.veltevik.util.navermap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.type.TmonGeoPoint;

/**
 * Branch maps: directions to a branch in the Naver map app, and the branch map screen.
 */
public final class NMapUtil {

    private NMapUtil() {
    }

    /** Opens directions to the point in the Naver map app, or says that the app is needed. */
    public static void getDirection(Context context, String name, double latitude, double longitude) {
        TmonGeoPoint geoPoint = new TmonGeoPoint();
        geoPoint.setGeoPoint((float) latitude, (float) longitude);
        String url = geoPoint.getNaverMapAppUrl(name);
        if (url == null) {
            Toast.makeText(context, R.string.toast_map_error, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        if (context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            Toast.makeText(context, R.string.toast_naver_map_app_needed, Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(intent);
        }
    }

    /** Opens the branch map screen on the point, with the branch's name, phone and address. */
    public static void showMap(Context context, String vendorName, String vendorTel, String address, TmonGeoPoint geoPoint, boolean isMultiPoint) {
        Intent intent = new Intent().setClassName(context, "com.veltevik.common.activity.map.BranchMapActivity")
                .putExtra("com.veltevik.VENDOR_NAME", vendorName)
                .putExtra("com.veltevik.VENDOR_TEL", vendorTel)
                .putExtra("com.veltevik.ADDRESS", address)
                .putExtra("com.veltevik.LATITUDE", geoPoint.getLatitude())
                .putExtra("com.veltevik.LONGITUDE", geoPoint.getLongitude())
                .putExtra("com.veltevik.MULTI", isMultiPoint);
        context.startActivity(intent);
    }
}
