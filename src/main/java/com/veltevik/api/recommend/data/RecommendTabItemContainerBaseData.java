package com.veltevik.api.recommend.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.List;

/**
 * A recommend tab item that holds items (a carousel, a container of deals, lives or channels):
 * its children, and where the list puts it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendTabItemContainerBaseData extends RecommendTabBaseData {
    @JsonProperty("itemContainerChildren")
    private List<RecommendTabItemContainerBaseData> itemContainerChildren;

    @JsonProperty("type")
    private String type;

    @JsonProperty("special")
    private boolean special;

    /** The item's place in its container, set when the container is built; null outside one. */
    @JsonIgnore
    private Integer position;

    @JsonIgnore
    private boolean sendCpcImpression;

    public List<RecommendTabItemContainerBaseData> getItemContainerChildren() {
        return itemContainerChildren;
    }

    public String getType() {
        return type;
    }

    public boolean isSpecial() {
        return special;
    }

    /** The view data tree, under the names the holders read it by. */
    public JsonNode getViewInfoNode() {
        return viewInfo;
    }

    public JsonNode getViewInfo_2() {
        return viewInfo;
    }

    /** Replaces one text value of the view data (a live's alarm state after the member changed it). */
    public void updateViewInfo(String key, String value) {
        if (viewInfo instanceof ObjectNode) {
            ((ObjectNode) viewInfo).set(key, TextNode.valueOf(value));
        }
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public boolean isSendCpcImpression() {
        return sendCpcImpression;
    }

    public void setSendCpcImpression(boolean sendCpcImpression) {
        this.sendCpcImpression = sendCpcImpression;
    }
}
