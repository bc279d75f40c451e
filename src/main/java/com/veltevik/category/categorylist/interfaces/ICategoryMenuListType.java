package com.veltevik.category.categorylist.interfaces;

/**
 * Lets category menu lists report their thumbnail type and paging mode.
 */
public interface ICategoryMenuListType {
    /**
     * 카테고리 썸네일 메뉴 타입 값을 반환한다.
     *
     * @return menu type
     */
    String getCategoryMenuType();

    /**
     * viewpager mode 사용 여부를 반환한다.
     *
     * @return true: 사용
     */
    boolean isEnableViewPager();
}
