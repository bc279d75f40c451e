/*
 * Base for mart screens that turns banner taps and tab selections into screen moves. Subclasses
 * supply the Context through getContext, which every navigation, inflation and pixel conversion
 * here uses. actionBanner dispatches on the banner type to a deal launch, a category plan screen
 * or a URL. The static actionDealActivity overloads all funnel into the eight-argument one, which
 * fills a Mover builder. The tab menu helpers map a tab alias to a radio button id, store it in
 * checkedId, check it and only then attach this class as the listener, so onCheckedChanged can
 * ignore the tab already selected.
 */
package com.veltevik.mart.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RadioGroup;

import com.veltevik.R;
import com.veltevik.webview.activity.EventBrowserActivity;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.data.mart.MartBanner;
import com.veltevik.interfaces.ActivityInterface;
import com.veltevik.movement.InnerType;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;

import java.net.URL;

@Deprecated
public abstract class ActionView implements RadioGroup.OnCheckedChangeListener, Action
{
    /**
     * Set by callers through setActivityInterface and only read back by subclasses via
     * getActivityInterface; nothing in this class uses it directly.
     */
    private ActivityInterface activityInterface;

    /**
     * Id of the selected tab radio button, written by whichever tab menu helper ran last and by
     * onCheckedChanged; it is -1 when the alias was not recognised.
     */
    private int checkedId;

    public void setActivityInterface(ActivityInterface activityInterface)
    {
        this.activityInterface = activityInterface;
    }

    protected ActivityInterface getActivityInterface()
    {
        return activityInterface;
    }

    public void actionBanner(MartBanner bannerData)
    {
        // Switching on an enum means a null banner type throws NullPointerException; any type
        // other than the three handled is ignored by the default branch.
        switch (bannerData.getBannerType())
        {
            case DAILY_DEAL :
                // The banner id goes through the two-argument overload as a string deal id, so no
                // referral, pan, area or link order is attached.
                actionDealActivity(getContext(), String.valueOf(bannerData.getId()));
                break;
            case DAILY_CATEGORY:
                moveToCategoryPlan(bannerData);
                break;
            case URL :
                openUrl(bannerData.getUrl());
                break;
            default :
                break;
        }
    }

    public void actionTmonMartAcitvity(int serial)
    {
        new Mover.InnerBuilder(getContext())
                .setInnerType(InnerType.SUPER_MART)
                .setSerial(serial)
                .build()
                .move();
    }

    protected int getDipToPixel(int dip)
    {
        // applyDimension multiplies by the display density and the cast truncates, so 15 dip at
        // density 1.5 gives 22.5 and returns 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources().getDisplayMetrics());
    }

    public static void actionDealActivity(Context context, String dealPlId)
    {
        // Passes null for every optional field; the seven-argument overload then launches with the
        // DAILY_DEAL_N sub type.
        actionDealActivity(context, dealPlId, null, null, null, null, null);
    }

    public static void actionDealActivity(Context context, URL dealPl, String refMessageKey, String refMessageValue, String dealPan, String dealArea)
    {
        // The URL form launches as DAILY_DEAL_MW with the URL's full string as the launch id,
        // unlike the string-id forms, which use DAILY_DEAL_N.
        actionDealActivity(context, dealPl.toString(), refMessageKey, refMessageValue, dealPan, dealArea, null, LaunchSubType.DAILY_DEAL_MW);
    }

    public static void actionDealActivity(Context context, String dealPlId, String refMessageKey, String refMessageValue, String dealPan, String dealArea)
    {
        actionDealActivity(context, dealPlId, refMessageKey, refMessageValue, dealPan, dealArea, null, LaunchSubType.DAILY_DEAL_N);
    }

    public static void actionDealActivity(Context context, String dealPlId, String refMessageKey, String refMessageValue, String dealPan, String dealArea, String linkOrder)
    {
        actionDealActivity(context, dealPlId, refMessageKey, refMessageValue, dealPan, dealArea, linkOrder, LaunchSubType.DAILY_DEAL_N);
    }

    public static void actionDealActivity(Context context, String dealPlId, String refMessageKey, String refMessageValue, String dealPan, String dealArea, String linkOrder, LaunchSubType launchSubType)
    {
        Mover.Builder builder = new Mover.Builder(context)
                .setLaunchType(LaunchType.DAILY_DEAL)
                .setLaunchSubType(launchSubType)
                .setLaunchId(dealPlId);

        // A referral pair is added only when the key is non-empty; its value is passed as given,
        // even if it is null or empty.
        if(!TextUtils.isEmpty(refMessageKey)){
            builder.setRefMessage(new Pair<String, String>(refMessageKey, refMessageValue));
        }

        if(!TextUtils.isEmpty(dealPan)){
            builder.setDealPan(dealPan);
        }

        if(!TextUtils.isEmpty(dealArea)){
            builder.setDealArea(dealArea);
        }

        // Only a non-empty, all-digit string is applied: "3" sets link order 3, while "3a" or "-1"
        // leaves it unset.
        if(!TextUtils.isEmpty(linkOrder) && TextUtils.isDigitsOnly(linkOrder)){ // 있으면 스트링인데 메시지 정의만 숫자형태로 들어옴
            builder.setLinkOrder(Integer.parseInt(linkOrder));
        }

        // A MoverException from build or move is only printed, so a failed launch returns normally
        // and the caller is not told.
        try{
            builder.build().move();
        }catch(Mover.MoverException e){
            e.printStackTrace();
        }
    }


    private void moveToCategoryPlan(MartBanner data)
    {
        new Mover.InnerBuilder(getContext())
                .setSerial(data.getCategorySerial())
                .setInnerType(InnerType.SUPER_MART_PLAN)
                .build()
                .move();
    }

    private void openUrl(String linkUrl){
        if(linkUrl != null && linkUrl.startsWith("market://")){
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
        }else{
            getContext().startActivity(new Intent(getContext(), EventBrowserActivity.class).putExtra("com.veltevik.EVENT_URI", linkUrl));
        }
    }

    protected void setTabMenuView(RadioGroup menu, String tabAlias)
    {
        // checkedId is stored and the button checked before the listener is attached, so the
        // initial check never reaches onCheckedChanged.
        checkedId = tabIdFor(tabAlias);
        menu.check(checkedId);
        menu.setOnCheckedChangeListener(this);
    }

    protected View getTabMenuView(@Common.AliasType String tabAlias)
    {
        // The menu is inflated without a parent, so its layout params are set by hand, here as
        // RadioGroup params.
        final RadioGroup martTabMenu = (RadioGroup) LayoutInflater.from(getContext()).inflate(R.layout.mart_tab_menu, null);
        martTabMenu.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT));

        checkedId = tabIdFor(tabAlias);
        martTabMenu.check(checkedId);
        martTabMenu.setOnCheckedChangeListener(this);
        return martTabMenu;
    }

    public View getHeaderTabMenuView(String tabAlias)
    {
        final RadioGroup tabMenu = (RadioGroup) LayoutInflater.from(getContext()).inflate(R.layout.mart_tab_menu, null);
        // AbsListView params let the menu be added as a list header, since a ListView expects its
        // child views to carry that type.
        tabMenu.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        checkedId = tabIdFor(tabAlias);
        tabMenu.check(checkedId);
        tabMenu.setOnCheckedChangeListener(this);
        return tabMenu;
    }

    protected abstract Context getContext();

    protected int tabIdFor(String tabAlias)
    {
        // Any alias other than the five listed, including null, leaves -1, and
        // RadioGroup.check(-1) clears the selection.
        int tabId = -1;
        if("mart_best".equals(tabAlias))
        {
            tabId = R.id.mart_tab_best;
        }
        else if("mart_life".equals(tabAlias))
        {
            tabId = R.id.mart_tab_life;
        }
        else if("mart_food".equals(tabAlias))
        {
            tabId = R.id.mart_tab_food;
        }
        else if("mart_baby".equals(tabAlias))
        {
            tabId = R.id.mart_tab_baby;
        }
        else if("mart_freq".equals(tabAlias))
        {
            tabId = R.id.mart_tab_favorite;
        }

        return tabId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // A repeat of the stored id returns early; any other id is recorded as the new selection
        // and nothing else happens.
        if(this.checkedId == checkedId)
            return ;

        switch (checkedId)
        {
            default :
                this.checkedId = checkedId;
                break;
        }
    }
}
