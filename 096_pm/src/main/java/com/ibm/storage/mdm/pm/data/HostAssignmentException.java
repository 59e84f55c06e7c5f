package com.ibm.storage.mdm.pm.data;

/**
 * Exception that provides information about one or more LUNs
 * that cannot be created because one or more ports exceed the maximum
 * number of logical unit numbers supported.
 */
public class HostAssignmentException extends Exception {
	/**
	 * Each index i names one port: astrWwpns[i], astrEssIds[i] and row alData[i] describe the same
	 * port, so the three arrays need the same length.
	 */
	private String[]		astrWwpns;
	private String[]		astrEssIds;
	private long[][]		alData;

	static final long serialVersionUID = 4422349301729912889L;

	/**
	 * Creates a new instance of <tt>HostAssignmentException</tt>.
	 */
	public HostAssignmentException(String[] astrWwpns,
				String[] astrEssIds, long[][] alData, String strMsg)
		throws CloneNotSupportedException {
		super(strMsg);

		// A null argument throws NullPointerException here, before any field is set.
		this.astrWwpns = (String[])(astrWwpns.clone());
		this.astrEssIds = (String[])(astrEssIds.clone());
		// clone copies only the outer array; each row stays shared with the caller's array.
		this.alData = (long[][])(alData.clone());
	}

	/**
	 * Gets the number of Volume Groups to which one of more
	 * ports cannot be added because they exceed the maximum
	 * number of logical units supported.
	 */
	public int getNumberOfPorts() {
		return astrWwpns.length;
	}

	/**
	 * Gets the ID of the specified port.
	 * @param	i		Index of the port of interest.
	 * @return			ID of the port.
	 */
	public String getPortId(int i) {
		return astrWwpns[i];
	}

	/**
	 * Gets the ID of the specified port's parent ESS.
	 * @param	i		Index of the port of interest.
	 * @return			ID of the ESS.
	 */
	public String getEssId(int i) {
		return astrEssIds[i];
	}

	/**
	 * Gets the current number of logical units assigned to the
	 * specified port.
	 * @param	i		Index of the port of interest.
	 * @return			Current number of logical units.
	 */
	public short getLunAddresses(int i) {
		// The short cast keeps only the low 16 bits, so a stored 40000 reads back as -25536.
		return (short)(alData[i][0]);
	}

	/**
	 * Gets the overall number of logical units available in the
	 * specified port.
	 * @param	i		Index of the port of interest.
	 * @return			Overall number of logical units.
	 */
	public short getAvailSpace(int i) {
		return (short)(alData[i][1]);
	}

	/**
	 * Gets the number of logical units that can still be added to
	 * the specified port.
	 * @param	i		Index of the port of interest.
	 * @return			Number of logical units that can still be
	 *					added.
	 */
	public short getAssignableSpace(int i) {
		return (short)(alData[i][2]);
	}
}
