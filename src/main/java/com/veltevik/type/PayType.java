/*
 * Enum of two payment types, PAYCO and NONE, each declared with an alias and a numeric id.
 */
package com.veltevik.type;

public enum PayType {
    PAYCO("payco", 2000),
    NONE("none", 0);

    private PayType(String alias, int id) {
    }
}
