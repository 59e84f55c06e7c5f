/*
 * Local view of an ESS FC port, adding nothing to the generic FC port interface.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMESSFCPortLocal extends DMFCPortLocal
{

}
