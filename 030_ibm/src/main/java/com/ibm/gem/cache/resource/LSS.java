/*
 * Models one logical subsystem (LSS) of a storage image as a cached resource, identified by its
 * LSS number within a StorageImageContainer. An instance is built from a number alone or from an
 * NILSS record. updateLSS_BaseData then copies the record's attributes in, refuses records older
 * than the last one applied, and reports whether any attribute changed. The hex id, name and
 * address group number are derived from the LSS number. Volume counts, volume lists, volume
 * addresses and the resource group label are looked up on each call from the container or
 * VolumesRPC. The nested enum maps control unit base types both ways between the NI option classes
 * and local values.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.LSSReference;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model3TPF;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUTypeBS2000;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LSS extends DSResource implements DSDeepCloneable{
	// The serial version UID for this class
	private static final long serialVersionUID = 1L;
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Passed with a method name to every logger call in this class so log lines can be traced to
	 * their source.
	 */
	private static final String CLASSNAME = LSS.class.toString();
	
	/**
	 * Limits for LSS addressing; of these, only MAX_VOLUMES_PER_LSS is read in this class, as the
	 * total that getNumberofAvailableVolumes subtracts from.
	 */
	public static final int MAX_LSS = 255;
	public static final int MAX_VOLUMES_PER_LSS = 256;
	public static final int MAX_ADDRESS_GROUP = 16;
	public static final int MAX_LSS_PER_ADDRESS_GROUP = 16;
	public static final int MAX_SSID = 65535;
	public static final int MIN_SSID = 1;

	/**
	 * Two-digit uppercase hex form of the LSS number, set by the numbered constructor; name is
	 * given the same text.
	 */
	@JSONSerializable
	public String id;
	
	/**
	 * Controller unit base types of an LSS.
	 */
	public enum LSSType {
		_3990_model_3,		
		_3990_model_3_tpf,	
		_3990_model_6,		
		bs_2000,
		unknown;		
		
		/**
		 * Matched by instanceof in a fixed order, so the first matching option class decides the
		 * result.
		 */
		static public LSSType convertNICKDBaseCUType(NICKDBaseCUType type) {
		
			if (type instanceof NICKDBaseCUType3990Model3) {
				return _3990_model_3;
			}	
			if (type instanceof NICKDBaseCUType3990Model3TPF) {
				return _3990_model_3_tpf;
			}	
			if (type instanceof NICKDBaseCUType3990Model6) {
				return _3990_model_6;
			}	
			if (type instanceof NICKDBaseCUTypeBS2000) {
				return bs_2000;
			}	
			// A null type or any option class not listed above falls through to unknown, since
			// instanceof is false for null.
			return unknown;
		}	
		
		/**
		 * Inverse of convertNICKDBaseCUType; a null argument throws NullPointerException at the
		 * switch, as Java switches on enums do.
		 */
		static public NICKDBaseCUType convertToNICKDBaseCUType(LSSType type) {
			
			switch (type) {
				case _3990_model_3:
					return NICKDBaseCUType3990Model3.Option;
				case _3990_model_3_tpf:
					return NICKDBaseCUType3990Model3TPF.Option;
				case _3990_model_6:
					return NICKDBaseCUType3990Model6.Option;
				case bs_2000:
					return NICKDBaseCUTypeBS2000.Option;
				// unknown has no NI option, so callers receive null and must check for it before
				// sending the value on.
				default :
					return null;
			}		
		}		
	}

	@JSONSerializable 
	private String   name = null;
	public  int lssNumber;
	public  int ssid;
	@JSONSerializable
	private String   lssSsid = "";
	/**
	 * Derived from the LSS number by the constructor and setLSSNumber; setLssNumber and
	 * setAddressGroupNumber do not keep the two in step.
	 */
	public  int addressGroupNumber;
	@JSONSerializable
	public  Constants.StorageType deviceType;
	public  LSSType cuBaseType;
	public  boolean  criticalModeEnabled;
	public  boolean  elbEnabled;
	public  int 	 elbActiveTime;
	public  int		 ccTimeout;
	public  int 	 xrcTimeout;
	@JSONSerializable
	public  int numberofBaseVolumes;
	@JSONSerializable
	public  int numberofAliasVolumes;
	@JSONSerializable
	public  int numberofAvailableVolumes;
	@JSONSerializable 	
	public  int numberofErrorStateVolumes;
	@JSONSerializable 	
	public  int numberofWarningStateVolumes;
	@JSONSerializable
	public 	String[]	warningVolumesByLSS;
	@JSONSerializable
	public 	String[]	errorVolumesByLSS;
	/**
	 * Stored on each accepted update; null until updateLSS_BaseData has run.
	 */
	private	NILSSID niLSSID;
	/**
	 * The value -1 makes getResourceGroupLabel skip the container lookup and return the stored
	 * label as it is.
	 */
	public 	int 	resourceGroup;
	public  String	resourceGroupLabel;
	@JSONSerializable	
	public Map <Integer, String> volAddresses;
	@JSONSerializable
	public int configuredDevices;
	
	public LSS()
	{}
	
	/**
	 * id and name come from getLSSAddressText, so LSS 10 gets "0A" for both.
	 */
	public LSS(int lssNumber, StorageImageContainer container)
	{	
		super(container);
		this.lssNumber = lssNumber;
		this.id = getLSSAddressText2(this.lssNumber);
		this.name = this.id;
		// Pads the hex text to an even length and takes its first digit as the address group: 0x1A
		// (26) gives "1a" and group 1, 5 gives "05" and group 0, 255 gives "ff" and group 15.
		String s = Integer.toHexString(lssNumber);
        if(s.length() == 1 || s.length() == 3){
                s = "0" + s;
        }
        this.addressGroupNumber = Integer.parseInt(s.substring(0,1),16);
	}
	
	@Override
	protected DSReference constructReference() {
		// Reference is keyed by the LSS number and the storage image that is the core of the
		// owning container.
		return new LSSReference(lssNumber, (StorageImage) getContainer().getCore());
	}
		
	public LSS(NILSS niLSS, StorageImageContainer container, long timeStamp) {
		// Takes the LSS number from the record's ID, then applies the record as new, which also
		// sets the baseline event info.
		this(((NILSSID) niLSS.getID()).getLSSNumber(), container);
		updateLSS_BaseData(niLSS, true, timeStamp);
	}

	public boolean updateLSS_BaseData(NILSS niLSS, boolean newLSS, long timeStamp) {
		
		String METHOD = "updateLSS_BaseData";
		
		// Only a strictly older timestamp is discarded, so a record with the same timestamp as the
		// last one is applied again.
		if(!newLSS) {
			// check if NILSS is older than existing NILSS
			if(timeStamp < this.getNiResource_timeStamp()) {
				log.log(CLASSNAME, METHOD, "Discarding NILSS " + getId() + " with older timestamp " + Utils.getFormattedTime(timeStamp));
				return false;
			}
		}
		else {
			// For a new LSS, the timestamp becomes the baseline event info.
			this.setBaseline_eventInfo(EventInfo.createBaselineEventInfo(timeStamp));
		}
		
		//update time stamp info.....
		this.setNIResource_timeStamp(timeStamp);
		
		// The stored ID is refreshed before the attributes are read, so getLSSID matches the
		// latest accepted record.
		this.niLSSID = (NILSSID) niLSS.getID();
		boolean attributesModified = false;
		
		// Retrieve all attributes
		int newSSID = niLSS.getSSID() ;
		Constants.StorageType newDeviceType = Constants.StorageType.getStorageTypeEnum(niLSS.getDeviceType());
        LSSType newCUBaseType = LSSType.convertNICKDBaseCUType(niLSS.getCUBaseType());
        boolean newCriticalModeEnabled = niLSS.isCriticalModeEnabled();
        boolean newELBEnabled = niLSS.isELBEnabled();
        int newELBActiveTime = niLSS.getELBActiveTime();
        int newCCTimeout = niLSS.getCCTimeout();
        int newXRCTimeout = niLSS.getXRCTimeout();
        // Chained call: a record whose resource group is null would throw NullPointerException
        // here.
        int newResourceGroup = niLSS.getResourceGroup().getResourceGroupNumber();
        int newConfiguredDevices = niLSS.getConfiguredDevices();

		//--- If the data for an existing object has updated then update the information --//
		StringBuffer updateLog = new StringBuffer();
		
		// Changes are detected only for an existing LSS, so a new LSS always leaves
		// attributesModified false and the method returns false.
		if(!newLSS)
		{
			if (newSSID != this.ssid) {
				// Each changed attribute adds "name=value," to the log text, which is written once
				// below.
				updateLog.append("SSID=" + newSSID + ",");
				attributesModified = true;
			}
			
			if (newDeviceType != this.deviceType) {
				updateLog.append("deviceType=" + newDeviceType + ",");
				attributesModified = true;
			}
			
			if (newCUBaseType != this.cuBaseType) {
				updateLog.append("cuBaseType=" + newCUBaseType + ",");
				attributesModified = true;
			}
			
			if (newCriticalModeEnabled != this.criticalModeEnabled) {
				updateLog.append("criticalModeEnabled=" + newCriticalModeEnabled + ",");
				attributesModified = true;
			}
			
			if (newELBEnabled != this.elbEnabled) {
				updateLog.append("elbEnabled=" + newELBEnabled + ",");
				attributesModified = true;
			}
			
			if (newELBActiveTime != this.elbActiveTime) {
				updateLog.append("elbActiveTime=" + newELBActiveTime + ",");
				attributesModified = true;
			}
			
			if (newCCTimeout != this.ccTimeout) {
				updateLog.append("ccTimeout=" + newCCTimeout + ",");
				attributesModified = true;
			}
			
			if (newXRCTimeout != this.xrcTimeout) {
				updateLog.append("xrcTimeout=" + newXRCTimeout + ",");
				attributesModified = true;
			}
			
			if (newResourceGroup != this.resourceGroup) {
				updateLog.append("resourceGroup=" + newResourceGroup + ",");
				attributesModified = true;
			}
			
			if (newConfiguredDevices != this.configuredDevices) {
				updateLog.append("configuredDevices=" + newConfiguredDevices + ",");
				attributesModified = true;
			}
		}
	
		// Every attribute is overwritten whether it changed or not, so after an accepted record
		// the object matches that record exactly.
		this.ssid = newSSID;
		this.deviceType = newDeviceType;
		this.cuBaseType = newCUBaseType;
		this.criticalModeEnabled = newCriticalModeEnabled;
		this.elbEnabled = newELBEnabled;
		this.elbActiveTime = newELBActiveTime;
		this.ccTimeout = newCCTimeout;
		this.xrcTimeout = newXRCTimeout;
		this.resourceGroup = newResourceGroup;
		this.configuredDevices = newConfiguredDevices;

		if(newLSS) {
			log.logCache(CLASSNAME, METHOD, "New LSS:" + this.toString());
		}
		else {
			if(attributesModified) {
				log.logCache(CLASSNAME, METHOD, "Updated LSS " + this.lssNumber + ":" + updateLog.toString());
			}
			else {
				log.logCache(CLASSNAME, METHOD, "Attribites not updated for LSS " + this.lssNumber);
			}
		}

		// true only when an existing LSS accepted a newer record that changed at least one
		// compared attribute.
		return attributesModified;
	}
	
	/** Gets serial:lss */
	public String getFullLSSId() {
		// Builds serial:lss from the owning storage image's serial and the LSS number formatted as
		// two hex digits by Utils.
		return getStorageImageContainer().getStorageImage().getSerial() + ":" + Utils.hexStringFromLong(lssNumber, 2);
	}	
	
	/**	Set LSSNumber. */
	public void setLSSNumber( int lssNumber )
	{
		String s = Integer.toHexString(lssNumber);
        if(s.length() == 1 || s.length() == 3){
                s = "0" + s;
        }
		// Unlike setLssNumber, this recomputes addressGroupNumber from the first hex digit, but id
		// and name keep their old text.
		this.lssNumber = lssNumber;
	    this.addressGroupNumber = Integer.parseInt(s.substring(0,1),16);
	}

	/**
	 * Get id.
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Get name.
	 */
	public String getName() {
		return name;
	}

	/** Get LSS Number. */
	public int getLSSNumber()
	{
		return lssNumber;
	}
	
	/** Get address group number. */
	public int getAddressGroupNumber()
	{
		return addressGroupNumber;
	}
	
	/** Get subsystem Id. */
	public int getSSID()
	{
		return ssid;
	}
	
	/** Set subsystem Id. */
	public void setSSID(int ssid) {
		this.ssid = ssid;
	}

	/** Get LSS SSID. */
	public String getLssSsid() {
		// Formats ssid through Utils.intToHexString with width 4, then upper-cases it; the lssSsid
		// field is not read.
		return Utils.intToHexString(ssid, 4).toUpperCase();
	}
	
	/** Returns true if device is LCU else false. */
	public boolean isLCU()
	{
		// An LSS counts as an LCU only when its device type is ckd; a null deviceType gives false.
		return Constants.StorageType.ckd == deviceType;
	}
	
	/** Get device type. */
	public Constants.StorageType getDeviceType()
	{
		return deviceType;
	}

	/** Get LSS Number. */
	public int getLssNumber()
	{
		return lssNumber;
	}
	
	/**	Set LSSNumber. */
	public void setLssNumber( int lssNumber )
	{
		// Changes only lssNumber; addressGroupNumber, id and name keep the values derived from the
		// old number.
		this.lssNumber = lssNumber;
	}
	
	/** get subsystem Id. */
	public int getSsid()
	{
		return ssid;
	}
	
	/** Set subsystem Id. */
	public void setSsid(int ssid)
	{
		this.ssid = ssid;
	}

	/** Get the critical mode enabled. */
	public boolean isCriticalModeEnabled()
	{
		return criticalModeEnabled;
	}
	
	/** Set the critical mode enabled. */
	public void setCriticalModeEnabled(boolean criticalModeEnabled)
	{
		this.criticalModeEnabled = criticalModeEnabled;
	}
	
	/** Get the elb enabled. */
	public boolean isElbEnabled()
	{
		return elbEnabled;
	}
	
	/** Set the elb enabled. */
	public void setElbEnabled(boolean elbEnabled)
	{
		this.elbEnabled = elbEnabled;
	}
	
	/**	Get the elb active Time. */
	public int getElbActiveTime()
	{
		return elbActiveTime;
	}
	
	/** Set the elb active Time. */
	public void setElbActiveTime(int elbActiveTime)
	{
		this.elbActiveTime = elbActiveTime;
	}
	
	/** Get the CC Timeout */
	public int getCcTimeout()
	{
		return ccTimeout;
	}
	
	/** Set the CC Timeout */
	public void setCcTimeout(int ccTimeout)
	{
		this.ccTimeout = ccTimeout;
	}
	
	/**	Get XRC Timeout */
	public int getXrcTimeout()
	{
		return xrcTimeout;
	}
	
	/** Set XRC Timeout. */
	public void setXrcTimeout(int xrcTimeout)
	{
		this.xrcTimeout = xrcTimeout;
	}
	
	/** Set address group number. */
	public void setAddressGroupNumber(int addressGroupNumber)
	{
		this.addressGroupNumber = addressGroupNumber;
	}
	
	/** Set Device Type. */
	public void setDeviceType(Constants.StorageType deviceType)
	{
		this.deviceType = deviceType;
	}
	
	/** Set Controller Unit Base Type. */
	public void setCuBaseType( LSSType cuBaseType )
	{
		this.cuBaseType = cuBaseType;
	}
	
	/** Get ResourceGroup */
	public int getResourceGroup()
	{
		return resourceGroup;
	}
	
	/** Set ResourceGroup */
	public void setResourceGroup(int resourceGroup)
	{
		this.resourceGroup = resourceGroup;
	}
	
	/** Get ResourceGroup Label */
	public String getResourceGroupLabel()
	{
		// Except when resourceGroup is -1, the label is looked up in the container on every call
		// and cached in resourceGroupLabel, so the getter changes state.
		if(resourceGroup != -1)
		{
			StorageImageContainer ssys = this.getStorageImageContainer();
			resourceGroupLabel = ssys.getResourceGroup(resourceGroup).getLabel();			
		}
		
		return resourceGroupLabel;
	}
	
	/** Set ResourceGroup Label */
	public void setResourceGroupLabel(String resourceGroupLabel)
	{
		this.resourceGroupLabel = resourceGroupLabel;
	}
	
	/** Get Volume Addresses */
	public Map <Integer, String> getVolAddresses()
	{
		Map <Integer,String> newVolAddresses = new HashMap<Integer,String>();
		
		// Asks VolumesRPC for volume data for this single LSS number and reads this LSS's entry
		// from the result.
		Map <Integer, Map <Integer, String>> volAddressesByLSS = VolumesRPC.getVolumeDataByLSS(new int[]{lssNumber});
				
		// When the result has no entry for this LSS, an empty map is returned instead of null.
		if(volAddressesByLSS.get(lssNumber) != null)
		{
			newVolAddresses = volAddressesByLSS.get(lssNumber);
		}
		// The cached field is replaced on every call, so it holds the result of the most recent
		// query.
		volAddresses = newVolAddresses;
		return newVolAddresses;
	}
	
	/** Set Volume Addresses */
	public void setVolAddresses(Map <Integer, String> volAddresses)
	{
		this.volAddresses = volAddresses;
	}

	/**	Get involved errors volumes. */
	public int getNumberofErrorStateVolumes()
	{
		// Counted by the container on each call, not read from the numberofErrorStateVolumes
		// field.
		return (getStorageImageContainer().getNumberOfVolumesOfStates(lssNumber, Volume.State.errors));
	}
	
	/** Get involved warnings volumes. */
	public int getNumberofWarningStateVolumes()
	{
		return (getStorageImageContainer().getNumberOfVolumesOfStates(lssNumber, Volume.State.warnings));
	}
	
	/**	Get number of base volumes. */
	public int getNumberofBaseVolumes()
	{
		return (getStorageImageContainer().getNumberOfBaseVolumes(lssNumber));
	}

	/**	Get number of alias volumes. */
	public int getNumberofAliasVolumes()
	{
		return (getStorageImageContainer().getNumberOfAliasVolumes(lssNumber));
	}
	
	/**	Get number of available volumes. */
	public int getNumberofAvailableVolumes()
	{
		// Free slots are the fixed 256 minus the volumes the container counts for this LSS: 40
		// volumes leave 216.
		return (LSS.MAX_VOLUMES_PER_LSS  - getStorageImageContainer().getNumberOfVolumes(lssNumber));
	}
	
	public String[] getWarningVolumesByLSS()
	{
		// Names of this LSS's volumes in the warnings state, as listed by the container.
		return getStorageImageContainer().getVolumesOfStateByLSS(lssNumber, Volume.State.warnings);
	}
	
	public String[] getErrorVolumesByLSS()
	{
		return getStorageImageContainer().getVolumesOfStateByLSS(lssNumber, Volume.State.errors);
	}
	
	@Override
	public String toString()
	{
		// Lists the attributes copied from NILSS plus the address group and label; id and name are
		// left out.
		StringBuffer buffer = new StringBuffer("[");
		
		buffer.append("lssNumber = " + lssNumber + ", ");
		buffer.append("addrGroupNumber = " + addressGroupNumber + ", ");
		buffer.append("SSID = " + ssid + ", ");
		buffer.append("deviceType = " + deviceType + ", ");
		buffer.append("cuBaseType = " + cuBaseType + ", ");
		buffer.append("critModeEnabled = " + criticalModeEnabled + ", ");
		buffer.append("elbEnabled = " + elbEnabled + ", ");
		buffer.append("elbActiveTime = " + elbActiveTime + ", ");
		buffer.append("ccTimeout = " + ccTimeout + ", ");
		buffer.append("resourceGroup = " + resourceGroup + ", ");
		buffer.append("resourceGroupLabel = " + resourceGroupLabel + ", ");
		buffer.append("xrcTimeout = " + xrcTimeout + "]");

		return buffer.toString();
	}
	
	/** This is to provide only key attributes. */
	public String getIDString()
	{
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("lssNumber = " + lssNumber + ", addrGroupNumber = " + addressGroupNumber);
		// SSID is added only when it is zero or greater, so -1 keeps it out of the text.
		if(ssid > -1)
		{
			buffer.append(", SSID = " + ssid);
		}
		return buffer.toString();
	}
	
	public Collection<Volume> getVolumes()
	{
		// The container is given this object here, but only the LSS number for base volumes below.
		return getStorageImageContainer().getVolumes(this);
	}	
	
	public Collection<Volume> getBaseVolumes()
	{
		return getStorageImageContainer().getBaseVolumes(this.getLssNumber());
	}
	
	public static String getLSSAddressText( int inLssNumber )
	{
		String lssAddress = Integer.toHexString(inLssNumber).toUpperCase();
		// Pads numbers below 16 to two digits: 10 gives "A" and then "0A", while 171 gives "AB"
		// unchanged.
		if (inLssNumber<16)
		{
			lssAddress = "0" + lssAddress;
		}
		
		return lssAddress;
	}

	public static String getLSSAddressText2(int inLssNumber) {
		// Same result as getLSSAddressText; used for id, name and serial:lss text.
		return getLSSAddressText(inLssNumber);
	}
	
	public static String getSerialLSSAddressText(NILSSID lssId) {
		// Serial comes from the ESS part of the ID through ESSNIUtils and is joined to the padded
		// hex LSS number with a colon.
		String serialLssText = ESSNIUtils.extractSerialNumber(lssId.getESS());
		serialLssText += ":" + getLSSAddressText2(lssId.getLSSNumber());
		return serialLssText;
	}
	
	/** 
	 * Get NILSSID object 
	 */
	public NILSSID getLSSID() {
		// Returns null until updateLSS_BaseData has stored an ID.
		return this.niLSSID;
	}
	
	/** Get Controller Unit Base Type. */
	public LSSType getCuBaseType()
	{
		return cuBaseType;
	}
	
	/** Get number of configured devices. */
	public int getConfiguredDevices() {
		return configuredDevices;
	}
	
	/** Set configured devices. */
	public void setConfiguredDevices(int configuredDevices) {
		this.configuredDevices = configuredDevices;
	}

	@Override
	public synchronized Object clone()
	{
		LSS objectClone = null;
		try
		{
			// The copy is made by the superclass clone and cast back to LSS.
			objectClone = (LSS)super.clone();
		}
		catch(CloneNotSupportedException cnse)
		{
			cnse.printStackTrace(System.err);
			// If cloning is refused, the stack trace goes to stderr and the logger reports an
			// unexpected error.
			log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning LSS object", cnse);
		}
		
		// null when the clone failed and throwUnexpectedError returned rather than threw.
		return objectClone;		
	}
}
