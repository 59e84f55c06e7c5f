/*
 * Stand-in for the CIM object manager core's in-process handle: the handle the server gives the
 * providers it loads itself.
 */
package com.ibm.cimom;

public class CIMOMHandleLocal extends CIMOMHandle {

    public CIMOMHandleLocal(CIMServer server) {
        super(server);
    }
}
