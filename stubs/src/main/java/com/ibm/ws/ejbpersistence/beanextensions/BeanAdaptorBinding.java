/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): a bean's generated binding: its injector, metadata and data access specs.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import java.util.Collection;

import javax.resource.ResourceException;

import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;

public interface BeanAdaptorBinding {
    /** The reader of a whole row of the bean's table. */
    EJBExtractor getExtractor();

    EJBInjector getInjector();

    EJBToRAAdapter getAdapter();

    Object[] getMetadata();

    Collection createDataAccessSpecs() throws ResourceException;
}
