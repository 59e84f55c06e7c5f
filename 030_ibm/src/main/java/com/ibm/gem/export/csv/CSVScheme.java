/*
 * Builds the ordered list of column header texts for a CSV export, one list for each kind of
 * exported item. The enum names each kind. getScheme switches on it, looks up each header text
 * with Bundles.getString under the GemBundles.Export group, and returns the texts in a fresh list
 * whose order is the column order. Some headers join two looked-up texts, either directly or with
 * a single space. The volume list is the only one that depends on outside state: it gains five
 * columns when BaseLogic.isBackupCapable() is true. Three public string constants sit beside the
 * method for other code to use.
 */
package com.ibm.gem.export.csv;

import com.ibm.evo.msg.Bundles;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds only static members, so callers use it through the class name. Being final, it cannot be
 * subclassed. No constructor is declared, so Java supplies a public no-argument one, but there is
 * no instance state that would make an object useful.
 */
public final class CSVScheme {
    /**
     * Each constant selects one header list in getScheme, and only constants with a matching case
     * there get any columns, because the switch has no default. A new constant therefore needs a
     * new case, or callers receive an empty list for it. The blank lines inside the enum only
     * group related constants. As with any Java enum, declaration order fixes ordinal() and the
     * order of values().
     */
    public enum SchemeType {
        storage_system,
        licensed_function,
        software_pid,
        function_switch,
        ics,
        frame,
        call_home,
        rsc,
        aos,
        node,
        hmc,
        hmc_lan,
        storage_enclosure,
        drive,

        io_enclosure,
        host_adapter,
        io_port,
        zHyperLinkPort,
        device_adapter,

        ups,

        array,
        pool,
        ese_repositories,
        tse_repositories,
        volume,
        lss,

        hostCluster,
        host,
        host_port,

        user,
        role,

        dar_encryption,
        dar_encryption_keyServer,

        endpoint_security,
        endpoint_security_keyServer,
        syslogServer,

        flashcopy,
        pprcpath,
        pprcrelationship,

        /**
         * Each of the four perf_ constants gets a list whose first three columns use the same
         * keys, perf_time, perf_interval and perf_resources_nameid, followed by metric columns
         * specific to that kind.
         */
        perf_system,
        perf_rank,
        perf_pool,
        perf_ioport,

        /**
         * capacity_resource_unassigned yields a single column whose text comes from the same key
         * pair as the last of the nineteen columns produced for capacity_resource_system.
         */
        capacity_resource_system,
        capacity_resource_open_system,
        capacity_resource_ckd,
        capacity_resource_unassigned
    }

    /**
     * A single dash. Because this is a public static final String set from a literal, Java treats
     * it as a compile-time constant and inlines its value into classes that read it. A change here
     * reaches those classes only when they are recompiled.
     */
    public static final String EMPTY_STRING = "-";
    /**
     * Holds the digit zero as a String rather than a number, so it can be written straight into a
     * text cell. It is inlined at compile time in the same way as EMPTY_STRING.
     */
    public static final String EMPTY_NUMBER = "0";
    /**
     * Five asterisks as a string. Like the two constants above, it is a compile-time constant, so
     * callers keep the old value until they are recompiled.
     */
    public static final String PSI_STRING = "*****";

    /**
     * Returns the header texts for one kind of item, in column order. It creates an empty list,
     * lets the switch append one text per column for the given kind, then returns that list. Every
     * call repeats all lookups for the chosen case, so the texts reflect what Bundles.getString
     * returns at call time. Example: getScheme(SchemeType.ics) appends three texts, for icsName,
     * icsState and lastInstalled, giving a list of size 3.
     */
    public static List<String> getScheme(SchemeType schemeType) {
        // A new list per call, so the caller owns it and may add, remove or reorder entries
        // without affecting later calls. LinkedList keeps insertion order, which makes the order
        // of the add calls below the column order. get(i) on a LinkedList walks from the nearer
        // end, so iterating the result is cheaper than indexed access.
        List<String> scheme = new LinkedList<String>();

        // Switching on a null enum reference throws NullPointerException before any case runs, so
        // schemeType must not be null. With no default branch, a constant that has no case adds
        // nothing and the method returns an empty list. Every case ends in break, so no case falls
        // through into the next case's columns.
        switch (schemeType) {
            // Eighteen columns, from name to ntpServers. Reordering these add calls moves columns
            // in the output. Inserting one shifts every later column by one: for example,
            // inserting a column after sn (index 6) moves machineSignature from index 7 to 8.
            case storage_system:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "product"));
                scheme.add(Bundles.getString(GemBundles.Export, "release"));
                scheme.add(Bundles.getString(GemBundles.Export, "bundle"));
                scheme.add(Bundles.getString(GemBundles.Export, "mtm"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "machineSignature"));
                scheme.add(Bundles.getString(GemBundles.Export, "wwnn"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfFrames"));
                scheme.add(Bundles.getString(GemBundles.Export, "processors"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemMemory"));
                scheme.add(Bundles.getString(GemBundles.Export, "storageCapacity"));
                scheme.add(Bundles.getString(GemBundles.Export, "lastPowerOnTime"));
                scheme.add(Bundles.getString(GemBundles.Export, "installTime"));
                scheme.add(Bundles.getString(GemBundles.Export, "powerControlMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "ntp"));
                scheme.add(Bundles.getString(GemBundles.Export, "ntpServers"));
                break;
            // Nineteen columns in four runs: six values with the GiB unit, the same six measures
            // for CKD with the Mod1 unit, the same six again for FB in GiB, and one unassigned raw
            // column. Each run keeps the order available, used_standard, used_ese, used_sfg,
            // used_overhead, over_provisioned. So measure k sits at index k in the first run, k +
            // 6 in the CKD run and k + 12 in the FB run; for example, used_ese_FB is at 2 + 12 =
            // 14.
            case capacity_resource_system:
                // Name and unit are joined with + and no separator, unlike the perf headers below,
                // which insert a single space. Any gap between them must come from the looked-up
                // texts themselves. For looked-up texts A and B this gives AB, where the perf form
                // gives A B.
                scheme.add(Bundles.getString(GemBundles.Export, "available") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_standard") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_ese") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_sfg") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_overhead") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "over_provisioned") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                // The unit key switches to capacity_unit_Mod1 for the six CKD columns only,
                // indices 6 to 11. The FB run that follows returns to capacity_unit_GiB.
                scheme.add(Bundles.getString(GemBundles.Export, "available_CKD") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_Mod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_standard_CKD") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_Mod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_ese_CKD") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_Mod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_sfg_CKD") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_Mod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_overhead_CKD") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_Mod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "over_provisioned_CKD") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_Mod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "available_FB") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_standard_FB") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_ese_FB") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_sfg_FB") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "used_overhead_FB") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                scheme.add(Bundles.getString(GemBundles.Export, "over_provisioned_FB") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                // The same key pair forms the only column of capacity_resource_unassigned, so both
                // headers read the same. Changing a key here without changing it there makes them
                // differ.
                scheme.add(Bundles.getString(GemBundles.Export, "capacity_resource_unassigned_raw") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                break;
            case capacity_resource_unassigned:
                scheme.add(Bundles.getString(GemBundles.Export, "capacity_resource_unassigned_raw") +
                        Bundles.getString(GemBundles.Export, "capacity_unit_GiB"));
                break;
            // Five columns. The capacity key also appears in software_pid, and storageType appears
            // in array, pool and volume. Editing the text behind a shared key changes every header
            // that uses it.
            case licensed_function:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "enabled"));
                scheme.add(Bundles.getString(GemBundles.Export, "capacity"));
                scheme.add(Bundles.getString(GemBundles.Export, "storageType"));
                scheme.add(Bundles.getString(GemBundles.Export, "keyCode"));
                break;
            // Six columns, pid through vrmf. capacity sits at index 3 here but at index 2 in
            // licensed_function, so a shared key does not imply a shared position.
            case software_pid:
                scheme.add(Bundles.getString(GemBundles.Export, "pid"));
                scheme.add(Bundles.getString(GemBundles.Export, "pidNumber"));
                scheme.add(Bundles.getString(GemBundles.Export, "expirationDate"));
                scheme.add(Bundles.getString(GemBundles.Export, "capacity"));
                scheme.add(Bundles.getString(GemBundles.Export, "installationDate"));
                scheme.add(Bundles.getString(GemBundles.Export, "vrmf"));
                break;
            // Thirty-nine columns: thirty-four settings from easyTierManagement to zHyperLink,
            // then five more starting at passwordMinLength. powerControlMode is column 5 here but
            // column 15 in storage_system, where the same key is used.
            case function_switch:
                scheme.add(Bundles.getString(GemBundles.Export, "easyTierManagement"));
                scheme.add(Bundles.getString(GemBundles.Export, "easyTierMonitoring"));
                scheme.add(Bundles.getString(GemBundles.Export, "easyTierMirrorCoordination"));
                scheme.add(Bundles.getString(GemBundles.Export, "easyTierAllocationOrder"));
                scheme.add(Bundles.getString(GemBundles.Export, "easyTierAutomaticAccelerationMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "powerControlMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "resourceGroupCheck"));
                scheme.add(Bundles.getString(GemBundles.Export, "serviceGUI"));
                scheme.add(Bundles.getString(GemBundles.Export, "ssh"));
                scheme.add(Bundles.getString(GemBundles.Export, "iSeriesSerialNumber"));
                scheme.add(Bundles.getString(GemBundles.Export, "cuirSupport"));
                scheme.add(Bundles.getString(GemBundles.Export, "essNetCopyServices"));
                scheme.add(Bundles.getString(GemBundles.Export, "essNetCopyServicesVolumeGroup"));
                scheme.add(Bundles.getString(GemBundles.Export, "hostPreCheck"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceThreshold"));
                scheme.add(Bundles.getString(GemBundles.Export, "fullPageProtect"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcPathRecovery"));
                scheme.add(Bundles.getString(GemBundles.Export, "presentSIMDataToHosts"));
                scheme.add(Bundles.getString(GemBundles.Export, "enhancedInfoUnitPacing"));
                scheme.add(Bundles.getString(GemBundles.Export, "suggestions"));
                scheme.add(Bundles.getString(GemBundles.Export, "defaultLogoutTime"));
                scheme.add(Bundles.getString(GemBundles.Export, "lightsOnFastLoad"));
                scheme.add(Bundles.getString(GemBundles.Export, "fcFec16Gb"));
                scheme.add(Bundles.getString(GemBundles.Export, "cuThreshold"));
                scheme.add(Bundles.getString(GemBundles.Export, "lowerRPM"));
                scheme.add(Bundles.getString(GemBundles.Export, "fastCheck1Recovery"));
                scheme.add(Bundles.getString(GemBundles.Export, "highBWFastWrite"));
                scheme.add(Bundles.getString(GemBundles.Export, "mediaThreshold"));
                scheme.add(Bundles.getString(GemBundles.Export, "oddRemoteCopySuspend"));
                scheme.add(Bundles.getString(GemBundles.Export, "preDepositeWrite"));
                scheme.add(Bundles.getString(GemBundles.Export, "reportClusterOverTemp"));
                scheme.add(Bundles.getString(GemBundles.Export, "reportDriveOverTemp"));
                scheme.add(Bundles.getString(GemBundles.Export, "zHighPerfFiconBufMnmt"));
                // zHyperLink is the last of the thirty-four settings, at index 33. The five
                // entries after the existing heading occupy indices 34 to 38, so adding a setting
                // above them shifts all five.
                scheme.add(Bundles.getString(GemBundles.Export, "zHyperLink"));
                // Password Policy
                scheme.add(Bundles.getString(GemBundles.Export, "passwordMinLength"));
                scheme.add(Bundles.getString(GemBundles.Export, "daysToExpire"));
                scheme.add(Bundles.getString(GemBundles.Export, "maxFailedLogins"));
                scheme.add(Bundles.getString(GemBundles.Export, "passwordMinAge"));
                scheme.add(Bundles.getString(GemBundles.Export, "passwordHistory"));
                break;
            // Three columns. This case uses icsName and icsState rather than the shared name and
            // state keys, so its headers do not change when those shared texts do.
            case ics:
                scheme.add(Bundles.getString(GemBundles.Export, "icsName"));
                scheme.add(Bundles.getString(GemBundles.Export, "icsState"));
                scheme.add(Bundles.getString(GemBundles.Export, "lastInstalled"));
                break;
            // Three columns. The first uses frameID rather than the id key used by node,
            // storage_enclosure and other hardware cases. location is shared with many of those
            // cases.
            case frame:
                scheme.add(Bundles.getString(GemBundles.Export, "frameID"));
                scheme.add(Bundles.getString(GemBundles.Export, "number"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Twenty columns: enablement, company name and ID, ten admin contact fields, then
            // seven system contact fields. companyName and companyID are the same keys as columns
            // 1 and 2 of aos, so those headers read alike in both exports.
            case call_home:
                scheme.add(Bundles.getString(GemBundles.Export, "callHomeEnablement"));
                scheme.add(Bundles.getString(GemBundles.Export, "companyName"));
                scheme.add(Bundles.getString(GemBundles.Export, "companyID"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminName"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminEmail"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminTelephone"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminAltTelephone"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminAddr1"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminAddr2"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminCity"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminCountry"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminState"));
                scheme.add(Bundles.getString(GemBundles.Export, "adminPostalCode"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemTelephone"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemAddr1"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemAddr2"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemCity"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemCountry"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemState"));
                scheme.add(Bundles.getString(GemBundles.Export, "systemPostalCode"));
                break;
            // Six columns. Like every case except volume, its column count is fixed, because the
            // method reads no item state when choosing these headers.
            case rsc:
                scheme.add(Bundles.getString(GemBundles.Export, "rscConnection"));
                scheme.add(Bundles.getString(GemBundles.Export, "sessions"));
                scheme.add(Bundles.getString(GemBundles.Export, "timeout"));
                scheme.add(Bundles.getString(GemBundles.Export, "accessCode"));
                scheme.add(Bundles.getString(GemBundles.Export, "debugMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "ibmServer"));
                break;
            // Six columns. aosGroups, httpProxy and brokerList occur only in this case, while
            // columns 1 and 2 share keys with call_home.
            case aos:
                scheme.add(Bundles.getString(GemBundles.Export, "aosService"));
                scheme.add(Bundles.getString(GemBundles.Export, "companyName"));
                scheme.add(Bundles.getString(GemBundles.Export, "companyID"));
                scheme.add(Bundles.getString(GemBundles.Export, "aosGroups"));
                scheme.add(Bundles.getString(GemBundles.Export, "httpProxy"));
                scheme.add(Bundles.getString(GemBundles.Export, "brokerList"));
                break;
            // Seven columns. It uses the key processor where storage_system uses processors, and
            // processorMemory where storage_system uses systemMemory, so the two lists draw on
            // different texts.
            case node:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "release"));
                scheme.add(Bundles.getString(GemBundles.Export, "bundle"));
                scheme.add(Bundles.getString(GemBundles.Export, "processor"));
                scheme.add(Bundles.getString(GemBundles.Export, "processorMemory"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Fifteen columns, ending with ntp at index 14. release and bundle sit at indices 2
            // and 3 here but at 3 and 4 in storage_system, where product comes between state and
            // release.
            case hmc:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "release"));
                scheme.add(Bundles.getString(GemBundles.Export, "bundle"));
                scheme.add(Bundles.getString(GemBundles.Export, "hostAddress"));
                scheme.add(Bundles.getString(GemBundles.Export, "role"));
                scheme.add(Bundles.getString(GemBundles.Export, "aosAccess"));
                scheme.add(Bundles.getString(GemBundles.Export, "serviceGUIAccess"));
                scheme.add(Bundles.getString(GemBundles.Export, "sshAccess"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                scheme.add(Bundles.getString(GemBundles.Export, "disk"));
                scheme.add(Bundles.getString(GemBundles.Export, "memory"));
                scheme.add(Bundles.getString(GemBundles.Export, "machineModel"));
                scheme.add(Bundles.getString(GemBundles.Export, "machineType"));
                scheme.add(Bundles.getString(GemBundles.Export, "ntp"));
                break;
            // Nineteen columns: name and hmcId, adapter, MAC and media speed, the IPv4 settings,
            // the IPv6 settings, then DNS, gateway and route entries. hmcId is also a column of
            // syslogServer.
            case hmc_lan:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "hmcId"));
                scheme.add(Bundles.getString(GemBundles.Export, "lanAdapter"));
                scheme.add(Bundles.getString(GemBundles.Export, "mac"));
                scheme.add(Bundles.getString(GemBundles.Export, "mediaSpeed"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv4"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv4Address"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv4SubnetMask"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv6Auto"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv6Dhcp"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv6AutoCfgIP"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv6AutoCfgPrefLen"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipv6StaticIP"));
                scheme.add(Bundles.getString(GemBundles.Export, "dnsDhcp"));
                scheme.add(Bundles.getString(GemBundles.Export, "dns"));
                scheme.add(Bundles.getString(GemBundles.Export, "dnsServers"));
                scheme.add(Bundles.getString(GemBundles.Export, "dnsDomains"));
                scheme.add(Bundles.getString(GemBundles.Export, "gateway"));
                scheme.add(Bundles.getString(GemBundles.Export, "routeEntries"));
                break;
            // Nine columns. driveCapacityGB and driveClass are shared with drive and array, and
            // installTime also appears in storage_system.
            case storage_enclosure:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "frame"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfDrives"));
                scheme.add(Bundles.getString(GemBundles.Export, "driveCapacityGB"));
                scheme.add(Bundles.getString(GemBundles.Export, "driveClass"));
                scheme.add(Bundles.getString(GemBundles.Export, "installTime"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Thirteen columns, from id to storageEnclosure at index 12. wwnn reuses the
            // storage_system key, and encryption reuses the key that pool also lists.
            case drive:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "array"));
                scheme.add(Bundles.getString(GemBundles.Export, "driveCapacityGB"));
                scheme.add(Bundles.getString(GemBundles.Export, "driveClass"));
                scheme.add(Bundles.getString(GemBundles.Export, "interface"));
                scheme.add(Bundles.getString(GemBundles.Export, "interfaceRate"));
                scheme.add(Bundles.getString(GemBundles.Export, "firmware"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                scheme.add(Bundles.getString(GemBundles.Export, "wwnn"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryption"));
                scheme.add(Bundles.getString(GemBundles.Export, "storageEnclosure"));
                break;
            // Seven columns: id, frame and state first, then the two adapter-count keys, the
            // serial number and location.
            case io_enclosure:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "frame"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfHAs"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfDAs"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Ten columns. numberOfIOPorts, type, speed and encryptionCapable follow the shared
            // id, sn, ioEnclosure, frame and state keys.
            case host_adapter:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "ioEnclosure"));
                scheme.add(Bundles.getString(GemBundles.Export, "frame"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfIOPorts"));
                scheme.add(Bundles.getString(GemBundles.Export, "type"));
                scheme.add(Bundles.getString(GemBundles.Export, "speed"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionCapable"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Twelve columns. Index 2 uses the plural key ioEnclosures, where host_adapter and
            // device_adapter use ioEnclosure, so the headers may read differently. security is
            // last, at index 11.
            case io_port:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "frame"));
                scheme.add(Bundles.getString(GemBundles.Export, "ioEnclosures"));
                scheme.add(Bundles.getString(GemBundles.Export, "HACard"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "protocol"));
                scheme.add(Bundles.getString(GemBundles.Export, "type"));
                scheme.add(Bundles.getString(GemBundles.Export, "wwpn"));
                scheme.add(Bundles.getString(GemBundles.Export, "speed"));
                scheme.add(Bundles.getString(GemBundles.Export, "hostAdapter"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                scheme.add(Bundles.getString(GemBundles.Export, "security"));
                break;
            // Four columns beginning with sn rather than id, unlike the neighbouring adapter and
            // port cases. The case label must match the camel-case enum constant exactly.
            case zHyperLinkPort:
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "speed"));
                scheme.add(Bundles.getString(GemBundles.Export, "ZHyperLinkOverprovisionedStatus"));
                break;
            // Seven columns. daPair is also a column of array, where it sits at index 8 instead of
            // index 5.
            case device_adapter:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "frame"));
                scheme.add(Bundles.getString(GemBundles.Export, "ioEnclosure"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "daPair"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Eight columns. inputPower, epld and localorRemoteSwitch are keys that appear only in
            // this case within this method.
            case ups:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "frame"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "inputPower"));
                scheme.add(Bundles.getString(GemBundles.Export, "epld"));
                scheme.add(Bundles.getString(GemBundles.Export, "localorRemoteSwitch"));
                scheme.add(Bundles.getString(GemBundles.Export, "sn"));
                scheme.add(Bundles.getString(GemBundles.Export, "location"));
                break;
            // Sixteen columns. The trio extentSize, totalCapacityExtendNum and
            // allocatedCapacityExtendNum at indices 13 to 15 also appears in pool, in the same
            // order, before pool's final node column.
            case array:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "pool"));
                scheme.add(Bundles.getString(GemBundles.Export, "storageType"));
                scheme.add(Bundles.getString(GemBundles.Export, "totalCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "driveCapacityGB"));
                scheme.add(Bundles.getString(GemBundles.Export, "driveClass"));
                scheme.add(Bundles.getString(GemBundles.Export, "daPair"));
                scheme.add(Bundles.getString(GemBundles.Export, "raidLevel"));
                scheme.add(Bundles.getString(GemBundles.Export, "configuration"));
                scheme.add(Bundles.getString(GemBundles.Export, "spareDrives"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                scheme.add(Bundles.getString(GemBundles.Export, "extentSize"));
                scheme.add(Bundles.getString(GemBundles.Export, "totalCapacityExtendNum"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacityExtendNum"));
                break;
            // Fourteen columns. reservedCapacityGiBOrMod1 at index 4 sits between the capacity
            // pair and overProvisionedRatio, and array does not use that key.
            case pool:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "storageType"));
                scheme.add(Bundles.getString(GemBundles.Export, "totalCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "reservedCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "overProvisionedRatio"));
                scheme.add(Bundles.getString(GemBundles.Export, "threshold"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryption"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfArrays"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                scheme.add(Bundles.getString(GemBundles.Export, "extentSize"));
                scheme.add(Bundles.getString(GemBundles.Export, "totalCapacityExtendNum"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacityExtendNum"));
                scheme.add(Bundles.getString(GemBundles.Export, "node"));
                break;
            // Six columns, key for key identical to ese_repositories, so the two header rows
            // match. The cases are written out separately, so a change to one is not carried to
            // the other. Their order in the switch differs from the enum order, which is harmless
            // because each case ends in break.
            case tse_repositories:
                scheme.add(Bundles.getString(GemBundles.Export, "pool"));
                scheme.add(Bundles.getString(GemBundles.Export, "totalCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "overProvisionedRatio"));
                scheme.add(Bundles.getString(GemBundles.Export, "threshold"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                break;
            // The same six keys in the same order as tse_repositories above.
            case ese_repositories:
                scheme.add(Bundles.getString(GemBundles.Export, "pool"));
                scheme.add(Bundles.getString(GemBundles.Export, "totalCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacityGiBOrMod1"));
                scheme.add(Bundles.getString(GemBundles.Export, "overProvisionedRatio"));
                scheme.add(Bundles.getString(GemBundles.Export, "threshold"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                break;
            // Seventeen fixed columns, from name to scope, plus five more when
            // BaseLogic.isBackupCapable() returns true, for twenty-two in total. The check runs on
            // every call, so two calls can return lists of different lengths if its result changes
            // between them.
            case volume:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "storageType"));
                scheme.add(Bundles.getString(GemBundles.Export, "capacityDetails"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocatedCapacity"));
                scheme.add(Bundles.getString(GemBundles.Export, "pool"));
                scheme.add(Bundles.getString(GemBundles.Export, "node"));
                scheme.add(Bundles.getString(GemBundles.Export, "thinProvisioning"));
                scheme.add(Bundles.getString(GemBundles.Export, "allocationMethod"));
                scheme.add(Bundles.getString(GemBundles.Export, "lss"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressGroup"));
                scheme.add(Bundles.getString(GemBundles.Export, "mtm"));
                scheme.add(Bundles.getString(GemBundles.Export, "dataType"));
                scheme.add(Bundles.getString(GemBundles.Export, "volser"));
                scheme.add(Bundles.getString(GemBundles.Export, "volGUID"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfHosts"));
                scheme.add(Bundles.getString(GemBundles.Export, "scope"));
		// The extra columns are appended after scope (index 16), so they take indices 17 to 21 and
		// never shift the fixed columns. A fixed column placed after this block would land at
		// index 17 or 22, depending on the check.
		if (BaseLogic.isBackupCapable()) {
		    scheme.add(Bundles.getString(GemBundles.Export, "safeGuardedCapacity"));
		    scheme.add(Bundles.getString(GemBundles.Export, "safeguardedUsedCapacity"));
		    scheme.add(Bundles.getString(GemBundles.Export, "safeGuardedLocation"));
		    scheme.add(Bundles.getString(GemBundles.Export, "safeGuardedCopies"));
		    scheme.add(Bundles.getString(GemBundles.Export, "safeGuardedRecovered"));
		}
                break;
            // Twenty-six columns: seventeen from id to criticalHeavyMode, then nine deviceType_
            // columns at indices 17 to 25. scope and addressGroup are the same keys volume uses.
            case lss:
                scheme.add(Bundles.getString(GemBundles.Export, "id"));
                scheme.add(Bundles.getString(GemBundles.Export, "ssid"));
                scheme.add(Bundles.getString(GemBundles.Export, "type"));
                scheme.add(Bundles.getString(GemBundles.Export, "node"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfAliases"));
                scheme.add(Bundles.getString(GemBundles.Export, "volumeAddrStart"));
                scheme.add(Bundles.getString(GemBundles.Export, "volumeAddrEnd"));
                scheme.add(Bundles.getString(GemBundles.Export, "aliasAddrStart"));
                scheme.add(Bundles.getString(GemBundles.Export, "aliasAddrEnd"));
                scheme.add(Bundles.getString(GemBundles.Export, "scope"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressGroup"));
                scheme.add(Bundles.getString(GemBundles.Export, "consistencyGroup"));
                scheme.add(Bundles.getString(GemBundles.Export, "consistencyGroupTimeout"));
                scheme.add(Bundles.getString(GemBundles.Export, "concurrentCopySessionTimeout"));
                scheme.add(Bundles.getString(GemBundles.Export, "globalMirrorSessionTimeout"));
                scheme.add(Bundles.getString(GemBundles.Export, "criticalHeavyMode"));
                // The deviceType_ keys list the 3390 variants first, ending with the 3390 _other
                // key, then the 3380 variants with their own _other key. Adding a variant anywhere
                // but the end shifts the indices of the entries after it.
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3390_1"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3390_3"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3390_9"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3390_27"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3390_54"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3390_other"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3380_2"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3380_3"));
                scheme.add(Bundles.getString(GemBundles.Export, "deviceType_3380_other"));
                break;
            // Five columns. addressMode and numberOfVolumes recur in host and host_port, and
            // numberOfHosts also appears in volume.
            case hostCluster:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfHosts"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                break;
            // Ten columns. addressDiscovery and logicalBlockSize end this list at indices 8 and 9,
            // but sit at 7 and 8 in host_port, which lacks numberOfHostPorts and adds two columns
            // after them.
            case host:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "type"));
                scheme.add(Bundles.getString(GemBundles.Export, "hostCluster"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfHostPorts"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfAccessibleIOPorts"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressDiscovery"));
                scheme.add(Bundles.getString(GemBundles.Export, "logicalBlockSize"));
                break;
            // Eleven columns, led by wwpn rather than name. hostConnect and volumeGroup at indices
            // 9 and 10 appear only in this case.
            case host_port:
                scheme.add(Bundles.getString(GemBundles.Export, "wwpn"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "host"));
                scheme.add(Bundles.getString(GemBundles.Export, "type"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfVolumes"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfAccessibleIOPorts"));
                scheme.add(Bundles.getString(GemBundles.Export, "addressDiscovery"));
                scheme.add(Bundles.getString(GemBundles.Export, "logicalBlockSize"));
                scheme.add(Bundles.getString(GemBundles.Export, "hostConnect"));
                scheme.add(Bundles.getString(GemBundles.Export, "volumeGroup"));
                break;
            // Six columns. role is shared with hmc, where it is index 5, and scope is shared with
            // volume and lss.
            case user:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "role"));
                scheme.add(Bundles.getString(GemBundles.Export, "scope"));
                scheme.add(Bundles.getString(GemBundles.Export, "numberOfConnections"));
                scheme.add(Bundles.getString(GemBundles.Export, "lastLogin"));
                break;
            // Three columns: name, then the local and remote user keys.
            case role:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "localUsers"));
                scheme.add(Bundles.getString(GemBundles.Export, "remoteUsers"));
                break;
            // Eight columns. encryptionKeyUUID and encryptionKeyDate sit at indices 6 and 7 here,
            // and the same keys form columns 1 and 2 of endpoint_security.
            case dar_encryption:
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "recoveryKeyState"));
                scheme.add(Bundles.getString(GemBundles.Export, "recoveryKeyDate"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyState"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyLabel1"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyLabel2"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyUUID"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyDate"));
                break;
            // Five columns whose keys use the encryptionKey_ prefix with an underscore, distinct
            // from the camel-case encryptionKey keys in dar_encryption. The keys and their order
            // are identical to endpoint_security_keyServer.
            case dar_encryption_keyServer:
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_hostAddress"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_port"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_state"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_type"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_certificate"));
                break;
            // Three columns: state plus the UUID and date keys it shares with dar_encryption.
            case endpoint_security:
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyUUID"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKeyDate"));
                break;
            // The same five keys in the same order as dar_encryption_keyServer. The two cases are
            // written out separately, so an edit to one leaves the other unchanged.
            case endpoint_security_keyServer:
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_hostAddress"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_port"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_state"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_type"));
                scheme.add(Bundles.getString(GemBundles.Export, "encryptionKey_certificate"));
                break;
            // Seven columns. port here is a plain key, separate from encryptionKey_port, and
            // protocol is shared with io_port.
            case syslogServer:
                scheme.add(Bundles.getString(GemBundles.Export, "name"));
                scheme.add(Bundles.getString(GemBundles.Export, "ipAddress"));
                scheme.add(Bundles.getString(GemBundles.Export, "port"));
                scheme.add(Bundles.getString(GemBundles.Export, "facility"));
                scheme.add(Bundles.getString(GemBundles.Export, "state"));
                scheme.add(Bundles.getString(GemBundles.Export, "hmcId"));
                scheme.add(Bundles.getString(GemBundles.Export, "protocol"));
                break;
            // Seventeen columns, each key prefixed flashcopy_properties_, from time to timeout.
            // The prefix keeps these texts separate from generic keys such as state that other
            // cases use.
            case flashcopy:
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_time"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_system"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_sourceVolume"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_targetVolume"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_state"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_sourceLSS"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_backgroundCopy"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_recording"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_persistent"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_revertible"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_sourceWrite"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_targetWrite"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_outOfSync"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_dateSynced"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_remotePairCopy"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_sequenceNumber"));
                scheme.add(Bundles.getString(GemBundles.Export, "flashcopy_properties_timeout"));
                break;
            // Eight columns with pprcpath_properties_ keys. The consistencyGroup column here is
            // its own prefixed key, not the lss key with the same suffix.
            case pprcpath:
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_system"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_port"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_remotePort"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_state"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_lss"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_remoteLSS"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_targetWWNN"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcpath_properties_consistencyGroup"));
                break;
            // Fourteen columns with pprcrelationship_properties_ keys. Like pprcpath, it begins
            // with a system column at index 0.
            case pprcrelationship:
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_system"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_type"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_sourceVolume"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_targetVolume"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_state"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_outOfSync"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_targetRead"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_targetWrite"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_cascade"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_sourceLSS"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_timeout"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_criticalMode"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_incrementalResync"));
                scheme.add(Bundles.getString(GemBundles.Export, "pprcrelationship_properties_automaticResync"));
                break;
            // Twenty-two columns: the three shared perf columns, then nineteen metric columns.
            // Most metric headers join a metric text, one space and a qualifier text such as read,
            // write, total or average, so one metric key serves several columns.
            case perf_system:
                scheme.add(Bundles.getString(GemBundles.Export, "perf_time"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_interval"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_resources_nameid"));

                // For looked-up texts M and Q this yields the header M Q. The space is added here,
                // unlike the capacity headers, which join without one.
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                // A single-key header with no qualifier, at index 6, just after the IOPS total.
                // perf_ioport has no such column, so from here on the two lists no longer line up
                // by index: response time read is index 7 here but 6 there.
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_iops_roti"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                // The caching-hits column takes only the read qualifier, and the write-delay
                // column after it is another single-key header, at index 17.
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_cachingHits_percent") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_cachingWriteDelays_percent"));
                // The last four columns are allocated and total capacity, total power and the
                // temperature column, at indices 18 to 21.
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_capacity_gib") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_allocated"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_capacity_gib") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_power") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_temperature") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_Inlet"));
                break;
            // Fifteen columns: the three shared perf columns, then three qualified forms of each
            // of the four back_end metric keys, in the order IOPS, response time, transfer size
            // and bandwidth. This order matches the first fifteen columns of perf_pool exactly.
            case perf_rank:
                scheme.add(Bundles.getString(GemBundles.Export, "perf_time"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_interval"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_resources_nameid"));

                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_back_end_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_back_end_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_back_end_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                break;
            // Nineteen columns: the same fifteen as perf_rank in the same order, then four
            // capacity and provisioning columns at indices 15 to 18.
            case perf_pool:
                scheme.add(Bundles.getString(GemBundles.Export, "perf_time"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_interval"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_resources_nameid"));

                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_back_end_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_back_end_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_back_end_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles
                        .getString(GemBundles.Export, "perf_metrics_back_end_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                // These trailing columns reuse the perf_metrics_capacity_gib key from perf_system
                // and add volumeCapacity as a third qualifier. The over-provisioning column is
                // joined with perf_metrics_total and a space, like the others.
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_capacity_gib") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_allocated"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_capacity_gib") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_volumeCapacity"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_capacity_gib") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_over_provisioning") +
                        " " + Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                break;
            // Thirty-three columns: the three shared perf columns, twelve metric columns without
            // the back_end prefix (IOPS, response time, transfer size and bandwidth, three
            // qualifiers each), then eighteen error columns.
            case perf_ioport:
                scheme.add(Bundles.getString(GemBundles.Export, "perf_time"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_interval"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_resources_nameid"));

                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_iops") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_response_time") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_transfer_size") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_average"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_read"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_write"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_bandwidth_mbps") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                // Each error column pairs the perf_metrics_errorsCount text with a qualifier. The
                // first uses the generic perf_metrics_total key and the other seventeen use
                // errorsCount_ suffix keys, giving indices 15 to 32.
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_total"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_fe"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_lf"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_losyn"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_los"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_crce"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_pspe"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_itw"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_lrt"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_lrr"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_oood"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_oooa"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_df"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_iro"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_st"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_ubb"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_cbb"));
                scheme.add(Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount") + " " +
                        Bundles.getString(GemBundles.Export, "perf_metrics_errorsCount_tmwr"));

                // This break ends the last case. A case added after it needs its own break, or it
                // would run on into any case placed below it.
                break;
        }

        // Returns the list built above, neither copied nor wrapped. Since each call makes a new
        // list, changes the caller makes reach only its own reference.
        return scheme;
    }
}
