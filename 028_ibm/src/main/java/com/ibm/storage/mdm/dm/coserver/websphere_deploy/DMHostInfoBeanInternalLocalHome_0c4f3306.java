/*
 * Empty internal local home: host info declares no relationship finders.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy;

public interface DMHostInfoBeanInternalLocalHome_0c4f3306 {

}
