package com.veltevik.common.data;

/**
 * A deal's sticker as the newer screens receive it: the same fields as data.DealStickerData.
 */
public class DealStickerData extends com.veltevik.data.DealStickerData {
}
