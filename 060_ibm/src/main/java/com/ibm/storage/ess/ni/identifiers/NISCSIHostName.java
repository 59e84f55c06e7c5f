/*
 * Identifies a SCSI host by the ESS image that owns it plus a host name. Ordering, hashing and the
 * text form all combine these two parts, ESS first.
 */
package com.ibm.storage.ess.ni.identifiers;

public class NISCSIHostName extends NIHostName {

	private static final long serialVersionUID = 1L;

	private NIESSID essID;

	private String name;

	public NISCSIHostName(NIESSID essID, String name) {
		this.essID = essID;
		this.name = name;
	}

	public NIESSID getESS() {
		return essID;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return essID.toString() + "/" + name;
	}

	/**
	 * Compare if input is NIScsiHostName instance
	 * 
	 * @param o
	 */
	@Override
	public int compareTo(Object o) {
		int result = -1;
		// Null or an object of any other class yields -1 rather than an exception; otherwise ESS
		// order decides and the name breaks ties.
		if (o != null && this.getClass() == (o.getClass())) {
			NIHostName id = (NIHostName) o;
			result = this.essID.compareTo(id.getESS());
			if (result == 0)
				result = this.name.compareTo(id.getName());
			return result;
		} else
			return result;
	}

	public int hashCode() {
		return this.getESS().hashCode() + this.name.hashCode()
				+ this.getClass().hashCode();
	}
}
