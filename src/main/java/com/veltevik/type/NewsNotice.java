/*
 * JSON notice with a numeric id and description text; unknown properties are skipped, and toString
 * prints both.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsNotice {
    public int id;
    public String desc;

    @Override
    public String toString() {
        return "NewsNotice{" +
            "id='" + id + '\'' +
            ", desc=" + desc +
            '}';
    }
}
