/*
 * Caches the attributes of one storage image and refreshes them from an NIESS resource snapshot.
 * updateStorageImage_BaseData is the main entry: it drops snapshots older than the stored
 * timestamp, compares each incoming value with the cached field, records the differences in a log
 * line, then overwrites the fields and reports whether any compared value changed. The other
 * members are accessors and helpers that build identifier strings from manufacturer, type, plant
 * and sequence. getMts, getID and getOrderMts reach the owning StorageFacility through the
 * container, so the image must already sit in a StorageImageContainer before they are called.
 * compareTo orders images by serial.
 */
package com.ibm.gem.cache.resource;

import java.util.Objects;

import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.StorageImageReference;
import com.ibm.gem.cache.resource.Constants.EasyTierAllocationOrderMode;
import com.ibm.gem.cache.resource.Constants.EasyTierAutoMode;
import com.ibm.gem.cache.resource.Constants.EasyTierAutomaticAccelerationMode;
import com.ibm.gem.cache.resource.Constants.EasyTierMirrorCoordinationMode;
import com.ibm.gem.cache.resource.Constants.EasyTierMonitor;
import com.ibm.gem.cache.resource.Constants.EasyTierSpaceReservationMode;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * Cached data of a Storage Image, refreshed from NIESS resources.
 * <p>
 * Updates carrying a timestamp older than the cached one are discarded.
 */

public class StorageImage extends Nameable implements Comparable
{
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	/**
	 * Class.toString yields the class name prefixed with "class ", and that text is the class name
	 * passed to every log call here.
	 */
	private static final String CLASSNAME = StorageImage.class.toString();

	private String serial;
    /**
     * Holds the resource's user name, or the ID's toString text when the user name is null or
     * empty; unlike nickname it never falls back to the formatted text from getESSIDText.
     */
    private String actualNickname = "";
	private String plexName;
	private int plexId;
	private String facilityName;
	private String facilityKey;
	/**
	 * -1 marks a state that was never loaded, so on the first update any converted state other
	 * than -1 counts as a change.
	 */
	private int     state               = -1;
	private String type;
	private String model;
	/**
	 * Plant and sequence are joined, in that order, by generateSerial, getMts, getID and
	 * getOrderMts.
	 */
	private String manufacturePlant = null;
	private String sequence = null;
	private boolean isAll;
	/**
	 * Backs both getKey/setKey and getStorageImageKey/setStorageImageKey;
	 * updateStorageImage_BaseData never writes it, so the caller must set it.
	 */
	private String storageImageKey;
	private String bundleVersion;

    // EasyTier Feature
    private EasyTierAutoMode easyTierAutoMode;
    /**
     * These enum fields, like easyTierAutoMode, stay null until the first update; afterwards each
     * holds the value mapped from the resource's numeric code, or the Undefined or Unsupported
     * default when the code is outside the mapping.
     */
    private EasyTierMonitor easyTierMonitor;
    private EasyTierMirrorCoordinationMode easyTierMirrorCoordinationMode;
    private EasyTierSpaceReservationMode easyTierSpaceReservationMode;
    private EasyTierAutomaticAccelerationMode easyTierAutomaticAccelerationMode;
    private EasyTierAllocationOrderMode easyTierAllocationOrderMode;

    // EssNet CS fields
    private boolean essNetCSEnabled;
    /**
     * Overwritten only when the resource reports an allowed EssNet CS object; otherwise the
     * previous volume group number is kept.
     */
    private int essNetCSVG;

	/**
	 * The update writes this with the same value as iSeriesSerial, but only iSeriesSerial is
	 * compared when detecting changes.
	 */
	private String iSeriesSerialNumber;
	/**
	 * setMachineSignature stores the value upper-cased, so a null argument there throws.
	 */
	private String machineSignature = "";
    private String iSeriesSerial = null;

	private String wwnn;
	private int imageNumber;
	private String mtms;
	
    // I/O port performance
    private double ioPortPerformance_MBytes_per_sec;
    /**
     * Neither performance value is written by updateStorageImage_BaseData; both change only
     * through their setters.
     */
    private double ioPortPerformance_Operations_per_sec;

	/**
	 * Copied as raw ints from the resource and compared by value on each update.
	 */
	private int raid5ArrayLargeCapacitySwitchStatus;
	private int enterpriseRaid5ManufacturingSwitchStatus;
	private int enterpriseRaid5RPQSwitchStatus;
    

	/**
	 * Leaves the cached attributes null or zero, with state at -1, so the first
	 * updateStorageImage_BaseData call finds differences in the fields it compares.
	 */
	public StorageImage()	{
		super(null, "");
		serial = null;
		plexName = null;
		type = null;
		model = null;		
		manufacturePlant = null;
		sequence = null;
		isAll = false;
		storageImageKey = null;
		machineSignature = "";
		imageNumber = 0;
		mtms = null;
	}
	
	/**
	 * Applies one NIESS snapshot taken at timeStamp and returns true if any compared attribute
	 * differed from the cached value. A snapshot with an equal timestamp is still applied; only
	 * strictly older ones are dropped, with a false result.
	 */
	public boolean updateStorageImage_BaseData(NIESS ess, long timeStamp) {
		if (timeStamp < getNiResource_timeStamp())	{
            log.logCacheDebug(CLASSNAME, "updateStorageImage_BaseData","Discarding NIESS "+getKey() +" with older timestamp " + Utils.getFormattedTime(timeStamp));
			return false;
		}
		
		// The timestamp is stored before any comparison, so an accepted snapshot advances it even
		// when nothing else changes.
		setNIResource_timeStamp(timeStamp);

		log.logCache(CLASSNAME, "updateStorageImage_BaseData","Updating storage image by NIESS:"+ess);
		
		boolean attributesModified = false;
		StringBuilder updateLog = new StringBuilder();

		// The NIESSID supplies type, plant, sequence, serial, image number, WWNN, MTMS and the
		// storage facility; the NIESS itself supplies names, description, model and feature
		// settings.
		NIESSID      essID               = (NIESSID)ess.getID();
		
		String newNickname = decorateESSName(ess);
    	// Null-aware comparison: a change is recorded when exactly one side is null or both are
    	// set and differ, so null to "A" and "A" to "B" count, while null to null does not.
    	if ( (newNickname != null || nickname != null ) && (newNickname == null || !newNickname.equals(nickname)) ) { 
    		updateLog.append("nickname=" + newNickname);
    		attributesModified = true; 
    	}

        String essUsername = ess.getUserName();
        // A null or empty user name falls back to the ID's toString, not to the formatted text
        // that decorateESSName uses for nickname.
        String newActualNickname = (essUsername!= null && !essUsername.equals("")? essUsername : ess.getID().toString());
        if (!newActualNickname.equals(actualNickname))        { updateLog.append("actualNickname=" + newActualNickname);  attributesModified = true; }

    	// These comparisons call equals on the new value, so a null from the resource throws here;
    	// wwnn, iSeriesSerial and bundleVersion use Objects.equals and accept null on either side.
    	String newDescription = ess.getUserDescription(); if (!newDescription.equals(description))  { updateLog.append("description="+newDescription);  attributesModified = true; }
    	String newType = essID.getType(); if (!newType.equals(type))  { updateLog.append("type="+newType);  attributesModified = true; }
    	String newModel = ess.getModel(); if (!newModel.equals(model))  { updateLog.append("model="+newModel);  attributesModified = true; }
    	String newManufacturePlant = essID.getManufacturePlant(); if (!newManufacturePlant.equals(manufacturePlant))  { updateLog.append("manufacturePlant="+newManufacturePlant);  attributesModified = true; }
    	String newSequence = essID.getSequence(); if (!newSequence.equals(sequence))  { updateLog.append("sequence="+newSequence);  attributesModified = true; }
    	// Uses the same extraction as the static getSerial and getKey overloads, so all three
    	// agree for one ID.
    	String newSerial = ESSNIUtils.extractSerialNumber(essID); if (!newSerial.equals(serial))  { updateLog.append("serial="+newSerial);  attributesModified = true; }
    	int newImageNumber = essID.getImageNumber(); if (newImageNumber != imageNumber)  { updateLog.append("imageNumber="+newImageNumber);  attributesModified = true; }
    	// HostPort.stringifyWWPN turns the WWNN into text before the comparison, so the cached
    	// value is that string, not the raw identifier.
    	String newWWNN = HostPort.stringifyWWPN(essID.getWWNN()); if (!Objects.equals(newWWNN, wwnn))  { updateLog.append("wwnn="+newWWNN);  attributesModified = true; }
    	String newMtms = essID.getMTMS(); if (!newMtms.equals(mtms))  { updateLog.append("mtms="+newMtms);  attributesModified = true; }
        String newISeriesSerial = ess.getiSeriesSerialNumber(); 
        if (!Objects.equals(newISeriesSerial, iSeriesSerial))  { updateLog.append("iSeriesSerial="+newISeriesSerial);  attributesModified = true; }
		String newBundleVersion = ess.getBundleVersion(); if (!Objects.equals(newBundleVersion, bundleVersion))  { updateLog.append("bundleVersion="+ newBundleVersion);  attributesModified = true; }

		int newRaid5ArrayLargeCapacitySwitchStatus = ess.getRaid5ArrayLargeCapacitySwitchStatus(); if (newRaid5ArrayLargeCapacitySwitchStatus != raid5ArrayLargeCapacitySwitchStatus) { updateLog.append("raid5ArrayLargeCapacitySwitchStatus="+ newRaid5ArrayLargeCapacitySwitchStatus); attributesModified = true; }
		int newEnterpriseRaid5ManufacturingSwitchStatus = ess.getEnterpriseRaid5ManufacturingSwitchStatus(); if (newEnterpriseRaid5ManufacturingSwitchStatus != enterpriseRaid5ManufacturingSwitchStatus) { updateLog.append("enterpriseRaid5ManufacturingSwitchStatus="+ newEnterpriseRaid5ManufacturingSwitchStatus); attributesModified = true; }
		int newEnterpriseRaid5RPQSwitchStatus = ess.getEnterpriseRaid5RPQSwitchStatus(); if (newEnterpriseRaid5RPQSwitchStatus != enterpriseRaid5RPQSwitchStatus) { updateLog.append("enterpriseRaid5RPQSwitchStatus="+ newEnterpriseRaid5RPQSwitchStatus); attributesModified = true; }
		
		// Every value is written even when unchanged; the comparisons above only feed the log text
		// and the return value.
		setNickname(newNickname);
		setActualNickname(newActualNickname);
		setDescription(newDescription);
		setType(newType);
		setModel(newModel);
		setManufacturePlant(newManufacturePlant);
		setSequence(newSequence);
		setSerial(newSerial);
		setImageNumber(newImageNumber);
		setWwnn(newWWNN);
		setMtms(newMtms);
		setISeriesSerial(newISeriesSerial);
		setBundleVersion(newBundleVersion);
		setRaid5ArrayLargeCapacitySwitchStatus(newRaid5ArrayLargeCapacitySwitchStatus);
		setEnterpriseRaid5ManufacturingSwitchStatus(newEnterpriseRaid5ManufacturingSwitchStatus);
		setEnterpriseRaid5RPQSwitchStatus(newEnterpriseRaid5RPQSwitchStatus);
		
        // EasyTier Settings
		EasyTierAutoMode etAutoMode = EasyTierAutoMode.Undefined;
		// Smart tier mode codes 1, 2 and 3 map to None, Tiered and All; any other code, such as 0,
		// leaves Undefined.
		if (ess.getSmartTierMode() == 1) 	   {  etAutoMode = EasyTierAutoMode.None;    }
		else if (ess.getSmartTierMode() == 2)  {  etAutoMode = EasyTierAutoMode.Tiered;  }
		else if (ess.getSmartTierMode() == 3)  {  etAutoMode = EasyTierAutoMode.All;     }

        // Enum constants are singletons, so != compares them correctly; the first update always
        // counts as a change because the field starts null.
        if (etAutoMode != easyTierAutoMode)      { updateLog.append("easyTierAutoMode=" + etAutoMode); attributesModified = true; }
		setEasyTierAutoMode(etAutoMode);

		EasyTierMonitor etMonitorMode = EasyTierMonitor.Unsupported;
		// Codes 1, 2 and 3 map to AutoMode, All and None, an order unlike the auto mode mapping
		// above; any other code gives Unsupported.
		if  (  ess.getSmartTierMonitoringMode() == 1) 	   {  etMonitorMode = EasyTierMonitor.AutoMode;    }
		else if (ess.getSmartTierMonitoringMode() == 2)  {  etMonitorMode = EasyTierMonitor.All;  }
		else if (ess.getSmartTierMonitoringMode() == 3)  {  etMonitorMode = EasyTierMonitor.None;     }

        if (etMonitorMode != easyTierMonitor)    { updateLog.append("easyTierMonitor=" + etMonitorMode); attributesModified = true; }        
		setEasyTierMonitor(etMonitorMode);

		EasyTierMirrorCoordinationMode etHTMUMode = EasyTierMirrorCoordinationMode.Unsupported;
		// Here 2 maps to enabled and 1 to disabled, the reverse of the acceleration mapping below;
		// other codes give Unsupported.
		if  (  ess.getMirrorCoordinationMode() == 2) 	   {  etHTMUMode = EasyTierMirrorCoordinationMode.enabled;    }
		else if (ess.getMirrorCoordinationMode() == 1)  {  etHTMUMode = EasyTierMirrorCoordinationMode.disabled;  }

        if (etHTMUMode != easyTierMirrorCoordinationMode)    { updateLog.append("easyTierMirrorCoordinationMode=" + etHTMUMode); attributesModified = true; }
		setEasyTierMirrorCoordinationMode(etHTMUMode);
        
		EasyTierSpaceReservationMode etSRMode = EasyTierSpaceReservationMode.Unsupported;
		// Same scheme as mirror coordination: 2 means enabled, 1 means disabled, anything else
		// Unsupported.
		if  (  ess.getSpaceReservationMode() == 2) 	   {  etSRMode = EasyTierSpaceReservationMode.enabled;    }
		else if (ess.getSpaceReservationMode() == 1)  {  etSRMode = EasyTierSpaceReservationMode.disabled;  }

        if (etSRMode != easyTierSpaceReservationMode)    { updateLog.append("easyTierSpaceReservationMode=" + etSRMode); attributesModified = true; }
		setEasyTierSpaceReservationMode(etSRMode);

		EasyTierAllocationOrderMode etAOMode = EasyTierAllocationOrderMode.Unsupported;
		// Code 1 selects highUtilization and 2 selects highPerformance; other codes give
		// Unsupported.
		if  (  ess.getAllocationOrderMode() == 1) 	   {  etAOMode = EasyTierAllocationOrderMode.highUtilization;    }
		else if (ess.getAllocationOrderMode() == 2)  {  etAOMode = EasyTierAllocationOrderMode.highPerformance;  }

        if (etAOMode != easyTierAllocationOrderMode)    { updateLog.append("easyTierAllocationOrderMode=" + etAOMode); attributesModified = true; }
		setEasyTierAllocationOrderMode(etAOMode);

		EasyTierAutomaticAccelerationMode etAAMode = EasyTierAutomaticAccelerationMode.Unsupported;
		// Here 1 maps to disabled and 2 to enabled, the opposite order from the two modes above.
		if  (  ess.getAutoMigrationAcceleration() == 1) 	   {  etAAMode = EasyTierAutomaticAccelerationMode.disabled;    }
		else if (ess.getAutoMigrationAcceleration() == 2)  {  etAAMode = EasyTierAutomaticAccelerationMode.enabled;  }

        if (etAAMode != easyTierAutomaticAccelerationMode)    { updateLog.append("easyTierAutomaticAccelerationMode=" + etAAMode); attributesModified = true; }
		setEasyTierAutomaticAccelerationMode(etAAMode);
		

		// EssNet CS fields update
        if (ess.isEssNetCSEnabled() != essNetCSEnabled)   { updateLog.append("essNetCSEnabled=" + ess.isEssNetCSEnabled());  attributesModified = true; }
		setEssNetCSEnabled(ess.isEssNetCSEnabled());

		// Without an allowed EssNet CS object the volume group number is neither compared nor
		// overwritten, so the previous number is kept.
		if (ess.getAllowedEssNetCS() != null)   {
		    int newEssNetCSVG = ess.getAllowedEssNetCS().getVolumeGroupNumber();
	        if (newEssNetCSVG != essNetCSVG)   { updateLog.append("essNetCSVG=" + newEssNetCSVG);  attributesModified = true; }
	        setEssNetCSVG(newEssNetCSVG);
		    
		}

		// Receives the value already stored in iSeriesSerial; its change was detected there.
		setiSeriesSerialNumber(newISeriesSerial);
		
		NIStorageFacilityID sfID     = essID.getStorageFacility();
		// The facility key is rewritten each time but never compared, so a different facility
		// alone does not make this method return true.
		setFacilityKey(StorageFacility.generateKey(sfID));
		
		// The raw resource state is converted to this class's integer state code before it is
		// compared with the cached one.
		int newState = StorageImageState.toStorageImageState( ess.getState() );
		if ( newState != state ) {
			updateLog.append("state=" + newState);
			attributesModified = true;
		}
		setState(newState);

		// The collected field=value pairs are appended without separators, so two changes log as,
		// for example, "type=Xmodel=Y".
		if (attributesModified)        log.logCache(CLASSNAME, "updateStorageImage_BaseData","Updated StroageImage:" + updateLog.toString());		
		else               log.logCache(CLASSNAME, "updateStorageImage_BaseData","Attribites not updated for StroageImage " + getKey());
	
        return attributesModified;
	}

	/**
	 * Returns the stored key field, not a serial derived from the ID; the static overload below
	 * derives it instead.
	 */
	public String getKey() {
		return storageImageKey;
	}

	public void setKey(String key) {
		storageImageKey = key;
	}

	/**
	 * Derives the key from the ID's serial number, the same result as getSerial(NIESSID); it
	 * matches an instance's getKey only when that serial was stored with setKey.
	 */
	public static String getKey(NIESSID essID) {
		return ESSNIUtils.extractSerialNumber(essID);
	}

	public static String getSerial(NIESSID essID) {
		return ESSNIUtils.extractSerialNumber(essID);
	}

	/**
	 * Each call builds a new StorageImageReference wrapping this image.
	 */
	@Override
	protected DSReference constructReference() {
		return new StorageImageReference(this);
	}

	/**
	 * A utility method for program to retrieve the Container in the vertical hierarchy system
	 * that represents the Storage Facility contains this StorageImage.
	 *
	 * @return StorageFacility
	 * @see StorageImageContainer
	 * @see StorageFacility
	 */
	public StorageFacility getStorageFacility() {
		// The container is cast to StorageImageContainer; a container of any other type makes this
		// cast throw ClassCastException.
		StorageImageContainer suc = (StorageImageContainer)getContainer();

		return suc.getStorageFacility();
	}

    public String getActualNickname()     { return actualNickname;     }
    public void setActualNickname(String actualNickname) { this.actualNickname  = actualNickname;  }

	public void setPlexName( String plexName ) {
		this.plexName = plexName;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getType() {
		return type;
	}

	public void setModel(String model) {
		this.model = model;
	}
	
	public String getModel() {
		return model;
	}
	
	public String getManufacturePlant() {
		return manufacturePlant;
	}

	public void setManufacturePlant(String manufacturePlant) {
		this.manufacturePlant = manufacturePlant;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public void setSerial( String serial ) {
		this.serial = serial;
	}

	public String getSerial() {
		return serial;
	}

    public void setEasyTierAutoMode(EasyTierAutoMode easyTierAutoMode)  { this.easyTierAutoMode = easyTierAutoMode; }
	public EasyTierAutoMode getEasyTierAutoMode() {  return easyTierAutoMode; }
	public void setEasyTierMonitor(EasyTierMonitor easyTierMonitor)  { this.easyTierMonitor = easyTierMonitor; }
	public EasyTierMonitor getEasyTierMonitor() {  return easyTierMonitor; }
    
	public EasyTierMirrorCoordinationMode getEasyTierMirrorCoordinationMode() 							   { return easyTierMirrorCoordinationMode; }
	public void setEasyTierMirrorCoordinationMode(EasyTierMirrorCoordinationMode easyTierMirrorCoordinationMode) { this.easyTierMirrorCoordinationMode = easyTierMirrorCoordinationMode; }
    
	public EasyTierSpaceReservationMode getEasyTierSpaceReservationMode() 								   	  { return easyTierSpaceReservationMode; }
	public void setEasyTierSpaceReservationMode(EasyTierSpaceReservationMode easyTierSpaceReservationMode) { this.easyTierSpaceReservationMode = easyTierSpaceReservationMode; }

	public EasyTierAllocationOrderMode getEasyTierAllocationOrderMode() 							   	 	{ return easyTierAllocationOrderMode; }
	public void setEasyTierAllocationOrderMode(EasyTierAllocationOrderMode easyTierAllocationOrderMode) { this.easyTierAllocationOrderMode = easyTierAllocationOrderMode; }

    public boolean getEssNetCSEnabled() { return this.essNetCSEnabled; }
    public void setEssNetCSEnabled(boolean enabled) { this.essNetCSEnabled = enabled; }

    public int getEssNetCSVG() { return this.essNetCSVG; }
    public void setEssNetCSVG(int vgn) { this.essNetCSVG = vgn; }
    
    public String getiSeriesSerialNumber() { return this.iSeriesSerialNumber; }
    public void setiSeriesSerialNumber(String iSeriesSerialNumber) { this.iSeriesSerialNumber = iSeriesSerialNumber;}
    
    public void setAll( boolean isAll ) {
		this.isAll = isAll;
	}

	public String getMachineSignature()    {  return machineSignature;  }
	public void setMachineSignature(String machineSignature)  {  this.machineSignature = machineSignature.toUpperCase();  }
	
	public String getWwnn() { return wwnn; }
	public void setWwnn( String wwnn ) { this.wwnn = wwnn; }
	
	public String getPlexName() { return plexName; }
	
	public int getImageNumber() { return imageNumber; }
	public void setImageNumber( int imageNumber ) { this.imageNumber = imageNumber; }

	public String getISeriesSerial() { return iSeriesSerial; }
	public void setISeriesSerial(String iSeriesSerial) { this.iSeriesSerial = iSeriesSerial; }
	
	public String getFacilityKey() { return facilityKey; }
	public void setFacilityKey(String facilityKey) { this.facilityKey = facilityKey; }

	public int getPlexId() { return plexId; }
	public void setPlexId(int plexId) { this.plexId = plexId; }
	
	/**
	 * Overrides the superclass accessor and returns the same field as getKey.
	 */
	@Override
	public String getStorageImageKey() { return storageImageKey; }
	public void setStorageImageKey(String storageImageKey) { this.storageImageKey = storageImageKey; }

	public int getState() { return state; }
	public void setState(int state) { this.state = state; }

	/**
	 * Same field as getISeriesSerial and setISeriesSerial above; both pairs read and write
	 * iSeriesSerial.
	 */
	public String getiSeriesSerial() { return iSeriesSerial; }
	public void setiSeriesSerial(String iSerial) { this.iSeriesSerial = iSerial; }

	/**
	 * isAll and getIsAll return the same field.
	 */
	public boolean isAll()  { return isAll;  }
	public boolean getIsAll()  { return isAll;  }
	
    public double getIoPortPerformance_MBytes_per_sec() { return ioPortPerformance_MBytes_per_sec; }
    public void setIoPortPerformance_MBytes_per_sec(double ioPortPerformance_MBytes_per_sec) { this.ioPortPerformance_MBytes_per_sec = ioPortPerformance_MBytes_per_sec; }

    public double getIoPortPerformance_Operations_per_sec() { return ioPortPerformance_Operations_per_sec; }
    public void setIoPortPerformance_Operations_per_sec(double ioPortPerformance_Operations_per_sec) { this.ioPortPerformance_Operations_per_sec = ioPortPerformance_Operations_per_sec;  }

	public String getBundleVersion() { return bundleVersion; }
	public void setBundleVersion(String bundleVersion) { this.bundleVersion =  bundleVersion; }

	public String getMtms() { return mtms; }
	public void setMtms(String mtms) { this.mtms = mtms; }

    // orders by serial; a null serial sorts first
	@Override
	public int compareTo(Object o) {
		// Starts at -1, the result for null or an object of another class, so this image sorts
		// before such objects.
		int result = -1;
		// getClass must match exactly, so a subclass instance counts as a different class.
		if (o == null || this.getClass() != o.getClass())
			return result;
		
		StorageImage su = (StorageImage)o;
		
	    // Examples: serials "B" and "A" give a positive result; this null and other "A" gives -1;
	    // both null gives 0, so null serials sort first.
	    if (this.serial != null && su.serial != null)
	        result = this.serial.compareTo(su.serial);
	    else if (this.serial != null) result = 1;
	    else if (su.serial != null) result = -1;
	    else result = 0;
		
		return result;
	}

	/**
	 * Joins plant and sequence, so plant "P1" and sequence "S2" give "P1S2"; a null part appears
	 * as the text "null".
	 */
	public String generateSerial() {
		return new String(this.getManufacturePlant()+this.getSequence());
	}

	/**
	 * Builds manufacturer.type.plant+sequence: manufacturer M, type T, plant P and sequence S give
	 * "M.T.PS".
	 */
	public String getMts() {
		StorageFacility sf = getStorageFacility();
		
		StringBuffer localMts = new StringBuffer();
		localMts.append(sf.getManufacturer());
		localMts.append('.');
		localMts.append(getType());
		localMts.append('.');
		localMts.append(getManufacturePlant());
		localMts.append(getSequence());
		
		return localMts.toString();
	}
	
	/**
	 * Same parts as getMts but with a hyphen before the plant, giving "M.T-PS" for the values
	 * above; unlike getESSIDText it keeps the original case of type, plant and sequence.
	 */
	public String getID() {
		StorageFacility sf = getStorageFacility();
		StringBuffer storageImageID = new StringBuffer();
		storageImageID.append(sf.getManufacturer());
		storageImageID.append('.');
		storageImageID.append(getType());
		storageImageID.append('-');
		storageImageID.append(getManufacturePlant());
		storageImageID.append(getSequence());
		
		return storageImageID.toString();
	}
	/**
	 * Uses the facility's order machine type instead of this image's type, so order type O gives
	 * "M.O.PS".
	 */
	public String getOrderMts() {
		StorageFacility sf = getStorageFacility();
		
		StringBuffer orderMtms = new StringBuffer();
		orderMtms.append(sf.getManufacturer());
		orderMtms.append('.');
		orderMtms.append(sf.getOrderMachineType());
		orderMtms.append('.');
		orderMtms.append(getManufacturePlant());
		orderMtms.append(getSequence());
		
		return orderMtms.toString();
	}

	public int getRaid5ArrayLargeCapacitySwitchStatus() { return raid5ArrayLargeCapacitySwitchStatus; }
	public void setRaid5ArrayLargeCapacitySwitchStatus(int LargeCapacitySwitchStatus) { raid5ArrayLargeCapacitySwitchStatus = LargeCapacitySwitchStatus; }

	public int getEnterpriseRaid5ManufacturingSwitchStatus() { return enterpriseRaid5ManufacturingSwitchStatus; }
	public void setEnterpriseRaid5ManufacturingSwitchStatus(int status) { enterpriseRaid5ManufacturingSwitchStatus = status; }

	public int getEnterpriseRaid5RPQSwitchStatus() { return enterpriseRaid5RPQSwitchStatus; }
	public void setEnterpriseRaid5RPQSwitchStatus(int status) { enterpriseRaid5RPQSwitchStatus = status; }
	
	
	public EasyTierAutomaticAccelerationMode getEasyTierAutomaticAccelerationMode() { return easyTierAutomaticAccelerationMode; }
	public void setEasyTierAutomaticAccelerationMode(EasyTierAutomaticAccelerationMode easyTierAutomaticAccelerationMode) { this.easyTierAutomaticAccelerationMode = easyTierAutomaticAccelerationMode; }

	/**
	 * Lists most cached fields for logging; description, mtms, the two performance values and the
	 * three RAID5 switch statuses are left out.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer( "[" );
		buffer.append("plexName = " + plexName + ", ");
		buffer.append("nickName = " + nickname + ", ");
        buffer.append("actualNickname = " + actualNickname + ", ");
		buffer.append("serial = " + serial + ", ");
		buffer.append("type = " + type + ", ");
		buffer.append("model = " + model + ", ");
		buffer.append("imageNumber = " + imageNumber + ", ");
		buffer.append("manufacturePlant = " + manufacturePlant + ", ");
		buffer.append("sequence = " + sequence + ", ");
		buffer.append("storageImageKey = " + storageImageKey + ", ");
		buffer.append("machineSignature = " + machineSignature + ", ");
		buffer.append("isAll = " + isAll + ", ");
		buffer.append("wwnn = " + wwnn + ", ");
		buffer.append("plexId = " + plexId + ", ");
		buffer.append("facilityName = " + facilityName + ", ");
		buffer.append("facilityKey = " + facilityKey + ", ");
		buffer.append("state = " + state + ", ");
        buffer.append("easyTierAutoMode = " + easyTierAutoMode + ", ");
        buffer.append("easyTierMonitor = " + easyTierMonitor + ", ");
        buffer.append("easyTierMirrorCoordinationMode = " + easyTierMirrorCoordinationMode + ", ");
        buffer.append("easyTierSpaceReservationMode = " + easyTierSpaceReservationMode + ", ");
        buffer.append("easyTierAllocationOrderMode = " + easyTierAllocationOrderMode + ", ");        buffer.append("easyTierAutomaticModeAcceleration = " + easyTierAutomaticAccelerationMode + ", ");
        buffer.append("essNetCSEnabled = " + essNetCSEnabled + ", ");
		buffer.append("essNetCSVG = " + essNetCSVG + ", ");
		buffer.append("iSeriesSerialNumber = " + iSeriesSerialNumber + ", ");
		buffer.append("bundleVersion = " + bundleVersion + ", ");
		buffer.append("iSeriesSerial = " + iSeriesSerial + "]");
		
		return buffer.toString();	
	}

	// user name if set, otherwise the ID text
	private static String decorateESSName(NIESS ess)
	{
		// Uses the user name when it is non-null and non-empty, otherwise the formatted ID text,
		// so the nickname is set from one source or the other.
		String name        = ess.getUserName();
		if (name == null || name.equals(""))
			name = getESSIDText((NIESSID) ess.getID());
		return name;
	}
	/**
	 * Produces manufacturer.TYPE-PLANTSEQUENCE with type, plant and sequence upper-cased, the same
	 * layout as getID; manufacturer M, type t, plant p and sequence s give "M.T-PS".
	 */
	private static String getESSIDText(NIESSID essID) {
		return    essID.getStorageFacility().getManufacturer() + "." 
			+ essID.getType().toUpperCase() 
			+ "-"          + essID.getManufacturePlant().toUpperCase()
			+ essID.getSequence().toUpperCase();
	}

}
