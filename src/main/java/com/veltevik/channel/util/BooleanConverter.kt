/*
 * Jackson converter giving true only for "Y" in any case; null gives false.
 */
package com.veltevik.channel.util

import com.fasterxml.jackson.databind.util.StdConverter

// "Y"(대소문자 무시)를 true로 변환하는 BooleanConverter
class BooleanConverter :StdConverter<String, Boolean>() {
    override fun convert(value: String?): Boolean =
        "Y".equals(value, true)
}
