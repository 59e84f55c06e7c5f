package com.ibm.storage.ess.ni.resource.hardware;

import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIZHyperLinkPort;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.hardware.NIZHyperLinkPortID;

import java.util.Hashtable;

/**
 * Class representation of ZHyperLinkPort. Contains methods defined in
 * NIZHyperLinkPort interface. Refer to NIZHyperLinkPort interface for detailed
 * doc.
 * 
 * @see NIZHyperLinkPort
 */
public class NIZHyperLinkPortImpl extends NIAbstractHardwareResource implements
		NIZHyperLinkPort {

	private static final long serialVersionUID = 1L;

	private String logicalName;
	private String portSpeed;
	private int linkStatus;

	private static final String ATTR_LOGICAL_NAME = "Logical Name";

	private static final String ATTR_PORT_SPEED = "Port Speed";

	private static final String ATTR_LINK_STATUS = "Link Status";

	public static Hashtable linkStatusStrToInt = new Hashtable();

	static {
		// Keys are stored lower case, so "N/A" is held as "n/a". It maps to -1, the same value
		// returned for null or unknown text.
		linkStatusStrToInt.put("connected".toLowerCase(), new Integer(0));
		linkStatusStrToInt.put("not connected".toLowerCase(), new Integer(1));
		linkStatusStrToInt.put("N/A".toLowerCase(), new Integer(-1));
	}

	/**
	 * Constructor.
	 * 
	 * @param sfID
	 * @param parent
	 * @param isContainer
	 * @param displayID
	 * @param attrs
	 * @param childrenIds
	 * @param getServiceableEvt
	 */
	public NIZHyperLinkPortImpl(NIStorageFacilityID sfID,
			NIHardwareResource parent, boolean isContainer, String displayID,
			Hashtable attrs, String[] childrenIds, boolean getServiceableEvt) {
		super(sfID, parent, isContainer, displayID, attrs, childrenIds,
				getServiceableEvt);
	}

	/**
	 * Matches ignore case; null or an unlisted status gives -1.
	 */
	protected int getLinkStatusEnumVal(String val) {
		if (val != null && linkStatusStrToInt.containsKey(val.toLowerCase())) {
			return ((Integer) linkStatusStrToInt.get(val.toLowerCase()))
					.intValue();
		}
		return -1;
	}

	/**
	 * Method used to initialize member variables from the attributes hashtable
	 * 
	 * @param attrs
	 */
	public void setSpecialAttrs(Hashtable attrs) {
		setCommonAttrs(attrs);

		if (attrs.containsKey(ATTR_LOGICAL_NAME)) {
			this.logicalName = getAttrVal(attrs, ATTR_LOGICAL_NAME);
		}

		if (attrs.containsKey(ATTR_PORT_SPEED)) {
			this.portSpeed = getAttrVal(attrs, ATTR_PORT_SPEED);
		}

		// When Link Status is absent, linkStatus stays 0 on a new object, which is the code for
		// "connected".
		if (attrs.containsKey(ATTR_LINK_STATUS)) {
			this.linkStatus = getLinkStatusEnumVal(getAttrVal(attrs,
					ATTR_LINK_STATUS));
		}
		
		// This comes after the calls above so it sees serial and locationCode as they left them.
		// locationCode is copied in only when no serial was set and locationCode is non-empty.
		if (this.serial == null && (null != this.locationCode) && !("".equals(this.locationCode))) {		
			this.serial = this.locationCode;
		}

	}

	/**
	 * Set specific implementation for constructing ZHyperLinkPortID
	 */
	protected void buildID() {
		// The ID depends only on sfID and displayID.
		rsrcID = new NIZHyperLinkPortID(sfID, displayID);
	}

	/**
	 * Return the logicalName
	 * 
	 * @return
	 */
	public String getLogicalName() {
		return this.logicalName;
	}

	/**
	 * Return the portSpeed
	 * 
	 * @return
	 */
	public String getPortSpeed() {
		return this.portSpeed;
	}

	/**
	 * Return the linkStatus
	 * 
	 * @return
	 */
	public int getLinkStatus() {
		return this.linkStatus;
	}

}
