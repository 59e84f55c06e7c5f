/*
 * Turns one raw result row into a DMHostInfoBeanCacheEntryImpl_0c4f3306 for the DMHostInfo home.
 * The constructor registers column 1 as the primary key and columns 1 to 21 as data columns, so
 * the key column is also the first data column. extractData reads each column through its slot in
 * the data-column array and hands the value to the matching setDataFor method. extractPrimaryKey
 * reads only the key, as a Long.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

public class DMHostInfoBeanExtractor_0c4f3306
   extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor
 {



   public DMHostInfoBeanExtractor_0c4f3306()
   {
      super();

      //Set primary key columns
      int [] pkColumns = new int[]{1};
      setPrimaryKeyColumns(pkColumns);

      //Set data columns
      int [] dataColumns = new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21};
      setDataColumns(dataColumns);

   }



   ///////////////////////////////////
   //Public methods

   public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rawBeanData)
     throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
	 com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
   {
      // Fetched from the base class on each call, so the mapping follows whatever setDataColumns
      // last stored.
      int [] dataColumns = getDataColumns();
      DMHostInfoBeanCacheEntryImpl_0c4f3306 dce =
         new DMHostInfoBeanCacheEntryImpl_0c4f3306();

        // wasNull is called right after getLong so that it reports on the key column; putting
        // another read between the two would attach the wrong null state.
        dce.setDataForDMPRIMARYKEY(rawBeanData.getLong(dataColumns[0]), rawBeanData.wasNull());
        dce.setDataForPRIVILEGEID(rawBeanData.getString(dataColumns[1]));
        dce.setDataForPRIVILEGENAME(rawBeanData.getString(dataColumns[2]));
        dce.setDataForPRIVILEGECAPTION(rawBeanData.getString(dataColumns[3]));
        // Only a short value of exactly 1 maps to true; 0, 2 or -1 all give false.
        dce.setDataForPRIVILEGEGRANTED(rawBeanData.getShort(dataColumns[4]) == 1 ? true : false);
        dce.setDataForACTIVITIES(rawBeanData.getInt(dataColumns[5]));
        dce.setDataForHOSTID(rawBeanData.getString(dataColumns[6]));
        dce.setDataForHOSTCAPTION(rawBeanData.getString(dataColumns[7]));
        dce.setDataForHOSTELEMENTNAME(rawBeanData.getString(dataColumns[8]));
        dce.setDataForSTORAGEID(rawBeanData.getString(dataColumns[9]));
        dce.setDataForIDTYPE(rawBeanData.getInt(dataColumns[10]));
        dce.setDataForCOLLECTIONID(rawBeanData.getString(dataColumns[11]));
        dce.setDataForCOLLECTIONNAME(rawBeanData.getString(dataColumns[12]));
        dce.setDataForCOLLECTIONCAPTION(rawBeanData.getString(dataColumns[13]));
        dce.setDataForCOLLECTIONOPSTATUS(rawBeanData.getString(dataColumns[14]));
        dce.setDataForCOLLECTIONPATHCOUNT(rawBeanData.getLong(dataColumns[15]));
        dce.setDataForCOLLECTIONMAXPATHCOUNT(rawBeanData.getLong(dataColumns[16]));
        dce.setDataForASSIGNEDSTORAGECONTROLLER(rawBeanData.getString(dataColumns[17]));
        dce.setDataForASSIGNEDVOLUME(rawBeanData.getString(dataColumns[18]));
        dce.setDataForCONTROLLERCOP(rawBeanData.getString(dataColumns[19]));
        dce.setDataForVOLUMEDEVICENUMBER(rawBeanData.getString(dataColumns[20]));

      return dce;
   }

   public Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData rawBeanData)
     throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow,
	 com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
   {
        int [] pkColumns = getPrimaryKeyColumns();
      // wasNull is not consulted here, and new Long is never null, so the result is always a
      // non-null Long.
      return (Object)new Long(rawBeanData.getLong(pkColumns[0]));

   }

   ////////////////////////////////////////////////
   // Getters

   public String getHomeName()
   {
      // The home name this extractor is tied to.
      return "DMHostInfo";
   }
   /**
    * Returns 21, the same count as the data columns registered in the constructor.
    */
   public int getChunkLength(){return 21;}



}
