/*
 * Supplies a fixed key-to-value table for this installer, with values that are strings or string
 * arrays. Instances are created through BldUtil, so another class name can be swapped in.
 */
package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica2.ICAInstConst;

public class SSGCSIConst extends ICAInstConst {

    /**
     * Paths are relative, the port bounds 0 and 65535 span the full 16-bit port range, and the two
     * array entries list batch files and folders by name.
     */
    static final Object[][] contentsSSGCS = {
        {"productKey", "ibmdsstoragemanagerserver"},

        {"ssgcs.UID", "ibmdsstoragemanagerserver"},

        {"backupFileName", "fis_config.tmp"},

        {"WAS_DisplayName",
         "Embedded IBM WebSphere Application Server - Express"},

        {"setHost", "com.ibm.CORBA.LocalHost="},
        {"minPortVal", "0"},
        {"maxPortVal", "65535"},

        // WebSphere Application Server related
        {"soapRmiPath",
         "console/embeddedWAS/config/cells/DefaultNode/nodes/DefaultNode/" +
         "serverindex.xml"},

        {"transportsPath",
         "console/embeddedWAS/config/cells/DefaultNode/nodes/DefaultNode/" +
         "servers/server1/server.xml"},

        {
            "batArrayEclipse",
                    new String[] {
                    "help_cd_end.bat",
            "help_cd_start.bat",
            "IC_end.bat",
            "IC_start.bat",
            "WebSphere help end.bat",
            "WebSphere help start.bat"
        }

        },

        // Efix location under kit
        {"Dirs.EfixLocationOnKit", "ibmwas5_fixpacks/efixes"},

        // PQ80441 Related
        {"PQ80411.EfixID", "PQ80441"},
        {"ssgcs.Name", "DS Storage Manager Server"},
        {"ssgcs.Location", "DSStorageManagerServer"},
        {"ssgcs.UID", "ibmdsstoragemanagerserver"},

        // "create certificate" messages
        {"createSSLCertifFailedErrorCode", "CCFKB654123"},

        // files and folders that must be completely removed by the uninstaller after uninstallation
        {
            "dirsToBeRemovedAfterUninst",
                    new String[] {
                    "wshelp", "AppServer", "AppServer.delete_on_reboot",
            "AppServer.delete_on_reboot_1", "AppServer.delete_on_reboot_2",
            "AppServer.delete_on_reboot_3", "AppServer.delete_on_reboot_4"}
        },


    };

    public static String getBaseClassName() {
        // Reads the replacement class name registered under this class's name, which is the same
        // key instantiate uses.
        return BldUtil.getReplForInstantiate(SSGCSIConst.class.getName());
    }

    public static void setBaseClassName(String s) {
        // Registers a replacement class name; instantiate then builds that class, which must be
        // SSGCSIConst or a subclass, or the cast there throws ClassCastException.
        BldUtil.setReplForInstantiate(SSGCSIConst.class.getName(), s);
    }

    public static ICAInstConst instantiate() {
        return (SSGCSIConst)BldUtil.instantiate(SSGCSIConst.class.getName());
    }

    /**
     * Returns the shared static array itself, so changes a caller makes are seen by every
     * instance.
     */
    public Object[][] getContents() {
        return contentsSSGCS;
    }

    //
    // Auxiliary methods and fields for loading classes



}
