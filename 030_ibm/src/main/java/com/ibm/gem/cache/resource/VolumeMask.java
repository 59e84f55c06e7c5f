package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.container.StorageImageContainer;

/** The volumes of a mask volume group: no LUN positions, each volume is seen under its own address. */
public class VolumeMask extends VolumeList {
	private static final long serialVersionUID = 1L;

	public VolumeMask(StorageImageContainer container) {
		super(container);
	}

	public synchronized void add(int lssNumber, int volNumber) {
		int address = address(lssNumber, volNumber);
		lunByAddress.put(address, address);
	}
}
