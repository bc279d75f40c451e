/*
 * Base for parsers that turn an SNS XML string into a result map and report it to an
 * SnsLoginCallback. The constructor drives the whole sequence: set up the pull parser, parse into
 * resultMap, then deliver the result. Subclasses supply only the last two steps.
 */
package com.veltevik.module.sns.parser;

import com.veltevik.module.sns.callback.SnsLoginCallback;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class SnsPullParser {
    protected String parserValue;
    protected XmlPullParserFactory xmlpf;
    protected XmlPullParser xmlp;
    protected SnsLoginCallback snsLoginCallback;
    /**
     * Created fresh in initParser, filled by startParsing and read by setResultData.
     */
    protected Map<String, String> resultMap;

    /**
     * These three calls must stay in this order, because parsing needs xmlp and delivery needs the
     * map. They run before any subclass constructor body, so overrides can rely only on the fields
     * set here.
     */
    public SnsPullParser(String xmlValue, SnsLoginCallback snsLoginCallback) {
        this.parserValue = xmlValue;
        this.snsLoginCallback = snsLoginCallback;

        this.initParser();
        this.startParsing();
        this.setResultData();
    }

    private void initParser() {
        resultMap = new HashMap<String, String>();
        try {
            xmlpf = XmlPullParserFactory.newInstance();
            xmlp = xmlpf.newPullParser();
        } catch (Exception e) {
            snsLoginCallback.onSnsLoginFailed("naver initError");
        }
    }

    public abstract void startParsing();
    public abstract void setResultData();

}
