package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * A bean representing the data for a CEC, RDB, or UTA
 */
public class PSCRUBean
{
	/**
	 * Default constructor for the class.
	 */
	public PSCRUBean ( )
	{
		// Every field starts as null, so callers must handle a missing type, ID, location, serial
		// number or status.
		this ( null, null, null, null, null );
	}
	
	/**
	 * Initializing Constructor for the class.
	 */
	public PSCRUBean ( Integer _type, NIResourceID _resID, String _location, String _serialNumber, Integer _numState )
	{
		// The values are stored as given without validation, and any of them may be null.
		cruType = _type;
		resID = _resID;
		location = _location;
		serialNumber = _serialNumber;
		numState = _numState;
	}
	
	/**
	 * Sets the CRU type
	 * @param _type The type of CRU typically ( CEC, RDB, UTA )
	 */
	public void setCRUType ( Integer _type )
	{
		cruType = _type;
	}
	
	/**
	 * Access method for the CRU Type
	 * @return The CRU Type
	 */
	public Integer getCRUType ( )
	{
		return ( cruType );
	}
	
	/**
	 * Sets the resource ID
	 * @param resID
	 */
	public void setID ( NIResourceID resID )
	{
		this.resID = resID;
	}
	
	/**
	 * Access method for the resource ID
	 * @return The resource ID
	 */
	public NIResourceID getID ( )
	{
		return ( resID );
	}
	
	/**
	 * Sets the location of the CRU
	 * @param location The location of the CRU
	 */
	public void setLocation ( String location )
	{	
		this.location = location;
	}
	
	/**
	 * Access method for the CRU location
	 * @return The CRU location
	 */
	public String getLocation ( )
	{
		return ( location );
	}
	
	/**
	 * Sets the serial number for the CRU
	 * @param _serialNumber The serial number
	 */
	public void setSerialNumber ( String _serialNumber )
	{
		serialNumber = _serialNumber;
	}
	
	/**
	 * Access method for the serial number
	 * @return The serial number
	 */
	public String getSerialNumber ( )
	{
		return ( serialNumber );
	}
	
	/**
	 * Sets the status of the CRU
	 * @param _numState The number representing the state of the CRU
	 */
	public void setStatus ( Integer _numState )
	{
		// The status is held in numState, so getStatus and setStatus read and write the same
		// field.
		numState = _numState;
	}
	
	/**
	 * Access method for the status of the CRU
	 * @return The status of the CRU
	 */
	public Integer getStatus ( )
	{
		return ( numState );
	}
	
	/**
	 * Debug method
	 */
	public String toString ( )
	{
		// Each field is preceded by a CRLF, so the output begins with a line break. Null fields
		// print as "null".
		StringBuffer r = new StringBuffer ( );
		r.append ( "\r\ngetType(  ) = " ).append ( getCRUType ( ) );
		r.append ( "\r\ngetID(  ) = " ).append ( getID ( ) );
		r.append ( "\r\ngetLocation(  ) = " ).append ( getLocation ( ) );
		r.append ( "\r\ngetSerialNumber(  ) = " ).append ( getSerialNumber ( ) );
		r.append ( "\r\ngetStatus(  ) = " ).append ( getStatus ( ) );
		
		return ( r.toString ( ) );
	}
	
	private Integer cruType = null;				// The type of CRU - Typically ( CEC, RDB, UTA )
	private NIResourceID resID;					// The ID of the CRU
	private String location;					// The location of the CRU
	private String serialNumber;				// The serial number of CRU
	private Integer numState = null;			// The state of the CRU
}
