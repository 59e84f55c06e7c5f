/*
 * Models an I/O port as a hardware resource whose interface ID, WWPN, topology and port type come
 * from named attributes in setSpecialAttrs. Numeric attributes are parsed directly, so malformed
 * text throws NumberFormatException out of setSpecialAttrs. The port type text is matched against
 * two wave types and falls back to -1 when it matches neither. getTopologyOption hands the raw
 * topology code to a converter.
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
	

	private static final String ATTR_INTERFACE_ID = "Interface Identifier";
	
	private static final String ATTR_WWPN = "WWPN";
	private static final String ATTR_TOPOLOGY = "Topology";
	private static final String ATTR_PORT_TYPE = "Port Type";
	
	
	public NIIOPortImpl(NIStorageFacilityID sfID, NIHardwareResource parent,
			boolean isContainer, String displayID, Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getTopology()
	 */
	public int getTopology() {
		return topology;
	}
	
	/**
	 * @return the topology converted to its fabric topology option
	 */
	public NIFabricTopology getTopologyOption() {
		// The converter receives the topology int exactly as parsed, which is 0 if no topology
		// attribute has been applied yet.
		return NIOptionConverter.toNIFabricTopology(topology);
	}
	
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getWWPN()
	 */
	public long getWWPN() {
		return wwpn;
	}

	protected void buildID() {
		 rsrcID = new NIIOPortID(sfID,displayID);
	}

	public void setSpecialAttrs(Hashtable attrs) {
		this.setCommonAttrs(attrs);
		
		if(attrs.containsKey(ATTR_INTERFACE_ID)){
			interfaceID = Integer.parseInt(this.getAttrVal(attrs,ATTR_INTERFACE_ID));
		}
		
		if(attrs.containsKey(ATTR_WWPN)){
			// The WWPN is read as hex text, so "1F" gives 31. A value beyond the signed 64-bit
			// range, such as 16 hex digits starting with 8 to F, makes parseLong throw.
			wwpn = Long.parseLong(this.getAttrVal(attrs,ATTR_WWPN), 16);
		}
		if(attrs.containsKey(ATTR_TOPOLOGY)){
			topology = Integer.parseInt(this.getAttrVal(attrs, ATTR_TOPOLOGY));
			
		}
		if(attrs.containsKey(ATTR_PORT_TYPE)){
			// Short wave is tested directly and gets 21, because only long wave (20) is in the
			// table; both comparisons ignore case. Any other text, such as "unknown", gets -1 from
			// getLocalEnumVal.
			if (PORT_TYPE_VALUE_SHORT_WAVE.equalsIgnoreCase(this.getAttrVal(attrs,ATTR_PORT_TYPE))){
				portType = 21;
				
			}else{
				portType = this.getLocalEnumVal(this.getAttrVal(attrs,ATTR_PORT_TYPE));
			}
		}
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getInterfaceID()
	 */
	public int getInterfaceID() {
		return interfaceID;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOPort#getPortType()
	 */
	public int getPortType() {
		return portType;
	}

	/**
	 * This table belongs to this class alone, separate from the same-named tables of the other
	 * resources. Keys are lowercased both when loaded and when looked up.
	 */
	public static Hashtable localStrToInt=new Hashtable();
	private static final String PORT_TYPE_VALUE_LONG_WAVE="long wave";
	private static final String PORT_TYPE_VALUE_SHORT_WAVE="short wave";
	static{
		localStrToInt.put(PORT_TYPE_VALUE_LONG_WAVE.toLowerCase(), new Integer(20));
	}
	protected int getLocalEnumVal(String val){
		if(val != null && localStrToInt.containsKey(val.toLowerCase())){
			return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
		} else {
			return -1;
		}
	}
	
}
