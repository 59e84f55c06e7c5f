package com.ibm.storage.ess.cli.utils.oracle;

import java.io.File;
import java.math.BigInteger;

import org.w3c.dom.Element;

/**
 * General helper functions for the database utility.
 */	
public final class CliUtilityCommon 
{
	/**
	 * Convert a specified attribute value in an element into a BigInteger.
	 * @param element An element of org.w3c.dom.Element for extent maps.
	 * @param attributeName An attribute name whose value is converted.
	 * @param radix A radix value for the conversion.
	 * @return a BigInteger parsed from the attribute value. <br>
	 * @throws CliUtilityException if the element or attribute name is null or 
	 * 			 the attribute value is empty.
	 */
	public static BigInteger convertAttributeValueToBigInteger(Element element, String attributeName, int radix)
	throws  CliUtilityException {
		NotNull (element) ;
		NotNull (attributeName) ;
		
		// DOM getAttribute returns an empty string for a missing attribute, so the length check
		// below also rejects an absent attribute.
		String str = element.getAttribute(attributeName) ;
		NotZeroLength (str);
		
		// Non-numeric text throws the unchecked NumberFormatException. For example, "1F" with
		// radix 16 gives 31.
		BigInteger value = new BigInteger (str, radix) ;
		
		return value;
	} 

	
	/**
	 * Convert a specified attribute value in an element into a Long.
	 * @param element An element of DOM object for extent maps.
	 * @param attributeName An attribute name whose value is converted.
	 * @param radix A radix value for the conversion.
	 * @return a Long parsed from the attribute value. <br>
	 * @throws CliUtilityException if the element or attribute name is null or 
	 * 			 the attribute value is empty.
	 */
	public static long convertAttributeValueToLong(Element element, String attributeName, int radix)
	throws CliUtilityException {
		NotNull (element) ;
		NotNull (attributeName) ;
		
		String str = element.getAttribute(attributeName) ;

		NotZeroLength (str);

		// Values outside the long range throw NumberFormatException instead of wrapping.
		return Long.parseLong (str, radix) ;
	} 

	
	/**
	 * Convert a specified attribute value in an element into an integer.
	 * @param element An element of DOM object for extent maps.
	 * @param attributeName An attribute name whose value is converted.
	 * @param radix A radix value for the conversion.
	 * @return an integer parsed from the attribute value. <br>
	 * @throws CliUtilityException if the element, attribute name or 
	 * 			 attribute value is null.
	 */
	public static int convertAttributeValueToInt (Element element, String attributeName, int radix)
	throws CliUtilityException {
		NotNull (element) ;
		NotNull (attributeName) ;
		
		String str = element.getAttribute (attributeName) ;

		// Only null is checked here, so an empty or missing attribute reaches parseInt and throws
		// NumberFormatException, not CliUtilityException.
		NotNull (str) ;
		
		return Integer.parseInt((str), radix) ;
	} 

	
	/**
	 * Convert a string of file type into an integer.
	 * @param filetype file type is one of { all, data, control, redo, lv };
	 * @return one of CliDatabaseUtility.FILETYPE_ALL,      CliDatabaseUtility.FILETYPE_TABLESPACE,
	 * 				  CliDatabaseUtility.FILETYPE_CONTROL_FILE, CliDatabaseUtility.FILETYPE_REDOLOG_FILE,
	 * 				  CliDatabaseUtility.FILETYPE_LOGICAL_VOLUME,<br>
	 * 				  -1 otherwise.
	 */
	public static int convertFileType (String filetype) {
		// Matching ignores case, and null input throws NullPointerException.
		if      (filetype.equalsIgnoreCase ("all"))  return CliDatabaseUtility.FILETYPE_ALL ;
		else if (filetype.equalsIgnoreCase ("data")) return CliDatabaseUtility.FILETYPE_TABLESPACE ;
		else if (filetype.equalsIgnoreCase ("control")) return CliDatabaseUtility.FILETYPE_CONTROL_FILE ;
		else if (filetype.equalsIgnoreCase ("redo")) return CliDatabaseUtility.FILETYPE_REDOLOG_FILE ;
		else if (filetype.equalsIgnoreCase ("lv")) return CliDatabaseUtility.FILETYPE_LOGICAL_VOLUME;
		
		return -1;
	}

	
	/**
	 * Convert a value of the error action into a string representing its extent flag.
	 * @param errorAction one of CliDatabaseUtility.ERROR_ACTION_LOGONLY,
	 * 							 CliDatabaseUtility.ERROR_ACTION_REJECT_IO,
	 * @return "A000" for log only, "E000" for reject I/O.
	 * @throws CliUtilityException if an invalid value is specified for parameter.
	 */	
	public static String convertErrorActionToExtentFlag (int errorAction) 
	throws CliUtilityException
	{
		switch (errorAction) {
		case CliDatabaseUtility.ERROR_ACTION_LOGONLY:
			return "A000" ;
		case CliDatabaseUtility.ERROR_ACTION_REJECT_IO:
			return "E000" ;
		default:
			throw new CliUtilityException (32, "Unsupported error action (" + errorAction + ") was specified.");	
		}
	}
	
	
	/**
	 * Convert an extent flag into the error action.
	 * @param flag integer extent flag; bits 0x6000 select the error action.
	 * @return one of CliDatabaseUtility.ERROR_ACTION_LOGONLY or 
	 * 						 CliDatabaseUtility.ERROR_ACTION_REJECT_IO,<br>
	 *	      or CliDatabaseUtility.ERROR_ACTION_UNDEFINED if an invalid 
	 *         value is encountered.<br>
	 */	
	public static int convertExtentFlagToErrorAction(int flag) {
		// Only bits 13 and 14 matter. For example, 0xA000 & 0x6000 = 0x2000 (log only) and 0xE000
		// & 0x6000 = 0x6000 (reject I/O).
		switch(flag & 0x6000) {
		case 0x2000 :
			return CliDatabaseUtility.ERROR_ACTION_LOGONLY;
		case 0x6000 :
			return CliDatabaseUtility.ERROR_ACTION_REJECT_IO ;
		default:
			return CliDatabaseUtility.ERROR_ACTION_UNDEFINED;
		}
	}
	
	
	public static void NotNull (Object obj) throws CliUtilityException {
		if (obj == null) throw new CliUtilityException(32, "Object is null.") ;
	}
	
	
	public static void NotZeroLength(String string) throws CliUtilityException {
		// A null argument throws NullPointerException here, which is why NotInvalidString checks
		// null first.
		if (string.length() == 0) throw new CliUtilityException(32, "The length of string is zero.") ;
	}

	
	public static void NotInvalidString(String string) throws CliUtilityException {
		NotNull (string) ;
		NotZeroLength (string) ;
	}
	

	/**
	 * Compare two lba areas.
	 * @param first lba area1 start
	 * @param len lba area1 length
	 * @param second lba area2 start
	 * @param size lba area2 length
	 * @return <code>true</code> if area1 overlaps area2 partially or completely, otherwise <code>false</code>.
	 */
	static boolean isOverlapped(BigInteger first, BigInteger len,
	                            BigInteger second, BigInteger size)
	{
		// Areas are half-open, [start, start+length), so touching areas do not overlap: 0+10
		// against 10+5 gives false, while 0+11 against 10+5 gives true. A zero-length area whose
		// start lies inside the other still counts: 5+0 against 0+10 gives true.
		if (((second.add(size).subtract(first).signum() > 0) &&
				(first.subtract(second).signum() >= 0)) ||
			((first.add(len).subtract(second).signum() > 0) &&
				(second.subtract(first).signum() >= 0))) {
				return true;
			} else {
				return false;
			}
	}

	public static boolean deleteFile(String fileName)
	{
		// Returns false rather than throwing when the file is absent or cannot be removed.
		return (new File(fileName)).delete();
	}
}
