package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sticker of a deal's picture: the image shown at its corner.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StickerData {
    @JsonProperty("stickerImg")
    private String stickerImg;

    public String getStickerImg() {
        return stickerImg;
    }
}
