/*
 * Holds one row of a status table: text for identifier, location, state, status, serial number and
 * discovery status, plus a resource id. compareTo settles null arguments and null ids, then hands
 * off to compare. compare groups by id kind (storage facility id, FRU id, other) and passes
 * matching kinds to compareByContent, which returns only 0 or 1.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

public class StatusTableBean implements Comparable {
	
	/**
	 * Every string field starts as the empty string. compareByContent calls equals on the
	 * argument's identifier, location, state and status, so these must not be set to null.
	 */
	private String discoveryStatus;
	private String identifier = "";
	private String location = "";
	private String serialNumber;
	private String state;
	private String status = "";
	/**
	 * Null means no resource; compareTo settles null ids before compare runs.
	 */
	private NIResourceID resID;
	
	public StatusTableBean(){
		state = "";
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
	
	public void setIdentifier( String identifier ){
		this.identifier = identifier;
	}
	
	public String getIdentifier(){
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
	
	public void setStatus( String status ){
		this.status = status;
	}
	
	public String getStatus(){
		return status;
	}
	
	/**
	 * Gives 0 only when both ids are storage facility ids, both are FRU ids, or both are of
	 * neither kind, and the content matches. Otherwise it gives 1, or -1 when only this id is
	 * of neither kind.
	 */
	public int compare( Object o )
	  {
		
		// Example: one id a FRU id and the other a storage facility id gives 1 in either order;
		// this id of neither kind against a FRU id gives -1.
		StatusTableBean td=(StatusTableBean)o;
	  if (this.getID() instanceof NIStorageFacilityID)
		  if (td.resID instanceof NIStorageFacilityID) return this.compareByContent(o);
		  else return 1;
	  else if (this.getID() instanceof NIFRUID)
		  if (td.resID instanceof NIFRUID) return this.compareByContent(o);
		  else return 1;
	  else if (td.resID instanceof NIStorageFacilityID || td.resID instanceof NIFRUID) return -1;
	  else return this.compareByContent(o);
	  }
	  
	  /**
	   * Compares resource id, identifier, location, state and status, ignoring serial number and
	   * discovery status. It dereferences the argument's resource id, which compareTo ensures is
	   * non-null.
	   */
	  public int compareByContent(Object o){
	    StatusTableBean td=(StatusTableBean)o;
	    if (td.resID.equals( resID) && td.identifier.equals(identifier) && td.location.equals(location) && td.state.equals(state) && td.status.equals(status) )
	     return 0;
	    return 1;
	  }
	
	/**
	 * A null argument is logged and gives -1, and so does an argument of another type. Both ids
	 * null gives 0, only this id null gives -1 and only the argument's id null gives 1; otherwise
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
		} else if( arg0 instanceof StatusTableBean ) {
			StatusTableBean uBean = ( StatusTableBean )arg0;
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
}
