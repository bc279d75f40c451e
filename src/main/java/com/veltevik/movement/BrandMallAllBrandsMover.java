/*
 * Mover that starts the all-brands screen as a collection launch and passes a menu alias extra.
 * When no alias was set, onMove picks one from the context: home when started from MainActivity,
 * category otherwise.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.home.brandmall.activity.BrandMallAllBrandsActivity;
import com.veltevik.main.MainActivity;
import com.veltevik.type.TmonMenuType;

public class BrandMallAllBrandsMover extends AbsMover {
    public String menuAlias;

    public BrandMallAllBrandsMover(Context context) {
        super(context, LaunchType.COLLECTION);
    }

    @Override
    public Class<?> getTargetClass() {
        return BrandMallAllBrandsActivity.class;
    }

    @Override
    public void onMove(Intent intent) {
        // The fallback is stored in the field, so later moves reuse it instead of deciding again.
        if (menuAlias == null) {
            menuAlias = getContext() instanceof MainActivity ? TmonMenuType.HOME.getAlias() : TmonMenuType.CATEGORY.getAlias();
        }

        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", menuAlias);
    }

    public void setMenuAlias(String menuAlias) {
        this.menuAlias = menuAlias;
    }
}
