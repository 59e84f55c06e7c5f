/*
 * Collects host ports that share a port group and turns them into HostConnection objects. Each add
 * overwrites the stored group number with that of the added port, so the last port added decides
 * how getHostConnections groups them. For the ungrouped value 0, each port becomes its own
 * connection. Otherwise ports are first merged into compatible Mappings, and those mappings are
 * then merged into compatible connections.
 */
package com.ibm.gem.cache.resource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HostPortGroup
{
    public static final int UNGROUPED = 0;
    
    private List<HostPort> hostPorts = new ArrayList<HostPort>();
    private int            portGroup;
    
    public HostPortGroup(HostPort hostPort)
    {
        add(hostPort);
    }
    
    public void add(HostPort hostPort)
    {
        portGroup = hostPort.getPortGroup();
        hostPorts.add(hostPort);
    }
    
    public List<HostConnection> getHostConnections()
    {
        List<HostConnection> hostConnections = new ArrayList<HostConnection>();
        if (portGroup == UNGROUPED)
        {
            Iterator<HostPort> iter = hostPorts.iterator();
            while (iter.hasNext())
            {
                HostPort hostPort = iter.next();
                hostConnections.add(new HostConnection(new HostConnection.Mapping(hostPort)));
            }
        }
        else
        {
            List<HostConnection.Mapping> mappings = new ArrayList<HostConnection.Mapping>();
            Iterator<HostPort> iter = hostPorts.iterator();
            while (iter.hasNext())
            {
                HostPort hostPort = iter.next();
                boolean mappingFound = false;
                Iterator<HostConnection.Mapping> cIter = mappings.iterator();
                while (cIter.hasNext())
                {
                    HostConnection.Mapping mapping = cIter.next();
                    // A port is added to every compatible mapping, not only the first, so one port
                    // can sit in several mappings; a new mapping is started only when none
                    // matched.
                    if (mapping.isCompatible(hostPort))
                    {
                        mappingFound = true;
                        mapping.add(hostPort);
                    }
                }
                if (!mappingFound)
                {
                    mappings.add(new HostConnection.Mapping(hostPort));
                }
            }
            
            Iterator<HostConnection.Mapping> iter1 = mappings.iterator();
            while (iter1.hasNext())
            {
                HostConnection.Mapping mapping = iter1.next();
                boolean hostConnectionFound = false;
                Iterator<HostConnection> cIter = hostConnections.iterator();
                while (cIter.hasNext())
                {
                    HostConnection hostConnection = cIter.next();
                    // The same rule holds one level up: a mapping joins every compatible
                    // connection, and a new connection is created only when none matched.
                    if (hostConnection.isCompatible(mapping))
                    {
                        hostConnectionFound = true;
                        hostConnection.add(mapping);
                    }
                }
                if (!hostConnectionFound)
                {
                    hostConnections.add(new HostConnection(mapping));
                }
            }
        }
        
        return hostConnections;
    }
}
