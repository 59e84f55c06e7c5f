package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * An abstract base implementation of the NIResource interface.
 */
public abstract class NIAbstractResourceImpl implements NIResource{
    private static final long serialVersionUID = 4997937844292411922L;
    /**
     * Returns the resource server name for this resource. This allows all resources to be
     * sorted by resource server name.
     * 
     * @return the server name for this resource, or an empty string if it has no ID.
     */
    public String getServerName()
    {
        // getID() is read once, so the null check and the name lookup both see the same ID.
        NIResourceID id = getID();
        if(null != id)
        {
            return id.getServerName();
        }
        else
        {
            // An empty name lets resources without an ID be compared by server name without a null
            // check.
            return "";
        }
        
    }
}
