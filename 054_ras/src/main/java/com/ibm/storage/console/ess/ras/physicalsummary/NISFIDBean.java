package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

/**
 * Comparable wrapper for a Storage Facility.
 */
public class NISFIDBean implements Comparable
{
	/**
	 * Creates the bean for the given resource ID.
	 */
	public NISFIDBean ( NIResourceID resID )
	{
		// Stores the reference as given; a null ID is allowed and sorts before every non-null ID
		// in compareTo.
		setID ( resID );
		
		LogUtilities.log ( this, "NISFIDBean" , new StringBuffer ( ).append ( "resID" ).append ( resID ).toString ( ) );
	}
	
	public void setID ( NIResourceID resID )
	{
		this.resID = resID;
	}
	
	public NIResourceID getID ( )
	{
		return ( resID );
	}
	
	public int compare ( Object o )
	{
		LogUtilities.logEntry ( this, "compare" , new StringBuffer ( ).append ( "o = " ).append ( o ).toString ( ) );
		
		// Facility IDs sort after any other ID type. Two IDs that are both not facility IDs
		// compare equal.
		NISFIDBean td = ( NISFIDBean ) o;
		if ( getID ( ) instanceof NIStorageFacilityID )
		{
			if ( td.getID ( ) instanceof NIStorageFacilityID )
			{
				return ( compareByContent( o ) );
			}
			return ( 1 );
		}
		
		if ( !( td.getID ( ) instanceof NIStorageFacilityID ) )
		{
			return ( 0 );
		}
		
		LogUtilities.logExit ( this, "compare", "-1" );
		
		return ( -1 );
	}
	
	/**
	 * Compares the storage facility IDs of this bean and the given bean.
	 * @param o The bean to be compared
	 */
	public int compareByContent ( Object o )
	{
		LogUtilities.log ( this, "compareByContent", new StringBuffer ( ).append ( "o = " ).append ( o ).toString ( ) );
		
		int compare = 0;
		NISFIDBean td = ( NISFIDBean )o;
		// Both casts hold only because compare checks that both IDs are NIStorageFacilityID before
		// calling this.
		compare += ( ( NIStorageFacilityID )getID ( ) ).compareTo ( ( NIStorageFacilityID ) td.getID ( ) );
		
		return ( compare );
	}

	/**
	 * Compares this bean with another NISFIDBean.
	 * 
	 * @param arg0 The object to be compared
	 * @return The comparison value
	 * 
	 * @see java.lang.Comparable
	 */
	public int compareTo( Object arg0 ) 
	{
		LogUtilities.logEntry ( this, "compareTo", new StringBuffer ( ).append ( "arg0 = " ).append ( arg0 ).toString ( ) );
		
		// -1 is also the result for an argument that is not an NISFIDBean.
		int result = -1;
		
		// The input is null
		if ( null == arg0 )
		{
			LogUtilities.logError ( this, "compareTo( Object arg0 )", 
					new ConsoleException ( ConsoleConstants.FATAL_ERROR,
										   "Received NULL parameter" ) );
			
			return ( result );
		}
		
		// input is of the expected type
		if ( arg0 instanceof NISFIDBean )
		{
			NISFIDBean uBean = ( NISFIDBean )arg0;
		
			// Null IDs sort first, and two null IDs compare equal.
			if ( null == this.getID ( ) )
			{
				if ( null == uBean.getID ( ) )
				{
					result = 0;
				}
				else
				{
					// anything is bigger than nothing ;-)
					result = -1;
				}
			}
			else
			{
				if ( null == uBean.getID ( ) )
				{
					result = 1;
				}
				else				   
				{
					// Both IDs are non-null here, so compare handles only the type-based ordering.
					result = compare( arg0 );
				}			
			}
		}
		
		LogUtilities.logExit ( this, "compareTo", new StringBuffer ( ).append ( "result: " ).append ( result ).toString ( ) );
		return ( result );
	}
	
	/**
	 * Returns a string representation of the bean.
	 * @return A string representation of the bean.
	 */
	public String toString ( )
	{
		StringBuffer r = new StringBuffer ( );
		r.append ( "[getID(  )=" ).append ( getID ( ) ).append ( "]" );
		return ( r.toString ( ) );
	}
	
	public void releaseResources ( )
	{
		// Afterwards getID returns null, and compareTo treats this bean as having a null ID.
		resID = null;
	}
	
	private NIResourceID resID;
}
