/*
 * Plain JSON holder of three strings; unknown properties are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ABtype {
    public String type;
    public String ab;
    public String version;
}
