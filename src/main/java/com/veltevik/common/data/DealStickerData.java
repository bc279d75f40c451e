package com.veltevik.common.data;

/**
 * A deal's sticker as the newer screens receive it: the same fields as data.DealStickerData, whose
 * text the newer screens read as getImageText.
 */
public class DealStickerData extends com.veltevik.data.DealStickerData {

    public String getImageText() {
        return getimageText();
    }
}
