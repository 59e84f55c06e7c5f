/*
 * Marker type extending EJBHome; it declares no methods of its own.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy;

import javax.ejb.EJBHome;

public interface ESSPathBeanInternalHome_68804ce1
  extends EJBHome {

}
