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
 * The top abstract class for all hardware resources. The attributes and behaviors shared by all kinds of hardware
 * resources are implemented in this class.
 * 
 */
public abstract class NIAbstractHardwareResource extends NIAbstractResourceImpl implements NIHardwareResource,
        Cloneable {

    private static final long serialVersionUID = 1L;

    /** The logger */
    protected static Logger logger = NILoggerFactory.getLogger(NIAbstractHardwareResource.class);

    protected boolean isContainer;

    protected boolean isCombined=false;

    /** The component ID */
    protected String displayID;

    /** The name of the hardware resource */
    protected String name;

    /** The MTMS of the hardware resource */
    protected String mtms;

    protected String serial;

    /** The location code of the hardware resource */
    protected String locationCode;

    /** The hardware resource state (as defined below) */
    protected int state;

    protected String callHomeStatus;

    /** The number of open serviceable event from HS */
    protected int seNum;

    protected NIStorageFacilityID sfID;

    protected NIHardwareResource parent;

    protected NIResourceID rsrcID;

    protected String[] childrenIdList;

    protected List children;

    protected List seList; /* serviceable event */

    protected List callHomeEvents; /* call home event */

    protected List customerNotifyEvents; /* customer notify required event */

    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------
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

    public static final String HW_NAME_STORAGE_ENCLOSURE_FCIC = "Storage Enclosure Fiber Channel Interface Card";

    public static final String HW_NAME_STORAGE_ENCLOSURE_PSU = "Storage Enclosure Power Supply";

    public static final String HW_NAME_IO_ENCLOSURE_PCIE_CARD = "IO enclosure PCIe/SPCN card";

    public static final String HW_NAME_STORAGE_DRIVE = "Drive";

    public static final String HW_NAME_SSD_DRIVE = "Solid State Drive";

    public static final String HW_NAME_SSD_ENCLOSURE = "SSD Storage Enclosure";

    public static final String HW_NAME_SSD_MODULE = "Solid State Disk";

    public static final String HW_NAME_SSD_ENCLOSURE_PSU = "SSD Enclosure Power Supply";

    public static final String HW_NAME_SSD_CONTROLLER_CARD = "SSD RAID Controller Card";
    public static final String HW_NAME_PCIE_CARD = "PCIe Card";

    // ------------------------------------------------------------------------
    // hardware state
    // -------------------------------------------------------------------------
    private static final int HW_STATE_ONLINE = 0;

    private static final int HW_STATE_SERVICE_REQUIRED = 1;

    private static final int HW_STATE_SERVICE_REQUIRED_ONLINE = 2;

    private static final int HW_STATE_SERVICE_REQUIRED_OFFLINE = 3;

    /**
     * The state numbers are not in declaration order: redundancy loss is 11 and powered down is
     * 14. getState() hands these numbers to callers, so changing one changes what they see.
     */
    private static final int HW_STATE_SERVICE_REQUIRED_REDUNDANCY_LOSS = 11;

    private static final int HW_STATE_SERVICE_REQUIRED_SINGLE_NODE = 4;

    private static final int HW_STATE_SERVICE_REQUIRED_INSTALL = 5;

    private static final int HW_STATE_SERVICE_IN_PROGRESS = 6;

    private static final int HW_STATE_POWERING_UP = 7;

    private static final int HW_STATE_POWERING_DOWN = 8;

    private static final int HW_STATE_POWERED_DOWN = 14;

    private static final int HW_STATE_POWERED_OFF = 9;

    private static final int HW_STATE_INITIALIZING = 10;

    private static final int HW_STATE_CODE_UPDATE_INITIATED = 12;

    private static final int HW_STATE_NOT_USED = 13;

    /**
     * getEnumVal never returns this value; it returns -1 for unknown text.
     */
    public static final int HW_STATE_NONSENSE = -2;

    // -------------------------------------------------------------------------
    // String Constants
    // -------------------------------------------------------------------------
    protected static final String HW_ATTR_COMPONENT_NAME = "Component Name";

    protected static final String HW_ATTR_MTMS = "MTMS";

    protected static final String HW_ATTR_LOCATION_CODE = "Location Code";

    protected static final String HW_ATTR_SERIAL_NUMBER = "Serial Number";

    protected static final String HW_ATTR_STATE = "State";

    protected static final String HW_ATTR_SEVICEABLE_EVENT_NUM = "Number of Open Serviceable Events";

    protected static final String HW_ATTR_CALL_HOME_STATUS = "CallHome Status";

    protected static final String HW_CONSTANT_CALL_HOME_STATE_ATTEMPTING = "attempting";

    protected static final String HW_CONSTANT_CALL_HOME_STATE_IDLE = "idle";

    protected static final String HW_CONSTANT_CALL_HOME_STATE_SUCCESSFUL = "successful";

    protected static final String HW_CONSTANT_CALL_HOME_STATE_FAILED = "failed";

    protected static final String HW_CONSTANT_STATE_NORMAL = "Normal";

    protected static final String HW_CONSTANT_STATE_ONLINE = "Online";

    protected static final String HW_CONSTANT_STATE_SVC_REQUIRED = "Service Required";

    protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_ONLINE = "Service Required Online";

    protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_OFFLINE = "Service Required Offline";

    protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_REDUNDANCY_LOSS = "Service Required Redundancy Loss";

    protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_SINGLE_NODE = "Service Required Single Node";

    protected static final String HW_CONSTANT_STATE_SVC_REQUIRED_INSTALL = "Service Required Install";

    protected static final String HW_CONSTANT_STATE_SVC_IN_PROGRESS = "Service In Progress";

    protected static final String HW_CONSTANT_STATE_POWERING_UP = "Powering up";

    protected static final String HW_CONSTANT_STATE_POWERING_DOWN = "Powering down";

    protected static final String HW_CONSTANT_STATE_POWERED_DOWN = "Powered down";

    protected static final String HW_CONSTANT_STATE_POWERED_OFF = "Power off";

    protected static final String HW_CONSTANT_STATE_INITIALIZING = "Initializing";
    protected static final String HW_CONSTANT_STATE_CODE_UPDATE_INITIATED = "Code Update Initiated";
    protected static final String HW_CONSTANT_STATE_NOT_USED = "Not Used";

    /**
     * Keys are the lowercased state texts so that getEnumVal matches without regard to case.
     * "Online" and "Normal" both map to HW_STATE_ONLINE. Powered off is keyed by "power off", not
     * "powered off".
     */
    protected static Hashtable strToInt = new Hashtable();
    static {
        strToInt.put(HW_CONSTANT_STATE_ONLINE.toLowerCase(), new Integer(HW_STATE_ONLINE));
        strToInt.put(HW_CONSTANT_STATE_NORMAL.toLowerCase(), new Integer(HW_STATE_ONLINE));
        strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_ONLINE.toLowerCase(), new Integer(HW_STATE_SERVICE_REQUIRED_ONLINE));
        strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_OFFLINE.toLowerCase(), new Integer(HW_STATE_SERVICE_REQUIRED_OFFLINE));
        strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED.toLowerCase(), new Integer(HW_STATE_SERVICE_REQUIRED));
        strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_REDUNDANCY_LOSS.toLowerCase(), new Integer(
                HW_STATE_SERVICE_REQUIRED_REDUNDANCY_LOSS));
        strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_SINGLE_NODE.toLowerCase(), new Integer(
                HW_STATE_SERVICE_REQUIRED_SINGLE_NODE));
        strToInt.put(HW_CONSTANT_STATE_SVC_REQUIRED_INSTALL.toLowerCase(), new Integer(HW_STATE_SERVICE_REQUIRED_INSTALL));
        strToInt.put(HW_CONSTANT_STATE_SVC_IN_PROGRESS.toLowerCase(), new Integer(HW_STATE_SERVICE_IN_PROGRESS));
        strToInt.put(HW_CONSTANT_STATE_POWERING_UP.toLowerCase(), new Integer(HW_STATE_POWERING_UP));
        strToInt.put(HW_CONSTANT_STATE_POWERING_DOWN.toLowerCase(), new Integer(HW_STATE_POWERING_DOWN));
        strToInt.put(HW_CONSTANT_STATE_POWERED_DOWN.toLowerCase(), new Integer(HW_STATE_POWERED_DOWN));
        strToInt.put(HW_CONSTANT_STATE_POWERED_OFF.toLowerCase(), new Integer(HW_STATE_POWERED_OFF));
        strToInt.put(HW_CONSTANT_STATE_INITIALIZING.toLowerCase(), new Integer(HW_STATE_INITIALIZING));
        strToInt.put(HW_CONSTANT_STATE_CODE_UPDATE_INITIATED.toLowerCase(), new Integer(HW_STATE_CODE_UPDATE_INITIATED));
        strToInt.put(HW_CONSTANT_STATE_NOT_USED.toLowerCase(), new Integer(HW_STATE_NOT_USED));

    }

    // -------------------------------------------------------------------------
    // Constructor:
    // -------------------------------------------------------------------------
    /**
     * Constructs an AbstractHardwareResource with specified parameters and fetches its serviceable events. Set
     * isContainer to true if it's a container resource, otherwise set it to false if it's a leaf resource. Set parent
     * to its parent when entering this constructor.
     * 
     * @param sfID
     *            The storage facility ID.
     * @param parent
     *            The parent of the hardware resource.
     * @param isContainer
     *            true if it is a container resource; false if it is a leaf resource.
     * @param displayID
     *            The ID to identify the hardware resource.
     * @param attrs
     *            The attributes of this hardware resource.
     * @param childrenIds
     *            The children IDs of the resource.
     */
    public NIAbstractHardwareResource(NIStorageFacilityID sfID, NIHardwareResource parent, boolean isContainer,
            String displayID, Hashtable attrs, String[] childrenIds) {
        this(sfID, parent, isContainer, displayID, attrs, childrenIds, true);
    }

    /**
     * Steps run in this order: plain fields, then setSpecialAttrs, buildID and the event query.
     * All three are overridable and run before any subclass field initializer or constructor body,
     * so overrides may rely only on the fields set here and on attrs. Passing false for
     * getServiceableEvt leaves seList and both event lists null.
     */
    public NIAbstractHardwareResource(NIStorageFacilityID sfID, NIHardwareResource parent, boolean isContainer,
            String displayID, Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
        this.sfID = sfID;
        this.displayID = displayID;
        this.isContainer = isContainer;
        this.childrenIdList = childrenIds;
        this.parent = parent;
        this.children = new ArrayList();

        // A subclass field set by setSpecialAttrs must not have an initializer, or the initializer
        // resets it after this call returns.
        setSpecialAttrs(attrs);
        // Needs sfID and displayID, which are assigned above.
        buildID();
        if (getServiceableEvt)
            getSeviceableEvts();
    }

    // -------------------------------------------------------------------------
    // Default Implementation
    // -------------------------------------------------------------------------
    /**
     * Sets the attributes shared by all hardware resources from the given attribute table.
     * 
     */
    protected void setCommonAttrs(Hashtable attrs) {
        // Only keys present in the table overwrite a field; absent keys leave it as it is. On a
        // new object a missing State leaves state at 0, which is the online value.
        if (attrs.containsKey(HW_ATTR_COMPONENT_NAME))
            this.name = getAttrVal(attrs, HW_ATTR_COMPONENT_NAME);
        if (attrs.containsKey(HW_ATTR_MTMS))
            this.mtms = getAttrVal(attrs, HW_ATTR_MTMS);

        if (attrs.containsKey(HW_ATTR_LOCATION_CODE))
            this.locationCode = getAttrVal(attrs, HW_ATTR_LOCATION_CODE);
        if (attrs.containsKey(HW_ATTR_SERIAL_NUMBER))
            this.serial = getAttrVal(attrs, HW_ATTR_SERIAL_NUMBER);

        if (attrs.containsKey(HW_ATTR_SEVICEABLE_EVENT_NUM)) {
            // Gets -1 when the value is not an integer.
            this.seNum = getAttrIntVal(attrs, HW_ATTR_SEVICEABLE_EVENT_NUM);
        }

        // Unknown or null state text gives -1.
        if (attrs.containsKey(HW_ATTR_STATE))
            this.state = getEnumVal(getAttrVal(attrs, HW_ATTR_STATE));

        if (attrs.containsKey(HW_ATTR_CALL_HOME_STATUS))
            this.callHomeStatus = getAttrVal(attrs, HW_ATTR_CALL_HOME_STATUS);
    }

    /**
     * Set special attributes defined in different subclasses of AbstractHardwareResource. Each subclass should
     * implement this method.
     */
    public abstract void setSpecialAttrs(Hashtable attrs);

    public NIStorageFacilityID getSFID() {
        return sfID;
    }

    /*
     * get serviceable event from HS
     */
    protected void getSeviceableEvts() {
        // Cleared first so that a failed query leaves seList null rather than holding an earlier
        // result.
        seList = null;

        // Any exception is logged and dropped, so construction still completes when the query
        // fails.
        try {
            seList = NIHardwareResourceQueryAdapter.getServiceableEvts(sfID, this.displayID);
            if (seList != null) {
                // Rebuilt only when the query returns a list. On failure or a null result these
                // keep their earlier contents, which are null on a new object.
                callHomeEvents = new ArrayList(); /* init call home event list */
                customerNotifyEvents = new ArrayList(); /* init customer notify required event list */
                NIServiceableEvent se;

                for (int i = 0; i < seList.size(); i++) {
                    se = (NIServiceableEvent) seList.get(i);
                    // Type 0 is a call home event and type 1 needs customer notification. Events
                    // of any other type stay only in seList.
                    if (se.getType() == 0) {
                        logger.debug_general("Add call home event: " + se);
                        callHomeEvents.add(se);
                    } else if (se.getType() == 1) {
                        logger.debug_general("Add customer notify required event: " + se);
                        customerNotifyEvents.add(se);
                    }
                } /* end for */
            }
        } catch (IOException e) {
            logger.debug_general("HW service unavailable ");
            logger.throwable(e);
        } catch (Exception e) {
            logger.debug_general("Failed to get serviceable events");
            logger.throwable(e);
        }
    }

    /**
     * Example: "ONLINE" gives 0, "Offline" gives -1, and null gives -1.
     */
    protected int getEnumVal(String val) {
        if (val != null && strToInt.containsKey(val.toLowerCase())) {
            return ((Integer) (strToInt.get(val.toLowerCase()))).intValue();
        }
        return -1;
    }

    protected void buildID() {
        this.rsrcID = new NIHardwareResourceID(sfID, this.displayID);
    }

    /**
     * Returns the value's toString(), or null when the key is absent.
     */
    protected String getAttrVal(Hashtable attrs, String attrName) {
        if (attrs.containsKey(attrName))
            return attrs.get(attrName).toString();
        return null;
    }

    /**
     * Returns -1 both when the key is absent and when the value does not parse. A stored value of
     * -1 cannot be told apart from either case.
     */
    protected int getAttrIntVal(Hashtable attrs, String attrName) {
        if (attrs.containsKey(attrName)) {
            try {
                int rv = Integer.parseInt(attrs.get(attrName).toString());
                return rv;
            } catch (NumberFormatException e) {
                logger.debug_general("Failed to parse int value for" + attrName);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Returns null when the key is absent or its value cannot be parsed.
     */
    protected Calendar getAttrDateVal(Hashtable attrs, String attrName, DateFormat df) {
        Calendar time = null;
        try {
            if (attrs.containsKey(attrName)) {
                time = Calendar.getInstance();
                time.setTime(df.parse(attrs.get(attrName).toString()));
            }
        } catch (ParseException e) {
            logger.debug_general("Invalid install time");
            time = null;
        }
        return time;
    }

    /**
     * @return The number of open serviceable event of this component.
     */
    public int getServiceableEventNum() {
        return this.seNum;
    }

    /**
     * @return The ID which is used to identify the resource.
     */
    public String getDisplayID() {

        return this.displayID;
    }

    /**
     * @return The component name of this hardware resource.
     */
    public String getComponentName() {

        return this.name;
    }

    /**
     * @return true if it is container resource, false otherwise.
     */
    public boolean isContainer() {

        return this.isContainer;
    }

    /**
     * @return The parent of this hardware resource.
     */
    public NIHardwareResource getParent() {

        return this.parent;
    }

    /**
     * @return The state of this hardware resource.
     */
    public int getState() {

        return this.state;
    }

    public String getCallHomeStatus() {
        return this.callHomeStatus;
    }

    /**
     * @return The location code of this hardware resource.
     */
    public String getLocationCode() {

        return this.locationCode;
    }

    /**
     * @return The Serial of this hardware resource.
     */
    public String getSerial() {

        return this.serial;
    }

    /**
     * @return The resource ID of this hardware resource.
     */
    public NIResourceID getID() {

        return rsrcID;
    }

    /**
     * Add a child to the children list of this hardware resource.
     * 
     * @param child
     *            The child will be added to this hardware resource.
     */
    public void addChild(NIHardwareResource child) {

        // The list is created again when it is null. Null children are ignored, and duplicates are
        // not checked.
        if (this.children == null) {
            this.children = new ArrayList();
        }

        if (child != null) {
            this.children.add(child);
        }
    }

    /**
     * @return The children list of this hardware resource.
     */
    public List getChildren() {

        // Returns the field itself, so changes made by the caller change this resource.
        return this.children;
    }

    /**
     * Set the parent of this hardware resource.
     * 
     * @param parent
     *            this hardware resource will be put into this parent.
     */
    public void setParent(NIHardwareResource parent) {

        this.parent = parent;
    }

    /**
     * @return The array of child resource ids
     */
    public String[] getChildrenIdList() {
        return childrenIdList;
    }

    /**
     * Replaces the array and returns the array now stored. The children list is not touched.
     */
    public String[] setChildrenIdList(String[] childList) {
        childrenIdList = childList;
        return childrenIdList;
    }

    /**
     * @see java.lang.Object#clone()
     */
    public Object clone() {

        // This is a shallow copy: the lists, the ID array and the parent are shared with the copy.
        // The class implements Cloneable, so the null branch is not reached.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            logger.throwable(e);
            return null;
        }
    }

    public List getCallHomeEvents() {
        return callHomeEvents;
    }

    public List getCustomerNotifyEvents() {
        return customerNotifyEvents;
    }

    /**
     * Default for resources with no combined state: an array holding only this object. Subclasses
     * instead return the objects whose state they rewrote, or null.
     */
    public NIHardwareResource[] getCombinedHardwareResource() {
        int index = 1;
        NIHardwareResource[] rsrc = new NIHardwareResource[index];

        rsrc[0] = this;

        return rsrc;

    }

    /**
     * Lets combining code overwrite the state that was read from attributes.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isCombined() {
        return isCombined;
    }

    protected void setCombined(boolean isCombined) {
        this.isCombined = isCombined;
    }

}
