/*
 * Holds shared session constants: session type codes, one-letter state codes, readable status
 * words and XML attribute names. Fields declared in an interface are implicitly public, static and
 * final, so a class that implements it can use them without qualification.
 */
package com.ibm.storage.csm.system;

 public interface SessionConstants{

	int		DEFAULT_ACTION_COUNT		= 10;


	//   Names
	//	 -----

	String	NAME_UNKNOWN					=	"UNKNOWN";

	//   Types
	//	 -----

	String	TYPE_METROMIRRORBASIC			= "MMB";
	String	TYPE_METROMIRRORADVANCED		= "MMDR";
	String	TYPE_GLOBALMIRRORBASIC			= "GMB";
	String	TYPE_GLOBALMIRRORADVANCED		= "GMDR";
	String	TYPE_UNKNOWN					= "UNKNOWN";


   //   States
   //	 ------

	String	STATE_ERROR						= "X";
	String	STATE_INACTIVE					= "I";
	String	STATE_NORMAL					= "N";
	String	STATE_WARNING					= "W";
	String	STATE_UNKNOWN					= "U";

    String  UNKNOWN_STATUS					= "Unknown";
    
    
    /**
     * These status words are display text, kept apart from the one-letter state codes above;
     * NO_STATUS reads "Inactive" and ERROR_STATUS reads "Severe".
     */
    String NO_STATUS                        = "Inactive";
    String NORMAL_STATUS                    = "Normal";
    String WARNING_STATUS                   = "Warning";
    String ERROR_STATUS                     = "Severe";
   
    //  common XML attributes

    public static final String NAME     = "name";
    public static final String TYPE     = "type";
    public static final String STATE    = "state";
    public static final String STATUS   = "status";
    public static final String COUNT    = "count";
    

    public static final String SHADOW   = "shadow";
    public static final String PROGRESS = "progress";    
    public static final String RECOVERABLE = "recoverable";
}
