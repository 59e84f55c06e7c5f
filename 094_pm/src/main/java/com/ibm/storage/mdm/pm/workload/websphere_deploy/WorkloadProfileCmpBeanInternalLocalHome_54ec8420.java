package com.ibm.storage.mdm.pm.workload.websphere_deploy;

/**
 * WorkloadProfileCmpBeanInternalLocalHome is the WebSphere internal local home
 * interface for WorkloadProfileCmpBean.
 */
public interface WorkloadProfileCmpBeanInternalLocalHome_54ec8420  {}
