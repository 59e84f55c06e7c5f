/*
 * Turns one raw result row into a DMReference cache entry and pulls its primary key out of the
 * same row. The constructor records which columns hold data and which holds the key. extractData
 * and extractPrimaryKey read those positions back through the inherited getters, so both arrays
 * must be set before either method runs.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Data extractor for the DMReference bean.  This class is used
 * by the WebSphere Persistence Manager.
 */
public class DMReferenceBeanExtractor_b1af4a76
   extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor
{

   //-------------------------------------------------------------------------
   // Constructors, initializers, accessors
   //-------------------------------------------------------------------------

   public DMReferenceBeanExtractor_b1af4a76() {
      // Column 3 is also dataColumns[2], the VPD value, so the key returned is the same string
      // stored as the entry's VPD.
      int primaryKeyColumns[] = { 3 };
      setPrimaryKeyColumns(primaryKeyColumns);

      int dataColumns[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
      setDataColumns(dataColumns);
   }

   //-------------------------------------------------------------------------
   // Overridden methods from abstract class
   //-------------------------------------------------------------------------

   public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
      throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
   {
      int dataColumns[] = getDataColumns();
      DMReferenceBeanCacheEntryImpl_b1af4a76 dce = new DMReferenceBeanCacheEntryImpl_b1af4a76();
      dce.setDataForTYPE1(raw.getString(dataColumns[0]));
      dce.setDataForURL(raw.getString(dataColumns[1]));
      dce.setDataForVPD(raw.getString(dataColumns[2]));
      dce.setDataForIPADDRESS(raw.getString(dataColumns[3]));
      // Column 5 is read as a short and compared with 1: a stored 1 gives true, while 0, 2 or any
      // other value gives false.
      dce.setDataForCOLLECTIONCOMPLETE(raw.getShort(dataColumns[4]) == 1);
      dce.setDataForEXTCOLLECTIONCOMPLETE(raw.getShort(dataColumns[5]));
      dce.setDataForPROFILE(raw.getString(dataColumns[6]));
      dce.setDataForSUBPROFILE(raw.getString(dataColumns[7]));
      dce.setDataForSMISVERSION(raw.getString(dataColumns[8]));
      dce.setDataForCODELEVEL(raw.getString(dataColumns[9]));
      dce.setDataForMANUFACTURER(raw.getString(dataColumns[10]));
      dce.setDataForMODEL(raw.getString(dataColumns[11]));
      dce.setDataForNAMESPACE(raw.getString(dataColumns[12]));
      dce.setDataForDMCIMOM_DMPRIMARYKEY(raw.getString(dataColumns[13]));
      return dce;
   }

   public java.lang.Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
      throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
   {
      int primaryKeyColumns[] = getPrimaryKeyColumns();
      // Only the first key column is used, which matches the single-entry array set in the
      // constructor.
      String pk = raw.getString(primaryKeyColumns[0]);
      return pk;
   }

   public String getHomeName() {
      return "DMReference";
   }

   public int getChunkLength() {
      // Matches the fourteen data columns listed in the constructor.
      return 14;
   }
}
