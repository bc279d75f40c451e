/*
 * Extends the single-value contract with indexed string access into parsed arrays.
 */
package com.veltevik.api.utils;

public interface IParseDataArray extends IParseData {
    String getData(int index);
}
