package com.ibm.gem.cache.resource;

import com.ibm.storage.ess.ni.application.resource.NIPortMask;

import java.io.Serializable;

/** The I/O ports a host may log in through, as the NI layer gives them for the storage image's machine type. */
public class PortMask implements Serializable {
	private static final long serialVersionUID = 1L;

	private final NIPortMask niPortMask;

	/** An empty mask for the machine type. */
	public PortMask(String machineType) {
		this(new NIPortMask(machineType));
	}

	public PortMask(NIPortMask niPortMask) {
		this.niPortMask = niPortMask;
	}

	public NIPortMask getNIPortMask() {
		return niPortMask;
	}

	/** Whether the mask holds the I/O port with this interface id. */
	public boolean contains(int interfaceId) {
		if (niPortMask.isAllEnabled()) {
			return true;
		}
		for (int id : niPortMask.getInterfaceIDs()) {
			if (id == interfaceId) {
				return true;
			}
		}
		return false;
	}

	public boolean isAllEnabled() {
		return niPortMask.isAllEnabled();
	}

	@Override
	public String toString() {
		return String.valueOf(niPortMask);
	}
}
