package com.veltevik.module.menuviewcontrol;

import androidx.fragment.app.Fragment;

import com.veltevik.type.Category;

import java.util.List;

/**
 * Plain holder handed to each menu's update and then to MenuView; unset fields keep Java defaults
 * (null or 0).
 */
public class MenuParam {
    /**
     * 타겟 프래그먼트
     */
    public Fragment targetFragment;
    /**
     * 위치
     */
    public int position;
    /**
     * 총 아이템 카운트
     */
    public int itemCount;
    /**
     * 현재 카테고리에 따른 서브리스트
     */
    public List<Category> subCategories;
    /**
     * 타겟 카테고리
     */
    public Category targetCategory;
    /**
     * 선택된 카테고리 srl
     */
    public int selectedCategorySrl;
    /**
     * 정렬 기준값
     */
    public String order;

    /**
     * 기타값
     */
    public int extraValue;
}
