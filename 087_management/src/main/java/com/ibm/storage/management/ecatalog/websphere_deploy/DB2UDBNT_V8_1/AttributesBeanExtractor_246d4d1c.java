/*
 * Turns one result row of the Attributes query into a cache entry or a primary key. The three
 * string columns are copied as they are, and the value column is kept as raw BLOB bytes. The cache
 * entry turns those bytes into a Vector only when asked.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.AttributesKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class AttributesBeanExtractor_246d4d1c extends AbstractEJBExtractor {

  public AttributesBeanExtractor_246d4d1c() {
    super();
    setPrimaryKeyColumns(new int[] {1, 2});
    setDataColumns(new int[] {1, 2, 3, 4});
  }

  /**
   * Indexes into getDataColumns rather than fixed positions, so the column array set on this
   * extractor decides which positions are read.
   */
  public DataCacheEntry extractData(RawBeanData rawData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    int[] dataColumns = getDataColumns();
    AttributesBeanCacheEntryImpl_246d4d1c entry = new AttributesBeanCacheEntryImpl_246d4d1c();
    entry.setDataForATTRIBUTEID(rawData.getString(dataColumns[0]));
    entry.setDataForATTRIBUTENAME(rawData.getString(dataColumns[1]));
    entry.setDataForATTRIBUTEVALUE(rawData.getBlobAsByteArray(dataColumns[2]));
    entry.setDataForATTRIBUTETYPE(rawData.getString(dataColumns[3]));
    return entry;
  }

  /**
   * Builds the key from the first two key positions, ID then name, matching the two-part key of
   * the catalog types.
   */
  public Object extractPrimaryKey(RawBeanData rawData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
    int[] pkColumns = getPrimaryKeyColumns();
    AttributesKey key = new AttributesKey();
    key.attributeID = rawData.getString(pkColumns[0]);
    key.attributeName = rawData.getString(pkColumns[1]);
    return key;
  }

  public String getHomeName() {
    return "Attributes";
  }

  public int getChunkLength() {
    return 4;
  }
}
