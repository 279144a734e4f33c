/*
 * Marks a method with an int value; RUNTIME retention keeps the mark readable by reflection while
 * the app runs.
 */
package com.calbedor.honghewap.config.permission.annations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    int value();
}
