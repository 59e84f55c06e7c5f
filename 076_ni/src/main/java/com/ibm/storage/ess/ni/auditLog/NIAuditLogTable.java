/*
 * Maps service method names to audit event codes, and audit event codes to NIAuditLogTableEntry
 * objects. Two static string arrays hold the data: entryIDCommandMethodList pairs a method-name
 * string with a four-digit code string, and entryList holds one row per code with a description
 * and two one-letter columns. The private constructor is reached only through getInstance and
 * calls buildTable. buildTable fills the code map from entryList and then the method map from
 * entryIDCommandMethodList. Both maps are static, are built at most once, and are shared by every
 * caller of getEntry and getEntryID.
 */
package com.ibm.storage.ess.ni.auditLog;

import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogConstants;
import com.ibm.storage.ess.ni.option.NISessionClose;
import com.ibm.storage.ess.ni.option.NISessionMemberAdd;
import com.ibm.storage.ess.ni.option.NISessionMemberRemove;
import com.ibm.storage.ess.ni.option.NISessionOpen;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The singleton keeps all of its state in static fields and has no instance fields. getEntry and
 * getEntryID therefore read the same two shared maps whichever reference calls them. Implementing
 * NIAuditLogConstants lets this class use that interface's constants by their simple names.
 */
public class NIAuditLogTable
        implements NIAuditLogConstants
{

    /**
     * Audit event codes are decimal strings, not numbers, so a lookup must use the exact text:
     * "1000" matches, but "01000" or a trimmed number does not. The four codes from 1000 to 1010
     * have rows in entryList but no method string in entryIDCommandMethodList, so within this
     * class getEntry is the only way to reach them.
     */
    public final static String userLogin = "1000";
    public final static String userLoginExpire = "1001";
    public final static String userLoginFail = "1002";
    public final static String userLogout = "1010";

    /**
     * Each account code from 1100 to 1112 is the target of exactly one method string in
     * entryIDCommandMethodList. For example, "addUserAccount" maps to "1100" and
     * "setUserAccountList" maps to "1108".
     */
    public final static String userCreate = "1100";
    public final static String userModify = "1101";
    public final static String userDelete = "1102";
    public final static String userPasswordChange = "1103";
    public final static String userAssignGroup = "1104";
    public final static String userUnassignGroup = "1105";
    public final static String userLock = "1106";
    public final static String userUnlock = "1107";
    public final static String userListSet = "1108";
    public final static String userNameMappingAdd = "1109";
    public final static String userNameMappingDelete = "1110";
    public final static String userGroupMappingAdd = "1111";
    public final static String userGroupMappingDelete = "1112";
    /**
     * These two codes have entryList rows whose third column is W rather than N. No method string
     * maps to them.
     */
    public final static String resetRecovery = "1120";
    public final static String synchronizeRecovery = "1121";
    /**
     * This field holds the code "1122", while methodSetDaysToExpire holds the method string
     * "setDaysToExpire". The mapping row pairs the two, so getEntryID("setDaysToExpire") returns
     * "1122".
     */
    public final static String setDaysToExpire = "1122";
    public final static String setMaxFailedLogin = "1123";
    public final static String setPasswordMinLength = "1124";
    public final static String setPasswordMinAge = "1125";
    public final static String setPasswordHistory = "1126";
    public final static String resetPasswordSettings = "1127";
    /**
     * The policy values are not in the same order as their names suggest: activate is 1142, rename
     * is 1143 and modify is 1144. The rows pair each one by field name, so changing a value here
     * changes the logged code for that method with no other edit.
     */
    public final static String policyCreate = "1140";
    public final static String policyDelete = "1141";
    public final static String policyActivate = "1142";
    public final static String policyRename = "1143";
    public final static String policyModify = "1144";

    /**
     * These codes are reached from the public method strings "modifySecurityMode",
     * "enablePort1750" and "disablePort1750".
     */
    public final static String securityModeModify = "1160";
    public final static String port1750Enable = "1161";
    public final static String port1750Disable = "1162";

    /**
     * The rows for the first three of these codes have S in their fourth column and no method
     * mapping. auditLogExport is the target of two method strings, "exportAuditLogFile" and
     * "exportFile.auditLogs", so both give "1203".
     */
    public final static String auditLog60Full = "1200";
    public final static String auditLog75Full = "1201";
    public final static String auditLogTrim = "1202";
    public final static String auditLogExport = "1203";
    public final static String auditLogNote = "1204";

    /**
     * Each peer, key-server and encryption-group code is the target of one unqualified method
     * string, for example "createEkmServer" to "1220".
     */
    public final static String SMCPeerAdd = "1210";
    public final static String SMCPeerRemove = "1211";
    public final static String EKMServerCreate = "1220";
    public final static String EKMServerDelete = "1221";
    public final static String EKMServerUpdate = "1222";
    public final static String EncryGroupCreate = "1223";
    public final static String EncryGroupDelete = "1224";
    public final static String EncryGroupRelabel = "1225";
    /**
     * The DRK codes run from 1230 to 1239. The rows list cancel and deconfigure in a different
     * order from their values, which does not matter because both arrays are loaded into hash maps
     * and only keys are used to find entries.
     */
    public final static String DRKNewkey = "1230";
    public final static String DRKRekey = "1231";
    public final static String DRKVerify = "1232";
    public final static String DRKDeconfigure = "1233";
    public final static String DRKCancelAction = "1234";
    public final static String DRKInput = "1235";
    public final static String DRKAuthenticate = "1236";
    public final static String DRKAuthorizeAction = "1237";
    public final static String DRKDisable = "1238";
    public final static String DRKEnable = "1239";


    public final static String userNote = "1300";

    /**
     * Codes from 2000 upward start here. storagePlexUpdate is reached from "modifyStoragePlex" and
     * loginMessageSetting from "setLoginMessage".
     */
    public final static String storagePlexUpdate = "2000";
    public final static String loginMessageSetting = "2001";

    /**
     * SFUpdate is reached from "modifyStorageFacility". The power codes are reached from
     * "manualPowerOn" and "manualPowerOff".
     */
    public final static String SFUpdate = "2011";
    public final static String SFPowerUp = "2012";
    public final static String SFPowerDown = "2013";

    /**
     * SFIUpdate is reached from "modifyESS". The restart codes are reached from "warmstart",
     * "rebootKona" and "cstKona", and the two dump codes from "onDemandDump" and
     * "onDemandDumpLight".
     */
    public final static String SFIUpdate = "2021";
    public final static String SFIWarmstart = "2023";
    public final static String SFIColdstart = "2024";
    public final static String SFICST = "2026";
    public final static String SFIOdd = "2027";
    public final static String SFIOddLight = "2028";

    /**
     * serverUpdate, arraySiteUpdate and arrayUpdate each have an entryList row but no method
     * string. getEntry can find them, but getEntryID never returns them.
     */
    public final static String serverUpdate = "2031";

    public final static String arraySiteUpdate = "2041";

    public final static String arrayCreate = "2050";
    public final static String arrayUpdate = "2051";
    public final static String arrayDelete = "2052";

    /**
     * rankCreateFailAsync has no method mapping, and its row has S in the fourth column where most
     * rows have U.
     */
    public final static String rankCreate = "2060";
    public final static String rankUpdate = "2061";
    public final static String rankDelete = "2062";
    public final static String rankCreateFailAsync = "2063";

    /**
     * The rank assignment codes are reached from "assignRanks" (2073) and "unassignRanks" (2074).
     * The merge code is reached from "mergeExtentPool".
     */
    public final static String extentPoolCreate = "2070";
    public final static String extentPoolUpdate = "2071";
    public final static String extentPoolDelete = "2072";
    public final static String extentPoolAssignRank = "2073";
    public final static String extentPoolUnassignRank = "2074";
    public final static String extentPoolMerge = "2075";

    public final static String LSSCreate = "2080";
    public final static String LSSUpdate = "2081";
    public final static String LSSDelete = "2082";

    /**
     * volumeCreate is the target of both "createVolumes" and "createAliasVolumes", so both method
     * strings give "2090" and the same Volume_Create entry. The two reset codes are reached from
     * "resetVolSoftFenceStatus" and "resetVolSPIDFenceStatus".
     */
    public final static String volumeCreate = "2090";
    public final static String volumeUpdate = "2091";
    public final static String volumeDelete = "2092";
    public final static String volumeSfStateReset = "2093";
    public final static String volumeSPIDStateReset = "2094";

    public final static String volGroupCreate = "2100";
    public final static String volGroupUpdate = "2101";
    public final static String volGroupDelete = "2102";

    /**
     * ModifyCECPorts is reached from "modifyCECNetworkPorts". The three host-port codes are
     * reached from the matching create, modify and delete host-port method strings.
     */
    public final static String hostPortCreate = "2110";
    public final static String hostPortUpdate = "2111";
    public final static String hostPortDelete = "2112";
    public final static String ModifyCECPorts = "2113";

    /**
     * IOPortUpdate is reached from the bare string "modifyPort". LMCKeyInstall is reached from
     * "installFeatureKey".
     */
    public final static String IOPortUpdate = "2121";
    public final static String LMCKeyInstall = "2130";

    /**
     * problemClose (2141) is declared after VPNTerminate (2142). Declaration order has no effect
     * on lookups. Its method string is the bare word "close".
     */
    public final static String VPNSet = "2140";
    public final static String VPNTerminate = "2142";
    public final static String problemClose = "2141";

    public final static String PEPackageCreate = "2150";
    public final static String createSefcStorage = "2160";
    public final static String modifySefcStorage = "2161";
    public final static String deleteSefcStorage = "2162";

    /**
     * The mArray codes are reached from the one-word method strings "assign", "release",
     * "reserve", "unassign" and "reassign". A caller passing any of those exact words gets these
     * codes.
     */
    public final static String mArrayAssign = "2170";
    public final static String mArrayRelease = "2171";
    public final static String mArrayReserve = "2172";
    public final static String mArrayUnassign = "2173";
    public final static String mArrayReassign = "2174";
    /**
     * These four codes are reached from method strings spelled the same as their field names.
     */
    public final static String releaseAllocatedSpace = "2175";
    public final static String refreshRDPData = "2176";
    public final static String modifyZHyperLinkRead = "2177";
    public final static String modifyZHyperLinkWrite = "2178";

    public final static String createResourceGroup = "2170";
    public final static String deleteResourceGroups = "2171";
    public final static String modifyResourceGroup = "2172";

    /**
     * assignVolumes ("2185") is the target of four method strings: the HOST_SERVICE-qualified
     * "assignVolumes", "assignVolumesToHostPort", "assignVolumesToHost" and
     * "assignVolumesToCluster". unassignVolumes ("2186") likewise has four. modifyIOPortMask has
     * two sources and modifyVolumeMap has three.
     */
    public final static String createHost = "2180";
    public final static String deleteHost = "2181";
    public final static String modifyHost = "2182";
    public final static String modifyIOPortMask = "2183";
    public final static String modifyVolumeMap = "2184";
    public final static String assignVolumes = "2185";
    public final static String unassignVolumes = "2186";

    /**
     * The cluster codes are reached from "createCluster", "deleteCluster" and "modifyCluster".
     * Cluster volume assignment and cluster volume maps reuse the host codes 2184 to 2186 rather
     * than having codes of their own.
     */
    public final static String createHostCluster = "2200";
    public final static String deleteHostCluster = "2201";
    public final static String modifyHostCluster = "2202";

    /**
     * The FlashCopy codes are reached only through keys qualified with FC_SERVICE. fcCGCreate
     * comes from the ".resetConsistencyGroupLongBusy" key, not from a method named for creation.
     */
    public final static String fcCreate = "2500";
    public final static String fcDelete = "2501";
    public final static String fcCGCreate = "2502";
    public final static String fcCreatePPRC = "2520";
    public final static String fcDeletePPRC = "2521";

    /**
     * The PPRC path and pair codes are reached through PPRC_SERVICE-qualified keys. pprcCGRun
     * comes from PPRC_SERVICE + ".resetConsistencyGroupLongBusy", which is a different key from
     * the FlashCopy one of the same suffix.
     */
    public final static String pprcPathCreate = "2600";
    public final static String pprcPathDelete = "2601";
    public final static String pprcPairCreate = "2610";
    public final static String pprcPairSuspend = "2611";
    public final static String pprcPairDelete = "2612";
    public final static String pprcCGFreeze = "2613";
    public final static String pprcCGRun = "2614";
    /**
     * pprcPairPreserveMirror is reached from PPRC_SERVICE + ".setPPRCCharacters".
     */
    public final static String pprcPairPreserveMirror = "2615";

    /**
     * The global mirror codes are reached from unqualified strings such as "startAsyncPPRC" and
     * "forceTerminateAsyncPPRC". They have no service prefix.
     */
    public final static String gmStart = "2620";
    public final static String gmPause = "2621";
    public final static String gmResume = "2622";
    public final static String gmSubStart = "2623";
    public final static String gmSubStop = "2624";
    public final static String gmStop = "2625";
    public final static String gmForceStop = "2626";

    /**
     * The session codes are reached from the keys methodSessionOpen through
     * methodSessionMemberRemove. Those keys are assembled at class initialization from the Option
     * values of the session option classes.
     */
    public final static String sessionOpen = "2640";
    public final static String sessionClose = "2641";
    public final static String sessionMemberAdd = "2642";
    public final static String sessionMemberRemove = "2643";

    /**
     * Each IPSec code has one method string. ipsecUp comes from "activateIPSecConnections" and
     * ipsecDown from "deactivateIPSecConnections".
     */
    public final static String ipsecCreate = "2650";
    public final static String ipsecDelete = "2651";
    public final static String ipsecStart = "2652";
    public final static String ipsecStop = "2653";
    public final static String ipsecUp = "2654";
    public final static String ipsecDown = "2655";
    public final static String ipsecCertAdd = "2656";
    public final static String ipsecCertRemove = "2657";

    /**
     * These codes are reached from "modifyHMCAccess", "installCSM", "installSoftwarePID" and
     * "uninstallSoftwarePID".
     */
    public final static String hmcAccessModify = "2660";
    public final static String csmInstall = "2661";
    public final static String swpidInstall = "2662";
    public final static String swpidRemove = "2663";

    /**
     * The export and import codes are reached mostly through keys built from the EXPORT or IMPORT
     * prefix, for example "exportFile.SDO_Certificate" to "2670". The generate, apply, offload and
     * disclaimer codes are reached from unqualified strings.
     */
    public final static String sdocertExport = "2670";
    public final static String pstDataExport = "2671";
    public final static String applyResultExport = "2672";
    public final static String pstDataGenerate = "2673";
    public final static String pstDataApply = "2674";
    public final static String pstDataImport = "2675";
    public final static String clientLogImport = "2676";
    public final static String pePackageOffload = "2677";
    public final static String dumpOffload = "2678";
    public final static String acceptDisclaimer = "2679";

    /**
     * The tier codes are reached from unqualified strings such as "assignVolumes" and
     * "suspendEasyTierLearning". These differ from the HOST_SERVICE-qualified keys that lead to
     * 2185 and 2186.
     */
    public final static String volumeAssign = "2680";
    public final static String extentAssign = "2681";
    public final static String volumeUnassign = "2682";
    public final static String extentUnassign = "2683";
    public final static String assignReset = "2684";
    public final static String learningSuspend = "2685";
    public final static String learningResume = "2686";
    public final static String learningReset = "2687";
    public final static String migrationSuspend = "2688";
    public final static String migrationResume = "2689";

    /**
     * The syslog and TLS codes are reached from method strings spelled the same as their field
     * names.
     */
    public final static String createSyslogServer = "2700";
    public final static String modifySyslogServer = "2701";
    public final static String deleteSyslogServer = "2702";
    public final static String enableTLS = "2703";
    public final static String disableTLS = "2704";


    /**
     * configIPAddressRestriction is reached from "configureHMCFirewall", and setSuspend from
     * "setAllowSuspend".
     */
    public final static String configIPAddressRestriction = "2800";
    public final static String setSuspend = "2801";

    /**
     * These fields use Server in their names, but the matching method strings use
     * "CloudServiceProvider", for example "createCloudServiceProvider" to "2900". Only the string
     * values take part in lookups.
     */
    public final static String cloudServerProviderCreate = "2900";
    public final static String cloudServerProviderDelete = "2901";
	public final static String cloudServerProviderApply = "2902";

    /**
     * The method-name strings from here on are the keys of entryIDMethodTable. Only their values
     * matter, and a field name and its value may differ. Keys are matched exactly and
     * case-sensitively, so "AddUserAccount" would not find "1100".
     */
    private final static String methodAddUserAccount = "addUserAccount";
    private final static String methodModifyUserAccountName = "modifyUserAccountName";
    private final static String methodDeleteUserAccount = "deleteUserAccount";
    private final static String methodModifyUserAccountPassoword = "modifyUserAccountPassword";
    private final static String methodAssignUserAccount = "assignUserAccount";
    private final static String methodUnassignUserAccount = "unassignUserAccount";
    private final static String methodLockUserAccount = "lockUserAccount";
    private final static String methodUnlockUserAccount = "unlockUserAccount";
    private final static String methodSetDaysToExpire = "setDaysToExpire";
    private final static String methodSetMaxFailedLogins = "setMaxFailedLogins";
    private final static String methodSetPasswordMinLength = "setPasswordMinLength";
    private final static String methodSetPasswordMinAge = "setPasswordMinAge";
    private final static String methodSetPasswordHistory = "setPasswordHistory";
    private final static String methodResetPasswordSettings = "resetPasswordSettings";
    private final static String methodExportAuditLogFile = "exportAuditLogFile";
    private final static String methodSetUserAccountList = "setUserAccountList";
    private final static String methodAddUserNameMapping = "addUserNameMapping";
    private final static String methodRemoveUserNameMapping = "removeUserNameMapping";
    private final static String methodAddUserGroupMapping = "addUserGroupMapping";
    private final static String methodRemoveUserGroupMapping = "removeUserGroupMapping";
    private final static String methodCreatePolicy = "createPolicy";
    private final static String methodDeletePolicy = "deletePolicy";
    private final static String methodModifyPolicy = "modifyPolicy";
    private final static String methodActivatePolicy = "activatePolicy";
    private final static String methodChangePolicyName = "changePolicyName";

    /**
     * These three method strings are public, unlike the account strings above, so code outside
     * this class can refer to the same keys.
     */
    public final static String methodModifySecurityMode = "modifySecurityMode";
    public final static String methodEnablePort1750 = "enablePort1750";
    public final static String methodDisablePort1750 = "disablePort1750";

    /**
     * "setPeer" and "removePeer" lead to the SMC peer codes 1210 and 1211.
     */
    private final static String methodSetPeer = "setPeer";
    private final static String methodRemovePeer = "removePeer";
    private final static String methodCreateEkmServer = "createEkmServer";
    private final static String methodDeleteEkmServer = "deleteEkmServer";
    private final static String methodModifyEkmServer = "modifyEkmServer";
    private final static String methodCreateEncryptionGroup = "createEncryptionGroup";
    private final static String methodDeleteEncryptionGroup = "deleteEncryptionGroup";
    private final static String methodRelabelEncryptionGroup = "relabelEncryptionGroup";
    /**
     * The DRK method strings each map to one DRK code. For example, "requestDRK" maps to 1230 and
     * "requestRekeyDRK" maps to 1231.
     */
    private final static String methodRequestDRK = "requestDRK";
    private final static String methodRequestRekeyDRK = "requestRekeyDRK";
    private final static String methodVerifyDRK = "verifyDRK";
    private final static String methodCancelDRKAction = "cancelDRKAction";
    private final static String methodDeconfigureDRK = "deconfigureDRK";
    private final static String methodAuthenticateDRK = "authenticateDRK";
    private final static String methodInputDRK = "inputDRK";
    private final static String methodAuthorizeDRKAction = "authorizeDRKAction";
    private final static String methodDisableDRK = "disableDRK";
    private final static String methodEnableDRK = "enableDRK";

    private final static String methodModifyStoragePlex = "modifyStoragePlex";
    /**
     * The value "setLoginMessage" differs from the field name. A caller must pass this value, not
     * a string derived from the field name, to get "2001".
     */
    private final static String methodModifyLoginMessage = "setLoginMessage";

    private final static String methodModifyStorageFacility = "modifyStorageFacility";

    /**
     * "modifyESS" maps to SFIUpdate (2021), not to SFUpdate (2011).
     */
    private final static String methodModifyESS = "modifyESS";

    /**
     * Arrays and ranks have method strings only for create and delete. Their update codes are
     * reachable only through getEntry.
     */
    private final static String methodCreateArray = "createArray";
    private final static String methodDeleteArray = "deleteArray";

    private final static String methodCreateRank = "createRank";
    private final static String methodDeleteRank = "deleteRank";

    /**
     * "mergeExtentPool", "assignRanks" and "unassignRanks" all lead to extent pool codes (2075,
     * 2073 and 2074).
     */
    private final static String methodCreateExtentPool = "createExtentPool";
    private final static String methodModifyExtentPool = "modifyExtentPool";
    private final static String methodDeleteExtentPool = "deleteExtentPool";
    private final static String methodMergeExtentPool = "mergeExtentPool";
    private final static String methodAssignRanks = "assignRanks";
    private final static String methodUnassignRanks = "unassignRanks";

    /**
     * The create string is singular and the modify and delete strings are plural. Callers must
     * match each spelling exactly.
     */
    private final static String methodCreateLogicalSubsystem = "createLogicalSubsystem";
    private final static String methodModifyLogicalSubsystems = "modifyLogicalSubsystems";
    private final static String methodDeleteLogicalSubsystems = "deleteLogicalSubsystems";

    /**
     * Both create strings lead to volumeCreate. A lookup cannot tell alias creation apart from
     * ordinary volume creation.
     */
    private final static String methodCreateVolumes = "createVolumes";
    private final static String methodCreateAliasVolumes = "createAliasVolumes";
    private final static String methodModifyVolumes = "modifyVolumes";
    private final static String methodDeleteVolumes = "deleteVolumes";
    /**
     * The values say "SoftFence" and "SPIDFence" while the field names say SfState and SPIDState.
     * Lookups use the values.
     */
    private final static String methodResetVolumeSfState = "resetVolSoftFenceStatus";
    private final static String methodResetVolumeSPIDState = "resetVolSPIDFenceStatus";

    private final static String methodCreateVolumeGroup = "createVolumeGroup";
    private final static String methodModifyVolumeGroup = "modifyVolumeGroup";
    private final static String methodDeleteVolumeGroup = "deleteVolumeGroup";

    /**
     * The host-port strings lead to 2110 to 2112. The host-port assign and unassign strings below
     * lead to the shared host codes 2185 and 2186.
     */
    private final static String methodCreateHostPort = "createHostPort";
    private final static String methodModifyHostPort = "modifyHostPort";
    private final static String methodDeleteHostPort = "deleteHostPort";

    private final static String methodAssignVolumesToHostPort = "assignVolumesToHostPort";
    private final static String methodUnassignVolumesFromHostPort = "unassignVolumesFromHostPort";

    // mod CEC network
    private final static String methodmodifyCECNetworkPorts = "modifyCECNetworkPorts";
    /**
     * This bare string leads to IOPortUpdate (2121).
     */
    private final static String methodModifyPort = "modifyPort";

    private final static String methodInstallFeatureKey = "installFeatureKey";

    /**
     * The values name remote support VPN actions. They map to VPNSet (2140) and VPNTerminate
     * (2142).
     */
    private final static String methodVPNSet = "initiateRemoteSupportVPN";
    private final static String methodVPNTerminate = "terminateRemoteSupportVPN";
    private final static String methodProblemClose = "close";


    /**
     * "createPEPackage" leads to 2150. The remaining strings in this group lead to the SFI and SF
     * restart, dump and power codes.
     */
    private final static String methodCreatePEPackage = "createPEPackage";
    private final static String methodWarmstart = "warmstart";
    private final static String methodOdd = "onDemandDump";
    private final static String methodOddLight = "onDemandDumpLight";
    private final static String methodRebootKona = "rebootKona";
    private final static String methodManualPowerOn = "manualPowerOn";
    private final static String methodManualPowerOff = "manualPowerOff";
    private final static String methodCstKona = "cstKona";


    /**
     * The Sefc, release, refresh and zHyperLink strings each map to the code field of the same
     * name.
     */
    private final static String methodCreateSefcStorage = "createSefcStorage";
    private final static String methodModifySefcStorage = "modifySefcStorage";
    private final static String methodDeleteSefcStorage = "deleteSefcStorage";
    private final static String methodReleaseAllocatedSpace = "releaseAllocatedSpace";
    private final static String methodRefreshRDPData= "refreshRDPData";
    private final static String methodModifyZHyperLinkRead = "modifyZHyperLinkRead";
    private final static String methodModifyZHyperLinkWrite = "modifyZHyperLinkWrite";

    /**
     * Each resource group string maps to the code field of the same name.
     */
    private final static String methodCreateResourceGroup = "createResourceGroup";
    private final static String methodDeleteResourceGroups = "deleteResourceGroups";
    private final static String methodModifyResourceGroup = "modifyResourceGroup";

    /**
     * The host-level mask and map strings have two spellings each, for example "modifyIOPortMask"
     * and "modifyHostIOPortMask". Both spellings lead to the same code.
     */
    private final static String methodCreateHost = "createHost";
    private final static String methodDeleteHost = "deleteHost";
    private final static String methodModifyHost = "modifyHost";
    private final static String methodModifyIOPortMask = "modifyIOPortMask";
    private final static String methodModifyHostIOPortMask = "modifyHostIOPortMask";
    private final static String methodModifyVolumeMap = "modifyVolumeMap";
    private final static String methodModifyHostVolumeMap = "modifyHostVolumeMap";
    private final static String methodAssignVolumesToHost = "assignVolumesToHost";
    private final static String methodUnassignVolumesFromHost = "unassignVolumesFromHost";

    /**
     * The cluster strings reuse the host codes for volume assignment, unassignment and volume map
     * changes.
     */
    private final static String methodCreateCluster = "createCluster";
    private final static String methodModifyCluster = "modifyCluster";
    private final static String methodDeleteCluster = "deleteCluster";
    private final static String methodAssignVolumesToCluster = "assignVolumesToCluster";
    private final static String methodUnassignVolumesFromCluster = "unassignVolumesFromCluster";
    private final static String methodModifyClusterVolumeMap = "modifyClusterVolumeMap";

    // host configuration service
    public final static String HOST_SERVICE = "com.ibm.storage.ess.ni.services.NIHostConfigurationService";
    /**
     * HOST_SERVICE + ".assignVolumes" is a compile-time constant:
     * "com.ibm.storage.ess.ni.services.NIHostConfigurationService.assignVolumes". It maps to 2185,
     * while the bare "assignVolumes" below maps to 2680.
     */
    private final static String methodHostAssignVolumes = HOST_SERVICE + ".assignVolumes";
    private final static String methodHostUnassignVolumes = HOST_SERVICE + ".unassignVolumes";

    // mArray
    private final static String methodAssignMArray = "assign";
    /**
     * These one-word strings are separate keys from any service-qualified form. Only the exact
     * bare word matches.
     */
    private final static String methodReleaseMArray = "release";
    private final static String methodReserveMArray = "reserve";
    private final static String methodUnassignMArray = "unassign";
    private final static String methodReassignMArray = "reassign";


    // flashcopy service
    public final static String FC_SERVICE = "com.ibm.storage.ess.ni.services.NIFlashCopyService";
    /**
     * Keys are the service class name, a dot and the method name. For example, FC_SERVICE +
     * ".establish" maps to fcCreate ("2500"). The bare "establish" is not a key, so getEntryID
     * returns null for it.
     */
    public final static String methodFCEstablish = FC_SERVICE + ".establish";
    public final static String methodFCWithdraw = FC_SERVICE + ".withdraw";
    public final static String methodFCResetCGLB = FC_SERVICE + ".resetConsistencyGroupLongBusy";

    /**
     * The over-PPRC-link variants lead to their own codes, 2520 and 2521, not to 2500 and 2501.
     */
    public final static String methodFCEstablishPPRC = FC_SERVICE + ".establishOverPPRCLink";
    public final static String methodFCWithdrawPPRC = FC_SERVICE + ".withdrawOverPPRCLink";

    // PPRC service
    public final static String PPRC_SERVICE = "com.ibm.storage.ess.ni.services.NIPPRCService";
    /**
     * The path keys lead to 2600 and 2601. The pair and consistency group keys below lead to 2610
     * to 2615.
     */
    public final static String methodPPRCEstablishPath = PPRC_SERVICE + ".establishPath";
    public final static String methodPPRCRemovePath = PPRC_SERVICE + ".removePath";

    public final static String methodPPRCEstablish = PPRC_SERVICE + ".establish";
    public final static String methodPPRCSuspend = PPRC_SERVICE + ".suspend";
    public final static String methodPPRCTerminate = PPRC_SERVICE + ".terminate";
    public final static String methodPPRCFreezeCG = PPRC_SERVICE + ".freezeConsistencyGroup";
    public final static String methodPPRCResetCGLB = PPRC_SERVICE + ".resetConsistencyGroupLongBusy";
    public final static String methodPPRCPreserveMirror = PPRC_SERVICE + ".setPPRCCharacters";

    /**
     * These async PPRC strings have no PPRC_SERVICE prefix. Callers must pass them unqualified.
     */
    public final static String methodAPPRCStart = "startAsyncPPRC";
    public final static String methodAPPRCPause = "pauseAsyncPPRC";
    public final static String methodAPPRCResume = "resumeAsyncPPRC";
    public final static String methodAPPRCSubStart = "startSubordinateAsyncPPRC";
    public final static String methodAPPRCSubStop = "terminateSubordinateAsyncPPRC";
    public final static String methodAPPRCStop = "terminateAsyncPPRC";
    public final static String methodAPPRCForceStop = "forceTerminateAsyncPPRC";

    // session service
    public final static String SESSION_SERVICE = "com.ibm.storage.ess.ni.services.NISessionService";
    /**
     * These four values come from toString calls, so they are not compile-time constants. They are
     * assigned at class initialization in declaration order. Java rejects a simple-name forward
     * reference in a static initializer, so entryIDCommandMethodList must stay declared below
     * them.
     */
    public final static String OPEN = NISessionOpen.Option.toString();
    public final static String CLOSE = NISessionClose.Option.toString();
    public final static String ADD = NISessionMemberAdd.Option.toString();
    public final static String REMOVE = NISessionMemberRemove.Option.toString();
    /**
     * Open and close keys take the SESSION prefix, and member add and remove keys take the
     * MEMBER_SESSION prefix. The prefix and option are joined with a single dot.
     */
    public final static String SESSION = "manageSession";
    public final static String MEMBER_SESSION = "manageMemberSession";
    public final static String methodSessionOpen =    SESSION        + "." + OPEN;
    public final static String methodSessionClose =   SESSION        + "." + CLOSE;
    public final static String methodSessionMemberAdd = MEMBER_SESSION + "." + ADD;
    public final static String methodSessionMemberRemove= MEMBER_SESSION + "." + REMOVE;

    /**
     * Each IPSec method string maps to one code from 2650 to 2657.
     */
    public final static String methodCreateIPSecConnections = "createIPSecConnections";
    public final static String methodDeleteIPSecConnections = "deleteIPSecConnections";
    public final static String methodStartIPSecDaemon = "startIPSecDaemon";
    public final static String methodStopIPSecDaemon = "stopIPSecDaemon";
    public final static String methodActivateIPSecConnections = "activateIPSecConnections";
    public final static String methodDeactivateIPSecConnections = "deactivateIPSecConnections";
    public final static String methodAddIPSecCertificate = "addIPSecCertificate";
    public final static String methodRemoveIPSecCertificates = "removeIPSecCertificates";

    /**
     * These four strings map to 2660 to 2663 in the same order.
     */
    public final static String methodHMCAccessModify = "modifyHMCAccess";
    public final static String methodCSMInstall = "installCSM";
    public final static String methodSWPIDInstall = "installSoftwarePID";
    public final static String methodSWPIDRemove = "uninstallSoftwarePID";

    // export/import file
    public final static String FILE_SERVICE = "com.ibm.storage.ess.ni.services.NIFileManagementService";
    /**
     * "exportFile.auditLogs" maps to "1203", which is the same code as the unqualified
     * "exportAuditLogFile". Both exports resolve to the Audit_Log_Export entry.
     */
    public final static String EXPORT = "exportFile";
    public final static String methodExportAuditlog =  EXPORT + ".auditLogs";
    public final static String methodExportSdocert =   EXPORT + ".SDO_Certificate";
    public final static String methodExportPSTData =   EXPORT + ".PST_Source_Tar_Export_HMC_To_Client";
    public final static String methodExportApplyResult = EXPORT + ".PST_Apply_Result_Export_HMC_To_Client";

    public final static String IMPORT = "importFile";
    /**
     * The import keys take the IMPORT prefix. The generate, apply, offload and disclaimer strings
     * after them are unqualified.
     */
    public final static String methodImportClientLogs =   IMPORT + ".Client_Log_Import";
    public final static String methodImportPSTData =   IMPORT + ".PST_Data_Import_Client_To_HMC";
    public final static String methodGeneratePSTData = "generatePSTData";
    public final static String methodApplyPSTData = "applyPSTData";
    public final static String methodOffloadPEPackage = "offloadPEPackage";
    public final static String methodOffloadDumpfiles = "offloadDumpFiles";
    public final static String methodAcceptDisclaimer = "acceptDisclaimer";

    // fastccw methods
    public final static String FCCW_SERVICE = "com.ibm.storage.ess.ni.fastccw.NIInternalFCCWService";
    /**
     * The bare "assignVolumes" maps to volumeAssign ("2680"). The HOST_SERVICE-qualified key maps
     * to "2185", so the qualification alone decides which code a caller gets.
     */
    public final static String methodAssignVolumes = "assignVolumes";
    public final static String methodAssignExtents = "assignExtents";
    public final static String methodUnassignVolumes = "unassignVolumes";
    public final static String methodUnassignExtents = "unassignExtents";
    public final static String methodResetAssignStatus = "resetAssignStatus";
    public final static String methodSuspendEasyTierLearning = "suspendEasyTierLearning";
    public final static String methodResumeEasyTierLearning = "resumeEasyTierLearning";
    public final static String methodResetEasyTierLearning = "resetEasyTierLearning";
    public final static String methodSuspendEasyTierMigration = "suspendEasyTierMigration";
    public final static String methodResumeEasyTierMigration = "resumeEasyTierMigration";

    /**
     * The syslog and TLS strings map to 2700 to 2704.
     */
    public final static String methodCreateSyslogServer = "createSyslogServer";
    public final static String methodModifySyslogServer = "modifySyslogServer";
    public final static String methodDeleteSyslogServer = "deleteSyslogServer";
    public final static String methodEnableTLS = "enableTLS";
    public final static String methodDisableTLS = "disableTLS";

    /**
     * The firewall strings map to 2800 and 2801.
     */
    public final static String methodConfigureHMCFirewall = "configureHMCFirewall";
    public final static String methodSetAllowSuspend = "setAllowSuspend";

    /**
     * The cloud strings map to 2900 to 2902. The apply key is
     * "applyCloudServiceProviderPendingActions".
     */
    public final static String methodCreateCloudServerProvider = "createCloudServiceProvider";
    public final static String methodDeleteCloudServerProvider = "deleteCloudServiceProvider";
    public final static String methodApplyCloudServiceProvider = "applyCloudServiceProviderPendingActions";

    /**
     * Each row is a method string and a code string; buildEntryIDMethodTable loads column 0 as the
     * key and column 1 as the value. Several rows may share a code. If two rows shared a method
     * string, the later row would win. Row order has no effect otherwise. A code placed here
     * without a row in entryList still comes back from getEntryID, but getEntry would give null
     * for it.
     */
    private static String[][] entryIDCommandMethodList =
    {
            {methodAddUserAccount, userCreate},
            {methodModifyUserAccountName, userModify},
            {methodDeleteUserAccount, userDelete},
            {methodModifyUserAccountPassoword, userPasswordChange},
            {methodAssignUserAccount, userAssignGroup},
            {methodUnassignUserAccount, userUnassignGroup},
            {methodLockUserAccount, userLock},
            {methodUnlockUserAccount, userUnlock},
            {methodSetDaysToExpire, setDaysToExpire},
            {methodSetMaxFailedLogins, setMaxFailedLogin},
            {methodSetPasswordMinLength, setPasswordMinLength},
            {methodSetPasswordMinAge, setPasswordMinAge},
            {methodSetPasswordHistory, setPasswordHistory},
            {methodResetPasswordSettings, resetPasswordSettings},

            {methodModifySecurityMode, securityModeModify},
            {methodEnablePort1750, port1750Enable},
            {methodDisablePort1750, port1750Disable},


            {methodExportAuditLogFile, auditLogExport},
            {methodSetPeer, SMCPeerAdd},
            {methodRemovePeer, SMCPeerRemove},
            {methodCreateEkmServer, EKMServerCreate},
            {methodDeleteEkmServer, EKMServerDelete},
            {methodModifyEkmServer, EKMServerUpdate},
            {methodCreateEncryptionGroup, EncryGroupCreate},
            {methodDeleteEncryptionGroup, EncryGroupDelete},
            {methodRelabelEncryptionGroup, EncryGroupRelabel},
            {methodRequestDRK, DRKNewkey},
            {methodRequestRekeyDRK, DRKRekey},
            {methodVerifyDRK, DRKVerify},
            {methodCancelDRKAction, DRKCancelAction},
            {methodDeconfigureDRK, DRKDeconfigure},
            {methodAuthenticateDRK, DRKAuthenticate},
            {methodInputDRK, DRKInput},
            {methodAuthorizeDRKAction, DRKAuthorizeAction},
            {methodDisableDRK, DRKDisable},
            {methodEnableDRK, DRKEnable},

            {methodModifyStoragePlex, storagePlexUpdate},
            {methodModifyLoginMessage, loginMessageSetting},

            {methodModifyStorageFacility, SFUpdate},
            {methodModifyESS, SFIUpdate},

            {methodCreateArray, arrayCreate},
            {methodDeleteArray, arrayDelete},

            {methodCreateRank, rankCreate},
            {methodDeleteRank, rankDelete},

            {methodCreateExtentPool, extentPoolCreate},
            {methodModifyExtentPool, extentPoolUpdate},
            {methodDeleteExtentPool, extentPoolDelete},
            {methodMergeExtentPool, extentPoolMerge},
            {methodAssignRanks, extentPoolAssignRank},
            {methodUnassignRanks, extentPoolUnassignRank},

            {methodCreateLogicalSubsystem, LSSCreate},
            {methodModifyLogicalSubsystems, LSSUpdate},
            {methodDeleteLogicalSubsystems, LSSDelete},

            {methodCreateVolumes, volumeCreate},
            {methodCreateAliasVolumes, volumeCreate},
            {methodModifyVolumes, volumeUpdate},
            {methodDeleteVolumes, volumeDelete},
            {methodResetVolumeSfState, volumeSfStateReset},
            {methodResetVolumeSPIDState, volumeSPIDStateReset},

            {methodCreateVolumeGroup, volGroupCreate},
            {methodModifyVolumeGroup, volGroupUpdate},
            {methodDeleteVolumeGroup, volGroupDelete},

            {methodCreateHostPort, hostPortCreate},
            {methodModifyHostPort, hostPortUpdate},
            {methodDeleteHostPort, hostPortDelete},
            {methodmodifyCECNetworkPorts, ModifyCECPorts},

            {methodModifyPort, IOPortUpdate},

            {methodHostAssignVolumes, assignVolumes},
            {methodAssignVolumesToHostPort, assignVolumes},
            {methodAssignVolumesToHost, assignVolumes},
            {methodAssignVolumesToCluster, assignVolumes},

            {methodHostUnassignVolumes, unassignVolumes},
            {methodUnassignVolumesFromHostPort, unassignVolumes},
            {methodUnassignVolumesFromHost, unassignVolumes},
            {methodUnassignVolumesFromCluster, unassignVolumes},

            {methodInstallFeatureKey, LMCKeyInstall},

            {methodVPNSet, VPNSet},
            {methodVPNTerminate, VPNTerminate},
            {methodProblemClose, problemClose},

            {methodCreatePEPackage, PEPackageCreate},

            {methodCreateSefcStorage, createSefcStorage},
            {methodModifySefcStorage, modifySefcStorage},
            {methodDeleteSefcStorage, deleteSefcStorage},

            {methodAssignMArray, mArrayAssign},
            {methodReleaseMArray, mArrayRelease},
            {methodReserveMArray, mArrayReserve},
            {methodUnassignMArray, mArrayUnassign},
            {methodReassignMArray, mArrayReassign},

            {methodCreateResourceGroup, createResourceGroup},
            {methodDeleteResourceGroups, deleteResourceGroups},
            {methodModifyResourceGroup, modifyResourceGroup},

            {methodCreateHost, createHost},
            {methodDeleteHost, deleteHost},
            {methodModifyHost, modifyHost},

            {methodCreateCluster, createHostCluster},
            {methodDeleteCluster, deleteHostCluster},
            {methodModifyCluster, modifyHostCluster},

            {methodModifyIOPortMask, modifyIOPortMask},
            {methodModifyHostIOPortMask, modifyIOPortMask},
            {methodModifyVolumeMap, modifyVolumeMap},
            {methodModifyHostVolumeMap,modifyVolumeMap},
            {methodModifyClusterVolumeMap, modifyVolumeMap},



            {methodWarmstart, SFIWarmstart},
            {methodRebootKona, SFIColdstart},
            {methodCstKona, SFICST},
            {methodOdd, SFIOdd},
            {methodOddLight, SFIOddLight},
            {methodManualPowerOn, SFPowerUp},
            {methodManualPowerOff, SFPowerDown},

            {methodFCEstablish, fcCreate},
            {methodFCWithdraw, fcDelete},
            {methodFCResetCGLB, fcCGCreate},

            {methodFCEstablishPPRC, fcCreatePPRC},
            {methodFCWithdrawPPRC, fcDeletePPRC},

            {methodPPRCEstablishPath, pprcPathCreate},
            {methodPPRCRemovePath, pprcPathDelete},

            {methodPPRCEstablish, pprcPairCreate},
            {methodPPRCPreserveMirror, pprcPairPreserveMirror},
            {methodPPRCSuspend, pprcPairSuspend},
            {methodPPRCTerminate, pprcPairDelete},
            {methodPPRCFreezeCG, pprcCGFreeze},
            {methodPPRCResetCGLB, pprcCGRun},

            {methodAPPRCStart, gmStart},
            {methodAPPRCPause, gmPause},
            {methodAPPRCResume, gmResume},
            {methodAPPRCSubStart, gmSubStart},
            {methodAPPRCSubStop, gmSubStop},
            {methodAPPRCStop, gmStop},
            {methodAPPRCForceStop, gmForceStop},

            {methodSessionOpen, sessionOpen},
            {methodSessionClose, sessionClose},
            {methodSessionMemberAdd, sessionMemberAdd},
            {methodSessionMemberRemove, sessionMemberRemove},

            {methodSetUserAccountList, userListSet},

            {methodCreatePolicy, policyCreate},
            {methodDeletePolicy, policyDelete},
            {methodModifyPolicy, policyModify},
            {methodActivatePolicy, policyActivate},
            {methodChangePolicyName, policyRename},
            {methodAddUserGroupMapping, userGroupMappingAdd},
            {methodRemoveUserGroupMapping, userGroupMappingDelete},
            {methodAddUserNameMapping, userNameMappingAdd},
            {methodRemoveUserNameMapping, userNameMappingDelete},

            {methodCreateIPSecConnections, ipsecCreate},
            {methodDeleteIPSecConnections, ipsecDelete},
            {methodStartIPSecDaemon, ipsecStart},
            {methodStopIPSecDaemon, ipsecStop},
            {methodActivateIPSecConnections, ipsecUp},
            {methodDeactivateIPSecConnections, ipsecDown},
            {methodAddIPSecCertificate, ipsecCertAdd},
            {methodRemoveIPSecCertificates, ipsecCertRemove},

            {methodHMCAccessModify, hmcAccessModify},
            {methodCSMInstall, csmInstall},
            {methodSWPIDInstall, swpidInstall},
            {methodSWPIDRemove, swpidRemove},

            {methodExportAuditlog, auditLogExport},
            {methodExportSdocert, sdocertExport},
            {methodExportPSTData, pstDataExport},
            {methodExportApplyResult, applyResultExport},

            {methodImportClientLogs, clientLogImport},
            {methodImportPSTData, pstDataImport},

            {methodGeneratePSTData, pstDataGenerate},
            {methodApplyPSTData, pstDataApply},

            {methodOffloadPEPackage, pePackageOffload},
            {methodOffloadDumpfiles, dumpOffload},

            {methodAcceptDisclaimer, acceptDisclaimer},

            {methodAssignVolumes, volumeAssign},
            {methodAssignExtents, extentAssign},
            {methodUnassignVolumes, volumeUnassign},
            {methodUnassignExtents, extentUnassign},
            {methodResetAssignStatus, assignReset},
            {methodSuspendEasyTierLearning, learningSuspend},
            {methodResumeEasyTierLearning, learningResume},
            {methodResetEasyTierLearning, learningReset},
            {methodSuspendEasyTierMigration, migrationSuspend},
            {methodResumeEasyTierMigration, migrationResume},
            {methodReleaseAllocatedSpace, releaseAllocatedSpace},
            {methodRefreshRDPData, refreshRDPData},

            {methodCreateSyslogServer, createSyslogServer},
            {methodModifySyslogServer, modifySyslogServer},
            {methodDeleteSyslogServer, deleteSyslogServer},
            {methodEnableTLS, enableTLS},
            {methodDisableTLS, disableTLS},

            {methodConfigureHMCFirewall, configIPAddressRestriction},
            {methodSetAllowSuspend,  setSuspend},

            {methodCreateCloudServerProvider, cloudServerProviderCreate},
            {methodDeleteCloudServerProvider, cloudServerProviderDelete},
            {methodApplyCloudServiceProvider, cloudServerProviderApply},
	    {methodModifyZHyperLinkRead, modifyZHyperLinkRead},
            {methodModifyZHyperLinkWrite, modifyZHyperLinkWrite}
    };


    /**
     * Each row holds four columns, read through the index constants below: the code, a
     * description, a letter that is N or W in the rows shown, and a letter that is U or S.
     * buildTable turns each row into one NIAuditLogTableEntry. Adding a code means adding a row
     * here and, if a method should reach it, a row in entryIDCommandMethodList.
     */
    private static String[][] entryList =
    {
            {userLogin, "User_Login", "N", "U"},
            {userLoginExpire, "User_Login_Expire", "W", "U"},
            {userLoginFail, "User_Login_Fail", "W", "U"},
            {userLogout, "User_Logout", "N", "U"},

            {userCreate, "User_Create", "N", "U"},
            {userModify, "User_Modify", "N", "U"},
            {userDelete, "User_Delete", "N", "U"},
            {userPasswordChange, "User_Password_Change", "N", "U"},
            {userAssignGroup, "User_Assign_Group", "N", "U"},
            {userUnassignGroup, "User_Unassign_Group", "N", "U"},
            {userLock, "User_Lock", "N", "U"},
            {userUnlock, "User_Unlock", "N", "U"},

            {resetRecovery, "Reset_Recovery", "W", "U"},
            {synchronizeRecovery, "Synchronize_Recovery", "W", "U"},

            {setDaysToExpire, "Set_Days_To_Expire", "N", "U"},
            {setMaxFailedLogin, "Set_Max_Failed_Login", "N", "U"},
            {setPasswordMinLength, "SET_PASSWORD_MIN_LENGTH", "N", "U"},
            {setPasswordMinAge, "SET_PASSWORD_MIN_AGE", "N", "U"},
            {setPasswordHistory, "SET_PASSWORD_HISTORY", "N", "U"},
            {resetPasswordSettings, "RESET_PASSWORD_SETTINGS", "N", "U"},

            {auditLog60Full, "Audit_Log_At_60%", "W", "S"},
            {auditLog75Full, "Audit_Log_At_75%", "W", "S"},
            {auditLogTrim, "Audit_Log_Trim", "W", "S"},
            {auditLogExport, "Audit_Log_Export", "N", "U"},

            {SMCPeerAdd, "SMC_Peer_Add", "N", "U"},
            {SMCPeerRemove, "SMC_Peer_Remove", "N", "U"},
            {EKMServerCreate, "Key_Server_Create", "N", "U"},
            {EKMServerDelete, "Key_Server_Delete", "N", "U"},
            {EKMServerUpdate, "Key_Server_Update", "N", "U"},
            {EncryGroupCreate, "Encryption_Group_Create", "N", "U"},
            {EncryGroupDelete, "Encryption_Group_Delete", "N", "U"},
            {EncryGroupRelabel, "Encryption_Group_Relabel", "N", "U"},
            {DRKNewkey, "DRK_Newkey", "N", "U"},
            {DRKRekey, "DRK_Rekey", "N", "U"},
            {DRKVerify, "DRK_Verify", "N", "U"},
            {DRKCancelAction, "DRK_Cancel_Action", "N", "U"},
            {DRKDeconfigure, "DRK_Deconfigure", "N", "U"},
            {DRKAuthenticate, "DRK_Authenticate", "N", "U"},
            {DRKInput, "DRK_Input", "N", "U"},
            {DRKAuthorizeAction, "DRK_Authorize_Action", "N", "U"},
            {DRKDisable, "DRK_Disable", "N", "U"},
            {DRKEnable, "DRK_Enable", "N", "U"},

            {securityModeModify, "Security_Mode_Modify", "N", "U"},
            {port1750Enable, "Port_1750_Enable", "N", "U"},
            {port1750Disable, "Port_1750_Disable", "N", "U"},

            {storagePlexUpdate, "Storage_Plex_Update", "N", "U"},
            {loginMessageSetting, "Login_Message_Update", "N", "U"},

            {SFUpdate, "SF_Update", "N", "U"},

            {SFIUpdate, "SFI_Update", "N", "U"},

            {serverUpdate, "Server_Update", "N", "U"},

            {arraySiteUpdate, "Arraysite_Update", "N", "U"},

            {arrayCreate, "Array_Create", "N", "U"},
            {arrayUpdate, "Array_Update", "N", "U"},
            {arrayDelete, "Array_Delete", "N", "U"},

            {rankCreate, "Rank_Create", "N", "U"},
            {rankUpdate, "Rank_Update", "N", "U"},
            {rankDelete, "Rank_Delete", "N", "U"},
            {rankCreateFailAsync, "Rank_Create_Fail", "N", "S"},

            {extentPoolCreate, "XPool_Create", "N", "U"},
            {extentPoolUpdate, "XPool_Update", "N", "U"},
            {extentPoolDelete, "XPool_Delete", "N", "U"},
            {extentPoolMerge, "XPool_Merge", "N", "U"},
            {extentPoolAssignRank, "XPool_Assign_Rank", "N", "U"},
            {extentPoolUnassignRank, "XPool_Unassign_Rank", "N", "U"},

            {LSSCreate, "LSS_Create", "N", "U"},
            {LSSUpdate, "LSS_Update", "N", "U"},
            {LSSDelete, "LSS_Delete", "N", "U"},

            {volumeCreate, "Volume_Create", "N", "U"},
            {volumeUpdate, "Volume_Update", "N", "U"},
            {volumeDelete, "Volume_Delete", "N", "U"},
            {volumeSfStateReset, "Volume_SfState_Reset", "N", "U"},
            {volumeSPIDStateReset, "Volume_SPID_Fence_State_Reset", "N", "U"},

            {volGroupCreate, "VolGroup_Create", "N", "U"},
            {volGroupUpdate, "VolGroup_Update", "N", "U"},
            {volGroupDelete, "VolGroup_Delete", "N", "U"},

            {hostPortCreate, "Host_Port_Create", "N", "U"},
            {hostPortUpdate, "Host_Port_Update", "N", "U"},
            {hostPortDelete, "Host_Port_Delete", "N", "U"},
            {ModifyCECPorts, "Modify_CEC_Ports", "N", "U"},

            {IOPortUpdate, "IO_Port_Update", "N", "U"},

            {LMCKeyInstall, "LMC_Key_Install", "N", "U"},

            {VPNSet, "VPN_SET", "N", "U"},
            {VPNTerminate, "VPN_TERMINATE", "N", "U"},
            {problemClose, "Problem_Close", "N", "U"},

            {PEPackageCreate, "PE_Package_Create", "N", "U"},
            {createSefcStorage, "Create_Sefc_Storage", "N", "U"},
            {modifySefcStorage, "Modify_Sefc_Storage", "N", "U"},
            {deleteSefcStorage, "Delete_Sefc_Storage", "N", "U"},

            {createResourceGroup, "Create_Resource_Group", "N", "U"},
            {deleteResourceGroups, "Delete_Resource_Groups", "N", "U"},
            {modifyResourceGroup, "Modify_Resource_Group", "N", "U"},

            {createHost, "Host_Create", "N", "U"},
            {deleteHost, "Host_Delete", "N", "U"},
            {modifyHost, "Host_Update", "N", "U"},

            {createHostCluster, "Host_Cluster_Create", "N", "U"},
            {deleteHostCluster, "Host_Cluster_Delete", "N", "U"},
            {modifyHostCluster, "Host_Cluster_Update", "N", "U"},

            {modifyIOPortMask, "Host_Port_Mask_Update", "N", "U"},
            {modifyVolumeMap, "Host_Volume_Map_Update", "N", "U"},
            {assignVolumes, "Host_Assign_Volumes", "N", "U"},
            {unassignVolumes, "Host_Unassign_Volumes", "N", "U"},

            {mArrayAssign, "Assign_MArray", "N" , "U"},
            {mArrayRelease, "Release_MArray", "N", "U"},
            {mArrayReserve, "Reserve_MArray", "N", "U"},
            {mArrayUnassign, "Unassign_MArray", "N", "U"},
            {mArrayReassign, "Reassign_MArray", "N", "U"},

            {SFIWarmstart, "SFI_Warmstart", "N", "U"},
            {SFIColdstart, "SFI_Coldstart", "N", "U"},
            {SFICST, "SFI_CST", "N", "U"},
            {SFIOdd, "SFI_Odd", "N", "U"},
            {SFIOddLight, "SFI_OddLight", "N", "U"},

            {SFPowerUp, "SF_Power_Up", "N", "U"},
            {SFPowerDown, "SF_Power_Down", "N", "U"},

            {fcCreate, "Flashcopy_Create", "N", "U"},
            {fcDelete, "Flashcopy_Delete", "N", "U"},
            {fcCGCreate, "Flashcopy_CG_Create", "N", "U"},

            {fcCreatePPRC, "Remote_Flashcopy_Create", "N", "U"},
            {fcDeletePPRC, "Remote_Flashcopy_Delete", "N", "U"},

            {pprcPathCreate, "PPRC_Path_Create", "N", "U"},
            {pprcPathDelete, "PPRC_Path_Delete", "N", "U"},
            {pprcPairCreate, "PPRC_Pair_Create", "N", "U"},
            {pprcPairPreserveMirror, "PPRC_Pair_Preserve_Mirror", "N", "U"},
            {pprcPairSuspend, "PPRC_Pair_Suspend", "N", "U"},
            {pprcPairDelete, "PPRC_Pair_Delete", "N", "U"},
            {pprcCGFreeze, "PPRC_CG_Freeze", "N", "U"},
            {pprcCGRun, "PPRC_CG_Run", "N", "U"},

            {gmStart, "Global_Mirror_Start", "N", "U"},
            {gmPause, "Global_Mirror_Pause", "N", "U"},
            {gmResume, "Global_Mirror_Resume", "N", "U"},
            {gmSubStart, "Global_Mirror_Sub_Start", "N", "U"},
            {gmSubStop, "Global_Mirror_Sub_Stop", "N", "U"},
            {gmStop, "Global_Mirror_Stop", "N", "U"},
            {gmForceStop, "Global_Mirror_Force_Stop", "N", "U"},

            {sessionOpen, "Session_Open", "N", "U"},
            {sessionClose, "Session_Close", "N", "U"},
            {sessionMemberAdd, "Session_Member_Add", "N", "U"},
            {sessionMemberRemove, "Session_Member_Remove", "N", "U"},

            {userListSet, "UserList_Set", "N", "U"},

            {policyCreate, "Policy_Create", "N", "U"},
            {policyDelete, "Policy_Delete", "N", "U"},
            {policyModify, "Policy_Modify", "N", "U"},
            {policyActivate, "Policy_Activate", "N", "U"},
            {policyRename, "Policy_Rename", "N", "U"},
            {userGroupMappingAdd, "User_Group_Mapping_Add", "N", "U"},
            {userGroupMappingDelete, "User_Group_Mapping_Delete", "N", "U"},
            {userNameMappingAdd, "User_Name_Mapping_Add", "N", "U"},
            {userNameMappingDelete, "User_Name_Mapping_Delete", "N", "U"},

            {ipsecCreate, "IPSec_Create", "N", "U"},
            {ipsecDelete, "IPSec_Delete", "N", "U"},
            {ipsecStart, "IPSec_Start", "N", "U"},
            {ipsecStop, "IPSec_Stop", "N", "U"},
            {ipsecUp, "IPSec_Up", "N", "U"},
            {ipsecDown, "IPSec_Down", "N", "U"},
            {ipsecCertAdd, "IPSec_Certificate_Add", "N", "U"},
            {ipsecCertRemove, "IPSec_Certificate_Remove", "N", "U"},

            {hmcAccessModify, "HMC_Access_Modify", "N", "U"},
            {csmInstall, "CSM_Install", "N", "U"},
            {swpidInstall, "SWPID_Install", "N", "U"},
            {swpidRemove, "SWPID_Uninstall", "N", "U"},

            {sdocertExport, "SDO_Certificate_Export", "N", "U"},
            {pstDataExport, "PST_Data_Export", "N", "U"},
            {applyResultExport, "PST_Apply_Result_Export", "N", "U"},

            {clientLogImport, "Client_Logs_Import", "N", "U"},
            {pstDataImport, "PST_Data_Import", "N", "U"},

            {pstDataGenerate, "PST_Data_Generate", "N", "U"},
            {pstDataApply, "PST_Data_Apply", "N", "U"},

            {pePackageOffload, "PEPKG_Offload", "N", "U"},
            {dumpOffload, "Dumpfile_Offload", "N", "U"},

            {acceptDisclaimer, "Accept_Disclaimer", "N", "U"},

            {volumeAssign, "Volume_Tier_Assign", "N", "U"},
            {extentAssign, "Extent_Tier_Assign", "N", "U"},
            {volumeUnassign, "Volume_Tier_Unassign", "N", "U"},
            {extentUnassign, "Extent_Tier_Unassign", "N", "U"},
            {assignReset, "Reset_Assign_Status", "N", "U"},
            {learningSuspend, "Tier_Learning_Suspend", "N", "U"},
            {learningResume, "Tier_Learning_Resume", "N", "U"},
            {learningReset, "Tier_Learning_Reset", "N", "U"},
            {migrationSuspend, "Tier_Migration_Suspend", "N", "U"},
            {migrationResume, "Tier_Migration_Resume", "N", "U"},
            {releaseAllocatedSpace, "Allocated_Space_Release", "N", "U"},
            {refreshRDPData, "Refresh_RDP_data", "N", "U"},


            {createSyslogServer, "Syslog_Server_Created", "N", "U"},
            {modifySyslogServer, "Syslog_Server_Modified", "N", "U"},
            {deleteSyslogServer, "Syslog_Server_Deleted", "N", "U"},
            {enableTLS, "Syslog_TLS_Enabled", "N", "U"},
            {disableTLS, "Syslog_TLS_Disabled", "N", "U"},

            {configIPAddressRestriction, "Firewall_Configure", "N", "U"},
            {setSuspend, "Firewall_Suspend_Set", "N", "U"},

            {cloudServerProviderCreate, "Cloud_Server_Provider_Create", "N", "U"},
            {cloudServerProviderDelete, "Cloud_Server_Provider_Delete", "N", "U"},
            {cloudServerProviderApply, "Cloud_Server_Provider_Apply", "N", "U"},

            {modifyZHyperLinkRead, "Modify_zHyper_Link_Read", "N", "U"},
            {modifyZHyperLinkWrite, "Modify_zHyper_Link_Write", "N", "U"}
    };

    /**
     * These indexes give the column positions that buildTable reads from each entryList row. They
     * must change together with the row layout.
     */
    private final static int entryIDIdx = 0;
    private final static int entryDesIdx = 1;
    private final static int entryTypeIdx = 2;
    private final static int entrySrcIdx = 3;


    /**
     * Maps each entry's getKey value to its NIAuditLogTableEntry. It is null until buildTable runs
     * and is not modified again within this class afterwards.
     */
    private static Map table = null;
    /**
     * Maps each method string to its code string. It is filled once from entryIDCommandMethodList.
     */
    private static Map entryIDMethodTable = null;

    /**
     * Holds the single instance. It is read and written only inside the synchronized getInstance.
     */
    private static NIAuditLogTable auditTable = null;

    private NIAuditLogTable()
    {
        // The returned map is discarded. The call matters for filling the static maps before
        // getEntry or getEntryID can run on this instance.
        buildTable();
    }

    /**
     * Locks the class object, so concurrent first calls construct only one instance. The
     * constructor's call to the static synchronized buildTable takes the same lock again, which
     * Java allows because the lock is reentrant. Later calls return the same object.
     */
    public static synchronized NIAuditLogTable getInstance()
    {
        if (auditTable == null)
        {
            auditTable = new NIAuditLogTable();
        }

        return auditTable;
    }

    /**
     * Builds the code map from entryList, then makes sure the method map exists, and returns the
     * code map. The null check means a second call neither rebuilds nor duplicates entries.
     */
    private synchronized static Map buildTable()
    {
        if (table == null)
        {
            // The synchronized wrapper locks each single get or put on the map. Lookups from
            // several threads after the build therefore do not need the class lock.
            table = Collections.synchronizedMap(new HashMap());

            NIAuditLogTableEntry entry;

            // For the row {"2090", "Volume_Create", "N", "U"}, the loop builds an entry from those
            // four strings and stores it under the entry's own getKey value. If two rows produced
            // the same key, the later put would replace the earlier entry.
            for (int i = 0; i < entryList.length; i++)
            {
                entry = new NIAuditLogTableEntry(entryList[i][entryIDIdx], entryList[i][entryDesIdx], entryList[i][entryTypeIdx], entryList[i][entrySrcIdx]);
                table.put(entry.getKey(), entry);
            }
        }

        // This runs on every buildTable call, outside the null check above. The method's own null
        // check stops a rebuild. It has no lock of its own and relies on being called only from
        // the synchronized buildTable.
        buildEntryIDMethodTable();
        return table;
    }

    /**
     * Loads entryIDCommandMethodList into a synchronized hash map once and returns it. Later calls
     * return the existing map.
     */
    private static Map buildEntryIDMethodTable()
    {
        if (entryIDMethodTable == null)
        {
            entryIDMethodTable = Collections.synchronizedMap(new HashMap());

            for (int i = 0; i < entryIDCommandMethodList.length; i++)
            {
                // For example, this puts "createVolumes" and "createAliasVolumes" both with
                // "2090". A repeated method string would overwrite the earlier value.
                entryIDMethodTable.put(entryIDCommandMethodList[i][0], entryIDCommandMethodList[i][1]);
            }
        }

        return entryIDMethodTable;
    }

    /**
     * Looks the key up in the shared code map and casts the result. A key with no entry gives
     * null. Because the constructor fills the map, any instance obtained from getInstance sees it
     * already built.
     */
    public NIAuditLogTableEntry getEntry(String key)
    {
        return (NIAuditLogTableEntry) table.get(key);
    }

    /**
     * Returns the code string for an exact method string, or null if there is no match. For
     * example, FC_SERVICE + ".withdraw" gives "2501" and "createVolumes" gives "2090", while
     * "withdraw" alone gives null.
     */
    public String getEntryID(String methodName)
    {
        return (String) entryIDMethodTable.get(methodName);
    }
}
