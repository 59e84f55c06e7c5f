package com.ibm.storage.ess.ni.ca;

import java.io.Serializable;

/**
 * Represents a unique identifier for an enterprise host.
 */
public class NIEnterpriseHostID
	implements Comparable, Serializable {

	/**
	 * Serial version identifier
	 */
	private static final long serialVersionUID = 0x1L;

	/**
	 * The host number represented by this host ID
	 */
	private int hostNumber;


	/**
	 *	The constructor for an enterprise host ID object
	 *
	 *	@param iHostNumber The host number of this host
	 */
	protected NIEnterpriseHostID(int iHostNumber) {

		this.hostNumber = iHostNumber;
	}

	/**
	 * Retrieves the host number represented by this host ID
	 *
	 * @return	The host number
	 */
	protected int getHostNumber() {

		return hostNumber;
	}

	/**
	 * Compares the IDs by their host numbers
	 * 
	 * @param aObj The object to comapre to this
	 * @return 0 for equality, negative if this is less than the provided object, and positive if this is more than it
	 */
	public int compareTo (Object aObj) {

		int iCompareHostNumber = ((NIEnterpriseHostID)aObj).getHostNumber();

		// Only the sign is meaningful. For example, host 3 compared with host 7 gives -4.
		return this.hostNumber - iCompareHostNumber;

	}

	/**
	 * Compares the IDs for equality
	 * 
	 * @param aObj The object to comapre to this
	 * @return True for equality
	 */
	public boolean equals (Object aObj) {
		boolean blnEquals = false;

		// Equality follows compareTo, so two IDs are equal exactly when their host numbers match.
		if (compareTo(aObj) == 0) {
			blnEquals = true;
		}

		return blnEquals;
	}

	/**
	 * Computes a hash code consistent with equals
	 * 
	 * @return The hash code for this ID
	 */
	public int hashCode () {

		return hostNumber;
	}

    /**
     * Obtains the string representation of this object.  The format is:
     * <pre>
     *  HostNumber: iHostNumber
     * </pre>
     *
     * @return the string representation of this object.
     */
    public String toString() {

		StringBuffer buffer = new StringBuffer();

		// The text starts with a space so it reads cleanly when appended after other text.
		buffer.append(" HostNumber: ");
		buffer.append(hostNumber);

		return buffer.toString();
	}

}
