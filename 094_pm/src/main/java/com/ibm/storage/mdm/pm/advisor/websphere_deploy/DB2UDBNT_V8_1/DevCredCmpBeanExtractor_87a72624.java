package com.ibm.storage.mdm.pm.advisor.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * The DevCredCmpBeanExtractor class extends AbstractEJBExtractor and creates
 * instances of DevCredCmpBeanCacheEntryImpl from a row of the bean's data.
 */
public class DevCredCmpBeanExtractor_87a72624 extends AbstractEJBExtractor
{
   
   /**
    * These column arrays repeat what the binding's getExtractor sets. The two must stay identical,
    * or rows are read from different positions depending on how the extractor is built.
    */
   public DevCredCmpBeanExtractor_87a72624 ()
   {
      super();

      /* Set primary key columns */
      super.setPrimaryKeyColumns(new int []{1});

      /* Set data columns */
      super.setDataColumns(new int []{1,2,3,4,5,6,7,8});
   }


   /**
    * The extractData method is used to supply the caching framework
    * with the data necessary to add the EJB to the cache.
    *
    * @param resultSet RawBeanData
    * @return A DataCacheEntry object for this row of data
    * @exception ErrorProcessingResultCollectionRow 
    * @exception PersistenceManagerInternalError 
    */
   public DataCacheEntry extractData(RawBeanData resultSet) throws ErrorProcessingResultCollectionRow,
                                                                   PersistenceManagerInternalError
   {
      // The mapping index follows field order, and the stored value is a 1-based row position.
      // With the default {1..8}, dataMapping[4] is 5, so PRIMPORT is read from the fifth column.
      int [] dataMapping = super.getDataColumns();
      DevCredCmpBeanCacheEntryImpl_87a72624 dac = new DevCredCmpBeanCacheEntryImpl_87a72624 ();
      dac.setDataForDEVICEID(resultSet.getString(dataMapping[0]));
      dac.setDataForDEVICETYPE(resultSet.getString(dataMapping[1]));
      dac.setDataForPRIMADDR(resultSet.getString(dataMapping[2]));
      dac.setDataForSECADDR(resultSet.getString(dataMapping[3]));
      dac.setDataForPRIMPORT(resultSet.getInt(dataMapping[4]));
      dac.setDataForSECPORT(resultSet.getInt(dataMapping[5]));
      dac.setDataForUSERNAME(resultSet.getString(dataMapping[6]));
      dac.setDataForPASSWORD(resultSet.getString(dataMapping[7]));
      return dac;
   }


   /**
    * The extractPrimaryKey method extracts the primary key from the result set.
    * 
    * @param resultSet RawBeanData
    * @return The Object representing the EJB's primary key
    * @exception ErrorProcessingResultCollectionRow 
    * @exception PersistenceManagerInternalError 
    */
   public Object extractPrimaryKey(RawBeanData resultSet) throws ErrorProcessingResultCollectionRow,
                                                                 PersistenceManagerInternalError
   {
      // The key is the DEVICEID String by itself, not a wrapper object, so keys compare as
      // Strings.
      int[] primaryKeyMapping = super.getPrimaryKeyColumns();
      return resultSet.getString(primaryKeyMapping[0]);
   }


   /**
    * The getHomeName method returns the name of the home to which a cache 
    * entry created by this extractor belongs.
    */
   public String getHomeName() 
   {
      // This must equal the "DevCredCmp" name used for the catalog entries and query scopes in the
      // binding.
      return "DevCredCmp";
   }


   /**
    * The getChunkLength method returns the number of columns whose data the
    * Extractor uses to construct a cache entry.
    */
   public int getChunkLength()
   {
      // The value 8 equals the length of the data column array and the number of fields set in
      // extractData. Adding a field means updating all three.
      return 8;
   }
   
}
