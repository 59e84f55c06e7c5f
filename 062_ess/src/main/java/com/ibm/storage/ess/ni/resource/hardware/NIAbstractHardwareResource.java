package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIAbstractResourceImpl;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * ClassName:NIAbstractHardwareResource
 * Function: NI hardware abstract class
 *           implements NIHardwareResource
 */
public abstract class NIAbstractHardwareResource extends NIAbstractResourceImpl implements NIHardwareResource, Cloneable {

	/**
	 * The int fields hold codes: state is one of the HW_STATE values, -1 for unrecognised State
	 * text, or the int default 0 (Online) when no State attribute was given.
	 */
	private static final long serialVersionUID = 1L;
	//ES logger
	protected static Logger logger = NILoggerFactory.getLogger(NIAbstractHardwareResource.class);

	protected boolean isContainer;
	protected boolean isCombined = false;
	protected String displayID;
	protected String name;
	protected String mtms;
	protected String serial;
	protected String locationCode;
	protected int state;
	protected String callHomeStatus;
	/**
	 * Stays 0 when the attribute is absent, and becomes -1 when it is present but not an integer.
	 */
	protected int seNum;
	protected NIStorageFacilityID sfID;
	protected NIHardwareResource parent;
	protected NIResourceID rsrcID;
	protected String[] childrenIdList;
	protected List children;
	/**
	 * seList, callHomeEvents and customerNotifyEvents stay null when the constructor is told not
	 * to fetch serviceable events.
	 */
	protected List seList;
	protected List callHomeEvents;
	protected List customerNotifyEvents;
	protected String isHarvestReady;

	/**
	 * hardware name string (from HW messages) - all listed here for convenience
	 * but will not all necessarily be used here
	 */
	public static final String HW_NAME_STORAGE_SYSTEM = "Storage System";
	public static final String HW_NAME_RACK = "Frame";
	public static final String HW_NAME_HMC = "HMC";
	public static final String HW_NAME_NODE = "Node";
	public static final String HW_NAME_NODE_DRIVE = "Node Drive";
	public static final String HW_NAME_DCUPS = "Power Supply";
	public static final String HW_NAME_RPC_CARD = "RPC card";
	public static final String HW_NAME_BSM = "Battery Service Module";
	public static final String HW_NAME_IO_ENCLOSURE = "IO Enclosure";
	public static final String HW_NAME_DA_CARD = "DA card";
	public static final String HW_NAME_HA_CARD = "IO card";
	public static final String HW_NAME_IO_PORT = "IO port";
	public static final String HW_NAME_STORAGE_ENCLOSURE = "Storage Enclosure";
	public static final String HW_NAME_FLASH_STORAGE_ENCLOSURE = "Flash Storage Enclosure";
	public static final String HW_NAME_STORAGE_ENCLOSURE_FCIC = "Storage Enclosure Fiber Channel Interface Card";
	public static final String HW_NAME_FLASH_ENCLOSURE_SAS_CARD = "Flash Enclosure SAS Expander Card";
	public static final String HW_NAME_FLASH_ADAPTER_CARD = "Flash Adapter Card";
	public static final String HW_NAME_STORAGE_ENCLOSURE_PSU = "Storage Enclosure Power Supply";
	public static final String HW_NAME_FLASH_STORAGE_ENCLOSURE_PSU = "Flash Enclosure Power Supply";
	public static final String HW_NAME_IO_ENCLOSURE_PCIE_CARD = "IO enclosure PCIe/SPCN card";
	public static final String HW_NAME_STORAGE_DRIVE = "Drive";
	public static final String HW_NAME_SSD_DRIVE = "Solid State Drive";
	public static final String HW_NAME_SSD_ENCLOSURE = "SSD Storage Enclosure";
	public static final String HW_NAME_SSD_MODULE = "Solid State Disk";
	public static final String HW_NAME_FLASH_MODULE = "Flash Disk";
	public static final String HW_NAME_SSD_ENCLOSURE_PSU = "SSD Enclosure Power Supply";
	public static final String HW_NAME_SSD_CONTROLLER_CARD = "SSD RAID Controller Card";
	public static final String HW_NAME_PCIE_CARD = "PCIe Card";
	public static final String HW_NAME_PCIE_PCN_CARD = "PCIe/PCN Card";
	public static final String HW_NAME_Z_HYPER_LINK_PORT = "zHyper Link Port";
	public static final String HW_NAME_IO_GROUP_ENCLOSURE = "IO Group Enclosure";
	public static final String HW_NAME_PCIE_PCN_GEN3_CARD = "PCIe/PCN Gen 3 Card";
	public static final String HW_NAME_DRAWER_POWER_SUPPLY = "Management Drawer Power Supply";

	/**
	 * These are the only harvest states isChildObjAllowedOnState accepts; any other value makes it
	 * return false.
	 */
	public static final int HARVEST_STATE_ONE = 1;
	public static final int HARVEST_STATE_TWO = 2;

	/**
	 *integer corresponding to various states
	 */
	private static final int HW_STATE_ONLINE                           = 0;
	/**
	 * The codes are not in declaration order (11 and 14 sit among the others). They are what
	 * getState reports for each state text, so changing a number changes what callers see.
	 */
	private static final int HW_STATE_SERVICE_REQUIRED                 = 1;
	private static final int HW_STATE_SERVICE_REQUIRED_ONLINE          = 2;
	private static final int HW_STATE_SERVICE_REQUIRED_OFFLINE         = 3;
	private static final int HW_STATE_SERVICE_REQUIRED_REDUNDANCY_LOSS = 11;
	private static final int HW_STATE_SERVICE_REQUIRED_SINGLE_NODE     = 4;
	private static final int HW_STATE_SERVICE_REQUIRED_INSTALL         = 5;
	private static final int HW_STATE_SERVICE_IN_PROGRESS              = 6;
	private static final int HW_STATE_POWERING_UP                      = 7;
	private static final int HW_STATE_POWERING_DOWN                    = 8;
	private static final int HW_STATE_POWERED_DOWN                     = 14;
	private static final int HW_STATE_POWERED_OFF                      = 9;
	private static final int HW_STATE_INITIALIZING                     = 10;
	private static final int HW_STATE_CODE_UPDATE_INITIATED            = 12;
	private static final int HW_STATE_NOT_USED                         = 13;

	/**
	 * This is distinct from the -1 that getEnumVal returns for unknown text, and nothing in this
	 * class assigns it.
	 */
	public static final int HW_STATE_NONSENSE                          = -2;

	/**
	 *Hardware common attribute names
	 */
	protected static final String HW_ATTR_COMPONENT_NAME = "Component Name";
	protected static final String HW_ATTR_MTMS = "MTMS";
	protected static final String HW_ATTR_LOCATION_CODE = "Location Code";
	protected static final String HW_ATTR_SERIAL_NUMBER = "Serial Number";
	protected static final String HW_ATTR_STATE = "State";
	protected static final String HW_ATTR_SEVICEABLE_EVENT_NUM = "Number of Open Serviceable Events";
	protected static final String HW_ATTR_CALL_HOME_STATUS = "CallHome Status";
	protected static final String HW_ATTR_HARVEST_READY = "isHarvestReady";

	//Hardware Constant value
	protected static final String HW_CONSTANT_CALL_HOME_STATE_ATTEMPTING = "attempting";
	protected static final String HW_CONSTANT_CALL_HOME_STATE_IDLE = "idle";
	protected static final String HW_CONSTANT_CALL_HOME_STATE_SUCCESSFUL = "successful";
	protected static final String HW_CONSTANT_CALL_HOME_STATE_FAILED = "failed";

	protected static final String HW_CONSTANT_STATE_NORMAL                              = "Normal";
	protected static final String HW_CONSTANT_STATE_ONLINE                              = "Online";
	protected static final String HW_CONSTANT_STATE_SVC_REQUIRED                        = "Service Required";
	protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_ONLINE                 = "Service Required Online";
	protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_OFFLINE                = "Service Required Offline";
	protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_REDUNDANCY_LOSS        = "Service Required Redundancy Loss";
	protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_SINGLE_NODE            = "Service Required Single Node";
	protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_INSTALL                = "Service Required Install";
	protected static final String HW_CONSTANT_STATE_SVC_IN_PROGRESS                     = "Service In Progress";
	protected static final String HW_CONSTANT_STATE_POWERING_UP                         = "Powering up";
	protected static final String HW_CONSTANT_STATE_POWERING_DOWN                       = "Powering down";
	protected static final String HW_CONSTANT_STATE_POWERED_DOWN                        = "Powered down";
	protected static final String HW_CONSTANT_STATE_POWERED_OFF                         = "Power off";
	protected static final String HW_CONSTANT_STATE_INITIALIZING                        = "Initializing";
	protected static final String HW_CONSTANT_STATE_CODE_UPDATE_INITIATED               = "Code Update Initiated";
	protected static final String HW_CONSTANT_STATE_NOT_USED                            = "Not Used";

	//state values and corresponding state strings
	protected static Hashtable strToInt = new Hashtable();
	static {
		// Keys are stored lower-cased and getEnumVal lower-cases its input, so matching ignores
		// case: "SERVICE REQUIRED" gives 1. Online and Normal both map to 0.
		strToInt.put(HW_CONSTANT_STATE_ONLINE.toLowerCase(),new Integer(HW_STATE_ONLINE));
		strToInt.put(HW_CONSTANT_STATE_NORMAL.toLowerCase(),new Integer(HW_STATE_ONLINE)); /* Normal is synonymous with Online */
		strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_ONLINE.toLowerCase(),new Integer(HW_STATE_SERVICE_REQUIRED_ONLINE));
		strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_OFFLINE.toLowerCase(),new Integer(HW_STATE_SERVICE_REQUIRED_OFFLINE));
		strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED.toLowerCase(),new Integer(HW_STATE_SERVICE_REQUIRED));
		strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_REDUNDANCY_LOSS.toLowerCase(),new Integer(HW_STATE_SERVICE_REQUIRED_REDUNDANCY_LOSS));
		strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_SINGLE_NODE.toLowerCase(),new Integer(HW_STATE_SERVICE_REQUIRED_SINGLE_NODE));
		strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_INSTALL.toLowerCase(),new Integer(HW_STATE_SERVICE_REQUIRED_INSTALL));
		strToInt.put(HW_CONSTANT_STATE_SVC_IN_PROGRESS.toLowerCase(),new Integer(HW_STATE_SERVICE_IN_PROGRESS));
		strToInt.put(HW_CONSTANT_STATE_POWERING_UP.toLowerCase(),new Integer(HW_STATE_POWERING_UP));
		strToInt.put(HW_CONSTANT_STATE_POWERING_DOWN.toLowerCase(),new Integer(HW_STATE_POWERING_DOWN));
		strToInt.put(HW_CONSTANT_STATE_POWERED_DOWN.toLowerCase(),new Integer(HW_STATE_POWERED_DOWN));
		strToInt.put(HW_CONSTANT_STATE_POWERED_OFF.toLowerCase(),new Integer(HW_STATE_POWERED_OFF));
		strToInt.put(HW_CONSTANT_STATE_INITIALIZING.toLowerCase(),new Integer(HW_STATE_INITIALIZING));
		strToInt.put(HW_CONSTANT_STATE_CODE_UPDATE_INITIATED.toLowerCase(),new Integer(HW_STATE_CODE_UPDATE_INITIATED));
		strToInt.put(HW_CONSTANT_STATE_NOT_USED.toLowerCase(),new Integer(HW_STATE_NOT_USED));
	}


	/**
	 * these patterns are used to look for harvest relevant interested CIMObjects
	 */
	private List<String> harvestStateOneAllowedHWObjs = new ArrayList<String>();
	private List<String> harvestStateTwoAllowedHWObjs = new ArrayList<String>();


	/**
	 * Creates an NIAbstractHardwareResource instance.
	 *
	 * @param sfID the Object contains storage system ID info
	 * @param parent the parent Object of this hardware, can be NULL
	 * @param isContainer is true means this hardware object contain FRU
	 * @param displayID  is hardware DisplayID,parse this from CIMObjectPath
	 * @param attrs is key-value paired hardware properties
	 * @param childrenIds is contain this resource location code children's ID list
	 */
	public NIAbstractHardwareResource(NIStorageFacilityID sfID,
			                          NIHardwareResource parent,
			                          boolean isContainer,
			                          String displayID,
			                          Hashtable attrs,
			                          String[] childrenIds){
		// This constructor always fetches serviceable events.
		this(sfID, parent, isContainer, displayID, attrs, childrenIds, true);
	}

	/**
	 * Creates an NIAbstractHardwareResource instance.
	 *
	 * @param sfID the Object contains storage system ID info
	 * @param parent the parent Object of this hardware, can be NULL
	 * @param isContainer is true means this hardware object contain FRU
	 * @param displayID  is hardware DisplayID,parse this from CIMObjectPath
	 * @param attrs is key-value paired hardware properties
	 * @param childrenIds is contain this resource location code children's ID list
	 * @param getServiceableEvt is true mean will get serviceable event belong this resource
	 */
	public NIAbstractHardwareResource(NIStorageFacilityID sfID,
			                          NIHardwareResource parent,
			                          boolean isContainer,
			                          String displayID,
			                          Hashtable attrs,
			                          String[] childrenIds,
			                          boolean getServiceableEvt){
		// sfID and displayID must be assigned first, because setSpecialAttrs, buildID and
		// getSeviceableEvts all read them.
		this.sfID = sfID;
		this.displayID = displayID;
		this.isContainer = isContainer;
		childrenIdList = childrenIds;
		this.parent = parent;
		this.children = new ArrayList();
		// setSpecialAttrs is overridden and runs before the subclass's own field initializers. A
		// subclass field with an initializer would be reset after this call, losing the parsed
		// value. A null attrs throws NullPointerException in setCommonAttrs.
		this.setSpecialAttrs(attrs);
		// Subclasses override this to build their own ID type from the same sfID and displayID.
		this.buildID();

		//the default is get servicable evts
		if(getServiceableEvt){
		  getSeviceableEvts();
		}

		//harvest state one interested obj list
		String strObj = "^\\w{3}-R\\dF$";     //Frame
		harvestStateOneAllowedHWObjs.add(strObj);

		// This matches, for example, "AB1-R1FHMC2", with a single digit after HMC.
		strObj = "^\\w{3}-R\\dFHMC\\d$";  //HMC
		harvestStateOneAllowedHWObjs.add(strObj);

		//harvest state two interested obj list
		strObj = "^\\w{3}-R\\dF$";     //Frame
		harvestStateTwoAllowedHWObjs.add(strObj);

		strObj = "^\\w{3}-R\\dFHMC\\d$";  //HMC
		harvestStateTwoAllowedHWObjs.add(strObj);

		// This matches, for example, "AB1-CEC1F".
		strObj = "^\\w{3}-CEC\\dF$";     //CEC
		harvestStateTwoAllowedHWObjs.add(strObj);
	}


	/**
	 * for all non-NI specific subclasses, some attributes should be found in all resources
	 * the DisplayID has already been parsed out of the CIM Object path, but other attributes
	 * are listed as properties for all resources.  this method gets them
	 *
	 * @param attrs is the attr from CIMObject
	 */
	protected void setCommonAttrs(Hashtable attrs){
		// Only keys present in attrs overwrite a field. An absent key leaves the field as it was
		// (null, 0 or the value from an earlier call).
		if(attrs.containsKey(HW_ATTR_COMPONENT_NAME)){
			this.name = getAttrVal(attrs, HW_ATTR_COMPONENT_NAME);
		}
		if(attrs.containsKey(HW_ATTR_MTMS)){
			this.mtms = getAttrVal(attrs, HW_ATTR_MTMS);
		}
		if(attrs.containsKey(HW_ATTR_LOCATION_CODE)){
			this.locationCode = getAttrVal(attrs, HW_ATTR_LOCATION_CODE);
		}

		if(attrs.containsKey(HW_ATTR_SERIAL_NUMBER)){
			this.serial = getAttrVal(attrs, HW_ATTR_SERIAL_NUMBER);
		}
		if(attrs.containsKey(HW_ATTR_SEVICEABLE_EVENT_NUM)){
			this.seNum = getAttrIntVal(attrs, HW_ATTR_SEVICEABLE_EVENT_NUM);
		}
		if(attrs.containsKey(HW_ATTR_STATE)){
			// A State text not in strToInt becomes -1.
			this.state = getEnumVal(getAttrVal(attrs, HW_ATTR_STATE));
		}
		if(attrs.containsKey(HW_ATTR_CALL_HOME_STATUS)){
			this.callHomeStatus = getAttrVal(attrs, HW_ATTR_CALL_HOME_STATUS);
		}
		if(attrs.containsKey(HW_ATTR_HARVEST_READY)){
			this.isHarvestReady = getAttrVal(attrs, HW_ATTR_HARVEST_READY);
		}
	}

	/**
	 * this method is for those Attribute which are specific for each subClass.
	 *
	 * @param attrs is the common attribute name and value pair
	 */
	public abstract void setSpecialAttrs(Hashtable attrs);


	/**
	 * get Storage facility ID info.
	 *
	 * @return the storage facility ID.
	 */
	public NIStorageFacilityID getSFID(){
		return sfID;
	}


	/**
	 * get hardware Resource related serviceable events list.
	 * and split the callHome And CustomerNotify related Event.
	 */
	protected void getSeviceableEvts(){
		// Reset first so a failed or null query leaves seList null. callHomeEvents and
		// customerNotifyEvents are only replaced when the query returns a list.
		seList = null;
		try{
			seList = NIHardwareResourceQueryAdapter.getServiceableEvts(this.sfID, this.displayID);
			if(seList != null){
				callHomeEvents = new ArrayList();
				customerNotifyEvents = new ArrayList();
				for(int i = 0; i < seList.size(); i++){
					NIServiceableEvent se = (NIServiceableEvent)seList.get(i);
					// type 0: call home event, type 1: customer notify event
					if(se.getType() == 0){
						logger.debug_general("Add call home event: " + se);
						callHomeEvents.add(se);
					}else if(se.getType() == 1){
						logger.debug_general("Add customer notify required event: " + se);
						customerNotifyEvents.add(se);
					}
				}
			}
		}catch(IOException e){
			logger.debug_general("HW service unavailable ");
			logger.throwable(e);
		}catch(Exception e){
			logger.debug_general("Failed to get serviceable events");
			logger.throwable(e);
		}
	}


	/**
	 * get state constant.
	 *
	 * @param val hardware state String
	 * @return hardware integer of state
	 */
	protected int getEnumVal(String val){
		// A null input also gives -1.
		if (val != null){
			if(strToInt.containsKey(val.toLowerCase())){
				return ((Integer)strToInt.get(val.toLowerCase())).intValue();
			}
		}
		return -1;
	}


	/**
	 * build the hardware resource ID from the storage facility ID and display ID;
	 * subclasses may build their specific IDs
	 */
	protected void buildID(){
		// This is the default ID; NIDACardImpl overrides it with an NIDACardID.
		rsrcID = new NIHardwareResourceID(this.sfID, this.displayID);
	}

	/**
	 * return key value from the map
	 *
	 * @param attrs is key-value pair
	 * @param attrName is the key name
	 * @return the value of the key
	 */
	protected String getAttrVal(Hashtable attrs, String attrName){
		// Hashtable never holds null values, so get cannot return null after containsKey. Any
		// value type is accepted through its toString.
		if(attrs.containsKey(attrName)){
			return attrs.get(attrName).toString();
		}
		return null;
	}


	/**
	 * get int value from the map
	 *
	 * @param attrs is key-value pair
	 * @param attrName is the key name
	 * @return the value of the key
	 */
	protected int getAttrIntVal(Hashtable attrs, String attrName){
		// A missing key and an unparsable value both give -1, so they cannot be told apart from a
		// real -1. "12" gives 12, while " 12" gives -1 because parseInt does not trim.
		if(attrs.containsKey(attrName)){
			try{
				int rv = Integer.parseInt(attrs.get(attrName).toString());
				return rv;
			}catch(NumberFormatException e){
				//log exception and fail anyway
				logger.debug_general("Failed to parse int value for" + attrName);
				return -1;
			}
		}
		return -1;
	}

	/**
	 * get Date value from the map
	 *
	 * @param attrs is key-value pair
	 * @param attrName is the key name
	 * @param df the format used to parse the value
	 * @return the Date value of the key
	 */
	protected Calendar getAttrDateVal(Hashtable attrs, String attrName, DateFormat df){
		Calendar time =null;
		try{
			// The result is null when the key is absent.
			if(attrs.containsKey(attrName)){
				time = Calendar.getInstance();
				time.setTime(df.parse(attrs.get(attrName).toString()));
			}
		}catch(ParseException e){
			logger.debug_general("Invalid install time");
			time = null;
		}
		return time;
	}


	/**
	 * get the hardware serviceable event numbers.
	 *
	 * @return the hardware serviceable event numbers.
	 */
	public int getServiceableEventNum() {
		return seNum;
	}


	/**
	 * get the hardware display ID info.
	 *
	 * @return the hardware display ID info.
	 */
	public String getDisplayID() {
		return displayID;
	}


	/**
	 * get the hardware component name info.
	 *
	 * @return the hardware component name info.
	 */
	public String getComponentName() {
		return name;
	}

	/**
	 * check this resource is contain FRU info.
	 *
	 * @return true if the resource contain FRU
	 */
	public boolean isContainer() {
		return isContainer;
	}


	/**
	 * get the hardware's parent resource object.
	 *
	 * @return the hardware's parent resource object
	 */
	public NIHardwareResource getParent() {
		return parent;
	}


	/**
	 * get the hardware state info.
	 *
	 * @return the hardware state info.
	 */
	public int getState() {
		return state;
	}


	/**
	 * get the hardware call home status info.
	 *
	 * @return the hardware call home status info.
	 */
	public String getCallHomeStatus() {
		return callHomeStatus;
	}


	/**
	 * get the hardware location code info.
	 *
	 * @return the hardware location code info.
	 */
	public String getLocationCode() {
		return locationCode;
	}


	/**
	 * get the hardware serial info.
	 *
	 * @return the hardware serial info.
	 */
	public String getSerial() {
		return serial;
	}


	/**
	 * get the hardware resource ID info.
	 *
	 * @return the hardware resource ID info.
	 */
	public NIResourceID getID() {
		return rsrcID;
	}


	/**
	 * add a child resource object to the children list.
	 *
	 * @param child a child resource object
	 */
	public void addChild(NIHardwareResource child) {
		// If the list is null, it is recreated before adding.
		if(children == null){
			children = new ArrayList();
		}
		// A null child is skipped silently.
		if(child != null){
			children.add(child);
		}
	}


	/**
	 * get hardware all children object.
	 *
	 * @return hardware all children object.
	 */
	public List getChildren() {
		// This returns the live list, so changes made by callers affect this resource.
		return children;
	}


	/**
	 * set hardware parent resource.
	 *
	 * @param parent a parent resource object
	 */
	public void setParent(NIHardwareResource parent) {
		this.parent = parent;
	}


	/**
	 * get hardware all children resource ID.
	 *
	 * @return all children resource ID array
	 */
	public String[] getChildrenIdList(){
		return childrenIdList;
	}


	/**
	 * set hardware all children resource ID.
	 *
	 * @param childList is the hardware all children resource ID array
	 * @return all children resource ID array
	 */
	public String[] setChildrenIdList(String[] childList){
		// The array is stored and returned by reference, not copied.
		this.childrenIdList = childList;
		return childrenIdList;
	}


	/**
	 * clone this resource object (shallow copy), or null if cloning fails
	 */
	public Object clone(){
			try{
					// This is a shallow copy: the clone shares parent, children and event lists
					// with the original, so adding a child to one shows in both.
					return super.clone();
			}catch(CloneNotSupportedException e){
					logger.throwable(e);
					return null;
			}
	}


	/**
	 * get hardware call home events list.
	 *
	 * @return call home event list.
	 */
	public List getCallHomeEvents(){
		return callHomeEvents;
	}


	/**
	 * get hardware customer notify events list.
	 *
	 * @return  customer notify event list.
	 */
	public List getCustomerNotifyEvents(){
		return customerNotifyEvents;
	}


	/**
	 * get hardware combined resource array.
	 *
	 * @return the resource array
	 */
	public NIHardwareResource[] getCombinedHardwareResource(){
		// By default a resource is its own single combined result.
		NIHardwareResource[] rsrc = new NIHardwareResource[1];
		rsrc[0] = this;
		return rsrc;
	}


	/**
	 * set hardware state info.
	 *
	 * @param state the state info.
	 */
	public void setState(int state){
		this.state = state;
	}


	/**
	 * check the flag.
	 *
	 * @return true if combined result apply to this resource
	 */
	public boolean isCombined(){
		return isCombined;
	}


	/**
	 * set the isCombined flag for this resource.
	 *
	 * @param isCombined combined result flag
	 */
	protected void setCombined(boolean isCombined){
		// NIDACardImpl sets this on a parent enclosure so its state is combined only once.
		this.isCombined = isCombined;
	}

	/**
	 * get the MTMS info.
	 *
	 * @return the MTMS info.
	 */
	public String getMtms(){
		return mtms;
	}


	/**
	 * get the HW harvest ready property
	 * @return the harvest ready property value
	 */
	public String getHarvestReady() {
		return isHarvestReady;
	}



	/**
	 * this method will check the child resource whether can to be harvest
	 * state one/two or not.
	 *
	 * @param componentName the name of component
	 * @param harvestState one or two
	 * @return true if allowd else false
	 */
	public boolean isChildObjAllowedOnState(String componentName, int harvestState) {
		boolean allowed = false;

		// A null componentName throws NullPointerException for states 1 and 2. Each matches call
		// compiles its pattern again.
		if(harvestState == HARVEST_STATE_ONE){
			for(int i = 0; i < harvestStateOneAllowedHWObjs.size(); i++){
				if(componentName.matches(harvestStateOneAllowedHWObjs.get(i))){
					allowed = true;
					break;
				}
			}
		}
		else if(harvestState == HARVEST_STATE_TWO){
			for(int i = 0; i < harvestStateTwoAllowedHWObjs.size(); i++){
				if(componentName.matches(harvestStateTwoAllowedHWObjs.get(i))){
					allowed = true;
					break;
				}
			}
		}
		return allowed;
	}

}
