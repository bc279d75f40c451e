// Stand-in for Fabric's Kit (io.fabric.sdk.android, a crash-report and analytics SDK no registry
// here serves): one SDK part that Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
