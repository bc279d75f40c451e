// Stand-in for androidx.databinding.DataBindingUtil of androidx.databinding:databinding-runtime (Google's
// Maven only; no registry here serves it). A layout's binding is the class the data binding compiler wrote
// for it: APP_PACKAGE.databinding.<Layout name in camel case>BindingImpl, made with (component, root view).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a layout's binding class by name through reflection, where the library asks the
 * compiler-written mapper; a missing class throws IllegalArgumentException.
 */
public class DataBindingUtil {
    private static DataBindingComponent sDefaultComponent = null;

    /**
     * Always null here: unlike the library, this stub has no setDefaultComponent.
     */
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                       boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId, bindingComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent bindingComponent) {
        String layoutName = root.getResources().getResourceEntryName(layoutId);
        String packageName = root.getResources().getResourcePackageName(layoutId);
        StringBuilder className = new StringBuilder(packageName).append(".databinding.");
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        className.append("BindingImpl");
        try {
            return (T) Class.forName(className.toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding " + className + " for layout " + layoutName, e);
        }
    }
}
