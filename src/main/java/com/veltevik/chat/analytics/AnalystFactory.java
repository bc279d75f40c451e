/*
 * Builds the Analyst for each AnalystType; TA maps to TmonAnalyst.
 */
package com.veltevik.chat.analytics;

import com.veltevik.chat.analytics.ta.TmonAnalyst;

public class AnalystFactory {
    public static Analyst createAnalyst(final AnalystType type) {
        switch (type) {
            case TA:
                return new TmonAnalyst();
        }

        // Reached for any type that has no case above, so each new enum constant needs a case
        // here. Otherwise the Analytics singleton fails while it is being built.
        throw new IllegalArgumentException("Unknown type: " + type);
    }
}
