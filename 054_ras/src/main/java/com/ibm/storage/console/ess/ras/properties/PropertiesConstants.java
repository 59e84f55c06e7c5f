package com.ibm.storage.console.ess.ras.properties;

/**
 * Holds only shared constants: keys, icon paths, button command ids, sizes and refresh intervals.
 */
public class PropertiesConstants {

    /**
     * These keys are plain strings compared by value, so the exact text matters: changing one
     * breaks every lookup that uses the old spelling.
     */
    public static final String HASH_STORAGECOMPLEXES = "STORAGECOMPLEXES";

    public static final String HASH_STORAGEUNIT = "STORAGEUNIT";

    public static final String HASH_ENCLOSURE = "ENCLOSURE";

    public static final String HASH_RESOURCE = "RESOURCE";

    public static final String NOTEBOOK_TAB = "NOTEBOOK_TAB";

    /**
     * Slash-separated class-path resource paths, not dotted package names. The colour in each file
     * name marks the state: green for normal, red for alert, yellow for attention and unavailable.
     */
    public static final String iNormalPath = "com/ibm/psw/uil/nls/status_green2_16.gif";

    public static final String iAlertPath = "com/ibm/psw/uil/nls/status_red2_16.gif";

    public static final String iAttentionPath = "com/ibm/psw/uil/nls/status_yellow2_16.gif";

    public static final String iUnavailablePath = "com/ibm/psw/uil/nls/status_yellow4_16.gif";

    public static final String PROPERTIES_TEST = "Test";
    
    public static final String PROPERTIES_INCORRECT_VALUE = "Incorrect value";
    
    /**
     * Button command ids are compared as strings, so the exact spelling has to match wherever the
     * buttons are given these ids.
     */
    public static final String ACTION_OK = "button_action_ok";
    public static final String ACTION_APPLY = "button_action_apply";
    public static final String ACTION_CANCEL = "button_action_cancel"; 

	/**
	 * For show all resources at all clusters in resource (-1) value from hwresource column is used
	 */    
    public static final int PROPERTIES_INTERNAL_SC_VALUE = -1; 
    
    /**
     * Number of BBUs in one array site.
     */    
    public static final int NUMBER_BBU = 2;

    /**
     * Number of DDMs in one array site.
     */    
    public static final int NUMBER_DDM = 16;
    
    /**
     * Number of PowerControl in one array site.
     */    
    public static final int NUMBER_PC = 2;
    
    /**
     * Number of PSFs in one array site.
     */    
    public static final int NUMBER_PSF = 2;

    /**
     * Number of RDPs in one array site.
     */    
    public static final int NUMBER_RDP = 1;
    
    /**
     * Number of FDPs in one array site.
     */    
    public static final int NUMBER_FDP = 1;    

	/**
	 * To detect enclosure
	 */    
    public static final String PROPERTIES_ESSDOMAINID = "ESSDOMAINID";
    
	/**
	 * To detect enclosure
	 */    
    public static final String PROPERTIES_NIFRUID = "NIFRUID";
    
	/**
	 * To detect enclosure
	 */    
    public static final String PROPERTIES_CE = "CE";
    
	/**
	 * To detect enclosure
	 */    
    public static final String PROPERTIES_P1 = "-P1";

    /**
	 * To detect processor complex 0
	 */    
    public static final String PROPERTIES_P1C1 = "-P1-C1";

    /**
	 * To detect processor complex 1
	 */    
    public static final String PROPERTIES_P1C2 = "-P1-C2";

    /**
	 * To detect processor complex 2
	 * They are 0-1 and 2-3 pairs
	 */    
    public static final String PROPERTIES_P1C4 = "-P1-C4";

    /**
	 * To detect enclosure 1
	 */    
    public static final String PROPERTIES_E1 = "-E1";

    /**
	 * To detect enclosure 2
	 */    
    public static final String PROPERTIES_E2 = "-E2";

    
    /**
	 * To detect disk enclosure
	 */    
    public static final String PROPERTIES_P1D = "-P1-D";

    /**
	 * To detect flash enclosure
	 */    
    public static final String PROPERTIES_P1E10 = "-E10";

    /**
	 * To detect disk enclosure
	 */    
    public static final String PROPERTIES_P1E11 = "-E11";
    
    /**
	 * To detect flash enclosure
	 */    
    public static final String PROPERTIES_P1E20 = "-E20";    

    public static final String LOCATION = "LOCATION";

	/**
	 * Dotted bundle name, unlike the slash-separated icon paths above.
	 */
	public static final String HELP_BUNDLE_NAME = "com.ibm.storage.smric.help.doc";

	/**
	 * Intervals in seconds: MIN_5 is 5 × 60 = 300, and MIN_10 is 10 × 60 = 600.
	 */
	public static final int SEC_30 = 30; 
	public static final int MIN_1 = 60; 
	public static final int MIN_5 =  300; 
	public static final int MIN_10 =  600;
	
	public static final int REFRESH_BUTTON = 100;
}
