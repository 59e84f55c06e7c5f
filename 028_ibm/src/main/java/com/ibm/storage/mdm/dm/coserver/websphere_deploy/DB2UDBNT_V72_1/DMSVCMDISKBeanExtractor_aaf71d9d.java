/*
 * Turns one raw result row into a disk cache entry, its primary key, and a yes/no decision on
 * whether the row belongs to this bean type. The constructor registers three column sets: key
 * column 1, data columns 1 to 18 and discriminator column 19. extractData, extractPrimaryKey and
 * extractDiscriminationValues read those sets back through the superclass getters. discriminate
 * then checks the value pulled from column 19.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMSVCMDISKBeanExtractor_aaf71d9d extends AbstractEJBExtractor {

   public DMSVCMDISKBeanExtractor_aaf71d9d ()
   {
        super();
        // Column 1 appears both as the key and as the first data column, so the key string is also
        // stored in the entry's DMPRIMARYKEY field.
        super.setPrimaryKeyColumns(new int[] { 1 });
        // mappings[i] is column i+1. extractData relies on this order, so adding or moving a
        // column means shifting every later index there and in the injector.
        super.setDataColumns(new int[] { 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18 });
        // The single discriminator column comes after the 18 data columns, which gives the 19
        // columns reported by getChunkLength.
        super.setDiscriminationColumns(new int[] { 19 });
   }

   public DataCacheEntry extractData( RawBeanData rawData )
      throws ErrorProcessingResultCollectionRow,
             PersistenceManagerInternalError {

      // Example: mappings[2] is 3, so column 3 is read as a long into the block size field, while
      // mappings[5] is 6 and is read as an int.
      int[] mappings = super.getDataColumns();
      DMSVCMDISKBeanCacheEntryImpl_aaf71d9d e = new DMSVCMDISKBeanCacheEntryImpl_aaf71d9d();
      
      e.setDataForDMPRIMARYKEY(rawData.getString(mappings[0]));
      e.setDataForCIMOBJECTPATH(rawData.getString(mappings[1]));
      e.setDataForBLOCKSIZE(rawData.getLong(mappings[2]));
      e.setDataForCAPACITY(rawData.getLong(mappings[3]));
      e.setDataForCONSUMABLEBLOCKS(rawData.getLong(mappings[4]));
      e.setDataForENABLEDSTATUS(rawData.getInt(mappings[5]));
      e.setDataForNAME(rawData.getString(mappings[6]));
      e.setDataForNATIVESTATUS(rawData.getInt(mappings[7]));
      e.setDataForNUMBEROFBLOCKS(rawData.getLong(mappings[8]));
      e.setDataForPOOLNAME(rawData.getString(mappings[9]));
      e.setDataForREQUESTEDSTATUS(rawData.getInt(mappings[10]));
      e.setDataForDEVICEID(rawData.getString(mappings[11]));
      e.setDataForSYSTEMNAME(rawData.getString(mappings[12]));
      e.setDataForELEMENTNAME(rawData.getString(mappings[13]));
      e.setDataForPOOLID(rawData.getString(mappings[14]));
      e.setDataForMODE1(rawData.getInt(mappings[15]));
      e.setDataForDMSVC_DMPRIMARYKEY(rawData.getString(mappings[16]));
      e.setDataForDMSVCPOOL_DMPRIMARYKEY(rawData.getString(mappings[17]));


      return e;
   }

   public Object extractPrimaryKey( RawBeanData rawData )
      throws ErrorProcessingResultCollectionRow,
             PersistenceManagerInternalError
   {
      // The key is read as a String from the first registered key column, which is column 1.
      return (String) rawData.getString(super.getPrimaryKeyColumns()[0]);
   }

   public String getHomeName() {
      return "DMSVCMDISK";
   }

   public int getChunkLength() {
      // The 18 data columns plus the one discriminator column make 19 columns per row.
      return 19;
   }
   public Object[] extractDiscriminationValues(RawBeanData rawData)
    throws BeanGenerationException, ErrorProcessingResultCollectionRow,
    PersistenceManagerInternalError {

      //Local variable maps indices into discriminator columns to the
      //corresponding discrimination value
      //in the discrimination column array.
      int[] mappings = super.getDiscriminationColumns();

      // There is one slot per discriminator column, and only one is registered, so only index 0 is
      // filled.
      Object[] discrimValues = new Object[mappings.length];

      discrimValues[0] = rawData.getString(mappings[0]);

      return discrimValues;
    }

 public int discriminate( Object[] discrimValues )
   throws ErrorProcessingResultCollectionRow,
          PersistenceManagerInternalError,
          BeanDeploymentDescriptorException,
          BeanGenerationException {

  // The method returns 0 only when the column-19 value exactly equals "DMSVCMDISK" and 1
  // otherwise. A null value throws NullPointerException.
  if (!discrimValues[0].equals("DMSVCMDISK")) return 1;

      return 0;
 }
}
