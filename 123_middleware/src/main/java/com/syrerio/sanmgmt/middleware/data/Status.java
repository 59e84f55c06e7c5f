package com.syrerio.sanmgmt.middleware.data;

import java.io.Serializable;

/**
 * Health and run status of a service. The run status codes are the ones the services set:
 * FAILED while unusable, STARTING_SERVICES and MONITORING for the service manager's phases,
 * RUNNING once started, STARTING, STOPPED and STOPPING around startup and shutdown.
 */
public class Status implements Serializable {

	public static final int UNKNOWN = 0;
	public static final int OTHER = 1;
	public static final int FAILED = 2;
	public static final int DEGRADED = 3;
	public static final int STARTING_SERVICES = 4;
	public static final int OK = 5;
	public static final int INITIALIZING = 6;
	public static final int INSTALLED = 7;
	public static final int RUNNING = 8;
	public static final int STARTING = 9;
	public static final int STOPPED = 10;
	public static final int STOPPING = 11;

	private static final String[] TEXT = { "unknown status", "other status", "failed", "degraded",
			"started the autostart services", "OK", "initializing", "installed", "running",
			"starting", "stopped", "stopping" };

	private int healthStatus;
	private int runStatus;

	public Status() {
		this(UNKNOWN, UNKNOWN);
	}

	public Status(int healthStatus, int runStatus) {
		this.healthStatus = healthStatus;
		this.runStatus = runStatus;
	}

	public int getHealthStatus() {
		return healthStatus;
	}

	public void setHealthStatus(int healthStatus) {
		this.healthStatus = healthStatus;
	}

	public int getRunStatus() {
		return runStatus;
	}

	public void setRunStatus(int runStatus) {
		this.runStatus = runStatus;
	}

	public String getRunStatusAsText() {
		return toText(runStatus);
	}

	public String getHealthStatusAsText() {
		return toText(healthStatus);
	}

	private static String toText(int code) {
		return (code >= 0 && code < TEXT.length) ? TEXT[code] : TEXT[UNKNOWN];
	}

	public String toString() {
		return "Status(" + getHealthStatusAsText() + ", " + getRunStatusAsText() + ")";
	}
}
