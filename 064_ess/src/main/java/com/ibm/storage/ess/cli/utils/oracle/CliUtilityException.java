package com.ibm.storage.ess.cli.utils.oracle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exception of the cli utility, carrying an error id, optional message
 * arguments and an optional wrapped exception.
 */
public class CliUtilityException extends Exception
{
	/**
	 * Serial UID field
	 */
	private static final long serialVersionUID = -8544513558497073676L;
	
	/**
	 * Holds one of the short ids below, widened to int. Ids from 0x100 belong to the shell script
	 * group and ids from 0x200 to CliUtilityMain, as the group comments state.
	 */
	private int m_exceptionID;
	private List m_messageArgs;
	private Exception m_exception;

	// <Error Message Name> = <Error ID>
	public static final short NO_ERROR                          = 0X00;		// Run Success.
	
	public static final short REASON_UNSUPPORTED_ORACLE_VERSION = 0X01;	// Unsupported Oracle version is detected.
	public static final short REASON_UNSUPPORTED_DB_TYPE        = 0X02;	// Unsupported database type is detected. (only support Oracle DB)
	public static final short REASON_UNSUPPORTED_VOLUME         = 0X03;	// Unsupported volume is included in the volume metadata
	public static final short REASON_UNSUPPORTED_FILESYSTEM     = 0X04;	// Unsupported file system is detected.
	public static final short REASON_UNSUPPORTED_DBFILE_BLOCKSIZE = 0X05;	// Unsupported database file block size is detected.
	public static final short REASON_UNSUPPORTED_LV_SIZE         = 0X06;	// Unsupported logical volume size is detected.
	public static final short REASON_UNSUPPORTED_PV_PESIZE     = 0X07;	// Unsupported physical volume PE Size is detected.
	public static final short REASON_UNSUPPORTED_EXTENTLIST_STRIPESIZE = 0X08;	// Unsupported extent list stripe size is detected.
	public static final short REASON_UNSUPPORTED_EXTENTLIST_TYPE  = 0X09;	// Unsupported extent list type is detected. (Only for Stripe, Concat)
	public static final short REASON_UNSUPPORTED_EXTENTLIST_RAID5  = 0X0a;	// Unsupported extent list type RAID5 is detected.
	public static final short REASON_UNSUPPORTED_EXTENT_LENGTH   = 0X0b;	// Unsupported extent length is detected.

	public static final short REASON_UNSUPPORTED_MAPERROR   = 0X0c;	// Mapping error is detected.
	public static final short REASON_UNSUPPORTED_NODATAFILE   = 0X0d;	// No data file is detected.

	public static final short REASON_EXCEED_MAX_NUM_OF_EXTENTS   = 0X0e; // More extents than the supported maximum are specified.
	
	public static final short INCONSISTENT_ERR                  = 0X10;	// Inconsistency between database extents and volume metadata is detected. 
	/**
	 * The limit of 32 matches MAX_EXTENT_NUMBER in CliUtilityConst.
	 */
	public static final short INVALID_NUMBER_OF_EXTENTS_ERR     = 0X11;	// Too large number of extents is detected. (more than 32) 
	public static final short INSUFFICIENT_EXTENT_LENGTH_ERR    = 0X12;	// Insufficient extent length is detected.

	/**
	 * Ids are not contiguous: 0x0f and 0x14 to 0x17 are unassigned, so anything keyed by id must
	 * not assume a dense range.
	 */
	public static final short REASON_UNKNOWN_VOLUME_INFO_UNAVAILABLE                 = 0X13;	// Volume information regarding an extent is unavailable.(went offline)
	public static final short REASON_UNKNOWN_PATH_UNAVAILABLE                 = 0X18;	// Path to the physical drive is unavailable..
	
	public static final short INTERNAL_ERR                      = 0X20;	// Failure on the utility internal process.
	public static final short INVALID_DOM                       = 0X21;	// Failure on the metadata validation.
	public static final short INVALID_METADATA_VERSION          = 0X22;	// Unsupported metadata version is detected.
	public static final short FILE_ALREADY_EXISTED              = 0X23;  // Output File already exists
	
	public static final short NO_VOLUME_METADATA_SET_ERR                = 0X24;  // No VOLUME metadata set is specified
	
	/**
	 * Error code for shell script
	 * <Error Message Name> = <Error ID>
	 */
	public static final short SHELL_SCRIPT_ERR 					= 0X100;	// Shell script is failed to be executed
	public static final short OS_VERSION_IS_NOT_SUPPORTED_ERR	= 0X101;	// os version is not supported
	public static final short SQLPLUS_UTILITY_IS_NOT_FOUND_ERR	= 0X102;	// sqlplus is not found
	public static final short LOGIN_TO_ORACLE_FAILED_ERR		= 0X103;	// failed to login into the database
	public static final short SPECIFIED_TABLE_SPACE_IS_NOT_FOUND_ERR = 0X104;	//Specified table space is not found
	public static final short COMMAND_SYNTAX_ERR				= 0X105;	// Command syntax error
	public static final short FAILED_TO_WRITE_AN_OUTPUTFILE_ERR = 0X106;	// Failed to write an output file.
	public static final short ORACLE_HARD_NOT_CONFIGURED_ERR = 0X107;	// Oracle support HARD is NOT configured..	
	public static final short ASM_INSTANCE_NOT_SUPPORTED_ERR = 0X108;	// Connect with an ASM instance is NOT configured..		
	public static final short NO_PRIVILEGE_TO_EXEC_SYSCMD_ERR = 0x109; //no privilege to execute o/s command
	public static final short SQL_COMMAND_FAILED_ERR = 0x10a; //failed to execute SQL command
	
	/**
	 * Error code for CliUtilityMain and sub class
	 * <Error Message Name> = <Error ID>
	 */
	public static final short DBEXTFILE_PARSE_ERR 				= 0X201;	// Parse error on the database extent file
	public static final short DBEXT_MAPPING_ERR 				= 0X202;	// Mapping error on database extent list
	public static final short IO_EXCEPTION 				    	= 0X203;	// I/O exception on the database extent file
	public static final short PARSER_CONFIGURATION_EXCEPTION	= 0X204;	// Parser error on the database extent file
	public static final short ILLEGAL_ARGUMENT_EXCEPTION  		= 0X205;	// illegal argument exception 
	public static final short ILLEGAL_THREAD_STATE_EXCEPTION  	= 0X206;	// illegal thread state exception 	
	
	/**
	 * Constructor. Set exception id.
	 * 
	 * @param exceptionId Exception id
	 */
	public CliUtilityException(int exceptionId)
	{
		// No message is passed, so getMessage() returns null. The error is described only by the
		// id and the message arguments.
		super();
		m_exceptionID = exceptionId;
	}
	
	/**
	 * Constructor. Set exception id and wrapped exception.
	 * 
	 * @param exceptionId Exception id
	 * @param exception Wrapped exception
	 */
	public CliUtilityException(int exceptionId, Exception exception)
	{
		super();
		m_exceptionID = exceptionId;
		// The wrapped exception is kept in its own field, not passed as the cause, so getCause()
		// stays null. Use getException() instead.
		m_exception = exception;
	}
	
	/**
	 * Constructor. Set exception id and exception message arguments
	 * 
	 * @param exceptionId Exception id
	 * @param argument Exception message argument
	 */
	public CliUtilityException(int exceptionId, Object argument)
	{
		super();
		m_exceptionID = exceptionId;
		// A null argument is still stored, so getExceptionData() returns a one-element array
		// rather than null.
		m_messageArgs = new ArrayList();
		m_messageArgs.add(argument);
	}
	
	/**
	 * Constructor. Set exception id and exception message arguments
	 * 
	 * @param exceptionId Exception id
	 * @param argumentsArray Array of Exception message arguments
	 */
	public CliUtilityException(int exceptionId, Object[] argumentsArray)
	{
		super();
		m_exceptionID = exceptionId;
		// Arrays.asList gives a fixed-size list backed by the caller's array, so later writes to
		// that array show in getExceptionData(). A null array throws NullPointerException here.
		m_messageArgs = Arrays.asList(argumentsArray);
	}
	
	/**
	 * Constructor. Set exception id, exception message arguments and wrapped exception
	 * 
	 * @param exceptionId Exception id
	 * @param argumentsArray Array of Exception message arguments
	 * @param exception Wrapped exception
	 */
	public CliUtilityException(int exceptionId, Object[] argumentsArray, Exception exception)
	{
		super();
		m_exceptionID = exceptionId;
		// Same backing-array and null behaviour as the two-argument array constructor.
		m_messageArgs = Arrays.asList(argumentsArray);
		m_exception = exception;
	}
	
	public int getExceptionID()
	{
		return m_exceptionID;
	}
	
	/**
	 * Lets a catcher change the id while keeping the arguments and the wrapped exception.
	 */
	public void setExceptionID(int exceptionId)
	{
		m_exceptionID = exceptionId;
	}
	
	public Exception getException()
	{
		return m_exception;
	}
	
	public Object[] getExceptionData()
	{
		// Null when constructed with only an id, or an id and an exception. An empty arguments
		// array gives a zero-length array instead, so callers must handle both.
		if (m_messageArgs == null)
			return null;
		// Returns a new array on each call.
		return m_messageArgs.toArray();
	}
}
