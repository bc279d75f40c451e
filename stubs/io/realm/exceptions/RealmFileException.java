// Stand-in for Realm's RealmFileException (see io/realm/Realm.java): the in-memory store never
// throws it.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
