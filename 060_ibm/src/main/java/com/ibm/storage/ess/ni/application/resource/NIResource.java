package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIResource
{
    public NIResourceID getID();
}
