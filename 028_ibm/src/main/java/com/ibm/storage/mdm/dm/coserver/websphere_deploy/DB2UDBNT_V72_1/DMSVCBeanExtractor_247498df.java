/*
 * Turns one DMSVC result row into a cache entry, a primary key and a bean-type choice. The
 * constructor registers column 1 as the key and columns 1 to 17 as data. extractData reads those
 * columns in order into a fresh cache entry. extractPrimaryKey reads the key column as a String.
 * extractDiscriminationValues reads the first discrimination column, and discriminate maps it to 0
 * or 1.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class DMSVCBeanExtractor_247498df
    extends AbstractEJBExtractor
{

    public DMSVCBeanExtractor_247498df()
    {
        // Column 1 is also the first data column, so the cached DMPRIMARYKEY value and the
        // extracted primary key come from the same column.
        setPrimaryKeyColumns(new int[] { 1});
        // The order of these positions must match the order of the setDataFor calls in
        // extractData. For example, dcols[6] is 7 and is read with getInt into ENABLEDSTATUS.
        setDataColumns(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17});
    }


    public DataCacheEntry extractData(RawBeanData rawBean)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // These are the positions stored through setDataColumns, and each index is read once
        // below.
        int[] dcols = getDataColumns();

        DMSVCBeanCacheEntryImpl_247498df result = new DMSVCBeanCacheEntryImpl_247498df();

        // extract column data from DMSVC into java fields

        result.setDataForDMPRIMARYKEY(rawBean.getString(dcols[0]));
        result.setDataForCIMOBJECTPATH(rawBean.getString(dcols[1]));
        result.setDataForVENDOR(rawBean.getString(dcols[2]));
        result.setDataForTYPE1(rawBean.getString(dcols[3]));
        result.setDataForMODEL(rawBean.getString(dcols[4]));
        result.setDataForSERIAL(rawBean.getString(dcols[5]));
        // The two status columns are read with getInt to match their int fields.
        result.setDataForENABLEDSTATUS(rawBean.getInt(dcols[6]));
        result.setDataForREQUESTEDSTATUS(rawBean.getInt(dcols[7]));
        result.setDataForIPADDRESS(rawBean.getString(dcols[8]));
        result.setDataForELEMENTNAME(rawBean.getString(dcols[9]));
        result.setDataForCIMOM(rawBean.getString(dcols[10]));
        // The four capacity columns are read with getLong to match their long fields.
        result.setDataForALLOCATEDCAPACITY(rawBean.getLong(dcols[11]));
        result.setDataForAVAILABLECAPACITY(rawBean.getLong(dcols[12]));
        result.setDataForBACKENDSTORAGECAPACITY(rawBean.getLong(dcols[13]));
        result.setDataForPOOLCAPACITY(rawBean.getLong(dcols[14]));
        result.setDataForNAME(rawBean.getString(dcols[15]));
        result.setDataForTIMEZONE(rawBean.getString(dcols[16]));

        return result;
    }


    public Object extractPrimaryKey(RawBeanData rawBean)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // Only the first key position is used, and that column is returned as a String.
        int[] pkcols = getPrimaryKeyColumns();

        // extract column data from DMSVC into java fields

        return rawBean.getString(pkcols[0]);
    }


    public String getHomeName()
    {
        return "DMSVC";
    }


    public int getChunkLength()
    {
        // The fixed value 18 is not computed from the column arrays set in the constructor.
        return 18;
    }


    public Object[] extractDiscriminationValues(RawBeanData rawBean)
        throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] dicols = getDiscriminationColumns();
        Object[] dvals = new Object[dicols.length];


        // Only slot 0 is filled, so any further slots in dvals stay null.
        dvals[0] = rawBean.getString(dicols[0]);

        return dvals;
    }



    /**
     * Exactly the String "DMSVC" gives 0, and any other value gives 1. The equals check is
     * case-sensitive, so "dmsvc" gives 1, and a null dvals[0] throws NullPointerException.
     */
    public int discriminate(Object[] dvals)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError, BeanDeploymentDescriptorException,
            BeanGenerationException
    {

        // discriminate bean

        if (dvals[0].equals("DMSVC"))
        {
            // use DMSVC
            return 0;
        }
        else
        {
            // invalid beanclass
            return 1;
        }

    }

}
