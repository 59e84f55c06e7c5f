/*
 * Empty interface with no supertype and no methods; it only names a type.
 */
package com.ibm.storage.management.ecatalog.websphere_deploy;

public interface  GroupServiceBeanInternalLocalHome_ea4ea69d {

}
