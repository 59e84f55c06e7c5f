/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): makes empty data access specs.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

public class DataAccessSpecFactory {
    public static EJBDataAccessSpec getDataAccessSpec() {
        return new EJBDataAccessSpec();
    }
}
