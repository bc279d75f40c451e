// Stand-in for Answers' SearchEvent (Fabric's analytics, not served): a search and its query.
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent<SearchEvent> {
    public SearchEvent putQuery(String query) {
        return putCustomAttribute("query", query);
    }
}
