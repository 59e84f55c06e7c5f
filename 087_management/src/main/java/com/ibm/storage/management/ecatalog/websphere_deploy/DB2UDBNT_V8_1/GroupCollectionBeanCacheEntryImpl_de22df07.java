/*
 * Holds one cached row of the group table as three strings, one per column. Each column has two
 * setters, one named after the bean property and a setDataFor one named after the database column.
 * Both write the same field, so the matching getter returns the value whichever setter was used.
 * The extractor fills entries through the setDataFor methods.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.GroupCollectionBeanCacheEntry_de22df07;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class GroupCollectionBeanCacheEntryImpl_de22df07 extends DataCacheEntry implements GroupCollectionBeanCacheEntry_de22df07
{
    private String GROUPID_Data;
    private String GROUPTYPE_Data;
    private String DESCRIPTION_Data;

    public String getGroupID()
    {
        return GROUPID_Data;
    }

    public void setGroupID(String value)
    {
        GROUPID_Data = value;
    }

    public void setDataForGROUPID(String value)
    {
        GROUPID_Data = value;
    }

    public String getGroupType()
    {
        return GROUPTYPE_Data;
    }

    public void setGroupType(String value)
    {
        GROUPTYPE_Data = value;
    }

    public void setDataForGROUPTYPE(String value)
    {
        GROUPTYPE_Data = value;
    }

    public String getDescription()
    {
        return DESCRIPTION_Data;
    }

    public void setDescription(String value)
    {
        DESCRIPTION_Data = value;
    }

    public void setDataForDESCRIPTION(String value)
    {
        DESCRIPTION_Data = value;
    }
}
