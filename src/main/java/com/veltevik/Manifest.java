/*
 * Holds one string constant, a permission name suffix for C2D messages.
 */
package com.veltevik;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
    }
}
