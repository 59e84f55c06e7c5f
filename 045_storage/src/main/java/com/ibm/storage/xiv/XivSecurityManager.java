package com.ibm.storage.xiv;

import java.security.Permission;

/**
 * This class prevents the underlying java program from exiting (system exit)
 */
public class XivSecurityManager extends SecurityManager {
	private int returnCode;
	
	public XivSecurityManager() {
		super();
		// A real exit(-99) also leaves -99, so the two cases cannot be told apart.
		returnCode = -99;
	}

	@Override
	public void checkExit(int status) {
		// Records the status, then throws so the exit never happens; the caller reads the status
		// from getReturnCode.
		returnCode = status;
		throw new SecurityException(XIVNlsTexts.getString("XivAdapter.JavaPlain.NoExit", null));
	}
	
	/**
	 * Every other permission is granted.
	 */
	@Override
	public void checkPermission(Permission perm) {/* Empty */}
	
	/**
	 * Returns the returnCode IF a "System.exit(rc)" was called. 
	 * @return the exit status, -99 if no exit was attempted
	 */
	public int getReturnCode() {
		return returnCode;
	}

}
