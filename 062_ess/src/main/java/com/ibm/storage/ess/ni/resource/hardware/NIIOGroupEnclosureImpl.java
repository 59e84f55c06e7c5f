/*
 * Models an I/O group enclosure as a hardware resource built from a table of named attributes. The
 * constructor hands everything to the base class, and setSpecialAttrs then copies the shared
 * attributes and picks out eight enclosure keys. Strings are stored as given, while the two
 * logical bay numbers and the I/O module count become ints through a small case-insensitive lookup
 * table. The getters only return what the last setSpecialAttrs call stored. A field whose key was
 * absent keeps its earlier value, which is null or 0 until first set.
 */
package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIIOGroupEnclosureID;

import java.util.Hashtable;

public class NIIOGroupEnclosureImpl extends NIAbstractHardwareResource implements NIIOGroupEnclosure{
	private static final long serialVersionUID = 1L;
	private String connectionType;
	private int logicalBayOneNumber;
	private int logicalBayTwoNumber;
	private int numberIOModules;
	private String owningRackMTMs;
	private String locationInstalled;
	private String sfMTMS;
	private String parentID;
	
	/**
	 * Keys looked up in the attribute table with containsKey, so they must match the reported
	 * attribute names exactly, including spaces and case.
	 */
	private static final String SF_ATTR_CONNECTION_TYPE="Connection Type";
	private static final String SF_ATTR_LOCATION_BAY_ONE_NUMBER="Logical Bay1 Number";
	private static final String SF_ATTR_LOCATION_BAY_TWO_NUMBER="Logical Bay2 Number";
	private static final String SF_ATTR_NUMBER_IO_MODULES="Number IO Modules";
	private static final String SF_ATTR_OWNING_RACK_MTMS="Owning Rack MTMS";
	private static final String SF_ATTR_LOCATION_INSTALLED="Location Installed";
	private static final String SF_ATTR_SF_MTMS="Storage Facility MTMS";
	private static final String SF_ATTR_PARENT_ID="Parent Id";
	
	/**
	 * String forms of the values the lookup table accepts, judging by their names: even numbers 0
	 * to 6 for the first logical bay, odd numbers 1 to 7 for the second, and 2 or 4 for the module
	 * count.
	 */
	private static final String SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_ZERO="0";	
	private static final String SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_TWO="2";		
	private static final String SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_FOUR="4";	
	private static final String SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_SIX="6";	
	private static final String SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_ONE="1";	
	private static final String SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_THREE="3";	
	private static final String SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_FIVE="5";	
	private static final String SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_SEVEN="7";	
	private static final String SF_ATTR_VALUE_NUMBER_IO_MODULES_TWO="2";	
	private static final String SF_ATTR_VALUE_NUMBER_IO_MODULES_FOUR="4";	
	
	/**
	 * Passes every argument to the base class unchanged; no enclosure field is set here.
	 */
	public NIIOGroupEnclosureImpl(NIStorageFacilityID sfID,
			NIHardwareResource parent, boolean isContainer, String displayID,
			Hashtable attrs,String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds, getServiceableEvt);
		
	}
	/**
	 * @see com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource#buildID()
	 */
	protected void buildID() {
		// The ID is built from the storage facility ID and the display ID held in inherited
		// fields.
		rsrcID = new NIIOGroupEnclosureID(sfID,displayID);
	}
	/**
	 * @see com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource#setSpecialAttrs(java.util.Hashtable)
	 */
	public void setSpecialAttrs(Hashtable attrs) {
		// Shared attributes are applied first. Each key below is then applied only if it is
		// present, so a partial table updates just those fields and leaves the others as they
		// were.
		setCommonAttrs(attrs);
		if(attrs.containsKey(SF_ATTR_CONNECTION_TYPE)){
			connectionType=getAttrVal(attrs, SF_ATTR_CONNECTION_TYPE);
		}
		
		if(attrs.containsKey(SF_ATTR_LOCATION_BAY_ONE_NUMBER)){
			// Text outside the table, such as "8" or "one", becomes -1, while "6" becomes 6.
			// Because one table serves all three fields, an odd value such as "3" is also accepted
			// here and gives 3.
			logicalBayOneNumber=getLocalEnumVal(getAttrVal(attrs, SF_ATTR_LOCATION_BAY_ONE_NUMBER));
		}
		
		if(attrs.containsKey(SF_ATTR_LOCATION_BAY_TWO_NUMBER)){
			logicalBayTwoNumber=getLocalEnumVal(getAttrVal(attrs, SF_ATTR_LOCATION_BAY_TWO_NUMBER));
		}
		if(attrs.containsKey(SF_ATTR_NUMBER_IO_MODULES)){
			// Uses the same lookup: "2" gives 2 and "4" gives 4. Any of "0" to "7" maps, so "6"
			// would give 6, and anything else gives -1.
			numberIOModules=getLocalEnumVal(getAttrVal(attrs, SF_ATTR_NUMBER_IO_MODULES));
		}
		if(attrs.containsKey(SF_ATTR_OWNING_RACK_MTMS)){
			owningRackMTMs=getAttrVal(attrs, SF_ATTR_OWNING_RACK_MTMS);
		}
		if(attrs.containsKey(SF_ATTR_LOCATION_INSTALLED)){
			locationInstalled=getAttrVal(attrs, SF_ATTR_LOCATION_INSTALLED);
		}
		if(attrs.containsKey(SF_ATTR_SF_MTMS)){
			sfMTMS=getAttrVal(attrs, SF_ATTR_SF_MTMS);
		}
		if(attrs.containsKey(SF_ATTR_PARENT_ID)){
			parentID=getAttrVal(attrs, SF_ATTR_PARENT_ID);
		}
		
	}
	
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getConnectionType()
	 */
	public String getConnectionType() {
		return connectionType;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getLogicalBayOneNumber()
	 */
	public int getLogicalBayOneNumber() {	
		return logicalBayOneNumber;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getLogicalBayTwoNumber()
	 */
	public int getLogicalBayTwoNumber() {
		return logicalBayTwoNumber;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getOwningRackMTMS()
	 */
	public String getOwningRackMTMS() {
		return owningRackMTMs;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getLocationInstalled()
	 */
	public String getLocationInstalled() {
		return locationInstalled;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getStorageFacilityMTMS()
	 */
	public String getStorageFacilityMTMS() {
		return sfMTMS;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getParentID()
	 */
	public String getParentID() {
		return parentID;
	}
	/**
	 * @see com.ibm.storage.ess.ni.application.resource.hardware.NIIOGroupEnclosure#getNumberIOModules()
	 */	
	public int getNumberIOModules(){
		return numberIOModules;
	}
	/**
	 * Filled once when the class loads and shared by all instances. Keys are lowercased so lookups
	 * ignore case. The keys "2" and "4" are each put twice with the same value, so the second put
	 * changes nothing.
	 */
	public static Hashtable localStrToInt=new Hashtable();
	static{
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_ZERO.toLowerCase(), new Integer(0));
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_TWO.toLowerCase(), new Integer(2));		
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_FOUR.toLowerCase(), new Integer(4));
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_ONE_NUMBER_SIX.toLowerCase(), new Integer(6));		
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_ONE.toLowerCase(), new Integer(1));
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_THREE.toLowerCase(), new Integer(3));		
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_FIVE.toLowerCase(), new Integer(5));
		localStrToInt.put(SF_ATTR_VALUE_LOCATION_BAY_TWO_NUMBER_SEVEN.toLowerCase(), new Integer(7));
		localStrToInt.put(SF_ATTR_VALUE_NUMBER_IO_MODULES_TWO.toLowerCase(), new Integer(2));
		localStrToInt.put(SF_ATTR_VALUE_NUMBER_IO_MODULES_FOUR.toLowerCase(), new Integer(4));
	}
	/**
	 * Lowercases val and looks it up in this class's table. A null or unmapped value returns -1,
	 * so it is stored as -1 rather than raising an error.
	 */
	protected int getLocalEnumVal(String val){
		if(val != null && localStrToInt.containsKey(val.toLowerCase())){
			return ((Integer)localStrToInt.get(val.toLowerCase())).intValue();
		} else {
			return -1;
		}
	}

}
