/*
 * Empty interface with no methods and no supertype.
 */
package com.ibm.storage.hw.ls.mapping.websphere_deploy;

public interface LSServerLocationMappingBeanInternalLocalHome_30923591
{
}
