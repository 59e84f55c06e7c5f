package com.ibm.gem.events;

/** How bad a hardware resource's state is; a higher index is more severe. */
public enum AlertStatus {
	Normal(0), Degraded(1), Error(2);

	private final int index;

	AlertStatus(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
