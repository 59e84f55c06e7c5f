package com.ibm.storage.mdm.dm.dirbase;

/**
 * Static constants for the device manager: image paths, device type codes with their names, CIM
 * class names and small values handed out through getters.
 */
public class DMConstants {

// **************************************************
// BEGIN DEVICE CONTEXT OBJECT FACTORY SPECIFIC FIELDS
// **************************************************

	private static final String[] DEF_IMAGE_SET = {
		"/com/syrerio/twg/engine/images/dsk32ind.gif", //collapsed 32
		"/com/syrerio/twg/engine/images/dsk32on.gif", //online 32
		"/com/syrerio/twg/engine/images/dsk32ind.gif", //indeterminate 32
		"/com/syrerio/twg/engine/images/dsk32one.gif", //online err 32
		"/com/syrerio/twg/engine/images/dsk32ofe.gif", //off err 32
		"/com/syrerio/twg/engine/images/unldev32.gif", //unloaded 32
		"/com/syrerio/twg/engine/images/dsk16ind.gif", //collapsed 16
		"/com/syrerio/twg/engine/images/dsk16on.gif", //online 16
		"/com/syrerio/twg/engine/images/dsk16of.gif", //offline 16
		"/com/syrerio/twg/engine/images/dsk16one.gif", //online err 16
		"/com/syrerio/twg/engine/images/dsk16ofe.gif", //off err 16
		"/com/syrerio/twg/engine/images/unldev16.gif", //unloaded 16
	};

    public static final String PROPERTIES_FILE = "../classes/mdm/dm/config/MDM.properties";
    
    public static final String MDM_SERVER_NAME = "server1";
    

    /**
     * Default image set for the context object factory
     * @return Default image set for edit action
    */
	public static String[] getDMImageSet() {
	    // Returns the shared static array itself, so a caller that writes into it changes the
	    // default image set for every later caller.
	    return DEF_IMAGE_SET;
	}

	/**
	 * Image set for the given device type
	 * @param type Index of the device type
	 * @return Image set of the device type
	 */
	public static String[] getDMImageSet(int type) {
	    // type must be one of the DM_*_TYPE codes, 0 to 6. That code is the row index into
	    // DEVICE_IMAGE_SETS, and any other value throws ArrayIndexOutOfBoundsException.
	    return DEVICE_IMAGE_SETS[type];
	}

// **************************************************
// END DEVICE CONTEXT OBJECT FACTORY SPECIFIC FIELDS
// **************************************************

// **************************************************
//BEGIN DEVICE MANAGEMENT OBJECT FACTORY SPECIFIC FIELDS
// **************************************************

	private static final String[] DEFAULT_OBJ_FAC_IMAGE_SET = {
        "/com/ibm/storage/mdm/console/dm/images/stgDevices_16.gif",		// smaller

		"/com/ibm/storage/mdm/console/dm/images/stgDevices_32.gif"
	};
	
	/**
	 * Only bit 48 is set: 1L << 48 = 281474976710656 (0x0001000000000000). The L suffix keeps the
	 * shift in long arithmetic. An int shift by 48 would shift by 48 mod 32 = 16 instead.
	 */
	private static final long DEFAULT_TWGRAS_COMPONENT = (1L << 48);
	
	private static final String DEFAULT_MOF_NAME = "MDM Storage Subsystems";
	
	private static final int NUMBER_VPD_ELEMENTS = 3;

	/**
	 * These codes are also the row order of DEVICE_IMAGE_SETS and are paired with names in
	 * TYPESTRINGS. A new type needs a matching row in both, at the same index.
	 */
	public static final Integer DM_OTHER_TYPE = new Integer(0);
	public static final Integer DM_ESS_TYPE = new Integer(1);
	public static final Integer DM_SANVC_TYPE = new Integer(2);
	public static final Integer DM_LSISSI_TYPE = new Integer(3);
	public static final Integer DM_SFS_TYPE = new Integer(4);
	public static final Integer DM_DS8000_TYPE = new Integer(5);
	public static final Integer DM_DS6000_TYPE = new Integer(6);
	/**
	 * Pairs of type name and type code, searched in both directions. findTypeString returns the
	 * first matching name. findTypeByInt does not stop at a match, so with duplicate codes it
	 * returns the last one.
	 */
	private static final Object[][] TYPESTRINGS =
		{
			{ "OTHER", DM_OTHER_TYPE },
			{ "DMESS",DM_ESS_TYPE },
			{ "DMSVC", DM_SANVC_TYPE },
			{ "DMSSI", DM_LSISSI_TYPE },
			{ "DMSFS", DM_SFS_TYPE },
			{ "DMDS8000", DM_DS8000_TYPE },
			{ "DMDS6000", DM_DS6000_TYPE },
		};

	public static final String CIM_ESS_SYSTEM = "IBMTSESS_StorageSystem";
	public static final String CIM_SVC_SYSTEM = "IBMTSSVC_Cluster";
	public static final String CIM_SFS_SYSTEM = "STC_CLUSTER";
	public static final String CIM_SYSTEM = "CIM_System";
	public static final String CIM_COMPUTERSYSTEM = "CIM_ComputerSystem";
	public static final String CIM_FASTT_SYSTEM = "LSISSI_StorageSystem";
	public static final int STATUS1 = 1;
	public static final int STATUS2 = 3;
	public static final int STATUS3 = 5;
	public static final int STATUS4 = 2;
	public static final int STATUS5 = 0;
	
	/**
	 * One row per type code, in code order: Other 0, ESS 1, SANVC 2, FASTT 3, SFS 4, DS8000 5,
	 * DS6000 6. Each row holds 12 paths: six 32-pixel images at indexes 0-5, then the 16-pixel
	 * images of the same states at 6-11. Rows must keep this shape, because callers index them by
	 * slot.
	 */
	private static final String[][] DEVICE_IMAGE_SETS = {
		{	// Other
			"/com/ibm/storage/mdm/console/dm/images/otherStg_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/otherStg_32.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/otherStg_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/otherStg_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/otherStg_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/otherStg_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/otherStg_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/otherStg_16.gif",
			"/com/ibm/storage/mdm/console/dm/images/otherStg_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/otherStg_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/otherStg_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/otherStg_16unl.gif" 
			},
		{	// ESS
			"/com/ibm/storage/mdm/console/dm/images/ess_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/ess_32on.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/ess_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/ess_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/ess_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/ess_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/ess_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/ess_16on.gif",
			"/com/ibm/storage/mdm/console/dm/images/ess_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/ess_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/ess_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/ess_16unl.gif" 
		},
		{	// SANVC
			"/com/ibm/storage/mdm/console/dm/images/lodestone_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/lodestone_32on.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/lodestone_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/lodestone_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/lodestone_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/lodestone_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/lodestone_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/lodestone_16on.gif",
			"/com/ibm/storage/mdm/console/dm/images/lodestone_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/lodestone_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/lodestone_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/lodestone_16unl.gif" },
		{	// FASTT
			"/com/ibm/storage/mdm/console/dm/images/fastT_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/fastT_32on.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/fastT_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/fastT_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/fastT_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/fastT_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/fastT_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/fastT_16on.gif",
			"/com/ibm/storage/mdm/console/dm/images/fastT_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/fastT_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/fastT_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/fastT_16unl.gif" },
		 {	// SFS
			"/com/ibm/storage/mdm/console/dm/images/newport_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/newport_32on.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/newport_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/newport_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/newport_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/newport_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/newport_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/newport_16on.gif",
			"/com/ibm/storage/mdm/console/dm/images/newport_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/newport_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/newport_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/newport_16unl.gif" },
		 {	// DS8000
			"/com/ibm/storage/mdm/console/dm/images/DS8000_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/DS8000_32on.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/DS8000_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/DS8000_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/DS8000_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/DS8000_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/DS8000_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/DS8000_16on.gif",
			"/com/ibm/storage/mdm/console/dm/images/DS8000_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/DS8000_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/DS8000_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/DS8000_16unl.gif" },
			 {	// DS6000
			"/com/ibm/storage/mdm/console/dm/images/DS6000_32ind.gif", // indeterminate
			"/com/ibm/storage/mdm/console/dm/images/DS6000_32on.gif",	// online
			"/com/ibm/storage/mdm/console/dm/images/DS6000_32of.gif",	// offline
			"/com/ibm/storage/mdm/console/dm/images/DS6000_32one.gif", // online with errors
			"/com/ibm/storage/mdm/console/dm/images/DS6000_32ofe.gif",	// offline with errors
			"/com/ibm/storage/mdm/console/dm/images/DS6000_32unl.gif",
			"/com/ibm/storage/mdm/console/dm/images/DS6000_16ind.gif", 
			"/com/ibm/storage/mdm/console/dm/images/DS6000_16on.gif",
			"/com/ibm/storage/mdm/console/dm/images/DS6000_16of.gif", 
			"/com/ibm/storage/mdm/console/dm/images/DS6000_16one.gif",
			"/com/ibm/storage/mdm/console/dm/images/DS6000_16ofe.gif", 
			"/com/ibm/storage/mdm/console/dm/images/DS6000_16unl.gif" }
	};

    // This prefix is used when generating a new default MO nickname.
    public static final String DEFAULT_NICKNAME_PREFIX = "mo";

	/**
	 * Default image set for the context object factory
	 * @return Default image set for edit action
	*/
	public static String[] getDMOFImageSet() {
		// Returns the shared array. Index 0 is the 16-pixel image and index 1 the 32-pixel one.
		return DEFAULT_OBJ_FAC_IMAGE_SET;
	}
	
	/**
	 * TWGRas.Component for TWG messages
	 * @return Default TWGRas.Component
	*/
	public static long getRasComponent() {
		return DEFAULT_TWGRAS_COMPONENT;
	}
	
	/**
	 * Default mof name for the discovery object factory
	 * @return Default mof name
	*/
	public static String getMofName() {
		return DEFAULT_MOF_NAME;
	}

/**
 * Finds a string that matches the parameter, and returns
 * the corresponding integer value.
 * @param typeName A string to find.
 * @return The integer value of the string. Returns -1 if not found.
 */
	public static int findTypeString(String typeName) {
		// The match is exact and case-sensitive. For example, "DMSVC" returns 2 and "dmsvc"
		// returns -1. A null typeName throws NullPointerException at the equals call, after the
		// entry is logged.
		DMRASLogger.debugH("findTypeString(" + typeName + ")");
		for (int i = 0, n = TYPESTRINGS.length; i < n; i++) {
			if (typeName.equals(TYPESTRINGS[i][0])) {
				int devType = ((Integer) TYPESTRINGS[i][1]).intValue();
				DMRASLogger.debugH("findTypeString(" + typeName + ") returns " + devType);
				return devType;
			}
		}
		DMRASLogger.debugH("findTypeString(" + typeName + ") returns -1");
		return -1;
	}

    /**
     * Returns the TYPESTRINGS name for a type code, for example 5 gives "DMDS8000". A negative
     * index returns null at once, and a code with no matching row also returns null.
     */
    public static String findTypeByInt(int index) {
            DMRASLogger.entryH("DMConstants.findTypeByInt(" + index + ")");
            String returnString = null;
            int len = TYPESTRINGS.length;
            if ((index < 0) || (index > len)) {
                DMRASLogger.error("Index " + index + " out of bounds");
                return null;
            }
            for (int i = 0; i < len; i++) {
                if (index == ((Integer) TYPESTRINGS[i][1]).intValue()) {
                    DMRASLogger.debug("Type " + index + " found as a " + TYPESTRINGS[i][1]);
                    returnString = (String) TYPESTRINGS[i][0];
                }
            }
            return returnString;
    }	
	
	/**
	 * Default vpd string size present in the MOF file. Used to construct the VPD string
	 * @return Default value.
	*/
	public static int getNumVpdElements() {
		return NUMBER_VPD_ELEMENTS;
	}

	
// **************************************************
//END DEVICE MANAGEMENT OBJECT FACTORY SPECIFIC FIELDS
// **************************************************

	/**
	 * Default Resource for the Device Management Object Factory
	 * @return Default resource value.
	 */
	public static String getDefaultResource() {
		// A fully qualified class name given as a string, so it must be changed by hand if that
		// class is renamed or moved.
		return "com.ibm.storage.mdm.dm.dirbase.DMLocalization";   //$NON-NLS-1$
	}

    // Encryption key (placeholder).
	private final static byte[] rbpk = { 0x50, 0x4c, 0x41, 0x43, 0x45, 0x48, 0x4f, 0x4c, 0x44, 0x45, 0x52 };
	
	/**
	 * Returns the shared array, not a copy. Changing its bytes changes the key for every later
	 * caller.
	 */
	public static byte[] getKey() {
		return rbpk;
	}
	
	public static String getKeyAsString(){
		// Converts the bytes with the platform default charset.
		return new String(rbpk);
	}

	// audit file constants
	public static final String AUDIT_INIT = "SYSTEM:INIT";
	
	public static final String AUDIT_NOT_AVAILABLE = "SYSTEM:N/A";
}
