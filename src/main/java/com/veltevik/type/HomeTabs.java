package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The tabs of the home screen, in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeTabs {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tab {
        public int serial;
        public String alias;
        public String title;
    }

    public List<Tab> tabs;

    public boolean empty() {
        return tabs == null || tabs.isEmpty();
    }
}
