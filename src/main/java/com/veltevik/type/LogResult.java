package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer of a log call (start log, answer selection); nothing in it is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogResult extends TmonType {
}
