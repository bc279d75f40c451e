package com.veltevik.tmoncommon.types;

public class StartUpEvent {
    public static class Service {
        /**
         * Defaults to true, so a Service built without setting this field counts as working.
         */
        public boolean working = true;
        public String reason;
        public String url;
        public String message;
    }
    public int configVersion;
    public Service service;
}
