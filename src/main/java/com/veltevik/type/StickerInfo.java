/*
 * Jackson fills three sticker lists from the JSON keys leftUpper, rightUpper and leftBottom; a key
 * that is absent leaves its list null. The getters return the decoded lists themselves, not
 * copies, so changes made by a caller reach this object.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The stickers of a deal's picture by corner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StickerInfo {
    @JsonProperty("leftUpper")
    private List<StickerData> leftUpperStickerList;
    @JsonProperty("rightUpper")
    private List<StickerData> rightUpperStickerList;
    @JsonProperty("leftBottom")
    private List<StickerData> leftBottomStickerList;

    public List<StickerData> getLeftUpperStickerList() {
        return leftUpperStickerList;
    }

    public List<StickerData> getRightUpperStickerList() {
        return rightUpperStickerList;
    }

    public List<StickerData> getLeftBottomStickerList() {
        return leftBottomStickerList;
    }
}
