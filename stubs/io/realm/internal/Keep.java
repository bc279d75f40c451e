// Stand-in for Realm's io.realm.internal.Keep (see io/realm/Realm.java): a marker for code shrinkers.
package io.realm.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Keep {
}
