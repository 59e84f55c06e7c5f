/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): the base of the generated extractors; it keeps their column positions.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public abstract class AbstractEJBExtractor implements EJBExtractor {
    private int[] primaryKeyColumns = new int[0];
    private int[] dataColumns = new int[0];
    private int[] discriminationColumns = new int[0];

    public void setPrimaryKeyColumns(int[] columns) {
        primaryKeyColumns = columns;
    }

    public int[] getPrimaryKeyColumns() {
        return primaryKeyColumns;
    }

    public void setDataColumns(int[] columns) {
        dataColumns = columns;
    }

    public int[] getDataColumns() {
        return dataColumns;
    }

    public void setDiscriminationColumns(int[] columns) {
        discriminationColumns = columns;
    }

    public int[] getDiscriminationColumns() {
        return discriminationColumns;
    }

    public abstract DataCacheEntry extractData(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError;

    public abstract Object extractPrimaryKey(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError;

    public abstract String getHomeName();

    public abstract int getChunkLength();

    public Object[] extractDiscriminationValues(RawBeanData row) throws BeanGenerationException,
            ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        return null;
    }

    public int discriminate(Object[] values) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
            BeanDeploymentDescriptorException, BeanGenerationException {
        return 0;
    }

    /** A row is this extractor's own when it has no discriminator or the discriminator names it. */
    public boolean accepts(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
            BeanDeploymentDescriptorException, BeanGenerationException {
        if (discriminationColumns.length == 0) {
            return true;
        }
        return discriminate(extractDiscriminationValues(row)) == 0;
    }

    public String getHomeName(RawBeanData row) {
        return getHomeName();
    }
}
