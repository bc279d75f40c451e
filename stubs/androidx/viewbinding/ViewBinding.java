// Stand-in for androidx.viewbinding (the view binding runtime that Android's Gradle plugin ships,
// which no registry here serves): the interface that every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
