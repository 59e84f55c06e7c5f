package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

/**
 * Hardware resource for a host adapter card. The port count, speed, type and encryption value are
 * filled in from the attribute table by setSpecialAttrs.
 */
public interface NIHACard extends NIHardwareResource
{
    public int getType();

    public int getNumPorts();

    public int getPortSpeed();

    public String getEncryptionCapable();

    /**
     * Each field is set only when its key is present, so an absent key keeps the previous value.
     */
    public void setSpecialAttrs(Hashtable attrs);
}
