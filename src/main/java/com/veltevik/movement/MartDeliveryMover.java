/*
 * Opens MyTmonActivity on a delivery tracking web page for the mart delivery launch. The page path
 * is built once in the constructor from a comma-separated parameter and sent with a fixed title
 * and refresh, no-back and keyboard-resize flags.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.activity.MyTmonActivity;

public class MartDeliveryMover extends AbsMover {

    private String webUrl = "/m/mytmon/deliveryTrace?mainBuySrl=%1$s&deliveryInfoSrl=%2$s&deliveryInvoiceNo=%3$s";

    MartDeliveryMover(Context context, String param) {
        super(context, LaunchType.MART_DELIVERY);

        // mainBuySrl,deliveryInfoSrl,deliveryInvoiceNo
        String[] params = param.split(",");
        // Needs at least three values: fewer throw ArrayIndexOutOfBoundsException, and extra
        // values are ignored. For "1,2,3" the path ends
        // mainBuySrl=1&deliveryInfoSrl=2&deliveryInvoiceNo=3, and the pattern field is overwritten
        // by the result.
        webUrl = String.format(webUrl, params[0], params[1], params[2]);
    }

    @Override
    protected Class<?> getTargetClass() {
        return MyTmonActivity.class;
    }

    @Override
    protected void onMove(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.veltevik.WEB_URL", webUrl);
        intent.putExtra("com.veltevik.TITLE", "배송추적");
        intent.putExtra("com.veltevik.FORCE_REFRESH", true);
        intent.putExtra("com.veltevik.CAN_GO_BACK", false);
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", getLaunchType());
        intent.putExtra("com.veltevik.EXTRA_KEYBOARD_RESIZE", true);
    }
}
