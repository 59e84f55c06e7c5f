package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Provides the user a way of interacting uniformly with different
 * implementations of NIVolumeGroupVolumeList. Internally, the
 * class delegates to its NIVolumeGroupVolumeList.
 * 
 */
public class NIHostVolumeMap implements Serializable {
	/**
	 * volMap mirrors volumeList as volume to LUN. Every change to the list must be followed by a
	 * matching change to volMap.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * If the add() call fails for some unknown reason.
	 */
	public static final int									UNKNOWN_FAILURE	= 0;

	/**
	 * If the add() call succeeds.
	 */
	public static final int									SUCCESS			= 1;

	/**
	 * If the add() call fails because the mapping would be too big.
	 */
	public static final int									MAX_REACHED		= 2;

	/**
	 * If the add() call fails because one or both of the arguments are null.
	 */
	public static final int									NULL_PARAMETER	= 3;

	/**
	 * If the add() call fails because the slot provided is not valid.
	 */
	public static final int									INVALID_SLOT	= 4;

	/**
	 * If the add() call fails because the slot provided is already in use.
	 */
	public static final int									SLOT_USED		= 5;

	/**
	 * If the add() call fails because the volid duplicates one already in the
	 * map.
	 */
	public static final int									DUPLICATE_VOL	= 6;

	/**
	 * Code returned when the underlying volume list is not a SCSI map.
	 */
	public static final int									MASK_VOL_GROUP	= 50;

	/**
	 * The underlying NIVolumeGroupVolumeList
	 */
	private NIVolumeGroupVolumeList							volumeList;

	/**
	 * Boolean indicating whether underlying volumeList is volumeMask (true)
	 * or volumeGroup (false)
	 */
	private boolean											isMask;

	/**
	 * The map between the volid's and the slots.
	 */
	private Map												volMap			= new LinkedHashMap();

	/*
	 * LUNs start counting at 0x4000. This is defined as (LUN addressing
	 * method) 01 (subsystem id) 0000 (LUN number), so this code, when OR'd
	 * with the actual lun, gives the correct lun.
	 */
	private static final int								BASE_LUN_ID		= 0x40004000;

	/**
	 * ctor
	 * 
	 * @param volumeList
	 */
	public NIHostVolumeMap(NIVolumeGroupVolumeList volumeList) {
		// A volume list that is neither a map nor a mask leaves volMap empty and isMask false.
		this.volumeList = volumeList;

		// first, set whether this is a map or a mask
		if (volumeList instanceof NIVolumeGroupMap) {
			isMask = false;
			NIVolumeGroupMap volumeMap = (NIVolumeGroupMap) volumeList;

			List volContents = volumeMap.getMapContents();
			for (int i = 0; i < volContents.size(); i++) {
				NIVolumeID volid = (NIVolumeID) volContents.get(i);
				if (volid != null) {
					volMap.put(volid, new Integer(i));
				}
			}
		} else if (volumeList instanceof NIVolumeGroupMask) {
			isMask = true;
			NIVolumeGroupMask volumeMask = (NIVolumeGroupMask) volumeList;
			List volVector = volumeMask.getVolumesInVolumeGroup();
			for (int i = 0; i < volVector.size(); i++) {
				NIVolumeID volid = (NIVolumeID) volVector.get(i);

				// For example, LSS 0x12 and volume 0x34 give 0x40004000 | 0x120000 | 0x34 =
				// 0x40124034.
				int lunid = BASE_LUN_ID | (volid.getLSS().getLSSNumber() << 16) | volid.getVolNumber();
				volMap.put(volid, new Integer(lunid));
			}
		}
	}

	/**
	 * The method returns all the non-null volumes, in their actual slots.
	 * 
	 * @return List of non-null NIVolumeID objects.
	 */
	public List getVolumes() {
		// Returns a new list in volMap's insertion order, so changes to the returned list do not
		// touch the map.
		return new ArrayList(volMap.keySet());
	}

	/**
	 * Obtains the LUN associated with the NIVolumeID supplied as an argument.
	 * 
	 * @param volume
	 * @return int the lun ID or -1 if no such vol in volume map
	 */
	public int getLun(NIVolumeID volume) {
		Integer lun = (Integer) volMap.get(volume);
		if (lun != null) {
			return lun.intValue();
		} else {
			return -1;
		}
	}

	/**
	 * Add a volume to the NIVolume Group at a specific location in the list.
	 * NOTE: this method only applies to a NIVolumeGroupSCSIMap.
	 * 
	 * @param volume
	 *            volume you would like to add to the NIVolume Group (Map or
	 *            Mask). Can not be NULL.
	 * @param lunID
	 *            the location where the volume should be placed in the NIVolume
	 *            Group List.
	 * @return integer success status
	 */

	public synchronized int add(NIVolumeID volume, int lunID) {
		// MASK_VOL_GROUP is 50, outside the 0-6 add codes, so callers can tell it apart from a
		// failure in the underlying list.
		if (!(volumeList instanceof NIVolumeGroupSCSIMap)) {
			// This method is only for SCSI volume groups.
			return MASK_VOL_GROUP;
		}

		// The underlying list is changed first. volMap is updated only on SUCCESS, so a failed add
		// leaves volMap unchanged.
		int code = ((NIVolumeGroupSCSIMap) volumeList).add(volume, lunID);
		// Compared against this class's SUCCESS, so the SCSI map's add must use the same codes.
		if (code == NIHostVolumeMap.SUCCESS)
			volMap.put(volume, new Integer(lunID));
		return code;
	}

	/**
	 * Removes the NIVolumeID supplied as an argument from the volume group.
	 * 
	 * @param volume
	 * @return boolean if the volume was found in the volume group and the
	 *         operation succeeded.
	 */
	public synchronized boolean remove(NIVolumeID volume) {
		// Masks and other maps cannot be edited here, so false does not mean the volume is absent.
		if (!(volumeList instanceof NIVolumeGroupSCSIMap)) {
			return false;
		}
		boolean success = ((NIVolumeGroupSCSIMap) volumeList).remove(volume);
		if (success)
			volMap.remove(volume);
		return success;
	}

	/**
	 * Sets the volumes associated with the mask, with the given volume/LUN
	 * mappings.
	 * NOTE: this method only applies to a NIVolumeGroupSCSIMap.
	 * 
	 * @param volMap
	 *            the map from volume -> LUN value. The volumes must be
	 *            NIVolumeID objects and the luns Integer objects.
	 * @return SUCCESS if the list was successfully set, otherwise an error
	 *         code. On failure the mapping will be indeterminate -- some
	 *         values may have been assigned, other are unchanged.
	 */
	public synchronized int setVolumeMap(Map volMap) {
		if (!(volumeList instanceof NIVolumeGroupSCSIMap)) {
			return MASK_VOL_GROUP;
		}

		// First, clear all the volumes from the mask.
		List orgVolList = volumeList.getVolumesInVolumeGroup();
		// All removals run before any add. A failed removal returns UNKNOWN_FAILURE with some
		// volumes already removed while this.volMap still lists them.
		for (int i = 0; i < orgVolList.size(); i++) {
			NIVolumeID tmpVol = (NIVolumeID) orgVolList.get(i);
			boolean success = ((NIVolumeGroupSCSIMap) volumeList).remove(tmpVol);
			if (!success) {
				// okay, just return -- we failed in some case.
				return UNKNOWN_FAILURE;
			}
		}
		// Clear our internal data structures.
		this.volMap.clear();

		// Now, do the add() overload manually.
		Iterator iter = volMap.entrySet().iterator();
		// The parameter hides the field: volMap is the argument here and this.volMap is the
		// mirror. Keys must be NIVolumeID and values Integer. A null value throws
		// NullPointerException at intValue.
		while (iter.hasNext()) {
			Map.Entry volEntry = (Map.Entry) iter.next();
			NIVolumeID vol = (NIVolumeID) volEntry.getKey();

			Integer lun = (Integer) volEntry.getValue();
			int code = ((NIVolumeGroupSCSIMap) volumeList).add(vol, lun.intValue());

			// On the first failing entry, earlier entries stay in both the list and this.volMap,
			// and later entries are never tried.
			if (code != SUCCESS)
				return code;

			this.volMap.put(vol, lun);
		}
		return SUCCESS;
	}

	/**
	 * Obtains the internal volume list.
	 * 
	 * @return NIVolumeGroupVolumeList
	 */
	public NIVolumeGroupVolumeList getInternalVolumeList() {
		return volumeList;
	}

	/**
	 * Determines if the underlying representation of a host volume
	 * group is a map or a mask.
	 * 
	 * @return boolean -- true if internal representation is mask, false
	 *         otherwise.
	 */
	public boolean isMask() {
		return isMask;
	}

	/**
	 * return the output needed for an AUDIT_LOG message
	 * 
	 * @return lunmap and lun to volume mapping
	 */
	public String toStringForAudit() {
		// Produces lowercase hex, padded only from one digit to two. For example, LSS 0x1, volume
		// 0xa and LUN 0x5 give "NIHostVolumeMap: [ 010a@05 ]". A volume with no LUN in volMap gets
		// no "@" part.
		StringBuffer buffer = new StringBuffer("NIHostVolumeMap: [ ");

		// first off, output the lunmap
		Vector volumes = this.volumeList.getVolumesInVolumeGroup();
		if (volumes.size() != 0) {
			for (int i = 0; i < volumes.size(); i++) {
				int index = i;
				String lssNum = Integer.toHexString(((NIVolumeID) volumes.elementAt(index)).getLSS().getLSSNumber());
				String volNum = Integer.toHexString(((NIVolumeID) volumes.elementAt(index)).getVolNumber());
				buffer.append(((lssNum.length() == 1) ? "0" : "") + lssNum +
						((volNum.length() == 1) ? "0" : "")
						+ volNum);
				Integer lunid = (Integer) volMap.get(volumes.elementAt(index));
				if (lunid != null) {
					String lunNum = Integer.toHexString(lunid.intValue());
					buffer.append("@" +
							((lunNum.length() == 1) ? "0" : "") + lunNum);
				}

				if ((i + 1) < this.volumeList.getVolumesInVolumeGroup().size())
					buffer.append(", ");
			}
		}
		buffer.append(" ]");

		return buffer.toString();
	}
}
