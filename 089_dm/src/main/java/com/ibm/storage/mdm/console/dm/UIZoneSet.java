package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.util.Locale;

/**
 * Data object used to handle instances of zone sets.
 */
public class UIZoneSet extends UIObject implements Comparable {

	/**
	 * Instantiate a new UIZoneSet 
	 * 
	 * @param instanceID
	 * @param zoneSetName
	 * @param active
	 */
	public UIZoneSet(String instanceID, String zoneSetName, Boolean active) {

		String methodName = "UIZoneSet()";
		DMDefaultLogger.logEntry(this, methodName);

		m_instanceID = instanceID;
		m_name = zoneSetName;
		m_active = active;
		
		DMDefaultLogger.logExit(this, methodName);
	}

	/**
	 * Whether or not this zone set is active
	 * 
	 * @return Boolean denoting activity of zone set
	 */
	public Boolean getActive() {

		DMDefaultLogger.logEntryExit(this, "getActive()");

		return m_active;
	}
	
	/**
	 * Returns the instance id of this zoneset for framework/UI identification.
	 * 
	 * @return String identifier used by the framework and UI 
	 */
	public String getIdentifierForUI() {
		// The framework identifies a zone set by its instance ID, while getValueForUI shows its
		// name.
		DMDefaultLogger.logEntryExit(this, "getIdentifierForUI()");
		
		return m_instanceID;
	}

	/**
	 * Gets the zoneset instance id.
	 * 
	 * @return String
	 */
	public String getInstanceID() {
		DMDefaultLogger.logEntryExit(this, "getInstanceID()");
		
		return m_instanceID;
	}

	
	/**
	 * Returns the String name of this zone set
	 * 
	 * @return String name of zone set
	 */
	public String getName() {

		DMDefaultLogger.logEntryExit(this, "getZoneSetName()");

		return m_name;
	}

	
	/**
	 * Gets the display name of this zoneset instance.
	 * 
	 * @return String
	 */
	public String getValueForUI(MdmPkg mdmPackage, Locale locale) throws DMConsoleException{
		DMDefaultLogger.logEntryExit(this, "getValueForUI()");
		
		return m_name;
	}
	
	
	/**
	 * Compares this zone set with the specified object by name. Objects that
	 * are not zone sets are ordered after this one.
	 *
	 * @param anotherObject the Object to be compared.
	 * @return a negative integer, zero, or a positive integer as this object
	 *		is less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object anotherObject) {
		
		String methodName = "compareTo(anotherObject)";
		DMDefaultLogger.logEntry(this, methodName);

		// Objects that are not zone sets give -1, so this zone set sorts before them. m_name must
		// not be null.
		int returnCompareResult = -1;
		
		if (anotherObject instanceof UIZoneSet) {
			UIZoneSet compareObject = (UIZoneSet) anotherObject;

			// The comparison is by name only and is case-sensitive, so two zone sets with the same
			// name compare as 0 even when their instance IDs differ.
			returnCompareResult = m_name.compareTo(compareObject.getName());
		}
		
		DMDefaultLogger.logExit(this, methodName);
		
		return returnCompareResult;
	}

	/** Whether or not this zone set is active */
	private Boolean m_active = null;

	/** Instance id of zone set. */
	private String m_instanceID = null;

	/** Name of zone set. */
	private String m_name = null;
}
