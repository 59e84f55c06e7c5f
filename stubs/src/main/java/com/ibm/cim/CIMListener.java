/*
 * Stand-in for the CIM client library's indication listener.
 */
package com.ibm.cim;

public interface CIMListener {

    void indicationOccured(CIMEvent event);
}
