package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The Class DealOptions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DealOptions {

    /** The options. */
    public List<DealOption> options;
}
