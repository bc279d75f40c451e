/*
 * Header names shared by the okhttp request builders in this package.
 */
package com.veltevik.api.okhttp;

public class Header {

    static String platformHeader = "platform";
    static String versionHeader = "version";

}
