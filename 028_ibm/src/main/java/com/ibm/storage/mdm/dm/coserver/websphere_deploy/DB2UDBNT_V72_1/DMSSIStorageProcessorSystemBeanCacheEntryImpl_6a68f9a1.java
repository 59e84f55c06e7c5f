package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.DMSSIStorageProcessorSystemBeanCacheEntry_6a68f9a1;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * CMP cache entry implementation for the DMSSIStorageProcessorSystem bean.
 */
public class DMSSIStorageProcessorSystemBeanCacheEntryImpl_6a68f9a1
    extends DataCacheEntry
    implements DMSSIStorageProcessorSystemBeanCacheEntry_6a68f9a1
{

/**
 * Each field holds one column value exactly as read. DMSSI_DMPRIMARYKEY_Data also serves as the
 * foreign key of the dmssi relationship.
 */
private java.lang.String DMPRIMARYKEY_Data;
private java.lang.String CIMOBJECTPATH_Data;
private java.lang.String NAME_Data;
private java.lang.String DMSSI_DMPRIMARYKEY_Data;

    /**
     * Get the CMP attribute dmPrimaryKey.
     */
    public java.lang.String getDmPrimaryKey()
    {
        return DMPRIMARYKEY_Data;
    }

    /**
     * Set the CMP attribute dmPrimaryKey.
     */
    public void setDmPrimaryKey(java.lang.String dmPrimaryKeyValue)
    {
      DMPRIMARYKEY_Data = dmPrimaryKeyValue;
    }

    /**
     * Writes the same field as setDmPrimaryKey. The extractor calls the setDataFor* methods when
     * it fills an entry from a row.
     */
    public void setDataForDMPRIMARYKEY(java.lang.String DMPRIMARYKEYnewValue)
    {
      DMPRIMARYKEY_Data = DMPRIMARYKEYnewValue;
    }

    /**
     * Get the CMP attribute cimObjectPath.
     */
    public java.lang.String getCimObjectPath()
    {
        return CIMOBJECTPATH_Data;
    }

    /**
     * Set the CMP attribute cimObjectPath.
     */
    public void setCimObjectPath(java.lang.String cimObjectPathValue)
    {
      CIMOBJECTPATH_Data = cimObjectPathValue;
    }

    public void setDataForCIMOBJECTPATH(java.lang.String CIMOBJECTPATHnewValue)
    {
      CIMOBJECTPATH_Data = CIMOBJECTPATHnewValue;
    }

    /**
     * Get the CMP attribute name.
     */
    public java.lang.String getName()
    {
        return NAME_Data;
    }

    /**
     * Set the CMP attribute name.
     */
    public void setName(java.lang.String nameValue)
    {
      NAME_Data = nameValue;
    }

    public void setDataForNAME(java.lang.String NAMEnewValue)
    {
      NAME_Data = NAMEnewValue;
    }

    /**
     * Get the CMP attribute dmssi_dmPrimaryKey.
     */
    public java.lang.String getDmssi_dmPrimaryKey()
    {
        return DMSSI_DMPRIMARYKEY_Data;
    }

    /**
     * Set the CMP attribute dmssi_dmPrimaryKey.
     */
    public void setDmssi_dmPrimaryKey(java.lang.String dmssi_dmPrimaryKeyValue)
    {
      DMSSI_DMPRIMARYKEY_Data = dmssi_dmPrimaryKeyValue;
    }

    public void setDataForDMSSI_DMPRIMARYKEY(java.lang.String DMSSI_DMPRIMARYKEYnewValue)
    {
      DMSSI_DMPRIMARYKEY_Data = DMSSI_DMPRIMARYKEYnewValue;
    }

    /**
     * Get the foreign key of the CMR field dmssi.
     */
    public java.lang.String getDmssiKey()
    {
        // Reads the same field as getDmssi_dmPrimaryKey, so either setter for that attribute also
        // changes this foreign key.
        return DMSSI_DMPRIMARYKEY_Data;
    }

    /**
     * Get the foreign key of the CMR field with the given role name,
     * or null if the role is unknown.
     */
    public java.lang.Object getForeignKey(java.lang.String roleName) {
        // The role match is exact and case-sensitive. A null roleName throws NullPointerException
        // instead of reaching the null return.
        if (roleName.equals("dmssi")) {
            return getDmssiKey();
        }
        return null;
    }

}
