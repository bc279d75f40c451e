// Stand-in for Realm's RealmResults (see Realm.java): a live list that re-runs its query after each
// committed write of its Realm and calls its change listeners, on the looper it was made on, when
// the rows changed.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    final RealmQuery<E> query;
    volatile List<E> rows;
    final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    Handler handler;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.rows = query.rows();
    }

    RealmResults(RealmQuery<E> query, List<E> rows) {
        this.query = query;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        if (rows.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return rows.get(0);
    }

    public RealmResults<E> sort(final String field, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        Collections.sort(sorted, new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) RealmObject.value(a, field);
                Comparable y = (Comparable) RealmObject.value(b, field);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        // The copy keeps the query but not the order: a refresh puts unsorted rows back, unlike
        // Realm, whose sorted results stay sorted.
        return new RealmResults<>(query, sorted);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) {
            Looper looper = Looper.myLooper();
            if (looper == null) throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
            handler = new Handler(looper);
            query.realm.track(this);
        }
        // A null listener is added here, unlike Realm, which throws IllegalArgumentException.
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void refresh() {
        final List<E> fresh = query.rows();
        if (fresh.equals(rows)) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                rows = fresh;
                for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(RealmResults.this);
                }
            }
        });
    }
}
