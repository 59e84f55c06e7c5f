/*
 * Turns a row of raw bean data into either a cache entry or a GroupElementKey. It reads the group
 * ID from the first configured column position and the element ID from the second.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.GroupElementKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class GroupElementBeanExtractor_ffc5fa01 extends AbstractEJBExtractor
{
  /**
   * The defaults are positions 1 and 2 for both the key and the data. The binding sets the same
   * values again after construction.
   */
  public GroupElementBeanExtractor_ffc5fa01()
  {
    setPrimaryKeyColumns(new int[] { 1, 2 });
    setDataColumns(new int[] { 1, 2 });
  }

  public DataCacheEntry extractData(RawBeanData data)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] dataColumns = getDataColumns();

    GroupElementBeanCacheEntryImpl_ffc5fa01 cacheEntry = new GroupElementBeanCacheEntryImpl_ffc5fa01();

    // Position order matters here: dataColumns[0] must hold GROUPID, or the two IDs would be
    // swapped in the cache entry.
    cacheEntry.setDataForGROUPID(data.getString(dataColumns[0]));

    cacheEntry.setDataForELEMENTID(data.getString(dataColumns[1]));

    return cacheEntry;
  }

  public Object extractPrimaryKey(RawBeanData data)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] primaryKeyColumns = getPrimaryKeyColumns();

    // The key's two public fields are set directly from the row, in the same group-then-element
    // order as the data columns.
    GroupElementKey key = new GroupElementKey();

    key.groupID = data.getString(primaryKeyColumns[0]);

    key.elementID = data.getString(primaryKeyColumns[1]);

    return key;
  }

  public String getHomeName()
  {
    // This home name matches the "GroupElement" home used in the binding's metadata and in its
    // query scopes.
    return "GroupElement";
  }

  public int getChunkLength()
  {
    return 2;
  }
}
