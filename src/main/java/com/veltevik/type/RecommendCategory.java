/*
 * Recommended category read from JSON, with title, image, second and third category serials, and
 * order kept as a string. getImage returns the image field, so an instance can be used wherever a
 * SlideImageHolder is expected.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.interfaces.SlideImageHolder;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendCategory implements SlideImageHolder {

    public String title;
    public String image;
    public int second_cat_srl;
    public int third_cat_srl;
    public String order;

    @Override
    public String toString() {
        String ret = "title : " + title
            + ", image : " + image
            + ", second_cat_srl : " + second_cat_srl
            + ", third_cat_srl : " + third_cat_srl
            + ", order : " + order;
        return "" + ret;
    }

    @Override
    public String getImage() {
        return image;
    }

}
