/*
 * Turns one raw result row into a DMSFSAvailableLUN cache entry, reads its primary key, and tells
 * which bean type a row belongs to. The constructor fixes the twenty data columns and the key
 * column. extractData reads the data columns back in order with typed getters, and
 * extractPrimaryKey reads the key from the same row. For typed rows, extractDiscriminationValues
 * pulls out the type value and discriminate maps it to an index: 0 for this bean and 1 otherwise.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Data extractor for the DMSFSAvailableLUN bean.  This class is used
 * by the WebSphere Persistence Manager.
 */
public class DMSFSAvailableLUNBeanExtractor_2d140621
   extends com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor
{

   //-------------------------------------------------------------------------
   // Constructors, initializers, accessors
   //-------------------------------------------------------------------------

   public DMSFSAvailableLUNBeanExtractor_2d140621() {
      // Column 1 is also dataColumns[0], so the extracted key equals the entry's DMPRIMARYKEY
      // value.
      int primaryKeyColumns[] = { 1 };
      setPrimaryKeyColumns(primaryKeyColumns);

      int dataColumns[] = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };
      setDataColumns(dataColumns);
   }

   //-------------------------------------------------------------------------
   // Overridden methods from abstract class
   //-------------------------------------------------------------------------

   public com.ibm.ws.ejbpersistence.cache.DataCacheEntry extractData(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
      throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
   {
      int dataColumns[] = getDataColumns();
      DMSFSAvailableLUNBeanCacheEntryImpl_2d140621 dce = new DMSFSAvailableLUNBeanCacheEntryImpl_2d140621();
      dce.setDataForDMPRIMARYKEY(raw.getString(dataColumns[0]));
      dce.setDataForCIMOBJECTPATH(raw.getString(dataColumns[1]));
      // Each typed getter must match its column: capacity comes as a float, the status and
      // redundancy values as ints, and state as a long.
      dce.setDataForCAPACITY(raw.getFloat(dataColumns[2]));
      dce.setDataForUNITS(raw.getString(dataColumns[3]));
      dce.setDataForENABLEDSTATUS(raw.getInt(dataColumns[4]));
      dce.setDataForREQUESTEDSTATUS(raw.getInt(dataColumns[5]));
      dce.setDataForPACKAGEREDUNDANCY(raw.getInt(dataColumns[6]));
      dce.setDataForDATAREDUNDANCY(raw.getInt(dataColumns[7]));
      // A stored short of 1 gives true; 0 or any other number gives false.
      dce.setDataForISASSIGNED(raw.getShort(dataColumns[8]) == 1);
      dce.setDataForNAMEFORMAT(raw.getInt(dataColumns[9]));
      dce.setDataForNAME(raw.getString(dataColumns[10]));
      dce.setDataForELEMENTNAME(raw.getString(dataColumns[11]));
      dce.setDataForLUNID(raw.getString(dataColumns[12]));
      dce.setDataForNODEWWN(raw.getString(dataColumns[13]));
      dce.setDataForPORTWWN(raw.getString(dataColumns[14]));
      dce.setDataForVENDOR(raw.getString(dataColumns[15]));
      dce.setDataForPRODUCT(raw.getString(dataColumns[16]));
      dce.setDataForSTATE1(raw.getLong(dataColumns[17]));
      dce.setDataForDMSTORAGEPOOL_DMPRIMARYKEY(raw.getString(dataColumns[18]));
      dce.setDataForDMSFS_DMPRIMARYKEY(raw.getString(dataColumns[19]));
      return dce;
   }

   public java.lang.Object extractPrimaryKey(com.ibm.ws.ejbpersistence.dataaccess.RawBeanData raw)
      throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
   {
      int primaryKeyColumns[] = getPrimaryKeyColumns();
      String pk = raw.getString(primaryKeyColumns[0]);
      return pk;
   }

   public String getHomeName() {
      return "DMSFSAvailableLUN";
   }

   public int getChunkLength() {
      // One more than the twenty data columns listed in the constructor.
      return 21;
   }

   //---------------------------------------------------------------------------

   public Object[] extractDiscriminationValues(RawBeanData raw)
      throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
   {
      int discriminationColumns[] = getDiscriminationColumns();
      // The array is sized from the discrimination columns, but only slot 0 is filled and any
      // further slots stay null. An empty column list makes the write to slot 0 throw
      // ArrayIndexOutOfBoundsException.
      Object discriminationValues[] = new Object[ discriminationColumns.length ];
      discriminationValues[ 0 ] = raw.getString(discriminationColumns[0]);
      return discriminationValues;
   }

   //---------------------------------------------------------------------------

   public int discriminate(Object[] discriminationValues)
      throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
             BeanDeploymentDescriptorException, BeanGenerationException
   {
      // Exact, case-sensitive match on the first value. A null there throws NullPointerException,
      // and any other string, such as dmsfsavailablelun, yields 1.
      boolean                     condition_0 =  discriminationValues[ 0 ].equals("DMSFSAvailableLUN")                                      ;
      if (condition_0                             ) {
         return 0;    // DMSFSAvailableLUN
      } else {
         return 1;
      }
   }

}
