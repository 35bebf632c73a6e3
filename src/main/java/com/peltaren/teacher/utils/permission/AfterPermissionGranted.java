package com.peltaren.teacher.utils.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for any method that wants to be called back when the list of permissions are all successfully granted.
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {

    /**
     * This is kept at runtime, so the int value can be read reflectively from the annotated
     * method.
     */
    int value();

}
