package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;

/**
 * Holds the settings of one LSS. Every setter except setID passes its own name to
 * addChangedMethod, so new setters should do the same to have their change recorded.
 */
public class NILSSImpl extends NIResourceImpl implements NILSS 
{
	private static final long serialVersionUID = 7722821279565032259L;
	
	protected NILSSID lssId;
	protected NIAddressGroupID addrGroupID;
	protected NIDeviceType deviceType;
	protected int configuredDevices;
	protected NICKDBaseCUType cuBaseType;
	protected boolean criticalModeEnabled;
	protected boolean elbEnabled;
	protected int elbActiveTime;
	protected int configurationState;
	protected int ccTimeout;
	protected int xrcTimeout;
	protected NIResourceGroupID resourceGroup;
	
	public NILSSImpl( NILSSID id, NIDeviceType deviceType, NIAddressGroupID addrGroupID, int configuredDevices,
		NICKDBaseCUType cuBaseType, boolean criticalModeEnabled, boolean elbEnabled, int elbActiveTime, 
		int ccTimeout, int xrcTimeout, NIResourceGroupID resourceGroup )
	{
		this.lssId = id;
		this.deviceType = deviceType;
		this.addrGroupID = addrGroupID;
		this.configuredDevices = configuredDevices;
		this.cuBaseType = cuBaseType;
		this.criticalModeEnabled = criticalModeEnabled;
		this.elbEnabled = elbEnabled;
		this.elbActiveTime = elbActiveTime;
		this.ccTimeout = ccTimeout;
		this.xrcTimeout = xrcTimeout;
		// Always 0 from this constructor; no method in this class changes it, and only toString
		// reads it.
		configurationState = 0;
		this.resourceGroup = resourceGroup;
	}

	/**
	 * Leaves every field unset, so getSSID, getLSSNumber, setSSID, setFbSSID and toString throw
	 * NullPointerException until setID supplies an lssId.
	 */
	public NILSSImpl()
	{
	}
	
	public NIResourceID getID() 
	{
		return lssId;
	}
	
	public int getSSID() 
	{
		return lssId.getSSID();
	}
	
	/**
	 * From NILSS.
	 * Set the subSystemID for the LSS. If the LSS is a CKD type the SSID is set
	 * directly; otherwise the call is passed on to setFbSSID.
	 */
	public void setSSID( int ssid )
	{
		// A null deviceType fails instanceof as well, so it takes the setFbSSID path and is
		// recorded as "setFbSSID" rather than "setSSID".
		if( deviceType instanceof NIDeviceTypeCKD) {
			// CKD LSS: set the SSID w/ no ssid validation
			lssId = new NILSSID( lssId.getESS(), lssId.getLSSNumber(), ssid );
			addChangedMethod( "setSSID" );
		}
		else {
			setFbSSID( ssid );
		}
	}
	
	/**
	 * Set the SubSystemID of the LSS.
	 * Performs no validation.
	 */
	public void setFbSSID( int ssid ) 
	{
		// Same replacement as the CKD branch, keeping ESS and LSS number; lssId must already be
		// set.
		lssId = new NILSSID( lssId.getESS(), lssId.getLSSNumber(), ssid );
		addChangedMethod( "setFbSSID" );
	}
	
	/**
	 * From NILSS.
	 * Set the critical mode indicator for the LSS.
	 */
	public void setCriticalModeEnabled( boolean enabled ) {
		// This setter records a change only when the value actually differs. The other setters
		// record one even when the same value is set again.
		if( criticalModeEnabled != enabled ) {
			addChangedMethod( "setCriticalModeEnabled" );
		}
		criticalModeEnabled = enabled;
	}
	
	/**
	 * From NILSS.
	 * Set the elb enable indicator for the LSS.
	 */
	public void setELBEnabled( boolean enabled ) {
		addChangedMethod( "setELBEnabled" );
		elbEnabled = enabled;
	}

	/**
	 * From NILSS.
	 * Get the AddressGroupID for the LSS.
	 */
	public NIAddressGroupID getAddressGroupID() {
		return addrGroupID;
	}
	
	/**
	 * From NILSS.
	 * Get the DeviceType for the LSS.
	 */
	public NIDeviceType getDeviceType() {
		return deviceType;
	}

	/**
	 * From NILSS.
	 * Get the ConfiguredDevices for the LSS.
	 */
	public int getConfiguredDevices() {
		return configuredDevices;
	}

	/**
	 * From NILSS.
	 * Get the Base CU Type for the LSS.
	 */
	public NICKDBaseCUType getCUBaseType() {
		return cuBaseType;
	}

	/**
	 * From NILSS.
	 * Set the Base CU Type for the LSS.
	 */
	public void setCUBaseType( NICKDBaseCUType baseType ) {
		addChangedMethod( "setCUBaseType" );
		this.cuBaseType = baseType;
	}
	
	/**
	 * Set the lssId for the LSS.
	 */
	public void setID(NILSSID id)
	{
		// Unlike the other setters, this records no changed method; a new ID here is not reported
		// as a change.
		this.lssId = id;
	}
	
	/**
	 * From NILSS.
	 * Get the criticalModeEnabled for the LSS.
	 */
	public boolean isCriticalModeEnabled() {
		return criticalModeEnabled;
	}
	
	/**
	 * From NILSS.
	 * Get the ELBEnabled for the LSS.
	 */
	public boolean isELBEnabled() {
		return elbEnabled;
	}
	
	/**
	 * Get the LSSNumber for the LSS.
	 */
	public int getLSSNumber() {
		return lssId.getLSSNumber();
	}
	
	/**
	 * Set the AddressGroupID for the LSS.
	 */
	public void setAddressGroupID( NIAddressGroupID addrGroupID )
	{
		addChangedMethod( "setAddressGroupID" );
		this.addrGroupID = addrGroupID;
	}
	
	/**
	 * Set the DeviceType for the LSS.
	 */
	public void setDeviceType( NIDeviceType deviceType )
	{
		addChangedMethod( "setDeviceType" );
		this.deviceType = deviceType;
	}
	
	/**
	 * Set the ConfiguredDevices for the LSS.
	 */
	public void setConfiguredDevices( int configuredDevices )
	{
		addChangedMethod( "setConfiguredDevices" );
		this.configuredDevices = configuredDevices;
	}

	/**
	 * From NILSS.
	 * Get the ELBActiveTime for the LSS.
	 */
	public int getELBActiveTime() {
		return elbActiveTime;
	}

	/**
	 * From NILSS.
	 * Get the CCTimeout for the LSS.
	 */
	public int getCCTimeout() {
		return ccTimeout;
	}
	
	/**
	 * From NILSS.
	 * Get the XRCTimeout for the LSS.
	 */
	public int getXRCTimeout() {
		return xrcTimeout;
	}
	
	/**
	 * From NILSS.
	 * Set the ELBActiveTime for the LSS.
	 */
	public void setELBActiveTime( int elbActiveTime )
	{
		addChangedMethod( "setELBActiveTime" );
		this.elbActiveTime = elbActiveTime;
	}
	
	/**
	 * From NILSS.
	 * Set the CCTimeout for the LSS.
	 */
	public void setCCTimeout( int ccTimeout )
	{
		addChangedMethod( "setCCTimeout" );
		this.ccTimeout = ccTimeout;
	}
	
	/**
	 * From NILSS.
	 * Set the XRCTimeout for the LSS.
	 */
	public void setXRCTimeout( int xrcTimeout )
	{
		addChangedMethod( "setXRCTimeout" );
		this.xrcTimeout = xrcTimeout;
	}
	
	/**
	 * From Object.
	 * Create a String representation of the LSS.
	 */
	public String toString() 
	{
		StringBuffer buffer = new StringBuffer( "NILSS: [" );
	
		buffer.append( "id = " + lssId + ", " );
		buffer.append( "deviceType = " + deviceType + ", " );
		buffer.append( "addrGroupID = " + addrGroupID + ", " );
		buffer.append( "configuredDevices = " + configuredDevices + ", " );
		buffer.append( "cuBaseType = " + cuBaseType + ", " );
		buffer.append( "configurationState = " + configurationState + ", " );
		buffer.append( "criticalModeEnabled = " + criticalModeEnabled + ", " );
		buffer.append( "elbActiveTime = " + elbActiveTime + ", " );
		buffer.append( "elbEnabled = " + elbEnabled + ", " );
		// Read from lssId rather than a field of its own, so the ssid shown always matches the id
		// printed above.
		buffer.append( "ssid = " + lssId.getSSID() + ", " );
		buffer.append( "ccTimeout = " + ccTimeout + ", " );
		buffer.append( "resourceGroup = " + resourceGroup + " ]" );
	
		return buffer.toString();
	}

	
	public NIResourceGroupID getResourceGroup() {
		return resourceGroup;
	}

	 
	public void setResourceGroup(NIResourceGroupID resourceGroup) {
		addChangedMethod( "setResourceGroup" );
		this.resourceGroup = resourceGroup;
	}
	
}
