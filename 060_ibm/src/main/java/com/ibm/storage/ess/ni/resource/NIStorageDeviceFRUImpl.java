package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * This interface defines all the high level APIs related to hardware in 
 * ESS Network Interface (NI). A storage device FRU resource has all the 
 * methods of a physical FRU resource. In addition, it has attributes unique to 
 * the storage device FRU that define what type of storage device it is, 
 * physically where it's located, and what the storage device is used for.
 *    
 */
public class NIStorageDeviceFRUImpl extends NIFRUImpl implements NIStorageDeviceFRU
{

	/**
	 * Instances are serialized, and readObject below adjusts diskClass after reading. Field
	 * initializers such as diskClass = -1 or manufacturer = "" do not run on that path, so fields
	 * absent from the stream come back as 0, false or null.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The storage device ID
	 */
	protected int diskIdentifier;
	
	/**
	 * Each DA pair or storage device loop is associated with a layer.
	 * A layer is a collection of one or more enclosures. 
	 */
	protected int  fruEnclNumber;

	/**
	 * Each DA pair or storage device loop is associated with a DA pair(device adapter). 
	 * All the attached storage devices of the loop must be connected to the same DA pair.
	 * For DS8000, since there is only one layer, in combination with the layer number, 
	 * this field may be used to uniquely identify a set of enclosures.
	 */
	protected int  deviceAdapterPairID;
	
	/**
	 * The interface IDs of the storage device
	 */
	protected int[] interfaceIdentifier;
	
	/**
	 * The capacity of the disk in terms of GB.
	 */
	protected int  diskCapacity;
	
	/**
	 * The spindle speed of the storage device; for example, 10000 RPM, 15000 RPM. 
	 */
	protected int  diskRPM;
	
	/**
	 * The interface type; for example, SAS, fiber, flash, etc. 
	 */
	protected String diskInterfaceType;
	
	/**
	 * The interface link rate; for example, 3Gb per sec, 6Gb per sec, etc. 
	 */
	protected int  diskInterfaceRate;
	
	/**
	 * The usage of the stroage device in the enclosure. The usage may be:
	 * Free space, data space, CE (Customer engineer) disk, etc.
	 */
	protected int  diskUsage;

	/**
	 * The storage device class.
	 */
	protected int  diskClass = -1;

	/**
	 * NIStorageDeviceFRUImpl implements an NI nucleus object that represents
	 * the device, which the user can view and interact with. This attribute's value
	 * represents the position of the device within its DA Pair.
	 */
	protected int  arraySitePosition;

	/**
	 * NIArraySite ID
	 */
	protected NIArraySiteID arraySite;

	/**
	 * Serial number of the replacement disk in disk migration situation.
	 */
	protected String migrationDiskSerialNumber;

	/**
	 * Disk Serial Number
	 */
	protected String diskSerialNumber;
	
	/**
	 * DDM (Disk Drive Module) Name represents the DDM unique name or location of 
	 * the storage device drawer.
	 */
	protected String ddmName;
	
	/**
	 * NIEnclosureID parsed from the DDM name.
	 */
	protected NIEnclosureID enclosureID;
	
	/**
	 * Service state of the storage device.
	 */
	protected int serviceState;
	
	/**
	 * Dual loop indicator. dualLoop == 1 means the storage device is connected through two loops. 
	 * Otherwise, dualLoop == 0.
	 */
	protected int dualLoop;
	
	/**
	 * This field is to indicate if the storage device is running at a temperature above the high
	 * operating change range. 
	 * temperatureStatus == 0 means the storage device is running at or below the high operating limit
	 * temperatureStatus == 1 means the storage device is running above the high operating limit
	 */
	protected int temperatureStatus;
	
	/**
	 * Time created.
	 */
	protected String timeIn;
	
	/**
	 * Time removed.
	 */
	protected String timeOut;
	
	/**
	 * The manufacturer of the storage device
	 */
	protected String manufacturer = "";
	
	/**
	 * The DDM type of this disk or solid state drive
	 */
	protected String ddmType = "";

	/**
	 * EC (engineering change) level 
	 */
	protected String ecLevel;
	
	/**
	 * firmwareLevel is the firmware version
	 */
	protected String firmwareLevel;
	
	/**
	 * isEncryptionSupported is to indicate if this DDM supports disk encryption
	 */
	protected boolean isEncryptionSupported;
	
	/**
	 * diskFormFactor defines if this is a 2.5" or a 3.5" disk.
	 */
	protected int diskFormFactor;
	
	/**
	 * da pair type;
	 * 0 - Unknown
	 * 3 - Tier 0 - solid state drives
	 */
	protected int daPairType;
	
	/**
	 * The constructor.
	 * 
	 * @param id  					The unique ID of the storage device FRU
	 * @param location  			The physical location of the storage device FRU
	 * @param rackNumber    		The frame number 
	 * @param state 				The state of the storage device FRU
	 * @param diskIdentifier 		The storage device ID
	 * @param fruEnclNumber 		The layer number
	 * @param deviceAdapterPairID 	The DA pair ID
	 * @param interfaceIdentifier 	The interface IDs of the storage device
	 * @param diskCapacity 			The capacity of the disk in terms of GB.
	 * @param diskRPM 				The spindle speed of the storage device. 
	 * @param diskInterfaceType 	The interface type. 
	 * @param diskInterfaceRate 	The interface link rate. 
	 * @param diskUsage 			The usage of the stroage device in the enclosure.
	 * @param diskClass 			The the storage device class.
	 * @param arraySitePosition 	The position of DA pair number.
	 * @param arraySite 			NIArraySite ID
	 * @param diskSerialNumber 		The serial number of the storage device.
	 */
	public NIStorageDeviceFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int diskIdentifier,
			int fruEnclNumber,
			int deviceAdapterPairID,
			int[] interfaceIdentifier,
			int diskCapacity,
			int diskRPM,
			String diskInterfaceType,
			int diskInterfaceRate,
			int diskUsage,
			int diskClass,
			int arraySitePosition,
			NIArraySiteID arraySite,
			String diskSerialNumber)
	{
		// Only this constructor sets diskIdentifier; the others leave it at 0 until
		// setDiskIdentifier is called. ddmType, ecLevel and firmwareLevel are not set here, so
		// ddmType keeps its initializer and the other two stay null.
		super(id, location, rackNumber, state);
		this.diskIdentifier = diskIdentifier;
		this.fruEnclNumber = fruEnclNumber;
		this.deviceAdapterPairID = deviceAdapterPairID;
		// The caller's array is stored without copying, so later changes to it show up in this
		// object and in toString.
		this.interfaceIdentifier = interfaceIdentifier;
		this.diskCapacity = diskCapacity;
		this.diskRPM = diskRPM;
		this.diskInterfaceType = diskInterfaceType;
		this.diskInterfaceRate = diskInterfaceRate;
		this.diskUsage = diskUsage;
		this.diskClass = diskClass;
		this.arraySitePosition = arraySitePosition;
		this.arraySite = arraySite;
		this.diskSerialNumber = diskSerialNumber;
		// Fields not passed in are reset: no migration serial, single loop, temperature in range,
		// service state 0, no DDM name, no enclosure ID, no time stamps. Callers use the setters
		// to fill them.
		this.dualLoop = 0;
		this.migrationDiskSerialNumber = null;
		this.temperatureStatus = 0;
		this.serviceState = 0;
		this.ddmName = null;
		this.enclosureID = null;
		this.dualLoop = 0;
		this.temperatureStatus = 0;
		this.timeIn = null;
		this.timeOut = null;
		// This uses the id parameter, which must be non-null or the call throws
		// NullPointerException. The tag marks the ID as belonging to a storage device FRU.
		id.setType(NIStorageDeviceFRU.class);
	}

	/**
	 * This is the constructor with all the parameters.
	 * 
	 * @param id  					The unique ID of the storage device FRU
	 * @param location  			The physical location of the storage device FRU
	 * @param rackNumber    		The rack number 
	 * @param state 				The state of the storage device FRU
	 * @param fruEnclNumber 		The layer number
	 * @param enclosureID			The enclosure ID
	 * @param deviceAdapterPairID 	The DA pair ID
	 * @param interfaceIdentifier 	The interface IDs of the storage device
	 * @param diskCapacity 			The capacity of the disk in terms of GB.
	 * @param diskRPM 				The spindle speed of the storage device. 
	 * @param diskInterfaceType 	The interface type. 
	 * @param diskInterfaceRate 	The interface link rate. 
	 * @param diskUsage 			The usage of the storage device in the enclosure.
	 * @param diskClass 			The the storage device class.
	 * @param arraySitePosition 	The position of DA pair number.
	 * @param arraySite 			NIArraySite ID
	 * @param diskSerialNumber 		The serial number of the storage device.
	 * @param dualLoop 				dual loop connected or not
	 * @param migrationDiskSerialNumber	serial number of the replacement disk in disk migration scenario
	 * @param temperatureStatus 	If the temperature status is IN The Range, the temperatureStatus set to 0; otherwise,
	 * 								temperatureStatus is set to 1.
	 * @param serviceState 			The service state ID for the storage device
	 * @param ddmName 				The DDM name
	 * @param ddmType
	 * @param ecLevel
	 * @param firmwareLevel
	 * @param isEncryptionSupported
	 * @param diskFormFactor
	 * @param daPairType
	 */
	public NIStorageDeviceFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			int fruEnclNumber,
			NIEnclosureID enclosureID, 
			int deviceAdapterPairID,
			int[] interfaceIdentifier,
			int diskCapacity,
			int diskRPM,
			String diskInterfaceType,
			int diskInterfaceRate,
			int diskUsage,
			int diskClass,
			int arraySitePosition,
			NIArraySiteID arraySite,
			String diskSerialNumber,
			int dualLoop,
			String migrationDiskSerialNumber,
			int temperatureStatus,
			int serviceState,
			String ddmName,
			String ddmType,
			String ecLevel,
			String firmwareLevel,
			boolean isEncryptionSupported,
			int diskFormFactor,
			int daPairType)
	{		
		super(id, location, rackNumber, state);
		this.fruEnclNumber = fruEnclNumber;
		this.enclosureID = enclosureID;
		this.deviceAdapterPairID = deviceAdapterPairID;
		this.interfaceIdentifier = interfaceIdentifier;
		this.diskCapacity = diskCapacity;
		this.diskRPM = diskRPM;
		this.diskInterfaceType = diskInterfaceType;
		this.diskInterfaceRate = diskInterfaceRate;
		this.diskUsage = diskUsage;
		// For daPairType 3 this value is replaced by 10 a few lines below, so the diskClass
		// argument has no effect for that pair type.
		this.diskClass = diskClass;
		this.arraySitePosition = arraySitePosition;
		this.arraySite = arraySite;
		this.diskSerialNumber = diskSerialNumber;
		this.dualLoop = dualLoop;
		this.migrationDiskSerialNumber = migrationDiskSerialNumber;
		this.temperatureStatus = temperatureStatus;
		this.serviceState = serviceState;
		this.ddmName = ddmName;
		this.ddmType = ddmType;
		this.ecLevel = ecLevel;
		this.firmwareLevel = firmwareLevel;
		// Time stamps always start null here. The constructors that take timeIn and timeOut set
		// them only after this constructor returns.
		this.timeIn = null;
		this.timeOut = null;
		this.isEncryptionSupported = isEncryptionSupported;
		this.diskFormFactor = diskFormFactor;
		this.daPairType = daPairType;
		// Solid state drives (DA pair type 3) get disk class 10
		if (daPairType == 3)
			this.diskClass = 10;
		// As in the other constructors, a null id throws NullPointerException here.
		id.setType(NIStorageDeviceFRU.class);
	}

	/**
	 * No-argument constructor.
	 */
	public NIStorageDeviceFRUImpl()
	{
		// Here id is the field left by the superclass no-argument constructor, and it must already
		// be non-null. All other fields keep their initial values, including diskClass -1.
		id.setType(NIStorageDeviceFRU.class);
	}

	/**
	 * This constructor takes the manufacturer together with timeIn and timeOut.
	 * 
	 * @param id  					The unique ID of the storage device FRU
	 * @param location  			The physical location of the storage device FRU
	 * @param rackNumber    		The rack number 
	 * @param state 				The state of the storage device FRU
	 * @param enclosureID			The enclosure ID
	 * @param fruEnclNumber 		The layer number
	 * @param deviceAdapterPairID 	The DA pair ID
	 * @param interfaceIdentifier 	The interface IDs of the storage device
	 * @param diskCapacity 			The capacity of the disk in terms of GB.
	 * @param diskRPM 				The spindle speed of the storage device. 
	 * @param diskInterfaceType 	The interface type. 
	 * @param diskInterfaceRate 	The interface link rate. 
	 * @param diskUsage 			The usage of the storage device in the enclosure.
	 * @param diskClass 			The the storage device class.
	 * @param arraySitePosition 	The position of DA pair number.
	 * @param arraySite 			NIArraySite ID
	 * @param diskSerialNumber 		The serial number of the storage device.
	 * @param dualLoop 				dual loop connected or not
	 * @param migrationDiskSerialNumber	serial number of the replacement disk in disk migration scenario
	 * @param temperatureStatus 	If the temperature status is IN The Range, the temperatureStatus set to 0; otherwise,
	 * 								temperatureStatus is set to 1.
	 * @param serviceState 			The service state ID for the storage device
	 * @param ddmName 				The DDM name
	 * @param manufacturer 			The manufacturer name of the storage device (stored as the DDM type)
	 * @param timeIn				The time (create) this storage device is entered.
	 * @param timeOut				The time (delete) this storage device is removed.
	 */    
	public NIStorageDeviceFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			NIEnclosureID enclosureID, 
			int fruEnclNumber,
			int deviceAdapterPairID,
			int[] interfaceIdentifier,
			int diskCapacity,
			int diskRPM,
			String diskInterfaceType,
			int diskInterfaceRate,
			int diskUsage,
			int diskClass,
			int arraySitePosition,
			NIArraySiteID arraySite,
			String diskSerialNumber,
			int dualLoop,
			String migrationDiskSerialNumber,
			int temperatureStatus,
			int serviceState,
			String ddmName,
			String manufacturer,
			String timeIn,
			String timeOut)
	{
		// This delegates with ecLevel and firmwareLevel null, encryption false, form factor -1 and
		// daPairType 0, so the diskClass override for pair type 3 never applies. The manufacturer
		// argument fills the ddmType slot, while the manufacturer field keeps its initializer.
		// enclosureID and fruEnclNumber arrive in the opposite order to the delegate's parameters
		// and are reordered here.
		this (id, location, rackNumber, state, fruEnclNumber, enclosureID,
				deviceAdapterPairID, interfaceIdentifier, diskCapacity,
				diskRPM, diskInterfaceType, diskInterfaceRate, diskUsage,
				diskClass, arraySitePosition, arraySite, diskSerialNumber, dualLoop,
				migrationDiskSerialNumber,temperatureStatus, serviceState, 
				ddmName, manufacturer, null, null, false, -1, 0);
		// These assignments must follow the this(...) call, which sets both time stamps to null.
		this.timeIn = timeIn;
		this.timeOut = timeOut;
	}

	/**
	 * This constructor differs from the previous one in the sense that it has two more arguments
	 * added, i.e., ecLevel, firmwareLevel.
	 * 
	 * @param id  					The unique ID of the storage device FRU
	 * @param location  			The physical location of the storage device FRU
	 * @param rackNumber    		The rack number 
	 * @param state 				The state of the storage device FRU
	 * @param enclosureID			The enclosure ID
	 * @param fruEnclNumber 		The layer number
	 * @param deviceAdapterPairID 	The DA pair ID
	 * @param interfaceIdentifier 	The interface IDs of the storage device
	 * @param diskCapacity 			The capacity of the disk in terms of GB.
	 * @param diskRPM 				The spindle speed of the storage device. 
	 * @param diskInterfaceType 	The interface type. 
	 * @param diskInterfaceRate 	The interface link rate. 
	 * @param diskUsage 			The usage of the storage device in the enclosure.
	 * @param diskClass 			The the storage device class.
	 * @param arraySitePosition 	The position of DA pair number.
	 * @param arraySite 			NIArraySite ID
	 * @param diskSerialNumber 		The serial number of the storage device.
	 * @param dualLoop 				dual loop connected or not
	 * @param migrationDiskSerialNumber	serial number of the replacement disk in disk migration scenario
	 * @param temperatureStatus 	If the temperature status is IN The Range, the temperatureStatus set to 0; otherwise,
	 * 								temperatureStatus is set to 1.
	 * @param serviceState 			The service state ID for the storage device
	 * @param ddmName 				The DDM name
	 * @param ddmType
	 * @param timeIn				The time (create) this storage device is entered.
	 * @param timeOut				The time (delete) this storage device is removed.
	 * @param ecLevel
	 * @param firmwareLevel
	 */    
	public NIStorageDeviceFRUImpl(
			NIFRUID id,
			String location,
			int rackNumber,
			int state,
			NIEnclosureID enclosureID, 
			int fruEnclNumber,
			int deviceAdapterPairID,
			int[] interfaceIdentifier,
			int diskCapacity,
			int diskRPM,
			String diskInterfaceType,
			int diskInterfaceRate,
			int diskUsage,
			int diskClass,
			int arraySitePosition,
			NIArraySiteID arraySite,
			String diskSerialNumber,
			int dualLoop,
			String migrationDiskSerialNumber,
			int temperatureStatus,
			int serviceState,
			String ddmName,
			String ddmType,
			String timeIn,
			String timeOut,
			String ecLevel,
			String firmwareLevel)
	{
		// Same delegation as the constructor above, but ecLevel and firmwareLevel are passed
		// through. Encryption false, form factor -1 and daPairType 0 are fixed, so diskClass is
		// kept as given.
		this (id, location, rackNumber, state, 
				fruEnclNumber, enclosureID,	deviceAdapterPairID, interfaceIdentifier, 
				diskCapacity, diskRPM, diskInterfaceType, diskInterfaceRate, diskUsage,
				diskClass, arraySitePosition, arraySite, diskSerialNumber, dualLoop,
				migrationDiskSerialNumber,temperatureStatus, serviceState, 
				ddmName, ddmType, ecLevel, firmwareLevel, false, -1, 0);
		// Set after delegation because the delegate clears both time stamps.
		this.timeIn = timeIn;
		this.timeOut = timeOut;
	}

	/**
	 * Returns the storage device ID.
	 */
	public int getDiskIdentifier()
	{
		return diskIdentifier;
	}

	/**
	 * Returns the layer number.
	 */
	public int getEnclosureNumber()
	{
		// Returns fruEnclNumber, the field that setFRUEnclosureNumber writes.
		return fruEnclNumber;
	}

	/**
	 * Returns the DA pair ID.
	 */
	public int getDeviceAdapterPairID()
	{
		return deviceAdapterPairID;
	}

	/**
	 * Returns the capacity of the disk in terms of GB.
	 */
	public int getDiskCapacity()
	{
		return diskCapacity;
	}

	/**
	 * Returns the spindle speed of the storage device. 
	 */
	public int getDiskRPM()
	{
		return diskRPM;
	}

	/**
	 * Returns the interface type. 
	 */
	public String getDiskInterfaceType()
	{
		return diskInterfaceType;
	}

	/**
	 * Returns the interface link rate. 
	 */
	public int getDiskInterfaceRate()
	{
		return diskInterfaceRate;
	}

	/**
	 * Returns the usage of the stroage device in the enclosure.
	 */
	public int getDiskUsage()
	{
		return diskUsage;
	}
	
	/**
	 * Returns the position of DA pair number.
	 */
	public int getArraySitePosition()
	{
		return arraySitePosition;
	}

	/**
	 * Returns the NIArraySiteID
	 */
	public NIArraySiteID getArraySite()
	{
		return arraySite;
	}
	
	/**
	 * Returns the serial number of the replacement disk in the disk migration scenario.
	 * If it is not in the disk migration, returns null.
	 * If it is in the disk migration, but the replacement has not been replaced, 
	 * return an empty string "".
	 * If it is in the disk migration and the replacement disk has replaced the target,
	 * returns the serial number of the replacement disk.
	 */
    public String getMigrationDiskSerialNumber()
    {
    	return this.migrationDiskSerialNumber;
    }

	/**
	 * Returns the serial number of the storage device.
	 */
    public String getDiskSerialNumber()
    {
    	return this.diskSerialNumber;
    }

	/**
	 * Returns the storage device class.
	 */
	public int getDiskClass()
	{
		return diskClass;
	}

	/**
	 * Set the storage device ID.
	 */
	public void setDiskIdentifier(int diskIdentifier)
	{
		// Each setter passes its own method name to addChangedMethod before storing the value.
		// Keep the string equal to the method name if either is renamed.
		addChangedMethod("setDiskIdentifier");  //$NON-NLS-1$
		this.diskIdentifier = diskIdentifier;
	}

	/**
	 * Set the layer number.
	 */
	public void setFRUEnclosureNumber(int layerNumber)
	{
		addChangedMethod("setFRUEnclosureNumber");  //$NON-NLS-1$
		this.fruEnclNumber = layerNumber;
	}

	/**
	 * Set the DA pair ID.
	 */
	public void setDeviceAdapterPairID(int daPairID)
	{
		addChangedMethod("setDeviceAdapterPairID");  //$NON-NLS-1$
		this.deviceAdapterPairID = daPairID;
	}

	/**
	 * Set the capacity of the disk in terms of GB.
	 */
	public void setDiskCapacity(int capacity)
	{
		addChangedMethod("setDiskCapacity");  //$NON-NLS-1$
		this.diskCapacity = capacity;
	}

	/**
	 * Set the spindle speed of the storage device. 
	 */
	public void setDiskRPM(int diskRPM)
	{
		addChangedMethod("setDiskRPM");  //$NON-NLS-1$
		this.diskRPM = diskRPM;
	}

	/**
	 * Set the interface type. 
	 */
	public void setDiskInterfaceType(String interfaceType)
	{
		addChangedMethod("setDiskInterfaceType");  //$NON-NLS-1$
		this.diskInterfaceType = interfaceType;
	}

	/**
	 * Set the interface link rate. 
	 */
	public void setDiskInterfaceRate(int interfaceRate)
	{
		addChangedMethod("setDiskInterfaceRate");  //$NON-NLS-1$
		this.diskInterfaceRate = interfaceRate;
	}

	/**
	 * Set the usage of the stroage device in the enclosure.
	 */
	public void setDiskUsage(int usage)
	{
		addChangedMethod("setDiskUsage");  //$NON-NLS-1$
		this.diskUsage = usage;
	}

	/**
	 * Set the storage device class.
	 */
	public void setDiskClass(int diskClass)
	{
		addChangedMethod("setDiskClass");  //$NON-NLS-1$
		this.diskClass = diskClass;
	}
	
	/**
	 * Set the position of DA pair number.
	 */
	public void setArraySitePosition(int DAPairNumber)
	{
		addChangedMethod("setArraySitePosition");  //$NON-NLS-1$
		// The value stored here is the one getArraySitePosition returns.
		this.arraySitePosition = DAPairNumber;
	}

	/**
	 * Set the array site ID.
	 */
	public void setArraySite(NIArraySiteID arraySiteID)
	{
		addChangedMethod("setArraySite");  //$NON-NLS-1$
		this.arraySite = arraySiteID;
	}

	/**
	 * @param migSerialNum serial number of the replacement disk in the disk migration scenario
	 */
	public void setMigrationDiskSerialNumber(String migSerialNum) 
	{
		addChangedMethod("setMigrationDiskSerialNumber");  //$NON-NLS-1$
		this.migrationDiskSerialNumber = migSerialNum;
	}

	/**
	 * @param serialNumber serial number of the DDM.
	 */
	public void setDiskSerialNumber(String serialNumber) 
	{
		addChangedMethod("setDiskSerialNumber");  //$NON-NLS-1$
		this.diskSerialNumber = serialNumber;
	}

	/**
	 * Returns the DDM interface IDs.
	 */
	public int[] getInterfaceIdentifier()
	{
		// Returns the stored array itself, not a copy, so writing to it changes this object.
		return interfaceIdentifier;
	}

	/**
	 * Returns the DDM name.
	 */
	public String getDdmName()
	{
		return ddmName;
	}

	/**
	 * Returns the service state ID.
	 */
	public int getServiceState() 
	{
		return serviceState;
	}

	/**
	 * Sets the DDM name.
	 * 
	 * @param ddmName
	 *			the DDM name that needs to be set.
	 */
	public void setDdmName(String ddmName) 
	{
		addChangedMethod("setDdmName");  //$NON-NLS-1$
		this.ddmName = ddmName;
	}

	/**
	 * Set the service state.
	 * 
	 * @param serviceState
	 *			The service state ID that needs to be set.
	 */
	public void setServiceState(int serviceState) 
	{
		addChangedMethod("setServiceState");  //$NON-NLS-1$
		this.serviceState = serviceState;
	}

	/**
	 * @return the enclosure ID
	 */
	public NIEnclosureID getEnclosureID() {
		return enclosureID;
	}

	/**
	 * @param enclosureID the enclosure ID to be set
	 */
	public void setEnclosureID(NIEnclosureID enclosureID) {
		addChangedMethod("setEnclosureID");  //$NON-NLS-1$
		this.enclosureID = enclosureID;
	}

	/**
	 * This method returns the dual loop indicator.
	 */
	public int getDualLoop()
	{
		// Per the field's contract, 1 means two loops and 0 one loop. setDualLoop stores any int
		// without checking.
		return this.dualLoop;
	}

	/**
	 * This method set the dual loop indicator as dualLoop.
	 * 
	 * @param dualLoop - The value of the dual loop indicator.
	 */
	public void setDualLoop(int dualLoop)
	{
		addChangedMethod("setDualLoop");  //$NON-NLS-1$
		this.dualLoop = dualLoop;
	}

	/**
	 * If the temperature status is IN The Range, the temperatureStatus set to 0; otherwise,
	 * temperatureStatus is set to 1.
	 */
	public void setTemperatureStatus(int temperatureStatus)
	{
		addChangedMethod("setTemperatureStatus");  //$NON-NLS-1$
		// Any int is stored; only 0 and 1 have a documented meaning.
		this.temperatureStatus = temperatureStatus;
	}

	/**
	 * Returns the time storage device is entered
	 */
	public String getTimeIn() 
	{
		return timeIn;
	}

	/**
	 * Returns the time storage device is removed
	 */
	public String getTimeOut() 
	{
		return timeOut;
	}

	/**
	 * Return the DDM type of a disk or solid state drive.
	 */
	public String getDDMType()
	{
		return ddmType;
	}
	
	/**
	 * Return the partNumber which is part of the ID
	 */
	public String getPartNumber()
	{
		// Reads the part number from id, so a null id throws NullPointerException.
		return id.getPartNumber();
	}
	
	/**
	 * Return the EC (engineering change) level
	 */
	public String getECLevel()
	{
		return ecLevel;
	}
	
	/**
	 * Return the firmware version
	 */
	public String getFirmwareLevel()
	{
		return firmwareLevel;
	}
	
	/**
	 * Changes a deserialized diskClass of 0 to 1 for backward compatibility.
	 * 
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) 
	throws IOException, ClassNotFoundException 
	{
		// This must run first: it fills the non-transient fields from the stream, and only then
		// can diskClass be checked.
		in.defaultReadObject();
		// If the stream has no diskClass field, it stays 0, because the -1 initializer does not
		// run when deserializing. That case and a stored 0 both become 1, while -1 and every other
		// value are kept.
		if (diskClass == 0)
			diskClass = 1;
	}
	
	/**
	 * This method checks to see if this disk supports encryption
	 */
	public boolean isDiskEncryptionSupported()
	{
		return this.isEncryptionSupported;
	}

	/**
	 * This method returns the disk form factor.
	 */
	public int getDiskFormFactor() 
	{
		return diskFormFactor;
	}

	/**
	 * This method returns the DAPair's type
	 */
	public int getDAPairType() 
	{
		return daPairType;
	}

	/**
	 * This is to return a printable string of the object itself.
	 * 
	 * @return the string representation of the object
	 */
	public String toString() 
	{
		// The ID list is built by hand. {3, 7} gives "[3, 7]", {5} gives "[5]", an empty array
		// gives "[]", and a null array prints as null.
		String sInterfaceIDs = null;
		if (interfaceIdentifier != null)
		{
			sInterfaceIDs = "[";
			// The loop stops one short of the end so the last element is appended without a
			// trailing separator.
			for (int i = 0; i < interfaceIdentifier.length - 1; i++)
			     sInterfaceIDs = sInterfaceIDs + interfaceIdentifier[i] + ", ";
		    // This guards the empty array, where length - 1 is -1 and indexing would throw.
		    if (interfaceIdentifier.length != 0)
		    	sInterfaceIDs = sInterfaceIDs + interfaceIdentifier[interfaceIdentifier.length - 1];
		    sInterfaceIDs = sInterfaceIDs + "]";
		}
		StringBuffer buffer = new StringBuffer("NIStorageDeviceFRU: [");
		buffer.append("id = " + id + ", ");
		buffer.append("rackNumber = " + rackNumber + ", ");
		buffer.append("state = " + state + ", ");
		buffer.append("diskIdentifier = " + diskIdentifier + ", ");
		buffer.append("fruEnclNumber = " + fruEnclNumber + ", ");
		buffer.append("deviceAdapterPairID = " + deviceAdapterPairID + ", ");
		buffer.append("interfaceIdentifier = " + sInterfaceIDs + ", ");
		buffer.append("diskCapacity = " + diskCapacity + ", ");
		buffer.append("diskRPM = " + diskRPM + ", ");
		buffer.append("diskInterfaceType = " + diskInterfaceType + ", ");
		buffer.append("diskInterfaceRate = " + diskInterfaceRate + ", ");
		buffer.append("diskUsage = " + diskUsage + ", ");
		buffer.append("diskClass = " + diskClass + ", ");
		buffer.append("arraySitePosition = " + arraySitePosition + ", ");
		buffer.append("arraySite = " + arraySite + ", ");
		buffer.append("migrationDiskSerialNumber = " + migrationDiskSerialNumber + ", "); //$NON-NLS-1$ 
		buffer.append("diskSerialNumber = " + diskSerialNumber + ", ");
		buffer.append("ddmName = " + ddmName + ", ");
		buffer.append("enclosureID = " + enclosureID + ", ");
		buffer.append("serviceState = " + serviceState + ", ");
		buffer.append("dualLoop = " + dualLoop + ", ");
		buffer.append("temperatureStatus = " + temperatureStatus + ", ");
		buffer.append("timeIn = " + timeIn + ", ");
		buffer.append("timeOut = " + timeOut + ", ");
		buffer.append("ddmType = " + ddmType + ", ");
		buffer.append("ecLevel = " + ecLevel + ", ");
		buffer.append("firmwareLevel = " + firmwareLevel + ", ");
		buffer.append("isEncryptionSupported = " + isEncryptionSupported + ",");//$NON-NLS-1$ 
		buffer.append("diskFormFactor = " + diskFormFactor + ", ");
		buffer.append("daPairType = " + daPairType + "]");
		return buffer.toString();
	}
}
