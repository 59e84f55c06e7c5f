package com.ibm.storage.mdm.dm.dirbase;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * Basic factory for creating targets. This will allow the creation of the
 * proper system specific target.
 * </p>
 * Class DMTargetFactory
 * 
 */
public class DMTargetFactory {

	/**
	 * Creates a target based on the input parameters/values
	 * 
	 * @param classes
	 *          Classes associated with this target
	 * @param fields
	 *          Fields/registrations for these classes
	 * @param correlation
	 *          The correlation information between the classes for DataModel
	 *          field generation
	 * @param commonField
	 *          The fields that define commonality for this target
	 * @param tokenedFields
	 *          The fields used to uniquely identify this type of system to
	 *          differentiate betwen targets previously discovered by the VPD
	 * @param arrayFields
	 *          The array fields to be parsed
	 * @param systemType
	 *          The id/type of system this target represents
	 * @param values
	 *          A list of the special values and their methods of collection
	 * @param nickClass
	 *          The nick class of this target
	 * @param counters
	 *          A list of the properties and their classes which indicate
	 *          performance counters that can be retrieved
	 * @return DMTarget
	 */
	public static DMTarget createTarget(Vector classes, Hashtable fields,
			Hashtable correlation, HashSet commonField, Hashtable tokenedFields,
			Hashtable arrayFields, int systemType, Hashtable values,
			String nickClass, Hashtable counters) {

		// Only the type equal to DM_SFS_TYPE gets DMSFSTarget. Every other value, including
		// unknown ones, gets the base DMTarget.
		DMTarget rc = null;
		DMRASLogger.entry("DMTargetFactory.createTarget() for type: "
				+ systemType + " nickname: " + nickClass);
		// The constant is an object, so its int value is what gets compared.
		if (systemType == DMConstants.DM_SFS_TYPE.intValue()) {
			DMRASLogger.debug("DMTargetFactory.createTarget() creating DMSFSTarget.");
			// Both branches pass the same arguments in the same order, so the fields table is
			// handed over unconverted either way.
			rc = new DMSFSTarget(classes, fields, correlation, commonField,
					tokenedFields, arrayFields, systemType, values, nickClass,
					counters);
		} else {
			DMRASLogger
					.debug("DMTargetFactory.createTarget() creating default DMTarget.");
			rc = new DMTarget(classes, fields, correlation, commonField,
					tokenedFields, arrayFields, systemType, values, nickClass,
					counters);
		}
		DMRASLogger.exit("DMTargetFactory.createTarget()");
		return rc;
	}
}
