/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): turns one result row into a primary key and a cache entry.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public interface EJBExtractor {
    DataCacheEntry extractData(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError;

    Object extractPrimaryKey(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError;

    /** The bean name of the home a row belongs to. */
    String getHomeName(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError,
            BeanDeploymentDescriptorException, BeanGenerationException;
}
