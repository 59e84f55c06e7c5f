/*
 * Stand-in for the CIM object manager core's server: its namespaces and the classes and instances
 * they serve. The instances are those of the CIM client stand-in's store (the file named by the
 * system property standin.cim.data), read through its client, so the server and an in-process
 * client see the same instances.
 */
package com.ibm.cimom;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMNameSpace;
import com.ibm.cim.CIMObjectPath;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class CIMServer {

    private static CIMServer server;

    private final Map<String, ServerNameSpace> nameSpaces = new LinkedHashMap<>();
    private final CIMClient store;

    private CIMServer() throws CIMException {
        store = CIMClient.inProcess(new CIMNameSpace("localhost", "\\root\\cimv2"));
        for (String n : new String[] {"\\root\\cimv2", "\\root\\ibm"}) {
            nameSpaces.put(n.toLowerCase(), new ServerNameSpace(n));
        }
    }

    /** Creates the server with its namespaces (once). */
    public static synchronized CIMServer initializeServer() throws Exception {
        if (server == null) {
            server = new CIMServer();
        }
        return server;
    }

    /** The server made by initializeServer, or null before. */
    public static synchronized CIMServer getServer() {
        return server;
    }

    public ServerNameSpace findNameSpace(CIMNameSpace ns) throws CIMException {
        ServerNameSpace s = ns == null || ns.getNameSpace() == null ? null
                : nameSpaces.get(ns.getNameSpace().replace('/', '\\').toLowerCase());
        if (s == null) {
            throw new CIMException(3, "no namespace " + (ns == null ? null : ns.getNameSpace()));
        }
        return s;
    }

    /** @throws CIMException CIM_ERR_INVALID_CLASS for a class the server does not know. */
    public Enumeration enumInstances(CIMObjectPath cop, boolean deep) throws CIMException {
        findNameSpace(new CIMNameSpace("localhost", cop.getNameSpace()));
        Enumeration found = store.enumInstances(cop, deep, false);
        if (!found.hasMoreElements() && !store.enumClass(cop, false).hasMoreElements()) {
            store.getClass(cop, false);
        }
        return found;
    }

    public CIMClass getClass(CIMObjectPath cop, boolean localOnly) throws CIMException {
        findNameSpace(new CIMNameSpace("localhost", cop.getNameSpace()));
        return store.getClass(cop, localOnly);
    }
}
