/*
 * Holds the details of a rear operator panel replaceable unit. The enclosure ID and number,
 * logical name, EC level and firmware level live in this object's fields. The part and serial
 * numbers are written onto the NIFRUID passed to the constructor and are read back from it by the
 * getters. Both constructors end in the eleven-argument one, which also stamps the ID with the
 * NIRearOpPanelFRU interface type.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * The NIRearOpPanelFRUImpl implements the NIRearOpPanelFRU interface. All
 * getter methods return the member information from the interface
 * definition.
 */

public class NIRearOpPanelFRUImpl extends NIFRUImpl implements
		NIRearOpPanelFRU {

	private static final long serialVersionUID = 1L;

	protected NIEnclosureID enclosureId;

	protected int enclosureNumber;

	protected String logicalName;

	protected String ecLevel;

	protected String firmwareLevel;


	public NIRearOpPanelFRUImpl(NIFRUID id, String location, int rackNumber,
			int state, NIEnclosureID enclosureId, int enclosureNumber,
			String logicalName, String partNumber, String ecLevel,
			String serialNumber) {
		// Passes a null firmwareLevel, so getFirmwareLevel returns null and toString prints
		// "firmwareLevel = null" for objects built this way.
		this(id, location, rackNumber, state, enclosureId, enclosureNumber,
				logicalName, partNumber, ecLevel, serialNumber, null);
	}

	public NIRearOpPanelFRUImpl(NIFRUID id, String location, int rackNumber,
			int state, NIEnclosureID enclosureId, int enclosureNumber,
			String logicalName, String partNumber, String ecLevel,
			String serialNumber, String firmwareLevel) {
		// The id must be non-null: later lines call methods on it directly, so a null id throws a
		// NullPointerException after the superclass constructor has run.
		super(id, location, rackNumber, state);
		this.enclosureId = enclosureId;
		this.enclosureNumber = enclosureNumber;
		this.logicalName = logicalName;
		// The part and serial numbers are kept on the ID object, not in fields, so any other
		// holder of the same NIFRUID instance sees these values.
		id.setPartNumber(partNumber);
		this.ecLevel = ecLevel;
		this.firmwareLevel = firmwareLevel;
		id.setSerialNumber(serialNumber);
		// Tags the ID with the interface class, not the Impl class.
		id.setType(NIRearOpPanelFRU.class);
	}

	/**
	 * Returns the enclosureId.
	 * 
	 * @return NIEnclosureID
	 */
	@Override
	public NIEnclosureID getEnclosureId() {
		return enclosureId;
	}

	/**
	 * Returns the enclosureNumber.
	 * 
	 * @return int
	 */
	@Override
	public int getEnclosureNumber() {
		return enclosureNumber;
	}

	/**
	 * Returns the logicalName.
	 * 
	 * @return String
	 */
	@Override
	public String getLogicalName() {
		return logicalName;
	}

	/**
	 * Returns the partNumber.
	 * 
	 * @return String
	 */
	@Override
	public String getPartNumber() {
		// Reads the value the constructor stored on the ID, not a field of this class.
		return this.id.getPartNumber();
	}

	/**
	 * Returns the ecLevel.
	 * 
	 * @return String
	 */
	@Override
	public String getECLevel() {
		return ecLevel;
	}

	/**
	 * Returns the serialNumber.
	 * 
	 * @return String
	 */
	@Override
	public String getSerialNumber() {
		return this.id.getSerialNumber();
	}

	/**
	 * Returns the firmwareLevel.
	 * 
	 * @return String
	 */
	@Override
	public String getFirmwareLevel() {
		return firmwareLevel;
	}


	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		// Location and the part and serial numbers are not appended directly; only the ID's own
		// string form appears.
		sb.append("NIRearOpPanelFRU: [");
		sb.append("id = " + this.id + ", ");
		sb.append("rackNumber = " + this.rackNumber + ", ");
		sb.append("state = " + this.state + ", ");
		sb.append("enclosureId = " + this.enclosureId + ", ");
		sb.append("enclosureNumber = " + this.enclosureNumber + ", ");
		sb.append("logicalName = " + this.logicalName + ", ");
		sb.append("ecLevel = " + this.ecLevel + ", ");
		sb.append("firmwareLevel = " + this.firmwareLevel + "]");

		return sb.toString();
	}
}
