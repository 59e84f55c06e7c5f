package com.ibm.storage.ess.cli.utils.oracle;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * CliDatabaseUtility is an interface for manipulating validation functionalities 
 * for an Oracle database support. 
 */	
public interface CliDatabaseUtility
{
	
    // File type
    public static final int FILETYPE_ALL              = 0;
    /**
     * CliUtilityCommon.convertFileType maps "all", "data", "control", "redo" and "lv" to 0 through
     * 4, ignoring case, and returns -1 for anything else. 0 is also the initial type of a new
     * CliOracleDBSummary or CliOracleDBResult, so an unset type reads as FILETYPE_ALL.
     */
    public static final int FILETYPE_TABLESPACE       = 1;
    public static final int FILETYPE_CONTROL_FILE     = 2;
    public static final int FILETYPE_REDOLOG_FILE     = 3;
    public static final int FILETYPE_LOGICAL_VOLUME   = 4;

    // Error action for a database file.
    public static final int ERROR_ACTION_LOGONLY      =  1;
    /**
     * These are written to an extent flag as "A000" for log only and "E000" for reject I/O.
     * Reading a flag masks it with 0x6000, where 0x2000 gives log only and 0x6000 gives reject
     * I/O. Read as hex, 0xA000 and 0xE000 therefore map back to the same actions.
     */
    public static final int ERROR_ACTION_REJECT_IO    =  2;
    /**
     * Returned for any other masked flag value, such as 0x0000 or 0x4000.
     * convertErrorActionToExtentFlag rejects it with code 32, so it cannot be written back as a
     * flag.
     */
    public static final int ERROR_ACTION_UNDEFINED    = -1;

    // Directory name for temporary files. 
    public static final String CLI_TMPDIR = "CLI_TMPDIR";
    // External command name to get extent maps for Oracle.
    public static final String EXTERNAL_COMMAND_NAME = "CLI_GETDBEXTMAP";

    // The prefix name for database support.
    public static final String ORACLE_UTIL_VARIABLE_PREFIX = "oracleutility.";

    // Variable name to get a setting value for checksum.
    public static final String VALIDATION_CHECKSUM  = ORACLE_UTIL_VARIABLE_PREFIX + "checksum";
    // Variable name to get a setting value for alignment.
    public static final String VALIDATION_ALIGNMENT = ORACLE_UTIL_VARIABLE_PREFIX + "alignment";
    // Variable name to get a setting value for magic number.
    public static final String VALIDATION_MAGIC_NUMBER =  ORACLE_UTIL_VARIABLE_PREFIX + "magicnumber";
    // Variable name to get a setting value for non-zero.
    public static final String VALIDATION_NON_ZERO =  ORACLE_UTIL_VARIABLE_PREFIX + "nonzero";
    // Variable name to get a setting vaule for blockaddress.
    public static final String VALIDATION_BLOCK_ADDRESS =  ORACLE_UTIL_VARIABLE_PREFIX + "blockaddress";

    /* File access (r/w) for extent maps of Oracle files */
    
    /**
     * Load information on extent maps of files from a meta file.
     * @param fileName A file name to be loaded for extent maps.
     * @throws CliUtilityException.
     */
    public void loadVolumeMetaData (String fileName)
    					throws CliUtilityException ;

    
    /**
     * Save information on extent maps into a meta file. 
     * @param fileName A file name to be stored for extent maps
     * @throws CliUtilityException.
     */
    public void saveVolumeMetaData (String fileName, boolean overWriteStatus)
    					throws CliUtilityException ;
    
    
    /**
     * Merge information on extent maps from a document to 
     * the current DOM document. 
     * @param doc Document for extent maps to be merged
     * @throws CliUtilityException.
     */
    public void mergeVolumeMetaData(Document doc) 
    					throws CliUtilityException ;

    
	/**
	 * Set and update the current DOM document for extent maps.
	 * @param doc Document for extent maps.
	 */
    public void setVolumeMetaData(Document doc) ;
	

    /**
     * Get the current document of extent maps.
     * @return Document. 
     */
    public Document getVolumeMetaData();
	
    
    /* Validation methods */

    /**
     * Enable run-time parameter of validation for a specified database file.
     * @param fileType  a file type which can be ,
     * 		FILETYPE_TABLESPACE ,
     * 		FILETYPE_CONTROL_FILE ,
     * 		FILETYPE_REDOLOG_FILE, 
     * 		FILETYPE_LOGICAL_VOLUME
     * @param filename name of database file
     * @param errorAction error action 
     * @param includeChecksum if true, even if checksum is supported, enable it
     * @param includeNonZero if true, even if non-zero check is supported, enable it
     * @return List of database summary which has been enabled. 
     * 			Each element is a class derived from {@link CliDatabaseSummary};
     * @throws CliUtilityException
     */
    public List enableValidation (int fileType, 
    							     String filename, 
    							     int errorAction, 
    							     boolean includeChecksum,
    							     boolean includeNonZero 
    							     ) throws CliUtilityException ;

    
    /**
     * Disable run-time parameter of validation for a specified database file.
     * @param fileType  a fileType which can be ,
     * 		FILETYPE_TABLESPACE ,
     * 		FILETYPE_CONTROL_FILE ,
     * 		FILETYPE_REDOLOG_FILE, 
     * 		FILETYPE_LOGICAL_VOLUME
     * @param filename name of database file
     * @param includeChecksum if true, even if checksum is supported, disable it
     * @param includeNonZero if true, even if non-zero check is supported, disable it
     * @return List of database summary which has been disabled.  
     * 			Each element is a class derived from {@link CliDatabaseSummary};
     * @throws CliUtilityException
     */
    public List disableValidation (int fileType, 
    							      String filename, 
    							      boolean includeChecksum,
    							      boolean includeNonZero  
    							      ) throws CliUtilityException ;
    
    
    /**
     * Query current status of database validations.
     * @param fileType  a fileType which can be ,
     * 		FILETYPE_TABLESPACE ,
     * 		FILETYPE_CONTROL_FILE ,
     * 		FILETYPE_REDOLOG_FILE, 
     * 		FILETYPE_LOGICAL_VOLUME
     * @param filename a name for database file
     * @param isDetail return detailed Information for the database
     * @return List of database summaries. 
     * 			Each element is a class derived from {@link CliDatabaseSummary};
     * @throws CliUtilityException
     */
    public List queryDatabaseSummary( int fileType, String filename, boolean isDetail) 
    						throws CliUtilityException ; 
    
    
    /**
     * Flag for caching current database summary into a file.
     * @param enabled caching summary if enabled is true..
     */
    public void cacheDatabaseSummary(boolean enabled);
    
    
    /**
     * Convert an element of extent maps into a byte array for the functions for database support.
     * @param element  A DOM element for extent maps will be retrieved.
     * @return byte array for extent maps.
     */
    public byte [] convertExtentNodeToByteArray(Element element)	;

    
    /**
     * Convert a byte array into a {@link java.util.Map} which is used by this class.
     * @param byteArray array of bytes which was returned from 
     * 		   the functions for Oracle. 
     * @return a map built from the byte array.
     * @throws CliUtilityException 
     */
    public Map convertByteArrayToMap(byte [] byteArray)
    					   throws CliUtilityException ;	  

    
    /**
     * Validate consistency of a DOM document for extent maps of database.
     * @throws CliUtilityException
     */
	public void validateVolumeMetaData() 
	throws CliUtilityException ;
    
    
}
