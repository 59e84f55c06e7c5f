package com.ibm.storage.mdm.pm.advisor.websphere_deploy;

import javax.ejb.EJBHome;

/**
 * DevCredCmpBeanInternalHome is the WebSphere internal home
 * interface for DevCredCmpBean.
 */

public interface DevCredCmpBeanInternalHome_87a72624 extends EJBHome { }
