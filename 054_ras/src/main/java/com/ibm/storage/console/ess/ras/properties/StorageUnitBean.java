/*
 * Holds one storage unit row: nickname, location, state, serial number and discovery status as
 * text, plus an integer status and the unit's resource id. compareTo settles null arguments and
 * null ids, and compare groups by id kind (storage facility id, FRU id, other). compareByContent
 * then tests resource id, nickname, location and state for equality. Integer status, serial number
 * and discovery status take no part in comparison, and toString prints id, nickname, discovery
 * status and status on separate lines.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class StorageUnitBean implements Comparable{
	
	private String discoveryStatus;
	/**
	 * Backs the nickname accessors. compareByContent calls equals on the argument's identifier,
	 * location and state, so these must stay non-null.
	 */
	private String identifier = "";
	private String location = "";
	private String serialNumber;
	private String state = "";
	/**
	 * Defaults to 0 and is never compared.
	 */
	private int status;
	private NIResourceID resID;
	
	public StorageUnitBean(){
		serialNumber = "";
		resID = null;
		discoveryStatus = "";
	}	
	
	public void setDiscoveryStatus( String _discoveryStatus ){
		discoveryStatus = _discoveryStatus;
	}

	public String getDiscoveryStatus(){
		return discoveryStatus;
	}

	public void setID( NIResourceID resID ){
		this.resID = resID;
	}
	
	public NIResourceID getID(){
		return resID;
	}

	public void setNickName( String identifier ){
		this.identifier = identifier;
	}
	
	public String getNickName(){
		return identifier;
	}
	
	public void setLocation( String location ){
		this.location = location;
	}
	
	public String getLocation(){
		return location;
	}
	
	public void setSerialNumber( String _serialNumber ){
		serialNumber = _serialNumber;
	}
	
	public String getSerialNumber(){
		return serialNumber;
	}
	
	public void setState( String state ){
		this.state = state;
	}
	
	public String getState(){
		return state;
	}
	
	public void setStatus( int status ){
		this.status = status;
	}
	
	public int getStatus(){
		return status;
	}
	
	/**
	 * Gives 0 only when both ids are storage facility ids, both are FRU ids, or both are of
	 * neither kind, and the content matches. Otherwise it gives 1, or -1 when only this id is
	 * of neither kind.
	 */
	public int compare( Object o )
	  {
		
	    // Example: this a storage facility id and the other a FRU id gives 1; this id of neither
	    // kind and the other a storage facility id gives -1.
	    StorageUnitBean td=(StorageUnitBean)o;
	  if (this.getID() instanceof NIStorageFacilityID)
		  if (td.resID instanceof NIStorageFacilityID) return this.compareByContent(o);
		  else return 1;
	  else if (this.getID() instanceof NIFRUID)
		  if (td.resID instanceof NIFRUID) return this.compareByContent(o);
		  else return 1;
	  else if (td.resID instanceof NIStorageFacilityID || td.resID instanceof NIFRUID) return -1;
	  else return this.compareByContent(o);
	  }
	  
	  public int compareByContent(Object o){
	    StorageUnitBean td=(StorageUnitBean)o;
	    // Any mismatch gives 1, never a negative value. The argument's resource id is
	    // dereferenced, and compareTo ensures it is non-null.
	    if (td.resID.equals( resID) && td.identifier.equals(identifier) && td.location.equals(location) && td.state.equals(state) )
	     return 0;
	    return 1;
	  }
	  
	
	/**
	 * A null argument is logged and gives -1, and so does a non-StorageUnitBean. Both ids null
	 * gives 0, only this id null gives -1 and only the argument's id null gives 1; otherwise
	 * compare decides.
	 */
	public int compareTo( Object arg0 ) {
		final String METHODNAME = "compareTo";
		final String METHODPARMS = "";
		LogUtilities.logEntry( this, METHODNAME, METHODPARMS );
		// Assume failure.
		int result = -1;
		if( null == arg0 ) {
			LogUtilities.logError( this, 
					"compareTo( Object arg0 )", 
					new ConsoleException( ConsoleConstants.FATAL_ERROR, 
							"Received NULL parameter" ) );
			return result;
		} else if( arg0 instanceof StorageUnitBean ) {
			StorageUnitBean uBean = ( StorageUnitBean )arg0;
			if( null == getID()) {
				if( null == uBean.getID() ) {
					result = 0;
				} else {
					result = -1;
				}
			} else {
				if( null == uBean.getID() ) {
					result = 1;
				} else {
					result = compare(arg0);					
				}
			}
		}  
		LogUtilities.logExit( this, METHODNAME, "result: " + result );
		return result;
	}
	
	public String toString()
	{
	  // Each value is preceded by CRLF, so the text starts with a line break; location, state and
	  // serial number are left out.
	  return "\r\ngetID(  ) = " + getID()
	  +"\r\ngetNickName(  ) = " + getNickName()
	  +"\r\ngetDiscoveryStatus(  ) = " + getDiscoveryStatus()
	  +"\r\ngetStatus(  ) = " + getStatus();
	}
}
