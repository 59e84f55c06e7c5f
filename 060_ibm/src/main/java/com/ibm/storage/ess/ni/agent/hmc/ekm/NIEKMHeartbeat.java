package com.ibm.storage.ess.ni.agent.hmc.ekm;

import java.io.Serializable;

/**
 * The heartbeat one HMC sends the other over the message router to show its key manager
 * monitoring is alive. It may ask the receiver to ping the key servers at once.
 */
public class NIEKMHeartbeat implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** A heartbeat is sent only by a live sender, so it is good when it arrives. */
    private boolean success = true;

    private boolean forcePing = false;

    public boolean getSuccess()
    {
        return success;
    }

    public boolean isForcePing()
    {
        return forcePing;
    }

    public void setForcePing(boolean forcePing)
    {
        this.forcePing = forcePing;
    }
}
