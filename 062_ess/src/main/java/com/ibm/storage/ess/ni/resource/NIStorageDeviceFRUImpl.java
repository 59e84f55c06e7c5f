/*
 * Holds the state of one storage drive FRU as a serializable NorthInterface resource, on top of
 * the location, rack and state kept by NIFRUImpl. Most constructors funnel into the 29-argument
 * constructor, which copies the fields, turns disk class 4 into 10 or 11 from the DA pair type,
 * and then keeps the endurance value or sets it to -1. The wrappers fill the fields they lack with
 * fixed defaults and then patch timeIn, timeOut or diskIdentifier. Each setter passes its own name
 * to the inherited addChangedMethod before storing the value. Deserialization rewrites a stored
 * disk class 0 to 1, and toString renders every field.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * NorthInterface resource class that contains the information about each storage device FRU in the system. 
 *
 */
public class NIStorageDeviceFRUImpl extends NIFRUImpl implements NIStorageDeviceFRU {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the first constructor, the offline-configuration constructor and
	 * setDiskIdentifier; every path through the 29-argument constructor leaves it 0.
	 */
	protected int diskIdentifier;
	protected int fruEnclNumber;
	protected int deviceAdapterPairID;
	/**
	 * Stored and returned by reference, so the constructor's caller and the callers of
	 * getInterfaceIdentifier share one array.
	 */
	protected int[] interfaceIdentifier;
	protected int diskCapacity;
	protected int diskRPM;
	protected String diskInterfaceType;
	protected int diskInterfaceRate;
	protected int diskUsage;
	/**
	 * The -1 survives only through the no-arg constructor, since every other constructor assigns
	 * the argument.
	 */
	protected int diskClass = -1;
	protected int arraySitePosition;
	protected NIArraySiteID arraySite;
	protected String migrationDiskSerialNumber;
	protected String diskSerialNumber;
	protected String ddmName;
    protected NIEnclosureID enclosureID;
    protected int serviceState;
    protected int dualLoop;
    protected int temperatureStatus;
    protected String timeIn;
    protected String timeOut;
    protected String manufacturer = "";
    /**
     * Stays empty through the first and no-arg constructors, which never assign it; other paths
     * overwrite it, and the offline constructor writes null.
     */
    protected String ddmType = "";
    protected String ecLevel;
    protected String firmwareLevel;
    protected boolean isEncryptionSupported;
    protected int diskFormFactor;
    protected int daPairType;

	/**
	 * The -2 survives only through the first and no-arg constructors; the 29-argument constructor
	 * always replaces it, with its argument or with -1.
	 */
	protected int enduranceValue = -2;
	
	/**
	 * Constructor for creating a storage drive resource object.
	 * 
	 * @param id The resource ID of this resource object. Must be unique among all NorthInterface resources.
	 */
	public NIStorageDeviceFRUImpl (NIFRUID id, String location, int rackNumber, int state,
			int diskIdentifier, int fruEnclNumber, int deviceAdapterPairID, int[] interfaceIdentifier,
			int diskCapacity, int diskRPM, String diskInterfaceType,
			int diskInterfaceRate, int diskUsage, int diskClass, int arraySitePosition,
			NIArraySiteID arraySite, String diskSerialNumber
			) {
		// Sets diskIdentifier but leaves ecLevel, firmwareLevel, encryption support, form factor
		// and DA pair type at their Java defaults. It does not remap class 4 and keeps
		// enduranceValue at -2.
		super(id, location, rackNumber, state);
		this.diskIdentifier = diskIdentifier;
		this.fruEnclNumber = fruEnclNumber;
		this.deviceAdapterPairID = deviceAdapterPairID;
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
		this.dualLoop = 0;
		migrationDiskSerialNumber = null;
		this.temperatureStatus = 0;
		this.serviceState = 0;
		this.ddmName = null;
		this.enclosureID = null;
		this.dualLoop = 0;
		this.temperatureStatus = 0;
		this.timeIn = null;
		this.timeOut = null;
		// Every constructor tags the passed id with the NIStorageDeviceFRU interface type in this
		// way.
		id.setType(NIStorageDeviceFRU.class);
	}

    /**
     * Without an endurance value, which stays 0.
     */
    public NIStorageDeviceFRUImpl(NIFRUID id, String location, int rackNumber, int state, int fruEnclNumber,
            NIEnclosureID enclosureID, int deviceAdapterPairID, int[] interfaceIdentifier, int diskCapacity,
            int diskRPM, String diskInterfaceType, int diskInterfaceRate, int diskUsage, int diskClass,
            int arraySitePosition, NIArraySiteID arraySite, String diskSerialNumber, int dualLoop,
            String migrationDiskSerialNumber, int temperatureStatus, int serviceState, String ddmName,
            String ddmType, String ecLevel, String firmwareLevel, boolean isEncryptionSupported,
            int diskFormFactor, int daPairType) {
        // The 0 survives only if the disk class ends as 4, 10, 11 or 8 after remapping; for any
        // other class the delegate still stores -1.
        this(id, location, rackNumber, state, fruEnclNumber, enclosureID, deviceAdapterPairID, interfaceIdentifier,
             diskCapacity, diskRPM, diskInterfaceType, diskInterfaceRate, diskUsage, diskClass, arraySitePosition,
             arraySite, diskSerialNumber, dualLoop, migrationDiskSerialNumber, temperatureStatus, serviceState,
             ddmName, ddmType, ecLevel, firmwareLevel, isEncryptionSupported, diskFormFactor, daPairType, 0);
    }

	/**
	 * Does the field copying for the richer constructors. diskIdentifier is not a parameter, so it
	 * stays 0 unless set afterwards, as the offline constructor does. timeIn and timeOut are
	 * cleared here, which is why the wrappers that take them assign them after this() returns.
	 */
	public NIStorageDeviceFRUImpl(NIFRUID id, String location, int rackNumber, int state, int fruEnclNumber,
			NIEnclosureID enclosureID, int deviceAdapterPairID, int[] interfaceIdentifier, int diskCapacity,
			int diskRPM, String diskInterfaceType, int diskInterfaceRate, int diskUsage, int diskClass,
			int arraySitePosition, NIArraySiteID arraySite, String diskSerialNumber, int dualLoop,
			String migrationDiskSerialNumber, int temperatureStatus, int serviceState, String ddmName, String ddmType,
			String ecLevel, String firmwareLevel, boolean isEncryptionSupported, int diskFormFactor, int daPairType, int enduranceValue) {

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
		this.timeIn = null;
		this.timeOut = null;
		this.isEncryptionSupported = isEncryptionSupported;
		this.diskFormFactor = diskFormFactor;
		this.daPairType = daPairType;
		// flash disks get a more specific class depending on the DA pair type
		if (diskClass == 4)
		{
			// Only class 4 is remapped: DA pair type 3 gives 10, type 4 gives 11, and any other
			// type, such as the 0 the wrappers pass, leaves it at 4.
			if (daPairType == 3)
			{
				this.diskClass = 10;
			}
			else if (daPairType == 4)
			{
				this.diskClass = 11;
			}
		}
		
		// only these disk classes carry an endurance value
		if ((this.diskClass == 4) || (this.diskClass == 10) || (this.diskClass == 11) || (this.diskClass == 8))
		{
			// The test reads this.diskClass after remapping, so it must stay below that block. For
			// example, diskClass 4 with daPairType 3 becomes 10 and keeps the endurance argument,
			// while diskClass 2 falls to the else branch.
			this.enduranceValue = enduranceValue;
		}
		else
		{
			// Classes outside 4, 10, 11 and 8 get -1, which differs from the -2 that the wrappers
			// pass and the field default.
			this.enduranceValue = -1; 
		}
		
		id.setType(NIStorageDeviceFRU.class);
	}
	

    
	/**
	 * Leaves every field at its declared default; the id dereferenced below comes from the
	 * superclass's no-arg constructor and must be non-null by then.
	 */
	public NIStorageDeviceFRUImpl() {
		
		id.setType(NIStorageDeviceFRU.class);
	}
	
    public NIStorageDeviceFRUImpl(NIFRUID id, String location, int rackNumber, int state, 
    		NIEnclosureID enclosureID, int fruEnclNumber, int deviceAdapterPairID,
            int[] interfaceIdentifier, int diskCapacity, int diskRPM, String diskInterfaceType,
            int diskInterfaceRate, int diskUsage, int diskClass,
            int arraySitePosition, NIArraySiteID arraySite,
            String diskSerialNumber, int dualLoop, String migrationDiskSerialNumber, int temperatureStatus,
            int serviceState, String ddmName, String manufacturer, String timeIn, String timeOut) {
    	// Delegates with EC and firmware levels null, encryption off, form factor -1, DA pair type
    	// 0 and endurance -2, so class 4 is never remapped on this path. timeIn and timeOut are
    	// set afterwards because the delegate clears them.
    	this(id, location, rackNumber, state, fruEnclNumber, enclosureID, deviceAdapterPairID,
            interfaceIdentifier, diskCapacity, diskRPM, diskInterfaceType,
            diskInterfaceRate, diskUsage, diskClass,
            arraySitePosition, arraySite,
            diskSerialNumber, dualLoop, migrationDiskSerialNumber, temperatureStatus,
            serviceState, ddmName, manufacturer, null, null, false, -1, 0, -2);
        this.timeIn = timeIn;
        this.timeOut = timeOut;
    }

    public NIStorageDeviceFRUImpl(NIFRUID id, String location, int rackNumber, int state, 
    		NIEnclosureID enclosureID, int fruEnclNumber, int deviceAdapterPairID,
            int[] interfaceIdentifier, int diskCapacity, int diskRPM, String diskInterfaceType,
            int diskInterfaceRate, int diskUsage, int diskClass,
            int arraySitePosition, NIArraySiteID arraySite,
            String diskSerialNumber, int dualLoop, String migrationDiskSerialNumber, int temperatureStatus,
            int serviceState, String ddmName, String ddmType, String timeIn, String timeOut,
            String ecLevel, String firmwareLevel) {
    	// Same defaults as the constructor above, except that ecLevel and firmwareLevel are passed
    	// through; timeIn and timeOut again overwrite the nulls that the delegate sets.
    	this(id, location, rackNumber, state, fruEnclNumber, enclosureID, deviceAdapterPairID,
            interfaceIdentifier, diskCapacity, diskRPM, diskInterfaceType,
            diskInterfaceRate, diskUsage, diskClass,
            arraySitePosition, arraySite,
            diskSerialNumber, dualLoop, migrationDiskSerialNumber, temperatureStatus,
            serviceState, ddmName, ddmType, ecLevel, firmwareLevel, false, -1, 0, -2);
        this.timeIn = timeIn;
        this.timeOut = timeOut;
    }

    /**
     * Drive of an offline configuration, with one interface identifier, no enclosure and no array
     * site position; the other values are those of the constructors above.
     */
    public NIStorageDeviceFRUImpl(NIFRUID id, String location, int rackNumber, int state, int diskIdentifier,
            int fruEnclNumber, int deviceAdapterPairID, int interfaceIdentifier, int diskCapacity, int diskRPM,
            String diskInterfaceType, int diskInterfaceRate, int diskUsage, int diskClass, NIArraySiteID arraySite,
            String diskSerialNumber) {
        // Wraps the single identifier in a one-element array (5 becomes {5}), so
        // getInterfaceIdentifier and toString treat it like any other list. DDM name, DDM type, EC
        // level and firmware level are null here, not empty.
        this(id, location, rackNumber, state, fruEnclNumber, null, deviceAdapterPairID,
            new int[] {interfaceIdentifier}, diskCapacity, diskRPM, diskInterfaceType,
            diskInterfaceRate, diskUsage, diskClass, 0, arraySite,
            diskSerialNumber, 0, null, 0, 0, null, null, null, null, false, -1, 0, -2);
        // Assigned after this() because the delegate has no diskIdentifier parameter.
        this.diskIdentifier = diskIdentifier;
    }

    public int getDiskIdentifier() {
		return diskIdentifier;
	}
	
	/**
	 * Pairs with setFRUEnclosureNumber; both use fruEnclNumber, which is kept apart from
	 * enclosureID.
	 */
	public int getEnclosureNumber() {
		return fruEnclNumber;
	}
	
	public int getDeviceAdapterPairID() {
		return deviceAdapterPairID;
	}
	
	public int getDiskCapacity() {
		return diskCapacity;
	}
	
	public int getDiskRPM() {
		return diskRPM;
	}
	
	public String getDiskInterfaceType() {
		return diskInterfaceType;
	}
	
	public int getDiskInterfaceRate() {
		return diskInterfaceRate;
	}
	
	public int getDiskUsage() {
		return diskUsage;
	}
	
	public int getArraySitePosition() {
		return arraySitePosition;
	}
	
	public NIArraySiteID getArraySite() {
		return arraySite;
	}
	
	public String getMigrationDiskSerialNumber() {
		return migrationDiskSerialNumber;
	}
	
	public String getDiskSerialNumber() {
		return diskSerialNumber;
	}
	
	/**
	 * Returns the class after any 4-to-10 or 4-to-11 remap and after readObject's 0-to-1 rewrite;
	 * the first constructor and setDiskClass store values unchanged.
	 */
	public int getDiskClass() {
		return diskClass;
	}


	public void setDiskIdentifier(int diskIdentifier) {
		// Each setter passes its own method name as a literal string before storing the value, so
		// a renamed setter needs its string updated to match, as every setter here does.
		addChangedMethod("setDiskIdentifier");
		this.diskIdentifier = diskIdentifier;
	}

	public void setFRUEnclosureNumber(int fruEnclNumber) {
		addChangedMethod("setFRUEnclosureNumber");
		this.fruEnclNumber = fruEnclNumber;
	}

	public void setDeviceAdapterPairID(int deviceAdapterPairID) {
		addChangedMethod("setDeviceAdapterPairID");
		this.deviceAdapterPairID = deviceAdapterPairID;
	}

	public void setDiskCapacity(int diskCapacity) {
		addChangedMethod("setDiskCapacity");
		this.diskCapacity = diskCapacity;
	}

	public void setDiskRPM(int diskRPM) {
		addChangedMethod("setDiskRPM");
		this.diskRPM = diskRPM;
	}

	public void setDiskInterfaceType(String diskInterfaceType) {
		addChangedMethod("setDiskInterfaceType");
		this.diskInterfaceType = diskInterfaceType;
	}

	public void setDiskInterfaceRate(int diskInterfaceRate) {
		addChangedMethod("setDiskInterfaceRate");
		this.diskInterfaceRate = diskInterfaceRate;
	}

	public void setDiskUsage(int diskUsage) {
		addChangedMethod("setDiskUsage");
		this.diskUsage = diskUsage;
	}

	public void setDiskClass(int diskClass) {
		addChangedMethod("setDiskClass");
		// Stores the value as given: there is no remap by DA pair type and no change to
		// enduranceValue, which keeps what the constructor decided.
		this.diskClass = diskClass;
	}

	public void setArraySitePosition(int arraySitePosition) {
		addChangedMethod("setArraySitePosition");
		this.arraySitePosition = arraySitePosition;
	}

	public void setArraySite(NIArraySiteID arraySite) {
		addChangedMethod("setArraySite");
		this.arraySite = arraySite;
	}

	public void setMigrationDiskSerialNumber(String migrationDiskSerialNumber) {
		addChangedMethod("setMigrationDiskSerialNumber");
		this.migrationDiskSerialNumber = migrationDiskSerialNumber;
	}

	public void setDiskSerialNumber(String diskSerialNumber) {
		addChangedMethod("setDiskSerialNumber");
		this.diskSerialNumber = diskSerialNumber;
	}

	
	public int[] getInterfaceIdentifier() {
		return interfaceIdentifier;
	}

	
	public String getDdmName() {
		return ddmName;
	
	}

	
	public int getServiceState() {
		return serviceState;
	}
	

	public void setDdmName(String ddmName) {
		addChangedMethod("setDdmName");
		this.ddmName = ddmName;
	}

	public void setServiceState(int serviceState) {
		addChangedMethod("setServiceState");
		this.serviceState = serviceState;
	}

	public NIEnclosureID getEnclosureID() {
		return enclosureID;
	}

	public void setEnclosureID(NIEnclosureID enclosureID) {
		addChangedMethod("setEnclosureID");
		this.enclosureID = enclosureID;
	}

	
	public int getDualLoop() {
		return dualLoop;
	}

	
	public void setDualLoop(int dualLoop) {
		addChangedMethod("setDualLoop");
		this.dualLoop = dualLoop;
	}

	

	public void setTemperatureStatus(int temperatureStatus) {
		addChangedMethod("setTemperatureStatus");
		this.temperatureStatus = temperatureStatus;
	}

	
	public String getTimeIn() {
		return timeIn;
	}

	
	public String getTimeOut() {
		return timeOut;
	}

    public String getDDMType() {return ddmType;}

    /**
     * The part number is read from the FRU id rather than stored here, so it follows whatever the
     * id holds.
     */
    public String getPartNumber() { return id.getPartNumber(); }

    public String getECLevel() { return ecLevel; }

    public String getFirmwareLevel() { return firmwareLevel; }

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Since we are replacing one previously valid class (0) with another (1) we must
		// correct this before completing the deserialization
		in.defaultReadObject();
		// defaultReadObject has already filled the fields, so this sees the stored class: a stream
		// holding 0 reads back as 1, while values such as -1, 4 or 10 pass unchanged.
		// enduranceValue is not recomputed.
		if (diskClass == 0) {
			diskClass = 1;
		}
	}

	public boolean isDiskEncryptionSupported() {
		return isEncryptionSupported;
	}

	public int getDiskFormFactor() {
		return diskFormFactor;
	}

	public int getDAPairType() {
		return daPairType;
	}

	public String toString() {
		// Stays null for a null array, so the output reads "null". Otherwise every element except
		// the last gets a trailing ", " and the last is added alone, so {3, 7} prints [3, 7] and
		// an empty array prints [].
		String sInterfaceIDs = null;
		if (interfaceIdentifier != null) {
			sInterfaceIDs = "[";
			for (int i = 0; i < interfaceIdentifier.length - 1; i++) {
				sInterfaceIDs = sInterfaceIDs + interfaceIdentifier[i] + ", ";
			}
			if (interfaceIdentifier.length != 0) {
				sInterfaceIDs = sInterfaceIDs + interfaceIdentifier[interfaceIdentifier.length - 1];
			}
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
		buffer.append("migrationDiskSerialNumber = " + migrationDiskSerialNumber + ", ");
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
		buffer.append("isEncryptionSupported = " + isEncryptionSupported + ", ");
		buffer.append("diskFormFactor = " + diskFormFactor + ", ");
		buffer.append("daPairType = " + daPairType + ", ");
		buffer.append("enduranceValue = " + enduranceValue + "]");

		return buffer.toString();
	}

	@Override
	public int getEnduranceValue() {
		// Holds the constructor argument only for classes 4, 10, 11 and 8 built through the
		// 29-argument constructor, and -1 for other classes there. It is -2 through the first or
		// no-arg constructor, or when a wrapper passed -2.
		return enduranceValue;
	}
}
