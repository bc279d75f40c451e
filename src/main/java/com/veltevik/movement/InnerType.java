/*
 * Enum of four inner screen kinds, with NONE meaning no inner target.
 */
package com.veltevik.movement;

public enum InnerType {
    SUPER_MART_PLAN, SUPER_MART_SUPERPICK, SUPER_MART, NONE
}
