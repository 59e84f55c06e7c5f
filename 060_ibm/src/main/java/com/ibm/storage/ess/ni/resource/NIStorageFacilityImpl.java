package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlMode;
import com.ibm.storage.ess.ni.option.config.NISFPowerControlModeLocal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.Calendar;

/**
 * Implements the interface for storage facility information.
 * 
 */
public class NIStorageFacilityImpl extends NIResourceImpl implements NIOfflineStorageFacility
{
	/**
	 * Holds one storage facility, including offline data and measurements. The serial version
	 * stays fixed so streams with a different field layout still load, with readObject filling the
	 * gaps.
	 */
	private static final long serialVersionUID = 1L;
	
	protected NIStorageFacilityID id;
	protected String userName;
	protected String userDescription;
	protected int configuration;
	protected NISFPowerControlMode powerControlMode;
	protected NISFPowerControlMode requestedPowerMode;
	protected int powerState;
	protected String manufacturer;
	protected String[] powerOnTimes;
	protected String[] powerOffTimes;
	protected boolean zSeriesPowerControl;
	protected int processorMemory;
	protected NIDDMPack[] ddmPacks;
	protected String[] advancedFunction;
	protected int numFibreChannelShortWave;
	protected int numFibreChannelLongWave;
	protected int numEthernet;
	protected int numEscon;
	protected int numESS;
	protected String model;
    protected NIOfflineESS[] offlineESSs; //for offline usage
    protected String orderMachineType;
    protected int[] measuredRackPowerUsage;
    protected int measuredPowerUsage;
    protected float[] measuredRackInletTemp;
    protected int measuredAverageInletTemp;
    protected int measuredAverageInternalTemp;
    protected int measuredMaximumOperatingTemp;
    protected long measuredIOUsage;
    protected long measuredIOUsagePerSec;
    protected Calendar timeMeasurementUpdated;
    /**
     * egStatus is only ever changed by setEnergyStarStatus or by deserialization.
     */
    protected int egStatus = -1;// -1 = not set
    protected int dataUsage;
    protected int sfNumber;
    
    /**
     * This constructor creates a new NIStorageFacilityImpl.
     * 
     * @param id
     *            the NIStorageFacilityID
     * @param userName
     *            the user name
     * @param configuration
     * @param powerControlMode
     * @param powerState
     */
    public NIStorageFacilityImpl(NIStorageFacilityID id, String model, String userName, String userDescription,
                                     int configuration, NISFPowerControlMode powerControlMode,
                                         NISFPowerControlMode requestedPowerMode,
                                             int powerState, String[] powerOnTimes, String[] powerOffTimes,
                                                 boolean zSeriesPowerControl, String manufacturuer, 
                                                     int processorMemory, String orderMachineType, 
                                                         int[] measuredRackPowerUsage,
                                                             float[] measuredRackInletTemp, 
                                                                 int measuredAverageInternalTemp,
                                                                     int measuredMaximumOperatingTemp, 
                                                                         long measuredIOUsagePerSec,
                                                                             Calendar timeMeasurementUpdated,
                                                                                 int dataUsage,
                                                                                 int storageFacilityNumber)
    {
    	this.id = id;
    	this.userName = userName;
    	this.userDescription = userDescription;
    	this.configuration = configuration;
    	this.powerControlMode = powerControlMode;
        this.requestedPowerMode = requestedPowerMode;
        this.powerState = powerState;
        this.powerOffTimes = powerOffTimes;
        this.powerOnTimes = powerOnTimes;
        this.zSeriesPowerControl = zSeriesPowerControl;
        this.model = model;
        this.manufacturer = manufacturuer;
        this.processorMemory = processorMemory;
        this.orderMachineType = orderMachineType;
        this.measuredRackPowerUsage = measuredRackPowerUsage;        
        this.measuredRackInletTemp = measuredRackInletTemp; 
        this.measuredAverageInternalTemp = measuredAverageInternalTemp;        
        this.measuredMaximumOperatingTemp = measuredMaximumOperatingTemp;        
        this.measuredIOUsagePerSec = measuredIOUsagePerSec;        
        this.timeMeasurementUpdated = timeMeasurementUpdated; 
        this.dataUsage = dataUsage;
        // Measurement arrays may be null when no per-rack data exists. The derived values then
        // stay 0.
        if (measuredRackPowerUsage != null) {
        	// The total is the plain sum of all racks. {100, 250, 0} gives 350. A null or empty
        	// array leaves it 0.
        	for (int i = 0; i < measuredRackPowerUsage.length; i++) {
        		measuredPowerUsage+=measuredRackPowerUsage[i];
        	}
        }
        if (measuredRackInletTemp != null) {
        	// average over the racks that reported a non-zero temperature
        	int j=0;
        	// Racks reporting exactly 0 are left out of both the sum and the count, so they do not
        	// pull the average down.
        	for (int i = 0; i < measuredRackInletTemp.length; i++) {
        		if (measuredRackInletTemp[i] != 0) {
        			// The compound assignment to an int truncates after each addition. For {20.4,
        			// 0, 23.0} the sum goes 20, then 43, with j = 2, and 21.5 rounds to 22.
        			measuredAverageInletTemp += measuredRackInletTemp[i];
        			j++;
        		}
        	}
        	// If every rack reports 0, or the array is empty, j stays 0 and the average is 0
        	// rather than a division by zero.
        	measuredAverageInletTemp = j==0?0:(int)Math.round(((double)measuredAverageInletTemp*1.0)/j);
        }
        // The storage facility number is kept only from this constructor's last argument. The
        // other constructors always pass 1.
        sfNumber = storageFacilityNumber;
    }
    
    /**
     * This constructor creates a new NIStorageFacilityImpl.
     * 
     * @param id
     *            the NIStorageFacilityID
     * @param userName
     *            the user name
     * @param configuration
     * @param powerControlMode
     * @param powerState
     */
    public NIStorageFacilityImpl(NIStorageFacilityID id, String model, String userName, String userDescription,
                                     int configuration, NISFPowerControlMode powerControlMode,
                                         NISFPowerControlMode requestedPowerMode,
                                             int powerState, String[] powerOnTimes, String[] powerOffTimes,
                                                 boolean zSeriesPowerControl, String manufacturuer, 
                                                     int processorMemory, 
                                                         String orderMachineType, 
                                                             int measuredPowerUsage,
                                                                 int measuredAverageInternalTemp,
                                                                     int measuredMaximumOperatingTemp, 
                                                                         long measuredIOUsage, 
                                                                             Calendar timeMeasurementUpdated)
    {
    	// Passes null per-rack arrays, so the inlet average stays 0, and the power total is taken from
    	// the argument. Data usage is 0
    	// and the storage facility number is 1.
    	this(id, model, userName, userDescription,
                 configuration, powerControlMode,
                     requestedPowerMode,
                         powerState, powerOnTimes, powerOffTimes,
                             zSeriesPowerControl, manufacturuer, 
                                 processorMemory, orderMachineType, 
                                     null,
                                         null,
                                                 measuredAverageInternalTemp,
                                                     measuredMaximumOperatingTemp,
                                                         0l,
                                                         timeMeasurementUpdated,
                                                             0, 1);
        this.measuredPowerUsage = measuredPowerUsage;
        this.measuredIOUsage = measuredIOUsage;
    }
    
    /**
     * This creates a new NIStorageFacilityImpl object without measurement
     * data
     * 
     * @param id
     *            Storage Facility ID
     * @param userName
     *            Storage Facility user name
     * @param configuration
     *            Storage Facility configuration
     * @param powerControlMode
     *            Storage Facility power control mode
     * @param powerState
     *            Storage Facility power state
     */
    public NIStorageFacilityImpl(NIStorageFacilityID id, String model, String userName, String userDescription,
        int configuration, NISFPowerControlMode powerControlMode, NISFPowerControlMode requestedPowerMode,
        int powerState, String[] powerOnTimes, String[] powerOffTimes, boolean zSeriesPowerControl, String manufacturer) {
        // Creates a facility without measurement data. Processor memory and all measurements are
        // 0, the arrays and update time are null, and the storage facility number is 1.
        this(id, model, userName, userDescription, configuration, powerControlMode, requestedPowerMode, powerState,
             powerOnTimes, powerOffTimes, zSeriesPowerControl, manufacturer,
             0, null, 
             null,
             null,
             0, 0, 0l, null, 0, 1);
    }

    /**
     * This creates a new NIStorageFacilityImpl object for offline usage
     * 
     * @param id
     *            Storage Facility ID
     * @param model
     *            Storage Facility model
     * @param userName
     *            Storage Facility user name
     * @param userDescription
     *            Storage Facility user description
     * @param offlineESSs
     *            offline ESSs of the storage facility
     * @param orderMachineType
     *            Storage Facility order machine type
     */
    public NIStorageFacilityImpl(NIStorageFacilityID id, String model, String userName, String userDescription,
        NIOfflineESS[] offlineESSs, String orderMachineType) {
        // This call must come first, so the offline-specific resets follow it. The power times end
        // as null, replacing the arrays passed here.
        this(id, model, userName, userDescription,
             0, NISFPowerControlModeLocal.Option,
             NISFPowerControlModeLocal.Option,
             0,
             new String[]{null, null, null, null, null, null, null},
             new String[]{null, null, null, null, null, null, null},
             false, null, 0, orderMachineType, null, null, 0, 0, 0l, null, 0, 1);
        // Offline facilities carry no DDM packs or adapter counts.
        ddmPacks = null;
        numFibreChannelShortWave = 0;
        numFibreChannelLongWave = 0;
        numEthernet = 0;
        numEscon = 0;
        powerOffTimes = null;
        powerOnTimes = null;
        this.offlineESSs = offlineESSs;
        // The ESS count follows the offline array length. A null array leaves it 0.
        if (offlineESSs != null) numESS = offlineESSs.length;
    }
    
    /**
     * Empty constructor
     */
    public NIStorageFacilityImpl(){
    }

    /**
     * Returns the stored storage facility ID through the general resource ID type.
     */
    public NIResourceID getID() {
        return id;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public String getUserDescription(){
        return userDescription;
    }
        
    public int getConfiguration() {
        return configuration;
    }

    public NISFPowerControlMode getPowerControlMode() {
        return powerControlMode;
    }

    public NISFPowerControlMode getRequestedPowerMode() {
        return requestedPowerMode;
    }

    public int getPowerState() {
        return powerState;
    }
    
    /**
     * Sets the storage facility user name
     * 
     * @param userName
     *            Storage facility user name
     */
    public void setUserName(String userName) {
        // The setter records its own method name before storing the value. setID, setNumESS and
        // setEnergyStarStatus change values without recording anything.
        addChangedMethod( "setUserName" );
        this.userName = userName;
    }
    
    /**
     * Sets the storage facility user description
     * 
     * @param userDesc
     *            Storage facility user description
     */
    public void setUserDescription(String userDesc) {
        addChangedMethod( "setUserDescription" );
        this.userDescription = userDesc;
    }
    
    /** 
     * Sets the requested power mode
     * 
     * @param mode power mode
     */
    public void setRequestedPowerMode(NISFPowerControlMode mode) {
        addChangedMethod( "setRequestedPowerMode" );
        this.requestedPowerMode = mode;
    }
    
    /**
     * Sets the storage facility ID
     * 
     * @param id
     *            Storage facility ID
     */
    public void setID(NIResourceID id) {
        // Only a storage facility ID is accepted. Any other NIResourceID type throws
        // ClassCastException.
        this.id = (NIStorageFacilityID) id;
    }
    
    /**
     * Sets the storage facility's configuration
     * 
     * @param configuration
     */
    public void setConfiguration(int configuration){
        addChangedMethod( "setConfiguration" );
        this.configuration = configuration;
    }

    /**
     * Sets the storage facility's power control mode
     * 
     * @param powerControlMode
     */
    public void setPowerControlMode(NISFPowerControlMode powerControlMode) {
        addChangedMethod( "setPowerControlMode" );
        this.powerControlMode = powerControlMode;
    }

    /**
     * Sets the storage facility's power state
     * 
     * @param powerState
     */
    public void setPowerState(int powerState) {
        addChangedMethod( "setPowerState" );
        this.powerState = powerState;
    }
    
    public String[] getAdvancedFunction() {
        return advancedFunction;
    }

    /**
     * Returns the stored array itself, so changes made by the caller are seen by this object.
     */
    public NIDDMPack[] getDDMPacks() {
        return ddmPacks;
    }

    public int getNumFibreChannelShortWave() {
        return numFibreChannelShortWave;
    }

    public int getNumFibreChannelLongWave() {
        return numFibreChannelLongWave;
    }

    public int getNumEthernet() {
        return numEthernet;
    }

    public int getNumESS() {
        return numESS;
    }
    
    public void setDDMPacks(NIDDMPack[] ddmPacks) {
        addChangedMethod( "setDDMPacks" );
        this.ddmPacks = ddmPacks;
    }

    public void setNumFibreChannelShortWave(int iQuantity) {
        addChangedMethod( "setNumFibreChannelShortWave" );
        this.numFibreChannelShortWave = iQuantity;
    }

    public void setNumFibreChannelLongWave(int iQuantity) {
        addChangedMethod( "setNumFibreChannelLongWave" );
        this.numFibreChannelLongWave = iQuantity;
    }

    public void setNumEthernet(int iQuantity) {
        addChangedMethod( "setNumEthernet" );
        this.numEthernet = iQuantity;
    }
    
    public int getNumEscon() {
        return numEscon;
    }

    public void setNumEscon(int iEscon) {
        addChangedMethod( "setNumEscon" );
        this.numEscon = iEscon;
    }
    
    public String getManufacturer() {
        return manufacturer;
    }
    
    public String getModel() {
    	return model;
    }
    
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("NIStorageFacility: [");
        buffer.append("id = " + this.id + ", ");
        buffer.append("userName = " + this.userName + ", ");
        buffer.append("userDescription = " + this.userDescription + ", ");
        buffer.append("configuration = " + this.configuration + ", ");
        buffer.append("remotezSeriesFeature = " + this.zSeriesPowerControl + ", ");
        buffer.append("powerControlMode = " + this.powerControlMode + ", ");
        buffer.append("requestedPowerMode = " + this.requestedPowerMode + ", ");
        buffer.append("model = " + this.model + ", ");
        buffer.append("powerState = " + this.powerState + ", ");
        buffer.append("processorMemory = " + this.processorMemory + ", ");
        // Each rack is printed by index. A null array prints as null.
        if (measuredRackPowerUsage != null) {
	        for (int i = 0; i < measuredRackPowerUsage.length; i++) {
	        	buffer.append("measuredRackPowerUsage["+i+"] = " + measuredRackPowerUsage[i] + ", ");
	        }
        } else
        	buffer.append("measuredRackPowerUsage = " + measuredRackPowerUsage);
        buffer.append("measuredPowerUsage = " + measuredPowerUsage + ", ");
        if (measuredRackInletTemp != null) {
	        for (int i = 0; i < measuredRackInletTemp.length; i++) {
	        	buffer.append("measuredRackInletTemp["+i+"] = " + measuredRackInletTemp[i] + ", ");
	        }
        } else
        	buffer.append("measuredRackInletTemp = " + measuredRackInletTemp + ", ");
        buffer.append("measuredAverageInletTemp = " + measuredAverageInletTemp + ", ");
        buffer.append("measuredAverageInternalTemp = " + measuredAverageInternalTemp + ", ");
        buffer.append("measuredMaximumOperatingTemp = " + measuredMaximumOperatingTemp + ", ");
        buffer.append("measuredIOUsagePerSec = " + measuredIOUsagePerSec + ", ");
        // A missing update time prints as an empty value instead of failing.
        buffer.append("timeMeasurementUpdated = " + (timeMeasurementUpdated == null ? "" : timeMeasurementUpdated.getTime().toString()) + ", ");
        buffer.append("egStatus = " + egStatus + ", ");
        buffer.append("dataUsage = " + dataUsage + ", ");
        buffer.append("storageFacilityNumber = " + sfNumber + "]");
        
        return buffer.toString();
    }
    
    /**
     * @return power off times
     */
    public String[] getPowerOffTimes() {
        return powerOffTimes;
    }
    
    /**
     * @return power on times
     */
    public String[] getPowerOnTimes() {
        // Null for offline facilities, even though seven-element arrays are passed during
        // construction.
        return powerOnTimes;
    }
    
    /**
     * @return remote z series power control supported in the storage facility
     */
    public boolean getZSeriesPowerControl() {
        return zSeriesPowerControl;
    }
    
    /**
     * Only relevant to offline usage
     * @return offline ESSs
     */
    public NIOfflineESS[] getOfflineESSs() {
        // Null unless the offline constructor was used or deserialization supplied the array.
        return offlineESSs;
    }

    /**
     * @param times power off times
     */
    public void setPowerOffTimes(String[] times) {
        addChangedMethod( "setPowerOffTimes" );
        this.powerOffTimes = times;
    }

    /**
     * @param times power on times
     */
    public void setPowerOnTimes(String[] times) {
        addChangedMethod( "setPowerOnTimes" );
        this.powerOnTimes = times;
    }
    
    /**
     * @param supported remote z series power control supported in the storage facility
     */
    public void setZSeriesPowerControl(boolean supported) {
        addChangedMethod( "setZSeriesPowerControl" );
        this.zSeriesPowerControl = supported;
    }
    
    /**
     * Only relevant to offline usage
     * @param numESSs number of ESSs
     */
    public void setNumESS(int numESSs) {
        // Not recorded as a change, and not tied to the length of the offline ESS array.
        this.numESS = numESSs;
    }
    
    /**
     * @return Processor memory size
     */
    public int getProcessorMemory(){
    	return processorMemory;
    }
    
    /**
     * Gets the storage facility order machine type
     * @return orderMachineType
     */
    public String getOrderMachineType(){
    	// When no order machine type was given, the type of the ID is used and stored for later
    	// calls. It stays null if both are null.
    	if (orderMachineType == null && id != null){
    		orderMachineType = id.getType();
    	}
    	return orderMachineType;
    }
    
    /**
     * @return the storage facility number
     */
    public int getStorageFacilityNumber() {
    	return sfNumber;
    }
    
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    	
    	// Each field declared by the runtime class is read by name from the stream, so a field
    	// missing from an older stream gets 0, false or null instead of failing. The field
    	// initializer that sets egStatus to -1 does not run here.
    	ObjectInputStream.GetField fields = in.readFields();
    	// The loop sets fields by reflection and skips defaultReadObject. Any field added to this
    	// class needs a matching case here if it is a primitive type not listed below.
    	Field [] reflectFields = getClass().getDeclaredFields();
    	for (int i = 0;i < reflectFields.length;i++) {
    		reflectFields[i].setAccessible(true);
    		// If a field cannot be set, the exception is swallowed and the loop moves on. That
    		// field keeps its Java default.
    		try{
	    		if (reflectFields[i].getType() == int.class){
					reflectFields[i].setInt(this, fields.get(reflectFields[i].getName(), 0));
				}else if (reflectFields[i].getType() == long.class){
					reflectFields[i].setLong(this, fields.get(reflectFields[i].getName(), 0l));
				}else if (reflectFields[i].getType() == boolean.class){
					reflectFields[i].setBoolean(this, fields.get(reflectFields[i].getName(), false));
				}else if (reflectFields[i].getType() == short.class){
					reflectFields[i].setShort(this, fields.get(reflectFields[i].getName(), (short)0));
				}else if (reflectFields[i].getType() == char.class){
					reflectFields[i].setChar(this, fields.get(reflectFields[i].getName(), (char)0));
				}else if (reflectFields[i].getType() == double.class){
					reflectFields[i].setDouble(this, fields.get(reflectFields[i].getName(), 0.0));
				}else if (reflectFields[i].getType() == byte.class){
					reflectFields[i].setByte(this, fields.get(reflectFields[i].getName(), (byte)0));
				}else if (reflectFields[i].getType() == float.class){
					reflectFields[i].setFloat(this, fields.get(reflectFields[i].getName(), 0.0f));
				}else{
					reflectFields[i].set(this, fields.get(reflectFields[i].getName(), null));
				}
	    	}catch (IllegalArgumentException iae) {
    			//This should never occur as the field should be accesible
    			//if we make it through the above line without exception
	    	}catch (IllegalAccessException iae) {
    			//This should never occur as the field should be accesible
    			//if we make it through the above line without exception
	    	}
	    }
    	// a zero that was present in the stream marks a value that is not available
    	if (measuredPowerUsage == 0) {
    		if (fields.defaulted("measuredPowerUsage"))
    			measuredPowerUsage = 0;
    		else
    			measuredPowerUsage = -1;
    	}
    	if (measuredAverageInternalTemp == 0) {
    		if (fields.defaulted("measuredAverageInternalTemp"))
    			measuredAverageInternalTemp = 0;
    		else
    			measuredAverageInternalTemp = -1;
    	}
    	if (measuredMaximumOperatingTemp == 0) {
    		if (fields.defaulted("measuredMaximumOperatingTemp"))
    			measuredMaximumOperatingTemp = 0;
    		else
    			measuredMaximumOperatingTemp = -1;
    	}
    	if (measuredIOUsage == 0) {
    		if (fields.defaulted("measuredIOUsage"))
    			measuredIOUsage = 0;
    		else
    			measuredIOUsage = -1;
    	}
    	if (measuredIOUsagePerSec == 0) {
    		if (fields.defaulted("measuredIOUsagePerSec"))
    			measuredIOUsagePerSec = 0;
    		else
    			measuredIOUsagePerSec = -1;
    	}
    	if (dataUsage == 0) {
    		if (fields.defaulted("dataUsage"))
    			dataUsage = 0;
    		else
    			dataUsage = -1;
    	}
    	// Only an egStatus absent from the stream becomes -1, the same as the initializer. A 0
    	// that was present in the stream is kept as a real status.
    	if (egStatus == 0 && fields.defaulted("egStatus")) {
    		egStatus = -1;
    	}
    }
    
	/**
	 * @return the measuredRackPowerUsage
	 */
	public int[] getMeasuredRackPowerUsage() {
		// Returns the stored per-rack array itself. The total and average computed at construction
		// do not follow later changes to it.
		return measuredRackPowerUsage;
	}

	/**
	 * @return the measuredPowerUsage
	 */
	public int getMeasuredPowerUsage() {
		// Returns -1 after deserialization when a stored 0 meant not available.
		return measuredPowerUsage;
	}

	/**
	 * @return the measuredRackInletTemp
	 */
	public float[] getMeasuredRackInletTemp() {
		return measuredRackInletTemp;
	}

	/**
	 * @return the measuredAverageInletTemp
	 */
	public int getMeasuredAverageInletTemp() {
		// Set only at construction from the per-rack temperatures, and not marked unavailable on
		// deserialization.
		return measuredAverageInletTemp;
	}

	/**
	 * @return the measuredAverageInternalTemp
	 */
	public int getMeasuredAverageInternalTemp() {
		return measuredAverageInternalTemp;
	}

	/**
	 * @return the measuredMaximumOperatingTemp
	 */
	public int getMeasuredMaximumOperatingTemp() {
		return measuredMaximumOperatingTemp;
	}

	/**
	 * @return the measuredIOUsage, derived from the per second usage when not set
	 */
	public long getMeasuredIOUsage() {
		// Per-second usage of -1 means not available, so nothing is derived. Otherwise an unset
		// (0) or unavailable (-1) total becomes the hourly figure, and the result is stored. A
		// per-second value of 5 gives 5 * 3600 = 18000. A per-second value of 0 turns -1 into 0.
		if (measuredIOUsagePerSec != -1 && (measuredIOUsage == 0 || measuredIOUsage == -1)) {
			measuredIOUsage = (measuredIOUsagePerSec * 60 * 60);
		}
		return measuredIOUsage;
	}

	/**
	 * @return the measuredIOUsage per sec
	 */
	public long getMeasuredIOUsagePerSec() {
		return measuredIOUsagePerSec;
	}

	/**
	 * @return the timeMeasurementUpdated
	 */
	public Calendar getTimeMeasurementUpdated() {
		// Null when no measurement time was supplied.
		return timeMeasurementUpdated;
	}
	
	/**
	 * @return the energy star status
	 */
	public int getEnergyStarStatus() {
		return egStatus;
	}
	
	/**
	 * @return the data size
	 */
	public int getDataUsage() {
		// Returns -1 after deserialization when a stored 0 meant not available.
		return dataUsage;
	}
	

	/**
	 * Sets the value of egstatus
	 * @param egstatus
	 */
	public void setEnergyStarStatus(int egstatus) {
		// Not recorded as a change, unlike the other setters.
		this.egStatus = egstatus;
	}
}
