package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.veltevik.common.data.DealItem;
import com.veltevik.home.tvon.data.model.home_recommend.TvonContentsData;
import com.veltevik.tmoncommon.Tmon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One item of the recommend tab. Subclasses carry the fields of their own view types; order is
 * 1-based as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabBaseData {

    @JsonProperty("alias")
    private String alias;

    @JsonProperty("itemNo")
    private int itemNo;

    @JsonProperty("landingType")
    private String landingType;

    @JsonProperty("viewType")
    private String viewType;

    @JsonProperty("order")
    private int order;

    @JsonProperty("target")
    private String target;

    /** Where the item leads (target, dealNo, separatorNo, title, isModal ...); never null. */
    @JsonProperty("landingInfo")
    private Map<String, Object> landingInfo = new HashMap<>();

    /** The item's view data as the server sent it; each view type reads its own fields from it. */
    @JsonProperty("viewInfo")
    protected JsonNode viewInfo;

    private String parentType;

    /** The item's index among the list's items, set when the list is built. */
    @JsonIgnore
    private int listIndex;

    /** The view data read as a deal (title, images, prices ...), once, so that what holders write on it stays. */
    @JsonIgnore
    private DealItem viewInfoItem;

    /** A TV-on block's contents, read once from viewInfo so that the marks holders put on it stay. */
    @JsonIgnore
    private TvonContentsData contentsData;

    /** Extra data of some view types (a coupon counter's speech bubble ...). */
    @JsonProperty("additionalInfo")
    private Map<String, Object> additionalInfo;

    /** The items under this one (banners, shortcuts, keywords, reviews ...). */
    @JsonProperty("children")
    private List<RecommendTabBaseData> children;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getItemNo() {
        return itemNo;
    }

    public String getLandingType() {
        return landingType;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public int getOrder() {
        return order;
    }

    public String getTarget() {
        return target;
    }

    public Map<String, Object> getLandingInfo() {
        return landingInfo;
    }

    public JsonNode getViewInfo() {
        return viewInfo;
    }

    public Map<String, Object> getAdditionalInfo() {
        return additionalInfo;
    }

    public List<RecommendTabBaseData> getChildren() {
        return children;
    }

    /** The keyword a keyword item shows (viewInfo's "keyword"), or null. */
    public String getKeywordView() {
        return viewInfo == null ? null : viewInfo.path("keyword").textValue();
    }

    public int getRealOrder() {
        return order - 1;
    }

    /** The view data as a deal, for the holders that read it by its getters; null without viewInfo. */
    public DealItem getViewInfoItem() {
        if (viewInfoItem == null && viewInfo != null && viewInfo.isObject()) {
            viewInfoItem = Tmon.getJsonMapper().convertValue(viewInfo, DealItem.class);
        }
        return viewInfoItem;
    }

    /** The deal number of the item's deal (its view data's), as tracking sends it; null without viewInfo. */
    public String getDealNoStr() {
        DealItem deal = getViewInfoItem();
        return deal == null ? null : deal.getDealNoStr();
    }

    public String getDealNo() {
        return getDealNoStr();
    }

    /** The TV-on contents of a TV-on block (its viewInfo); null without viewInfo. */
    public TvonContentsData getContentsData() {
        if (contentsData == null && viewInfo != null && viewInfo.isObject()) {
            contentsData = Tmon.getJsonMapper().convertValue(viewInfo, TvonContentsData.class);
        }
        return contentsData;
    }

    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }
}
