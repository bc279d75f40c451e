/*
 * Binds a "see more" footer for a section from a FashionHeaderFooter wrapped in Parameters, and on
 * click opens the linked banner and logs an analytics event. setData chooses the title, replacing
 * it with a formatted best-tab string when the target is "BEST". It sets the background colour and
 * top margin by landing type and attaches the click handler. onFooterClicked fills in the saved
 * best-tab category number and the tab alias from FashionHomeActivity before moving.
 */
package com.veltevik.home.fashion.data.holderset;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.home.fashion.activity.FashionHomeActivity;
import com.veltevik.home.fashion.data.model.FashionHeaderFooter;
import com.veltevik.movement.MoverUtil;
import com.veltevik.preferences.Preferences;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.type.BannerType;

public class FashionSectionFooterHolder extends ItemViewHolder{
    public final TextView titleView;
    public final LinearLayout container;
    public final LinearLayout layout;
    public String tabAlias;
    /**
     * Captured from the root view at construction; onFooterClicked uses it to reach the hosting
     * activity.
     */
    public Context context;

    public FashionSectionFooterHolder(View rootView) {
        super(rootView);
        container = rootView.findViewById(R.id.footer_container);
        titleView = rootView.findViewById(R.id.footer_title);
        layout = rootView.findViewById(R.id.footer_layout);
        context = rootView.getContext();
    }

    private void onFooterClicked(FashionHeaderFooter header, View v) {
        // Overwrites the header's category number with the last saved best tab on every click, so
        // the "BEST" event below reports that number.
        header.setCatNo(Preferences.getFashionLastBestTabNo());
        // mover referinfo에 카테고리명 정보 전달하기.
        if(context instanceof  FashionHomeActivity){
           // When the context is not FashionHomeActivity, tabAlias keeps its previous value, which
           // is null before the first such click.
           tabAlias = ((FashionHomeActivity)context).getTabbarAlias();
        }

        MoverUtil.moveByBanner(itemView.getContext(), header, MoverUtil.getReferInfo(tabAlias));

        // The first match decides the event: PLAN landing type, then target "BEST", and otherwise
        // a category event keyed by target whose area depends on a keyword in the title. A title
        // with none of the keywords leaves the area unset.
        if(BannerType.PLAN.equals(header.getLandingType())){
            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click").setEventType("plan").addEventDimension("plan_id", header.getTarget()).setArea("인기패션뷰티더보기"));
        }else if("BEST".equals(header.getTarget())){
            TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click").setEventType("category").addEventDimension("cat_srl", header.getCatNo()).setArea("BEST더보기"));
        }else {
            TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
            eventObject.setEvent("click").setEventType("category").addEventDimension("cat_srl", header.getTarget());
            // 타이틀에 따른 area값 설정.
            if (header.getTitle().contains("소호")) {
                eventObject.setArea("소호더보기");
            } else if (header.getTitle().contains("롯데백화점")) {
                eventObject.setArea("롯데백화점딜더보기");
            } else if (header.getTitle().contains("브랜드")) {
                eventObject.setArea("브랜드딜더보기");
            } else if (header.getTitle().contains("디자이너")) {
                eventObject.setArea("디자이너딜더보기");
            }
            TmonAnalystHelper.tracking(eventObject);
        }

    }

    @Override
    public void setData(Item item){
        Parameters parameter = (Parameters) item.data;
        FashionHeaderFooter header = Parameters.getHeader(parameter);
        String title = header.getTitle();

        // The best tab name saved in Preferences is formatted into the see_more_best string
        // instead of the header's own title.
        if ("BEST".equals(header.getTarget())) {
            String tabName = Preferences.getFashionLastBestTabName();
            title = itemView.getResources().getString(R.string.see_more_best, tabName);
        }

        // The cast requires the footer container to sit in a LinearLayout, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) container.getLayoutParams();
        // PLAN footers get a light gray background and a 6dp top margin; all others get white and
        // 11dp.
        if (BannerType.PLAN.equals(header.getLandingType())) {
            layout.setBackgroundResource(R.color.ux_std_bg_lightgray_02);
            layoutParams.topMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 6);
        } else {
            layout.setBackgroundResource(R.color.bg_white);
            layoutParams.topMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 11);
        }

        // Setting the mutated params again makes the new margin take effect on layout.
        container.setLayoutParams(layoutParams);

        // An empty title clears whatever text the recycled view already shows.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
            titleView.setContentDescription(title + titleView.getResources().getString(R.string.acces_button));
        } else {
            titleView.setText("");
            titleView.setContentDescription(null);
        }

        // The listener is replaced on every bind so it captures the header of the current item.
        container.setOnClickListener(v -> onFooterClicked(header, v));

    }

    public static class Creator implements HolderCreator {
        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            View view = inflater.inflate(R.layout.fashion_section_footer, container, false);
            return new FashionSectionFooterHolder(view);
        }
    }

    /**
     * Wraps the header so the adapter item's data is a single typed object; getHeader just unwraps
     * it.
     */
    public static class Parameters{
        public final FashionHeaderFooter header;
        public Parameters(FashionHeaderFooter header){
            this.header = header;
        }

        public static FashionHeaderFooter getHeader(Parameters parameters){
            return parameters.header;
        }
    }
}
