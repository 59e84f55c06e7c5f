package com.ibm.hsg.sra.common;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

/**
 * A volume of a storage array, named by its device id "arrayId-volumeId", for example
 * "IBM.2107-75FX101-8000": array "IBM.2107-75FX101", serial number "75FX101", volume "8000" and
 * LSS 0x80. The NI identifier, the NI volume and the WWN are attached when they are known.
 */
public class Lun implements Comparable<Lun> {

	private final String devId;
	private NIVolumeID niVolumeID;
	private NIVolume niVolume;
	private String wwn;
	private int slot = -1;

	public Lun(String devId) {
		this.devId = devId;
	}

	public String getDevId() {
		return devId;
	}

	/**
	 * The text before the last '-'.
	 */
	public String getArrayId() {
		return devId.substring(0, devId.lastIndexOf('-'));
	}

	/**
	 * The text after the last '-', the volume number in hex.
	 */
	public String getId() {
		return devId.substring(devId.lastIndexOf('-') + 1);
	}

	/**
	 * The text between the two last '-', e.g. "75FX101".
	 */
	public String getSerialNumber() {
		String arrayId = getArrayId();
		return arrayId.substring(arrayId.lastIndexOf('-') + 1);
	}

	/**
	 * The LSS is the first two hex digits of the volume number.
	 */
	public int getLss() {
		return Integer.parseInt(getId().substring(0, 2), 16);
	}

	public NIVolumeID getNiVolumeID() {
		return niVolumeID;
	}

	public void setNiVolumeID(NIVolumeID niVolumeID) {
		this.niVolumeID = niVolumeID;
	}

	public NIVolume getNIVolume() {
		return niVolume;
	}

	public void setNIVolume(NIVolume niVolume) {
		this.niVolume = niVolume;
	}

	/**
	 * The user name of the attached NI volume, "" while none is attached.
	 */
	public String getName() {
		if (niVolume == null || niVolume.getUserName() == null) {
			return "";
		}
		return niVolume.getUserName();
	}

	/**
	 * Capacity of the attached NI volume, 0 while none is attached.
	 */
	public long getCapacity() {
		return niVolume == null ? 0 : niVolume.getCapacity();
	}

	/**
	 * Extent pool number of the attached NI volume, 0 while none is attached.
	 */
	public int getExtPoolNumber() {
		if (niVolume == null || niVolume.getExtentPool() == null) {
			return 0;
		}
		return niVolume.getExtentPool().getExtentPoolNumber();
	}

	public String getWWN() {
		return wwn;
	}

	public void setWWN(String wwn) {
		this.wwn = wwn;
	}

	/**
	 * Slot of the volume in the volume group it was mapped to, -1 until mapped.
	 */
	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	/**
	 * Device ids compare without regard to case, as array ids do everywhere in the adapter.
	 */
	public int compareTo(Lun o) {
		return devId.compareToIgnoreCase(o.getDevId());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Lun && compareTo((Lun) obj) == 0;
	}

	@Override
	public int hashCode() {
		return devId.toUpperCase().hashCode();
	}

	@Override
	public String toString() {
		return devId;
	}
}
