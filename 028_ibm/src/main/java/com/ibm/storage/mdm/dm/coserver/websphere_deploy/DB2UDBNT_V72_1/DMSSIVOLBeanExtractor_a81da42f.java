/*
 * Turns one raw result row into a primary key and a filled cache entry. The constructor records
 * column 1 as the key column and columns 1 to 16 as data columns, and extractData reads those data
 * columns in that order into the matching setDataFor calls. The discrimination methods sort rows
 * by the string in the first discrimination column. getHomeName and getChunkLength return fixed
 * values.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMSSIVOLBeanExtractor_a81da42f
    extends AbstractEJBExtractor
{
    public DMSSIVOLBeanExtractor_a81da42f()
    {
        super();
        // Column 1 is both the key column and the first data column, so the primary key is also
        // copied into the entry's DMPRIMARYKEY field.
        setPrimaryKeyColumns(new int[]{1});
        // The order must match extractData: dc[0] is column 1 and goes to DMPRIMARYKEY, and dc[15]
        // is column 16 and goes to DMSSI_DMPRIMARYKEY.
        setDataColumns(new int[]{1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16});
    }

    public DataCacheEntry extractData( RawBeanData rawData )
        throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError
    {
       int[] dc = getDataColumns();
       DMSSIVOLBeanCacheEntryImpl_a81da42f newEntry = new DMSSIVOLBeanCacheEntryImpl_a81da42f();
       newEntry.setDataForDMPRIMARYKEY( rawData.getString(dc[0]));
       newEntry.setDataForCIMOBJECTPATH( rawData.getString(dc[1]));
       newEntry.setDataForCAPACITY( rawData.getFloat(dc[2]));
       newEntry.setDataForUNITS( rawData.getString(dc[3]));
       newEntry.setDataForENABLEDSTATUS( rawData.getInt(dc[4]));
       newEntry.setDataForREQUESTEDSTATUS( rawData.getInt(dc[5]));
       newEntry.setDataForPACKAGEREDUNDANCY( rawData.getInt(dc[6]));
       newEntry.setDataForDATAREDUNDANCY( rawData.getInt(dc[7]));
       // The flag is read as a short: 1 gives true, while 0 or any other value such as 2 gives
       // false.
       newEntry.setDataForISASSIGNED( rawData.getShort(dc[8])==1);
       newEntry.setDataForNAMEFORMAT( rawData.getInt(dc[9]));
       newEntry.setDataForNAME( rawData.getString(dc[10]));
       newEntry.setDataForELEMENTNAME( rawData.getString(dc[11]));
       newEntry.setDataForDEVICEID( rawData.getString(dc[12]));
       newEntry.setDataForSYSTEMNAME( rawData.getString(dc[13]));
       newEntry.setDataForDMSTORAGEPOOL_DMPRIMARYKEY( rawData.getString(dc[14]));
       newEntry.setDataForDMSSI_DMPRIMARYKEY( rawData.getString(dc[15]));

       return newEntry;
    }


    public Object extractPrimaryKey( RawBeanData rawData )
        throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError
    {
      int pkc[] = getPrimaryKeyColumns();
      // Only the first key column is read, as a String, which matches the single-column key set in
      // the constructor.
      return rawData.getString( pkc[0]);
    }

    public String getHomeName() { return("DMSSIVOL"); }

    public int getChunkLength() { return(17); }

    public Object[] extractDiscriminationValues( RawBeanData rawData )
        throws BeanGenerationException, ErrorProcessingResultCollectionRow,PersistenceManagerInternalError
    {
      int dc[] = getDiscriminationColumns();
      Object[] discriminatorValues = new Object[dc.length];
        // Only the first discrimination column is read; any further slots in the array stay null.
        discriminatorValues[0] = rawData.getString(dc[0]);
      return discriminatorValues;
    }

    public int discriminate( Object[] discriminatorValues )
        throws ErrorProcessingResultCollectionRow,PersistenceManagerInternalError,
               BeanDeploymentDescriptorException,BeanGenerationException
    {
        // "DMSSIVOL" maps to 0 and any other string, for example "X", maps to 1; a null first
        // value makes this equals call throw NullPointerException.
        if (!discriminatorValues[0].equals("DMSSIVOL")) return 1;
       return(0);
    }
}
