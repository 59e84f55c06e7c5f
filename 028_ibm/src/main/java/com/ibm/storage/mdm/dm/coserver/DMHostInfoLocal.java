/*
 * Local EJB object returned by the host-info home; adds no methods.
 */
package com.ibm.storage.mdm.dm.coserver;

import javax.ejb.EJBLocalObject;

public interface DMHostInfoLocal extends EJBLocalObject {
}
