/*
 * Holds shared string constants for storage type, GUI upgrade files, DS CLI profile locations and
 * the LDAP policy name. Most paths are built when the class loads by joining a base directory with
 * File.separator, so each one follows its base. A few values come from method calls and are fixed
 * once per class load.
 */
package com.ibm.gem.constants;

import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;

import java.io.File;

/**
 * Constants
 */
public class Constants
{
    
    // disk media constants - storage type    
    public static final String DS8000 = "DS8000";
    
    // GUI upgrade constants
    public static final String WAR = "war";  
    /**
     * Literal-only constants like this one are compile-time constants that Java copies into
     * calling classes, so changing one means rebuilding those callers. The joined paths below are
     * not compile-time constants, because File.separator is not a constant expression.
     */
    public static final String DSGUI_HOME = "/opt/IBM/dsgui";
    public static final String PUBLIC_KEY = "public.key"; 
    public static final String SIGN_DAT = "sign.dat"; 
    public static final String GUI_UPGRADE_PACKAGE = "GUI_Upgrade.tar.bz2";   
    public static final String DS8000_WAR = "DS8000.war";     
    public static final String UPLOAD_DIR = DSGUI_HOME + File.separator + "upload"; 
    /**
     * Read once when the class initializes. If getLogLocation throws, class initialization fails,
     * and every other constant here becomes unusable too.
     */
    public static final String LOG_DIR = GemLogUtilities.getLogLocation(); 
    public static final String KEYS_DIR = DSGUI_HOME + File.separator + "keys"; 
    public static final String PUBLIC_KEY_PATH =  KEYS_DIR + File.separator + PUBLIC_KEY; 
    public static final String BZ2_FILE_PATH =  UPLOAD_DIR + File.separator + GUI_UPGRADE_PACKAGE;     
    public static final String NEW_WAR_PATH =  UPLOAD_DIR + File.separator + DS8000_WAR;     
    public static final String SIGNATURE_PATH =  UPLOAD_DIR + File.separator + SIGN_DAT; 
    public static final String GUI_UPGRADE_EVIDENCE_FILE_PATH =  LOG_DIR + File.separator + "GUI.upgrade.evidence";
    public static final String DEFAULT_TRUSTSTORE_PASSWORD = "";
    
    // DS CLI paths/constants  
    public static final String DSCLI_PROFILE = "dscli.profile";
    public static final String DSCLI_HOME = "/opt/ibm/HMCdscli";    
    public static final String DSCLI_PATH = DSCLI_HOME + File.separator + "dscli";
    public static final String DSCLI_PROFILE_DIR = DSCLI_HOME + File.separator + "profile"; 
    public static final String DSCLI_PROFILE_PATH = DSCLI_PROFILE_DIR + File.separator + DSCLI_PROFILE;
    
    public static final String DSGUI_EMBEDDED_DSCLI_DIR = DSGUI_HOME + File.separator + "dscli";
    public static final String DSGUI_EMBEDDED_DSCLI_PROFILE_DIR = DSGUI_EMBEDDED_DSCLI_DIR + File.separator + "profile"; 
    public static final String DSGUI_EMBEDDED_DSCLI_PROFILE_PATH = DSGUI_EMBEDDED_DSCLI_PROFILE_DIR + File.separator + DSCLI_PROFILE;
    
    public static final String DSCLI_PROFILE_PROPERTY_HMC1 = "hmc1";
    public static final String DSCLI_PROFILE_PROPERTY_HMC2 = "hmc2";
    public static final String DSCLI_PROFILE_PROPERTY_DEVID = "devid";
    
    // store encryption key and init vector in memory
    public static final String ENCRYPTION_KEY = Utils.generateRandomAlphanumericString(16);
    /**
     * Like the key on the line above, a new 16-character value is generated each time the class
     * loads and is kept only in memory, so both values change on every restart.
     */
    public static final String ENCRYPTION_INITVECTOR = Utils.generateRandomAlphanumericString(16);
    
    public static final String DEFAULT_GUI_LDAP_POLICY = "GUILDAPPolicy";
}
