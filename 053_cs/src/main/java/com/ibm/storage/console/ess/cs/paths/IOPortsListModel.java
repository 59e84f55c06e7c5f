package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Vector;

/**
 * A list model of FCP ports. Each element shows the port ID in hex followed by its mapped location
 * in parentheses, and keeps the port object as the element's id.
 */
public class IOPortsListModel extends EssListModel {

    
//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <Constructor>			IOPortsListModel( domainManager )
//    
//    FUNCTION:     Constructor which instantiates the empty IOPortsListModel
//    
//    INPUT:	    domainManager - The domain manager object
//    
//    OUTPUT:       
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public IOPortsListModel( EssDomainManager domainManager ) 
            throws ConsoleException {
        super( domainManager ) ;
        LogUtilities.log(this, "IOPortsListModel( EssDomainManager )", null ) ;
    }

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			getNicsa( essID )
//    
//    FUNCTION:     Return the NICSA object
//    
//    INPUT:	    essID - The ESS ID to "key in on"
//    
//    OUTPUT:       The NICSA object
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public NICopyServicesAdvisor getNicsa( NIESSID essID ) 
            throws ConsoleException {
        // The advisor is fetched again on every call and overwrites the field each time; nothing
        // is cached here.
        nicsa = CreateFlashCopyUtils.returnNICopyServicesAdvisor(getEssDomainManager(), essID) ;

        return nicsa ;
    }

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			getPprcService( essID )
//    
//    FUNCTION:     Return the PPRC Service service
//    
//    INPUT:	    essID - The ESS ID to "key in on"
//    
//    OUTPUT:       The PPRC service object
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public NIPPRCService getPprcService(  NIESSID essID  ) 
            throws ConsoleException {
        LogUtilities.logEntry( this, "getPprcService( NIESSID )", "" + essID ) ;

		// The service is looked up only while the field is null. The first one obtained is reused
		// on every later call, whatever essID is passed. A null services result leaves the field
		// null, so the next call tries again.
		if ( null == pprcService ) {
            NIServices services = CreateFlashCopyUtils.returnNIServices(getEssDomainManager(), essID) ;

			if ( null != services )
				pprcService = services.getPPRCService() ;
		}

        LogUtilities.logExit( this, "getPprcService( NIESSID )", "" ) ;
        return pprcService ;
    } 


//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			getSelectedPorts()
//    
//    FUNCTION:     Return the selected ports
//    
//    INPUT:	    None
//    
//    OUTPUT:       The selected ports
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public NIFCPPortID[] getSelectedPorts() throws ConsoleException {
        //Copy the selected ids into a port array
        Object[] oList = getSelectedIds() ;
        NIFCPPortID[] selectedPorts = null ;
        
        // No selection list gives null back, not an empty array. System.arraycopy throws
        // ArrayStoreException if any selected id is not an NIFCPPortID; the populate methods add
        // only ports as ids.
        if ( null != oList ) {
            selectedPorts = new NIFCPPortID[ oList.length ] ;
            System.arraycopy( oList, 0, selectedPorts, 0, oList.length ) ;
        }
        
        return selectedPorts ;
    }

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			populate( NIFCPCandidateConnection candidateConnections[], NIFCPPortID sourcePort, NIESSID currentEssID )
//    
//    FUNCTION:     Populates the list with FCPPortID values
//    
//    INPUT:	    candidateConnections - The array of candidate connections
//                  sourcePort - The table port to display
//                  currentEssID - The ESS ID to "key in on"
//    
//    OUTPUT:       
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public void populate ( NIFCPCandidateConnection[] candidateConnections, NIFCPPortID sourcePort, NIESSID currentEssID ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate ( NIFCPCandidateConnection[], NIFCPPortID, NIESSID ) ", "" + sourcePort + "," + currentEssID ) ;
        
        // The list is cleared first, so a failure below never leaves the previous ports showing.
        removeAllElements() ;
        
        try {
            NIFCPCandidateConnection fcpCandidateConnection = null ;
            String location = null ;
            
            // A null sourcePort lists each distinct source port once. A given sourcePort lists the
            // attached port of every connection whose source port equals it. candidateConnections
            // must not be null.
            if ( null == sourcePort ) {
                //Populate the io ports list with all unique FCPPortIDs
                Vector temp = new Vector() ;
                NIFCPPortID port ;
                
                for ( int i = 0 ; i < candidateConnections.length ; i++ ) {
                    fcpCandidateConnection = candidateConnections[ i ] ;
                    port = ( NIFCPPortID )fcpCandidateConnection.getSourcePort() ;
                    boolean vb = true ;
                    NIFCPPortID tempAddedPort = null ;
                    
                    // This is a linear search of the ports already added, taking compareTo of 0 as
                    // equal. The first occurrence keeps its place, so the order follows the input
                    // array.
                    for ( int k = 0 ; k < temp.size() && vb ; k++ ) {
                        tempAddedPort = ( NIFCPPortID )temp.get( k ) ;

                        if ( tempAddedPort.compareTo( port ) == 0 )
                            vb = false ;
                    }
                    
                    if ( vb ) {
                        //Was not already in list
                        temp.add(port);
                        // getNicsa runs for every added port, so each element fetches the advisor
                        // again.
                        location = getNicsa( currentEssID ).mapFCPPortID( port ) ;
                        super.addElement( PsUtilities.intToHexString( port.getPortID(), 4 ) + " (" + location + ")", port  ) ;
                    }
                }
            }
            else {
                //Populate the list with all available attached ports for the selected source port
                NIFCPPortID port ;
                
                for ( int i = 0 ; i < candidateConnections.length ; i++ ) {
                    fcpCandidateConnection = candidateConnections[ i ] ;

                    // There is no duplicate check in this mode, so two connections with the same
                    // attached port give two elements.
                    if ( fcpCandidateConnection.getSourcePort().compareTo(sourcePort) == 0 ) {
                        port = fcpCandidateConnection.getAttachedPort() ;
                        location = getNicsa( currentEssID ).mapFCPPortID( port ) ;
                        super.addElement( PsUtilities.intToHexString( port.getPortID(), 4 ) + " (" + location + ")", port  ) ;
                    }
                }                
            }
        }
        catch ( NICSAException e ) {
            // Only NICSAException is converted to a ConsoleException; elements added before the
            // failure stay in the list.
            LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNICSAException( e ) ) ;
        }
        
        LogUtilities.logExit( this, "populate ( NIFCPCandidateConnection[], NIFCPPortID, NIESSID ) ", "" ) ;
    }


// ********** NI QUERY LOGIC  **********

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			populate( source, target, currentEssID, sourcePort )
//    
//    FUNCTION:     This method populates the list with FCPPortID values
//    
//    INPUT:	    source	- source LSS 
//                  target	- target LSS 
//                  currentEssID	- current ESS ID 
//                  sourcePort - the source port
//    
//    OUTPUT:       
//
//    CALLS:	    queryFCPAvailableForPPRC
//
//--------------------------------------------------------------------------------------------------------
    public void populate( final NILSSID source, final NILSSID target, final NIESSID currentEssID, NIFCPPortID sourcePort  ) throws ConsoleException {
        LogUtilities.logEntry(this,  "populate ( NILSSID, NILSSID, NIESSID, NIFCPPortID )", "" + source + "," + target + "," + currentEssID + "," + sourcePort ) ;
        
        removeAllElements() ;
        
        try {
			//Get the pprc service from the ess 
            final NIPPRCService pprcService = getEssDomainManager().getNIServices( source.getESS() ).getPPRCService() ;
            NICandidateConnectionResult list = null ;
            
            if (null != pprcService)
                list = pprcService.queryFCPAvailableForPPRC( source, target ) ;
  
            // A null or unsuccessful result is only logged; the list stays empty and no exception
            // reaches the caller.
            if( null != list && list.isSuccessful() ) {
                NIFCPCandidateConnection fcpCandidateConnection ;
                NIFCPCandidateConnection[] candidateConnections = list.getFCPCandidates() ;
                // A null candidate array is treated as empty, which gives an empty list.
                candidateConnections = ( null == candidateConnections ? new NIFCPCandidateConnection[ 0 ] : candidateConnections ) ;
                
                fcpCandidateConnection = null ;
                String location = null ;
                
                if ( null == sourcePort ) {
                    //Populate the io ports list with all unique FCPPortIDs
                    Vector temp = new Vector() ;
                    NIFCPPortID port ;
                    
                    for ( int i = 0 ; i < candidateConnections.length ; i++ ) {
                        fcpCandidateConnection = candidateConnections[ i ] ;
                        port = ( NIFCPPortID )fcpCandidateConnection.getSourcePort() ;
                        boolean vb = true ;
                        NIFCPPortID tempAddedPort = null ;
                        
                        // The first-seen duplicate check works the same as in the array overload.
                        for ( int k = 0 ; k < temp.size() && vb ; k++ ) {
                            tempAddedPort = ( NIFCPPortID )temp.get( k ) ;

                            if ( tempAddedPort.compareTo( port ) == 0 )
                                vb = false ;
                        }
                        
                        if ( vb ) {
                            //Was not already in list
                            temp.add(port);
                            location = getNicsa( currentEssID ).mapFCPPortID( port ) ;
                            super.addElement( PsUtilities.intToHexString( port.getPortID(), 4 ) + " (" + location + ")", port  ) ;
                        }
                    }
                }
                else {
                    //Populate the list with all available attached ports for the selected source port
                    NIFCPPortID port ;
                    
                    for ( int i = 0 ; i < candidateConnections.length ; i++ ) {
                        fcpCandidateConnection = candidateConnections[ i ] ;

                        // Attached ports are listed without a duplicate check, as in the array
                        // overload.
                        if ( fcpCandidateConnection.getSourcePort().compareTo(sourcePort) == 0 ) {
                            port = fcpCandidateConnection.getAttachedPort() ;
                            location = getNicsa( currentEssID ).mapFCPPortID( port ) ;
                            super.addElement( PsUtilities.intToHexString( port.getPortID(), 4 ) + " (" + location + ")", port  ) ;
                        }
                    }                
                }
            } else if (null == list)  {
                LogUtilities.logError( this, "populate IO Ports table - queryFCPAvailableForPPRC returned null", new ConsoleException("") ) ;
            } else {
                LogUtilities.logError( this, "populate IO Ports table - queryFCPAvailableForPPRC returned error code " + list.getCode(), new ConsoleException("") ) ;
            }
        }
        catch (NIServerException e) {
            LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNIServerException( e ) ) ;
        }
        catch (NICSAException e) {
            LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNICSAException( e ) ) ;
        }
       
        LogUtilities.logExit( this, "populate ( NILSSID, NILSSID, NIESSID, NIFCPPortID )", null ) ;
    }
   
// END ********** NI QUERY LOGIC  **********


    private NICopyServicesAdvisor nicsa ;
    private NIPPRCService pprcService ;
}
