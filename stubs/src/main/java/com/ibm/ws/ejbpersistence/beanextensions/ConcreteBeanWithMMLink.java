/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): a concrete bean with many-to-many relationships kept as tuples.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

public interface ConcreteBeanWithMMLink extends ConcreteBeanWithLink {
    void createTupleForLink(String roleName, Object sourceKey, Object targetKey);

    void removeTupleForLink(String roleName, Object sourceKey, Object targetKey);
}
