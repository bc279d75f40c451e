/*
 * Jackson-bound category entry holding a number, title and image URL, with a tab-separated
 * toString for logging.
 */
package com.veltevik.category.soho.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SohoShopCatData {
    /**
     * -1 and the empty strings stay in place when the JSON lacks the key.
     */
    @JsonProperty("categoryNo")
    public long mCategoryNo = -1L;
    @JsonProperty("title")
    public String mTitle ="";
    @JsonProperty("image")
    public String mImage ="";

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("mCategoryNo: ").append(mCategoryNo).append("\t");
        // An explicit JSON null still prints as "null".
        sb.append("mTitle: ").append(mTitle != null ? mTitle : "null").append("\t");
        sb.append("mImage: ").append(mImage != null ? mImage : "null");

        return sb.toString();
    }
}
