/*
 * Stand-in for the application server's CMP persistence runtime (ejbpersistence): the adapter between a bean's persistence and its resource adapter.
 */
package com.ibm.websphere.ejbpersistence;

public interface EJBToRAAdapter {
}
