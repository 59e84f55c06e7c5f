package com.ibm.storage.mdm.dm.dirbase;

/**
 * <p>
 * Description: This object represents a property from the target system
 * selected during the discovery process.
 * </p>
 * Class DMproperty 
 */
public class DMproperty {

	/** Property name */
	private String name;

	/** True if this property is a primary key, otherwise false */
	private boolean isKeyField;

	/**
	 * True if this property is common (unique to the target generation)
	 */
	private boolean isCommon;

	/** True if this property represent an array */
	private boolean isArray = false;

	/** Class Name */
	private String classname;

	/** Original class name, i.e. before being mapped to a nickname */
	private String cOrigClassname;

	/** Property value */
	private Object value;

	/** Represents value type */
	private int valueType;

	/**
	 * Default public constructor. Fields are set to sane default values.
	 */
	public DMproperty() {
		// valueType -1 marks an unset type. cOrigClassname is left null.
		name = null;
		isKeyField = false;
		this.isArray = false;
		classname = null;
		value = null;
		valueType = -1;
		this.isCommon = false;
	}

	/**
	 * Constructor
	 * 
	 * @param classname
	 *          class name where the property is defined
	 * @param name
	 *          property name
	 * @param value
	 *          the property value
	 * @param valueType
	 *          property value type
	 * @param isKeyField
	 *          true if key field
	 */
	public DMproperty(String classname, String name, Object value,
			int valueType, boolean isKeyField) {
		this.classname = classname;
		this.name = name;
		this.value = value;
		this.valueType = valueType;
		this.isKeyField = isKeyField;
		// This constructor leaves isArray false.
		this.isCommon = false;		// Will only ever be set externally
	}

	/**
	 * Constructor
	 * 
	 * @param classname
	 *          class name where the property is defined
	 * @param name
	 *          property name
	 * @param value
	 *          the property value
	 * @param isKeyField
	 *          true if key field
	 * @param isArrayField
	 *          true if this represents an array
	 */
	public DMproperty(String classname, String name, Object value,
			int valueType, boolean isKeyField, boolean isArrayField) {
		this.classname = classname;
		this.name = name;
		this.value = value;
		this.valueType = valueType;
		this.isKeyField = isKeyField;
		this.isArray = isArrayField;
		this.isCommon = false;		// Will only ever be set externally
	}

	/**
	 * Returns true if this property represents a key field. Otherwise false.
	 * 
	 * @return boolean
	 */
	public boolean isKey() {
		return this.isKeyField;
	}

	/**
	 * Returns true if this property represents a array. Otherwise false.
	 * 
	 * @return boolean
	 */
	public boolean isArray() {
		return this.isArray;
	}

	/**
	 * Get property name
	 * 
	 * @return String
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Returns class name where this property is defined
	 * 
	 * @return String
	 */
	public String getClassName() {
		return this.classname;
	}

	/**
	 * Returns the value of the property This is defined as an object and should
	 * be cast appropriately
	 * 
	 * @return Object
	 */
	public Object getValue() {
		return this.value;
	}

	/**
	 * Converts the value of the property to a String representation
	 * 
	 * @return String
	 */
	public String valueToString() {
		// A null value gives null. For type 9 the value is cast to String, and a non-String gives
		// a logged null instead of an exception. Any other type uses toString.
		if (this.value == null) {
			return null;
		} else if (this.valueType == 9) {
			try {
				return (String) this.value;
			} catch (ClassCastException e) {
				DMRASLogger.error("Could not cast value to String");
				return null;
			}
		} else {
			return this.value.toString();
		}
	}

	/**
	 * Returns the value type for this property
	 * 
	 * @return int
	 */
	public int getValueType() {
		return this.valueType;
	}

	/**
	 * Sets the key field status
	 * 
	 * @param isKey
	 * @return boolean
	 */
	public boolean setIsKey(boolean isKey) {
		this.isKeyField = isKey;
		return this.isKeyField;
	}

	/**
	 * Set the property's name. <br>
	 * 
	 * <p>
	 * The input is ignored in case it is null.
	 * </p>
	 * 
	 * @param name
	 * 
	 * @return String
	 */
	public String setName(String name) {
		// Null is ignored, so a name cannot be cleared once set.
		if (name != null) {
			this.name = name;
		}
		return this.name;
	}

	/**
	 * Set the property's class name. <br>
	 * 
	 * <p>
	 * The input is ignored in case it is null.
	 * </p>
	 * 
	 * @param classname
	 * 
	 * @return String
	 */
	public String setClassName(String classname) {
		if (classname != null) {
			this.classname = classname;
		}
		return this.classname;
	}

	/**
	 * Set the property's value. <br>
	 * 
	 * <p>
	 * The input is ignored in case it is null.
	 * </p>
	 * 
	 * @param value
	 * 
	 * @return Object
	 */
	public Object setValue(Object value) {
		// Null is ignored, so setValue(null) keeps the old value.
		if (value != null) {
			this.value = value;
		}
		return this.value;
	}

	/**
	 * Set the property's value type
	 * 
	 * @param type
	 * 
	 * @return int
	 */
	public int setValueType(int type) {
		// No range check; callers such as convertType decide what is valid.
		this.valueType = type;
		return this.valueType;
	}

	/**
	 * Set the property's array status
	 * 
	 * @param isArray
	 * 
	 * @return boolean
	 */
	public boolean setIsArray(boolean isArray) {
		this.isArray = isArray;
		return this.isArray;
	}

	/**
	 * Return the status of this field, i.e. whether it is common to all systems
	 * in this target, or whether it can uniquely identify a single system
	 * @return isCommon
	 */
	public boolean isCommon() {
		return this.isCommon;
	}

	/**
	 * Set the status of this field to common or external
	 * @param isCommon The isCommon to set.
	 */
	public void setCommon(boolean isCommon) {
		// The only place isCommon becomes true, since the constructors always set it false.
		// DMStorageSystem uses it to pick the key index.
		this.isCommon = isCommon;
	}

	/**
	 * @return the cOrigClassname
	 */
	public String getOrigClassname() {
		return this.cOrigClassname;
	}

	/**
	 * @param origClassname the cOrigClassname to set
	 */
	public void setOrigClassname(String origClassname) {
		this.cOrigClassname = origClassname;
	}

}
