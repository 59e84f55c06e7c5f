/*
 * Stand-in for the CIM client library's data type: a predefined type code. The codes follow
 * the callers: 3 uint16, 7 uint64, 9 string, 10 boolean, 29 string array, 41 reference; the
 * array codes are the element code plus 20.
 */
package com.ibm.cim;

import java.io.Serializable;

public class CIMDataType implements Serializable {

    private static final long serialVersionUID = 1L;

    static final int UINT8 = 1, SINT8 = 2, UINT16 = 3, SINT16 = 4, UINT32 = 5, SINT32 = 6, UINT64 = 7,
            SINT64 = 8, STRING = 9, BOOLEAN = 10, REAL32 = 11, REAL64 = 12, DATETIME = 13, CHAR16 = 14,
            ARRAY_OFFSET = 20, REFERENCE = 41;

    private final int type;
    private String refClassName;

    public CIMDataType(int type) {
        this.type = type;
    }

    /** The type of a reference to an instance of the class. */
    public CIMDataType(String refClassName) {
        this(REFERENCE);
        this.refClassName = refClassName;
    }

    /** The class a reference type points at (null for other types). */
    public String getRefClassName() {
        return refClassName;
    }

    private static final CIMDataType[] PREDEFINED = new CIMDataType[REFERENCE + 1];

    /** The one instance of each predefined type (callers compare types by identity). */
    public static synchronized CIMDataType getPredefinedType(int type) {
        if (type < 0 || type > REFERENCE) {
            return new CIMDataType(type);
        }
        if (PREDEFINED[type] == null) {
            PREDEFINED[type] = new CIMDataType(type);
        }
        return PREDEFINED[type];
    }

    /** The type code of a Java value as the client library stores it. */
    static CIMDataType typeOf(Object value) {
        if (value instanceof Object[] || value instanceof java.util.Vector) {
            Object first = null;
            if (value instanceof Object[] && ((Object[]) value).length > 0) {
                first = ((Object[]) value)[0];
            } else if (value instanceof java.util.Vector && !((java.util.Vector) value).isEmpty()) {
                first = ((java.util.Vector) value).get(0);
            }
            return getPredefinedType((first == null ? STRING : typeOf(first).type) + ARRAY_OFFSET);
        }
        if (value instanceof UnsignedInt8) return getPredefinedType(UINT8);
        if (value instanceof UnsignedInt16) return getPredefinedType(UINT16);
        if (value instanceof UnsignedInt32) return getPredefinedType(UINT32);
        if (value instanceof UnsignedInt64) return getPredefinedType(UINT64);
        if (value instanceof Byte) return getPredefinedType(SINT8);
        if (value instanceof Short) return getPredefinedType(SINT16);
        if (value instanceof Integer) return getPredefinedType(SINT32);
        if (value instanceof Long) return getPredefinedType(SINT64);
        if (value instanceof Boolean) return getPredefinedType(BOOLEAN);
        if (value instanceof Float) return getPredefinedType(REAL32);
        if (value instanceof Double) return getPredefinedType(REAL64);
        if (value instanceof CIMDateTime) return getPredefinedType(DATETIME);
        if (value instanceof Character) return getPredefinedType(CHAR16);
        if (value instanceof CIMObjectPath) return getPredefinedType(REFERENCE);
        return getPredefinedType(STRING);
    }

    public int getType() {
        return type;
    }

    public boolean isArrayType() {
        return type > ARRAY_OFFSET && type < REFERENCE;
    }

    public boolean equals(Object o) {
        return o instanceof CIMDataType && ((CIMDataType) o).type == type;
    }

    public int hashCode() {
        return type;
    }

    public String toString() {
        return String.valueOf(type);
    }
}
