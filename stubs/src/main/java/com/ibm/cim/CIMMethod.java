/*
 * Stand-in for the CIM client library's method of a class: name, return type, parameters and
 * qualifiers.
 */
package com.ibm.cim;

import java.util.Vector;

public class CIMMethod extends CIMElement {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final CIMDataType type;
    private final Vector parameters = new Vector();
    private final Vector qualifiers = new Vector();

    public CIMMethod(String name, CIMDataType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public CIMDataType getType() {
        return type;
    }

    /** The CIMParameter objects of the method, in their order. */
    public Vector getParameters() {
        return parameters;
    }

    public Vector getQualifiers() {
        return qualifiers;
    }

    public CIMQualifier getQualifier(String qualifierName) {
        for (Object o : qualifiers) {
            if (((CIMQualifier) o).getName().equalsIgnoreCase(qualifierName)) {
                return (CIMQualifier) o;
            }
        }
        return null;
    }
}
