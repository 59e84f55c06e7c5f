package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.io.Serializable;

/**
 * Wraps a resource ID and an online flag. In the ordering, IDs that are not storage facility IDs
 * sort before storage facility IDs, and two storage facility IDs compare by content.
 */
public class SUnitBean implements Serializable, Comparable
{
    
    private NIResourceID unitID;
    private boolean isOnline;
    
/**
 * 
 * Constructor
 * 
 * @param   _unitID storage facility ID reference
 * @param   _isOnline true if storage unit is online.
 * 
 */
    public SUnitBean ( NIResourceID _unitID, boolean _isOnline )
    {
        this.setUnitID( _unitID );
        this.setIsOnline( _isOnline );
    }
    
/**
 * 
 * Constructor
 * 
 * @param   _unitID storage facility ID reference, assume unit is not online.
 * 
 */
    public SUnitBean ( NIResourceID _unitID )
    {
        // A unit built from the ID alone starts offline.
        this( _unitID, false );
    }
    
    public void setIsOnline ( boolean _isOnline )
    {
        this.isOnline = _isOnline;
    }
    
    public boolean getIsOnline ()
    {
        return this.isOnline;
    }
    
    /****************************************************************
     * sets the reference to this SUnitBean's Storage Unit ID
     *
     * @param unitID
     */
    public void setUnitID( NIResourceID unitID )
    {
        this.unitID = unitID;
    }
  
   /**************************************************************************
   * gets the storage facility ID that this Bean represents
   *
   * @return NIResourceID, storage facility ID for this bean
   */    
    public NIResourceID getUnitID()
    {
        return this.unitID;
    }
    
   /* compare
    * 
    * Determines if instance is less than the passed in object
    * 
    * @param Object
    * The object to perform the comparison
    * 
    * @return int
    * Result of comparison
    */      
    public int compare(Object o)
    {
        // o must be an SUnitBean, or the cast throws ClassCastException.
        SUnitBean td = (SUnitBean)o;
        // a storage facility ID ranks above any other kind of ID
        if (getUnitID() instanceof NIStorageFacilityID) {
            // its ranking depends on whether the passed in instance is a storage facility
            if (td.getUnitID() instanceof NIStorageFacilityID) {
                return this.compareByContent(o);
            } else {
                return 1;
            }
        } else {
            // When this ID is not a storage facility ID, it ranks below a storage facility ID
            // and equal to any other ID that is not one.
            return (td.getUnitID() instanceof NIStorageFacilityID) ? -1 : 0;
        }            
    }
    /* compareByContent
     * 
     * Determines if instance is less than the passed in object
     * 
     * @param Object
     * The object to perform the comparison
     * 
     * @return int
     * Result of comparison
     */  
    public int compareByContent(Object o)
    {
        SUnitBean td = (SUnitBean)o;
        // Both IDs must be NIStorageFacilityID here, which compare() has already checked. The
        // order is then the one given by that class's compareTo.
        return ((NIStorageFacilityID) getUnitID()).compareTo((NIStorageFacilityID) td.getUnitID());
    
    }
	
	/* 
	 * This interface imposes a total ordering on the objects of each class that implements it. This ordering is 
	 * referred to as the class's natural ordering, and the class's compareTo method is referred to as its natural 
	 * comparison method.
	 */
	public int compareTo(Object arg0) {

        LogUtilities.logEntry( this, "compareTo", "" );

        // Step 1: If arg0 is null, the result stays -1
        	int result = -1;
		
        	// A null argument is logged as an error and ranks this bean first, returning -1.
        	if ( null == arg0 )
        	{
        		// Log the error that a parameter was null...
        		LogUtilities.logError(
        				this, "compareTo( Object arg0 )", 
        				new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter" ) );

                return result;
        	}

        // Step 2: arg0 is NON-NULL, and it's an SUnitBean ...
        	if ( arg0 instanceof SUnitBean )
        	{
        		// An argument that is not an SUnitBean skips this block and also gets -1.
        		SUnitBean uBean = ( SUnitBean )arg0;
			
        		// Step 2.1: Ours is NULL...
        			if ( null == this.getUnitID() )
        			{
        				// Step 2.1.2: If theirs is also NULL, we're equal...
        				if ( null == uBean.getUnitID() )
        					result = 0;
        				else	// Step 2.1.3: Theirs is NOT NULL...
        					result = -1;
        			}
        			else	// Step 2.2: Theirs is NULL and ours isn't...
        				if ( null == uBean.getUnitID() )
        					result = 1;
        				else	// Step 2.3: Neither is NULL...
        					result = this.compare( arg0 );
        	}
		
        LogUtilities.logExit( this, "compareTo", "result: " + result );

        return result;
	}

	public String toString() 
	{
		// String concatenation prints a null unit ID as "null".
		return ( "Storage Unit : " + this.getUnitID() + "    isOnline : " + this.isOnline );	
	}


}
