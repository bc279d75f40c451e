// Stand-in for the AdWords conversion tracking SDK (a jar, not served). An ad service is not rebuilt:
// a report goes nowhere.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.Map;

public class AdWordsRemarketingReporter {
    public static void reportWithConversionId(Context context, String conversionId, String label, String category, Map<String, Object> customParameters) {
    }
}
