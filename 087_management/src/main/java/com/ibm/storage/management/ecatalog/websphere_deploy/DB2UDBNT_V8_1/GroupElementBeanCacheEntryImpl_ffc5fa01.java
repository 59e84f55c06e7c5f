/*
 * Holds one row's group ID and element ID as a cache entry. Each value can be written either
 * through its bean-style setter or through its setDataFor method, and both write the same field.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.GroupElementBeanCacheEntry_ffc5fa01;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

public class GroupElementBeanCacheEntryImpl_ffc5fa01 extends DataCacheEntry
  implements GroupElementBeanCacheEntry_ffc5fa01
{
  private String GROUPID_Data;
  private String ELEMENTID_Data;

  public String getGroupID()
  {
    return this.GROUPID_Data; } 
  public void setGroupID(String value) { this.GROUPID_Data = value; } 
  /**
   * The extractor fills the entry through this method. It has the same effect as setGroupID.
   */
  public void setDataForGROUPID(String value) { this.GROUPID_Data = value; } 
  public String getElementID() { return this.ELEMENTID_Data; } 
  public void setElementID(String value) { this.ELEMENTID_Data = value; } 
  public void setDataForELEMENTID(String value) { this.ELEMENTID_Data = value; }

}
