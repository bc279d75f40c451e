/*
 * Three loader states, READY, BUSY and FINISHED; getAll returns a new array of them in declaration
 * order.
 */
package com.veltevik.home.supermart.data;

public enum NextApiLoaderState {
    READY,
    BUSY,
    FINISHED,
    ;

    public static NextApiLoaderState[] getAll() {
        return new NextApiLoaderState[]{
                READY,
                BUSY,
                FINISHED
        };
    }
}
