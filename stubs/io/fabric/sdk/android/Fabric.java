// Stand-in for Fabric (io.fabric.sdk.android, a crash-report and analytics SDK no registry here
// serves): no report server; it keeps the kits that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric instance;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Fabric fabric) {
        // The kits are only kept for getKit in this stub; Fabric itself also initializes each kit
        // at this point.
        if (instance == null) instance = fabric;
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        if (instance == null) return null;
        for (Kit kit : instance.kits) {
            if (type.isInstance(kit)) return (T) kit;
        }
        return null;
    }

    public static class Builder {
        private final List<Kit> kits = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder debuggable(boolean debuggable) {
            return this;
        }

        public Builder kits(Kit... kits) {
            this.kits.addAll(Arrays.asList(kits));
            return this;
        }

        public Fabric build() {
            return new Fabric(kits);
        }
    }
}
