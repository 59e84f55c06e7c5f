/*
 * An interface for high-availability constants that declares none.
 */
package com.ibm.csm.common;

public interface HAConstants {

}
