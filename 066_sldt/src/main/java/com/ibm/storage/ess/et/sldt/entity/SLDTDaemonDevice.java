package com.ibm.storage.ess.et.sldt.entity;

/**
 * SLDTDaemonDevice represents one supported source or target devices for heat map transfer 
 * daemon.
 * 
 */
public class SLDTDaemonDevice {

	private String deviceId;

	public SLDTDaemonDevice() {
	}

	public SLDTDaemonDevice(String id) {
		deviceId = id;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		// Upper-cases the id, unlike the constructor, which keeps it as given; a null id throws
		// NullPointerException.
		this.deviceId = deviceId.toUpperCase();
	}
}
