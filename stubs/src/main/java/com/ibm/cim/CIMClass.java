/*
 * Stand-in for the CIM client library's class: name, superclass and the properties (with their
 * key flags) that a new instance of it starts with.
 */
package com.ibm.cim;

import java.io.Serializable;
import java.util.Vector;

public class CIMClass implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String superClass;
    private final Vector properties = new Vector();

    public CIMClass(String name, String superClass) {
        this.name = name;
        this.superClass = superClass;
    }

    public String getName() {
        return name;
    }

    public String getSuperClass() {
        return superClass;
    }

    public Vector getProperties() {
        return properties;
    }

    /** The key properties of the class. */
    public Vector getKeys() {
        Vector keys = new Vector();
        for (Object o : properties) {
            if (((CIMProperty) o).isKey()) {
                keys.add(o);
            }
        }
        return keys;
    }

    /** The Association qualifier of a class that has reference properties; no other qualifiers are kept. */
    public CIMQualifier getQualifier(String qualifierName) {
        if ("Association".equalsIgnoreCase(qualifierName)) {
            for (Object o : properties) {
                if (((CIMProperty) o).isReference()) {
                    return new CIMQualifier("Association", new CIMValue(Boolean.TRUE));
                }
            }
        }
        return null;
    }

    public CIMInstance newInstance() {
        CIMInstance inst = new CIMInstance(name);
        for (Object o : properties) {
            CIMProperty p = (CIMProperty) o;
            inst.addProperty(p, p.isKey());
        }
        return inst;
    }
}
