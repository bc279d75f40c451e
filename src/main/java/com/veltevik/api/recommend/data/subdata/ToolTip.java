package com.veltevik.api.recommend.data.subdata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The tooltip the server may attach to a deal ("tooltip"); no screen reads its fields yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ToolTip {
}
