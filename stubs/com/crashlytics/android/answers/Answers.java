// Stand-in for Answers (Fabric's analytics kit, not served): no analytics server; it keeps the last
// event logged.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private AnswersEvent<?> lastEvent;

    /** The kit that Fabric.with started; null before. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        lastEvent = event;
    }

    public void logContentView(ContentViewEvent event) {
        lastEvent = event;
    }

    public void logSearch(SearchEvent event) {
        lastEvent = event;
    }

    public AnswersEvent<?> getLastEvent() {
        return lastEvent;
    }
}
