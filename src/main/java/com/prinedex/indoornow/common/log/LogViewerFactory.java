package com.prinedex.indoornow.common.log;

import android.content.Context;

/** Makes the viewer that LogUtil prints through. */
public class LogViewerFactory {
    public static LogViewer create(Context context) {
        return new LogViewer();
    }
}
