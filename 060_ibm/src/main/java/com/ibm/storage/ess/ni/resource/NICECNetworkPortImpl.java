/*
 * Holds one network port's addresses, speed, type, server number, state and user-port flag, filled
 * by the full constructor and read back through plain getters. Each of the five address setters
 * calls addChangedMethod, inherited from NIResourceImpl, before storing its value, so the
 * superclass gathers the names of modified properties; the other fields have no setter here. The
 * no-argument constructor leaves every field at its Java default: null references, zero ints and
 * false.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NICECNetworkPort;
import com.ibm.storage.ess.ni.identifiers.NICECNetworkPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.net.InetAddress;

/**
 * A network port of a CEC (storage server). Only its five address fields can be modified; each
 * setter records its own name so that the modify request carries only what changed.
 */
public class NICECNetworkPortImpl extends NIResourceImpl implements NICECNetworkPort {

    private static final long serialVersionUID = 1L;

    /**
     * Returned by getID widened to NIResourceID; null when the no-argument constructor was used.
     */
    protected NICECNetworkPortID id;
    protected InetAddress ipAddress;
    protected InetAddress gateway;
    protected InetAddress primaryDNS;
    protected InetAddress secondaryDNS;
    protected InetAddress subnetMask;
    /**
     * Speed is kept as text and, like the ints and flag below, has no setter in this class.
     */
    protected String portSpeed;
    protected int portType;
    protected int server;
    protected int state;
    protected boolean userPort;

    /**
     * Stores every argument as given with no checks, so a null address or speed is kept and later
     * returned as null by its getter.
     */
    public NICECNetworkPortImpl(NICECNetworkPortID id, InetAddress ipAddress, InetAddress gateway,
            InetAddress primaryDNS, InetAddress secondaryDNS, InetAddress subnetMask,
            String portSpeed, int portType, int server, int state, boolean userPort) {
        this.id = id;
        this.ipAddress = ipAddress;
        this.gateway = gateway;
        this.primaryDNS = primaryDNS;
        this.secondaryDNS = secondaryDNS;
        this.subnetMask = subnetMask;
        this.portSpeed = portSpeed;
        this.portType = portType;
        this.server = server;
        this.state = state;
        this.userPort = userPort;
    }

    /** Constructor, does nothing. */
    public NICECNetworkPortImpl() {
    }

    public NIResourceID getID() {
        return id;
    }

    public InetAddress getIPAddress() {
        return ipAddress;
    }

    public InetAddress getGateway() {
        return gateway;
    }

    public InetAddress getPrimaryDNS() {
        return primaryDNS;
    }

    public InetAddress getSecondaryDNS() {
        return secondaryDNS;
    }

    public InetAddress getSubnetMask() {
        return subnetMask;
    }

    public String getPortSpeed() {
        return portSpeed;
    }

    public int getPortType() {
        return portType;
    }

    public int getServer() {
        return server;
    }

    public int getState() {
        return state;
    }

    public boolean isUserPort() {
        return userPort;
    }

    public void setIPAddress(InetAddress ipAddress) {
        // The name is recorded on every call, even when the new address equals the current one,
        // and before the field changes.
        addChangedMethod("setIPAddress");
        this.ipAddress = ipAddress;
    }

    public void setGateway(InetAddress gateway) {
        addChangedMethod("setGateway");
        this.gateway = gateway;
    }

    public void setPrimaryDNS(InetAddress primaryDNS) {
        addChangedMethod("setPrimaryDNS");
        this.primaryDNS = primaryDNS;
    }

    public void setSecondaryDNS(InetAddress secondaryDNS) {
        addChangedMethod("setSecondaryDNS");
        this.secondaryDNS = secondaryDNS;
    }

    public void setSubnetMask(InetAddress subnetMask) {
        addChangedMethod("setSubnetMask");
        this.subnetMask = subnetMask;
    }
}
