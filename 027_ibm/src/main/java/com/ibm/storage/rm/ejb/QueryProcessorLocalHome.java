package com.ibm.storage.rm.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the home interface for the query process
 */
public interface QueryProcessorLocalHome extends EJBLocalHome {

    /**
     * schema: create create(..)
     *
     *
     * @return the value
     *
     * @throws CreateException exception information
     */
    QueryProcessorLocal create() throws CreateException;
}
