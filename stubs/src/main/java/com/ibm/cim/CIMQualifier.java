/*
 * Stand-in for the CIM client library's qualifier: a name and a value.
 */
package com.ibm.cim;

import java.io.Serializable;

public class CIMQualifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final CIMValue value;

    public CIMQualifier(String name, CIMValue value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public CIMValue getValue() {
        return value;
    }
}
