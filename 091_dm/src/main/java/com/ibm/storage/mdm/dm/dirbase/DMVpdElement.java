package com.ibm.storage.mdm.dm.dirbase;

/**
 * <p>
 * DMVpdElement encapsulates the values of the VPD data representing the object.
 * </p>
 * Class DMVpdElement
 * 
 */
public class DMVpdElement {

	/**
	 * Public, static and not final, so any class can reassign these at run time.
	 */
	public static String VPD_SPLIT = "-";

	public static String VPD_INFO_UNKNOWN = "?";

	private String thevalue = null;

	private String theclass = null;

	/**
	 * Gets class name
	 * 
	 * @return String
	 */
	public String getClassName() {
		return this.theclass;
	}

	/**
	 * Sets class name
	 * 
	 * @param name
	 * @return String
	 */
	public String setClassName(String name) {
		// Unlike DMproperty, null is stored here and returned.
		this.theclass = name;
		return this.theclass;
	}

	/**
	 * Gets value
	 * 
	 * @return String
	 */
	public String getValue() {
		return this.thevalue;
	}

	/**
	 * Sets value
	 * 
	 * @param val
	 * @return String
	 */
	public String setValue(String val) {
		this.thevalue = val;
		return this.thevalue;
	}
}
