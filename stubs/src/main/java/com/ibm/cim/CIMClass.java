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

    public CIMInstance newInstance() {
        CIMInstance inst = new CIMInstance(name);
        for (Object o : properties) {
            CIMProperty p = (CIMProperty) o;
            inst.addProperty(p, p.isKey());
        }
        return inst;
    }
}
