package com.ibm.gem.cache.resource.hardware;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.reference.HardwareReference;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.events.AlertStatus;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.gem.logic.systemhealth.beans.HardwareResourceBean;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.resource.hardware.NIHardwareResource;
import com.ibm.storage.ess.ni.application.resource.hardware.NIServiceableEvent;
import com.ibm.storage.ess.ni.identifiers.hardware.NIHardwareResourceID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hardware Resource
 */
public abstract  class HardwareResource extends DSResource {

	private static final long serialVersionUID = 1L;

	/**
	 * Enum for ProcessorType
	 */
	public enum ProcessorType {
		unknown, power7_plus, power7, power8_plus, power8, power9
	}

	/**
	 * Enum for Hardware Version
	 */
	public enum HardwareVersion {
		unknown, ds8870, ds8880, ds8882, ds8884, ds8884v, ds8886, ds8888, ds8882f, allFlash, ds8910f, ds8950f, ds8980f
	}

	/**
	 * Reads only the sixth character of the display ID as the rack number, so the result is one
	 * digit, 0 to 9. The ID must have at least six characters with a digit there, or substring or
	 * parsing throws.
	 */
	public static int extractRackIdFromDisplayId(String displayId) {
		return Integer.valueOf(displayId.substring(5, 6));
	}

	protected abstract int extractLocation(String displayId);

	protected int extractRackId(String displayId) {
		return extractRackIdFromDisplayId(displayId);
	}

	public static String extractReleaseFromBundleString(String bundleString) {
		if ((null == bundleString) || "".equals(bundleString)) {
			return "";
		}

		// Bundle string is expected to have four dot-separated parts
		String[] splitted = bundleString.split("\\.");
		// split drops trailing empty parts, so "1.2.." has two parts and is rejected here. The
		// empty checks keep the substring calls below in range.
		if ((splitted.length != 4) || "".equals(splitted[0]) || "".equals(splitted[1])) {
			return "";
		}

		String major = "";
		String revision = "";
		String minor = "";

		// Major is the last character of the first part
		major = splitted[0].substring(splitted[0].length() - 1);

		// Take 1st digit as minor
		minor = splitted[1].substring(0, 1);

		if (splitted[1].length() > 1) {
			// 2nd digit is revision
			revision = splitted[1].substring(1, 2);
		} else if (splitted[1].length() == 1) {
			// Single digit: minor is 0 and the digit is the revision
			minor = "0";
			revision = splitted[1].substring(0, 1);
		}

		return major + "." + minor;
	}

	/**
	 * The cast requires the container's core to be a StorageImage. The reference takes displayID
	 * as it is at call time.
	 */
	@Override
	protected DSReference constructReference() {
		return new HardwareReference(this.displayID, (StorageImage) this.getContainer().getCore());
	}

	private @JSONSerializable String serial;
	private @JSONSerializable String displayID;
	private int location;
	private int rackId;
	private @JSONSerializable String locationCode;

	private @JSONSerializable List<CallHomeEvent> callHomeEvents;
	private @JSONSerializable List<CustomerNotification> customerNotification;

	private HardwareResource parent;
	private List<HardwareResource> children;

	/**
	 * Each new instance is stamped with its creation time.
	 */
	public HardwareResource() {
		this.setNIResource_timeStamp(System.currentTimeMillis());
	}

	/**
	 * Gets serial
	 *
	 * @return the serial
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * Sets serial
	 *
	 * @param serial
	 *            the serial to set
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * Gets displayID
	 *
	 * @return the displayID
	 */
	public String getDisplayID() {
		return displayID;
	}

	/**
	 * Sets displayID
	 *
	 * @param displayID
	 *            the displayID to set
	 */
	public void setDisplayID(String displayID) {
		this.displayID = displayID;
	}

	/**
	 * Gets location.
	 *
	 * @return the location
	 */
	public int getLocation() {
		return location;
	}

	/**
	 * Sets location.
	 *
	 * @param location the location to set
	 */
	public void setLocation(int location) {
		this.location = location;
	}

	/**
	 * Gets rackId.
	 *
	 * @return the rackId
	 */
	public int getRackId() {
		return rackId;
	}

	/**
	 * Sets rackId.
	 *
	 * @param rackId the rackId to set
	 */
	public void setRackId(int rackId) {
		this.rackId = rackId;
	}

	/**
	 * Gets locationCode.
	 *
	 * @return the locationCode
	 */
	public String getLocationCode() {
		return locationCode;
	}

	/**
	 * Sets locationCode.
	 *
	 * @param locationCode
	 *            the locationCode to set
	 */
	public void setLocationCode(String locationCode) {
		this.locationCode = locationCode;
	}

	/**
	 * Correlate HW resource with possible alerts
	 *
	 * @return the alerts of this resource
	 */
	public abstract List<HardwareAlert> getAlerts();

	/**
	 * Take resource state to alert state
	 *
	 * @return the alert state of this resource
	 */
	public abstract AlertStatus getAlertState();

	public  abstract void updateByNISystemEvent(NISystemEvent niSE);


	/**
	 * Gets parent.
	 *
	 * @return the parent
	 */
	public HardwareResource getParent() {
		return parent;
	}

	/**
	 * Sets parent.
	 *
	 * @param parent
	 *            the parent to set
	 */
	public void setParent(HardwareResource parent) {
		this.parent = parent;
	}

	/**
	 * Gets children.
	 *
	 * @return the children
	 */
	public List<HardwareResource> getChildren() {
		return children;
	}

	/**
	 * Sets children.
	 *
	 * @param children
	 *            the children to set
	 */
	public void setChildren(List<HardwareResource> children) {
		// The list is kept as given, not copied, and every element gets this as parent. Children
		// of an earlier list keep their old parent link. A null element throws.
		this.children = children;
		if (children != null) {
			for (HardwareResource hardware : children) {
				hardware.setParent(this);
			}
		}
	}

	public void fromNIHardwareResource(NIHardwareResource niHardwareResource) {
		// A null serial stays null, while the literal text "null" becomes an empty string.
		this.serial = (niHardwareResource.getSerial() == null) ? null
				: niHardwareResource.getSerial().equals("null") ? "" : niHardwareResource.getSerial();
		this.locationCode = niHardwareResource.getLocationCode();

		// displayID must be set before the two extract calls, which parse it; subclass overrides
		// of extractLocation parse it too.
		this.displayID = ((NIHardwareResourceID) niHardwareResource.getID()).getDisplayID();
		this.location = extractLocation(this.displayID);
		this.rackId = extractRackId(this.displayID);



		// A missing or empty event list is stored as null, never as an empty list.
		if (niHardwareResource.getCallHomeEvents() != null && niHardwareResource.getCallHomeEvents().size() > 0) {
			List<CallHomeEvent> callHomeEvents = new ArrayList<CallHomeEvent>();
			for (Object o : niHardwareResource.getCallHomeEvents()) {
				NIServiceableEvent niSE = (NIServiceableEvent) o;
				callHomeEvents.add(new CallHomeEvent(niSE.getProblemNum(), niSE.getSeText(), niSE.getRefCode(),
						niSE.getStatus()));
			}
			this.callHomeEvents = callHomeEvents;
		} else {
			this.callHomeEvents = null;
		}

		if (niHardwareResource.getCustomerNotifyEvents() != null
				&& niHardwareResource.getCustomerNotifyEvents().size() > 0) {
			List<CustomerNotification> customerNotification = new ArrayList<CustomerNotification>();
			for (Object o : niHardwareResource.getCustomerNotifyEvents()) {
				NIServiceableEvent niSE = (NIServiceableEvent) o;
				customerNotification
						.add(new CustomerNotification(niSE.getProblemNum(), niSE.getSeText(), niSE.getRefCode()));
			}
			this.customerNotification = customerNotification;
		} else {
			this.customerNotification = null;
		}
	}

	public abstract HardwareResourceBean getBean();

	/**
	 * The serial is the ID shown for this resource.
	 */
	public String getDisplayResourceID(){
		return this.serial;
	}

	/**
	 * remove a child component associated with the given displayId
	 *
	 * @param displayId
	 */
	public void removeChild(String displayId) {
		if (this.children != null) {
			Iterator<HardwareResource> itr = this.children.iterator();
			while (itr.hasNext()) {
				HardwareResource chld = itr.next();
				if (chld.getDisplayID().equals(displayId)) {
					itr.remove();
				}
			}
		}
	}

	/**
	 * Creates the list on first use. No duplicate check is made, so the same child can be added
	 * twice.
	 */
	public void addChild(HardwareResource hardwareResource) {
		if (this.children == null) {
			this.children = new ArrayList<HardwareResource>();
		}
		hardwareResource.setParent(this);
		this.children.add(hardwareResource);
	}

	@Override
	public String toString() {
		// Only the parent's display ID is printed, so the output does not pull in the parent's own
		// fields and ancestors.
		return "HardwareResource [displayID=" + displayID + ", serial=" + serial + ", location=" + location
				+ ", rackId=" + rackId + ", locationCode=" + locationCode + ", callHomeEvents=" + callHomeEvents
				+ ", customerNotification=" + customerNotification + ", parent="
				+ ((parent==null)? null :parent.getDisplayID())
				+ ", timeStamp=" + getNiResource_timeStamp() + "]";
	}
}
