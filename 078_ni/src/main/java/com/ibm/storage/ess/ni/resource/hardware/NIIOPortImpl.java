/*
 * Models an I/O port as a hardware resource whose fields come from a table of string attributes.
 * setSpecialAttrs parses the interface ID, topology and WWPN into numbers, maps the port type text
 * to a code and keeps the authentication mode as text. The getters return these fields.
 * getTopologyOption converts the topology code through NIOptionConverter, and
 * getPortSecurityLinkAuth converts the mode text to a code on each call.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOPortID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

import java.util.Hashtable;

public class NIIOPortImpl extends NIAbstractHardwareResource implements NIIOPort {

	private static final long serialVersionUID = 1L;
	private int interfaceID;
	private long wwpn;
	private int topology;
	private int portType;
	private String portSecurity;

	private static final String ATTR_INTERFACE_ID = "Interface Identifier";
	private static final String ATTR_WWPN = "WWPN";
	private static final String ATTR_TOPOLOGY = "Topology";
	private static final String ATTR_PORT_TYPE = "Port Type";
	private static final String ATTR_PORT_AUTH = "Port Authentication Mode";
	private static final String PORT_TYPE_VALUE_LONG_WAVE = "long wave";
	private static final String PORT_TYPE_VALUE_SHORT_WAVE = "short wave";

	/**
	 * Shared by all instances, it holds only the long wave text with code 20, since
	 * setSpecialAttrs handles short wave directly.
	 */
	public static Hashtable localStrToInt  = new Hashtable();

	static {
		localStrToInt.put(PORT_TYPE_VALUE_LONG_WAVE.toLowerCase(), new Integer(20));
		// Ignore short wave here
	}
		
	public NIIOPortImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
		boolean isContainer, String displayID, Hashtable attrs,
		String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs,
			childrenIds, getServiceableEvt);
	}

	public int getTopology() {
		return topology;
	}

	public NIFabricTopology getTopologyOption() {
		return NIOptionConverter.toNIFabricTopology(topology);
	}

	public long getWWPN() {
		return wwpn;
	}

	protected void buildID() {
		rsrcID = new NIIOPortID(sfID, displayID);
	}

	public void setSpecialAttrs(Hashtable attrs) {
		setCommonAttrs(attrs);
		if (attrs.containsKey(ATTR_INTERFACE_ID)) {
			// Parsed as decimal; a non-numeric value throws NumberFormatException, and the fields
			// after it in this method are then not set.
			interfaceID = Integer.parseInt(getAttrVal(attrs, ATTR_INTERFACE_ID));
		}
		if (attrs.containsKey(ATTR_WWPN)) {
			// Parsed as hexadecimal, so "1A" gives 26; a 16-digit value starting with a digit from
			// 8 to F exceeds Long.MAX_VALUE and throws NumberFormatException.
			wwpn = Long.parseLong(getAttrVal(attrs, ATTR_WWPN), 16);
		}
		if (attrs.containsKey(ATTR_TOPOLOGY)) {
			topology = Integer.parseInt(getAttrVal(attrs, ATTR_TOPOLOGY));
		}
		if (attrs.containsKey(ATTR_PORT_TYPE)) {
			// Short wave, ignoring case, gives 21, long wave gives 20 through the table, and any
			// other text gives -1.
			if (PORT_TYPE_VALUE_SHORT_WAVE.equalsIgnoreCase(getAttrVal(attrs, ATTR_PORT_TYPE))) {
				portType = 21;
			} else {
				portType = getLocalEnumVal(getAttrVal(attrs, ATTR_PORT_TYPE));
			}
		}
		if (attrs.containsKey(ATTR_PORT_AUTH)) {
			portSecurity = getAttrVal(attrs, ATTR_PORT_AUTH);
		}
		
	}

	public int getInterfaceID() {
		return interfaceID;
	}

	public int getPortType() {
		return portType;
	}

	/**
	 * Matches the stored text exactly and with case: "enabled" gives 1, "disabled" 2 and
	 * "enforced" 3, while null, empty or anything else, such as "Enabled", gives -1.
	 */
	public int getPortSecurityLinkAuth() {
		if (portSecurity == null || portSecurity.isEmpty()) {
			return -1;
		}
		if (portSecurity.equals("enabled")) {
			return 1;
		} else if (portSecurity.equals("disabled")) {
			return 2;
		} else if (portSecurity.equals("enforced")) {
			return 3;
		} else {
			return -1;
		}
	}

	protected int getLocalEnumVal(String val) {
		if (val == null || !localStrToInt.containsKey(val.toLowerCase())) {
			return -1;
		} else {
			return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
		}
	}
}
