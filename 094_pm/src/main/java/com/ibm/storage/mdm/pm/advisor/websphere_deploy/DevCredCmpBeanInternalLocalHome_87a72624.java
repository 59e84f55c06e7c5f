package com.ibm.storage.mdm.pm.advisor.websphere_deploy;

/**
 * DevCredCmpBeanInternalLocalHome is the WebSphere internal local home
 * interface for DevCredCmpBean.
 */

public interface DevCredCmpBeanInternalLocalHome_87a72624  {}
