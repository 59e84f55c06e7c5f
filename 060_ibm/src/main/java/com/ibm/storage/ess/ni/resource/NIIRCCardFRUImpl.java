package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * NIIRCCardFRU Implementation.
 */

public class NIIRCCardFRUImpl extends NIFRUImpl implements	NIIRCCardFRU {
	
	private static final long serialVersionUID = 1L;

	protected String ecLevel;
	protected String firmwareLevel;

	/**
	 * Custom Constructor.
	 * @param nifruid   is the reference to the FRU ID.
	 * @param location  is the string location code of this resource.
	 * @param rackNum   is the reference to the rack number containing this FRU.
	 * @param state     is the state of this FRU.
	 * @param partNumber  is the manufacturer part number of this IRC Card FRU.
	 * @param serialNumber is the manufacturer serial number of this IRC Card FRU.
	 * @param ecLevel      is the EC level of this IRC Card FRU.
	 * @param firmwareLevel is the Firmware level of this IRC Card FRU.
	 */
	public NIIRCCardFRUImpl(NIFRUID nifruid, String location, int rackNum, int state,
			String partNumber, String serialNumber, String ecLevel, String firmwareLevel) {
		// Part and serial numbers are stored on the FRU ID object passed in, after super() has
		// received it, rather than as fields of this card.
		super(nifruid, location, rackNum, state);
		nifruid.setPartNumber( partNumber );
		nifruid.setSerialNumber( serialNumber );
		nifruid.setType( NIIRCCardFRU.class );
		this.ecLevel = ecLevel;
		this.firmwareLevel = firmwareLevel;
	}

	public NIIRCCardFRUImpl() {
		super();
		// This relies on super() leaving id non-null; ecLevel and firmwareLevel remain null.
		this.id.setType( NIIRCCardFRU.class );
	}

	public String getEcLevel(){
		return ecLevel;
	}
	
	public String getFirmwareLevel(){
		return firmwareLevel;
	}

	/**
	 * toString Method.
	 *      <p>Returns a string representation of this object.</p>
	 * @return String
	 */
	public String toString() {
		// Location, part number and serial number are not printed directly here; they appear only
		// to the extent that id's own string includes them.
		StringBuffer buffer = new StringBuffer( "NIIRCCardFRU: [" );
		buffer.append( "id = " + id + ", ");
		buffer.append( "rackNumber = " + rackNumber + ", " );
		buffer.append( "state = " + state + ", ");
		buffer.append( "ecLevel = " + ecLevel + ", ");   
		buffer.append( "firmwareLevel = " + firmwareLevel + "]"); 
		return buffer.toString();
	}

}
