/*
 * Stand-in for the CIM client library's indication event: it carries the indication instance.
 */
package com.ibm.cim;

import java.util.EventObject;

public class CIMEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final CIMInstance indication;

    public CIMEvent(Object source, CIMInstance indication) {
        super(source);
        this.indication = indication;
    }

    public CIMInstance getIndication() {
        return indication;
    }
}
