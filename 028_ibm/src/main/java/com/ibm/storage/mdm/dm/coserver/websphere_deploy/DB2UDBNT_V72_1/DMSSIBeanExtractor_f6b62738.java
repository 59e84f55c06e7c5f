/*
 * Turns one raw result row into a cache entry for the DMSSI bean and identifies its key and type.
 * The constructor records which column numbers hold the key and the twelve data fields.
 * extractData and extractPrimaryKey then read values by position through those recorded arrays, so
 * the setup must run before them. extractDiscriminationValues and discriminate together sort a row
 * as DMSSI or not.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMSSIBeanExtractor_f6b62738
  extends AbstractEJBExtractor
{
  public DMSSIBeanExtractor_f6b62738()
  {
    // Column 1 serves as both the key and the first data column, so the key value is also cached
    // as DMPRIMARYKEY.
    setPrimaryKeyColumns(
      new int[] {
        1 });

    //
    // Set the column numbers that are used to represent the Bean's container fields.
    //
    setDataColumns(
      new int[] {
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12,
      });

  }

  public DataCacheEntry extractData(RawBeanData data)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    // Entry i of datacols supplies the column for the i-th setter below, so reordering
    // setDataColumns without reordering these calls would put values in the wrong fields.
    int[] datacols = getDataColumns();

    DMSSIBeanCacheEntryImpl_f6b62738 cacheEntry = new DMSSIBeanCacheEntryImpl_f6b62738();

    cacheEntry.setDataForDMPRIMARYKEY(
      data.getString(datacols[0]));

    cacheEntry.setDataForCIMOBJECTPATH(
      data.getString(datacols[1]));

    cacheEntry.setDataForVENDOR(
      data.getString(datacols[2]));

    cacheEntry.setDataForTYPE1(
      data.getString(datacols[3]));

    cacheEntry.setDataForMODEL(
      data.getString(datacols[4]));

    cacheEntry.setDataForSERIAL(
      data.getString(datacols[5]));

    // ENABLEDSTATUS and REQUESTEDSTATUS are the only fields read as int; the other ten are
    // strings.
    cacheEntry.setDataForENABLEDSTATUS(
      data.getInt(datacols[6]));

    cacheEntry.setDataForREQUESTEDSTATUS(
      data.getInt(datacols[7]));

    cacheEntry.setDataForIPADDRESS(
      data.getString(datacols[8]));

    cacheEntry.setDataForELEMENTNAME(
      data.getString(datacols[9]));

    cacheEntry.setDataForCIMOM(
      data.getString(datacols[10]));

    cacheEntry.setDataForWWN2(
      data.getString(datacols[11]));

    return cacheEntry;
  }

  public Object extractPrimaryKey(RawBeanData data)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] pkcols = getPrimaryKeyColumns();
    // Reads the same column that extractData stores as DMPRIMARYKEY, so the key and the cached
    // field agree.
    return (Object)data.getString (pkcols[0]);
  }

  public String getHomeName()
  {
    return "DMSSI";
  }

  public int getChunkLength()
  {
    return 13;
  }

  public Object[] extractDiscriminationValues(RawBeanData data)
    throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
  {
    int[] discriminationCols = getDiscriminationColumns();
    Object[] discVals = new Object[discriminationCols.length];
    discVals[0] = data.getString(
      discriminationCols[0]);
    return discVals;
  }

  public int discriminate(Object[] values)
    throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError, BeanDeploymentDescriptorException, BeanGenerationException
  {
    // A first value of "DMSSI", the same string getHomeName returns, gives 0; any other string
    // gives 1.
    if (!values[0].equals("DMSSI")) return 1;

    return 0;
  }
}
