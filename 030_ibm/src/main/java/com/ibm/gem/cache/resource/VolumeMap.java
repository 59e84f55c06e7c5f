package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.container.StorageImageContainer;

/** The volumes of a map volume group: each volume's LUN id is its position in the map. */
public class VolumeMap extends VolumeList {
	private static final long serialVersionUID = 1L;

	public VolumeMap(StorageImageContainer container) {
		super(container);
	}

	public synchronized void add(int lssNumber, int volNumber, int position) {
		lunByAddress.put(address(lssNumber, volNumber), position);
	}
}
