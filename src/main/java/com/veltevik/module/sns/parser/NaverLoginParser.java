/*
 * Parses a Naver profile response given as XML, flattening selected element names into a
 * tag-to-text map. It then reports the outcome through the SnsLoginCallback. The superclass
 * constructor runs both steps, so constructing a parser performs the parse and fires the callback.
 */
package com.veltevik.module.sns.parser;

import com.veltevik.module.sns.callback.NaverSnsResult;
import com.veltevik.module.sns.callback.SnsLoginCallback;
import com.veltevik.module.sns.callback.SnsResultCode;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NaverLoginParser extends SnsPullParser {

    public NaverLoginParser(String xmlValue, SnsLoginCallback snsLoginCallback){
        super(xmlValue, snsLoginCallback);
    }

    @Override
    public void startParsing() {
        try {
            // Holds the element whose text is expected next.
            String currentTag = "";

            xmlp.setInput(new ByteArrayInputStream(parserValue.getBytes()), "UTF-8");
            int eventType = xmlp.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    currentTag = xmlp.getName();
                    // A known element is registered with an empty value first, so an empty element
                    // such as <email/> still appears in the map. Matching uses the element name
                    // only, so a known name is collected at any nesting depth, while unknown
                    // wrapper elements are skipped.
                    if (NaverElement.getElement(currentTag) != null) {
                        resultMap.put(currentTag, "");
                    }
                    break;
                // For <resultcode>00</resultcode>, START_TAG stores resultcode as "", then TEXT
                // "00" replaces it, leaving resultcode=00 in the map.
                case XmlPullParser.TEXT:
                    if (resultMap.containsKey(currentTag)) {
                        resultMap.put(currentTag, xmlp.getText());
                    }
                    // Clearing the tag stops whitespace text between elements from overwriting the
                    // last stored value.
                    currentTag = "";
                    break;
                default:
                    break;
                }
                eventType = xmlp.next();
            }
        } catch (XmlPullParserException e) {
            // Parse errors end the loop; anything collected so far is dropped so setResultData
            // reports a failure.
            e.printStackTrace();
            resultMap.clear();
        } catch (IOException e) {
            e.printStackTrace();
            resultMap.clear();
        }
    }

    @Override
    public void setResultData() {
        // A nonempty map is not enough: the resultcode entry must equal NAVER_SUCCESS's code "00".
        // A missing resultcode gives null, which fails the equals check.
        if (resultMap != null && resultMap.size() > 0) {
            String resultcode = resultMap.get(NaverElement.RESULTCODE.getType());

            if (SnsResultCode.NAVER_SUCCESS.getCode().equals(resultcode)) {
                snsLoginCallback.onSnsLoginSuccess(NaverSnsResult.build(resultMap));
                return;
            }
        }
        // Reached for an empty map, a missing resultcode or any other code, all with the same
        // message.
        snsLoginCallback.onSnsLoginFailed("setResultData Fail");
    }


    /**
     * Names of the XML elements the parser keeps; every other tag is skipped.
     */
    public enum NaverElement {
        RESULTCODE("resultcode"),
        MESSAGE("message"),

        NICKNAME("nickname"),
        NAME("name"),
        EMAIL("email"),
        ID("id"),
        GENDER("gender"),
        AGE("age"),
        BIRTHDAY("birthday"),
        PROFILE_IMAGE("profile_image");

        private String type;

        private NaverElement(String naverElement) {
            this.type = naverElement;
        }

        public String getType() {
            return type;
        }

        /**
         * Linear, case-sensitive scan over the values. It returns null when nothing matches, which
         * startParsing uses to skip the tag.
         */
        public static NaverElement getElement(String type) {
            NaverElement result = null;

            for (NaverElement index : NaverElement.values()) {
                if (type.equals(index.getType().toString())) {
                    result = index;
                    break;
                }
            }
            return result;
        }
    }
}
