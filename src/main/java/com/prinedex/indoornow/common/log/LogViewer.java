package com.prinedex.indoornow.common.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** Prints LogUtil's lines to the system log and keeps the last limitLine of them for list views that show them. */
public class LogViewer {
    private final List<ListView> listViews = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String filteringText = "";
    private boolean scrollLocked;
    private int limitLine = 500;

    public synchronized void print(int priority, String className, String message) {
        print(priority, className + " " + message);
    }

    public synchronized void print(int priority, String message) {
        Log.println(priority, "IndoorNow", String.valueOf(message));
        if (!filteringText.isEmpty() && (message == null || !message.contains(filteringText))) return;
        lines.add(message);
        while (lines.size() > limitLine) lines.remove(0);
        // A line may be printed from any thread; the list views are changed on the main thread.
        boolean locked = scrollLocked;
        for (ListView listView : listViews) {
            List<String> shown = new ArrayList<>(lines);
            mainHandler.post(() -> {
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, shown));
                if (!locked) listView.setSelection(shown.size() - 1);
            });
        }
    }

    public synchronized void setScrollLocked(boolean scrollLocked) { this.scrollLocked = scrollLocked; }
    public synchronized void setFilteringText(String text) { filteringText = text == null ? "" : text; }
    public synchronized void addLogListView(ListView listView) { listViews.add(listView); }
    public synchronized void setLimitLine(int limitLine) { this.limitLine = limitLine; }
}
