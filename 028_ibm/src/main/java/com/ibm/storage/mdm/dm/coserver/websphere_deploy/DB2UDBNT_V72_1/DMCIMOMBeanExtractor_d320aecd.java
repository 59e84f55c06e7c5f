/*
 * Turns one raw result row into a cache entry and a primary key for the DMCIMOM bean. The
 * constructor fixes the column layout: column 1 is the key and columns 1 to 11 are the data, so
 * the key column is also the first data field. extractData reads those columns in order into the
 * entry's setDataFor methods. The discrimination methods map a row's type value to an index: 0 for
 * DMCIMOM rows and 1 for anything else.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Extractor for EJB DMCIMOMBean: builds cache entries and primary keys
 * from raw result rows.
 */
public class DMCIMOMBeanExtractor_d320aecd
    extends    AbstractEJBExtractor
{
    public DMCIMOMBeanExtractor_d320aecd() {
        // A single key column, which is the same column extractData reads as the first data field.
        setPrimaryKeyColumns(new int[]{ 1 });

        // Positions here line up one to one with the dataColumns indexes in extractData; for
        // example, index 2 maps to column 3, the port. Reordering either side shifts every field.
        setDataColumns(new int[]{ 1 ,2 ,3 ,4 ,5 ,6 ,7 ,8 ,9 ,10 ,11   });
    }

   public DataCacheEntry extractData(RawBeanData processedData)
       throws ErrorProcessingResultCollectionRow,
              PersistenceManagerInternalError {
      int[] dataColumns     = getDataColumns();
      DMCIMOMBeanCacheEntryImpl_d320aecd entry = new DMCIMOMBeanCacheEntryImpl_d320aecd();

      entry.setDataForDMPRIMARYKEY(processedData.getString(dataColumns[0]));
      entry.setDataForCIMOBJECTPATH(processedData.getString(dataColumns[1]));
      // wasNull is read right after getInt so that it reports on this column. Any other read
      // placed between them would record the null state of the wrong column.
      entry.setDataForPORT(processedData.getInt(dataColumns[2]), processedData.wasNull());
      entry.setDataForNAMESPACE(processedData.getString(dataColumns[3]));
      entry.setDataForIPADDRESS(processedData.getString(dataColumns[4]));
      entry.setDataForSLPATTRIBUTES(processedData.getString(dataColumns[5]));
      // The same pairing applies here: wasNull must directly follow this getInt.
      entry.setDataForINDICATIONPORT(processedData.getInt(dataColumns[6]), processedData.wasNull());
      entry.setDataForUSERNAME(processedData.getString(dataColumns[7]));
      entry.setDataForPASSWORD(processedData.getString(dataColumns[8]));
      entry.setDataForPROTOCOL(processedData.getString(dataColumns[9]));
      entry.setDataForSOFTWARELEVEL(processedData.getString(dataColumns[10]));
      return entry;
   }

   public Object extractPrimaryKey(RawBeanData processedData)
       throws ErrorProcessingResultCollectionRow,
              PersistenceManagerInternalError {
       int[] dataColumns    = getPrimaryKeyColumns();
       // The key is returned as the plain String value of that column.
       return processedData.getString (dataColumns[0]);
   }

   public String getHomeName() {
     return "DMCIMOM";
   }

   public int getChunkLength() {
      return 12;
   }

   public Object[] extractDiscriminationValues(RawBeanData processedData)
       throws BeanGenerationException,
       ErrorProcessingResultCollectionRow,
       PersistenceManagerInternalError 
   {
       int [] discriminationColumns = getDiscriminationColumns ();
       Object [] discriminationValues = new Object [discriminationColumns.length];
       // Fills only the first slot. An empty discrimination column array makes this throw
       // ArrayIndexOutOfBoundsException, and any extra slots stay null.
       discriminationValues[0] = processedData.getString (discriminationColumns[0]);
       return discriminationValues;
   }

   public int discriminate(Object[] values)
       throws ErrorProcessingResultCollectionRow,
       PersistenceManagerInternalError,
       BeanDeploymentDescriptorException,
       BeanGenerationException
   {
       // Calls equals on values[0], so a null first value throws NullPointerException. The
       // comparison is case-sensitive, and any value other than exactly DMCIMOM, including an
       // empty string, selects 1.
       if (values[0].equals ("DMCIMOM") )
       {
           return 0;                        
       }        
       else
       {
           return 1;
       }
   }

}
