/*
 * Shared constants for the search and filter criteria: integer codes for each criteria section,
 * each paired with an array of localized labels, plus result-table headers, AM/PM codes, id
 * sentinels and short return codes. Each code's value is its label's position in the array, which
 * is why the order must not change. The label arrays are filled by DFcgNLS.nlmessage once, when
 * the interface is initialized.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

public interface DcgIFilterConst
	extends DFcgNLSMsgs

{
	//Never touch order
	public static final int FIND_NAME_ANY      = 0;
	public static final int FIND_NAME_MASK     = 1;
	public static final int FIND_NAME_STARTS   = 2;
	public static final int FIND_NAME_ENDS     = 3;
	public static final int FIND_NAME_CONTAINS = 4;
	public static final int FIND_NAME_EXACT    = 5; 
	/**
	 * Six labels for FIND_NAME_ANY through FIND_NAME_EXACT; the last uses the DSI_FIND_NAME_IS
	 * message, so the label key and the constant name differ there.
	 */
	public static final Object[] NAME_CRITERIA     =
			{ 
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_NAME_ANY      ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_NAME_MASK     ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_NAME_STARTS   ), 
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_NAME_ENDS     ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_NAME_CONTAINS ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_NAME_IS )
			};

	//Don't touch order
	public static final int FIND_SIZE_LARGER   = 0;
	public static final int FIND_SIZE_EXACTLY  = 1;
	public static final int FIND_SIZE_SMALLER  = 2;
	/**
	 * Index 0 is FIND_SIZE_LARGER, so a zero sizeCriteria prints as the larger-than label.
	 */
	public static final Object[] SIZE_CRITERIA     =
			{ 
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_SIZE_LARGER   ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_SIZE_EXACTLY  ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_SIZE_SMALLER  )              
			};

	//Don't touch order
	public static final int FIND_TYPE_ALL      = 0;
	public static final int FIND_TYPE_REGULAR  = 1;
	public static final int FIND_TYPE_SPECIAL  = 2;
	public static final Object[] TYPE_CRITERIA     =
			{ 
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TYPE_ALL      ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TYPE_REGULAR  ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_TYPE_SPECIAL  )                      
			};

	//Don't touch order
	public static final int FIND_DATE_ANY       = 0;
	public static final int FIND_DATE_BEFORE    = 1;
	public static final int FIND_DATE_AFTER     = 2;
	public static final int FIND_DATE_EXACTLY   = 3;
	public static final int FIND_DATE_BETWEEN   = 4;

	/**
	 * One array serves the modified, accessed and inserted date criteria alike; FIND_DATE_BETWEEN,
	 * the last index, is 4.
	 */
	public static final Object[] DATE_CRITERIA     =
			{ 
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_DATELABEL_ANY ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_BEFORE_DATE   ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_AFTER_DATE    ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_EXACTLY_ON_DATE ),
				DFcgNLS.nlmessage( DFcgNLSMsgs.DSI_FIND_BETWEEN_DATE )
			};

	/**
	 * Column headers of the result table; the first two columns
	 * have no header text.
	 */
	public static final Object[] COLUMN_NAMES = 
		{   	
			"",	
			"",
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_NAME         ), 
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_DIRECTORY    ), 
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_SIZE         ), 
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MODIFIED     ), 
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_ACCESSED     ), 
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_CREATED      ),
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_BACKEDUP     ),
			DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLUMN_MANAGEMENT   )
		};
	//for time field
	//Don't touch order
	public static final int FIND_TIME_AM = 0;
	/**
	 * Codes for ampmCriteria; its default of 0 is FIND_TIME_AM.
	 */
	public static final int FIND_TIME_PM = 1;

	public static final int UGID_WILDCARD = -1;
	public static final int UGID_NONEXISTENT = -2;

	// Filtration return codes

	public static final short RC_OK                  =  0;
	public static final short RC_FILE_NOT_FOUND      =  1;
	public static final short ABORT_NO_MATCH         =  2;
	public static final short RC_INVALID_START_PATH  =  3;
	public static final short RC_STOP_BY_USER        =  4;
	public static final short RC_NODE_IS_NULL        =  5;

	public static final short DIR_NAME_MAXLEN         =  60;


}
