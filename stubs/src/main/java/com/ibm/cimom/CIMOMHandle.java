/*
 * Stand-in for the CIM object manager core's handle that a provider gets to call back into the
 * object manager: here it answers class lookups from the server stand-in (CIMServer).
 */
package com.ibm.cimom;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMObjectPath;

public class CIMOMHandle {

    protected final CIMServer server;

    public CIMOMHandle(CIMServer server) {
        this.server = server;
    }

    public CIMClass getClass(CIMObjectPath cop, boolean localOnly) throws CIMException {
        return server.getClass(cop, localOnly);
    }
}
