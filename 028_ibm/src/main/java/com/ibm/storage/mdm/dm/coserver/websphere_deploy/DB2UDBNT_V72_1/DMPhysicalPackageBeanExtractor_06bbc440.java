/*
 * Turns one raw result row into a physical-package primary key and a
 * DMPhysicalPackageBeanCacheEntryImpl_06bbc440, using column positions fixed in the constructor.
 * extractPrimaryKey and extractData both read column 1 as a string, so the key and the entry's
 * primary-key field come from the same column. Discrimination reads the first discrimination
 * column and maps the value DMPhysicalPackage to 0 and anything else to 1.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMPhysicalPackageBeanExtractor_06bbc440 extends AbstractEJBExtractor {
    public static final int LENGTH = 24;

    public static final String HOMENAME = "DMPhysicalPackage";

    public DMPhysicalPackageBeanExtractor_06bbc440() {
        // The primary key is in column 1, and data columns 1 to 20 are listed in order, so cols[k]
        // names database column k+1; for example, cols[2] is column 3, read with getInt.
        setPrimaryKeyColumns(new int[] {1});
        setDataColumns(new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20});
    }

    public Object extractPrimaryKey(RawBeanData data) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        int[] cols = getPrimaryKeyColumns();
        return data.getString(cols[0]);
    }

    public DataCacheEntry extractData(RawBeanData data) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        int[] cols = getDataColumns();
        DMPhysicalPackageBeanCacheEntryImpl_06bbc440 entry = new DMPhysicalPackageBeanCacheEntryImpl_06bbc440();

        entry.setDataForDMPRIMARYKEY(data.getString(cols[0]));
        entry.setDataForCIMOBJECTPATH(data.getString(cols[1]));
        entry.setDataForREMOVALCONDITIONS(data.getInt(cols[2]));
        // Flags are stored as shorts: only 1 gives true, so 0, 2 or -1 all give false.
        entry.setDataForREMOVABLE((data.getShort(cols[3]) == 1)? true: false);
        entry.setDataForREPLACEABLE((data.getShort(cols[4]) == 1)? true: false);
        entry.setDataForHOTSWAPPABLE((data.getShort(cols[5]) == 1)? true: false);
        entry.setDataForHEIGHT(data.getFloat(cols[6]));
        entry.setDataForWIDTH(data.getFloat(cols[7]));
        entry.setDataForWEIGHT(data.getFloat(cols[8]));
        entry.setDataForTAG(data.getString(cols[9]));
        entry.setDataForELEMENTNAME(data.getString(cols[10]));
        entry.setDataForMANUFACTURER(data.getString(cols[11]));
        entry.setDataForMODEL(data.getString(cols[12]));
        entry.setDataForOTHERIDENTIFYINGINFO(data.getString(cols[13]));
        entry.setDataForPOWEREDON((data.getShort(cols[14]) == 1)? true: false);
        entry.setDataForNAME(data.getString(cols[15]));
        entry.setDataForDEPTH(data.getFloat(cols[16]));
        entry.setDataForCANBEFRUED((data.getShort(cols[17]) == 1)? true: false);
        entry.setDataForDMSTORAGECONTROLLERPK(data.getString(cols[18]));

        return entry;
    }

    public String getHomeName() {
        return HOMENAME;
    }

    /**
     * Returns LENGTH, which is fixed at 24 and is not computed from the column lists.
     */
    public int getChunkLength() {
        return LENGTH;
    }

public Object[] extractDiscriminationValues(RawBeanData data) 
      throws BeanGenerationException, 
             ErrorProcessingResultCollectionRow, 
             PersistenceManagerInternalError
   {
      // The result is sized to the inherited discrimination column list, but only its first slot
      // is filled and the rest stay null; an empty list throws ArrayIndexOutOfBoundsException.
      int cols[] = this.getDiscriminationColumns();
      Object[] result = new Object[cols.length];
      result[0] = data.getString(cols[0]);
      return result;
   }
public int discriminate(Object[] discriminationValues) 
      throws ErrorProcessingResultCollectionRow, 
             PersistenceManagerInternalError, 
             BeanDeploymentDescriptorException, 
             BeanGenerationException
   {
      // For example, a first value of DMPhysicalPackage gives 0 and a value such as Other gives 1;
      // a null first value throws NullPointerException from equals.
      if (!(discriminationValues[0].equals("DMPhysicalPackage")))
         return 1;
      return 0;
   }
}
