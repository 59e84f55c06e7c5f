/*
 * Turns a raw BaseEntity result row into a cache entry and a primary key, using column positions
 * fixed once in the constructor. The key is read from position 1 and the data from positions 1 and
 * 2, so the key string also lands in the entry's key field. Discrimination sorts rows into two
 * cases by a string value.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class BaseEntityBeanExtractor_95c751f3 extends AbstractEJBExtractor
{
  public BaseEntityBeanExtractor_95c751f3()
  {
    super();
    int[] pk = { 1 };
    setPrimaryKeyColumns(pk);
    int[] data = { 1,2 };
    setDataColumns(data);
  }
  public DataCacheEntry extractData(RawBeanData rawData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int dataColumns[] = getDataColumns();
    BaseEntityBeanCacheEntryImpl_95c751f3 ce = new BaseEntityBeanCacheEntryImpl_95c751f3();
    // dataColumns[0] is 1, so the key field gets column 1, and dataColumns[1] is 2, which gives
    // the object path.
    ce.setDataForDMPRIMARYKEY(rawData.getString(dataColumns[0]));
    ce.setDataForCIMOBJECTPATH(rawData.getString(dataColumns[1]));
    return ce;
  }
  public Object extractPrimaryKey(RawBeanData rawData) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] pkColumns = getPrimaryKeyColumns();
    java.lang.String key = rawData.getString(pkColumns[0]);
    return key;
  }
  public String getHomeName()
  {
    return "BaseEntity";
  }
  public int getChunkLength()
  {
    return 161;
  }
  public Object[] extractDiscriminationValues(RawBeanData rawData) throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] discColumns = getDiscriminationColumns();
    Object[] list = new java.lang.Object[discColumns.length];
    list[0] = rawData.getString(discColumns[0]);
    return list;
  }
  public int discriminate(Object[] discriminationValues) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError, BeanDeploymentDescriptorException, BeanGenerationException
  {
    // A value equal to "BaseEntity" gives 0 and any other string gives 1; a null first value
    // throws NullPointerException.
    if (discriminationValues[0].equals("BaseEntity"))
      return 0;
    return 1;
  }
}
