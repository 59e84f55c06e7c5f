/*
 * Declares a method-level marker annotation with no elements, kept at runtime so reflection can
 * detect it.
 */
package com.ibm.storage.ess.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
@Documented
public @interface NOBODYLOG {
}
