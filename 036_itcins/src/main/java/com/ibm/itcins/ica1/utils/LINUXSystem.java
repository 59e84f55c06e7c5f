/*
 * Detects the running Linux distribution, its version and release, and the init-script directory,
 * then matches them against requirement tables. The first construction fills static fields from
 * marker files under /etc and from installed RPM package labels. Later instances reuse those
 * values, so every getter reports the first detection. The two check methods pick the best row of
 * a table whose cells are distribution, version, edition and, optionally, a release pattern scored
 * by checkRelease.
 */
package com.ibm.itcins.ica1.utils;

import java.io.File;

public class LINUXSystem {
	static final String SUSE_DISTRIBUTION = "SuSE";
	static final String REDHAT_DISTRIBUTION = "Red Hat";
	static final String UNKNOWN_DISTRIBUTION = "Unknown Distributin";
	static final String UNKNOWN_VERSION = "Unknown Version";
	static final String UNKNOWN_RELEASE = "Unknown Release";
	static final String UNKNOWN_EDITION = "Unknown Edition";
	private static String runtimeDistribution = null;
	private static String runtimeVersion = null;
	private static String runtimeRelease = null;
	private static String runtimeEdition = null;
	private static String runtimeInitScriptsDir = "/etc/init.d/";
	private static boolean linuxLibLoaded = false;

	private void setLINUXSystemInfo() {
		// Detection runs only while the distribution is unset; after one run it holds at least
		// UNKNOWN_DISTRIBUTION, so later constructions skip this block.
		if (runtimeDistribution == null) {
			// Edition is only ever assigned here, as empty, so a non-empty edition cell in a
			// requirement table never matches.
			runtimeEdition = "";
			if (new File("/etc/redhat-release").exists()) {
				runtimeDistribution = REDHAT_DISTRIBUTION;
				if (new File("/etc/rc.d/init.d/").isDirectory())
					runtimeInitScriptsDir = "/etc/rc.d/init.d/";
				else 
					runtimeInitScriptsDir = "/etc/init.d/";
				String[] pckgLabel = null;
				try { pckgLabel = RPMUtl.getPckgsLabel("redhat-release", false);  }
				catch(java.io.IOException ioEx) {}				
				if (pckgLabel != null && pckgLabel.length > 0) {
					// The first returned package label supplies version and release; an
					// IOException or empty result leaves them null for the fallbacks below.
					runtimeVersion = RPMUtl.getPckgVersionOnly(pckgLabel[0]);
					runtimeRelease = RPMUtl.getPckgReleaseAsString(pckgLabel[0]);
				}
			}
			else if (new File("/etc/SuSE-release").exists()) {
				runtimeDistribution = SUSE_DISTRIBUTION;
				runtimeInitScriptsDir = "/etc/init.d/";
				try  {
					runtimeVersion = RPMUtl.getPckgVersionOnly(RPMUtl.getPckgLabel("aaa_base"));
					runtimeRelease = RPMUtl.getPckgReleaseAsString(RPMUtl.getPckgLabel("aaa_base"));
				}
				catch(java.io.IOException ioEx) {}				
			}
			if (runtimeDistribution == null) runtimeDistribution = UNKNOWN_DISTRIBUTION;
			if (runtimeVersion == null || runtimeVersion.equals("")) runtimeVersion = UNKNOWN_VERSION;
			if (runtimeRelease  == null || runtimeRelease.equals("")) runtimeRelease = UNKNOWN_RELEASE;
		}
	}
	public LINUXSystem() {
		setLINUXSystemInfo();
	}
	public String getInitScriptsDir() {
		return runtimeInitScriptsDir;
	}
	public String getSystemDistribution() {
		return runtimeDistribution;
	}
	public String getSystemRelease() {
		return runtimeRelease;
	}
	public String getSystemVersion() {
		return runtimeVersion;
	}
	public String getSystemEdition() {
		return runtimeEdition;
	}
	public boolean isRedHat() {
		return runtimeDistribution.equals(REDHAT_DISTRIBUTION);	
	}
	public boolean isSuse() {
		return runtimeDistribution.equals(SUSE_DISTRIBUTION);	
	}
	/**
	 * A blank cell adds nothing, a match adds one, and a mismatch subtracts the row length.
	 * Because each row needs at least three cells, any mismatch drives the score to -1 or lower,
	 * and such a row can never beat the initial -1. Example: on REDHAT_DISTRIBUTION version "5",
	 * rows {"","",""} and {REDHAT_DISTRIBUTION,"5",""} score 0 and 2, so 1 is returned. Ties keep
	 * the earlier row, and -1 means no row qualified.
	 */
	public int checkSystem(String[][] systemRequisites) {
		int res = 0;
		int i = 0;
		int[] resInfo = new int[] { -1, -1};
		while (i < systemRequisites.length) {
			res = 0;
			int colsNum = systemRequisites[i].length;
			if (systemRequisites[i][0] != null && !systemRequisites[i][0].equals("")) { 
				if (systemRequisites[i][0].equals(runtimeDistribution)) res++; else res -= colsNum; 
			}
			if (systemRequisites[i][1] != null && !systemRequisites[i][1].equals("")) { 
				if (systemRequisites[i][1].equals(runtimeVersion)) res++; else res -= colsNum; 
			}
			if (systemRequisites[i][2] != null && !systemRequisites[i][2].equals("")) { 
				if (systemRequisites[i][2].equals(runtimeEdition)) res++; else res -= colsNum; 
			}
			if (res > resInfo[1]) {
				resInfo[0] = i;
				resInfo[1] = res;
			}
			i++;
		}
		return resInfo[0];
	}
	/**
	 * A row is dropped if its distribution, edition or version cell is set but differs. A
	 * surviving row scores checkRelease on its fourth cell when its version cell is set and
	 * matched, and 0 otherwise. A 0 still beats the initial -1, so the first surviving row is
	 * returned unless a later one scores higher.
	 */
	public int checkSystemExtendedWithRelease(String[][] systemRequisites) {
		int res = 0;
		int i = 0;
		int[] resInfo = new int[] { -1, -1};
		// Rows not matching distribution, edition or version are skipped; the best release score wins
		while (i < systemRequisites.length) {
			res = 0;
			if (systemRequisites[i][0] != null && !systemRequisites[i][0].equals("")) { 
				if (!systemRequisites[i][0].equals(runtimeDistribution)) { i++; continue; } 
			}
			if (systemRequisites[i][2] != null && !systemRequisites[i][2].equals("")) { 
				if (!systemRequisites[i][2].equals(runtimeEdition)) { i++; continue; } 
			}
			if (systemRequisites[i][1] != null && !systemRequisites[i][1].equals("")) { 
				if (systemRequisites[i][1].equals(runtimeVersion)) {
					if (systemRequisites[i].length > 3)
						res = checkRelease(systemRequisites[i][3]);
				}
				else { i++; continue; } 
			}
			if (res > resInfo[1]) {
				resInfo[0] = i;
				resInfo[1] = res;
			}
			i++;
		}
		return resInfo[0];
	}
	//***************************************************************************
	// On Red Hat, checks that the rpm-build package is installed
	//***************************************************************************
	public boolean checkRPMBuild() throws java.io.IOException {
		if (isRedHat()) {
			if(RPMUtl.getPckgLabel("rpm-build") != null) return true;
			else return false;
		}
		else return true;
	}
	/**
	 * The first character is taken as the operator, widened to >= or <= when '=' follows, and the
	 * rest is compared with the runtime release through rpmVerCmp. The result is 0 for a blank
	 * pattern, 4 when the operator holds, 2 or 3 otherwise, and 1 if rpmVerCmp gives anything but
	 * 1, 0 or -1. Example: release "7" with "<=5" compares as 1, giving 3.
	 */
	public int checkRelease(String valuePattern) {
		if (valuePattern == null || valuePattern.equals("")) return 0;
		int operationRes = 1;// returned when the comparison gives no known result
		// Stripping the operator
		String strippedOperator = "";
		try {
				strippedOperator = valuePattern.substring(0, 1);
				if ((strippedOperator.equals(">") || strippedOperator.equals("<")) && (valuePattern.substring(1, 2).equals("="))) 
					strippedOperator += "=";
			}
		catch (IndexOutOfBoundsException ioE) { }
		String strippedValue = valuePattern.substring(strippedOperator.length(), valuePattern.length()); 
		// compare the numbers
		if (strippedOperator.equals("")) strippedOperator = "=";// If is omitted equals is the defaul operator
		int GEl = RPMUtl.rpmVerCmp(runtimeRelease, strippedValue);
		if (GEl == 1) { //runtimeRelease > FIXEDRelease
			if (strippedOperator.startsWith(">")) operationRes = 4; else operationRes = 3;
		} else
		 if (GEl == 0) {				// runtimeRelease = FIXEDRelease
			if (strippedOperator.endsWith("=")) operationRes = 4; else 
			 if (strippedOperator.equals(">")) operationRes = 2;// if is > then error = 2
			else { // if is < then correct = 3
				operationRes = 3; 	// if != then correct = 3
			}
		} else
		 if (GEl == -1) {			// runtimeRelease < FIXEDRelease
			if (strippedOperator.startsWith("<")) operationRes = 4; else operationRes = 2;
		}
		return operationRes;
	}
}
