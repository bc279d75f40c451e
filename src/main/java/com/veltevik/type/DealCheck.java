/*
 * Jackson-bound pair of flags named wishlist and alimilist; unknown keys are ignored.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DealCheck  {
    public boolean wishlist;
    public boolean alimilist;
}
