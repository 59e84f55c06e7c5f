/*
 * The target object of the extrinsic methods of the class IBMTSESS_AsyncPPRCService (see the MethodInfo
 * entries in the provider's dictionary).
 */
package com.ibm.provider.ess.methods;

public class AsyncPPRCService {
}
