package com.veltevik.tour.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The promotion sticker of a C-View deal: the detail-page image shown in the sticker band, which
 * stays hidden when the image is empty, and the page its detail popup opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CViewSticker {
    public String detail_img;
    public String detail_url;
}
