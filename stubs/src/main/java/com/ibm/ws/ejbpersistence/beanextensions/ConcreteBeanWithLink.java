/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): a concrete bean with relationship fields.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import com.ibm.ws.ejbpersistence.associations.AssociationLink;

public interface ConcreteBeanWithLink extends ConcreteBean, com.ibm.websphere.cpmi.PMConcreteBeanWithLink {
    AssociationLink getLink(String linkName);

    Object executeFinderForLink(String linkName, Object key) throws javax.ejb.FinderException;
}
