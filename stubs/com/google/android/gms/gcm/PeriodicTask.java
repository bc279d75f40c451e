// Stand-in for Google Play services' GCM PeriodicTask (play-services-gcm, not served): a task run
// every period (seconds); here each run comes at the end of its period, whatever the flex.
package com.google.android.gms.gcm;

public class PeriodicTask extends Task {
    PeriodicTask(Builder builder) {
        super(builder, builder.period, builder.period);
    }

    public static class Builder extends Task.Builder<Builder> {
        long period = -1;

        public Builder setPeriod(long periodSeconds) {
            this.period = periodSeconds;
            return this;
        }

        public Builder setFlex(long flexSeconds) {
            return this;
        }

        @Override
        public PeriodicTask build() {
            if (period <= 0) {
                throw new IllegalArgumentException("A periodic task needs a period");
            }
            return new PeriodicTask(this);
        }
    }
}
