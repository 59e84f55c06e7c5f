/*
 * Local view of an SVC FC port; it adds nothing to the FC port interface.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMSVCFCPortLocal extends DMFCPortLocal {

}
