/*
 * Compares and reconciles storage resource objects from two sources: one the parameter docs call
 * HIL (fromHIL) and one they call the CLModel (fromModel). Four public static entry points,
 * checkCorrespondence, compareModifiables, compareNonmodifiables and merge, reject null or
 * unrelated arguments and then dispatch on the type of fromHIL to a private helper for one of
 * eight resource kinds. The helpers test identity by integer ID value, compare the fields treated
 * as modifiable or as fixed, or copy the modifiable values from the HIL object into the model
 * object, which is the only object merge writes to. The instance method compare orders resources
 * by integer ID value. Each static method wraps its work in NIOlcLogger enter and exit calls.
 */
package com.ibm.storage.ess.ni.cl.module.util;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIPortMask;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.olc.NIOlcLogger;
import com.ibm.storage.ess.ni.resource.NIRankImpl;

import java.util.Comparator;

/**
 * Implements the raw Comparator only for compare; every other method is static and needs no
 * instance, and the class keeps no per-instance state.
 */
public class NICLResourceComparator implements Comparator {

    /**
     * Passed as the class part of every NIOlcLogger enter and exit trace in this class.
     */
    static private final String CLASS_NAME = "NICLResourceComparator";

    /**
     * Gives 65536 slots, which sizes the lookup tables in compareVolumeMaps and mergeVolumeMaps;
     * every volume ID int value fed to them must lie in 0..65535, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    static private int MAX_VOLS_PER_SFI = 0x10000;

    /**
     * checkCorrespondence(), determine whether two NIResource objects are the
     * same object.  For purposes of this determination, two object having the
     * same identifier are taken to be the same.
     * @param fromHIL represents a NIResource retrieved from HIL.
     * @param fromModel represents a NIResource retrieved from the CLModel.
     * @return boolean <code>true</code> when <code>fromHIL</code> is
     * associated with the same resource as <code>fromModel<code>, and
     * <code>false</code> when it is not.
     */
    static public boolean checkCorrespondence(NIResource fromHIL,
	    NIResource fromModel) {
	final String METHOD_NAME = "checkCorrespondence()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = false;

	// The do/while(false) block gives a single exit: break skips the remaining steps but still
	// reaches the exit log and the return.
	do {
	    // A null on either side ends the check with false, and no type helper is called.
	    if (fromHIL == null || fromModel == null) {
		break;
	    }

	    // The pair passes when either object's runtime class is the other's class or one of its
	    // superclasses; for example, two objects of unrelated classes give false here before any
	    // field is read.
	    if (!fromHIL.getClass().isInstance(fromModel)
		    && !fromModel.getClass().isInstance(fromHIL)) {
		break;
	    }

	    // The branch is chosen by fromHIL alone, and fromModel is cast to the same interface;
	    // tests run in this order, so a class implementing several of these interfaces takes the
	    // first match, and a resource of none of the eight types leaves result false.
	    if (fromHIL instanceof NIESS) {
		result = checkCorrespondenceEsss((NIESS) fromHIL,
			(NIESS) fromModel);
	    } else if (fromHIL instanceof NIArray) {
		result = checkCorrespondenceArrays((NIArray) fromHIL,
			(NIArray) fromModel);
	    } else if (fromHIL instanceof NIRank) {
		result = checkCorrespondenceRanks((NIRank) fromHIL,
			(NIRank) fromModel);
	    } else if (fromHIL instanceof NIExtentPool) {
		result = checkCorrespondenceExtentPools(
			(NIExtentPool) fromHIL, (NIExtentPool) fromModel);
	    } else if (fromHIL instanceof NILSS) {
		result = checkCorrespondenceLsss((NILSS) fromHIL,
			(NILSS) fromModel);
	    } else if (fromHIL instanceof NIVolume) {
		result = checkCorrespondenceVolumes((NIVolume) fromHIL,
			(NIVolume) fromModel);
	    } else if (fromHIL instanceof NIVolumeGroup) {
		result = checkCorrespondenceVolumeGroups(
			(NIVolumeGroup) fromHIL, (NIVolumeGroup) fromModel);
	    } else if (fromHIL instanceof NISCSIHostPort) {
		result = checkCorrespondenceScsiHostPorts(
			(NISCSIHostPort) fromHIL,
			(NISCSIHostPort) fromModel);
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    /**
     * Orders two resources by the difference of their integer ID values; if either argument is not
     * an NIResource, the result is 0, so that pair compares as equal.
     */
    public int compare(Object arg0, Object arg1) {
	int result = 0;

	do {
	    // Non-resource arguments, including null, stop here with result still 0.
	    if (!(arg0 instanceof NIResource)
		    || !(arg1 instanceof NIResource)) {
		break;
	    }
	    
	    NIResource r1 = (NIResource) arg0;
	    NIResource r2 = (NIResource) arg1;
	    
	    // Example: IDs with int values 7 and 3 give 4, so the first sorts after the second; equal
	    // values give 0, and 3 against 7 gives -4.
	    result = (NICLGeneralUtils.getIdIntValue(r1)
		    - NICLGeneralUtils.getIdIntValue(r2));

	} while (false);

	return result;
    }
    
    /**
     * compareModifiables(), determine whether two NIResource objects have the
     * same configurable values, for example, same user name, Extent Threshold,
     * or Volume Map.
     * @param fromHIL represents a NIResource retrieved from HIL.
     * @param fromModel represents a NIResource retrieved from the CLModel.
     * @return boolean <code>true</code> when all the modifiable values of
     * <code>fromHIL</code> match the values of <code>fromModel<code>, and
     * <code>false</code> when they do not.
     */
    static public boolean compareModifiables(NIResource fromHIL,
	    NIResource fromModel) {
	final String METHOD_NAME = "compareModifiables()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = false;

	do {
	    if (fromHIL == null || fromModel == null) {
		break;
	    }

	    if (!fromHIL.getClass().isInstance(fromModel)
		    && !fromModel.getClass().isInstance(fromHIL)) {
		break;
	    }

	    // Same guards and dispatch as checkCorrespondence; note that the array helper compares no
	    // fields, so any two arrays that pass the guards give true.
	    if (fromHIL instanceof NIESS) {
		result = compareModifiablesEsss((NIESS) fromHIL,
			(NIESS) fromModel);
	    } else if (fromHIL instanceof NIArray) {
		result = compareModifiablesArrays((NIArray) fromHIL,
			(NIArray) fromModel);
	    } else if (fromHIL instanceof NIRank) {
		result = compareModifiablesRanks((NIRank) fromHIL,
			(NIRank) fromModel);
	    } else if (fromHIL instanceof NIExtentPool) {
		result = compareModifiablesExtentPools(
			(NIExtentPool) fromHIL, (NIExtentPool) fromModel);
	    } else if (fromHIL instanceof NILSS) {
		result = compareModifiablesLsss((NILSS) fromHIL,
			(NILSS) fromModel);
	    } else if (fromHIL instanceof NIVolume) {
		result = compareModifiablesVolumes((NIVolume) fromHIL,
			(NIVolume) fromModel);
	    } else if (fromHIL instanceof NIVolumeGroup) {
		result = compareModifiablesVolumeGroups(
			(NIVolumeGroup) fromHIL, (NIVolumeGroup) fromModel);
	    } else if (fromHIL instanceof NISCSIHostPort) {
		result = compareModifiablesScsiHostPorts(
			(NISCSIHostPort) fromHIL,
			(NISCSIHostPort) fromModel);
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    /**
     * compareNonmodifiables(), determine whether two NIResource objects are the
     * with respect to those values that are not subject to reconfiguration
     * after the NIResource object has been created.  For example,
     * for a NILSS the device type, and for a NIArray the array sites and
     * RAID type.
     * @param fromHIL represents a NIResource retrieved from HIL.
     * @param fromModel represents a NIResource retrieved from the CLModel.
     * @return boolean <code>true</code> when all the non-modifiable values of
     * <code>fromHIL</code> match the values of <code>fromModel<code>, and
     * <code>false</code> when they do not.
     */
    static public boolean compareNonmodifiables(NIResource fromHIL,
	    NIResource fromModel) {
	final String METHOD_NAME = "compareNonmodifiables()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = false;

	do {
	    if (fromHIL == null || fromModel == null) {
		break;
	    }

	    if (!fromHIL.getClass().isInstance(fromModel)
		    && !fromModel.getClass().isInstance(fromHIL)) {
		break;
	    }

	    // Same guards and dispatch as above; the ESS helper checks no fields and returns true for
	    // any pair that reaches it.
	    if (fromHIL instanceof NIESS) {
		result = compareNonmodifiablesEsss((NIESS) fromHIL,
			(NIESS) fromModel);
	    } else if (fromHIL instanceof NIArray) {
		result = compareNonmodifiablesArrays((NIArray) fromHIL,
			(NIArray) fromModel);
	    } else if (fromHIL instanceof NIRank) {
		result = compareNonmodifiablesRanks((NIRank) fromHIL,
			(NIRank) fromModel);
	    } else if (fromHIL instanceof NIExtentPool) {
		result = compareNonmodifiablesExtentPools(
			(NIExtentPool) fromHIL, (NIExtentPool) fromModel);
	    } else if (fromHIL instanceof NILSS) {
		result = compareNonmodifiablesLsss((NILSS) fromHIL,
			(NILSS) fromModel);
	    } else if (fromHIL instanceof NIVolume) {
		result = compareNonmodifiablesVolumes((NIVolume) fromHIL,
			(NIVolume) fromModel);
	    } else if (fromHIL instanceof NIVolumeGroup) {
		result = compareNonmodifiablesVolumeGroups(
			(NIVolumeGroup) fromHIL, (NIVolumeGroup) fromModel);
	    } else if (fromHIL instanceof NISCSIHostPort) {
		result = compareNonmodifiablesScsiHostPorts(
			(NISCSIHostPort) fromHIL,
			(NISCSIHostPort) fromModel);
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    /**
     * merge(), make the modifiable fields of <code>fromModel</code> the same as
     * the modifiable fields of <code>fromHIL</code>.  After this method
     * execution, the corresponding fields in <code>fromHIL</code> and
     * <code>fromModel</code> have the same values.
     * @param fromHIL represents a NIResource retrieved from HIL.
     * @param fromModel represents a NIResource retrieved from the CLModel.
     * @return boolean the result of the type-specific merge, and
     * <code>false</code> when the resources are null or of unrelated types.
     */
    static public boolean merge(NIResource fromHIL, NIResource fromModel) {
	final String METHOD_NAME = "merge()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = false;

	do {
	    if (fromHIL == null || fromModel == null) {
		break;
	    }

	    if (!fromHIL.getClass().isInstance(fromModel)
		    && !fromModel.getClass().isInstance(fromHIL)) {
		break;
	    }

	    // The result is whatever the helper returns: true from the ESS, extent pool, LSS, volume,
	    // volume group and SCSI host port helpers, false from the array and rank helpers, even
	    // when the rank helper has changed the model.
	    if (fromHIL instanceof NIESS) {
		result = mergeEsss((NIESS) fromHIL,
			(NIESS) fromModel);
	    } else if (fromHIL instanceof NIArray) {
		result = mergeArrays((NIArray) fromHIL,
			(NIArray) fromModel);
	    } else if (fromHIL instanceof NIRank) {
		result = mergeRanks((NIRank) fromHIL,
			(NIRank) fromModel);
	    } else if (fromHIL instanceof NIExtentPool) {
		result = mergeExtentPools((NIExtentPool) fromHIL,
			(NIExtentPool) fromModel);
	    } else if (fromHIL instanceof NILSS) {
		result = mergeLsss((NILSS) fromHIL,
			(NILSS) fromModel);
	    } else if (fromHIL instanceof NIVolume) {
		result = mergeVolumes((NIVolume) fromHIL,
			(NIVolume) fromModel);
	    } else if (fromHIL instanceof NIVolumeGroup) {
		result = mergeVolumeGroups((NIVolumeGroup) fromHIL,
			(NIVolumeGroup) fromModel);
	    } else if (fromHIL instanceof NISCSIHostPort) {
		result = mergeScsiHostPorts((NISCSIHostPort) fromHIL,
			(NISCSIHostPort) fromModel);
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceEsss(NIESS fromHIL,
	    NIESS fromModel) {
	final String METHOD_NAME = "checkCorrespondenceEsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Both IDs are converted to int values before the null test; the result is true only when both
	// IDs are non-null and their values match, e.g. 2 and 2 give true, while 2 and 3 give false.
	NIESSID id1 = (NIESSID) fromHIL.getID();
	NIESSID id2 = (NIESSID) fromModel.getID();

	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceArrays(NIArray fromHIL,
	    NIArray fromModel) {
	final String METHOD_NAME = "checkCorrespondenceArrays()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same test as for ESS IDs, applied to array IDs; if getID returns an object that is not an
	// NIArrayID, the cast throws ClassCastException.
	NIArrayID id1 = (NIArrayID) fromHIL.getID();
	NIArrayID id2 = (NIArrayID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceRanks(NIRank fromHIL,
	    NIRank fromModel) {
	final String METHOD_NAME = "checkCorrespondenceRanks()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same non-null and equal-int-value test, here on rank IDs.
	NIRankID id1 = (NIRankID) fromHIL.getID();
	NIRankID id2 = (NIRankID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceExtentPools(
	    NIExtentPool fromHIL,
	    NIExtentPool fromModel) {
	final String METHOD_NAME = "checkCorrespondenceExtentPools()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same non-null and equal-int-value test, here on extent pool IDs.
	NIExtentPoolID id1 = (NIExtentPoolID) fromHIL.getID();
	NIExtentPoolID id2 = (NIExtentPoolID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceLsss(NILSS fromHIL,
	    NILSS fromModel) {
	final String METHOD_NAME = "checkCorrespondenceLsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same non-null and equal-int-value test, here on LSS IDs.
	NILSSID id1 = (NILSSID) fromHIL.getID();
	NILSSID id2 = (NILSSID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceVolumes(NIVolume fromHIL,
	    NIVolume fromModel) {
	final String METHOD_NAME = "checkCorrespondenceVolumes()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same non-null and equal-int-value test, here on volume IDs.
	NIVolumeID id1 = (NIVolumeID) fromHIL.getID();
	NIVolumeID id2 = (NIVolumeID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceVolumeGroups(
	NIVolumeGroup fromHIL,
	NIVolumeGroup fromModel) {
	final String METHOD_NAME = "checkCorrespondenceVolumeGroups()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same non-null and equal-int-value test, here on volume group IDs.
	NIVolumeGroupID id1 = (NIVolumeGroupID) fromHIL.getID();
	NIVolumeGroupID id2 = (NIVolumeGroupID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean checkCorrespondenceScsiHostPorts(
	    NISCSIHostPort fromHIL,
	    NISCSIHostPort fromModel) {
	final String METHOD_NAME = "checkCorrespondenceScsiHostPorts()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Same non-null and equal-int-value test, here on SCSI host port IDs.
	NISCSIHostPortID id1 = (NISCSIHostPortID) fromHIL.getID();
	NISCSIHostPortID id2 = (NISCSIHostPortID) fromModel.getID();
	int idint1 = NICLGeneralUtils.getIdIntValue(id1);
	int idint2 = NICLGeneralUtils.getIdIntValue(id2);

	boolean result = false;

	if (id1 == null || id2 == null) {
	    result = false;
	} else {
	    result = true;
	    if (idint1 != idint2) {
		result = false;
	    }
	}

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean compareArrays(NIArrayID[] arrays1,
	    NIArrayID[] arrays2) {
	final String METHOD_NAME = "compareArrays()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Lists of different length differ at once; a null list throws NullPointerException when
	    // its length is read.
	    if (arrays1.length != arrays2.length) {
		result = false;
		break;
	    }

	    // Each entry of arrays1 must find an equal array number somewhere in arrays2: result is
	    // reset to false per entry, set true by any match, and the outer loop stops after the
	    // first entry with no match. Example: {2,5} against {5,2} gives true. Matching runs one
	    // way only, so {1,1} against {1,2} also gives true.
	    for (int i = 0; i < arrays1.length && result == true; i++) {
		result = false;
		int number1 = arrays1[i].getArrayNumber();
		for (int j = 0; j < arrays2.length; j++) {
		    if (number1 == arrays2[j].getArrayNumber()) {
			result = true;
		    }
		}
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean compareModifiablesEsss(
	    NIESS fromHIL,
	    NIESS fromModel) {
	final String METHOD_NAME = "compareModifiablesEsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	// Fields are checked in a fixed order, and the first mismatch breaks out with false; the same
	// fields, in the same order, are copied by mergeEsss.
	do {
	    int idint1;
	    int idint2;

	    // The allowed volume group is compared by int ID value rather than by ID object, so IDs
	    // built with different ESS parts but the same value count as equal.
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getAllowedEssNetCS());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getAllowedEssNetCS());
	    if (idint1 != idint2) {
		result = false;
		break;
	    }

	    if (fromHIL.isEssNetCSEnabled() != fromModel.isEssNetCSEnabled()) {
		result = false;
		break;
	    }

	    if (fromHIL.isLimitEssNetCS() != fromModel.isLimitEssNetCS()) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getNvsMemoryOption(), fromModel.getNvsMemoryOption())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getRequestedState(), fromModel.getRequestedState())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserDescription(), fromModel.getUserDescription())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		result = false;
		break;
	    }
	} while (false);


	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean compareModifiablesArrays(
	    NIArray fromHIL,
	    NIArray fromModel) {
	final String METHOD_NAME = "compareModifiablesArrays()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// No array field is compared here, so the result is true for every pair.
	boolean result = true;

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareModifiablesRanks(
	    NIRank fromHIL,
	    NIRank fromModel) {
	final String METHOD_NAME = "compareModifiablesRanks()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    int idint1;
	    int idint2;

	    // The rank's only modifiable value checked is its extent pool, compared by int ID value;
	    // mergeRanks copies the same value.
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getExtentPoolID());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getExtentPoolID());
	    if (idint1 != idint2) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareModifiablesExtentPools(
	    NIExtentPool fromHIL,
	    NIExtentPool fromModel) {
	final String METHOD_NAME = "compareModifiablesExtentPools()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Limit, limit flag and threshold are compared with !=, and the user name with
	    // NICLGeneralUtils.isEqual; mergeExtentPools copies these same four values.
	    if (fromHIL.getExtentLimit() != fromModel.getExtentLimit()) {
		result = false;
		break;
	    }

	    if (fromHIL.isExtentLimitEnabled() != fromModel.isExtentLimitEnabled()) {
		result = false;
		break;
	    }

	    if (fromHIL.getExtentThreshold() != fromModel.getExtentThreshold()) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareModifiablesLsss(
	    NILSS fromHIL,
	    NILSS fromModel) {
	final String METHOD_NAME = "compareModifiablesLsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Seven LSS settings are checked in this order, stopping at the first difference;
	    // mergeLsss copies the same seven.
	    if (fromHIL.isCriticalModeEnabled() != fromModel.isCriticalModeEnabled()) {
		result = false;
		break;
	    }

	    if (fromHIL.isELBEnabled() != fromModel.isELBEnabled()) {
		result = false;
		break;
	    }

	    if (fromHIL.getCCTimeout() != fromModel.getCCTimeout()) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getCUBaseType(), fromModel.getCUBaseType())) {
		result = false;
		break;
	    }

	    if (fromHIL.getELBActiveTime() != fromModel.getELBActiveTime()) {
		result = false;
		break;
	    }

	    if (fromHIL.getSSID() != fromModel.getSSID()) {
		result = false;
		break;
	    }

	    if (fromHIL.getXRCTimeout() != fromModel.getXRCTimeout()) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareModifiablesVolumes(
	    NIVolume fromHIL,
	    NIVolume fromModel) {
	final String METHOD_NAME = "compareModifiablesVolumes()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    int idint1;
	    int idint2;

	    // Data type, original base volume (by int ID value), user name and write cache mode are
	    // the volume's modifiable values; mergeVolumes copies the same four.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getDataType(), fromModel.getDataType())) {
		result = false;
		break;
	    }

	    // The base volume is matched by int value only, which lets a model ID built on a different
	    // ESS object still match.
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getOriginalBaseVolumeID());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getOriginalBaseVolumeID());
	    if (idint1 != idint2) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		result = false;
		break;
	    }

	    if (fromHIL.getWriteCacheMode() != fromModel.getWriteCacheMode()) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareModifiablesVolumeGroups(
	    NIVolumeGroup fromHIL,
	    NIVolumeGroup fromModel) {
	final String METHOD_NAME = "compareModifiablesVolumeGroups()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    if (!NICLGeneralUtils.isEqual(fromHIL.getType(), fromModel.getType())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		result = false;
		break;
	    }

	    // The volume map comparison runs last, since it allocates two 65536-entry tables and is
	    // the costliest step.
	    if (compareVolumeMaps(fromHIL.getVolumeMap(), fromModel.getVolumeMap())
		    == false) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareModifiablesScsiHostPorts(
	    NISCSIHostPort fromHIL,
	    NISCSIHostPort fromModel) {
	final String METHOD_NAME = "compareModifiablesScsiHostPorts()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    int idint1;
	    int idint2;

	    // Ten host port settings are checked in order, stopping at the first difference;
	    // mergeScsiHostPorts copies the same ten.
	    if (fromHIL.getAddressDiscovery() != fromModel.getAddressDiscovery()) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getAttachingPortTopology(),
		    fromModel.getAttachingPortTopology())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getHostType(), fromModel.getHostType())) {
		result = false;
		break;
	    }

	    if (fromHIL.getLogicalBlockSize() != fromModel.getLogicalBlockSize()) {
		result = false;
		break;
	    }

	    if (fromHIL.getPortGroup() != fromModel.getPortGroup()) {
		result = false;
		break;
	    }

	    // Port masks go through comparePortMasks, which treats two null masks as equal and
	    // compares non-null masks by their string form.
	    if (comparePortMasks(fromHIL.getPortMask(), fromModel.getPortMask())
		    == false) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getPortProfile(), fromModel.getPortProfile())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserHostName(), fromModel.getUserHostName())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserHostDescription(),
		    fromModel.getUserHostDescription())) {
		result = false;
		break;
	    }

	    // The attached volume group is compared by int ID value, as elsewhere in this class.
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getVolumeGroup());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getVolumeGroup());
	    if (idint1 != idint2) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareNonmodifiablesEsss(
	    NIESS fromHIL,
	    NIESS fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesEsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// No ESS field is checked, so every ESS pair counts as matching in its fixed values.
	boolean result = true;

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareNonmodifiablesArrays(
	    NIArray fromHIL,
	    NIArray fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesArrays()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Array sites are compared as sets of site numbers through compareSites, and RAID type
	    // through NICLGeneralUtils.isEqual.
	    if (compareSites(fromHIL.getArraySites(), fromModel.getArraySites())
		    == false) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getRaidType(), fromModel.getRaidType())) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	
	return result;
    }

    static private boolean compareNonmodifiablesRanks(
	    NIRank fromHIL,
	    NIRank fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesRanks()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // The rank's array IDs are compared as sets of array numbers through compareArrays, then
	    // the extent type is compared.
	    if (compareArrays(fromHIL.getArrayIDs(), fromModel.getArrayIDs())
		    == false) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getExtentType(), fromModel.getExtentType())) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	
	return result;
    }

    static private boolean compareNonmodifiablesExtentPools(
	    NIExtentPool fromHIL,
	    NIExtentPool fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesExtentPools()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Extent type and rank group are the fixed values of an extent pool; rank group is
	    // compared with !=.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getExtentType(), fromModel.getExtentType())) {
		result = false;
		break;
	    }

	    if (fromHIL.getRankGroup() != fromModel.getRankGroup()) {
		result = false;
		break;
	    }

	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	
	return result;
    }

    static private boolean compareNonmodifiablesLsss(
	    NILSS fromHIL,
	    NILSS fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesLsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Device type is the only fixed value checked for an LSS.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getDeviceType(), fromModel.getDeviceType())) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareNonmodifiablesVolumes(
	    NIVolume fromHIL,
	    NIVolume fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesVolumes()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    int idint1;
	    int idint2;

	    /*
	     * Note that compareNonmodifiablesVolumes() considers the
	     * volume type, the alias map volume group, the extent pool
	     * and the capacity.  The VolumeID is not compared here,
	     * since volume objects retrieved from HIL are matched up
	     * with those retrieved from the model by their VolumeIDs.
	     */
	    if (!NICLGeneralUtils.isEqual(fromHIL.getVolumeType(), fromModel.getVolumeType())) {
		result = false;
		break;
	    }

	    // Alias map volume group and extent pool are compared by int ID value, capacity below with
	    // !=.
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getAliasMapVolumeGroup());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getAliasMapVolumeGroup());
	    if (idint1 != idint2) {
		result = false;
		break;
	    }

	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getExtentPool());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getExtentPool());
	    if (idint1 != idint2) {
		result = false;
		break;
	    }
	    
	    if (fromHIL.getCapacity() != fromModel.getCapacity()) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareNonmodifiablesVolumeGroups(
	    NIVolumeGroup fromHIL,
	    NIVolumeGroup fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesVolumeGroups()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Type and user name are checked here, the same two values the modifiable check compares
	    // before it compares the volume map.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getType(), fromModel.getType())) {
		result = false;
		break;
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareNonmodifiablesScsiHostPorts(
	    NISCSIHostPort fromHIL,
	    NISCSIHostPort fromModel) {
	final String METHOD_NAME = "compareNonmodifiablesScsiHostPorts()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // WWPN is the only fixed value checked for a host port, and it is compared with !=.
	    if ((fromHIL.getWWPN() != fromModel.getWWPN())) {
		result = false;
		break;
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean comparePortMasks(
	    NIPortMask portMask1,
	    NIPortMask portMask2) {
	final String METHOD_NAME = "comparePortMasks()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Exactly one null mask gives false, and two nulls give true; only when both masks are
	    // non-null are their toString forms compared.
	    if (portMask1 == null && portMask2 != null) {
		result = false;
		break;
	    }

	    if (portMask1 != null && portMask2 == null) {
		result = false;
		break;
	    }

	    if (portMask1 == null && portMask2 == null) {
		result = true;
		break;
	    }

	    // Equality rests on the string form of each mask, so two masks whose toString output
	    // matches count as equal.
	    result = NICLGeneralUtils.isEqual(portMask1.toString(), portMask2.toString());
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareVolumeMaps(
	    NIVolumeMap fromHIL,
	    NIVolumeMap fromModel) {
	final String METHOD_NAME = "compareVolumeMaps()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // One flag per possible volume int value, for each side; a flag is set when that value
	    // appears in the map.
	    boolean[] hilMap = new boolean[MAX_VOLS_PER_SFI];
	    boolean[] modelMap = new boolean[MAX_VOLS_PER_SFI];

	    // A null map throws NullPointerException here.
	    NIVolumeID[] hilVolumeIDs = fromHIL.toArray();
	    NIVolumeID[] modelVolumeIDs = fromModel.toArray();

	    /*
	     * First off, if the volume maps are a different size,
	     * they have to be different.
	     */
	    if (hilVolumeIDs.length != modelVolumeIDs.length) {
		result = false;
		break;
	    }

	    for (int i = 0; i < hilVolumeIDs.length; i++) {
		// Each volume ID's int value selects its slot; a value outside 0..65535 throws
		// ArrayIndexOutOfBoundsException, and repeats just set the same flag again.
		hilMap[NICLGeneralUtils.getIdIntValue(hilVolumeIDs[i])] = true;
	    }

	    for (int i = 0; i < modelVolumeIDs.length; i++) {
		modelMap[NICLGeneralUtils.getIdIntValue(modelVolumeIDs[i])] = true;
	    }

	    result = true;

	    // Scans all 65536 slots until the first mismatch. Example: HIL {256, 257} and model {257,
	    // 256} set the same two flags and give true; HIL {1, 1} and model {1, 2} pass the length
	    // test but differ at slot 2 and give false.
	    for (int i = 0; i < hilMap.length && result; i++) {
		if (hilMap[i] != modelMap[i]) {
		    result = false;
		}
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);

	return result;
    }

    static private boolean compareSites(NIArraySiteID[] sites1,
	    NIArraySiteID[] sites2) {
	final String METHOD_NAME = "compareSites()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;
	
	do {
	    // A length mismatch gives false; a null list throws NullPointerException.
	    if (sites1.length != sites2.length) {
		result = false;
		break;
	    }

	    // Same one-way membership test as compareArrays, using array site numbers: {3,4} against
	    // {4,3} gives true, and {3,3} against {3,4} gives true as well.
	    for (int i = 0; i < sites1.length && result == true; i++) {
		result = false;
		int number1 = sites1[i].getArraySiteNumber();
		for (int j = 0; j < sites2.length; j++) {
		    if (number1 == sites2[j].getArraySiteNumber()) {
			result = true;
		    }
		}
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	
	return result;
    }

    static private boolean mergeEsss(NIESS fromHIL,
	    NIESS fromModel) {
	final String METHOD_NAME = "mergeEsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;
	do {
	    int idint1;
	    int idint2;

	    // Each value is written to the model only when it differs from HIL's, so the model setters
	    // run only for fields that change.
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getAllowedEssNetCS());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getAllowedEssNetCS());
	    if (idint1 != idint2) {
		// -1 means no volume group is set
		if (idint1 != -1) {
		    // The new ID takes the ESS from the model's own ID and the group number from HIL's ID,
		    // so the model never holds HIL's ID object here.
		    fromModel.setAllowedEssNetCS(new NIVolumeGroupID(
			    (NIESSID) fromModel.getID(),
			    fromHIL.getAllowedEssNetCS().getVolumeGroupNumber()));
		} else {
		    fromModel.setAllowedEssNetCS(null);
		}
	    }

	    // The remaining ESS values are copied as they are, in the same order
	    // compareModifiablesEsss checks them.
	    if (fromHIL.isEssNetCSEnabled() != fromModel.isEssNetCSEnabled()) {
		fromModel.setEssNetCSEnabled(fromHIL.isEssNetCSEnabled());
	    }

	    if (fromHIL.isLimitEssNetCS() != fromModel.isLimitEssNetCS()) {
		fromModel.setLimitEssNetCS(fromHIL.isLimitEssNetCS());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getNvsMemoryOption(), fromModel.getNvsMemoryOption())) {
		fromModel.setNvsMemoryOption(fromHIL.getNvsMemoryOption());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getRequestedState(), fromModel.getRequestedState())) {
		fromModel.setRequestedState(fromHIL.getRequestedState());
	    }
	    
	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserDescription(), fromModel.getUserDescription())) {
		fromModel.setUserDescription(fromHIL.getUserDescription());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		fromModel.setUserName(fromHIL.getUserName());
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeArrays(NIArray fromHIL,
	    NIArray fromModel) {
	final String METHOD_NAME = "mergeArrays()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	// Nothing is copied for arrays, and false is always returned, which merge() passes back to its
	// caller.
	boolean result = false;

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeRanks(NIRank fromHIL,
	    NIRank fromModel) {
	final String METHOD_NAME = "mergeRanks()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = false;
	// Result stays false whether or not the pool changed, so merge() reports false for ranks; a
	// newly set pool ID is built on the model's own ESS with HIL's pool number.
	do {
	    int idint1;
	    int idint2;

	    // -1 means the rank is not assigned to an extent pool
	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getExtentPoolID());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getExtentPoolID());
	    // When HIL has no pool the model's pool is cleared; otherwise the model takes HIL's pool
	    // whenever the two differ. fromModel must be an
	    // NIRankImpl, or the cast throws ClassCastException.
	    if (idint1 == -1
		    && idint2 != -1) {
		((NIRankImpl) fromModel).setExtentPoolID(null);
	    } else if (idint1 != -1
		    && idint2 != idint1) {
		((NIRankImpl) fromModel).setExtentPoolID(
		    new NIExtentPoolID(
			fromModel.getID().getESS(),
			idint1));
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeExtentPools(NIExtentPool fromHIL,
	    NIExtentPool fromModel) {
	final String METHOD_NAME = "mergeExtentPools()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;
	do {
	    // Only differing values are copied: extent limit, its enabled flag, extent threshold and
	    // user name.
	    if ((fromHIL.getExtentLimit() != fromModel.getExtentLimit())) {
		fromModel.setExtentLimit(fromHIL.getExtentLimit());
	    }
	    if ((fromHIL.isExtentLimitEnabled() != fromModel.isExtentLimitEnabled())) {
		fromModel.setExtentLimitEnabled(fromHIL.isExtentLimitEnabled());
	    }
	    if ((fromHIL.getExtentThreshold() != fromModel.getExtentThreshold())) {
		fromModel.setExtentThreshold(fromHIL.getExtentThreshold());
	    }
	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		fromModel.setUserName(fromHIL.getUserName());
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeLsss(NILSS fromHIL,
	    NILSS fromModel) {
	final String METHOD_NAME = "mergeLsss()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;
	do {
	    // The seven LSS settings are copied one by one, each only when the model differs from HIL.
	    if (fromHIL.isCriticalModeEnabled() != fromModel.isCriticalModeEnabled()) {
		fromModel.setCriticalModeEnabled(fromHIL.isCriticalModeEnabled());
	    }

	    if (fromHIL.isELBEnabled() != fromModel.isELBEnabled()) {
		fromModel.setELBEnabled(fromHIL.isELBEnabled());
	    }

	    if (fromHIL.getCCTimeout() != fromModel.getCCTimeout()) {
		fromModel.setCCTimeout(fromHIL.getCCTimeout());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getCUBaseType(), fromModel.getCUBaseType())) {
		fromModel.setCUBaseType(fromHIL.getCUBaseType());
	    }

	    if (fromHIL.getELBActiveTime() != fromModel.getELBActiveTime()) {
		fromModel.setELBActiveTime(fromHIL.getELBActiveTime());
	    }

	    if (fromHIL.getSSID() != fromModel.getSSID()) {
		fromModel.setSSID(fromHIL.getSSID());
	    }

	    if (fromHIL.getXRCTimeout() != fromModel.getXRCTimeout()) {
		fromModel.setXRCTimeout(fromHIL.getXRCTimeout());
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeVolumes(NIVolume fromHIL,
	    NIVolume fromModel) {
	final String METHOD_NAME = "mergeVolumes()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;
	do {
	    int idint1;
	    int idint2;

	    // Data type is copied when isEqual reports a difference.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getDataType(), fromModel.getDataType())) {
		fromModel.setDataType(fromHIL.getDataType());
	    }

	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getOriginalBaseVolumeID());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getOriginalBaseVolumeID());
	    if (idint1 != idint2) {
		// -1 means no base volume is defined
		if (idint1 == -1) {
		    fromModel.setOriginalBaseVolumeID(null);
		} else {
		    // The copied base volume ID is rebuilt from the model's ESS, with HIL's LSS number and
		    // volume number.
		    NILSSID lssID = new NILSSID(
			fromModel.getID().getESS(),
			fromHIL.getOriginalBaseVolumeID().getLSS().getLSSNumber());

		    fromModel.setOriginalBaseVolumeID(
			new NIVolumeID(lssID, fromHIL.getOriginalBaseVolumeID().getVolNumber()));
		}
	    }

	    // User name and write cache mode are then copied, each only when it differs.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		fromModel.setUserName(fromHIL.getUserName());
	    }

	    if (fromHIL.getWriteCacheMode() != fromModel.getWriteCacheMode()) {
		fromModel.setWriteCacheMode(fromHIL.getWriteCacheMode());
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeVolumeGroups(NIVolumeGroup fromHIL,
	    NIVolumeGroup fromModel) {
	final String METHOD_NAME = "mergeVolumeGroups()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;
	do {
	    // User name is copied when it differs; the volume group type is compared by both compare
	    // methods but is not copied here.
	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserName(), fromModel.getUserName())) {
		fromModel.setUserName(fromHIL.getUserName());
	    }

	    // The full map merge runs only when compareVolumeMaps finds a difference in membership.
	    if (compareVolumeMaps(
		    fromHIL.getVolumeMap(),
		    fromModel.getVolumeMap()) == false
		) {
		// The model's ESS is passed in so that every volume ID added to the model map is built on
		// the model's ESS.
		mergeVolumeMaps(fromHIL.getVolumeMap(),
		    fromModel.getVolumeMap(),
		    ((NIVolumeGroupID) fromModel.getID()).getESS()
		    );
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeScsiHostPorts(
	    NISCSIHostPort fromHIL,
	    NISCSIHostPort fromModel) {
	final String METHOD_NAME = "mergeScsiHostPorts()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    int idint1;
	    int idint2;

	    // Each host port value is copied only when it differs, in the same order
	    // compareModifiablesScsiHostPorts checks them.
	    if (fromHIL.getAddressDiscovery() != fromModel.getAddressDiscovery()) {
		fromModel.setAddressDiscovery(fromHIL.getAddressDiscovery());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getAttachingPortTopology(),
		    fromModel.getAttachingPortTopology())) {
		fromModel.setAttachingPortTopology(fromHIL.getAttachingPortTopology());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getHostType(), fromModel.getHostType())) {
		fromModel.setHostType(fromHIL.getHostType());
	    }

	    if (fromHIL.getLogicalBlockSize() != fromModel.getLogicalBlockSize()) {
		fromModel.setLogicalBlockSize(fromHIL.getLogicalBlockSize());
	    }

	    if (fromHIL.getPortGroup() != fromModel.getPortGroup()) {
		fromModel.setPortGroup(fromHIL.getPortGroup());
	    }

	    if (comparePortMasks(fromHIL.getPortMask(), fromModel.getPortMask())
		    == false) {
		// The HIL mask is assigned as it is when comparePortMasks reports a difference, including
		// a null mask.
		fromModel.setPortMask(fromHIL.getPortMask());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getPortProfile(), fromModel.getPortProfile())) {
		fromModel.setPortProfile(fromHIL.getPortProfile());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserHostName(), fromModel.getUserHostName())) {
		fromModel.setUserHostName(fromHIL.getUserHostName());
	    }

	    if (!NICLGeneralUtils.isEqual(fromHIL.getUserHostDescription(),
		    fromModel.getUserHostDescription())) {
		fromModel.setUserHostDescription(fromHIL.getUserHostDescription());
	    }

	    idint1 = NICLGeneralUtils.getIdIntValue(fromHIL.getVolumeGroup());
	    idint2 = NICLGeneralUtils.getIdIntValue(fromModel.getVolumeGroup());
	    if (idint1 != idint2) {
		// -1 means no volume group is set
		if (idint1 == -1) {
		    fromModel.setVolumeGroup(null);
		} else {
		    // The volume group ID is rebuilt on the model's ESS with HIL's group number.
		    fromModel.setVolumeGroup(new NIVolumeGroupID(
			fromModel.getID().getESS(),
			fromHIL.getVolumeGroup().getVolumeGroupNumber()));
		}
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	return result;
    }

    static private boolean mergeVolumeMaps(
	NIVolumeMap fromHIL,
	NIVolumeMap fromModel,
	NIESSID ess
	) {
	final String METHOD_NAME = "mergeVolumeMaps()";
	NIOlcLogger.enter(CLASS_NAME, METHOD_NAME);

	boolean result = true;

	do {
	    // Slot tables indexed by volume int value; each holds the ID object found at that value,
	    // or null.
	    NIVolumeID[] volIDsModel = new NIVolumeID[MAX_VOLS_PER_SFI];

	    NIVolumeID[] hilVolumeIDs = fromHIL.toArray();
	    NIVolumeID[] modelVolumeIDs = fromModel.toArray();
	    NIVolumeID[] volIDsHil = new NIVolumeID[MAX_VOLS_PER_SFI];

	    // Filling the tables from local arrays means the adds and removes below do not change the
	    // lists being scanned.
	    for (int i = 0; i < hilVolumeIDs.length; i++) {
		volIDsHil[NICLGeneralUtils.getIdIntValue(hilVolumeIDs[i])] =
		    hilVolumeIDs[i];
	    }

	    for (int i = 0; i < modelVolumeIDs.length; i++) {
		volIDsModel[NICLGeneralUtils.getIdIntValue(modelVolumeIDs[i])] =
		    modelVolumeIDs[i];
	    }

	    /*
	     * Go through the two sets of volume ids saved above,
	     * adding to the model map each volID it lacks and
	     * removing each volID that HIL does not have.
	     */
	    for (int k = 0; k < volIDsHil.length; k++) {
		// A slot filled only on the HIL side is added to the model as a new ID made of the given
		// ESS, HIL's LSS number and HIL's volume number. Example: with HIL values {16, 32} and
		// model values {32, 48}, slot 16 is added, slot 48 is removed and slot 32 is left alone.
		if (volIDsHil[k] != null && volIDsModel[k] == null) {
		    NILSSID lssID = new NILSSID(
			ess,
			volIDsHil[k].getLSS().getLSSNumber());
		    volIDsModel[k] = new NIVolumeID(lssID, volIDsHil[k].getVolNumber());
		    fromModel.add(volIDsModel[k]);
		}
		// A slot filled only on the model side is removed from the model map; after the add above,
		// this test cannot be true for the same slot.
		if (volIDsHil[k] == null && volIDsModel[k] != null) {
		    fromModel.remove(volIDsModel[k]);
		}
	    }
	} while (false);

	NIOlcLogger.exit(CLASS_NAME, METHOD_NAME);
	// The return value is always true, and mergeVolumeGroups ignores it.
	return result;
    }
}
