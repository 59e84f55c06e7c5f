package com.ibm.storage.mdm.dm.dirbase;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * Base class to store target classes information, fields and correlation.
 * </p>
 * Class DMTarget
 * 
 */
public class DMTarget {

	/** Target classes */
	private Vector classes;
	/** Target fields */
	private Hashtable fields;
	/** Class correlation information for classes closely associated with
	 * properties in the Vpd */
	private Hashtable correlation;

	/** A set containing common fields for this target */
	private HashSet commonFields;

	/** The tokenedFields hashtable stores information about which
	 *  fields are a decided token field and whether determination should
	 *  be done on parsed array values or just the first value
	 */
	private Hashtable tokenedFields;

	/** The arrayFields hashtable stores information about which
	 *  array fields should be parsed into seperate values for
	 *  correlation with other objects,
	 *  i.e. for a Volume, the deviceName is an array of HBA names,
	 *  and we would want to perform correlation with each one of these
	 */
	private Hashtable arrayParseFields;

	/** Target's system type */
	private int systemType;

	/** The values hash table stores the names of properties that require
	 * special treatment, along with the their collection mechanism */
	private Hashtable values;

	/** The nick class specifies any class defined in the XML nick_* file */
	private String nickClass;

	/** The couners Hashtable stores a list of registrations (collection strings)
	 * which will be used to populate a DMStorageSystem with the
	 * fields about which performance statistics are expected
	 */
	private Hashtable counters;

	/**
	 * Constructor
	 * 
	 * @param classes
	 * @param fields
	 * @param correlation
	 * @param commonFields
	 * @param tokenedFields
	 * @param arrayFields
	 * @param systemType
	 * @param values
	 * @param nickClass
	 * @param counters
	 */
	public DMTarget(Vector classes, Hashtable fields, Hashtable correlation,
			HashSet commonFields, Hashtable tokenedFields,
			Hashtable arrayFields, int systemType, Hashtable values,
			String nickClass, Hashtable counters) {
		// All tables are kept by reference, not copied. translateFields rewrites the caller's
		// fields table in place.
		this.classes = classes;
		this.fields = fields;
		this.correlation = correlation;
		this.commonFields = commonFields;
		this.tokenedFields = tokenedFields;
		this.arrayParseFields = arrayFields;
		this.values = values;
		this.nickClass = nickClass;
		this.systemType = systemType;
		this.counters = counters;
		// Must run after fields is assigned. Afterwards every value in fields is a String[]
		// instead of a Vector.
		this.translateFields();
	}

	/**
	 * Gets target classes
	 * 
	 * @return Vector
	 */
	public Vector getClasses() {
		return classes;
	}

	/**
	 * Converts the fields from a Vector to a String[].
	 */
	private void translateFields() {
		// Each value must be a Vector of Strings. Running this a second time would fail, because
		// the values are already arrays.
		Enumeration e = fields.keys();

		Object key;

		Vector tempValues;
		String[] fieldsValues;

		while (e.hasMoreElements()) {
			key = e.nextElement();
			tempValues = (Vector) fields.get(key);

			// Element order is kept; for example the Vector ["a", "b"] becomes the array {"a",
			// "b"}.
			fieldsValues = new String[tempValues.size()];
			for (int i = 0; i < fieldsValues.length; i++) {
				fieldsValues[i] = (String) tempValues.elementAt(i);
			}

			fields.remove(key);
			fields.put(key, fieldsValues);
		}
	}

	/**
	 * Gets Hashtable holding the fields (registration ids) for this target
	 * 
	 * @return Hashtable
	 */
	public Hashtable getFields() {
		// Values are String[] arrays, not Vectors, once construction has finished.
		return fields;
	}

	/**
	 * Gets Hashtable holding information on how to correlate this target to
	 * associated classes
	 * 
	 * @return Hashtable
	 */
	public Hashtable getCorrelation() {
		return correlation;
	}

	/**
	 * Gets the this targets system type
	 * 
	 * @return int
	 */
	public int getSystemType() {
		return systemType;
	}

	/**
	 * Get's the common fields used by this target
	 * 
	 * @return HashSet
	 */
	public HashSet getCommonFields() {
		return commonFields;
	}

	/**
	 * Get's the Hashtable of tokenedFields
	 * 
	 * @return Hashtable
	 */
	public Hashtable getTokenedFields() {
		return tokenedFields;
	}

	/**
	 * Sets the tokenedFields hashtable
	 * 
	 * @param fields
	 */
	public void setTokenedFields(Hashtable fields) {
		tokenedFields = fields;
	}

	/**
	 * Get's the Hashtable of array fields to be parsed
	 * 
	 * @return Hashtable
	 */
	public Hashtable getArrayParseFields() {
		return arrayParseFields;
	}

	/**
	 * Sets the arrayFields hashtable
	 * 
	 * @param fields
	 */
	public void setArrayParseFields(Hashtable fields) {
		arrayParseFields = fields;
	}

	/**
	 * Get's the Hashtable of special values names and mechanisms
	 * 
	 * @return Hashtable
	 */
	public Hashtable getValues() {
		return values;
	}

	/**
	 * Get's the nick class specified in the task definition
	 * 
	 * @return String
	 */
	public String getNickClass() {
		return nickClass;
	}

	/**
	 * This method should be implemented appropriately to perform any additional
	 * collection that cannot be completed with a single CR.
	 * 
	 * @param cimom
	 * @param collectionClasses
	 * @return Success or failure of custom collection, returns TRUE if the
	 *         basic collection should proceed, FALSE if the basic collection
	 *         should be discarded
	 */
	public boolean performCustomizedCollection(DMExtendedCIMOM cimom,
			Vector collectionClasses) {
		// Default for targets without extra collection: it only logs and returns true, so the
		// basic collection is kept.
		DMRASLogger
				.exit("DMTargetFactory.performCustomizedCollection(): No custom collection implemented.");
		return true;
	}

	/**
	 * Gets the Hashtable of counters.
	 * 
	 * <p>
	 * The Hashtable holds the class name as the key, and the value is a Vector of
	 * Strings indicating which fields have performance statictics collection
	 * capabilities
	 * </p>
	 * @return Hashtable The counters for this target
	 */
	public Hashtable getCounters() {
		// Returns the live table; changes through it affect this target.
		return counters;
	}

	/**
	 * Sets the counter Hashtable for this object
	 * 
	 * @param counters The counters to set
	 */
	public void setCounters(Hashtable counters) {
		this.counters = counters;
	}
}
