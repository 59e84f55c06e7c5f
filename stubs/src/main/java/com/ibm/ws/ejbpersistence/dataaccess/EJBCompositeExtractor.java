/*
 * Stand-in for the application server's CMP persistence runtime (dataaccess): the extractor of a bean hierarchy: the child whose discriminator matches the row reads it.
 */
package com.ibm.ws.ejbpersistence.dataaccess;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

public class EJBCompositeExtractor implements EJBExtractor {
    private final List children = new ArrayList();
    private boolean pksIsomorphic;

    public void add(EJBExtractor child) {
        children.add(child);
    }

    public void setArePKsIsomorphic(boolean isomorphic) {
        pksIsomorphic = isomorphic;
    }

    private AbstractEJBExtractor childFor(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        try {
            for (int i = 0; i < children.size(); i++) {
                AbstractEJBExtractor c = (AbstractEJBExtractor) children.get(i);
                if (c.accepts(row)) {
                    return c;
                }
            }
        } catch (BeanDeploymentDescriptorException | BeanGenerationException e) {
            throw new PersistenceManagerInternalError("discriminator", e);
        }
        throw new ErrorProcessingResultCollectionRow("no type in the hierarchy matches the row");
    }

    public DataCacheEntry extractData(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        return childFor(row).extractData(row);
    }

    public Object extractPrimaryKey(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        return (pksIsomorphic ? (AbstractEJBExtractor) children.get(0) : childFor(row)).extractPrimaryKey(row);
    }

    public String getHomeName(RawBeanData row) throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError {
        return childFor(row).getHomeName();
    }
}
