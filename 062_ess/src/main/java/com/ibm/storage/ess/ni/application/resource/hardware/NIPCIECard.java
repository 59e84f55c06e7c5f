package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

/**
 * Implementation of a PCI-Express card
 */
public interface NIPCIECard extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);
}
