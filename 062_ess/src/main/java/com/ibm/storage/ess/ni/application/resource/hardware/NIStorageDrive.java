/*
 * Describes a storage drive as a hardware resource through read-only getters, with integer code
 * constants for state, usage, form factor, interface type and endurance that those getters report.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;

import java.util.Calendar;

public interface NIStorageDrive extends NIHardwareResource {

	/**
	 * Codes 3 and 6 here have the same values as the matching service constants in NIStorageSystem
	 * and NIZHyperLinkPort.
	 */
	public int STATE_SERVICE_NORMAL = 0;
	public int STATE_SERVICE_REQUIRED_OFFLINE = 3;
	public int STATE_SERVICE_IN_PROGRESS = 6;
	public int STATE_SERVICE_INITIALIZING = 10;
	
	public int USAGE_UNASSIGNED = 0;
	public int USAGE_UNCONFIGURED = 1;
	public int USAGE_SPARE_REQUIRED = 2;
	public int USAGE_SPARE_NOT_REQUIRED = 3;
	public int USAGE_ARRAY_MEMBER = 4;

	public int FORM_FACTOR_3_5_INCH = 0;
	public int FORM_FACTOR_2_5_INCH = 1;
	public int FORM_FACTOR_1_8_INCH = 2;

	public int INTERFACE_TYPE_SAS = 0;
	public int INTERFACE_TYPE_FCAL = 1;
	
	
	/**
	 * Every rated endurance code is positive, while the undefined and spinning drive codes are
	 * negative; the codes for 10, 3, 1 and point seven are ten times those numbers.
	 */
	public int ENDURANCE_VALUE_UNDEFINED = -2;
	public int ENDURANCE_VALUE_10 = 100;
	public int ENDURANCE_VALUE_3 = 30;
	public int ENDURANCE_VALUE_1 = 10;
	public int ENDURANCE_VALUE_LESS_THAN_1 = 1;
	public int ENDURANCE_VALUE_POINT_SEVEN = 7;
	public int ENDURANCE_VALUE_SPINNING_DRIVE = -1;
		
	
	public NIMArrayID getArray();
	
	public int getDiskClass();
	
	public int getFormFactor();
	
	public int getDiskCapacity();
	
	public int getRPM();

	public Calendar getInstallTime();
	
	public int getInterfaceType();
	
	public int getInterfaceRate();
	
	public String getFirmwareLevel();
	
	public int getUsage();
	
	public NIDeviceAdapterPairID getDAPair();
	
	public int getEnduranceValue();
}
