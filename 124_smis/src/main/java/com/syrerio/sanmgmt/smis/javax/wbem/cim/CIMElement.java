package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * Base of the named CIM elements: classes, instances, properties and qualifiers.
 */
public class CIMElement implements Serializable
{
    private String name;

    public CIMElement() {
    }

    public CIMElement(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
