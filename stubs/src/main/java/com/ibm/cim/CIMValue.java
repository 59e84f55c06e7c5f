/*
 * Stand-in for the CIM client library's value: a Java value with its CIM data type.
 */
package com.ibm.cim;

import java.io.Serializable;

public class CIMValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Object value;
    private final CIMDataType type;

    public CIMValue(Object value) {
        this(value, CIMDataType.typeOf(value));
    }

    public CIMValue(Object value, CIMDataType type) {
        this.value = value;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public boolean isArrayValue() {
        return type != null && type.isArrayType();
    }

    public CIMDataType getType() {
        return type;
    }

    public boolean equals(Object o) {
        return o instanceof CIMValue && String.valueOf(value).equals(String.valueOf(((CIMValue) o).value));
    }

    public int hashCode() {
        return String.valueOf(value).hashCode();
    }

    public String toString() {
        return String.valueOf(value);
    }
}
