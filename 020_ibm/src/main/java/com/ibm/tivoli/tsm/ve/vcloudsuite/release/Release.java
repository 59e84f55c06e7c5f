/*
 * Holds the release version string that ReleaseCheck parses into a numeric level.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.release;

public class Release {
	public static final String version   = "8.2.2.0";
	public static final String shipYear  = "2026";
}
