/*
 * Holds a flat table of public string constants, each pairing a key name with a message ID, so
 * code can refer to a key and get the ID. The class has no state and adds nothing to RMMsg except
 * these constants.
 */
package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.rm.base.RMMsg;

public class ESSHWMsgs extends RMMsg {
	
	/**
	 * This constructor is empty; the constants are static, so no instance is needed to read them.
	 */
	public ESSHWMsgs() {};
	
	/**
	 * IDs run in unbroken sequence from IWNR3010E here to IWNR3034E below, each value used once,
	 * so no two keys share an ID.
	 */
	public static final String ANTP0115I = "IWNR3010E";
	public static final String ANTP0116I = "IWNR3011E";
	public static final String ANTP0120I = "IWNR3012E";
	public static final String ANTP0203I = "IWNR3013E";
	public static final String ANTP9999I = "IWNR3014E";
	public static final String ANTPZZZZI = "IWNR3015E";
	public static final String CSWB0101I = "IWNR3016E";
	public static final String CSWB0102I = "IWNR3017E";
	public static final String CSWB0106I = "IWNR3018E";
	public static final String CSWB0220I = "IWNR3019E";
	public static final String CSWB0230I = "IWNR3020E";
	public static final String ANTP0101I = "IWNR3021E";
	public static final String ANTP0102I = "IWNR3022E";
	public static final String ANTP0103I = "IWNR3023E";
	public static final String ANTP0104I = "IWNR3024E";
	public static final String ANTP0105I = "IWNR3025E";
	public static final String ANTP0106I = "IWNR3026E";
	public static final String ANTP0110I = "IWNR3027E";
	public static final String ANTP0112I = "IWNR3028E";
	public static final String ANTP0114I = "IWNR3029E";
	public static final String ANTP0118I = "IWNR3030E";
	public static final String ANTP0210I = "IWNR3031E";
	public static final String ANTP0211I = "IWNR3032E";
	public static final String ANTP0212I = "IWNR3033E";
	public static final String ANTP0213I = "IWNR3034E";

	/**
	 * This block continues the numbering from IWNR3035E to IWNR3047E. Keys here are not in sorted
	 * order (ANTP0121I comes before ANTP0119I), so the order follows the ID, not the key name.
	 */
	public static final String ANTP0107I = "IWNR3035E";
	public static final String ANTP0108I = "IWNR3036E";
	public static final String ANTP0109I = "IWNR3037E";
	public static final String ANTP0111I = "IWNR3038E";
	public static final String ANTP0113I = "IWNR3039E";
	public static final String ANTP0117I = "IWNR3040E";
	public static final String ANTP0121I = "IWNR3041E";
	public static final String ANTP0119I = "IWNR3042E";
	public static final String ANTP0122I = "IWNR3043E";
	public static final String CSWB0103I = "IWNR3044E";
	public static final String CSWB0104I = "IWNR3045E";
	public static final String CSWB0105I = "IWNR3046E";
	public static final String CSWB0107I = "IWNR3047E";
}
