/*
 * JSON root of area data: a version number and its area groups.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Areas {
    public int version;
    public List<AreaGroup> groups;
}
