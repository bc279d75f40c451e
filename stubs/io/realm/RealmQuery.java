// Stand-in for Realm's RealmQuery (see Realm.java): conditions on field values, read by reflection.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    interface Condition {
        boolean test(Object row);
    }

    final Realm realm;
    final Class<E> clazz;
    final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    RealmQuery<E> where(final String field, final Object expected, final boolean contains) {
        RealmObject.field(clazz, field);
        conditions.add(new Condition() {
            @Override
            public boolean test(Object row) {
                Object actual = RealmObject.value(row, field);
                if (contains) {
                    return actual != null && actual.toString().contains(expected.toString());
                }
                // An Integer 5 never equals a Long 5 here, unlike Realm, which compares all
                // integer types by value.
                return expected == null ? actual == null : expected.equals(actual);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return where(field, value, false);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return where(field, value, false);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return where(field, value, false);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return where(field, value, false);
    }

    public RealmQuery<E> contains(String field, String value) {
        return where(field, value, true);
    }

    @SuppressWarnings("unchecked")
    List<E> rows() {
        List<Object> table = realm.table(clazz);
        List<E> found = new ArrayList<>();
        synchronized (table) {
            for (Object row : table) {
                boolean match = true;
                for (Condition condition : conditions) {
                    match &= condition.test(row);
                }
                if (match) found.add((E) row);
            }
        }
        return found;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(this);
    }

    /**
     * Unlike findAll, this stub skips the open check, which Realm makes here too.
     */
    public E findFirst() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
