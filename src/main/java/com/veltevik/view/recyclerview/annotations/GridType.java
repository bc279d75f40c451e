package com.veltevik.view.recyclerview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the view creation of a list screen with the kind of grid its list is laid out in.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GridType {
    TYPE value();

    enum TYPE {
        STAGGERED
    }
}
