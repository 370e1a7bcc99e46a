package com.zenronix.uda;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the unavailable in-house data layer (com.zenronix.uda).
 * Marks the setter that builds a memcached entity's key from a prefix.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UdaAnnotationSetKey {
}
