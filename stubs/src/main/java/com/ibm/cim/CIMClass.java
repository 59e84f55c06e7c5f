/*
 * Stand-in for the CIM client library's class: name, superclass, the properties (with their
 * key flags) that a new instance of it starts with, and its methods.
 */
package com.ibm.cim;

import java.util.Vector;

public class CIMClass extends CIMElement {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String superClass;
    private final Vector properties = new Vector();
    private final Vector methods = new Vector();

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

    /** The properties of the class, each once, in their order. */
    public Vector getAllProperties() {
        return new Vector(properties);
    }

    /** The named property of the class, or null. */
    public CIMProperty getProperty(String propertyName) {
        for (Object o : properties) {
            if (((CIMProperty) o).getName().equalsIgnoreCase(propertyName)) {
                return (CIMProperty) o;
            }
        }
        return null;
    }

    /** The CIMMethod objects of the class. */
    public Vector getMethods() {
        return methods;
    }

    /** The named method of the class, or null. */
    public CIMMethod getMethod(String methodName) {
        for (Object o : methods) {
            if (((CIMMethod) o).getName().equalsIgnoreCase(methodName)) {
                return (CIMMethod) o;
            }
        }
        return null;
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
