/*
 * Fills a console list model with the LSSs that a configuration advisor reports as free for new
 * volumes in a given extent pool. populate first reads the LSSs that already exist on the storage
 * server through the logical configuration service. It passes them with the pool to the advisor,
 * sorts the answer by LSS address, and adds one entry per LSS. Each entry's text is the hex
 * address, and its value wraps the LSS in an AvailableLssBean. Server and advisor exceptions, as
 * well as empty or failed results, are turned into ConsoleException.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * List model of the LSSs available for new volumes, sorted by LSS address.
 */
public class AvailableLssForVolsListModel extends EssListModel {
	
	/**
	 * @param manager
	 * @throws ConsoleException
	 */
	public AvailableLssForVolsListModel(EssDomainManager manager) throws ConsoleException {
		super( manager );
	}

	public void populate( NIESSID essId, NIExtentPool pool ) throws ConsoleException {
		LogUtilities.logEntry(this, "populate( NIESSID essId, NIExtentPool pool )", "NIESSID = "
				+ essId + " " + "NIExtentPool =" + pool );
	       try {
	            // The current selection is captured before the list is cleared so it can be
	            // re-applied to the rebuilt entries at the end.
	            Comparable[] ids = getSelectedIds();
	            removeAllElements();

	            NIConfigurationAdvisor advisor = VolumeUtilities.returnNIConfigurationAdvisor( getEssDomainManager(), essId );
	            // Copying the advisor's result into a Vector lets Collections.sort reorder it in
	            // place.
	            Vector resultV = new Vector( advisor.getAvailableLSSs( getExistingLss( essId ), pool ) );
	            if ( null != resultV && resultV.size() > 0 ) {
	                LssNumberComparator lssComparator = new LssNumberComparator();
	                // Sorts ascending by LSS address, so advisor addresses 9, 2, 5 are listed as
	                // 2, 5, 9.
	                Collections.sort( resultV, lssComparator );
	                
	                for ( int index = 0; index < resultV.size(); index++ ) {
	                    // Display text is the address converted by PsUtilities.intToHexString with
	                    // a width of 2; the value stored alongside is a bean wrapping the same
	                    // NIAvailableLSS.
	                    String text = PsUtilities.intToHexString( ( (NIAvailableLSS) resultV.elementAt( index ) ).getLssAddress(), 2 );
	                    addElement( text, new AvailableLssBean( (NIAvailableLSS) resultV.elementAt( index ) ) );
	                }
	            } else {
	                // An empty advisor result is reported as a fatal error, so the model is left
	                // cleared and the earlier selection is not re-applied.
	                LogUtilities.throwError( this, "populate( NIESSID essId, NIExtentPool pool )", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0" ) );
	            }
	            setSelectedIds( ids );
	        } catch ( NIServerException e ) {
	            // Both server and advisor failures are converted to ConsoleException, so callers
	            // of populate handle one exception type.
	            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException( e );
	            LogUtilities.throwError( this, "populate( NIESSID essId, NIExtentPool pool )", ce );
	        } catch ( NICAException e ) {
	            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException( e );
	            LogUtilities.throwError( this, "populate( NIESSID essId, NIExtentPool pool )", ce );
	        }
	        LogUtilities.logExit( this, "populate( NIESSID essId, NIExtentPool pool )", "" );
	}

	/**
	 * Get Existing Lss
	 * @param essId NIESSID
	 * @return NILSS[]
	 * @throws NIUnauthorizedServerException
	 * @throws NIUnavailableServerException
	 * @throws NIUnsupportedException
	 * @throws NIServerException
	 * @throws ConsoleException
	 */
	protected NILSS[] getExistingLss( NIESSID essId ) throws NIUnauthorizedServerException, NIUnavailableServerException, NIUnsupportedException, NIServerException, ConsoleException {
		LogUtilities.logEntry(this, "getExistingLss( NIESSID essId )", "NIESSID = " + essId);
		NILSS[] existingLSSs = null;
		
		NILogicalConfigurationService serv = 
		    VolumeUtilities.returnNILogicalConfigurationService( getEssDomainManager(), essId );
		NIConfigQueryResult result =
		  serv.getLogicalSubsystems( essId, NIDeviceTypeFB.Option );
		if ( null != result && result.isSuccessful() ) {
		   // The resource list is copied into a typed NILSS array; a null or unsuccessful result
		   // is reported as a fatal error instead.
		   existingLSSs = ( NILSS[] ) result.getResourceList().toArray( new NILSS[0] );
		} else {
		   LogUtilities.throwError(this, "getExistingLss( NIESSID essId )", 
		      new ConsoleException( ConsoleConstants.FATAL_ERROR, "NIConfigQueryResult is either NULL or not successful" ) );
		}
		
		
		LogUtilities.logExit(this, "getExistingLss( NIESSID essId )", "");
		return existingLSSs;
	}


    /**
     * LssNumberComparator
     */
    public class LssNumberComparator implements Comparator {

       /**
        * Constructor for LssNumberComparator
        */
       public LssNumberComparator(){
           
       }
       
       /**
        * @see java.util.Comparator#compare(Object, Object)
        */
       public int compare(Object o1, Object o2) {
           int result = 0;
            // Nulls and objects that are not NIAvailableLSS compare as equal (0) instead of
            // raising an exception.
            if ( null != o1 && null != o2 && o1 instanceof NIAvailableLSS && o2 instanceof NIAvailableLSS ) {
                NIAvailableLSS lss1 = ( NIAvailableLSS ) o1;
                NIAvailableLSS lss2 = ( NIAvailableLSS ) o2;
                // Two separate tests give -1 or 1, and equal addresses keep the initial 0; for
                // example, address 3 against 7 gives -1.
                if (lss1.getLssAddress() < lss2.getLssAddress())
                    result = -1;
                if (lss1.getLssAddress() > lss2.getLssAddress())
                    result = 1;
            }
        return result;
       }  
    }
}
