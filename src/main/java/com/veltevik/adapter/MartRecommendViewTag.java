/*
 * Binds up to three recommended deals and a see-all entry into a view, keeping parallel lists of
 * slot containers, images, titles and prices indexed by slot. setData fills each slot from the
 * list and stores the deal object as its container's tag, while the fourth container is tagged
 * with a fixed marker string. A single click handler reads the tag to decide where to go: the
 * marker opens a fixed mart category, a deal opens its own category with the deal number as a
 * parameter, and both send an analytics event.
 */
package com.veltevik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevik.GoogleTracking;
import com.veltevik.R;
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
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class MartRecommendViewTag implements View.OnClickListener{
	private final int itemCount = 4;
	private final String seeAllTag = "MartRecommendViewTag_SeeAll";
	private final String wonUnit = "원";
	
	private Context 		context;
	TextView				seeAllText;
	/**
	 * Slots 0 to 2 are deals across layers, images, titles and prices; layers also holds the
	 * see-all container at index 3.
	 */
	List<ViewGroup> 		layers  		= new ArrayList<ViewGroup>();
	List<AsyncImageView> 	images 			= new ArrayList<AsyncImageView>();
	List<TextView> 			titles 			= new ArrayList<TextView>();
	List<TextView> 			prices 			= new ArrayList<TextView>();
	
	
	public MartRecommendViewTag(Context context, View view){
		this.context = context; 
		
		seeAllText = (TextView)view.findViewById(R.id.alrm_mart_recommend_see_all_textview);
		
		ViewGroup layer1 			= (ViewGroup)view.findViewById(R.id.alarm_mart_recommend_1_layer);
		ViewGroup layer2Left 		= (ViewGroup)view.findViewById(R.id.alarm_mart_recommend_2_left_layer);
		ViewGroup layer2Right 		= (ViewGroup)view.findViewById(R.id.alarm_mart_recommend_2_right_layer);
		ViewGroup seeAllLayer 		= (ViewGroup)view.findViewById(R.id.alarm_mart_recommend_see_all_layer);
		
		// All four containers share this handler, which tells them apart only by their tag.
		layer1.setOnClickListener(this);
		layer2Left.setOnClickListener(this);
		layer2Right.setOnClickListener(this);
		seeAllLayer.setOnClickListener(this);
		
		layers.add(layer1);
		layers.add(layer2Left);
		layers.add(layer2Right);
		layers.add(seeAllLayer);
		
		images.add((AsyncImageView)view.findViewById(R.id.alarm_mart_recommend_img_1));
		images.add((AsyncImageView)view.findViewById(R.id.alarm_mart_recommend_img_2_left));
		images.add((AsyncImageView)view.findViewById(R.id.alarm_mart_recommend_img_2_right));
		
		titles.add((TextView)view.findViewById(R.id.alarm_mart_recommend_txt_1_title));
		titles.add((TextView)view.findViewById(R.id.alarm_mart_recommend_txt_2_title_left));
		titles.add((TextView)view.findViewById(R.id.alarm_mart_recommend_txt_2_title_right));
		
		prices.add((TextView)view.findViewById(R.id.alarm_mart_recommend_txt_1_price));
		prices.add((TextView)view.findViewById(R.id.alarm_mart_recommend_txt_2_price_left));
		prices.add((TextView)view.findViewById(R.id.alarm_mart_recommend_txt_2_price_right));
	}
	
	public void setData(MartRecommendList data){
		seeAllText.setText(Html.fromHtml(context.getString(R.string.mart_title_recommend_main)));
		int index = 0;
		// Entry i fills slot i, so the list must hold at most three entries; list_index records
		// the 1-based slot for the analytics label.
		for(MartRecommendData martRecommendData:data.getMartRecommendList()) {
			images.get(index).setUrl(martRecommendData.getImageURL());
			titles.get(index).setText(martRecommendData.getDealTitle());
			int price = martRecommendData.getPrice();
			prices.get(index).setText(StringFormatters.intcomma(price) + "원");
			layers.get(index).setTag(martRecommendData);
			martRecommendData.list_index = index+1;
			index++;
		}
		// The see-all container is tagged with the marker rather than a deal so onClick can
		// recognise it.
		layers.get(3).setTag(seeAllTag);
	}

	@Override
	public void onClick(View v) {
		CategorySet cateSet = CategorySet.get();
		// Only the see-all branch uses this category.
		Category supermartCategory = cateSet.getChildCategoryByAlias("SM", "mart");
		
		Object data = v.getTag();
		
		// Comparing from the constant side keeps a null tag out of this branch; a null tag also
		// fails the next check, so the click does nothing.
		if(seeAllTag.equals(data)){
			if(Log.DEBUG) Log.d("move to mart home");
			Category martHomeCategory = supermartCategory.getChildCategoryByAlias("mart_best");
			try {
				if(Log.DEBUG) Log.i("martHomeCategory.srl: " + martHomeCategory.srl);
	            // Launches the mart_best child category by its serial; the analytics event is sent
	            // only if the launch did not throw.
	            new Mover.Builder(context).setLaunchType(LaunchType.DIRECT_CATEGORY).setLaunchId(String.valueOf(martHomeCategory.srl)).build().move(); 
	            
	            if (GAManager.getInstance() != null) {
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", "Supermart_more");
				}
	        } catch (Mover.MoverException e) {
	            e.printStackTrace();
	        }
		} else if(data != null){
			if(Log.DEBUG) Log.d("move to specific mart category with serial");
			
			MartRecommendData dealData = ((MartRecommendData)data);
			String categoryIdList = dealData.getCategory();
			int dealNo = dealData.getDealNo();
			String dealTitle = dealData.getDealTitle();
			
			try {
				JSONObject jsonParam = new JSONObject();
				jsonParam.put("mainDealNo", dealNo);
				
				// The deal's category string must parse as an integer; otherwise the
				// NumberFormatException is caught below and neither the launch nor the event
				// happens.
				List<Category> categories = cateSet.getCategoryFullCategoryBySerial(Integer.valueOf(categoryIdList));
				// For a non-SM root with at least three levels, the launch id becomes the second
				// and third levels' serials joined by '!', so a path A, B, C gives B's serial!C's
				// serial; otherwise the raw category string is used.
				if(categories != null && !categories.get(0).alias.equals("SM") && categories != null && categories.size() > 2){
        			categoryIdList = categories.get(1).srl + "!" + categories.get(2).srl;
        		}
			
				// The deal number travels as the mainDealNo JSON parameter alongside the category
				// launch.
				new Mover.Builder(context).setLaunchType(LaunchType.DIRECT_CATEGORY)
					.setLaunchId(categoryIdList)
					.setParams(jsonParam.toString()).build().move();
				
				if (GAManager.getInstance() != null) {
					// The label ends with the slot number from setData, so slot index 0 yields
					// Supermart_TodayProduct1.
					String btnPosition = "Supermart_TodayProduct" + dealData.list_index;
					String categoryPath = cateSet.getCategoryFullPathNameBySerial(Integer.parseInt(dealData.getCategory()));
					// Blank values fall back to defaults so every custom field is filled;
					// categoryIdList here is the launch id, possibly rewritten above.
					GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("today"), "click", 
							btnPosition, 0L,
							new String[] {TmonStringUtils.defaultIfBlank(String.valueOf(dealNo), "0"),
							TmonStringUtils.defaultIfBlank(dealTitle, ""),
							TmonStringUtils.defaultIfBlank(categoryIdList, "0"),
							TmonStringUtils.defaultIfBlank(categoryPath, "0")});
				}
			} catch (Mover.MoverException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e){
				e.printStackTrace();
			}
				
		}
	}
}
