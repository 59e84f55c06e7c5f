/*
 * Empty interface with no supertype and no methods, only a type name.
 */
package com.ibm.storage.hw.pathmgt.ess.websphere_deploy;

public interface ESSPathBeanInternalLocalHome_68804ce1 {

}
