/*
 * Stand-in for the CIM client library's method parameter: name, data type and qualifiers
 * (such as In, Out, Required, ValueMap).
 */
package com.ibm.cim;

import java.util.Vector;

public class CIMParameter extends CIMElement {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final CIMDataType type;
    private final Vector qualifiers = new Vector();

    public CIMParameter(String name, CIMDataType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public CIMDataType getType() {
        return type;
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
