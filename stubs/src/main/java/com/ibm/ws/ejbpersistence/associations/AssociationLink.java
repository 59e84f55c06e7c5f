/*
 * Stand-in for the application server's CMP persistence runtime (associations): one relationship field of a bean.
 */
package com.ibm.ws.ejbpersistence.associations;

public interface AssociationLink {
    Object getKey();

    Object getValue();

    void setValue(Object value);
}
