package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.option.config.NIFabricTopology;
import java.util.Hashtable;

public interface NIIOPort extends NIHardwareResource
{
    public int getTopology();

    public NIFabricTopology getTopologyOption();

    public long getWWPN();

    /**
     * Fields change only when their key is present. Interface ID and topology must be decimal
     * integers, or parseInt throws.
     */
    public void setSpecialAttrs(Hashtable attrs);

    public int getInterfaceID();

    public int getPortType();

    /**
     * Matching is exact and case-sensitive: enabled gives 1, disabled 2, enforced 3; null, empty
     * or any other text gives -1.
     */
    public int getPortSecurityLinkAuth();
}
