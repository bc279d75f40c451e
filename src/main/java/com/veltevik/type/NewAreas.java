/*
 * Deserialized list of areas, each mapped to Area, with a version number.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewAreas {

    public int version;
    public List<Area> new_areas;

}
