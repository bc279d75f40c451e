// Stand-in for Answers' ContentViewEvent (Fabric's analytics, not served): a content view.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    public ContentViewEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }

    public ContentViewEvent putContentType(String contentType) {
        return putCustomAttribute("contentType", contentType);
    }

    public ContentViewEvent putContentId(String contentId) {
        return putCustomAttribute("contentId", contentId);
    }
}
