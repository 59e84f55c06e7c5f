/*
 * Turns one raw result row into a primordial-pool cache entry and a primary key for the
 * persistence layer. The constructor registers the column positions, and extractData reads them by
 * index into the cache entry's setDataFor methods. extractPrimaryKey reads the key column. The
 * discrimination methods use one string column to decide whether the row belongs to this home.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMESSPrimordialPoolBeanExtractor_127a125d
  extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor {
  
  public DMESSPrimordialPoolBeanExtractor_127a125d() {
    // Key column 1 is also the first data column, so the key is read twice: once into the cache
    // entry and once by extractPrimaryKey.
    setPrimaryKeyColumns( new int[] {1} );
    setDataColumns( new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22});
  }
  
  public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData (com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
    throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
    
    // Positions are looked up by array index, so columns[0] is the first registered column, here
    // column 1.
    int columns[] = getDataColumns();
    
    DMESSPrimordialPoolBeanCacheEntryImpl_127a125d cacheEntry = new DMESSPrimordialPoolBeanCacheEntryImpl_127a125d();
    
    cacheEntry.setDataForDMPRIMARYKEY( raw.getString(columns[0]) );
    
    cacheEntry.setDataForCIMOBJECTPATH( raw.getString(columns[1]) );
    
    // wasNull is called straight after getLong, which pairs the null flag with this column's read;
    // the same pattern follows each nullable int below.
    cacheEntry.setDataForTOTALMANAGEDSPACE( raw.getLong(columns[2]), raw.wasNull() );
    
    cacheEntry.setDataForPOOLID( raw.getString(columns[3]) );
    
    // Only a stored value of exactly 1 gives true; 0, 2 or any other short gives false.
    cacheEntry.setDataForPRIMORDIAL( raw.getShort(columns[4])==1 );
    
    cacheEntry.setDataForREMAININGMANAGEDSPACE( raw.getLong(columns[5]) );
    
    cacheEntry.setDataForSTATUS( raw.getString(columns[6]) );
    
    cacheEntry.setDataForELEMENTNAME( raw.getString(columns[7]) );
    
    cacheEntry.setDataForCAPELEMENTNAME( raw.getString(columns[8]) );
    
    cacheEntry.setDataForELEMENTTYPE( raw.getInt(columns[9]), raw.wasNull() );
    
    cacheEntry.setDataForDELTARESDEF( raw.getInt(columns[10]), raw.wasNull() );
    
    cacheEntry.setDataForDELTARESMAX( raw.getInt(columns[11]), raw.wasNull() );
    
    cacheEntry.setDataForDELTARESMIN( raw.getInt(columns[12]), raw.wasNull() );
    
    cacheEntry.setDataForPACKREDUNDANCYDEF( raw.getInt(columns[13]), raw.wasNull() );
    
    cacheEntry.setDataForPACKREDUNDANCYMAX( raw.getInt(columns[14]), raw.wasNull() );
    
    cacheEntry.setDataForPACKREDUNDANCYMIN( raw.getInt(columns[15]), raw.wasNull() );
    
    cacheEntry.setDataForDATAREDUNDANCYDEF( raw.getInt(columns[16]), raw.wasNull() );
    
    cacheEntry.setDataForDATAREDUNDANCYMAX( raw.getInt(columns[17]), raw.wasNull() );
    
    cacheEntry.setDataForDATAREDUNDANCYMIN( raw.getInt(columns[18]), raw.wasNull() );
    
    cacheEntry.setDataForREDUNDANCY( raw.getString(columns[19]) );
    
    cacheEntry.setDataForDMSTORAGECONTROLLER_DMPRIMAR16( raw.getString(columns[20]) );
    
    return cacheEntry;
  }
  
  /**
   * Returns the key column as a String object with no further conversion.
   */
  public java.lang.Object extractPrimaryKey (com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
    throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
    
    Object ret = raw.getString(getPrimaryKeyColumns()[0]);
    
    return ret;
    
  }
  
  
  public java.lang.String getHomeName() {
    return "DMESSPrimordialPool";
  }
  
  /**
   * Returns 22, the same count as the entries passed to setDataColumns.
   */
  public int getChunkLength(){
    return 22;
  }
  
  /**
   * The result has one slot per discrimination column, but only slot 0 is filled; an empty column
   * array throws ArrayIndexOutOfBoundsException.
   */
  public java.lang.Object[] extractDiscriminationValues(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
    throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException, com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError {
    
    int[] columns = getDiscriminationColumns();
    Object[] rets = new Object[columns.length];
    
    rets[0] = raw.getString(columns[0]);
    
    
    return rets;
    
  }
  
  public int discriminate(java.lang.Object[] discriminationValues)
    throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow, com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError, com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException, com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException {
    
    // Returns 0 when the discrimination string equals DMESSPrimordialPool and 1 otherwise; equals
    // is called on the value, so a null value throws NullPointerException.
    if (!discriminationValues[0].equals("DMESSPrimordialPool") )
      return 1;
    
    return 0;
    
  }
  
};
