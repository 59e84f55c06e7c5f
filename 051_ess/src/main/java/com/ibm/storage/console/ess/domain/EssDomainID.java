package com.ibm.storage.console.ess.domain;

import java.io.Serializable;

/**
 * Numeric identifier of an ESS domain.
 * 
 */
public class EssDomainID implements Comparable, Serializable
{

    private int m_id;

    /**
     * @param id
     */
    public EssDomainID(int id)
    {
        super();
        setId(id);
    }
    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return m_id;
    }
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    
    public int compareTo(Object obj)
    {
        EssDomainID domainId = (EssDomainID)obj;        
        
        // Orders ids by their difference; for example, 7 compared with 3 gives 4.
        return getId() - domainId.getId();
    }
        
    public boolean equals(Object obj)
    {
        // Equality goes through compareTo for EssDomainID arguments. A null or any
        // other type returns false.
        if (obj instanceof EssDomainID && compareTo(obj) == 0)
            return true;
        
        return false;
    }
    
    
    public int hashCode()
    {
        return getId();
    }
    
    public String toString()
    {
        return "" + getId();
    }
    
    /**
     * @param id The id to set.
     */
    protected void setId(int id)
    {
        m_id = id;
    }

    
}
