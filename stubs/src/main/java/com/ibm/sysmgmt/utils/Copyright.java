/*
 * Stand-in for the systems-management console's copyright annotation: the copyright text of a class.
 */
package com.ibm.sysmgmt.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Copyright {
    String value();
}
