/*
 * Contract for a parsed result that exposes its value as one string.
 */
package com.veltevik.api.utils;

public interface IParseData {
    String getData();
}
