/*
 * Wraps a resource ID pair in a serializable, comparable bean. Ordering and equality both come
 * from the wrapped pair's compareTo, so beans sort and match by the pair itself, while hashCode
 * takes the pair's own hash, or 0 when no pair is set.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.io.Serializable;

public class ResourceIDPairBean implements Serializable, Comparable
{
	private NIResourceIDPair m_resourceIdPair;

    /**
     * Stores the given pair through the setter, so construction logs the same way a later call to
     * setResourceIDPair does.
     */
    ResourceIDPairBean(NIResourceIDPair pair)
    {
        LogUtilities.logEntry(this, "ctor", "");
        setResourceIDPair(pair);
        LogUtilities.logExit(this, "ctor", "");
    }
	
	public void setResourceIDPair(NIResourceIDPair pair)
	{
	    LogUtilities.logEntry(this, "setResourceIDPair", "pair");
	    m_resourceIdPair = pair;
	}
	
	public NIResourceIDPair getResourceIDPair()
	{
	    LogUtilities.logEntry(this, "getResourceIDPair", "pair");
		return this.m_resourceIdPair;
	}
	
	
	public int compareTo(Object rhs) 
	{
        LogUtilities.logEntry(this, "compareTo", "rhs");
        // Expects rhs to be a ResourceIDPairBean, since it is cast before the pairs are compared.
        return this.m_resourceIdPair.compareTo(((ResourceIDPairBean)rhs).getResourceIDPair());
    }
	
    public boolean equals(Object rhs)
    {
        // Beans are equal exactly when their pairs compare as 0, which keeps equals consistent
        // with compareTo.
        if(this.m_resourceIdPair.compareTo(((ResourceIDPairBean)rhs).getResourceIDPair()) == 0)
            return true;
        else 
            return false;
    }

    public int hashCode()
    {
        // The pair hashes its members alike whenever its compareTo gives 0, as equals uses.
        return (null == this.m_resourceIdPair) ? 0 : this.m_resourceIdPair.hashCode();
    }
    
    
}
