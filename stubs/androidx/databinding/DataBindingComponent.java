// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler of Android's
// Gradle plugin writes for each app (no registry here serves it). This app's bindings are all made with
// the default component, which is null; the interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
