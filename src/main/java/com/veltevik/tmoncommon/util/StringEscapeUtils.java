package com.veltevik.tmoncommon.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class StringEscapeUtils {

    /**
     * An alternative to Apache Commons' StringEscapeUtils.unescapeHtml4 method.
     * 
     * @param html 변환할 html<br>
     * @return unescaped html String
     */
    public static String unescapeHtml4(String html) {
        Spanned spanned = convertHtmlStringToSpanned(html);
        return spanned.toString();
    }

    @SuppressWarnings("deprecation")
    /**
     * html string을 Spanned로 변환해주는 메소드<br>
     * Build.VERSION_CODES.N 버전 이하/이상에 따라 호출하는 메소드가 다르기때문에 따로 메소드를 분리<br>
     * -> 구분하지않으면 구버전 호환시 오류발생<br>
     * 
     * 
     * @param htmlString 변환할 html 문자열<br>
     * @return Android Html.FROM_HTML_MODE에 따라 변환된 Spanned String
     */
    public static Spanned convertHtmlStringToSpanned(String htmlString) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlString);
    }
}
