/*
 * Local view of this controller type's FC port, adding nothing to DMFCPortLocal.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMSSIFCPortLocal extends DMFCPortLocal {

}
