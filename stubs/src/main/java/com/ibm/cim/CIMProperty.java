/*
 * Stand-in for the CIM client library's property: name, value, key flag and origin class.
 */
package com.ibm.cim;

import java.io.Serializable;

public class CIMProperty implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private CIMValue value;
    private boolean key;
    private String originClass;

    public CIMProperty(String name, CIMValue value) {
        this.name = name;
        this.value = value;
    }

    CIMProperty(String name, CIMValue value, boolean key, String originClass) {
        this(name, value);
        this.key = key;
        this.originClass = originClass;
    }

    public String getName() {
        return name;
    }

    public CIMValue getValue() {
        return value;
    }

    void setValue(CIMValue value) {
        this.value = value;
    }

    public CIMDataType getType() {
        return value == null ? null : value.getType();
    }

    public boolean isKey() {
        return key;
    }

    public String getOriginClass() {
        return originClass;
    }

    public String toString() {
        return name + "=" + value;
    }
}
