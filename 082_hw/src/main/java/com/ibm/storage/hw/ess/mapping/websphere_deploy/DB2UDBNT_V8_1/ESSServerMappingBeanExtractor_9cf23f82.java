/*
 * Turns one raw result row into a cache entry and a composite key for the "ESSServerMapping" home.
 * The constructor fixes the column positions. extractData then reads four columns in order (name,
 * location, info blob, foreign-key location) into an entry through its setDataFor setters, and
 * extractPrimaryKey builds the key from the first two.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.hw.ess.mapping.ESSServerMappingKey;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class ESSServerMappingBeanExtractor_9cf23f82 extends AbstractEJBExtractor {

   public ESSServerMappingBeanExtractor_9cf23f82() {
      int[] primaryKeyColumns = {1, 2};
      this.setPrimaryKeyColumns(primaryKeyColumns);
      // Columns 1 and 2 appear in both arrays, so name and location serve as key and as data.
      int[] dataColumns = {1, 2, 3, 4};
      this.setDataColumns(dataColumns);
   } 

   public DataCacheEntry 
   extractData(RawBeanData src) 
   throws
      ErrorProcessingResultCollectionRow, 
      PersistenceManagerInternalError 
   { 
     int[] dataColumns = this.getDataColumns();

     ESSServerMappingBeanCacheEntryImpl_9cf23f82 fieldContainer = new ESSServerMappingBeanCacheEntryImpl_9cf23f82();

      fieldContainer.setDataForESSNAME(src.getString(dataColumns[0]));
      fieldContainer.setDataForSERVERLOCATION(src.getString(dataColumns[1]));
      // The blob stays as raw bytes here; it is turned into a String[] only when the entry's
      // getEssInformation is called.
      fieldContainer.setDataForESSINFORMATION(src.getBlobAsByteArray(dataColumns[2]));

      fieldContainer.setDataForSERVERLOCATIONMAPPING_SERVERL2(src.getString(dataColumns[3]));

     return fieldContainer; 
   } 

   public Object extractPrimaryKey(RawBeanData src) 
   throws
      ErrorProcessingResultCollectionRow, 
      PersistenceManagerInternalError 
   { 
      int[] primaryKeyColumns = this.getPrimaryKeyColumns();

      ESSServerMappingKey thePrimaryKey = new ESSServerMappingKey();
      // Key fields are set directly, in the same order as primaryKeyColumns.
      thePrimaryKey.essName = src.getString(primaryKeyColumns[0]);
      thePrimaryKey.serverLocation = src.getString(primaryKeyColumns[1]);
      return thePrimaryKey; 
   } 

   public int getChunkLength() { return 4; } 
   public java.lang.String getHomeName() { return "ESSServerMapping"; } 


}
