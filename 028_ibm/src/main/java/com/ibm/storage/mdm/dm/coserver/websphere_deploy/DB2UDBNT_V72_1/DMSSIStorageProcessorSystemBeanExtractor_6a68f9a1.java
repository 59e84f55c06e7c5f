package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * CMP extractor implementation for the DMSSIStorageProcessorSystem bean.
 */
public class DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1
    extends AbstractEJBExtractor
{

    /**
     * Constructor.
     */
    public DMSSIStorageProcessorSystemBeanExtractor_6a68f9a1()
    {
        // initialize primary key columns
        setPrimaryKeyColumns(new int[] { 1 });

        // initialize data columns
        setDataColumns(new int[] { 1, 2, 3, 4 });
    }

    /**
     * Extracts data and creates data entry to be cached.
     */
    public DataCacheEntry extractData(RawBeanData rawData)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // The four data columns { 1, 2, 3, 4 } fill the entry in this fixed order: primary key,
        // object path, name, dmssi key. Reordering the array or these setters would move values
        // into the wrong fields.
        int[] dataColumns = getDataColumns();
        DMSSIStorageProcessorSystemBeanCacheEntryImpl_6a68f9a1 entryData = new DMSSIStorageProcessorSystemBeanCacheEntryImpl_6a68f9a1();

        entryData.setDataForDMPRIMARYKEY(rawData.getString(dataColumns[0]));
        entryData.setDataForCIMOBJECTPATH(rawData.getString(dataColumns[1]));
        entryData.setDataForNAME(rawData.getString(dataColumns[2]));
        entryData.setDataForDMSSI_DMPRIMARYKEY(rawData.getString(dataColumns[3]));

        return entryData;
    }

    /**
     * Extracts the primary key.
     */
    public Object extractPrimaryKey(RawBeanData rawData)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // The primary key is the single column 1, the same column as the first data column. It
        // therefore equals the entry's dmPrimaryKey value.
        int[] primaryKeyColumns = getPrimaryKeyColumns();
        return rawData.getString(primaryKeyColumns[0]);
    }

    /**
     * Returns the home name.
     */
    public String getHomeName()
    {
        return "DMSSIStorageProcessorSystem";
    }

    /**
     * Returns the chunk length.
     */
    public int getChunkLength() {
        return 5;
    }

    /**
     * Extracts the discrimination values and populates an
     * array containing those values to be used in subsequent
     * discrimination.
     */
    public Object[]  extractDiscriminationValues(RawBeanData rawData)
        throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // Get the discrimination columns
        int[] discriminationColumns = getDiscriminationColumns();

        // The array has one slot per discrimination column, but only slot 0 is filled. With no
        // discrimination columns this line throws ArrayIndexOutOfBoundsException. Any extra slots
        // stay null.
        Object[] discriminationValues = new Object[discriminationColumns.length];
        discriminationValues[0] = rawData.getString(discriminationColumns[0]);

        return discriminationValues;
    }

    /**
     * Uses the values passed in to look-up the discriminated class.
     */
    public int discriminate(Object[] discriminationValues)
        throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
            BeanDeploymentDescriptorException, BeanGenerationException
    {
        // The comparison is exact and case-sensitive against the discriminator that Create and
        // Store write. A null value throws NullPointerException. Every other value, including a
        // different case, yields 1.
        if (discriminationValues[0].equals("DMSSIStorageProcessorSystem"))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

}
