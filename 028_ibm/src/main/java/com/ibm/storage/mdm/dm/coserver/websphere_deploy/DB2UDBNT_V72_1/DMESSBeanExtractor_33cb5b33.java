/*
 * Turns one raw result row of the DMESS bean into cache data and a key for the persistence layer.
 * The constructor records which columns hold the key and the sixteen data fields. extractData and
 * extractPrimaryKey then read those positions back through the inherited getters.
 * extractDiscriminationValues and discriminate together decide from one string column whether a
 * row belongs to this bean.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

// Class DMESSBeanExtractor_33cb5b33 for bean: DMESSBean
public class DMESSBeanExtractor_33cb5b33 extends AbstractEJBExtractor
{
  public DMESSBeanExtractor_33cb5b33 ( )
  {
    super();
    // Column 1 is both the key column and the first data column, so the key string and the
    // DMPRIMARYKEY field read the same value.
    setPrimaryKeyColumns(new int[] {1});
    // The order of these sixteen columns fixes which field each index slot fills in extractData;
    // reordering them shifts every field.
    setDataColumns(new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16});
  }

  public DataCacheEntry extractData (RawBeanData rawBeanData)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    // Slots 0 to 15 map one-to-one onto the fields, in the same order the injector writes them;
    // slots 6 and 7 are the two int fields and go through getInt.
    int[] index = getDataColumns();
    DMESSBeanCacheEntryImpl_33cb5b33 cacheentry = new DMESSBeanCacheEntryImpl_33cb5b33();
    cacheentry.setDataForDMPRIMARYKEY(rawBeanData.getString(index[0]));
    cacheentry.setDataForCIMOBJECTPATH(rawBeanData.getString(index[1]));
    cacheentry.setDataForVENDOR(rawBeanData.getString(index[2]));
    cacheentry.setDataForTYPE1(rawBeanData.getString(index[3]));
    cacheentry.setDataForMODEL(rawBeanData.getString(index[4]));
    cacheentry.setDataForSERIAL(rawBeanData.getString(index[5]));
    cacheentry.setDataForENABLEDSTATUS(rawBeanData.getInt(index[6]));
    cacheentry.setDataForREQUESTEDSTATUS(rawBeanData.getInt(index[7]));

    cacheentry.setDataForIPADDRESS(rawBeanData.getString(index[8]));
    cacheentry.setDataForELEMENTNAME(rawBeanData.getString(index[9]));
    cacheentry.setDataForCIMOM(rawBeanData.getString(index[10]));
    cacheentry.setDataForCODELEVEL(rawBeanData.getString(index[11]));
    cacheentry.setDataForCACHE1(rawBeanData.getString(index[12]));
    cacheentry.setDataForNVS(rawBeanData.getString(index[13]));
    cacheentry.setDataForWWN(rawBeanData.getString(index[14]));
    cacheentry.setDataForMTMS(rawBeanData.getString(index[15]));

    return cacheentry;
  }

  /**
   * Extract pk value
   */
  public Object extractPrimaryKey (RawBeanData rawBeanData)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    // Only the first key column is read, so the key is a single String, matching the String cast
    // in the injector's ejbFindByPrimaryKey.
    int[] index = getPrimaryKeyColumns();
    return (Object)rawBeanData.getString(index[0]);
  }

  /**
   * Method to return the home name of a class
   */
   public String getHomeName()
   {
     return "ESS";
   }

  /**
   * Returns the number of columns in the data chunk
   */
  public int getChunkLength()
  {
    return 17;
  }
  /**
   * extract discrimination values
   */
  public Object[] extractDiscriminationValues (RawBeanData chunk)
    throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    // Only the first discrimination column is read; the result array is sized from the column
    // list, and any further slots stay null.
    int[] index = getDiscriminationColumns();
    Object[] result = new Object[index.length];
    result[0] = chunk.getString(index[0]);
    return result;
  }

  /**
   * Returns 0 when the discrimination value is "DMESS", otherwise 1
   */
  public int discriminate(Object[] values)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError, BeanDeploymentDescriptorException, BeanGenerationException
  {
    // Example: a value of "DMESS" returns 0, while any other string, such as "DMX", returns 1.
    if (!values[0].equals("DMESS"))
      return 1;
    return 0;
  }
}
