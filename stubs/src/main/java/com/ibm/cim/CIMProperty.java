/*
 * Stand-in for the CIM client library's property: name, value, key flag and origin class.
 */
package com.ibm.cim;

public class CIMProperty extends CIMElement {

    private static final long serialVersionUID = 1L;

    private String name;
    private CIMValue value;
    private boolean key;
    private String originClass;

    public CIMProperty(String name) {
        this(name, null);
    }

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

    public void setValue(CIMValue value) {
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

    /** True when the property holds a reference (an object path). */
    public boolean isReference() {
        return value != null && value.getType() != null && value.getType().getType() == CIMDataType.REFERENCE;
    }

    /** The Key qualifier of a key property; no other qualifiers are kept. */
    public CIMQualifier getQualifier(String qualifierName) {
        if (key && "Key".equalsIgnoreCase(qualifierName)) {
            return new CIMQualifier("Key", new CIMValue(Boolean.TRUE));
        }
        return null;
    }

    /** The value in MOF text: a string quoted, an array as {a, b}, nothing for null. */
    public String toStaticMOF() {
        Object v = value == null ? null : value.getValue();
        if (v == null) {
            return "";
        }
        if (v instanceof java.util.Vector) {
            v = ((java.util.Vector) v).toArray();
        }
        if (v instanceof Object[]) {
            StringBuilder b = new StringBuilder("{");
            Object[] a = (Object[]) v;
            for (int i = 0; i < a.length; i++) {
                b.append(i == 0 ? "" : ", ").append(mof(a[i]));
            }
            return b.append("}").toString();
        }
        return mof(v);
    }

    private static String mof(Object o) {
        if (o instanceof String) {
            return "\"" + ((String) o).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        }
        return String.valueOf(o);
    }

    public String toString() {
        return name + "=" + value;
    }
}
