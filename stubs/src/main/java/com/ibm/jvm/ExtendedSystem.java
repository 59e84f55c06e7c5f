/*
 * Stand-in for the JDK vendor's com.ibm.jvm.ExtendedSystem (not on Maven Central). A standard
 * JVM is never a resettable (shared-middleware) JVM; newArray allocates a plain array.
 */
package com.ibm.jvm;

import java.lang.reflect.Array;

public class ExtendedSystem {

	public static boolean isResettableJVM() {
		return false;
	}

	/**
	 * An array of componentType with length elements; arrayClass, the class whose loader the
	 * vendor JVM would use, is not needed here.
	 */
	public static Object newArray(Class componentType, int length, Class arrayClass) {
		return Array.newInstance(componentType, length);
	}
}
