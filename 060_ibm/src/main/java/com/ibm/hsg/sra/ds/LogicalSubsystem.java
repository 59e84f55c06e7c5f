package com.ibm.hsg.sra.ds;

import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.util.LunUtil;
import com.ibm.hsg.sra.util.StringUtil;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Locale;

public class LogicalSubsystem {

	private String arrayId;
	private int id;
	private NILSS niLss;

	public LogicalSubsystem(String arrayId, int id) {
		setArrayId(arrayId);
		setId(id);
	}

	public String getArrayId() {
		return arrayId;
	}

	public void setArrayId(String arrayId) {
		this.arrayId = arrayId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public NILSS getNiLss() {
		return niLss;
	}

	public void setNiLss(NILSS niLss) {
		this.niLss = niLss;
	}

	/**
	 * Return the string of ArrayId plus LSS id with hex format.
	 * 
	 * @return The string of LSS Id
	 */
	@Override
	public String toString() {
		// String.valueOf prints a null arrayId as "null" instead of throwing.
		return new StringBuilder(String.valueOf(arrayId))
				.append("-")
				.append(StringUtil.intToHexString(id)).toString();
	}

	/**
	 * Compare if two LSSes are same, describe the equality in toString().
	 * 
	 * @param obj
	 * @return
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj instanceof LogicalSubsystem) {
			LogicalSubsystem lss = (LogicalSubsystem) obj;
			// Two LSSes are equal when their toString forms match ignoring case, meaning the same
			// array id and the same LSS number. niLss is not compared.
			return lss.toString().equalsIgnoreCase(this.toString());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return toString().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
	}

	/**
	 * The factory method of LogicalSubsystem through NILSS in essni
	 * 
	 * @param nilss
	 * @return the instance of LogicalSubsystem
	 */
	public static LogicalSubsystem getLogicalSubsystem(NILSS nilss) {
		NIResourceID rcid = nilss.getID();
		String arrayId = rcid.getESS().toString();
		// Assumes the NILSS's resource id is an NILSSID. Any other id type throws
		// ClassCastException.
		int id = ((NILSSID) rcid).getLSSNumber();
		LogicalSubsystem lss = new LogicalSubsystem(arrayId, id);
		lss.setNiLss(nilss);
		return lss;
	}

	/**
	 * The factory method of LogicalSubsystem through NILSSID in essni
	 * 
	 * @param niLSSID
	 * @return the instance of LogicalSubsystem
	 */
	public static LogicalSubsystem getLogicalSubsystem(NILSSID niLSSID) {
		String arrayId = niLSSID.getESS().toString();
		int id = niLSSID.getLSSNumber();
		LogicalSubsystem lss = new LogicalSubsystem(arrayId, id);
		// Unlike the NILSS factory, this leaves niLss null.
		return lss;
	}

	public static LogicalSubsystem getLogicalSubsystem(EssniService essniService, Lun lun) {
		// Logical Subsystem by finding the volume of the lun and getting
		// the Lss from the volume id
		NIVolumeID volumeId = (NIVolumeID) LunUtil.getNIVolumeID(essniService, lun);
		NILSSID niLSSID = volumeId.getLSS();
		String arrayId = niLSSID.getESS().toString();
		int id = niLSSID.getLSSNumber();
		LogicalSubsystem lss = new LogicalSubsystem(arrayId, id);
		return lss;
	}

}
