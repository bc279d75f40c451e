/*
 * Holds one sticker label as Jackson reads it from a deal's labels, with its four strings bound by
 * @JsonProperty and other keys skipped. Any key absent from the JSON leaves its field null, so
 * each getter may return null.
 */
package com.veltevik.common.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sticker label of a deal (its "labels" list): the text and its colours.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealStickerLabel {

    @JsonProperty("name")
    private String name;

    @JsonProperty("fontColor")
    private String fontColor;

    @JsonProperty("backgroundColor")
    private String backgroundColor;

    @JsonProperty("borderLineColor")
    private String borderLineColor;

    public String getName() {
        return name;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBorderLineColor() {
        return borderLineColor;
    }
}
