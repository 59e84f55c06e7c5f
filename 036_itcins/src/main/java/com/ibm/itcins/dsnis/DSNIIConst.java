/*
 * Holds the installer's configuration table for the DSNI server, where each row is a key and a
 * value that may be a String, a String[] or a String[][] of pairs, returned through getContents().
 * The static methods first resolve this class's own Class object, then use its name as the key
 * into BldUtil's replacement registry. That lets a caller read or swap the name BldUtil should
 * build in its place, and get an instance back through instantiate().
 */
package com.ibm.itcins.dsnis;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica2.ICAInstConst;

public class DSNIIConst extends ICAInstConst
{
    /**
     * Two-column rows. In the version-key map each inner pair goes from an internal key to an
     * external one, for example productVRMF to PRODUCT_VERSION. componentsIDs, componentsUIDs and
     * commentsForFeaturesComponents each list two entries, product first, and productKey and
     * dsniKey repeat the two UIDs.
     */
    final static Object[][] contentsDSNI =
    {
        {"batArrayDSNI" , new String[] {"start_test.bat", "start_windows.bat"} },
        { "Maps.InternalVersionKeysToExternalVerionKeys", new String[][]
            {
                { "productVRMF", "PRODUCT_VERSION" },
                { "dsniVRMF", "DSNIS_VERSION" }
            }
        },

        {"Files.productversions", "versions.prop"},
        {"componentsIDs", new String[] {"product", "dsni"} },
        {"componentsUIDs", new String[] {"ibmdsniserver", "ibmdsniserver.base"} },
        {"commentsForFeaturesComponents", new String[] {"UpdateSoftwareObjectKeys.ProductComment", "UpdateSoftwareObjectKeys.DSNIComponentComment"} },
        {"productKey", "ibmdsniserver"},
        {"dsniKey", "ibmdsniserver.base"},
        {"DSNIServiceDisplayName", "IBM DS Network Interface Server"},
        {"dirsToBeRemovedAfterUninst", new String[] {"etc", "xml", "bin", "lib"} },

        {"DsniVersionKey" , "BUNDLE_IDENTIFICATION_NUMBER"},
        {"DsniVersionKeyAlt" , "LIC EC IDENTIFICATION NUMBER"},
        {"Files.seaversions", "etc/SEA.README"},
        {"dsnis.UID" , "ibmdsniserver"},

        { "backupLocation",           "backup"},
        { "filesToBackup", new String[] {
            "etc/db2j_system", "etc/MessageRouterRoutingInformation.txt",
        } },
        { "BackupVersionFile",  "backupversions.prop" },

        { "ExternalVersionsKeys", new String[] {"PRODUCT_VERSION"} }
    };

    /**
     * Filled in lazily by whichever of the three static methods runs first; it is null until then.
     */
    static Class dsniIConstClass;

    public  static String getBaseClassName()
    {
        if( dsniIConstClass == null ) dsniIConstClass = loadClass( DSNIIConst.class.getName() );
        return BldUtil.getReplForInstantiate( dsniIConstClass.getName() );
    }

    public static void setBaseClassName( String newBaseClassName )
    {
        if( dsniIConstClass == null ) dsniIConstClass = loadClass( DSNIIConst.class.getName() );
        BldUtil.setReplForInstantiate( dsniIConstClass.getName(),  newBaseClassName );
    }

    /**
     * The cast means BldUtil must hand back a DSNIIConst or a subclass of it, otherwise this
     * throws ClassCastException.
     */
    public static ICAInstConst instantiate()
    {
        if( dsniIConstClass == null ) dsniIConstClass = loadClass( DSNIIConst.class.getName() );
        return (DSNIIConst)BldUtil.instantiate( dsniIConstClass.getName() );
    }


    public Object[][] getContents()
    {
        return contentsDSNI;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * static callers need no throws clause.
     */
    static Class loadClass( String name )
    {
        Class cls = null;
        try {  cls = Class.forName( name ); }
        catch( ClassNotFoundException ex ) { throw new NoClassDefFoundError( ex.getMessage() );}
        return cls;
    }
}
