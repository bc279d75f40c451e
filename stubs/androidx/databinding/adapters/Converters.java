// Stand-in for androidx.databinding.adapters.Converters of androidx.databinding:databinding-adapters
// (Google's Maven only): the one conversion the bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
