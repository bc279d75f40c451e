/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.veltevik.data;

public interface Pricing {
}
