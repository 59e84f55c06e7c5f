/*
 * Holds one Pools row as three strings in the persistence cache. The extractor fills it through
 * the setDataFor methods, and the bean-style getters and setters read and write the same fields.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.PoolsBeanCacheEntry_208500ca;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class PoolsBeanCacheEntryImpl_208500ca extends DataCacheEntry implements PoolsBeanCacheEntry_208500ca
{
    
    public String getPoolID()
    {
        return POOLID_Data;
    }

    public void setPoolID(String value)
    {   
         // setPoolID and setDataForPOOLID write the same field, so a value set through either one
         // is what getPoolID returns.
         POOLID_Data = value;
    }
    
    public void setDataForPOOLID(String value)
    {   
         POOLID_Data = value;
    }
    
    
    public String getDescription()
    {
        return DESCRIPTION_Data;
    }

    public void setDescription(String value)
    {   
         DESCRIPTION_Data = value;
    }
    
    public void setDataForDESCRIPTION (String value)
    {   
         DESCRIPTION_Data = value;
    }
    
    
    public String getLocation()
    {
        return LOCATION_Data;
    }
    
    public void setLocation(String value)
    {   
         LOCATION_Data = value;
    }
    
    public void setDataForLOCATION(String value)
    {   
         LOCATION_Data = value;
    }
    
    
    /**
     * Each field stays null until a setter runs; the extractor sets all three from a row.
     */
    private String POOLID_Data;
    private String DESCRIPTION_Data;
    private String LOCATION_Data;
}
