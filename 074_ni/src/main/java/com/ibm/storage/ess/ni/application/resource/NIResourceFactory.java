/*
 * Builds new, unsaved configuration and settings objects for the storage-management layer: arrays,
 * ranks, extent pools, LSSs, volumes, volume groups, host objects, offline facilities, encryption
 * and key-server entries, and authentication policies. Every method is static and returns an
 * interface type backed by a concrete implementation class. Resources that will get a number later
 * are created with an ID whose number is UNKNOWN_DEFAULT or -1, and other fields start at zero or
 * null. Shorter overloads fill in defaults and then delegate to the fullest overload. Objects that
 * need extra setup have it done by setter calls after construction, and certificate files are
 * loaded before the object is returned.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.application.resource.attribute.NIIPAddressPair;
import com.ibm.storage.ess.ni.application.results.NIPPRCCandidateConnection;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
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
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostClusterID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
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
import com.ibm.storage.ess.ni.resource.NICloudServiceProviderImpl;
import com.ibm.storage.ess.ni.resource.NIContactInformationImpl;
import com.ibm.storage.ess.ni.resource.NIDDMPackImpl;
import com.ibm.storage.ess.ni.resource.NIEKMServerImpl;
import com.ibm.storage.ess.ni.resource.NIESSImpl;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.resource.NIEncryptionGroupImpl;
import com.ibm.storage.ess.ni.resource.NIStoragePlexImpl;
import com.ibm.storage.ess.ni.resource.NIEnterpriseImpl;
import com.ibm.storage.ess.ni.resource.NIOfflineLicensedFunctionImpl;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIExtentPoolImpl;
import com.ibm.storage.ess.ni.resource.NIHMCFirewallIPRestrictionImpl;
import com.ibm.storage.ess.ni.resource.NIIPRestrictionSuspendImpl;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.resource.NINativeLdapAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIPeerConfigurationElementImpl;
import com.ibm.storage.ess.ni.resource.NIRSAPlusLDAPAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRSASecurIDAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.resource.NIResourceGroupImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostClusterImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostImpl;
import com.ibm.storage.ess.ni.resource.NISCSIHostPortImpl;
import com.ibm.storage.ess.ni.resource.NISIMSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISMTPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISNMPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NISoftwareImpl;
import com.ibm.storage.ess.ni.resource.NIStorageFacilityImpl;
import com.ibm.storage.ess.ni.resource.NISyslogServerImpl;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIResourceFactory
{
	/**
	 * Number used in IDs whose value is not yet known, and in some NIArrayImpl fields. It is
	 * public so callers can recognise such objects. Some methods pass a literal -1 instead, which
	 * is the same value.
	 */
	public static final int UNKNOWN_DEFAULT = -1;
	/**
	 * The class has only static members, so the private constructor stops anyone from creating an
	 * instance.
	 */
	private NIResourceFactory() {}

	public static NIArray newArray(NIArraySiteID arraySite, NIRaidType raidType)
	{
		// The new array's ID is built from the ESS of its only array site and carries
		// UNKNOWN_DEFAULT as its number. A null arraySite causes a NullPointerException here,
		// before any array is built.
		NIArrayID newArrayID = new NIArrayID(arraySite.getESS(), UNKNOWN_DEFAULT);
		// The site is wrapped in a one-element array so that this overload and the array-taking
		// overload reach the same constructor with the same fixed arguments. Both also pass
		// UNKNOWN_DEFAULT in two other int positions and -2 as the last argument.
		NIArray newArrayImpl = (new NIArrayImpl(newArrayID, null, null, raidType, null, new NIArraySiteID[] { arraySite }, 0, 0, 0, "", 0, UNKNOWN_DEFAULT, 1, 0, 0, false, UNKNOWN_DEFAULT, 0, 0, -2));

		return newArrayImpl;
	}

	public static NIArray newArray(NIArraySiteID[] arraySiteArr, NIRaidType raidType)
	{
		// The ESS is read only from the first site; the other sites' ESS is not compared here. An
		// empty array throws ArrayIndexOutOfBoundsException and a null array throws
		// NullPointerException, so at least one site is required.
		NIArrayID newArrayID = new NIArrayID(arraySiteArr[0].getESS(), UNKNOWN_DEFAULT);
		// The caller's array is passed on as it is, with the same raidType and fixed argument
		// values as the single-site overload.
		NIArray newArrayImpl = (new NIArrayImpl(newArrayID, null, null, raidType, null, arraySiteArr, 0, 0, 0, "", 0, UNKNOWN_DEFAULT, 1, 0, 0, false, UNKNOWN_DEFAULT, 0, 0, -2));
		return newArrayImpl;
	}

	public static NIAuxVolume newAuxVolume(int volumeNumber, String userName, NIExtentPoolID extentPool, NIAuxVolumeType volumeType, long capacity)
	{
		// The aux volume's ID joins the extent pool's ESS with the caller's volumeNumber, so it is
		// placed on the pool's ESS. Capacity goes to the constructor unchanged, and the remaining
		// counters start at zero.
		return ((NIAuxVolume) new NIAuxVolumeImpl(new NIAuxVolumeID(extentPool.getESS(), volumeNumber), userName, extentPool, null, 0, volumeType, 0, 0, 0, 0, capacity, 0, 0));
	}

	public static NIEnterprise newEnterprise(String strUserName, String strUserID, boolean zPrivate)
	{
		// The caller supplies name, ID and the private flag; the last constructor flag is always
		// false from this factory.
		return new NIEnterpriseImpl(strUserName, strUserID, zPrivate, false);
	}

	public static NIExtentPool newExtentPool(NIESSID essImage, int rankGroup, NIExtentType type, String userName)
	{
		// With no encryption group number supplied, the pool is tied to encryption group 0 on the
		// same ESS.
		return newExtentPool(essImage, rankGroup, type, userName, 0);
	}

	public static NIExtentPool newExtentPool(NIESSID essImage, int rankGroup, NIExtentType type, String userName, int egID)
	{
		// Both the pool ID and the encryption group ID use essImage, so a pool is always placed in
		// an encryption group on its own ESS. The flag that follows the six zero counters is false
		// here, while every overload that takes extentLimit passes true. All float fields start at
		// 0f.
		NIExtentPool result = (new NIExtentPoolImpl(new NIExtentPoolID(essImage, UNKNOWN_DEFAULT), rankGroup, type, userName, 0, 0, 0, 0, 0, 0, false, false, 0f, 0f, 0f, 0f, 0, 0, new NIEncryptionGroupID(essImage, egID), 0f, 0f, 0f, 0));
		return result;
	}

	public static NIExtentPool newExtentPool(NIESSID essImage, int rankGroup, NIExtentType type, float extentLimit, String userName)
	{
		// This delegates to the eight-argument overload rather than the six-argument one, with id
		// 0 and 0f for both eseMax and eseMin. The pool built is the same as the six-argument
		// overload would give for id 0.
		return newExtentPool(essImage, rankGroup, type, extentLimit, userName, 0, 0f, 0f);
	}

	public static NIExtentPool newExtentPool(NIESSID essImage, int rankGroup, NIExtentType type, float extentLimit, String userName, int id)
	{
		// Same layout as the eight-argument overload, with eseMax and eseMin fixed at 0f;
		// extentLimit fills the first float slot and the flag before it is true.
		NIExtentPool result = ((NIExtentPool) (new NIExtentPoolImpl(new NIExtentPoolID(essImage, UNKNOWN_DEFAULT), rankGroup, type, userName, 0, 0, 0, 0, 0, 0, true, false, extentLimit, 0f, 0f, 0f, 0, 0, new NIEncryptionGroupID(essImage, id), 0f, 0f, 0f, 0)));
		return result;
	}

	public static NIExtentPool newExtentPool(NIESSID essImage, int rankGroup, NIExtentType type, float extentLimit, String userName, int id, float eseMax, float eseMin)
	{
		// eseMax and eseMin land in the float positions right after the encryption group ID, and
		// extentLimit in the first float slot. For example, extentLimit 80f, eseMax 10f, eseMin 5f
		// gives floats 80f, 0f, 0f, 0f, then 10f, 5f, 0f.
		NIExtentPool result = ((NIExtentPool) (new NIExtentPoolImpl(new NIExtentPoolID(essImage, UNKNOWN_DEFAULT), rankGroup, type, userName, 0, 0, 0, 0, 0, 0, true, false, extentLimit, 0f, 0f, 0f, 0, 0, new NIEncryptionGroupID(essImage, id), eseMax, eseMin, 0f, 0)));
		return result;
	}

	public static NILSS newLSS(NIESSID essImage, int lssNumber, int ckdSSID, NIDeviceType deviceType, NICKDBaseCUType ckdBaseCUType)
	{
		// Without a resource group, the LSS gets group number -1 on its own ESS, the same default
		// the six-argument overload uses for null.
		return newLSS(essImage, lssNumber, ckdSSID, deviceType, ckdBaseCUType, new NIResourceGroupID(essImage, -1));
	}

	public static NILSS newLSS(NIESSID essImage, int lssNumber, int ckdSSID, NIDeviceType deviceType, NICKDBaseCUType ckdBaseCUType, NIResourceGroupID resourceGrp)
	{
		// The LSS ID combines the ESS, the LSS number and the CKD SSID. A null resourceGrp is
		// replaced by group -1 on essImage, so the constructor never receives a null group. The
		// values 120, 300 and 300 are fixed for every LSS made here.
		NILSS result = new NILSSImpl((new NILSSID(essImage, lssNumber, ckdSSID)), deviceType, null, 0, ckdBaseCUType, false, false, 120, 300, 300, resourceGrp == null ? new NIResourceGroupID(essImage, -1) : resourceGrp);
		return result;
	}

	/*
	 * Offline ESS specific methods
	 * Used to define an ESS that has no connection to a management controller
	 */

	/**
	 * The image holds its model and feature keys only; the offline store numbers the images and
	 * lays out drives and ports itself when the facility is created.
	 */
	public static NIOfflineESS newOfflineESS(String model, NIDDMPack[] ddmPacks, NIIOPort[] ioPorts, NIOfflineLicensedFunction[] featureKeys)
	{
		// Only the model is given to the constructor; the three leading identity arguments are
		// null. The feature keys are then set on the new object, so the returned image already
		// carries them.
		NIOfflineESS ess = new NIESSImpl(null, null, null, model);
		ess.setLicensedFunction(featureKeys);
		return ess;
	}

	public static NIOfflineESS newOfflineESS(String model, NIArraySite[] arraySites, NIIOPort[] ioPorts, NIOfflineLicensedFunction[] featureKeys)
	{
		// The cast on null is needed because null alone would fit both the NIDDMPack[] and the
		// NIArraySite[] overload and the call would not compile.
		return newOfflineESS(model, (NIDDMPack[]) null, ioPorts, featureKeys);
	}

	public static NIOfflineStorageFacility newOfflineStorageFacility(NIStoragePlexID storagePlexID, String userName, String type, String model, String userDescription,
			NIOfflineESS[] offlineESSs)
	{
		// Delegates with a null order machine type, so both forms build the facility the same way.
		return newOfflineStorageFacility(storagePlexID, userName, type, model, userDescription, offlineESSs, null);
	}

	public static NIOfflineStorageFacility newOfflineStorageFacility(NIStoragePlexID storagePlexID, String userName, String type, String model, String userDescription,
			NIOfflineESS[] offlineESSs, String orderMachineType)
	{
		// No sequence yet: the offline store assigns one when it creates the facility.
		NIStorageFacilityID id = new NIStorageFacilityID(type, "", null, NIStorageFacilityID.WWNN_UNKNOWN, storagePlexID);
		// The facility takes the caller's image array and order machine type directly; the ID
		// built just above has an empty sequence and WWNN_UNKNOWN.
		NIStorageFacilityImpl sf = new NIStorageFacilityImpl(id, model, userName, userDescription, offlineESSs, orderMachineType);
		// the images keep no drives the store reads, so it lays out none
		sf.setDDMPacks(new NIDDMPack[0]);
		return sf;
	}

	/**
	 * Offline storage facility sized by DDM packs and port counts; the store builds numImages
	 * images from them.
	 */
	public static NIOfflineStorageFacility newOfflineStorageFacility(NIStoragePlexID storagePlexID, String userName, String type, String model, String userDescription,
			String[] features, NIDDMPack[] ddmPacks, int numShortWavePorts, int numLongWavePorts, int numOtherPorts, int numImages, int numEsconPorts)
	{
		// The cast is valid because the delegate always returns an NIStorageFacilityImpl, and it
		// is needed to reach the count setters. The delegate passes null images and sets an empty
		// DDM pack array, which the next call replaces.
		NIStorageFacilityImpl sf = (NIStorageFacilityImpl) newOfflineStorageFacility(storagePlexID, userName, type, model, userDescription, null);
		// The caller's packs overwrite the empty array set by the delegate, so this overload's
		// facility carries real drives.
		sf.setDDMPacks(ddmPacks);
		// The port and image counts go straight to their setters in the order shown; no check on
		// negative values is made here.
		sf.setNumFibreChannelShortWave(numShortWavePorts);
		sf.setNumFibreChannelLongWave(numLongWavePorts);
		sf.setNumEscon(numEsconPorts);
		sf.setNumESS(numImages);
		return sf;
	}

	public static NIOfflineLicensedFunction newOfflineLicensedFunction(NILICFeature type, NILICFeatureStorage storageType, double capacityLimitTB)
	{
		// The capacity limit is passed in TB as a double, exactly as given.
		return new NIOfflineLicensedFunctionImpl(type, storageType, capacityLimitTB);
	}

	/**
	 * The plex ID starts with key 0 under the given enterprise, and the online flag and names are
	 * taken as given.
	 */
	public static NIOfflineStoragePlex newOfflineStoragePlex(NIEnterpriseID enterpriseID, boolean online, String userName, String userDescription)
	{
		// the key 0 stands until the offline store assigns one
		return new NIStoragePlexImpl(new NIStoragePlexID(0, enterpriseID), online, userName, userDescription);
	}

	public static NIDDMPack newDDMPack(double capacity, double rpm, int quantity, int diskClass)
	{
		// All four values are stored as given by the pack constructor.
		return new NIDDMPackImpl(capacity, rpm, quantity, diskClass);
	}

	/** A pack of unknown disk class (-1, as NIDDMPackImpl holds it when not set). */
	public static NIDDMPack newDDMPack(double capacity, double rpm, int quantity)
	{
		// Delegates to the four-argument overload so both build through the same constructor.
		return newDDMPack(capacity, rpm, quantity, -1);
	}

	public static NIRank newRank(NIArrayID[] arrays, NIExtentType extentType)
	{
		// Without an encryption group number, the rank is tied to encryption group 0.
		return newRank(arrays, extentType, 0);
	}

	public static NIRank newRank(NIArrayID[] arrays, NIExtentType extentType, int id)
	{
		// The first array's ESS is used for both the rank ID and the encryption group ID, so
		// arrays must hold at least one element. The rank number is UNKNOWN_DEFAULT and most
		// remaining fields start at zero or null.
		NIRank result = new NIRankImpl(new NIRankID(arrays[0].getESS(), UNKNOWN_DEFAULT), arrays, extentType, null, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, new NIEncryptionGroupID(arrays[0].getESS(), id), 0, 0, null);
		return result;
	}

	public static NISCSIHostCluster newSCSIHostCluster(NIESSID essImage, String hostClusterName)
	{
		// The cluster ID is formed from ESS and name; address discovery and block size start at
		// the implementation's own UNKNOWN constants rather than literal numbers.
		NISCSIHostCluster newNISCSIHostClusterImpl = (new NISCSIHostClusterImpl(new NISCSIHostClusterID(essImage, hostClusterName), null, null, NISCSIHostClusterImpl.ADDRESS_DISCOVERY_UNKNOWN, NISCSIHostClusterImpl.BLOCK_SIZE_UNKNOWN));
		return newNISCSIHostClusterImpl;
	}

	public static NISCSIHost newSCSIHost(NIESSID essImage, String hostName, String hostType)
	{
		// The host gets number -1 on essImage and port group 0.
		NISCSIHost newNISCSIHostImpl = (new NISCSIHostImpl(new NISCSIHostID(essImage, -1), hostName, null, hostType, 0, null));
		return newNISCSIHostImpl;
	}

	public static NISCSIHost newSCSIHost(NIESSID essImage, String hostName, String hostType, int portGroup)
	{
		// Same as the three-argument overload, but the caller chooses the port group instead of 0.
		NISCSIHost newNISCSIHostImpl = (new NISCSIHostImpl(new NISCSIHostID(essImage, -1), hostName, null, hostType, portGroup, null));
		return newNISCSIHostImpl;
	}

	public static NISCSIHostPort newSCSIHostPort(NIESSID essImage, long wwpn, String portProfile, String userName, String userDescription)
	{
		// Delegates with a null port mask.
		return newSCSIHostPort(essImage, wwpn, portProfile, userName, userDescription, null);
	}

	public static NISCSIHostPort newSCSIHostPort(NIESSID essImage, long wwpn, String portProfile, String userName, String userDescription, NIPortMask portMask)
	{
		// The port ID uses UNKNOWN_DEFAULT as its number on essImage; wwpn is kept as a long, and
		// the mask passes through, null allowed.
		NISCSIHostPort newNISCSIHostPortImpl = (new NISCSIHostPortImpl(new NISCSIHostPortID(essImage, UNKNOWN_DEFAULT), wwpn, null, portProfile, userName, userDescription, null, 0, 0,
				null, 0, portMask));
		return newNISCSIHostPortImpl;
	}

	public static NISCSIHostPort newSCSIHostPort(NISCSIHostID host, long wwpn)
	{
		// This form binds the port to an existing host ID through the two-argument constructor
		// instead of an ESS and profile.
		NISCSIHostPort newNISCSIHostPortImpl = new NISCSIHostPortImpl(host, wwpn);
		return newNISCSIHostPortImpl;
	}

	public static NIUserAccount newUserAccount(String name, String password)
	{
		// Builds an account from name and password only.
		return new NIUserAccountImpl(name, password);
	}

	public static NIUserAccount newUserAccount(String name, String password, String[] userGroups)
	{
		// Adds the user groups to the name and password.
		return new NIUserAccountImpl(name, password, userGroups);
	}

	public static NIUserAccount newUserAccount(String name, String password, String[] userGroups, String resourceScope)
	{
		// Adds a resource scope to name, password and groups.
		return new NIUserAccountImpl(name, password, userGroups, resourceScope);
	}

	/** A standard-allocated volume; the extent allocation method is unknown (-1). */
	public static NIVolume newVolume(NILSSID lss, int volumeNumber, String userName, NIExtentPoolID extentPool, NIDataType dataType, NIVolumeType volumeType, long capacity)
	{
		// Delegates to the nine-argument overload, which then sets the resource group to number -1
		// on the LSS's ESS and the backup type to REGULAR.
		return newVolume(lss, volumeNumber, userName, extentPool, dataType, volumeType, capacity, NIVolume.STORAGE_ALLOC_METHOD_STANDARD, -1);
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, String userName, NIExtentPoolID extentPool, NIDataType dataType, NIVolumeType volumeType, long capacity,
			int storageAllocMethod, int extentAllocationMethod)
	{
		// The volume ID is built from the LSS and volume number. Base volume, address group and
		// alias volume group are null, and the flag after the extent pool is false, unlike the
		// base-volume overloads. The resource group is -1 on the LSS's ESS.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber), userName, null, null, null, extentPool, false, volumeType, dataType, storageAllocMethod, capacity, 0,
				0, 0, 0, extentAllocationMethod, null, new NIResourceGroupID(lss.getESS(), -1), NIVolumeBackupType.REGULAR);
		return result;
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, String userName, NIExtentPoolID extentPool, NIDataType dataType, NIVolumeType volumeType, long capacity,
			int storageAllocMethod, int extentAllocationMethod, NIPerformanceGroupID perfGrp)
	{
		// Identical to the nine-argument overload except that the performance group is the
		// caller's value instead of null.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber), userName, null, null, null, extentPool, false, volumeType, dataType, storageAllocMethod, capacity, 0,
				0, 0, 0, extentAllocationMethod, perfGrp, new NIResourceGroupID(lss.getESS(), -1), NIVolumeBackupType.REGULAR);
		return result;
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, String userName, NIExtentPoolID extentPool, NIDataType dataType, NIVolumeType volumeType, long capacity,
			int storageAllocMethod, int extentAllocationMethod, NIPerformanceGroupID perfGrp, NIResourceGroupID resGrp)
	{
		// The caller's resource group is passed as given; unlike newLSS, a null is not replaced
		// with a default here.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber), userName, null, null, null, extentPool, false, volumeType, dataType, storageAllocMethod, capacity, 0,
				0, 0, 0, extentAllocationMethod, perfGrp, resGrp, NIVolumeBackupType.REGULAR);
		return result;
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, String userName, NIExtentPoolID extentPool, NIDataType dataType, NIVolumeType volumeType, long capacity,
			int storageAllocMethod, int extentAllocationMethod, NIPerformanceGroupID perfGrp, NIResourceGroupID resGrp, NIVolumeBackupType backupType)
	{
		// The backup type is used twice, in the volume ID and in the volume itself, so the two
		// stay in agreement. The other overloads use the two-argument ID and REGULAR.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber, backupType), userName, null, null, null, extentPool, false, volumeType, dataType, storageAllocMethod, capacity, 0,
				0, 0, 0, extentAllocationMethod, perfGrp, resGrp, backupType);
		return result;
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, NIVolumeID baseVolume, NIVolumeType volumeType, String userName)
	{
		// This volume is defined by baseVolume: no extent pool, no data type, capacity 0, extent
		// allocation -1, and the flag after the extent pool is true. The resource group is -1 on
		// the LSS's ESS.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber), userName, baseVolume, null, null, null, true, volumeType, null, 0, 0, 0, 0, 0, 0, -1, null,
				new NIResourceGroupID(lss.getESS(), -1), NIVolumeBackupType.REGULAR);
		return result;
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, NIVolumeID baseVolume, NIVolumeType volumeType, String userName, NIVolumeGroupID aliasMapVolumeGroup)
	{
		// Same as the previous overload, with aliasMapVolumeGroup placed in the volume-group
		// position that every other overload leaves null.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber), userName, baseVolume, null, aliasMapVolumeGroup, null, true, volumeType, null, 0, 0, 0, 0, 0, 0,
				-1, null, new NIResourceGroupID(lss.getESS(), -1), NIVolumeBackupType.REGULAR);
		return result;
	}

	public static NIVolumeGroup newVolumeGroup(NIESSID essImage, String userName, NIVolumeGroupType type)
	{
		// The list class is picked from the group type before the group exists, so the group
		// starts with a list that matches its type.
		NIVolumeGroupVolumeList list = newVolumeGroupVolumeList(type);
		// The group gets number -1 on essImage and takes the list built above.
		return new NIVolumeGroupImpl(new NIVolumeGroupID(essImage, -1), userName, type, list);
	}

	public static NIVolumeGroupVolumeList newVolumeGroupVolumeList(NIVolumeGroupType volGroupType)
	{
		NIVolumeGroupVolumeList result;
		// Map256 types get a map list, SCSI mask, mixed and All types get an SCSI mask list, FICON
		// and ESCON types get an ESCON/FICON mask list, and anything else gets the plain mask
		// list. A null type matches no instanceof and so gets the plain mask list. For example,
		// NIVolumeGroupTypeSCSIAll gives NIVolumeGroupSCSIMaskImpl. These branches must stay in
		// step with the volume-taking overload below.
		if ((volGroupType instanceof NIVolumeGroupTypeSCSI520Map256) || (volGroupType instanceof NIVolumeGroupTypeSCSIMap256))
			result = new NIVolumeGroupSCSIMapImpl();
		else if ((volGroupType instanceof NIVolumeGroupTypeSCSI520Mask) || (volGroupType instanceof NIVolumeGroupTypeSCSIMask) || (volGroupType instanceof NIVolumeGroupTypeSCSIMixedMask)
				|| (volGroupType instanceof NIVolumeGroupTypeSCSI520All) || (volGroupType instanceof NIVolumeGroupTypeSCSIAll))
			result = new NIVolumeGroupSCSIMaskImpl();
		else if ((volGroupType instanceof NIVolumeGroupTypeFiconEsconMask) || (volGroupType instanceof NIVolumeGroupTypeFiconEsconMixedMask) || (volGroupType instanceof NIVolumeGroupTypeFiconEsconAll))
			result = new NIVolumeGroupEsconFiconMaskImpl();
		else
			result = new NIVolumeGroupMaskImpl();

		// The result is always a new, empty list of the chosen class.
		return result;
	}

	public static NIVolumeGroupVolumeList newVolumeGroupVolumeList(NIVolumeID[] vols, NIVolumeGroupType volGroupType) throws NIParameterInvalidServerException
	{
		NIVolumeGroupVolumeList result;
		// The same type dispatch as the one-argument overload, but each list is built already
		// filled with vols. The instanceof tests cannot throw, so the declared
		// NIParameterInvalidServerException can come only from the list constructors.
		if ((volGroupType instanceof NIVolumeGroupTypeSCSI520Map256) || (volGroupType instanceof NIVolumeGroupTypeSCSIMap256))
			result = new NIVolumeGroupSCSIMapImpl(vols);
		else if ((volGroupType instanceof NIVolumeGroupTypeSCSI520Mask) || (volGroupType instanceof NIVolumeGroupTypeSCSIMask) || (volGroupType instanceof NIVolumeGroupTypeSCSIMixedMask)
					|| (volGroupType instanceof NIVolumeGroupTypeSCSI520All) || (volGroupType instanceof NIVolumeGroupTypeSCSIAll))
				result = new NIVolumeGroupSCSIMaskImpl(vols);
		else if ((volGroupType instanceof NIVolumeGroupTypeFiconEsconMask) || (volGroupType instanceof NIVolumeGroupTypeFiconEsconMixedMask) || (volGroupType instanceof NIVolumeGroupTypeFiconEsconAll))
			result = new NIVolumeGroupEsconFiconMaskImpl(vols);
		else
			result = new NIVolumeGroupMaskImpl(vols);

		// The list returned holds the caller's volumes in the class chosen for the type.
		return result;
	}

	public static NIESSDomainElement newESSDomainElement(NIESSID essImage, InetAddress cl, InetAddress cr, NIAuthenticationInfo info)
	{
		// Takes the ESS ID, the two addresses and the authentication information in that order.
		final NIESSDomainElement newNIESSDomainElementImpl = (new NIESSDomainElementImpl(essImage, cl, cr, info));

		return newNIESSDomainElementImpl;
	}

	public static NIESSDomainElement newESSDomainElement(InetAddress cl, InetAddress cr)
	{
		// Same element without an ESS ID or authentication information; both are null.
		final NIESSDomainElement newNIESSDomainElementImpl = (new NIESSDomainElementImpl(null, cl, cr, null));

		return newNIESSDomainElementImpl;
	}

	public static NIPeerConfigurationElement newPeerConfigurationElement(InetAddress mn1, InetAddress mn2)
	{
		// The two addresses are kept in the order given.
		NIPeerConfigurationElement newNIPeerConfigurationElementImpl = (new NIPeerConfigurationElementImpl(mn1, mn2));
		return newNIPeerConfigurationElementImpl;
	}

	public static NIPeerConfigurationElement newPeerConfigurationElement(InetAddress peerIp)
	{
		// The single address fills both positions, so this is the two-address form with mn1 equal
		// to mn2.
		NIPeerConfigurationElement newNIPeerConfigurationElementImpl = (new NIPeerConfigurationElementImpl(peerIp, peerIp));
		return newNIPeerConfigurationElementImpl;
	}

	/**
	 * Create a NIPPRCCandidateConnection between two FCP ports
	 */
	public static NIPPRCCandidateConnection newNIFCPCandidateConnectionImpl(NIFCPPortID source, NIFCPPortID target)
	{
		// Source and target FCP ports are kept in the order given.
		NIPPRCCandidateConnection resultNIPPRCCandidateConnectionImpl = (new NIFCPCandidateConnectionImpl(source, target));
		return resultNIPPRCCandidateConnectionImpl;
	}

	public static NIPPRCCandidateConnection newNIESCONSwitchCandidateConnectionImpl(NIESCONPortID sourcePort, NISwitchPortID switchPort, byte attachedLogicalAddress, NIESSID attachedESS)
	{
		// A connection through a switch port records the source port, the switch port, the logical
		// address byte and the attached ESS.
		return new NIESCONSwitchCandidateConnectionImpl(sourcePort, switchPort, attachedLogicalAddress, attachedESS);
	}

	public static NIPPRCCandidateConnection newNIESCONDirectCandidateConnectionImpl(NIESCONPortID source, NIESCONPortID target, byte attachedLogicalAddress)
	{
		// A direct connection records both ESCON ports and the attached logical address byte.
		NIPPRCCandidateConnection resultNIPPRCCandidateConnectionImpl = (new NIESCONDirectCandidateConnectionImpl(source, target, attachedLogicalAddress));
		return resultNIPPRCCandidateConnectionImpl;
	}

	public static NISIMSettings newSIMSettings(NISIMLevel dasdLevel, int dasdMax, NISIMLevel mediaLevel, int mediaMax, NISIMLevel storageFacilityLevel, int storageFacilityMax)
	{
		// Each of the three levels is paired with its maximum count, in the order DASD, media,
		// storage facility.
		NISIMSettings newNISIMSettingsImpl = (new NISIMSettingsImpl(dasdLevel, dasdMax, mediaLevel, mediaMax, storageFacilityLevel, storageFacilityMax));
		return newNISIMSettingsImpl;
	}

	public static NISMTPSettings newSMTPSettings(NIPortInetAddress smtpPortIP)
	{
		// Only the SMTP port and address are stored.
		NISMTPSettings newNISMTPSettingsImpl = (new NISMTPSettingsImpl(smtpPortIP));
		return newNISMTPSettingsImpl;
	}

	public static NISNMPSettings newSNMPSettings(NIPortInetAddress[] snmpPortIP, int maxSNMPNotifications, String snmpCommunityName, String snmpSystemContact)
	{
		// The address array, notification limit, community name and contact are passed on as
		// given.
		NISNMPSettings newNISNMPSettingsImpl = (new NISNMPSettingsImpl(snmpPortIP, maxSNMPNotifications, snmpCommunityName, snmpSystemContact));
		return newNISNMPSettingsImpl;
	}

	public static NIContactInformation newContactInformation(String companyName, String country, String countryCode, String areaCode, String teleNum, String teleExt, String companyAddress,
			String city, String stateProvince, String postalCode, String buildingLocation, String contactName, String contactEmailAddr, String priCountryCode, String priAreaCode,
			String priTeleNum, String priTeleExt, String altCountryCode, String altAreaCode, String altTeleNum, String altTeleExt, String machineAddress, String machineLocation,
			String[] custTeleNums)
	{
		// All twenty-four contact fields pass straight through in the same order as the
		// parameters; callers must keep that order, as they are all Strings and a swap would not
		// be caught by the compiler.
		NIContactInformation newNIContactInformationImpl = (new NIContactInformationImpl(companyName, country, countryCode, areaCode, teleNum, teleExt, companyAddress, city, stateProvince,
				postalCode, buildingLocation, contactName, contactEmailAddr, priCountryCode, priAreaCode, priTeleNum, priTeleExt, altCountryCode, altAreaCode, altTeleNum, altTeleExt,
				machineAddress, machineLocation, custTeleNums));
		return newNIContactInformationImpl;
	}

	public static NIVolumeHARDData newVolumeHARDData(NIVolumeID volume)
	{
		// The data object is keyed only by the volume ID.
		NIVolumeHARDData newNIVolumeHARDDataImpl = (new NIVolumeHARDDataImpl(volume));
		return newNIVolumeHARDDataImpl;
	}

	public static NIVolume newVolume(NILSSID lss, int volumeNumber, String userName, NIExtentPoolID extentPool, NIDataType dataType, NIVolumeType volumeType, long capacity,
			int extentAllocationMethod)
	{
		// Unlike the seven-argument overload, this one passes 0 as the storage allocation method
		// instead of STORAGE_ALLOC_METHOD_STANDARD. The casts on the nulls only fix their static
		// types; the values match the plain nulls in the other overloads.
		NIVolume result = new NIVolumeImpl(new NIVolumeID(lss, volumeNumber), userName, (NIVolumeID) null, (NIAddressGroupID) null, (NIVolumeGroupID) null, extentPool, false, volumeType, dataType, 0,
				capacity, 0, 0, 0, 0, extentAllocationMethod, null, new NIResourceGroupID(lss.getESS(), -1), NIVolumeBackupType.REGULAR);
		return result;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(String policyName, List authenticationServiceURLs, String trustStoreLocation, String trustStorePassword,
			String websphereApplictionUsername, String websphereApplictionPassword)
	{
		// Starts from the one-argument builder and casts to the implementation class, which is
		// what that builder creates, to reach the setters.
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) createEssPolicy(policyName);
		// Every value is set without a null check, so a null argument overwrites the field with
		// null.
		essPolicy.setAuthenticationServiceURL(authenticationServiceURLs);
		essPolicy.setTrustStoreLocation(trustStoreLocation);
		essPolicy.setTrustStorePassword(trustStorePassword);
		essPolicy.setWebsphereApplicationUsername(websphereApplictionUsername);
		essPolicy.setWebsphereApplicationPassword(websphereApplictionPassword);
		// newBorn is set again here, even though the base builder already set it.
		essPolicy.setNewBorn(true);
		return essPolicy;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(String policyName, List authenticationServiceURLs, String trustStoreLocation, String trustStorePassword,
			String websphereApplictionUsername, String websphereApplictionPassword, Map userGroupMappings, Map userNameMappings)
	{
		// Builds on the six-argument overload, then adds the user group and user name mappings.
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) createEssPolicy(policyName, authenticationServiceURLs, trustStoreLocation, trustStorePassword,
				websphereApplictionUsername, websphereApplictionPassword);
		essPolicy.setUserGroupMappings(userGroupMappings);
		essPolicy.setUserNameMappings(userNameMappings);
		essPolicy.setNewBorn(true);

		return essPolicy;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(String policyName, List authenticationServiceURLs, String trustStoreLocation, String trustStorePassword,
			String websphereApplictionUsername, String websphereApplictionPassword, Map userGroupMappings, Map userNameMappings, Map scopeUserGroupMappings, Map scopeUserNameMappings)
	{
		NIEssAuthenticationPolicyImpl essPolicy = (NIEssAuthenticationPolicyImpl) createEssPolicy(policyName, authenticationServiceURLs, trustStoreLocation, trustStorePassword,
				websphereApplictionUsername, websphereApplictionPassword, userGroupMappings, userNameMappings);
		// Adds the scope mappings on top of the eight-argument overload; newBorn is already true
		// from the earlier builders.
		essPolicy.setUserGroupScopeMappings(scopeUserGroupMappings);
		essPolicy.setUserNameScopeMappings(scopeUserNameMappings);

		return essPolicy;
	}

	public static NIEssAuthenticationPolicy createEssPolicy(String policyName)
	{
		// Every ESS policy builder starts here, so each policy leaves this factory with newBorn
		// set to true.
		NIEssAuthenticationPolicyImpl essPolicy = new NIEssAuthenticationPolicyImpl(policyName);
		essPolicy.setNewBorn(true);
		return essPolicy;
	}

	/**
	 * This form has one dnPattern, which becomes the bind DN placeholder; the overload below takes
	 * the bind and group DN placeholders separately.
	 */
	@Deprecated
	public static NINativeLdapAuthenticationPolicy createNLdapPolicy(String policyName, boolean localAdminEnabled, String localAdminUserAccountName, String userBaseDistinguishedName,
			String groupBaseDistinguishedName, String usernameAttribute, String groupnameAttribute, String groupMemberAttribute, String dnPattern, String bindUser, String bindPassword,
			String usernameFilter, String groupnameFilter, List<String> ldapUrlList, String trustStoreLocation, String trustStorePassword, HashMap<String, String[]> groupMappings,
			HashMap<String, String[]> userMappings, HashMap<String, String[]> scopeGroupMappings, HashMap<String, String[]> scopeUserMappings)
	{
		// Starts from the one-argument builder; the cast holds because that builder returns an
		// NINativeLdapAuthenticationPolicyImpl.
		NINativeLdapAuthenticationPolicyImpl nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) createNLdapPolicy(policyName);

		// The local admin flag is always applied; every other argument is applied only when
		// non-null, so a null keeps the value the constructor gave.
		nLdapPolicy.setLocalAdminEnable(localAdminEnabled);
		if (localAdminUserAccountName != null)
		{
			nLdapPolicy.setLocalAdminUseName(localAdminUserAccountName);
		}
		if (userBaseDistinguishedName != null)
		{
			nLdapPolicy.setUserBaseDistinguishedName(userBaseDistinguishedName);
		}
		if (groupBaseDistinguishedName != null)
		{
			nLdapPolicy.setGroupBaseDistinguishedName(groupBaseDistinguishedName);
		}
		if (usernameAttribute != null)
		{
			nLdapPolicy.setUsernameAttribute(usernameAttribute);
		}
		if (groupnameAttribute != null)
		{
			nLdapPolicy.setGroupnameAttribute(groupnameAttribute);
		}
		if (groupMemberAttribute != null)
		{
			nLdapPolicy.setGroupMemberAttribute(groupMemberAttribute);
		}
		if (dnPattern != null)
		{
			// dnPattern is stored as the bind DN placeholder.
			nLdapPolicy.setBindDNPlaceholder(dnPattern);
		}
		if (bindUser != null)
		{
			nLdapPolicy.setBindUser(bindUser);
		}
		if (bindPassword != null)
		{
			nLdapPolicy.setBindPassword(bindPassword);
		}
		if (usernameFilter != null)
		{
			nLdapPolicy.setUsernameFilter(usernameFilter);
		}
		if (groupnameFilter != null)
		{
			nLdapPolicy.setGroupnameFilter(groupnameFilter);
		}
		if (ldapUrlList != null)
		{
			nLdapPolicy.setLdapServerURLs(ldapUrlList);
		}
		if (trustStoreLocation != null)
		{
			nLdapPolicy.setTrustStoreLocation(trustStoreLocation);
		}
		if (trustStorePassword != null)
		{
			nLdapPolicy.setTrustStorePassword(trustStorePassword);
		}
		if (groupMappings != null)
		{
			nLdapPolicy.setGroupMappings(groupMappings);
		}
		if (userMappings != null)
		{
			nLdapPolicy.setUserMappings(userMappings);
		}
		if (scopeGroupMappings != null)
		{
			nLdapPolicy.setScopeGroupMappings(scopeGroupMappings);
		}
		if (scopeUserMappings != null)
		{
			nLdapPolicy.setScopeUserMappings(scopeUserMappings);
		}
		// newBorn is set again after all the setters have run.
		nLdapPolicy.setNewBorn(true);
		return nLdapPolicy;
	}
	
	
	public static NINativeLdapAuthenticationPolicy createNLdapPolicy(String policyName, boolean localAdminEnabled, String localAdminUserAccountName, String userBaseDistinguishedName,
			String groupBaseDistinguishedName, String usernameAttribute, String groupnameAttribute, String groupMemberAttribute, String bindDNPlaceholder, String groupDNPlaceholder,
			String bindUser, String bindPassword, String usernameFilter, String groupnameFilter, List<String> ldapUrlList, String trustStoreLocation, String trustStorePassword,
			HashMap<String, String[]> groupMappings, HashMap<String, String[]> userMappings, HashMap<String, String[]> scopeGroupMappings, HashMap<String, String[]> scopeUserMappings)
	{
		// Same steps as the deprecated overload, plus a separate group DN placeholder.
		NINativeLdapAuthenticationPolicyImpl nLdapPolicy = (NINativeLdapAuthenticationPolicyImpl) createNLdapPolicy(policyName);

		// As before, the flag is always applied and each reference field only when non-null.
		nLdapPolicy.setLocalAdminEnable(localAdminEnabled);
		if (localAdminUserAccountName != null)
		{
			nLdapPolicy.setLocalAdminUseName(localAdminUserAccountName);
		}
		if (userBaseDistinguishedName != null)
		{
			nLdapPolicy.setUserBaseDistinguishedName(userBaseDistinguishedName);
		}
		if (groupBaseDistinguishedName != null)
		{
			nLdapPolicy.setGroupBaseDistinguishedName(groupBaseDistinguishedName);
		}
		if (usernameAttribute != null)
		{
			nLdapPolicy.setUsernameAttribute(usernameAttribute);
		}
		if (groupnameAttribute != null)
		{
			nLdapPolicy.setGroupnameAttribute(groupnameAttribute);
		}
		if (groupMemberAttribute != null)
		{
			nLdapPolicy.setGroupMemberAttribute(groupMemberAttribute);
		}
		if (bindDNPlaceholder != null)
		{
			nLdapPolicy.setBindDNPlaceholder(bindDNPlaceholder);
		}
		if (groupDNPlaceholder != null)
		{
			// The group DN placeholder is the field the deprecated overload has no way to set.
			nLdapPolicy.setGroupDNPlaceholder(groupDNPlaceholder);
		}
		if (bindUser != null)
		{
			nLdapPolicy.setBindUser(bindUser);
		}
		if (bindPassword != null)
		{
			nLdapPolicy.setBindPassword(bindPassword);
		}
		if (usernameFilter != null)
		{
			nLdapPolicy.setUsernameFilter(usernameFilter);
		}
		if (groupnameFilter != null)
		{
			nLdapPolicy.setGroupnameFilter(groupnameFilter);
		}
		if (ldapUrlList != null)
		{
			nLdapPolicy.setLdapServerURLs(ldapUrlList);
		}
		if (trustStoreLocation != null)
		{
			nLdapPolicy.setTrustStoreLocation(trustStoreLocation);
		}
		if (trustStorePassword != null)
		{
			nLdapPolicy.setTrustStorePassword(trustStorePassword);
		}
		if (groupMappings != null)
		{
			nLdapPolicy.setGroupMappings(groupMappings);
		}
		if (userMappings != null)
		{
			nLdapPolicy.setUserMappings(userMappings);
		}
		if (scopeGroupMappings != null)
		{
			nLdapPolicy.setScopeGroupMappings(scopeGroupMappings);
		}
		if (scopeUserMappings != null)
		{
			nLdapPolicy.setScopeUserMappings(scopeUserMappings);
		}
		// newBorn is set again after the last setter.
		nLdapPolicy.setNewBorn(true);
		return nLdapPolicy;
	}
	

	public static NINativeLdapAuthenticationPolicy createNLdapPolicy(String policyName)
	{
		// Every native LDAP builder starts here and relies on this call to set newBorn.
		final NINativeLdapAuthenticationPolicyImpl nLdapPolicy = new NINativeLdapAuthenticationPolicyImpl(policyName);
		nLdapPolicy.setNewBorn(true);
		return nLdapPolicy;
	}

	public static NIRSAPlusLDAPAuthenticationPolicyImpl createRSALdapPolicy(String policyName, String policyNameNLdap)
	{
		// Takes the policy name and a second name for the native LDAP part; both go to the
		// constructor.
		final NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = new NIRSAPlusLDAPAuthenticationPolicyImpl(policyName, policyNameNLdap);
		rsaLdapPolicy.setNewBorn(true);
		return rsaLdapPolicy;
	}

	public static NIRSAPlusLDAPAuthenticationPolicyImpl createRSALdapPolicy(String policyName, boolean localAdminEnabled, String localAdminUserAccountName, List<String> rsaServerURLs,
			String rsaTrustStoreLocationClient, String accessID, String accessKey, HashMap<String, String[]> userMappings, String trustStorePassword,
			HashMap<Boolean, String[]> rsaSupportUserMappings, boolean rsaOn, String ldapUserBaseDistinguishedName, String ldapGroupBaseDistinguishedName,
			String ldapUsernameAttribute, String ldapGroupnameAttribute, String ldapGroupMemberAttribute, String ldapBindDNPlaceholder, String ldapGroupDNPlaceholder,
			String ldapBindUser, String ldapBindPassword, String ldapUsernameFilter, String ldapGroupnameFilter, List<String> ldapUrlList,
			String ldapTrustStoreLocationClient, String ldapTrustStorePassword, HashMap<String, String[]> ldapGroupMappings, HashMap<String, String[]> ldapUserMappings,
			HashMap<String, String[]> ldapScopeGroupMappings, HashMap<String, String[]> ldapScopeUserMappings)
	{
		// The second name is passed as null, so this builder fills the LDAP fields through the
		// setters below instead.
		final NIRSAPlusLDAPAuthenticationPolicyImpl rsaLdapPolicy = createRSALdapPolicy(policyName, null);

		// The local admin flag is always applied; the other fields in both the Rsa and LDAP groups
		// are applied only when non-null.
		rsaLdapPolicy.setLocalAdminEnable(localAdminEnabled);
		if (localAdminUserAccountName != null)
		{
			rsaLdapPolicy.setLocalAdminUseName(localAdminUserAccountName);
		}
		// RSA
		if (rsaServerURLs != null)
		{
			rsaLdapPolicy.setRsaServerURL(rsaServerURLs);
		}
		if (rsaTrustStoreLocationClient != null)
		{
			rsaLdapPolicy.setRsaTrustStoreLocation(rsaTrustStoreLocationClient);
		}
		if (accessID != null)
		{
			rsaLdapPolicy.setRsaAccessID(accessID);
		}
		if (accessKey != null)
		{
			rsaLdapPolicy.setRsaAccessKey(accessKey);
		}
		if (userMappings != null)
		{
			// The userMappings argument sets the Rsa user mappings; the LDAP mappings have their
			// own arguments further down.
			rsaLdapPolicy.setRsaUserMappings(userMappings);
		}
		if (trustStorePassword != null)
		{
			rsaLdapPolicy.setRsaTrustStorePassword(trustStorePassword);
		}
		if (rsaSupportUserMappings != null)
		{
			// These mappings are keyed by Boolean, unlike the String-keyed mappings elsewhere.
			rsaLdapPolicy.setRsaSupportUserMappings(rsaSupportUserMappings);
		}
		// The rsaOn flag is always applied, whether or not any Rsa values were given.
		rsaLdapPolicy.setRsa(rsaOn);
		// In this builder newBorn is set before the LDAP setters run; the other builders set it as
		// their last step.
		rsaLdapPolicy.setNewBorn(true);
		// LDAP
		if (ldapUserBaseDistinguishedName != null)
		{
			// Each LDAP value goes to its Ldap-prefixed setter, so it is kept apart from the Rsa
			// fields of the same kind.
			rsaLdapPolicy.setLdapUserBaseDistinguishedName(ldapUserBaseDistinguishedName);
		}
		if (ldapGroupBaseDistinguishedName != null)
		{
			rsaLdapPolicy.setLdapGroupBaseDistinguishedName(ldapGroupBaseDistinguishedName);
		}
		if (ldapUsernameAttribute != null)
		{
			rsaLdapPolicy.setLdapUsernameAttribute(ldapUsernameAttribute);
		}
		if (ldapGroupnameAttribute != null)
		{
			rsaLdapPolicy.setLdapGroupnameAttribute(ldapGroupnameAttribute);
		}
		if (ldapGroupMemberAttribute != null)
		{
			rsaLdapPolicy.setLdapGroupMemberAttribute(ldapGroupMemberAttribute);
		}
		if (ldapBindDNPlaceholder != null)
		{
			rsaLdapPolicy.setLdapBindDNPlaceholder(ldapBindDNPlaceholder);
		}
		if (ldapGroupDNPlaceholder != null)
		{
			rsaLdapPolicy.setLdapGroupDNPlaceholder(ldapGroupDNPlaceholder);
		}
		if (ldapBindUser != null)
		{
			rsaLdapPolicy.setLdapBindUser(ldapBindUser);
		}
		if (ldapBindPassword != null)
		{
			rsaLdapPolicy.setLdapBindPassword(ldapBindPassword);
		}
		if (ldapUsernameFilter != null)
		{
			rsaLdapPolicy.setLdapUsernameFilter(ldapUsernameFilter);
		}
		if (ldapGroupnameFilter != null)
		{
			rsaLdapPolicy.setLdapGroupnameFilter(ldapGroupnameFilter);
		}
		if (ldapUrlList != null)
		{
			rsaLdapPolicy.setLdapServerURLs(ldapUrlList);
		}
		if (ldapTrustStoreLocationClient != null)
		{
			rsaLdapPolicy.setLdapTrustStoreLocation(ldapTrustStoreLocationClient);
		}
		if (ldapTrustStorePassword != null)
		{
			rsaLdapPolicy.setLdapTrustStorePassword(ldapTrustStorePassword);
		}
		if (ldapGroupMappings != null)
		{
			rsaLdapPolicy.setLdapGroupMappings(ldapGroupMappings);
		}
		if (ldapUserMappings != null)
		{
			rsaLdapPolicy.setLdapUserMappings(ldapUserMappings);
		}
		if (ldapScopeGroupMappings != null)
		{
			rsaLdapPolicy.setLdapScopeGroupMappings(ldapScopeGroupMappings);
		}
		if (ldapScopeUserMappings != null)
		{
			rsaLdapPolicy.setLdapScopeUserMappings(ldapScopeUserMappings);
		}
		// The result is returned as the implementation class rather than an interface, so callers
		// can reach its setters without a cast.
		return rsaLdapPolicy;
	}

	public static NIRSASecurIDAuthenticationPolicyImpl createRSASecureIDPolicy(String policyName)
	{
		// Every builder for this policy type starts here with newBorn set.
		final NIRSASecurIDAuthenticationPolicyImpl rsaLdapPolicy = new NIRSASecurIDAuthenticationPolicyImpl(policyName);
		rsaLdapPolicy.setNewBorn(true);
		return rsaLdapPolicy;
	}

	public static NIRSASecurIDAuthenticationPolicyImpl createRSASecureIDPolicy(String policyName, boolean localAdminEnabled, String localAdminUserAccountName, List<String> rsaServerURLs,
			String trustStoreLocationClient, String accessID, String accessKey, HashMap<String, String[]> userMappings, String trustStorePassword)
	{
		// Starts from the one-argument builder; its result is already the implementation type, so
		// no cast is needed.
		final NIRSASecurIDAuthenticationPolicyImpl rsaLdapPolicy = createRSASecureIDPolicy(policyName);

		// The flag is always applied; the other values only when non-null.
		rsaLdapPolicy.setLocalAdminEnable(localAdminEnabled);
		if (localAdminUserAccountName != null)
		{
			rsaLdapPolicy.setLocalAdminUseName(localAdminUserAccountName);
		}
		// RSA
		if (rsaServerURLs != null)
		{
			rsaLdapPolicy.setRsaServerURL(rsaServerURLs);
		}
		if (trustStoreLocationClient != null)
		{
			rsaLdapPolicy.setRsaTrustStoreLocation(trustStoreLocationClient);
		}
		if (accessID != null)
		{
			rsaLdapPolicy.setRsaAccessID(accessID);
		}
		if (accessKey != null)
		{
			rsaLdapPolicy.setRsaAccessKey(accessKey);
		}
		if (userMappings != null)
		{
			rsaLdapPolicy.setRsaUserMappings(userMappings);
		}
		if (trustStorePassword != null)
		{
			rsaLdapPolicy.setRsaTrustStorePassword(trustStorePassword);
		}
		// newBorn is set again as the last step.
		rsaLdapPolicy.setNewBorn(true);
		return rsaLdapPolicy;
	}

	public static NISyslogServer createSyslogServer(String syslogServerName, String ip, int port, int state, int hmcId, int type)
	{
		// Without a protocol argument the server gets protocol 0.
		NISyslogServerImpl server = new NISyslogServerImpl(syslogServerName, ip, port, state, hmcId, type, 0);
		return server;
	}
	
	public static NISyslogServer createSyslogServer(String syslogServerName, String ip, int port, int state, int hmcId, int type, int protocol)
	{
		// Every value, including the protocol, is passed as given.
		NISyslogServerImpl server = new NISyslogServerImpl(syslogServerName, ip, port, state, hmcId, type, protocol);
		return server;
	}

	public static NIEncryptionGroup newEncryptionGroup(NIESSID ess, String label, int id, NIEncryptionGroupType type, String name)
	{
		// Delegates with a null secondary label.
		return newEncryptionGroup(ess, label, null, id, type, name);
	}

	public static NIEncryptionGroup newEncryptionGroup(NIESSID ess, String label, String secondaryLabel, int id, NIEncryptionGroupType type, String name)
	{
		// The group ID combines the ESS and id; both labels, type and name go to the constructor
		// unchanged.
		return new NIEncryptionGroupImpl(new NIEncryptionGroupID(ess, id), label, secondaryLabel, type, name);
	}

	public static NIEncryptionGroup newEncryptionGroup(NIESSID ess, String label, String secondaryLabel, int id, NIKeyServerProtocol protocol, NIEncryptionGroupType type, String name)
	{
		// Same as the six-argument overload, with the key server protocol added before the type.
		return new NIEncryptionGroupImpl(new NIEncryptionGroupID(ess, id), label, secondaryLabel, protocol, type, name);
	}

	public static NIEncryptionGroup newEncryptionGroup(NIESSID ess, String label, int id)
	{
		// Defaults to type DAR, an empty name and no secondary label, through the six-argument
		// overload.
		return newEncryptionGroup(ess, label, null, id, NIEncryptionGroupType.DAR, "");
	}

	public static NIEncryptionGroup newEncryptionGroup(NIESSID ess, String label, String secondaryLabel, int id)
	{
		// Builds directly with DAR and an empty name instead of delegating; the result matches the
		// six-argument overload called with those values.
		return new NIEncryptionGroupImpl(new NIEncryptionGroupID(ess, id), label, secondaryLabel, NIEncryptionGroupType.DAR, "");
	}

	public static NIEncryptionGroup newEncryptionGroup(NIESSID ess, String label, String secondaryLabel, int id, NIKeyServerProtocol protocol)
	{
		// This form passes the protocol and no type or name; what those fields hold then depends
		// on that constructor.
		return new NIEncryptionGroupImpl(new NIEncryptionGroupID(ess, id), label, secondaryLabel, protocol);
	}

	public static NIEKMServer newEKMServer(String ip, int port, int condition, int ekmId)
	{
		// Every overload passes the same -1, 40 and null after condition; the server ID holds only
		// ekmId.
		return new NIEKMServerImpl(new NIEKMServerID(ekmId), ip, port, condition, -1, 40, null);
	}

	public static NIEKMServer newEKMServer(String ip, int port, int condition, int ekmId, String certificatePath) throws IOException
	{
		NIEKMServerImpl result = new NIEKMServerImpl(new NIEKMServerID(ekmId), ip, port, condition, -1, 40, null);
		// The certificate is loaded only when the path has a non-whitespace character, so null and
		// blank paths are skipped. A failed load throws IOException and no server is returned.
		if((certificatePath != null) && (certificatePath.trim().length() >= 1))
		{
			result.setCertificate(certificatePath);
		}
		return result;
	}

	public static NIEKMServer newEKMServer(String ip, int port, int condition, int ekmId, String certificatePath, NIKeyServerProtocol protocol, NIEncryptionGroupType encryptionGroupType, int encryptionGroupID) throws IOException
	{
		// The single type and ID are wrapped in one-element arrays, so the server starts with
		// exactly one encryption group.
		NIEKMServerImpl result = new NIEKMServerImpl(new NIEKMServerID(ekmId), ip, port, condition, -1, 40, null, protocol, new NIEncryptionGroupType[]{encryptionGroupType}, new int[]{encryptionGroupID});
		// Same certificate rule as the five-argument overload: null or blank paths are skipped.
		if((certificatePath != null) && (certificatePath.trim().length() >= 1))
		{
			result.setCertificate(certificatePath);
		}
		return result;
	}

	public static NIEKMServer newEKMServer(String ip, int port, int condition, int ekmId, String certificatePath, NIKeyServerProtocol protocol) throws IOException
	{
		// Same as the five-argument form, with the protocol added to the constructor.
		NIEKMServerImpl result = new NIEKMServerImpl(new NIEKMServerID(ekmId), ip, port, condition, -1, 40, null, protocol);
		if((certificatePath != null) && (certificatePath.trim().length() >= 1))
		{
			result.setCertificate(certificatePath);
		}
		return result;
	}

	public static NIResourceGroup newResourceGroup(NIResourceGroupID id, String label, String userName, String copyServicesGlobalResourceScope, String passthroughGlobalResourceScope, boolean isGMSessionsLimited, NISessionID[] allowedGMSessions, boolean isGMMasterSessionsLimited, NISessionID[] allowedGMMasterSessions)
	{
		// Null session arrays are replaced by empty ones, so the group never holds null for either
		// list. The caller's ID is used as given.
		return new NIResourceGroupImpl(id, label,userName, copyServicesGlobalResourceScope, passthroughGlobalResourceScope, isGMSessionsLimited, allowedGMSessions==null ? new NISessionID[0] : allowedGMSessions, isGMMasterSessionsLimited, allowedGMMasterSessions==null ? new NISessionID[0] : allowedGMMasterSessions);
	}

	public static NIResourceGroup newResourceGroup(NIResourceGroupID id, String label, String userName)
	{
		// No scopes, no session limits and empty session arrays.
		return newResourceGroup(id, label,userName, null, null,false, new NISessionID[0],false, new NISessionID[0]);
	}

	public static NIResourceGroup newResourceGroup(NIESSID essImage, String label, String userName, String copyServicesGlobalResourceScope, String passthroughGlobalResourceScope, boolean isGMSessionsLimited, NISessionID[] allowedGMSessions, boolean isGMMasterSessionsLimited, NISessionID[] allowedGMMasterSessions)
	{
		// Same null-to-empty handling, but the group gets number -1 on essImage instead of a
		// caller-built ID.
		return new NIResourceGroupImpl(new NIResourceGroupID(essImage, -1), label,userName, copyServicesGlobalResourceScope, passthroughGlobalResourceScope, isGMSessionsLimited, allowedGMSessions==null ? new NISessionID[0] : allowedGMSessions, isGMMasterSessionsLimited, allowedGMMasterSessions==null ? new NISessionID[0] : allowedGMMasterSessions);
	}

	public static NIResourceGroup newResourceGroup(NIESSID essImage, String label, String userName)
	{
		// Defaults match the ID-taking short overload, with number -1.
		return newResourceGroup(essImage, label, userName, null, null,false, new NISessionID[0],false, new NISessionID[0]);
	}

	public static NISoftware newSoftware(NIESSID essImage, int hmcNum, String type, String certLocation) throws IOException
	{
		final NISoftwareImpl impl = new NISoftwareImpl(essImage, type, hmcNum);
		// The certificate is read before the object is returned; if loading throws IOException,
		// the caller gets no object.
		impl.loadCertificate(certLocation);
		return impl;
	}

	public static NIHMCFirewallIPRestriction newFirewallIPRestriction(int hmcNum, boolean isIPAddressAppended)
	{
		// Only the HMC number and the append flag come from the caller; the three counters start
		// at zero and the list argument is null.
		return new NIHMCFirewallIPRestrictionImpl(hmcNum, 0, 0, 0, null, isIPAddressAppended);
	}

	public static NIIPRestrictionSuspend newIPRestrictionSuspend(int hmc)
	{
		// The suspension starts with zero values and a false flag for the given HMC.
		return new NIIPRestrictionSuspendImpl(hmc, 0, 0, false);
	}


	public static NICloudServiceProvider newCloudServiceProvider(NIResourceID id, String cloudName, String cloudType, String userName, String passwd, String tenantName,
			String endPoint, int encryptionID)
	{
		// All values are passed through; no certificate is loaded in this form.
		return new NICloudServiceProviderImpl(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID);

	}

	public static NICloudServiceProvider newCloudServiceProvider(NIResourceID id, String cloudName, String cloudType, String userName, String passwd, String tenantName,
			String endPoint, int encryptionID, String sysCert, String rootCert, String intermCert, boolean nossl, NIIPAddressPair[] ipAddressPairs, String location) throws IOException
	{

		// The certificate paths go to the constructor and are also loaded below.
		final NICloudServiceProviderImpl csp = new NICloudServiceProviderImpl(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID, sysCert, rootCert, intermCert, nossl, ipAddressPairs, location);
		// Each certificate is loaded only when its path is non-null and non-empty; isEmpty does
		// not trim, so a whitespace-only path is still loaded. The order is system, root, then
		// intermediate, and an IOException from one stops the rest and the object is not returned.
		if(sysCert!=null && !sysCert.isEmpty())
		{
			csp.loadCertificate(sysCert);
		}
		if(rootCert!=null && !rootCert.isEmpty())
		{
			csp.loadRootCert(rootCert);
		}
		if(intermCert!=null && !intermCert.isEmpty())
		{
			csp.loadIntermediateCert(intermCert);
		}
		return csp;
	}

	public static NICloudServiceProvider newCloudServiceProvider(NIResourceID id, String cloudName, String cloudType, String userName, String passwd, String tenantName, String endPoint, int encryptionID, String sysCert, String rootCert, String intermCert, boolean nossl, NIIPAddressPair[] ipAddressPairs, String location, int notest) throws IOException
	{
		// Same as the fourteen-argument overload, with notest also passed to the constructor.
		final NICloudServiceProviderImpl csp = new NICloudServiceProviderImpl(id, cloudName, cloudType, userName, passwd, tenantName, endPoint, encryptionID, sysCert, rootCert, intermCert, nossl, ipAddressPairs, location, notest);
		// The same three conditional loads run in the same order as in the fourteen-argument
		// overload.
		if(sysCert!=null && !sysCert.isEmpty())
		{
			csp.loadCertificate(sysCert);
		}
		if(rootCert!=null && !rootCert.isEmpty())
		{
			csp.loadRootCert(rootCert);
		}
		if(intermCert!=null && !intermCert.isEmpty())
		{
			csp.loadIntermediateCert(intermCert);
		}
		return csp;
	}
}
