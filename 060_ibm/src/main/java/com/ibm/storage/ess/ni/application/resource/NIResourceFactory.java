package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIEKMServerID;
import com.ibm.storage.ess.ni.identifiers.NIESCONPortID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NISwitchPortID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NISIMLevel;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NILICFeature;
import com.ibm.storage.ess.ni.option.config.NILICFeatureStorage;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeFiconEsconMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520All;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Mask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIAll;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMixedMask;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.resource.NIArrayImpl;
import com.ibm.storage.ess.ni.resource.NIAuxVolumeImpl;
import com.ibm.storage.ess.ni.resource.NIContactInformationImpl;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NIPeerConfigurationElementImpl;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.resource.NIResourceGroupImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.resource.NISIMSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISMTPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISNMPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NIUserAccountImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupEsconFiconMaskImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupMaskImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupSCSIMapImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeGroupSCSIMaskImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeHARDDataImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIESCONDirectCandidateConnectionImpl;
import com.ibm.storage.ess.ni.results.NIESCONSwitchCandidateConnectionImpl;
import com.ibm.storage.ess.ni.results.NIFCPCandidateConnectionImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

/**
 * NIResourceFactory is a static class which has a static method for each new ess
 * resource object. It's advantage is to make the client insulated from changes
 * to the constructors of the ESS resource objects. In addition we do not intend
 * to expose the NI*Impl classes externally. <BR>
 *
 */
public class NIResourceFactory {
	/**
	 * The number -1 fills the number slot of IDs for resources built here. Code that checks for
	 * such an ID must compare against this constant, because 0 is passed elsewhere as an ordinary
	 * value, such as encryption group 0.
	 */
	public final static int UNKNOWN_DEFAULT = -1;

	//avoids creating an instance of this class
	private NIResourceFactory() {
	}

	//	===== array ======     
	/**
	 * Factory method to create a new array object using the arraySite argument. 
	 */
	public static NIArray newArray(NIArraySiteID arraySite, NIRaidType raidType) {
		// The single site is wrapped in a one-element array, and the new array ID takes its ESS
		// from that site. A null arraySite throws NullPointerException.
		return new NIArrayImpl( new NIArrayID( arraySite.getESS(), UNKNOWN_DEFAULT ),
				null, null, raidType, null, new NIArraySiteID[] { arraySite }, 0, 0, 0, "",
				0, UNKNOWN_DEFAULT, 1, 0, 0, false, UNKNOWN_DEFAULT, 0, 0 );
	}
 
	
	/**
	 * Factory method to construct new array object.
	 */
	public static NIArray newArray(NIArraySiteID arraySites[], NIRaidType raidType) {
		// Only arraySites[0] is read to find the ESS, so every site is expected to belong to that
		// same ESS. An empty array throws ArrayIndexOutOfBoundsException, and a null array throws
		// NullPointerException.
		return new NIArrayImpl( new NIArrayID( arraySites[0].getESS(), UNKNOWN_DEFAULT ),
				null, null, raidType, null, arraySites, 0, 0, 0, "",
				0, UNKNOWN_DEFAULT, 1, 0, 0, false, UNKNOWN_DEFAULT, 0, 0  );
	}

	//	===== AuxVolume  ======        
	/**
	 * Factory method to construct new auxiliary volume object.
	 */
	public static NIAuxVolume newAuxVolume( int auxVolNumber, String volName,
			NIExtentPoolID ePoolId, NIAuxVolumeType volType, long numCylinders ) {
		// The aux volume ID takes its ESS from the extent pool, so ePoolId must not be null.
		return new NIAuxVolumeImpl(
				new NIAuxVolumeID( ePoolId.getESS(),  auxVolNumber ), 
				volName, ePoolId, null, 
				0, volType, 0, 0,
				0, 0, numCylinders, 0, 0);
	}

	//	===== Enterprise  ======
	/**
	 * Factory method to construct new enterprise object.
	 */
	public static NIEnterprise newEnterprise( String strUserName,
			String strUserID, boolean zPrivate ) {
		return null;
	}

	//	===== Extent Pool  ======
	/**
	 * Factory method to construct new extent pool object not encrypted. This extent pool is unprotected
	 * from exhausting its space.
	 */
	public static NIExtentPool newExtentPool( NIESSID essImageId,
			int rankGroup, NIExtentType extentType, String userName ) {
		// Delegates with encryption group 0, which is the value the unencrypted overloads pass
		// throughout.
		return newExtentPool( essImageId, rankGroup, extentType, userName, 0 );
	}

	/**
	 * Factory method to construct new extent pool object. This extent pool is encrypted if encryptionGroup
	 * is provided. This extent pool is unprotected from exhausting its space.
	 */
	public static NIExtentPool newExtentPool( NIESSID essImageId,
			int rankGroup, NIExtentType extentType, String userName,
			int encryptionGroup ) {
		// An encryption group ID is always built, even for group 0, so the pool never carries a
		// null group ID. The pool number stays UNKNOWN_DEFAULT.
		return new NIExtentPoolImpl(
				new NIExtentPoolID( essImageId, UNKNOWN_DEFAULT ), rankGroup,
				extentType, userName, 0, 0, 0, 0, 0L, 0L, false, false,
				0.0f, 0.0f, 0.0f, 0.0f, 0, 0, 
				new NIEncryptionGroupID( essImageId, encryptionGroup ),0,0,0,0 );
	}

	/**
	 * Factory method to construct new extent pool object not encrypted. This extent pool is protected
	 * from exhausting its space.
	 */
	public static NIExtentPool newExtentPool( NIESSID essImageId,
			int rankGroup, NIExtentType extentType,
			float extentNumReserveThreshold, String userName )
	{
		// This goes through the eight-argument overload with group 0 and both ESE reserves at
		// 0.0f. For example, threshold 10.0f gives the same object as the six-argument overload
		// called with group 0.
		return newExtentPool( essImageId, rankGroup, extentType,
				extentNumReserveThreshold, userName, 0, 0.0f, 0.0f );
	}

	/**
	 * Factory method to construct new extent pool object.  This extent pool may be encrypted if an 
	 * encryption group is provided. This extent pool is protected
	 * from exhausting its space.
	 */
	public static NIExtentPool newExtentPool( NIESSID essImageId,
			int rankGroup, NIExtentType extentType,
			float extentNumReserveThreshold, String userName, int encryptionGroup ) {
		// The true flag in place of false, and the threshold in the first float slot, are what set
		// a protected pool apart from the unprotected one. The two float slots after the
		// encryption group stay 0.
		return new NIExtentPoolImpl(
				new NIExtentPoolID( essImageId, UNKNOWN_DEFAULT ), rankGroup,
				extentType, userName, 0, 0, 0, 0, 0L, 0L, true, false,
				extentNumReserveThreshold, 0.0f, 0.0f, 0.0f, 0, 0,
				new NIEncryptionGroupID( essImageId, encryptionGroup ),0,0,0,0 );
	}

	/**
	 * Factory method to construct new extent pool object.  This extent pool may be encrypted if an 
	 * encryption group is provided. This extent pool is protected
	 * from exhausting its space.
	 */
	public static NIExtentPool newExtentPool( NIESSID essImageId, int rankGroup, 
			NIExtentType extentType, float extentNumReserveThreshold, String userName, int encryptionGroup, 
			float eseAdminRes, float eseSharedRes ) {
		
		// eseAdminRes and eseSharedRes fill the two slots that the six-argument overload leaves at
		// 0. With both set to 0.0f, the result matches that overload exactly.
		return new NIExtentPoolImpl(
				new NIExtentPoolID( essImageId, UNKNOWN_DEFAULT ), rankGroup,
				extentType, userName, 0, 0, 0, 0, 0L, 0L, true, false,
				extentNumReserveThreshold, 0.0f, 0.0f, 0.0f, 0, 0,
				new NIEncryptionGroupID( essImageId, encryptionGroup ),eseAdminRes, eseSharedRes, 0, 0 );
	}
	//	===== Logical Storage Subsystem (LSS) ======
	
	/**
	 * Factory method returns new Logical Storage Subsystem object (LSS) object.
	 */
	public static NILSS newLSS( NIESSID essImageId, int logicalControlUnit,
			int subSystemIdentifier, NIDeviceType deviceType,  NICKDBaseCUType ckdBaseCUType )
	{
		// Delegates with a resource group ID numbered UNKNOWN_DEFAULT on the same ESS.
		return newLSS( essImageId, logicalControlUnit, subSystemIdentifier, deviceType, ckdBaseCUType, new NIResourceGroupID( essImageId, UNKNOWN_DEFAULT )  );
	}


	/**
	 * Factory method returns new Logical Storage Subsystem object (LSS) object.
	 */
	public static NILSS newLSS( NIESSID essImageId, int logicalControlUnit,
			int subSystemIdentifier, NIDeviceType deviceType,  NICKDBaseCUType ckdBaseCUType, 
			NIResourceGroupID resourceGroup )
	{
		// A null resourceGroup is replaced by an ID numbered UNKNOWN_DEFAULT, so the LSS never
		// holds a null group. Passing null and calling the five-argument overload give the same
		// result.
		return new NILSSImpl(
				new NILSSID( essImageId, logicalControlUnit, subSystemIdentifier),
				deviceType, null, 0, ckdBaseCUType, false, false, 120, 300, 300, resourceGroup == null ? new NIResourceGroupID( essImageId, UNKNOWN_DEFAULT ) : resourceGroup );
	}
	//	===== Offline ESS  ====== 
	
	/**
	 * Factory method to construct new offline ess object.
	 */
	public static NIOfflineESS newOfflineESS( String strModel,
			NIDDMPack[] dddmPacksList, 
			NIIOPort[] ioPorts, 
			NIOfflineLicensedFunction[] featuresKeys ) {
		return null;
	}

	/**
	 * Factory method to construct new offline ess object
	 */
	public static NIOfflineESS newOfflineESS( String model, 
			NIArraySite[] arraySites, 
			NIIOPort[] listOfPortLocations, 
			NIOfflineLicensedFunction[] offlineLicensedFeatures ){
		return null;
	}


	//	===== Offline Storage Facility  ======      
	/**
	 * Factory method to construct new offline storage facility object.
	 */
	public static NIOfflineStorageFacility newOfflineStorageFacility(
			NIStoragePlexID plexId, String strUserName, String strUserId,
			String strDescription, String strFeatCode, 
			NIOfflineESS[] offlineESS ) {
		return null;
	}
	/**
	 * Factory method to construct new offline storage facility object.
	 */
	public static NIOfflineStorageFacility newOfflineStorageFacility(
			NIStoragePlexID plexId, String strUserName, String strUserId,
			String strDescription, String strFeatCode, 
			NIOfflineESS[] offlineESS, String version ) { 
		return null;
	}

	/**
	 * Factory method to construct new offline LicensedFunction object
	 */
	public static NIOfflineLicensedFunction newOfflineLicensedFunction(
			NILICFeature type, NILICFeatureStorage category, double capacityLimitTB ) {
		return null;
	}

	/**
	 * Factory method to construct new offline storage plex object
	 */
	public static NIOfflineStoragePlex newOfflineStoragePlex(
			NIEnterpriseID enterpriseId, boolean isOnline, String userName,
			String userDescription ) {
		return null;
	}


	/**
	 * Factory method to construct new DDM Packs object
	 * @param capacity - actual capacity of ddms
	 * @param rpm - rpm
	 * @param quantity - number of ddm units
	 * @param diskClass - disk class of the ddms
	 * 
	 */
	public static NIDDMPack newDDMPack(double capacity, double rpm, int quantity, int diskClass) {
		return null;
	}
	//	===== Rank  =====
	/**
	 * Factory method to construct new rank object.
	 */
	public static NIRank newRank( NIArrayID[] arrayIds,
			NIExtentType extentType ) {
		// Delegates with encryption group 0.
		return newRank( arrayIds, extentType, 0 );
	}

		
	/**
	 * Factory method to construct new rank object.
	 */
	public static NIRank newRank( NIArrayID[] arrayIds,
			NIExtentType extentType, int encryptionGroup ) {
		// Both the rank ID and the encryption group ID take their ESS from arrayIds[0], so
		// arrayIds must hold at least one element. The rank number stays UNKNOWN_DEFAULT.
		return new NIRankImpl(
				new NIRankID( arrayIds[0].getESS(), UNKNOWN_DEFAULT ), arrayIds,
				extentType, null, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0,
				new NIEncryptionGroupID( arrayIds[0].getESS(), encryptionGroup ),0,0,null );
	}

	//	===== SCSI Host ======        
	
	/**
	 *
	 * Factory method to construct new scsi host object.
	 */
	public static NISCSIHost newSCSIHost( NIESSID essImageId,
			String strHostName, String strHostType ) {
		// Port group defaults to 0. Apart from that, this matches the four-argument overload.
		return new NISCSIHostImpl( new NISCSIHostID( essImageId, UNKNOWN_DEFAULT ),
				strHostName, null, strHostType, 0);
	}

	/**
	 *
	 * Factory method to construct new scsi host object.
	 */
	public static NISCSIHost newSCSIHost( NIESSID essImageId,
			String strHostName, String strHostType, int portGroup ) {
		return new NISCSIHostImpl( new NISCSIHostID( essImageId, UNKNOWN_DEFAULT ),
				strHostName, null, strHostType, portGroup);
	}

	/***************************************************************************
	 * Create a new SCSI host port from SCSI Host with id & wwpn
	 * 
	 * @param essImageId -
	 *            Image ID
	 * @param wwpn -
	 *            WWPN of host port
	 * @param strPortType -
	 *            port type
	 * @param currentPortBinding -
	 *            port binding
	 * @param userDescription -
	 *            description provided by user
	 * @param portMask -
	 * 			  Port mask 
	 * @return a newly created SCSIHostPort object
	 **************************************************************************/
	public static NISCSIHostPort newSCSIHostPort( NIESSID essImageId,
			long wwpn, String strPortType, String currentPortBinding,
			String userDescription, NIPortMask portMask ) {
		// portMask may be null, because the five-argument overload passes null.
		return new NISCSIHostPortImpl( new NISCSIHostPortID(
				essImageId, UNKNOWN_DEFAULT ), wwpn, null, strPortType,
				currentPortBinding, userDescription, null, 0, 0, null,
				0,portMask );
	}
	
	/***************************************************************************
	 * Create a new SCSI host port from SCSI Host with id & wwpn
	 * 
	 * @param essImageId -
	 *            Image ID
	 * @param wwpn -
	 *            WWPN of host port
	 * @param strPortType -
	 *            port type
	 * @param currentPortBinding -
	 *            port binding
	 * @param userDescription -
	 *            description provided by user
	 * @return a newly created SCSIHostPort object
	 **************************************************************************/
	public static NISCSIHostPort newSCSIHostPort( NIESSID essImageId,
			long wwpn, String strPortType, String currentPortBinding,
			String userDescription ) {
		// Delegates with a null port mask.
		return newSCSIHostPort(essImageId, wwpn, strPortType, currentPortBinding, userDescription, null);
	}
	
	/**
	 * Factory method to construct fake scsi host port object.
	 */
	public static NISCSIHostPort newSCSIHostPort( NISCSIHostID hostId,
			long wwpn ) {
		// Unlike the other overloads, this one keeps the caller's host ID instead of building an
		// ID numbered UNKNOWN_DEFAULT.
		return new NISCSIHostPortImpl( hostId, wwpn );
	}

	//	===== User Account  ======
	/**
	 * Factory method to construct a new user account object with no roles.
	 */
	public static NIUserAccount newUserAccount( String strUserid, String strPwd ) {
		return new NIUserAccountImpl( strUserid, strPwd );
	}
	/**
	 * Factory method to construct a new user account object.
	 */
	public static NIUserAccount newUserAccount( String strUserid, String strPwd, String[] roles ) {
		return new NIUserAccountImpl( strUserid, strPwd, roles );
	}	

	/**
	 * Factory method to construct a new user account object.
	 */
	public static NIUserAccount newUserAccount( String strUserid, String strPwd, String[] roles, String userNameScope ) {
		return new NIUserAccountImpl( strUserid, strPwd, roles, userNameScope );
	}	

	//	===== Volume ======       
	/**
	 * Factory method to construct new volume object.
	 */
	public static NIVolume newVolume( NILSSID lssId, int volNum, String volName,
			NIExtentPoolID ePoolId, NIDataType dataType, NIVolumeType volType,
			long capacitiy, int storageAllocationMethod, int extentCAllocationMethod ) {
		// Both the performance group and the resource group default here: the first to null, the
		// second to an ID numbered UNKNOWN_DEFAULT on the LSS's ESS.
		return new NIVolumeImpl( new NIVolumeID( lssId, volNum ), volName,
				null, null, null, ePoolId, false, volType, dataType,
				storageAllocationMethod, capacitiy, 0, 0, 0, 0,
				extentCAllocationMethod, null,
				new NIResourceGroupID( lssId.getESS(), UNKNOWN_DEFAULT ) );
	}
	
	/**
	 * Factory method to construct new volume object.
	 */
	public static NIVolume newVolume( NILSSID lssId, int volNum, String volName,
			NIExtentPoolID ePoolId, NIDataType dataType, NIVolumeType volType,
			long capacitiy, int storageAllocationMethod, int extentCAllocationMethod, NIPerformanceGroupID perfGrp ) {
		// Same as the overload above, except perfGrp is stored instead of null.
		return new NIVolumeImpl( new NIVolumeID( lssId, volNum ), volName,
				null, null, null, ePoolId, false, volType, dataType,
				storageAllocationMethod, capacitiy, 0, 0, 0, 0,
				extentCAllocationMethod, perfGrp,
				new NIResourceGroupID( lssId.getESS(), UNKNOWN_DEFAULT ) );
	}
	
	/**
	 * Factory method to construct new volume object.
	 */
	public static NIVolume newVolume( NILSSID lssId, int volNum, String volName,
			NIExtentPoolID ePoolId, NIDataType dataType, NIVolumeType volType,
			long capacitiy, int storageAllocationMethod, int extentCAllocationMethod, NIPerformanceGroupID perfGrp, NIResourceGroupID resGrp ) {
		// resGrp is passed through as given, with no null replacement. This differs from newLSS
		// and from the other newVolume overloads, which always supply an ID numbered
		// UNKNOWN_DEFAULT.
		return new NIVolumeImpl( new NIVolumeID( lssId, volNum ), volName,
				null, null, null, ePoolId, false, volType, dataType,
				storageAllocationMethod, capacitiy, 0, 0, 0, 0,
				extentCAllocationMethod, perfGrp, resGrp );
	}
	
	/**
	 * Factory method to construct new volume object.
	 */
	public static NIVolume newVolume( NILSSID lssId, int volNum,
			NIVolumeID sourceVolId, NIVolumeType volType, String volName ){
		// The source volume ID is stored, the extent pool and data type stay null, and the flag is
		// true, unlike the pool-based overloads. The literal -1 has the same value as
		// UNKNOWN_DEFAULT.
		return new NIVolumeImpl( new NIVolumeID( lssId, volNum ), volName,
				sourceVolId, null, null, null, true, volType, null, 
				0, 0, 0, 0, 0, 0, -1, null, new NIResourceGroupID( lssId.getESS(), UNKNOWN_DEFAULT ) );
	}

	/**
	 * Factory method to construct new volume object which is member of a zos alias mapping array.
	 */
	public static NIVolume newVolume( NILSSID lssId, int volNum, 
			NIVolumeID sourceVolId, NIVolumeType volType, String volName, NIVolumeGroupID aliasVolumeGroupId ) {
		// Identical to the previous overload, except aliasVolumeGroupId fills the slot that
		// overload leaves null.
		return new NIVolumeImpl( new NIVolumeID( lssId, volNum ), volName,
				sourceVolId, null, aliasVolumeGroupId, null, true, volType, null, 
				0, 0, 0, 0, 0, 0, -1, null, new NIResourceGroupID( lssId.getESS(), UNKNOWN_DEFAULT ) );
	}
	
	//-----------------------------------------------
	//	===== VolumeGroup  ======
	//-----------------------------------------------
	/**
	 * Factory method to construct new volume group object.
	 */
	public static NIVolumeGroup newVolumeGroup( NIESSID essId,
			String strVolumeGroupName, NIVolumeGroupType volumeGroupType ) {
		// The list is built first from the same type object that the group receives, which keeps
		// the group's type and its list class consistent.
		NIVolumeGroupVolumeList groupVolumeList = newVolumeGroupVolumeList( volumeGroupType );
		return new NIVolumeGroupImpl( new NIVolumeGroupID( essId, UNKNOWN_DEFAULT ),
				strVolumeGroupName, volumeGroupType, groupVolumeList );
	}

	/**
	 * Factory method to construct new VolumeGroupVolumeList (of empty)
	 */
	public static NIVolumeGroupVolumeList newVolumeGroupVolumeList( NIVolumeGroupType volumeGroupType ) {
		// Picks the list implementation from the group type's class, so the list always fits the
		// group. A null type, or any type not named below, matches no instanceof test and falls
		// through to the generic NIVolumeGroupMaskImpl rather than failing.
		NIVolumeGroupVolumeList result = null;

		// Both Map256 variants, plain and 520, get the map-style list.
		if ( volumeGroupType instanceof NIVolumeGroupTypeSCSI520Map256 
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIMap256	) {
			result = new NIVolumeGroupSCSIMapImpl();
		}

		else if (      volumeGroupType instanceof NIVolumeGroupTypeSCSI520Mask
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIMask
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIMixedMask
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSI520All
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIAll ) {
			// The SCSI mask, mixed-mask and all-volume variants share the mask-style list.
			result = new NIVolumeGroupSCSIMaskImpl();
		}

		else if (      volumeGroupType instanceof NIVolumeGroupTypeFiconEsconMask
				|| volumeGroupType instanceof NIVolumeGroupTypeFiconEsconMixedMask
				|| volumeGroupType instanceof NIVolumeGroupTypeFiconEsconAll ) {
			// The FICON/ESCON types get their own mask list.
			result = new NIVolumeGroupEsconFiconMaskImpl();
		}

		else {
			result = new NIVolumeGroupMaskImpl();
		}

		return result;
	}

	/**
	 * Factory method to construct new VolumeGroupVolumeList (with volumes). The elements of the list must be
	 * consistent with the volume group type. For example, if the volume group type is 
	 * NIVolumeGroupTypeSCSI520Map256, then vols must hold an array of NIVolumeID
	 * @param vols
	 * 		Array of objects that are compatible with the groupType parameter
	 * @param volumeGroupType
	 * 		Volume Group Type
	 * @return volumeGroupVolumeList
	 * 		List of Volumes compatible with the VolumeGroup type. 
	 */
	public static NIVolumeGroupVolumeList newVolumeGroupVolumeList( NIVolumeID[] vols, NIVolumeGroupType volumeGroupType ) throws NIParameterInvalidServerException {
		// The branch order and type sets must stay identical to the empty-list overload above.
		// Otherwise an empty list and a filled list for the same group type would come back as
		// different classes.
		NIVolumeGroupVolumeList result = null;

		if ( volumeGroupType instanceof NIVolumeGroupTypeSCSI520Map256 
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIMap256	) {
			result = new NIVolumeGroupSCSIMapImpl( vols );
		}

		else if (      volumeGroupType instanceof NIVolumeGroupTypeSCSI520Mask
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIMask
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIMixedMask
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSI520All
				|| volumeGroupType instanceof NIVolumeGroupTypeSCSIAll ) {
			result = new NIVolumeGroupSCSIMaskImpl( vols );
		}

		else if (      volumeGroupType instanceof NIVolumeGroupTypeFiconEsconMask
				|| volumeGroupType instanceof NIVolumeGroupTypeFiconEsconMixedMask
				|| volumeGroupType instanceof NIVolumeGroupTypeFiconEsconAll ) {
			result = new NIVolumeGroupEsconFiconMaskImpl( vols );
		}

		else {
			result = new NIVolumeGroupMaskImpl( vols );
		}

		return result;
	}



	public static NIESSDomainElement newESSDomainElement( NIESSID essId, InetAddress peerAddr, 
			InetAddress lclAddr, NIAuthenticationInfo authenticationInfo )
	{
		return new NIESSDomainElementImpl( essId, peerAddr, lclAddr, authenticationInfo );
	}

	public static NIESSDomainElement newESSDomainElement( InetAddress peerAddr, 
			InetAddress lclAddr )
	{
		// Without an ESS ID or authentication info, both are passed as null.
		return new NIESSDomainElementImpl( null, peerAddr, lclAddr, null );
	}

	public static NIPeerConfigurationElement newPeerConfigurationElement( 
			InetAddress ifaceA, InetAddress ifaceB )
	{
		return new NIPeerConfigurationElementImpl( ifaceA, ifaceB );
	}

	public static NIPeerConfigurationElement newPeerConfigurationElement( 
			InetAddress ethernetIPAddress )
	{
		// One address is used for both interfaces of the peer element.
		return new NIPeerConfigurationElementImpl( ethernetIPAddress, ethernetIPAddress );
	}

	public static NIPPRCCandidateConnection newNIFCPCandidateConnectionImpl( 
			NIFCPPortID srcPortId, NIFCPPortID dstPortId ) 
	{
		return new NIFCPCandidateConnectionImpl( srcPortId, dstPortId );
	}

	public static NIPPRCCandidateConnection newNIESCONSwitchCandidateConnectionImpl( 
			NIESCONPortID srcPortId, NISwitchPortID dstPortId, 
			byte attachedLogicalAddress, NIESSID attachedESS ) 
	{
		return new NIESCONSwitchCandidateConnectionImpl( srcPortId, dstPortId, attachedLogicalAddress, attachedESS );
	}

	public static NIPPRCCandidateConnection newNIESCONDirectCandidateConnectionImpl( 
			NIESCONPortID srcPortId, NIESCONPortID dstPortId, 
			byte attachedLogicalAddress ) 
	{
		return new NIESCONDirectCandidateConnectionImpl( srcPortId, dstPortId, attachedLogicalAddress );
	}

	//-----------------------------------------------
	//	===== NISIMSettings  ======
	//-----------------------------------------------
	public static NISIMSettings newSIMSettings( NISIMLevel dasdIMLevel,
			int  dasdIMNumber,
			NISIMLevel mediaIMLevel,
			int mediaIMNumber,
			NISIMLevel storageFacilityIMLevel,
			int storageFacilityIMNumber ){
		return new NISIMSettingsImpl( dasdIMLevel, dasdIMNumber,
				mediaIMLevel, mediaIMNumber,
				storageFacilityIMLevel, storageFacilityIMNumber );
	}

	//-----------------------------------------------
	//	===== NISMTPSettings  ======
	//-----------------------------------------------
	public static NISMTPSettings newSMTPSettings( NIPortInetAddress portInetAddress ){
		return new NISMTPSettingsImpl( portInetAddress ); 
	}

	//-----------------------------------------------
	//	===== NISNMPSettings  ======
	//-----------------------------------------------
	public static NISNMPSettings newSNMPSettings( NIPortInetAddress[] portInetAddress, 
			int maxInetAddress, 
			String communityName, 
			String systemContactMessage ){

		return new NISNMPSettingsImpl( portInetAddress, maxInetAddress, communityName, systemContactMessage );
	}

	//-----------------------------------------------
	//	===== NIContactInformation  ======
	//-----------------------------------------------
	public static NIContactInformation newContactInformation( String customerCompanyName,
			String customerCountry,
			String customerCountryCode,
			String customerAreaCode,
			String customerTeleNum,
			String customerTeleExt,
			String customerCompanyAddress,
			String customerCity,
			String customerStateProvince,
			String customerPostalCode,
			String customerBuildingLocation,
			String contactName,
			String contactEmailAddr,
			String customerPriCountryCode,
			String customerPriAreaCode,
			String customerPriTeleNum,
			String customerPriTeleExt,
			String customerAltCountryCode,
			String customerAltAreaCode,
			String customerAltTeleNum,
			String customerAltTeleExt,
			String machineAddress,
			String machineLocation,
			String[] customerTeleNums ){
		return new NIContactInformationImpl( customerCompanyName,
				customerCountry, 
				customerCountryCode,
				customerAreaCode,
				customerTeleNum,
				customerTeleExt,
				customerCompanyAddress,
				customerCity,
				customerStateProvince,
				customerPostalCode,
				customerBuildingLocation,
				contactName,
				contactEmailAddr,
				customerPriCountryCode,
				customerPriAreaCode,
				customerPriTeleNum,
				customerPriTeleExt,
				customerAltCountryCode,
				customerAltAreaCode,
				customerAltTeleNum,
				customerAltTeleExt,
				machineAddress,
				machineLocation,
				customerTeleNums );
	}


	//=============================================================
	// ==== Volume HARD Data ====
	//=============================================================

	/**
	 * Factory method to construct new volume HARD data object
	 * 
	 * @param volumeID
	 *            volumeID
	 * @return NIVolumeHARDData 
	 */
	public static NIVolumeHARDData newVolumeHARDData(NIVolumeID volumeID) {
		return new NIVolumeHARDDataImpl(volumeID);
	}

	/**
	 * Factory method to construct new volume (HARD Volume) object.
	 */
	public static NIVolume newVolume(NILSSID lssId, int volNumber,
			String volName, NIExtentPoolID ePoolId,
			NIDataType dataType, NIVolumeType volType, long capacity,
			int extentAllocationMethod) {
		// Differs from the first newVolume overload only in that the storage allocation slot is
		// fixed at 0. The single allocation argument goes to the extent allocation slot.
		return new NIVolumeImpl(new NIVolumeID(lssId, volNumber), volName,
				null, null, null, ePoolId, false, volType,
				dataType, 0, capacity, 0, 0, 0, 0,
				extentAllocationMethod, null, new NIResourceGroupID(lssId.getESS(), UNKNOWN_DEFAULT) );
	}


	public static NIEssAuthenticationPolicy createEssPolicy(
			String authenticationPolicyName, List authenticationServiceURLs,
			String trustStoreLocation, String trustStorePassword,
			String websphereApplictionUsername,
			String websphereApplictionPassword) {
		// The cast holds because the one-argument overload always constructs
		// NIEssAuthenticationPolicyImpl. Each wider overload builds on the narrower one and then
		// layers its own setters on top.
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) createEssPolicy(authenticationPolicyName);
		essPolicy.setAuthenticationServiceURL(authenticationServiceURLs);
		essPolicy.setTrustStoreLocation(trustStoreLocation);
		essPolicy.setTrustStorePassword(trustStorePassword);
		essPolicy.setWebsphereApplicationUsername(websphereApplictionUsername);
		essPolicy.setWebsphereApplicationPassword(websphereApplictionPassword);
		essPolicy.setNewBorn(true);
		return essPolicy;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(
			String authenticationPolicyName, List authenticationServiceURLs,
			String trustStoreLocation, String trustStorePassword,
			String websphereApplictionUsername,
			String websphereApplictionPassword, Map userGroupMappings,
			Map userNameMappings) {
		// Everything from the six-argument overload, the URLs, trust store and credentials, is set
		// before the mappings are added. Setting newBorn again leaves it true.
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) createEssPolicy(
				authenticationPolicyName, authenticationServiceURLs,
				trustStoreLocation, trustStorePassword,
				websphereApplictionUsername, websphereApplictionPassword);
		essPolicy.setUserGroupMappings(userGroupMappings);
		essPolicy.setUserNameMappings(userNameMappings);
		essPolicy.setNewBorn(true);
		return essPolicy;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(
			String authenticationPolicyName, List authenticationServiceURLs,
			String trustStoreLocation, String trustStorePassword,
			String websphereApplictionUsername,
			String websphereApplictionPassword, Map userGroupMappings,
			Map userNameMappings, Map userGroupScopeMappings,
			Map userNameScopeMappings) {
		// This level adds only the two scope maps and does not call setNewBorn itself, because the
		// chained call has already set the flag to true.
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) createEssPolicy(
				authenticationPolicyName, authenticationServiceURLs,
				trustStoreLocation, trustStorePassword,
				websphereApplictionUsername, websphereApplictionPassword,
				userGroupMappings, userNameMappings);
		essPolicy.setUserGroupScopeMappings(userGroupScopeMappings);
		essPolicy.setUserNameScopeMappings(userNameScopeMappings);
		return essPolicy;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(
			String authenticationPolicyName) {
		// Every policy made by this factory passes through here, so all of them start with newBorn
		// set to true.
		NIEssAuthenticationPolicyImpl essPolicy = new NIEssAuthenticationPolicyImpl(
				authenticationPolicyName);
		essPolicy.setNewBorn(true);
		return essPolicy;
	}

	//-----------------------------------------------
	//	===== NIEncryptionGroup  ======
	//-----------------------------------------------
	/**
	 * Factory method to construct a new encryption group object with undefined eid.
	 */
	public static NIEncryptionGroup newEncryptionGroup( NIESSID essImageId, 
			String label, int id) {
		// The eid is left null.
		return newEncryptionGroup(essImageId, label, null, id );
	}
	
	/**
	 * Factory method to construct a new encryption group object with the given eid.
	 */
	public static NIEncryptionGroup newEncryptionGroup( NIESSID essImageId, 
			String label, String eid, int id) {
		return new NIEncryptionGroupImpl( 
				new NIEncryptionGroupID( essImageId, id),
				label, eid );
	}

	//-----------------------------------------------
	//	===== NIEKMServer  ======
	//-----------------------------------------------
	/**
	 * Factory method to construct a new ekm server object.
	 */
	public static NIEKMServer newEKMServer( String ip, int port, int state,
			int id) {
		return new NIEKMServerImpl( new NIEKMServerID(id), ip, port, state, -1, 40, null );
	}

	/**
	 * Factory method to construct a new ekm server object and configure
	 * a certificate file
	 */
	public static NIEKMServer newEKMServer( String ip, int port, int state,
			int id, String certPath) throws IOException { 
		
		NIEKMServerImpl result = new NIEKMServerImpl( new NIEKMServerID(id), ip, port, state, -1, 40, null );
		// A certificate is set only when certPath has at least one character left after trim(), so
		// a blank or all-space path leaves the server with no certificate. A null certPath throws
		// NullPointerException here, before anything is configured.
		if ( certPath.trim().length() >= 1 )
			result.setCertificate( certPath );
		
		return result;
	}	
	
	//-----------------------------------------------
	//	===== NIResourceGroup  ======
	//-----------------------------------------------
	/**
	 * Factory method to construct a new resource group object with no memeber resources or 
	 * resources groups.
	 */
	public static NIResourceGroup newResourceGroup( NIResourceGroupID resourceGroupID, String name,
			String resourceScope, String copyServicesGlobalResourceScope, 
			String passthroughGlobalResourceScope, boolean isGMSessionsLimited,
			NISessionID[] allowedGMSessions, boolean isGMMasterSessionsLimited,
			NISessionID[] allowedGMMasterSessions ) {
	    // Null session arrays are replaced with empty ones, so the group never holds a null array.
	    // Passing null and passing new NISessionID[0] behave the same way.
	    return new NIResourceGroupImpl( resourceGroupID, name, resourceScope, copyServicesGlobalResourceScope, 
	    		passthroughGlobalResourceScope,
				isGMSessionsLimited, allowedGMSessions == null ? new NISessionID[0] : allowedGMSessions, 
				isGMMasterSessionsLimited, allowedGMMasterSessions == null ? new NISessionID[0] : allowedGMMasterSessions);
	}
	
	/**
	 * Factory method to construct a new resource object with no memeber resources or 
	 * resources groups.
	 */
	public static  NIResourceGroup newResourceGroup( NIResourceGroupID resourceGroupID, String name,
			String resourceScope) {
		return newResourceGroup( resourceGroupID, name, resourceScope, null, null, false, new NISessionID[0], false, new NISessionID[0] );
	}
	
	/**
	 * Factory method to construct a new resource group object with no memeber resources or 
	 * resources groups.
	 */
	public static NIResourceGroup newResourceGroup( NIESSID essImage, String name,
			String resourceScope, String copyServicesGlobalResourceScope, 
			String passthroughGlobalResourceScope, boolean isGMSessionsLimited,
			NISessionID[] allowedGMSessions, boolean isGMMasterSessionsLimited,
			NISessionID[] allowedGMMasterSessions ) {
	    // Same as the ID-based overload, except the ID is built from essImage with number
	    // UNKNOWN_DEFAULT. Null session arrays again become empty arrays.
	    return new NIResourceGroupImpl( new NIResourceGroupID( essImage, UNKNOWN_DEFAULT ), name, resourceScope, copyServicesGlobalResourceScope, 
	    		passthroughGlobalResourceScope,
				isGMSessionsLimited, allowedGMSessions == null ? new NISessionID[0] : allowedGMSessions, 
				isGMMasterSessionsLimited, allowedGMMasterSessions == null ? new NISessionID[0] : allowedGMMasterSessions);
	}
	
	/**
	 * Factory method to construct a new resource object with no memeber resources or 
	 * resources groups.
	 */
	public static  NIResourceGroup newResourceGroup( NIESSID essImage, String name,
			String resourceScope) {
		return newResourceGroup( essImage, name, resourceScope, null, null, false, new NISessionID[0], false, new NISessionID[0] );
	}
}
