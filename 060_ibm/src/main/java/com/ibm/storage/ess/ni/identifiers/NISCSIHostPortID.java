package com.ibm.storage.ess.ni.identifiers;

/**
 * Logical scsi host port ID.  
 *
 */
public class NISCSIHostPortID extends NIHostPortID {

	private static final long serialVersionUID = 1L;

	/**
	 * Unknown port id
	 */
	public static final int UNKNOWN_PORTID = -1;

	private int portID;

	/**
	 * Construct the scsi host port given the port ID.
	 * @param ess the ess image that owns the scsi host port.
	 * @param portID the port ID.
	 */
	public NISCSIHostPortID(NIESSID ess, int portID) {
		// essImage is not declared in this class. It is the inherited field, and getESS, compareTo
		// and hashCode all read it.
		this.essImage = ess;
		this.portID = portID;
	}

	/**
	 * Get the ess image the host port belongs to.
	 * @return the ess image
	 */
	public NIESSID getESS() {
		return this.essImage;
	}

	/**
	 * Get the port id.
	 * @return the port id.
	 */
	public int getPortID() {
		return this.portID;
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
		// A null or different-class argument gives -1. Otherwise the order is by ESS image, then
		// by the port difference, e.g. ports 5 and 3 give 2.
		if (o != null && this.getClass() == (o.getClass())) {
			NISCSIHostPortID id = (NISCSIHostPortID) o;
			result = this.essImage.compareTo(id.essImage);
			if (result == 0)
				result = this.portID - id.portID;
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
		// Uses the same fields as compareTo (ESS image and port ID), so IDs that compare equal
		// hash alike.
		return this.essImage.hashCode() + this.portID
				+ this.getClass().hashCode();
	}

	/**
	 * The standard toString method to print out a human-readable
	 * form of this object.
	 * 
	 * @return NISCSIHostPortID: <essID>/portID
	 */
	public String toString() {
		return "NISCSIHostPortID: " + this.essImage + "/" + this.portID;
	}
}
