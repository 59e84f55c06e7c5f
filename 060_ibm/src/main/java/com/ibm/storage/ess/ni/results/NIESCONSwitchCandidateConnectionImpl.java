/*
 * Describes an ESCON candidate connection that passes through a switch port to an attached ESS.
 * Unlike the direct variant, this class stores the attached ESS as given rather than deriving it.
 * The link destination address is computed from the switch port number on each call. toString
 * prints the source port, that address, the attached ESS and the switch's manufacturer, model,
 * sequence, type and ESS.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIESCONSwitchCandidateConnection;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * An implementation of the NIESCONSwitchCandidateConnection interface.
 * 
 */
public class NIESCONSwitchCandidateConnectionImpl extends NIESCONCandidateConnectionImpl implements NIESCONSwitchCandidateConnection, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NIESCONSwitchCandidateConnectionImpl.class);

	private static final long serialVersionUID = 1L;

	private NISwitchPortID switchPort;
	private NIESSID attachedESS;

	public NIESCONSwitchCandidateConnectionImpl(NIESCONPortID sourcePort, NISwitchPortID switchPort, byte attachedLogicalAddress, NIESSID attachedESS) {
		super(sourcePort, attachedLogicalAddress);
		this.switchPort = switchPort;
		this.attachedESS = attachedESS;
	}

	public NISwitchPortID getSwitchPort() {
		return this.switchPort;
	}

	public NIESSID getAttachedESS() {
		return this.attachedESS;
	}

	/**
	 * Link Destination Address is the last two hex digits of the switch port
	 * number.
	 */
	public String getLinkDestinationAddress() {

		// The port is rendered in lower-case hex, padded to at least two digits, and only the last
		// two digits are kept: port 5 gives "05", port 44 gives "2c" and port 419 gives "a3".
		String portID = Integer.toHexString(this.switchPort.getPort());
		if (portID.length() < 2) {
			portID = "0" + portID;
		}
		int portIDLength = portID.length();

		// A null switch port fails earlier, with an exception this method does not catch.
		return portID.substring((portIDLength - 2), portIDLength);
	}

	public String toString() {

		// Every switch field is reached through switchPort.getSwitch(), so a null switch port or
		// switch lands in the catch, which logs and returns "ERROR".
		try {

			StringBuffer esconSwitchCandidateConn = new StringBuffer();
			esconSwitchCandidateConn.append("ESCON Switch Candidate Connection: \n");
			esconSwitchCandidateConn.append(
					"Source Interface Identifier: " + Integer.toHexString(getSourcePort().getInterfaceIdentifier()));
			esconSwitchCandidateConn.append(" Source Port ID: " + getSourcePort().getPortID());
			esconSwitchCandidateConn.append(" Source Port ESS: " + getSourcePort().getESS());
			esconSwitchCandidateConn.append(" Link Destination Address: " + getLinkDestinationAddress() + "\n");
			esconSwitchCandidateConn.append("Attached ESS: " + this.attachedESS + "\n");

			esconSwitchCandidateConn.append("Switch Port Number: " + this.switchPort.getPort());
			esconSwitchCandidateConn.append(" Switch Port Manufacturer: " + this.switchPort.getSwitch().getManufacturer());
			esconSwitchCandidateConn.append(" Switch Port Model: " + this.switchPort.getSwitch().getModel());
			esconSwitchCandidateConn.append(" Switch Port Sequence: " + this.switchPort.getSwitch().getSequence() + "\n");
			esconSwitchCandidateConn.append("Switch Port Type: " + this.switchPort.getSwitch().getType());
			esconSwitchCandidateConn.append(" Switch ESS: " + this.switchPort.getSwitch().getESS());

			return esconSwitchCandidateConn.toString();

		} catch (Exception e) {

			logger.throwable(e);
			return "ERROR";

		}

	}

}
