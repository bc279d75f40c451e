package com.veltevik.common.api.utils;

/**
 * A parsed value whose content is exposed as a JSON string through getData.
 */
public interface IParseData {
    String getData();
}
