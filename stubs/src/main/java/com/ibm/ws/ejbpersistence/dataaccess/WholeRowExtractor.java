/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): reads whole rows through the bean extractor it wraps.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class WholeRowExtractor implements EJBExtractor {
    private final EJBExtractor rowExtractor;

    public WholeRowExtractor(EJBExtractor rowExtractor) {
        this.rowExtractor = rowExtractor;
    }

    public DataCacheEntry extractData(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        return rowExtractor.extractData(row);
    }

    public Object extractPrimaryKey(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        return rowExtractor.extractPrimaryKey(row);
    }

    public String getHomeName(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
            BeanDeploymentDescriptorException, BeanGenerationException {
        return rowExtractor.getHomeName(row);
    }
}
