/*
 * Renders recommended mart deals plus a see-all cell, and turns taps on them into navigation and
 * analytics events. The constructor collects the views into lists indexed by slot (0 top, 1 lower
 * left, 2 lower right; slot 3, the see-all layer, exists only in layers) and sizes the cells.
 * setData fills the slots in list order and stores each deal as its layer's tag. onClick reads
 * that tag back to decide where to go. The holder is the click listener of all four layers, so the
 * tags set in setData are the only link between bound data and clicks.
 */
package com.veltevik.adapter.home.today.holderset;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holder.HolderCreator;
import com.veltevik.adapter.common.holder.ItemViewHolder;
import com.veltevik.data.home.MartRecommendData;
import com.veltevik.data.home.MartRecommendList;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.util.GAManager;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MartRecommendDealHolder extends ItemViewHolder implements View.OnClickListener {

    /**
     * These lists must stay in the same slot order: layers, images, titles and prices share
     * indexes 0 to 2, and only layers has index 3, for the see-all cell.
     */
    List<ViewGroup> layers = new ArrayList<>();
    List<AsyncImageView> images = new ArrayList<>();
    List<TextView> titles = new ArrayList<>();
    List<TextView> prices = new ArrayList<>();
    TextView seeAllText;

    public MartRecommendDealHolder(View itemView) {
        super(itemView);

        seeAllText = (TextView) itemView.findViewById(R.id.alrm_mart_recommend_see_all_textview);

        ViewGroup Alarm_Deal_1_Layer = (ViewGroup) itemView.findViewById(R.id.alarm_mart_recommend_1_layer);
        ViewGroup Alarm_Deal_2_Left_Layer = (ViewGroup) itemView.findViewById(R.id.alarm_mart_recommend_2_left_layer);
        ViewGroup Alarm_Deal_2_Right_Layer = (ViewGroup) itemView.findViewById(R.id.alarm_mart_recommend_2_right_layer);
        ViewGroup See_All_Layer = (ViewGroup) itemView.findViewById(R.id.alarm_mart_recommend_see_all_layer);

        Alarm_Deal_1_Layer.setOnClickListener(this);
        Alarm_Deal_2_Left_Layer.setOnClickListener(this);
        Alarm_Deal_2_Right_Layer.setOnClickListener(this);
        See_All_Layer.setOnClickListener(this);

        layers.add(Alarm_Deal_1_Layer); layers.add(Alarm_Deal_2_Left_Layer); layers.add(Alarm_Deal_2_Right_Layer); layers.add(See_All_Layer);
        images.add((AsyncImageView) itemView.findViewById(R.id.alarm_mart_recommend_img_1));
        images.add((AsyncImageView) itemView.findViewById(R.id.alarm_mart_recommend_img_2_left));
        images.add((AsyncImageView) itemView.findViewById(R.id.alarm_mart_recommend_img_2_right));
        titles.add((TextView) itemView.findViewById(R.id.alarm_mart_recommend_txt_1_title));
        titles.add((TextView) itemView.findViewById(R.id.alarm_mart_recommend_txt_2_title_left));
        titles.add((TextView) itemView.findViewById(R.id.alarm_mart_recommend_txt_2_title_right));
        prices.add((TextView) itemView.findViewById(R.id.alarm_mart_recommend_txt_1_price));
        prices.add((TextView) itemView.findViewById(R.id.alarm_mart_recommend_txt_2_price_left));
        prices.add((TextView) itemView.findViewById(R.id.alarm_mart_recommend_txt_2_price_right));

        int sideMargin = (int)itemView.getResources().getDimension(R.dimen.home_mart_recommend_1st_col_side_margin);

        // The height comes from UIUtils.AspectRatioTool using the one-column setting and the side
        // margin. It is written into the layer's existing LayoutParams.
        ViewGroup.LayoutParams params = ((RelativeLayout) Alarm_Deal_1_Layer).getLayoutParams();
        params.height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 756, 383, 1, sideMargin, 0);

        int centerMargin = (int)itemView.getResources().getDimension(R.dimen.home_mart_recommend_2nd_col_center_margin);
        FrameLayout Alarm_Deal_2_Left_Layer2 = (FrameLayout) itemView.findViewById(R.id.second_left);
        ViewGroup.LayoutParams params2 = Alarm_Deal_2_Left_Layer2.getLayoutParams();
        params2.height = UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.getContext(), 322, 330, 2, sideMargin, centerMargin);
        FrameLayout Alarm_Deal_2_Right_Layer2 = (FrameLayout) itemView.findViewById(R.id.second_right);
        ViewGroup.LayoutParams params3 = Alarm_Deal_2_Right_Layer2.getLayoutParams();
        // The right cell copies the left cell's computed height instead of recomputing it, so the
        // two cells of the second row match.
        params3.height = params2.height;
    }

    @Override
    public void setData(Item item) {
        MartRecommendList data = (MartRecommendList) item.data;

        seeAllText.setText(Html.fromHtml(getItemContext().getString(R.string.mart_title_recommend_main)));

        List<MartRecommendData> list = data.getMartRecommendList();

        // Deals fill the slots in list order: the first deal goes to the top cell, the second to
        // the lower left, the third to the lower right.
        int index = 0;
        for (MartRecommendData news : list) {
            images.get(index).setUrl(news.getImageURL());
            titles.get(index).setText(news.getDealTitle());
            int price = news.getPrice();
            // The price goes through StringFormatters.intcomma, and then the literal suffix is
            // appended.
            prices.get(index).setText(StringFormatters.intcomma(price) + "원");
            layers.get(index).setTag(news);
            // list_index is made 1-based (slot 0 becomes 1) and later forms the analytics label;
            // for example, the second deal gives Supermart_TodayProduct2.
            news.list_index = index+1;
            index++;
        }

        // The see-all layer gets a sentinel string tag that onClick compares against; the deal
        // layers carry MartRecommendData tags instead.
        layers.get(3).setTag("MartRecommendViewTag_SeeAll");
    }

    private Context getItemContext() {
        return itemView.getContext();
    }

    @Override
    public void onClick(View v) {
        CategorySet categorySet = CategorySet.get();
        Category smAlarmMartCategory = categorySet.getChildCategoryByAlias("SM", "mart");
        Object tagObj = v.getTag();
        if("MartRecommendViewTag_SeeAll".equals(tagObj)) {
            if(Log.DEBUG){
                Log.d("move to mart home");
            }
            // See-all opens the child category with alias mart_best and launches it directly by
            // its serial.
            Category martHomeCategory = smAlarmMartCategory.getChildCategoryByAlias("mart_best");
            try {
                if(Log.DEBUG){
                    Log.i("martHomeCategory.srl: "+martHomeCategory.srl);
                }
                new Mover.Builder(getItemContext())
                        .setLaunchType(LaunchType.DIRECT_CATEGORY)
                        .setLaunchId(String.valueOf(martHomeCategory.srl))
                        .build().move();

                // Tracking runs only when move() returns without a MoverException, because a
                // thrown exception jumps to the catch.
                if (GAManager.getInstance() != null) {
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", "Supermart_more");
                }

            } catch (Mover.MoverException e) {
                e.printStackTrace();
            }
        } else if(tagObj != null) {
            if(Log.DEBUG){
                Log.d("move to specific mart category with serial");
            }
            MartRecommendData news = (MartRecommendData) tagObj;
            String category = news.getCategory();
            int deal_sr = news.getDealNo();
            String deal_name = news.getDealTitle();

            try {
                JSONObject json = new JSONObject();
                // The deal number travels as the mainDealNo field of a JSON parameter string
                // passed to the Mover.
                json.put("mainDealNo", deal_sr);
                // The category must be a numeric serial. The NumberFormatException is caught
                // below, so a non-numeric category ends the click with no navigation and no
                // tracking.
                int categorySerial = Integer.parseInt(category);
                List<Category> categories = categorySet.getCategoryFullCategoryBySerial(categorySerial);
                // When the category's full path is not rooted at alias SM and has more than three
                // levels, the launch id becomes the serials of levels 2 and 3 joined by an
                // exclamation mark. For example, a path whose third and fourth entries have
                // serials 10 and 20 gives 10!20. Otherwise the raw category string is used.
                if (categories != null && !categories.get(0).alias.equals("SM") && categories != null && categories.size() > 3) {
                    category = categories.get(2).srl + "!" + categories.get(3).srl;
                }
                new Mover.Builder(getItemContext())
                        .setLaunchType(LaunchType.DIRECT_CATEGORY)
                        .setLaunchId(category)
                        .setParams(json.toString())
                        .build().move();

                if (GAManager.getInstance() != null) {
                    // The label uses the 1-based slot number. The category sent is the possibly
                    // rewritten launch id, and the full path name is looked up from the parsed
                    // serial.
                    String event_label = "Supermart_TodayProduct"+news.list_index;
                    String cate = categorySet.getCategoryFullPathNameBySerial(categorySerial);
                    GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"),
                            "click",
                            event_label,
                            0l,
                            new String[]{
                                    TmonStringUtils.defaultIfBlank(String.valueOf(deal_sr), "0"),
                                    TmonStringUtils.defaultIfBlank(deal_name, ""),
                                    TmonStringUtils.defaultIfBlank(category, "0"),
                                    TmonStringUtils.defaultIfBlank(cate, "0")
                            }
                    );

                }

            } catch (Mover.MoverException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public static class Creator implements HolderCreator {

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.home_recommend_mart_deal, parent, false);
            return new MartRecommendDealHolder(view);
        }
    }
}
