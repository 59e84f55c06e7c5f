package com.ibm.storage.mdm.dm.coserver;

/**
 * Names of the SVC virtual-disk attributes read from the device manager.
 */
public interface DMSVCVDISKConstants {
}
