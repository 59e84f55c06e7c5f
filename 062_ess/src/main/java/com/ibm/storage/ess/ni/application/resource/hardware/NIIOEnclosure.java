package com.ibm.storage.ess.ni.application.resource.hardware;

import java.util.Hashtable;

public interface NIIOEnclosure extends NIHardwareResource
{
    public void setSpecialAttrs(Hashtable attrs);
}
