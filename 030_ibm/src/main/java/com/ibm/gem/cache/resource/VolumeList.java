package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The volumes of a volume group, by volume address (LSS number in the high byte, volume number in
 * the low byte), each with the LUN id under which hosts see it. A map group gives each volume the
 * LUN of its position in the map (VolumeMap); a mask group has no LUN positions and its volumes are
 * addressed by their own address (VolumeMask).
 */
public abstract class VolumeList implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The list before and after a volume group update. */
	public enum VolumeListVersion {
		previous, current
	}

	/** LUN id by volume address, in address order. */
	protected final Map<Integer, Integer> lunByAddress = new TreeMap<Integer, Integer>();

	protected transient StorageImageContainer container;

	protected VolumeList(StorageImageContainer container) {
		this.container = container;
	}

	protected static int address(int lssNumber, int volNumber) {
		return (lssNumber << 8) | volNumber;
	}

	public synchronized boolean contains(int volumeAddress) {
		return lunByAddress.containsKey(volumeAddress);
	}

	public boolean contains(int lssNumber, int volNumber) {
		return contains(address(lssNumber, volNumber));
	}

	public synchronized void remove(int lssNumber, int volNumber) {
		lunByAddress.remove(address(lssNumber, volNumber));
	}

	public synchronized int numberOfVolumes() {
		return lunByAddress.size();
	}

	/** The volume addresses, in address order. */
	public synchronized List<Integer> getMappedVolumeAddresses() {
		return new ArrayList<Integer>(lunByAddress.keySet());
	}

	/** Volume address by LUN id. */
	public synchronized Map<Integer, Integer> getMap() {
		Map<Integer, Integer> map = new TreeMap<Integer, Integer>();
		for (Map.Entry<Integer, Integer> e : lunByAddress.entrySet()) {
			map.put(e.getValue(), e.getKey());
		}
		return map;
	}

	/** The LUN id of the volume as hexadecimal text (four digits at least), or "" when it is not in the list. */
	public synchronized String getLunIdText(int volumeAddress) {
		Integer lun = lunByAddress.get(volumeAddress);
		return lun == null ? "" : Utils.hexStringFromLong(lun.longValue(), 4).toUpperCase();
	}

	@Override
	public synchronized String toString() {
		return getClass().getSimpleName() + lunByAddress;
	}
}
