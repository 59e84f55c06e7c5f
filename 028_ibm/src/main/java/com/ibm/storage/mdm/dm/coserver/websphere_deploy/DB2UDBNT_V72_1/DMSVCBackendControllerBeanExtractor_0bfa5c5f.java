package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Turns the columns of one DMSVCBackendController read into a cache entry, a primary key and a
 * bean-type check.
 */
public class DMSVCBackendControllerBeanExtractor_0bfa5c5f extends AbstractEJBExtractor 
{
   /**
    * Extractor constructor
    */
   public DMSVCBackendControllerBeanExtractor_0bfa5c5f() 
   {
      super();
      // The column tables are static, so every instance registers the same layout.
      setPrimaryKeyColumns(primaryKeyColumns);
      setDataColumns(dataColumns);
   }

   /**
    * Extract the data from the <code>RawBeanData</code> record of a bean.
    * @param rawBeanData container for data to be extracted
    * @return cache entry containing extracted data
    * @throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow
    * @throws com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    */
   public DataCacheEntry extractData(RawBeanData rawBeanData) 
                               throws ErrorProcessingResultCollectionRow, 
                               PersistenceManagerInternalError 
   {
      // Index i reads column dataColumns[i]; for example, index 9 reads column 10 as the int
      // ENABLEDSTATUS. This setter order must stay in step with dataColumns and with the
      // injector's row positions 0 to 13.
      int[] dataGroupArray = getDataColumns();
      DMSVCBackendControllerBeanCacheEntryImpl_0bfa5c5f cacheEntry = new DMSVCBackendControllerBeanCacheEntryImpl_0bfa5c5f();
      // Column 1 is also the primary key column, so the key lands here as well as in
      // extractPrimaryKey.
      cacheEntry.setDataForDMPRIMARYKEY(rawBeanData.getString(dataGroupArray[0]));
      cacheEntry.setDataForCIMOBJECTPATH(rawBeanData.getString(dataGroupArray[1]));
      cacheEntry.setDataForNAME(rawBeanData.getString(dataGroupArray[2]));
      cacheEntry.setDataForSTATUS(rawBeanData.getString(dataGroupArray[3]));
      cacheEntry.setDataForSYSTEMNAME(rawBeanData.getString(dataGroupArray[4]));
      cacheEntry.setDataForDEVICEID(rawBeanData.getString(dataGroupArray[5]));
      cacheEntry.setDataForWWNN(rawBeanData.getString(dataGroupArray[6]));
      cacheEntry.setDataForWWPN(rawBeanData.getString(dataGroupArray[7]));
      cacheEntry.setDataForWWPNPATHCOUNT(rawBeanData.getString(dataGroupArray[8]));
      cacheEntry.setDataForENABLEDSTATUS(rawBeanData.getInt(dataGroupArray[9]));
      cacheEntry.setDataForREQUESTEDSTATUS(rawBeanData.getInt(dataGroupArray[10]));
      cacheEntry.setDataForSERIAL(rawBeanData.getString(dataGroupArray[11]));
      cacheEntry.setDataForVENDOR(rawBeanData.getString(dataGroupArray[12]));
      cacheEntry.setDataForDMSVC_DMPRIMARYKEY(rawBeanData.getString(dataGroupArray[13]));
      return cacheEntry;
   }

   /**
    * @param rawBeanData container for data to be extracted
    * @return Object containing extracted primary key
    * @throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow
    * @throws com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    */
   public Object extractPrimaryKey(RawBeanData rawBeanData) 
                         throws ErrorProcessingResultCollectionRow,
                         PersistenceManagerInternalError 
   {
      // the primary key is the string in the first primary key column
      return rawBeanData.getString(this.getPrimaryKeyColumns()[0]);
   }

   /**
    * @return String containing the name of the home for the bean that this
    * extractor handles.
    */
   public String getHomeName() 
   {
      return "DMSVCBackendController";
   }

   /**
    * @return int containing the number of columns that should be returned in
    * each "chunk" of columns in the container for the entire read.
    */
   public int getChunkLength() 
   {
       return CHUNK_LENGTH;
   }

   /**
    * @param rawBeanData raw data to extract discrimination values from
    * @return array of extracted discrimination values
    * @throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException
    * @throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow
    * @throws com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    */
   public Object[] extractDiscriminationValues(RawBeanData rawBeanData) 
                                              throws BeanGenerationException, 
                                              ErrorProcessingResultCollectionRow, 
                                              PersistenceManagerInternalError 
   {
      int[] discriminationColumnsArray = getDiscriminationColumns();

      // The array is sized by the number of discrimination columns, but only slot 0 is filled and
      // any further slots stay null. At least one discrimination column must be configured, or
      // index 0 is out of bounds.
      Object[] returnValue = new Object[discriminationColumnsArray.length];
      returnValue[0] = (String)rawBeanData.getString(discriminationColumnsArray[0]);

      return returnValue;
   }

   /**
    * @param discriminationValues values to use to "discriminate"
    * @return 0 if the values belong to this bean type, 1 otherwise
    * @throws com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow
    * @throws com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError
    * @throws com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException
    * @throws com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException
    */
   public int discriminate(Object[] discriminationValues) 
             throws ErrorProcessingResultCollectionRow, 
             PersistenceManagerInternalError, 
             BeanDeploymentDescriptorException, 
             BeanGenerationException 
   {
      // Compares with the exact string returned by getHomeName. Any other value, including one
      // that differs only in case, marks the row as a different bean type.
      if (!discriminationValues[0].equals("DMSVCBackendController"))
         return 1;

      return 0;
         
   }

   /**
    * Shares column 1 with the first entry of dataColumns.
    */
   static private final int[] primaryKeyColumns = {1};
   static private final int[] dataColumns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14}; 
   /**
    * Fifteen, one more than the fourteen data columns listed above.
    */
   static private final int CHUNK_LENGTH = 15;
}
