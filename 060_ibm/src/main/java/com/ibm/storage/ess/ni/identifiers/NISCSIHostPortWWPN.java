package com.ibm.storage.ess.ni.identifiers;

public class NISCSIHostPortWWPN extends NIHostPortWWPN {

	private static final long serialVersionUID = 1L;

	/**
	 * Unknown port id
	 */
	public static final int UNKNOWN_PORTID = -1;

	private NIESSID essID;

	/**
	 * Held as a signed 64-bit long, and it is compared and hashed that way.
	 */
	private long wwpn;

	/**
	 * Construct the scsi host port given the WWPN.
	 * 
	 * @param ess
	 *            the ess image that owns the scsi host port.
	 * @param wwpn
	 *            the WWPN.
	 */
	public NISCSIHostPortWWPN(NIESSID ess, long wwpn) {
		this.essID = ess;
		this.wwpn = wwpn;
	}

	/**
	 * Get the ess image the host port belongs to.
	 * 
	 * @return the ess image
	 */
	public NIESSID getESS() {
		return this.essID;
	}

	public long getWWPN() {
		return this.wwpn;
	}

	/**
	 * Compares this object with another. Returns a negative integer, zero, or a
	 * positive integer as this object is less than, equal to, or greater than
	 * the specified object.
	 * 
	 * @return a negative integer, zero, or a positive integer as this object is
	 *         less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object o) {
		int result = -1;
		if (o != null && this.getClass() == (o.getClass())) {
			// Casting to the parent type is safe, because the class check above already guarantees
			// this class.
			NIHostPortWWPN id = (NIHostPortWWPN) o;
			result = this.essID.compareTo(id.getESS());
			if (result == 0) {
				// Long.compareTo is used because the difference of two longs cannot be returned as
				// an int.
				result = new Long(this.wwpn).compareTo(new Long(id.getWWPN()));
			}
			return result;
		} else
			return result;
	}

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		return this.essID.hashCode() + (new Long(wwpn)).hashCode()
				+ this.getClass().hashCode();
	}

	/**
	 * The standard toString method to print out a human-readable form of this
	 * object.
	 * 
	 * @return <essID>/wwpn
	 */
	public String toString() {
		// The WWPN prints in decimal, not hex.
		return this.essID.toString() + "/" + this.wwpn;
	}
}
