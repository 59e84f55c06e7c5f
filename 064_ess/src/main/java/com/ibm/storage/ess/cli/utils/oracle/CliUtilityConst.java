package com.ibm.storage.ess.cli.utils.oracle;

/**
 * Defines constant values for the cli utility:
 * XML tag and attribute names, attribute values, file types and extent flags.
 *
 */
public interface CliUtilityConst
{
	// XML Tag names
	public static final String  MD_METADATA_TAG = "metadata";
	public static final String  MD_METADATA_ATTRIBUTE_VERSION = "version";
	
	public static final String MD_SFI_TAG = "sfi";
	/**
	 * Same string as MD_VOLUME_ATTRIBUTE_ID and PV_ATTRIBUTE_ID, so the element the attribute sits
	 * on decides its meaning.
	 */
	public static final String MD_SFI_ATTRIBUTE_ID = "id";
	
	public static final String MD_VOLUME_TAG = "volume";
	public static final String MD_VOLUME_ATTRIBUTE_ID = "id";
	
	public static final String MD_EXTENT_TAG = "extent";
	public static final String MD_EXTENT_ATTRIBUTE_START = "start";
	public static final String MD_EXTENT_ATTRIBUTE_LENGTH = "length";
	public static final String MD_EXTENT_ATTRIBUTE_FLAG = "flag";
	public static final String MD_EXTENT_ATTRIBUTE_PARAM = "param";
	
	public static final String API_NAME_ENABLE = "enable";
	public static final String API_NAME_DISABLE = "disable";
	public static final String API_NAME_QUERY = "query";

	// Depth of valid node for the Document
	// Metadata = 1, sfi = 2, volume = 3, extent = 4
	public static final int DOM_DEPTH_METADATA =  1;
	public static final int DOM_DEPTH_SFI =  2;
	public static final int DOM_DEPTH_VOLUME =  3;
	/**
	 * Extent is the deepest valid node. Depth counts the metadata root as 1, not 0.
	 */
	public static final int DOM_DEPTH_EXTENT =  4;
	
	// Constant about the extent attribute flag
	public static final int EXTENT_FLAG_DATA_VALIDATION_ENABLE_BIT = 0x8000; 
	/**
	 * Selects bits 13 and 14 (0x2000 and 0x4000), which hold the error action. The enable bit
	 * 0x8000 lies outside this mask.
	 */
	public static final int EXTENT_FLAG_ERROR_ACTION_MASK = 0x6000; 

	// maximum number of extent
	public static final int MAX_EXTENT_NUMBER = 32;
	
	// XML Tag names
	public static final String DATABASE_TAG = "database";
	public static final String DATABASE_ATTRIBUTE_TYPE = "type";
	public static final String DATABASE_ATTRIBUTE_VERSION = "version";
	public static final String DATABASE_ATTRIBUTE_ENDIAN = "endian";	
    public static final String DATABASE_ATTRIBUTE_OS = "os";
	
	public static final String DBFILE_TAG = "dbfile";
	public static final String DBFILE_ATTRIBUTE_NAME = "name";
	public static final String DBFILE_ATTRIBUTE_TYPE = "type";
	public static final String DBFILE_ATTRIBUTE_BLOCKSIZE = "blocksize";
	
	public static final String LV_TAG = "lv";
	public static final String LV_ATTRIBUTE_TYPE = "type";
	public static final String LV_ATTRIBUTE_NAME = "name";
	public static final String LV_ATTRIBUTE_SIZE = "size";
	public static final String LV_ATTRIBUTE_STATE = "state";
	
	public static final String PVLIST_TAG = "pvlist";
	
	public static final String PV_TAG = "pv";
	public static final String PV_ATTRIBUTE_ID = "id";
	public static final String PV_ATTRIBUTE_NAME = "name";
	public static final String PV_ATTRIBUTE_STRIPE = "stripe";
	public static final String PV_ATTRIBUTE_PESIZE = "pesize";
	public static final String PV_ATTRIBUTE_SFI = "sfi";
	public static final String PV_ATTRIBUTE_VOLUME = "volume";
	
	public static final String EXTNETLIST_TAG = "extentlist";
	public static final String EXTENTLIST_ATTRIBUTE_STRIPES = "stripes";
	public static final String EXTENTLIST_ATTRIBUTE_STRIPESIZE = "stripesize";
	public static final String EXTENTLIST_ATTRIBUTE_TYPE = "type";
	public static final String EXTENTLIST_ATTRIBUTE_ALLOC = "alloc";
	
	/**
	 * Same tag name as MD_EXTENT_TAG. Only the document and parent element tell the two apart:
	 * this one carries pvid, start and length, the other carries start, length, flag and param.
	 */
	public static final String EXTENT_TAG = "extent";
	public static final String EXTENT_ATTRIBUTE_PVID = "pvid";
	public static final String EXTENT_ATTRIBUTE_START = "start";
	public static final String EXTENT_ATTRIBUTE_LENGTH = "length";
	
	public static final String ERROR_TAG = "error";
	public static final String ERROR_ATTRIBUTE_TEXT = "text";
	
	public static final int DBFILE_ATTRIBUTE_BLOCKSIZE_LV_INDICATED = 0x1;
	
	public static final int [] DBFILE_ATTRIBUTE_BLOCKSIZE_VALID_VALUE = {
		1*512, 2*512, 4*512, 8*512, 16*512, 32*512, 64*512
		}; 
	
	// minimum extent length
	public static final int EXTENT_MIN_LENGTH = 128;

	// Values for the attribute of "type"
	public static final String DATABASE_TYPE_ORACLE = "Oracle";
	
	// Values for the attribute of "endian"
	public static final String DATABASE_ATTRIBUTE_ENDIAN_LITTLE = "little";
	public static final String DATABASE_ATTRIBUTE_ENDIAN_BIG = "big";
	
	// Values for the attribute of lv tag: type
	public static final String LV_ATTRIBUTE_TYPE_IBM = "ibm";
	public static final String LV_ATTRIBUTE_TYPE_OTHER = "other";
	public static final String LV_ATTRIBUTE_TYPE_FILESYSTEM = "filesystem";
	
	
	// Values for the attribute of lv tag: status
	public static final String LV_ATTRIBUTE_STATE_AVAILABLE = "available";
	public static final String LV_ATTRIBUTE_STATE_NOPATH = "nopath";
	
	
	// Values for the attribute of extentlist tag: allocation policy
	public static final String EXTENTLIST_ATTRIBUTE_ALLOC_CONTIGUOUS = "contiguous"; 
	public static final String EXTENTLIST_ATTRIBUTE_ALLOC_DISTRIBUTED = "distributed";
	
	// Values for the attribute of extentlist tag: extentlist type
	public static final String EXTENTLIST_ATTRIBUTE_TYPE_STRIPED = "striped";
	public static final String EXTENTLIST_ATTRIBUTE_TYPE_CONCATENATED = "concatenated";
	public static final String EXTENTLIST_ATTRIBUTE_TYPE_RAID5 = "raid5";
		
	// CliUtil File Type
	public static final String FILETYPE_ALL_STR = "all";
	public static final String FILETYPE_TABLESPACE_STR = "data";
	public static final String FILETYPE_CONTROL_FILE_STR = "control";
	public static final String FILETYPE_REDOLOG_FILE_STR = "redo";
	public static final String FILETYPE_LOGICAL_VOLUME_STR = "lv";
	public static final int FILETYPE_UNDEFINED = -1;
	
	// Error Action
	public static final String ERROR_ACTION_LOGONLY_STR = "A000";
	/**
	 * Read as hex, these strings equal EXTENT_FLAG_LOGONLY_INT (0xa000) and
	 * EXTENT_FLAG_REJECT_IO_INT (0xe000).
	 */
	public static final String ERROR_ACTION_REJECT_IO_STR = "E000";

	// Extent flag for applying the data validation
	public static final int EXTENT_FLAG_DEFAULT_INT = 0x0000; // data validation off
	/**
	 * 0xa000 = enable bit 0x8000 | 0x2000. 0xe000 = 0x8000 | 0x6000, which sets both bits of
	 * EXTENT_FLAG_ERROR_ACTION_MASK.
	 */
	public static final int EXTENT_FLAG_LOGONLY_INT  = 0xa000; // data validation on, log only
	public static final int EXTENT_FLAG_REJECT_IO_INT = 0xe000; // data validation on, reject I/O
	/**
	 * -1 has every bit set as an int, so it never equals 0x0000, 0xa000 or 0xe000.
	 */
	public static final int EXTENT_FLAG_UNDEFINED = -1;	// Undefined
}
