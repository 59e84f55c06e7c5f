/*
 * Identifies a storage server within an ESS image by its server number. The text form, ordering
 * and hash all come from the ESS plus the number, and getESSID and getESS return the same image.
 */
package com.ibm.storage.ess.ni.identifiers;

/**
 * Logical Storage Server ID. 
 *
 */
public class NIStorageServerID extends NIResourceID {

	private static final long serialVersionUID = 1L;

	private NIESSID ess;
	private int serverNumber;

	public NIStorageServerID(NIESSID ess, int serverNumber) {
		this.ess = ess;
		this.serverNumber = serverNumber;
	}

	public NIESSID getESSID() {
		return this.ess;
	}

	public int getServerNumber() {
		return this.serverNumber;
	}

	public String toString() {
		return this.ess.toString() + "/" + this.serverNumber;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {
		int result = -1;
		// Null or another class gives -1. Otherwise ESS order decides and the server number breaks
		// ties: servers 0 and 1 on one ESS give 0 - 1 = -1.
		if (o != null && this.getClass() == (o.getClass())) {
			NIStorageServerID id = (NIStorageServerID) o;
			result = this.ess.compareTo(id.ess);
			if (result == 0)
				result = this.serverNumber - id.serverNumber;
			return result;
		} else
			return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#hashCode()
	 */
	public int hashCode() {
		return this.ess.hashCode() + this.serverNumber + this.getClass().hashCode();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#getESS()
	 */
	public NIESSID getESS() {
		return this.ess;
	}
}
