/*
 * Pairs an optional name, held by CIMElement, with a CIMValue; the no-argument constructor leaves
 * both null.
 */
package com.syrerio.sanmgmt.smis.javax.wbem.cim;

import java.io.Serializable;

/**
 * A method parameter: an optional name and a value.
 */
public class CIMArgument extends CIMElement implements Serializable
{
    /**
     * Null until set by the two-argument constructor or setValue.
     */
    private CIMValue value;

    public CIMArgument() {
    }

    public CIMArgument(String name) {
        super(name);
    }

    public CIMArgument(String name, CIMValue value) {
        super(name);
        this.value = value;
    }

    public CIMValue getValue() {
        return this.value;
    }

    public void setValue(CIMValue value) {
        this.value = value;
    }

    /**
     * Either part prints as "null" when unset.
     */
    public String toString() {
        return "CIMArgument(name=" + this.getName() + ", value=" + this.value + ")";
    }
}
