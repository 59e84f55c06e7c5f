package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

import java.io.Serializable;

/**
 * One login of a host port on an I/O port of the storage image: the host port's WWPN and WWNN,
 * the I/O port it logged in to, and, where known, the number of logical paths established and
 * the login type.
 */
public class NILoginDescriptor implements Serializable
{
    private static final long serialVersionUID = 1L;

    private long wwpn;
    private long wwnn;
    private NIIOPortID portID;
    private int numLogicalPathsEstablished;
    private int loginType;

    public NILoginDescriptor(long wwpn, long wwnn, NIIOPortID portID)
    {
        this(wwpn, wwnn, portID, 0, 0);
    }

    public NILoginDescriptor(long wwpn, long wwnn, NIIOPortID portID,
            int numLogicalPathsEstablished, int loginType)
    {
        this.wwpn = wwpn;
        this.wwnn = wwnn;
        this.portID = portID;
        this.numLogicalPathsEstablished = numLogicalPathsEstablished;
        this.loginType = loginType;
    }

    public long getWWPN()
    {
        return wwpn;
    }

    public long getWWNN()
    {
        return wwnn;
    }

    public NIIOPortID getPortID()
    {
        return portID;
    }

    public int getNumLogicalPathsEstablished()
    {
        return numLogicalPathsEstablished;
    }

    public int getLoginType()
    {
        return loginType;
    }
}
