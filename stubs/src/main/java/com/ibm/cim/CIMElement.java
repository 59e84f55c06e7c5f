/*
 * Stand-in for the CIM client library's element: the common base of classes, properties,
 * methods and parameters, which all have a name and may carry qualifiers.
 */
package com.ibm.cim;

import java.io.Serializable;

public abstract class CIMElement implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract String getName();

    /** The named qualifier of the element, or null when it has none of that name. */
    public abstract CIMQualifier getQualifier(String qualifierName);
}
