/*
 * Mover that starts the brand mall detail screen as a collection launch and copies title, menu
 * alias, list view type and brand mall id into the intent in onMove. The setters must be called
 * before the move. A missing alias defaults to the home alias, while the other unset fields are
 * put in as null extras.
 */
package com.veltevik.movement;

import android.content.Context;
import android.content.Intent;

import com.veltevik.home.brandmall.activity.BrandMallDetailActivity;
import com.veltevik.type.TmonMenuType;

public class BrandMallDetailMover extends AbsMover {
    public String title;
    public String menuAlias;
    public String listViewType;
    public String brandMallId;

    public BrandMallDetailMover(Context context) {
        super(context, LaunchType.COLLECTION);
    }

    @Override
    public Class<?> getTargetClass() {
        return BrandMallDetailActivity.class;
    }

    @Override
    public void onMove(Intent intent) {
        // The default is written back to the field, so it stays set for any later move.
        if (menuAlias == null) {
            menuAlias = TmonMenuType.HOME.getAlias();
        }

        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", menuAlias);
        // The brand mall id is sent under the "com.veltevik.NO" key, so the receiving screen must read
        // that key.
        intent.putExtra("com.veltevik.NO", brandMallId);
        intent.putExtra("com.veltevik.EXTRA_LIST_VIEW_TYPE", listViewType);
        intent.putExtra("com.veltevik.TITLE", title);
    }

    public void setBrandMallId(String brandMallId) {
        this.brandMallId = brandMallId;
    }

    public void setListViewType(String listViewType) {
        this.listViewType = listViewType;
    }

    public void setMenuAlias(String menuAlias) {
        this.menuAlias = menuAlias;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
