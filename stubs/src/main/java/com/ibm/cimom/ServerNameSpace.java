/*
 * Stand-in for the CIM object manager core's namespace object: one namespace of the server, with
 * the indication processor the server shares among namespaces.
 */
package com.ibm.cimom;

import com.ibm.cim.CIMNameSpace;
import com.ibm.indication.IndicationProcessor;

public class ServerNameSpace {

    public static IndicationProcessor irh;

    private final String name;

    ServerNameSpace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CIMNameSpace getNameSpace() {
        return new CIMNameSpace("localhost", name);
    }
}
