/*
 * The target object of the extrinsic methods of the class IBMTSESS_StorageHardwareIDManagementService (see the MethodInfo
 * entries in the provider's dictionary).
 */
package com.ibm.provider.ess.methods;

public class StorageHardwareIDManagementService {
}
