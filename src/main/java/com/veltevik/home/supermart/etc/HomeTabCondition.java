/*
 * Notifies the observers of one shared instance only when a tab switch on the "mart" url moves
 * between neighbouring tab ids.
 */
package com.veltevik.home.supermart.etc;

import java.util.Observable;

public class HomeTabCondition extends Observable {
    private static class InstanceHolder {
        /**
         * Holder idiom: the instance is created when this nested class is first loaded, which
         * happens on the first getInstance call.
         */
        private static final HomeTabCondition instance = new HomeTabCondition();

        public static HomeTabCondition getInstance() {
            return instance;
        }
    }

    public static HomeTabCondition getInstance() {
        return InstanceHolder.getInstance();
    }

    private HomeTabCondition() {
        super();
    }

    public void checkTabCondition(int beforeTabId, int currentTabId, String url) {
        // 마트 탭이 아니면 무시
        if (!"mart".equals(url)) {
            return;
        }

        // 연속된 두 탭 요청
        if (Math.abs(beforeTabId - currentTabId) == 1) {
            setChanged();
            notifyObservers();
        }
    }
}
