/*
 * Serializable base type of Element, with no state of its own.
 */
package com.ibm.csm.common;

public class Entity implements java.io.Serializable {

    private static final long serialVersionUID = 1L;


}
