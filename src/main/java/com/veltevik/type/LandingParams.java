package com.veltevik.type;

import com.veltevik.common.data.LandingConfigData;

/**
 * How a deal's or hotel's landing page opens (title, modal, login, navigation history): the same
 * keys as a banner's landing config.
 */
public class LandingParams extends LandingConfigData {
}
