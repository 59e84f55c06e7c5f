/*
 * Home for DMESSVOL that adds nothing to EJBHome's own methods.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

import javax.ejb.EJBHome;

public interface DMESSVOLBeanInternalHome_a6c25691 extends EJBHome {
}
