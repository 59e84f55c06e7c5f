/*
 * Holds one host port's report as an immutable value: the port's identity, fibre channel address
 * and node and port names, its security settings and login counts, the attached port's
 * description, and a list of per-login records. It builds on NIResultImpl for the success flag and
 * error code. It renders the data two ways. toString shows ids and names in hex and turns the
 * security codes into enum values. rawDataToString shows every number in decimal as stored. Both
 * delegate each login record to the same-named method on that record.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NIHostLoginInfoData;
import com.ibm.storage.ess.ni.application.results.performance.NIHostPortInfoResult;

import java.util.List;

public class NIHostPortInfoResultImpl extends NIResultImpl implements
		NIHostPortInfoResult {
	private static final long serialVersionUID = 1L;

	private int interfaceID;
	private int securityCapability;
	private int securityConfiguration;
	private int fcID;
	private int hostLoginsNumber;
	private int secCapHostLoginsNumber;
	private int authOnlyHostLoginsNumber;
	private int encryptedHostLoginsNumber;

	private long interfacePortWWNN;
	private long interfacePortWWPN;

	private long attachedPortWWNN;
	private long attachedPortWWPN;
	private int atchPortNDFlags;
	private int atchPortNDParameters;
	private int atchPortNDInterfaceID;
	private String atchPortNDTypeNumber;
	private String atchPortNDModelNumber;
	private String atchPortNDManufacturer;
	private String atchPortNDManufPlant;
	private String atchPortNDSeqNumber;

	private List<NIHostLoginInfoData> hostLoginsInformationList;

	/**
	 * Builds a result that carries only the success flag and error code. Every port field stays 0
	 * and every string and the login list stay null, so both string forms print "null" values and
	 * "{}" for the logins.
	 */
	public NIHostPortInfoResultImpl(boolean successful, long errorCode) {
		super(successful, errorCode);
	}

	/**
	 * Stores each argument as given, including the list reference, so later changes to that list
	 * show through getHostLoginsInformationList and both string forms.
	 */
	public NIHostPortInfoResultImpl(int interfaceID, int securityCapability,
			int securityConfiguration, int fcID, int hostLoginsNumber,
			int secCapHostLoginsNumber, int authOnlyHostLoginsNumber,
			int encryptedHostLoginsNumber, long interfacePortWWNN,
			long interfacePortWWPN, long attachedPortWWNN,
			long attachedPortWWPN, int atchPortNDFlags,
			int atchPortNDParameters, int atchPortNDInterfaceID,
			String atchPortNDTypeNumber, String atchPortNDModelNumber,
			String atchPortNDManufacturer, String atchPortNDManufPlant,
			String atchPortNDSeqNumber,
			List<NIHostLoginInfoData> hostLoginsInformationList,
			boolean successful, long errorCode) {
		super(successful, errorCode);
		this.interfaceID = interfaceID;
		this.securityCapability = securityCapability;
		this.securityConfiguration = securityConfiguration;
		this.fcID = fcID;
		this.hostLoginsNumber = hostLoginsNumber;
		this.secCapHostLoginsNumber = secCapHostLoginsNumber;
		this.authOnlyHostLoginsNumber = authOnlyHostLoginsNumber;
		this.encryptedHostLoginsNumber = encryptedHostLoginsNumber;
		this.interfacePortWWNN = interfacePortWWNN;
		this.interfacePortWWPN = interfacePortWWPN;
		this.attachedPortWWNN = attachedPortWWNN;
		this.attachedPortWWPN = attachedPortWWPN;
		this.atchPortNDFlags = atchPortNDFlags;
		this.atchPortNDParameters = atchPortNDParameters;
		this.atchPortNDInterfaceID = atchPortNDInterfaceID;
		this.atchPortNDTypeNumber = atchPortNDTypeNumber;
		this.atchPortNDModelNumber = atchPortNDModelNumber;
		this.atchPortNDManufacturer = atchPortNDManufacturer;
		this.atchPortNDManufPlant = atchPortNDManufPlant;
		this.atchPortNDSeqNumber = atchPortNDSeqNumber;
		this.hostLoginsInformationList = hostLoginsInformationList;
	}

	public int getInterfaceID() {
		return interfaceID;
	}

	public int getSecurityCapability() {
		return securityCapability;
	}

	public int getSecurityConfiguration() {
		return securityConfiguration;
	}

	public int getFCID() {
		return fcID;
	}

	public int getLoginsNumber() {
		return hostLoginsNumber;
	}

	public int getSecCapLoginsNumber() {
		return secCapHostLoginsNumber;
	}

	public int getAuthOnlyLoginsNumber() {
		return authOnlyHostLoginsNumber;
	}

	public int getEncryptedLoginsNumber() {
		return encryptedHostLoginsNumber;
	}

	public long getInterfacePortWWNN() {
		return interfacePortWWNN;
	}

	public long getInterfacePortWWPN() {
		return interfacePortWWPN;
	}

	public long getAttachedPortWWNN() {
		return attachedPortWWNN;
	}

	public long getAttachedPortWWPN() {
		return attachedPortWWPN;
	}

	public int getAtchPortFlags() {
		return atchPortNDFlags;
	}

	public int getAtchPortParameters() {
		return atchPortNDParameters;
	}

	public int getAtchPortInterfaceID() {
		return atchPortNDInterfaceID;
	}

	public String getAtchPortTypeNumber() {
		return atchPortNDTypeNumber;
	}

	public String getAtchPortModelNumber() {
		return atchPortNDModelNumber;
	}

	public String getAtchPortManufacturer() {
		return atchPortNDManufacturer;
	}

	public String getAtchPortManufPlant() {
		return atchPortNDManufPlant;
	}

	public String getAtchPortSerialNumber() {
		return atchPortNDSeqNumber;
	}

	public List<NIHostLoginInfoData> getHostLoginsInformationList() {
		return hostLoginsInformationList;
	}

	/**
	 * Turns the stored int code into the NIPortSecurityCapability enum through that enum's own
	 * lookup method, which decides how each code maps.
	 */
	public NIPortSecurityCapability getEnumSecurityCapability() {
		return NIHostPortInfoResult.NIPortSecurityCapability
				.getSecurityCapability(this.securityCapability);
	}

	/**
	 * Does the same for the security configuration code, through NIPortSecurityConfiguration's
	 * lookup.
	 */
	public NIPortSecurityConfiguration getEnumSecurityConfiguration() {
		return NIHostPortInfoResult.NIPortSecurityConfiguration
				.getSecurityConfiguration(this.securityConfiguration);
	}

	/**
	 * Prints the port id, FC_ID and all four names in hex, and the login counts in decimal. For
	 * example, an interfaceID of 304 prints as "130". A negative long name prints as all 16
	 * two's-complement hex digits. Flags and parameters are left out.
	 */
	public String toString() {
		StringBuffer strBuf = new StringBuffer("NIHostPortInfoResult: [");
		strBuf.append("Port ID = " + Integer.toHexString(interfaceID) + ", ");
		strBuf.append("Port FC_ID = " + Integer.toHexString(fcID) + ", ");
		strBuf.append("Port WWPN = " + Long.toHexString(interfacePortWWPN)
				+ ", ");
		strBuf.append("Port WWNN = " + Long.toHexString(interfacePortWWNN)
				+ ", ");
		// Calls the enum getters, so this line shows whatever text the enum values produce rather
		// than the raw int codes.
		strBuf.append("Port Sec. Cap. = " + this.getEnumSecurityCapability()
				+ ", ");
		strBuf.append("Port Sec. Config. = "
				+ this.getEnumSecurityConfiguration() + ", ");
		strBuf.append("Port # Logins = " + this.hostLoginsNumber + ", ");
		strBuf.append("Port # Sec. Cap. Logins = "
				+ this.secCapHostLoginsNumber + ", ");
		strBuf.append("Port # Auth. Only Logins = "
				+ this.authOnlyHostLoginsNumber + ", ");
		strBuf.append("Port # Enc. Logins = " + this.encryptedHostLoginsNumber
				+ ", ");
		strBuf.append("Atch. Port WWPN = "
				+ Long.toHexString(attachedPortWWPN) + ", ");
		strBuf.append("Atch. Port WWNN = "
				+ Long.toHexString(attachedPortWWNN) + ", ");
		strBuf.append("Atch. Port Interface ID = "
				+ Integer.toHexString(atchPortNDInterfaceID) + ", ");
		strBuf.append("Atch. Port Type = " + atchPortNDTypeNumber + ", ");
		strBuf.append("Atch. Port Model = " + atchPortNDModelNumber + ", ");
		strBuf.append("Atch. Port Manufacturer = " + atchPortNDManufacturer
				+ ", ");
		strBuf.append("Atch. Port SN = " + atchPortNDSeqNumber + ", ");
		strBuf.append("Atch. Port Manufacture Plant = " + atchPortNDManufPlant
				+ ", ");
		strBuf.append("Logins Info:");
		// A null list and an empty list both print as "{}", so the two cases look the same in the
		// output.
		if (hostLoginsInformationList != null
				&& !hostLoginsInformationList.isEmpty()) {
			strBuf.append("{ ");
			for (int i = 0; i < hostLoginsInformationList.size(); i++) {
				strBuf
						.append(hostLoginsInformationList.get(i)
								.toString());
				// Adds a separator only between elements. Three records print as "{ a, b, c }"
				// with no trailing comma.
				if (i < (hostLoginsInformationList.size() - 1))
					strBuf.append(", ");
			}
			strBuf.append(" }");
		} else
			strBuf.append("{}");
		strBuf.append("]");

		return strBuf.toString();
	}

	/**
	 * Lists the same fields as toString, but every value is decimal, the security codes stay as
	 * raw ints, and the attached-port parameters are added. The attached-port flags appear in
	 * neither form.
	 */
	public String rawDataToString() {
		StringBuffer strBuf = new StringBuffer("Raw NIHostPortInfoResult: [");
		strBuf.append("Port ID = " + this.interfaceID + ", ");
		strBuf.append("Port FC_ID = " + this.fcID + ", ");
		strBuf.append("Port WWPN = " + interfacePortWWPN + ", ");
		strBuf.append("Port WWNN = " + interfacePortWWNN + ", ");
		strBuf.append("Port Sec. Cap. = " + this.securityCapability + ", ");
		strBuf.append("Port Sec. Config. = " + this.securityConfiguration
				+ ", ");
		strBuf.append("Port # Logins = " + this.hostLoginsNumber + ", ");
		strBuf.append("Port # Sec. Cap. Logins = "
				+ this.secCapHostLoginsNumber + ", ");
		strBuf.append("Port # Auth. Only Logins = "
				+ this.authOnlyHostLoginsNumber + ", ");
		strBuf.append("Port # Enc. Logins = " + this.encryptedHostLoginsNumber
				+ ", ");
		strBuf.append("Atch. Port WWPN = " + attachedPortWWPN + ", ");
		strBuf.append("Atch. Port WWNN = " + attachedPortWWNN + ", ");
		strBuf.append("Atch. Port Interface ID = " + this.atchPortNDInterfaceID
				+ ", ");
		strBuf.append("Atch. Port Type = " + this.atchPortNDTypeNumber + ", ");
		strBuf.append("Atch. Port Model = " + this.atchPortNDModelNumber + ", ");
		strBuf.append("Atch. Port Manufacturer = " + this.atchPortNDManufacturer
				+ ", ");
		strBuf.append("Atch. Port SN = " + this.atchPortNDSeqNumber + ", ");
		strBuf.append("Atch. Port Manufacture Plant = "
				+ this.atchPortNDManufPlant + ", ");
		strBuf.append("Atch. Port Params = " + this.atchPortNDParameters + ", ");
		strBuf.append("Logins Info:");
		if (hostLoginsInformationList != null
				&& !hostLoginsInformationList.isEmpty()) {
			strBuf.append("{ ");
			for (int i = 0; i < hostLoginsInformationList.size(); i++) {
				// Uses each login record's raw form, so nested values also stay in their stored
				// numeric form.
				strBuf.append(hostLoginsInformationList.get(i)
						.rawDataToString());
				if (i < (hostLoginsInformationList.size() - 1))
					strBuf.append(", ");
			}
			strBuf.append(" }");
		} else
			strBuf.append("{}");
		strBuf.append("]");

		return strBuf.toString();
	}
}
