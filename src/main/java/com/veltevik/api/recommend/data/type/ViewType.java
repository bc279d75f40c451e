/*
 * Lists the view types of recommend tab items. Each constant carries the same string the server
 * sends in viewType, and getType returns it.
 */
package com.veltevik.api.recommend.data.type;

/**
 * The view types of the recommend tab's items, as the server names them in viewType.
 */
public enum ViewType {
    RT_DEAL("RT_DEAL"),
    RT_TEXT_BUTTON("RT_TEXT_BUTTON"),
    RT_CAROUSEL_ITEM("RT_CAROUSEL_ITEM"),
    RT_PHOTO_REVIEW("RT_PHOTO_REVIEW"),
    RT_PHOTO_REVIEW_GROUP_ITEM("RT_PHOTO_REVIEW_GROUP_ITEM"),
    RT_ITEM_CONTAINER("RT_ITEM_CONTAINER"),
    RT_ITEM_CONTAINER_WITH_TITLE("RT_ITEM_CONTAINER_WITH_TITLE"),
    RT_ITEM_CONTAINER_WITH_IMG_TITLE("RT_ITEM_CONTAINER_WITH_IMG_TITLE"),
    RT_TVON_ITEM_CONTAINER_WITH_TITLE("RT_TVON_ITEM_CONTAINER_WITH_TITLE"),
    RT_TSHORTS_ITEM_CONTAINER_WITH_TITLE("RT_TSHORTS_ITEM_CONTAINER_WITH_TITLE"),
    RT_CHANNEL_LIST_ITEM_CONTAINER_WITH_TITLE("RT_CHANNEL_LIST_ITEM_CONTAINER_WITH_TITLE");

    /**
     * For every constant here, this equals name(), so valueOf on the server's string and a match
     * on getType find the same constant.
     */
    private final String type;

    ViewType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
