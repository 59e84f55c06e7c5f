/*
 * Registers, in one constructor, the classes this dependency set is told about: fifteen string
 * aliases, each bound to a service class, followed by a long run of data classes, nested types and
 * beans passed to addObject. The class defines nothing else, so its whole effect is the set of
 * registrations made when an instance is built. Services and data types are listed in two separate
 * phases, with every alias call made before the first addObject call.
 */
package com.ibm.gem.rpc.dependencies;

import com.ibm.evo.rpc.DependencySet;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionKeyManager;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.LoginPreference;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.NativeLdapAuthenticationPolicy;
import com.ibm.gem.cache.resource.OEM;
import com.ibm.gem.cache.resource.ServiceableEvent;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.SyslogServer;
import com.ibm.gem.cache.resource.UserAccount;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.hardware.DACard;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HACard;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.IOEnclosure;
import com.ibm.gem.cache.resource.hardware.IOPort;
import com.ibm.gem.cache.resource.hardware.Node;
import com.ibm.gem.cache.resource.hardware.PCIePCNCard;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.cache.resource.hardware.UPS;
import com.ibm.gem.cache.resource.hardware.ZHyperLinkPort;
import com.ibm.gem.dscli.DSCLIRPC;
import com.ibm.gem.dscli.beans.DSCLICommandHitBean;
import com.ibm.gem.events.SystemAvailabilityEvent;
import com.ibm.gem.logic.BaseTaskManager;
import com.ibm.gem.logic.UtilityRPC;
import com.ibm.gem.logic.copyservices.CopyServicesRPC;
import com.ibm.gem.logic.host.HostsRPC;
import com.ibm.gem.logic.performance.PerformanceRPC;
import com.ibm.gem.logic.performance.beans.DataRequestBean;
import com.ibm.gem.logic.performance.beans.DataResponseBean;
import com.ibm.gem.logic.performance.beans.RefreshDataRequestBean;
import com.ibm.gem.logic.pool.PoolsRPC;
import com.ibm.gem.logic.pool.beans.DriveTypeBean;
import com.ibm.gem.logic.pool.beans.PoolThresholdsBean;
import com.ibm.gem.logic.pool.beans.RaidLogicalRestrictionBean;
import com.ibm.gem.logic.role.RolesRPC;
import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.logic.service.beans.ActivateBean;
import com.ibm.gem.logic.service.beans.AosBean;
import com.ibm.gem.logic.service.beans.CallHomeBean;
import com.ibm.gem.logic.service.beans.CallHomeProxyBean;
import com.ibm.gem.logic.service.beans.CertSignRequestBean;
import com.ibm.gem.logic.service.beans.ControlSwitchBean;
import com.ibm.gem.logic.service.beans.CustomerInformationBean;
import com.ibm.gem.logic.service.beans.DNSBean;
import com.ibm.gem.logic.service.beans.DateTimeBean;
import com.ibm.gem.logic.service.beans.DeviceBean;
import com.ibm.gem.logic.service.beans.GatewayIPBean;
import com.ibm.gem.logic.service.beans.HMCInfoBean;
import com.ibm.gem.logic.service.beans.NTPBean;
import com.ibm.gem.logic.service.beans.RouteBean;
import com.ibm.gem.logic.service.beans.RscAccessCodeBean;
import com.ibm.gem.logic.service.beans.RscBean;
import com.ibm.gem.logic.service.beans.SelfSignedCertBean;
import com.ibm.gem.logic.setting.SettingsRPC;
import com.ibm.gem.logic.setting.beans.EssLDAPAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.LDAPAuthenticationMappingBean;
import com.ibm.gem.logic.setting.beans.NativeLdapAuthenticationPolicyBean;
import com.ibm.gem.logic.setting.beans.SyslogServerBean;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.logic.systemevent.SystemEventRPC;
import com.ibm.gem.logic.systemevent.beans.SystemEventPropertiesBean;
import com.ibm.gem.logic.systemhealth.RacklessRPC;
import com.ibm.gem.logic.systemhealth.SystemHealthRPC;
import com.ibm.gem.logic.user.UsersRPC;
import com.ibm.gem.logic.role.beans.RoleBean;
import com.ibm.gem.logic.volume.VolumesRPC;
import com.ibm.gem.logic.volume.beans.CreateVolumeSetBean;

/*
 *  Remote objects are added to this file manually.
 */
public class AllDependencies extends DependencySet
{
	
	/**
	 * Fixed serialization version; under Java serialization, changing it makes instances written
	 * with the old value unreadable by the new class.
	 */
	private static final long serialVersionUID = 1L; 
	
	/**
	 * All registration happens here, so each new AllDependencies carries the full list as soon as
	 * construction returns. There is no lazy or conditional step, and the calls run in the order
	 * written.
	 */
	public AllDependencies()
	{	
		// Each addAliasedClass call pairs a short lowercase name with a class from a logic or
		// dscli package. The fifteen names are all distinct, so a new alias should be unique and
		// lowercase like the existing ones.
		addAliasedClass( "pools", PoolsRPC.class);
		addAliasedClass( "systemhealth", SystemHealthRPC.class);
		addAliasedClass( "systemevent", SystemEventRPC.class);
		addAliasedClass( "volumes", VolumesRPC.class);
		addAliasedClass( "utility", UtilityRPC.class);
		addAliasedClass( "users", UsersRPC.class);
		addAliasedClass( "roles", RolesRPC.class);
		addAliasedClass( "hosts", HostsRPC.class);
		addAliasedClass( "settings", SettingsRPC.class);
		addAliasedClass( "services", ServicesRPC.class);
		// The tasks alias binds to BaseTaskManager, unlike the other fourteen aliases, whose
		// classes all end in RPC.
		addAliasedClass( "tasks", BaseTaskManager.class);
		addAliasedClass( "performance", PerformanceRPC.class);
		addAliasedClass( "dscli", DSCLIRPC.class);
		addAliasedClass( "copyservices", CopyServicesRPC.class);
		addAliasedClass( "rackless", RacklessRPC.class);
		// From here on, every call is addObject with a class literal. Nested types such as
		// ManagedArray.DriveType get calls of their own, even where the enclosing class, such as
		// Volume, is also listed.
		addObject(Constants.class);
		addObject(ManagedArray.DriveType.class);
		addObject(DriveTypeBean.class);
		addObject(SystemEventPropertiesBean.class);
		addObject(ExtentPool.CapacityStatus.class);
		// Volume is registered as itself here and, in later lines, through eight of its nested
		// types: DataType, VolumeType, VolumeMapping, State, MTM, SAM, EAM and, much further down,
		// BeaconTierOption.
		addObject(Volume.class);
		addObject(CreateVolumeSetBean.class);
		addObject(ManagedArray.RaidType.class);
		addObject(Volume.DataType.class);
		addObject(Volume.VolumeType.class);
		addObject(Volume.VolumeMapping.class);
		addObject(Volume.State.class);
		addObject(LSS.LSSType.class);
		addObject(EncryptionGroup.DRKState.class);
		addObject(EncryptionGroup.EncryptionGroupState.class);		
		addObject(EncryptionKeyManager.KeyManagerStatus.class);
		addObject(EncryptionKeyManager.KeyServerProtocol.class);
		addObject(EncryptionGroup.EncryptionGroupCertType.class);
		addObject(Volume.MTM.class);
		addObject(Volume.SAM.class);
		addObject(Volume.EAM.class);
		// User and role types: RoleBean from the role logic package sits beside UserAccount and
		// its nested Role, while UserAccount.AccessMode is registered separately much later.
		addObject(RoleBean.class);
		addObject(UserAccount.class);
		addObject(UserAccount.Role.class);
		addObject(HostCluster.class);
		addObject(HostSystem.class);
		addObject(HostPort.class);
		addObject(Host.HostType.class);
		addObject(Host.AddressingMode.class);
		addObject(ManagedArray.DiskClass.class);
		addObject(SoftwarePID.class);
		addObject(SoftwarePID.SoftwarePIDType.class);
		addObject(LicenseKey.class);
		addObject(IOPort.class);
		addObject(IOPort.HostNameType.class);
		addObject(LoginPreference.class);
		// Beans from the pool and setting logic packages are mixed in here with the nested
		// authentication and syslog types of the resource classes they sit beside.
		addObject(PoolThresholdsBean.class);
		addObject(LDAPAuthenticationMappingBean.class);
		addObject(EssLDAPAuthenticationPolicyBean.class);
		addObject(NativeLdapAuthenticationPolicyBean.class);
		addObject(NativeLdapAuthenticationPolicy.AuthenticationType.class);
		addObject(NativeLdapAuthenticationPolicy.LDAPSecurityProtocol.class);
		addObject(SyslogServerBean.class);		
		addObject(SyslogServer.SyslogServerState.class);
		addObject(SyslogServer.SyslogServerProtocol.class);
		addObject(RaidLogicalRestrictionBean.Restriction.class);
		// The run from here to the HMC state covers nested types of the hardware resource classes:
		// storage system, hardware resource, enclosures, drive, cards, ports, nodes and HMC.
		addObject(StorageSystem.PowerControlMode.class);
		addObject(HardwareResource.HardwareVersion.class);
		addObject(HardwareResource.ProcessorType.class);
		addObject(StorageSystem.StorageSystemState.class);
		addObject(StorageSystem.HarvestState.class);
		addObject(StorageSystem.InstallState.class);
		addObject(StorageSystem.PowerState.class);
		addObject(StorageSystem.StorageFacilityImageState.class);
		addObject(StorageEnclosure.StorageEnclosureState.class);
		addObject(Drive.DriveState.class);
		addObject(Drive.DriveInterfaceType.class);
		addObject(IOEnclosure.IOEnclosureState.class);
		addObject(HACard.HACardState.class);
		addObject(HACard.HACardType.class);
		addObject(HACard.HACardSpeed.class);
		addObject(HACard.HAEncryptionCapable.class);
		addObject(IOPort.IOPortState.class);
		addObject(IOPort.IOPortSecurity.class);
		addObject(IOPort.IOPortTopology.class);
		addObject(IOPort.IOPortType.class);
		addObject(DACard.DACardState.class);
		addObject(PCIePCNCard.PCIePCNCardState.class);
		addObject(ZHyperLinkPort.ZHyperLinkPortState.class);
		addObject(ZHyperLinkPort.ZHyperLinkOverprovisionedStatus.class);
		addObject(ZHyperLinkPort.ZHyperLinkConnectionStatus.class);
		addObject(Node.NodeState.class);
		addObject(Node.CecState.class);
		addObject(Node.LparState.class);
		addObject(Node.PartitionState.class);
		addObject(HMC.HMCState.class);
		addObject(UserAccount.AccessMode.class);
		addObject(UPS.UPSState.class);
		addObject(StorageSystem.InputPowerPhase.class);
		addObject(SystemAvailabilityEvent.AvailabilityStatus.class);
		addObject(ActivateBean.ProcessType.class);
		addObject(ActivateBean.OverallState.class);
		// The three performance beans (request, response and refresh request) are registered
		// together.
		addObject(DataRequestBean.class);
		addObject(DataResponseBean.class);
		addObject(RefreshDataRequestBean.class);
		addObject(OEM.class);
		addObject(DSCLICommandHitBean.class);
		addObject(Volume.BeaconTierOption.class);
		// From CallHomeBean to SelfSignedCertBean, every class comes from the service beans
		// package. ServiceableEvent.ServiceableEventStatus follows, then ControlSwitchBean and the
		// ZHyperLink bean with its nested status.
		addObject(CallHomeBean.class);
		addObject(CallHomeProxyBean.class);
		addObject(CustomerInformationBean.class);
		addObject(DateTimeBean.class);
		addObject(NTPBean.class);
		addObject(RscBean.class);
		addObject(RscAccessCodeBean.class);
		addObject(AosBean.class);
		addObject(DeviceBean.class);
		addObject(HMCInfoBean.class);
		addObject(DNSBean.class);
		addObject(GatewayIPBean.class);
		addObject(RouteBean.class);
		addObject(CertSignRequestBean.class);
		addObject(SelfSignedCertBean.class);
		addObject(ServiceableEvent.ServiceableEventStatus.class);
		addObject(ControlSwitchBean.class);
		addObject(ZHyperLinkBean.class);
		addObject(ZHyperLinkBean.ZHyperLinkStatus.class);
    }
}
