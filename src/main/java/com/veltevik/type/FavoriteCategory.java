package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class FavoriteCategory.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteCategory{

    /** 카테고리 기본 리스트 사이즈 => 변경 후*/
    public static int CATEGORY_DEFAULT_ITEMS_LIST_SIZE = 7;

    /** 변경 전 고정형 카테고리 리스트 갯수 */
    public static int CATEGORY_FIXED_ITEMS_LIST_SIZE = 4;

    /** 카테고리 목록 */
    private List<Integer> categories;

    /**
     * Gets the favorite category.
     *
     * @return the favorite category
     */
    public List<Integer> getFavoriteCategory() {
        // Re-reads preferences on every call and replaces the cached categories field.
        categories = Preferences.getFavoriteCategory();

        if( categories == null) {
            categories =  new ArrayList<Integer>();
        } else if( categories.size() > CATEGORY_DEFAULT_ITEMS_LIST_SIZE ) { // 기본 사이즈를 넘는 항목은 잘라낸다
          // Keeps the first 7 entries; subList returns a view over the stored list.
          categories =  categories.subList(0, CATEGORY_DEFAULT_ITEMS_LIST_SIZE);
        }
        return categories;
    }

    /**
     * Hit category.
     *
     * @param id the id
     */
    public void hitCategory(int id) {
    	int cntHit = Preferences.getCategoryHitInfo(id);

    	cntHit++;

    	// Stored count 4 plus this hit makes 5, which moves the id to the front.
    	if(cntHit >= 5) {
    		List<Integer> categories = getFavoriteCategory();
        	if(!categories.contains(id)) {
        		categories.add(0, id);

        		//Insert 되면서 늘어난 리스트 수를 CATEGORY_DEFAULT_ITEMS_LIST_SIZE 로 제한하기
        		while( categories.size() > CATEGORY_DEFAULT_ITEMS_LIST_SIZE ) {
        			categories.remove(categories.size()-1);
    			}

        		Preferences.setFavoriteCategory(categories);
        		// Restarts only after an insert; an id already listed keeps counting past 5.
        		cntHit = 0;
        	} 
    	}

    	Preferences.setCategoryHitInfo(id, cntHit);
    }

}
