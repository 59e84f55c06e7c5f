/*
 * Holds one cached BaseEntity row as two strings, the primary key and the object path. The
 * extractor fills it through the setDataFor methods, and the plain setters write the same fields,
 * so either path leaves the entry in the same state.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.storage.mdm.dm.coserver.websphere_deploy.BaseEntityBeanCacheEntry_95c751f3;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class BaseEntityBeanCacheEntryImpl_95c751f3 extends DataCacheEntry implements BaseEntityBeanCacheEntry_95c751f3
{
  private java.lang.String DMPRIMARYKEY_Data;
  private java.lang.String CIMOBJECTPATH_Data;

  public java.lang.String getDmPrimaryKey()
  {
    return DMPRIMARYKEY_Data;
  }
  public void setDmPrimaryKey(java.lang.String dmPrimaryKey)
  {
    DMPRIMARYKEY_Data = dmPrimaryKey;
  }
  /**
   * Makes the same assignment as setDmPrimaryKey; the extractor fills the entry through this
   * method.
   */
  public void setDataForDMPRIMARYKEY(java.lang.String dmPrimaryKey)
  {
    DMPRIMARYKEY_Data = dmPrimaryKey;
  }
  public java.lang.String getCimObjectPath()
  {
    return CIMOBJECTPATH_Data;
  }
  public void setCimObjectPath(java.lang.String cimObjectPath)
  {
    CIMOBJECTPATH_Data = cimObjectPath;
  }
  public void setDataForCIMOBJECTPATH(java.lang.String cimObjectPath)
  {
    CIMOBJECTPATH_Data = cimObjectPath;
  }
}
