package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICandidateConnectionResult;
import com.ibm.storage.ess.ni.application.results.NIFCPCandidateConnection;
import com.ibm.storage.ess.ni.csa.NICopyServicesAdvisor;
import com.ibm.storage.ess.ni.exception.NICSAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCSAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCSAException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.Vector;

//--------------------------------------------------------------------------------------------------------
//
//    CLASS:        IOPortsTableModel
//
//    FUNCTION:     A data model of a table, for holding interface (I/O Ports) for an ESS.
//
//--------------------------------------------------------------------------------------------------------
public class IOPortsTableModel
       extends EssTableModel {

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <Constructor>			IOPortsTableModel( domainManager, resource )
//    
//    FUNCTION:     Constructor which instantiates the empty IOPortsTableModel and builds its columns
//    
//    INPUT:	    domainManager - The domain manager object
//                  resource - The console resource for the column titles
//    
//    OUTPUT:       
//
//    CALLS:	    buildTable
//
//--------------------------------------------------------------------------------------------------------
    public IOPortsTableModel( EssDomainManager domainManager, ConsoleResource resource ) 
            throws ConsoleException {

        // This constructor always passes true and no selection listener to the parent.
        super( domainManager, true, null ) ;

        LogUtilities.logEntry( this, "IOPortsTableModel ( EssDomainManager, ConsoleResource )", "" ) ;

        // The resource must be set before buildTable, because createColumns reads its column
        // titles from getConsoleResource().
        setConsoleResource( resource ) ;
        buildTable() ;

        LogUtilities.logExit( this, "IOPortsTableModel ( EssDomainManager, ConsoleResource )", "" ) ;
    }

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <Constructor>			IOPortsTableModel( domainManager, hasMap, selectListener )
//    
//    FUNCTION:     Constructor which instantiates the empty IOPortsTableModel and sets multiselect and selectListener
//    
//    INPUT:	    domainManager - The domain manager object
//                  hasMap - Boolean for multiselect
//                  selectListener - The listener to use for the selection
//    
//    OUTPUT:       
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public IOPortsTableModel(  EssDomainManager domainManager,
                                              boolean hasMap,
                                              IExtendedListSelectionListener selectListener 
                                              ) throws ConsoleException {
        super( domainManager, hasMap, selectListener ) ;
        LogUtilities.logEntry( this, "IOPortsTableModel ( EssDomainManager, boolean, IExtendedListSelectionListener)", "" ) ;

        buildTable() ;

        LogUtilities.logExit( this, "IOPortsTableModel ( EssDomainManager, boolean, IExtendedListSelectionListener)", "()" ) ;
    }

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <SetProperty>			setConnectionPairs( final NIFCPCandidateConnection[] cPairs )
//    
//    FUNCTION:     Sets the connection pairs
//    
//    INPUT:	    cPairs - The connection pairs
//    
//    OUTPUT:       
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public void setConnectionPairs( final NIFCPCandidateConnection[] cPairs ) {
        // The array is stored as given, not copied. A successful populate with LSS IDs replaces
        // it.
        connectionPairs = cPairs ;
    }
    
//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			getConnectionPairs()
//    
//    FUNCTION:     Return the list of connection pairs
//    
//    INPUT:	    None
//    
//    OUTPUT:       The connection pair list
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public NIFCPCandidateConnection[] getConnectionPairs() {
        return connectionPairs ;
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
        LogUtilities.logEntry( this, "getPprcService ( NIESSID )", "" + essID ) ;

        // The service is looked up on every call. A null services result returns whatever an
        // earlier call stored in the field, or null if none did.
        NIServices services = CreateFlashCopyUtils.returnNIServices(getEssDomainManager(), essID) ;

		if ( null != services )
			pprcService = services.getPPRCService() ;
		
        LogUtilities.logExit( this, "getPprcService ( NIESSID )", "" ) ;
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
        Object[] oList = returnSelectedIDs() ;
        NIFCPPortID[] selectedPorts = null ;
        
        // No selection list gives null back, not an empty array. System.arraycopy throws
        // ArrayStoreException if a selected id is not an NIFCPPortID; rows are added only with
        // ports as ids.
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
//    FUNCTION:     Populates the table with FCPPortIDs and their locations
//    
//    INPUT:	    candidateConnections - The array of candidate connections to use for population
//                  sourcePort - The source port ID
//                  currentEssID - This is the selected ESS ID
//    
//    OUTPUT:       
//
//    CALLS:	    
//
//--------------------------------------------------------------------------------------------------------
    public void populate ( NIFCPCandidateConnection[] candidateConnections, NIFCPPortID sourcePort, NIESSID currentEssID ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate ( NIFCPCandidateConnection, NIFCPPortID, NIESSID )", "" + currentEssID ) ;
        
        // Rows are cleared first, so an exception during population leaves only the rows added
        // before it.
        removeAllRows() ;
        
        try {
            NIFCPCandidateConnection fcpCandidateConnection = null ;
            String location = null ;
            EssTableStringCellInfo[] tableRow ;
	        // The advisor is fetched once and reused for every row, so a failing lookup happens
	        // before any row is added.
	        NICopyServicesAdvisor csaAdvisor = getNicsa( currentEssID ) ;
            
            // A null sourcePort gives one row per distinct source port, in first-seen order.
            // Otherwise there is one row per connection whose source port equals sourcePort.
            // candidateConnections must not be null.
            if ( null == sourcePort ) {
                //Populate the table with all unique source FCPPortIDs
                Vector temp = new Vector() ;
                NIFCPPortID port ;
                
                for ( int i = 0 ; i < candidateConnections.length ; i++ ) {
                    fcpCandidateConnection = candidateConnections[ i ] ;
                    port = ( NIFCPPortID )fcpCandidateConnection.getSourcePort() ;
                    boolean vb = true ;
                    NIFCPPortID tempAddedPort = null ;
                    
                    for ( int k = 0 ; k < temp.size() && vb ; k++ ) {
                        tempAddedPort = ( NIFCPPortID )temp.get( k ) ;

                        if ( tempAddedPort.compareTo( port ) == 0 )
                            vb = false ;
                    }
                    
                    if ( vb ) {
                        //Was not already in list
                        temp.add( port ) ;
                        // The cell order must match createColumns: index 0 is the interface
                        // column, index 1 the location column.
                        tableRow = new EssTableStringCellInfo[ 2 ] ;
                        tableRow[ 0 ] = new EssTableStringCellInfo( PsUtilities.intToHexString( port.getPortID(), 4 ) ) ;
                        location = csaAdvisor.mapFCPPortID( port ) ;
                        tableRow[ 1 ] = new EssTableStringCellInfo( location ) ;
                        super.addRow( tableRow, port ) ;
                    }
                }
            }
            else {
                //Populate the table with all available attached ports for the selected source port
                NIFCPPortID port ;
                
                for ( int i = 0 ; i < candidateConnections.length ; i++ ) {
                    fcpCandidateConnection = candidateConnections[ i ] ;

                    // There is no duplicate check here, so repeated attached ports give repeated
                    // rows.
                    if ( fcpCandidateConnection.getSourcePort().compareTo(sourcePort) == 0 ) {
                        port = fcpCandidateConnection.getAttachedPort() ;
                        tableRow = new EssTableStringCellInfo[ 2 ] ;
                        tableRow[ 0 ] = new EssTableStringCellInfo( PsUtilities.intToHexString( port.getPortID(), 4 ) ) ;
                        location = csaAdvisor.mapFCPPortID( port ) ;
                        tableRow[ 1 ] = new EssTableStringCellInfo( location ) ;
                        super.addRow( tableRow, port ) ;
                    }
                }
            }
        }
        catch (NIUnknownCSAException e) {
           // Only these two CSA exception types are caught and converted; rows added before the
           // failure remain.
           LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNICSAException( e ) ) ;
        }
        catch (NIParameterInvalidCSAException e) {
          LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNICSAException( e ) ) ;
        }
        
       LogUtilities.logExit( this, "populate ( NIFCPCandidateConnection, NIFCPPortID, NIESSID )", "" ) ;
    }

// ********** NI QUERY LOGIC  **********

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <GetProperty>			populate( source, target, currentEssID, sourcePort )
//    
//    FUNCTION:     This method populates the table with FCPPortIDs and their locations
//    
//    INPUT:	    source - source LSS 
//                  target - target LSS 
//                  currentEssID - current ESS ID 
//                  sourcePort - the source port
//    
//    OUTPUT:       
//
//    CALLS:	    queryFCPAvailableForPPRC
//
//--------------------------------------------------------------------------------------------------------
    public void populate( final NILSSID source, final NILSSID target, final NIESSID currentEssID, NIFCPPortID sourcePort  ) throws ConsoleException {
        LogUtilities.logEntry(this,  "populate ( NILSSID, NILSSID, NIESSID, NIFCPPortID )", "" + source + "," + target + "," + currentEssID + "," + sourcePort ) ;
        
        removeAllRows() ;
        
        // A null source or target leaves the table empty, with no query, no log entry and no
        // error.
        if ( null != source && null != target ) {
            try {
                //Get the pprc service from the ess
                final NIPPRCService pprcService = getPprcService( source.getESS() ) ;
                NICandidateConnectionResult list = null ;
                
                if (null != pprcService)
                    list = pprcService.queryFCPAvailableForPPRC( source, target ) ;
      
                if( null != list && list.isSuccessful() ) {
                    NIFCPCandidateConnection fcpCandidateConnection ;
                    // connectionPairs is replaced only after a successful query. After a null or
                    // failed result, getConnectionPairs still returns the previous array. A null
                    // candidate array becomes empty so callers can iterate it.
                    connectionPairs = list.getFCPCandidates() ;
                    connectionPairs = ( null == connectionPairs ? new NIFCPCandidateConnection[ 0 ] : connectionPairs ) ;
                    
                    fcpCandidateConnection = null ;
                    String location = null ;
                    EssTableStringCellInfo[] tableRow ;
	                NICopyServicesAdvisor csaAdvisor = getNicsa( currentEssID ) ;
                    
                    if ( null == sourcePort ) {
                        //Populate the table with all unique source FCPPortIDs
                        Vector temp = new Vector() ;
                        NIFCPPortID port ;
                        
                        for ( int i = 0 ; i < connectionPairs.length ; i++ ) {
                            fcpCandidateConnection = connectionPairs[ i ] ;
                            port = ( NIFCPPortID )fcpCandidateConnection.getSourcePort() ;
                            boolean vb = true ;
                            NIFCPPortID tempAddedPort = null ;
                            
                            // Ports already added are searched linearly, with compareTo of 0 taken
                            // as equal; the first occurrence keeps its place.
                            for ( int k = 0 ; k < temp.size() && vb ; k++ ) {
                                tempAddedPort = ( NIFCPPortID )temp.get( k ) ;

                                if ( tempAddedPort.compareTo( port ) == 0 )
                                    vb = false ;
                            }
                            
                            if ( vb ) {
                                //Was not already in list
                                temp.add( port ) ;
                                tableRow = new EssTableStringCellInfo[ 2 ] ;
                                // Index 0 holds the interface and index 1 the location, matching
                                // the column order from createColumns.
                                tableRow[ 0 ] = new EssTableStringCellInfo( PsUtilities.intToHexString( port.getPortID(), 4 ) ) ;
                                location = csaAdvisor.mapFCPPortID( port ) ;
                                tableRow[ 1 ] = new EssTableStringCellInfo( location ) ;
                                super.addRow( tableRow, port ) ;
                            }
                        }
                    }
                    else {
                        //Populate the table with all available attached ports for the selected source port
                        NIFCPPortID port ;
                        
                        for ( int i = 0 ; i < connectionPairs.length ; i++ ) {
                            fcpCandidateConnection = connectionPairs[ i ] ;

                            // Attached ports are listed without a duplicate check.
                            if ( fcpCandidateConnection.getSourcePort().compareTo(sourcePort) == 0 ) {
                                port = fcpCandidateConnection.getAttachedPort() ;
                                tableRow = new EssTableStringCellInfo[ 2 ] ;
                                tableRow[ 0 ] = new EssTableStringCellInfo( PsUtilities.intToHexString( port.getPortID(), 4 ) ) ;
                                location = csaAdvisor.mapFCPPortID( port ) ;
                                tableRow[ 1 ] = new EssTableStringCellInfo( location ) ;
                                super.addRow( tableRow, port ) ;
                            }
                        }
                    }
                } else if (null == list)  {
                    // A null or unsuccessful result is only logged. The table stays empty and
                    // connectionPairs keeps its earlier value.
                    LogUtilities.logError( this, "populate IO Ports table - queryFCPAvailableForPPRC returned null", new ConsoleException("") ) ;
                } else {
                    LogUtilities.logError( this, "populate IO Ports table - queryFCPAvailableForPPRC returned error code " + list.getCode(), new ConsoleException("") ) ;
                }
            }
            catch (NICSAException e2) {
                // Either exception is converted to a ConsoleException; rows added before it remain
                // in the table.
                LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNICSAException( e2 ) ) ;
            }
            catch (NIServerException e) {
                LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNIServerException( e ) ) ;
            }
        }
        
        LogUtilities.logExit( this, "populate ( NILSSID, NILSSID, NIESSID, NIFCPPortID )", "" ) ;
    }

// END ********** NI QUERY LOGIC  **********

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <CreationHelper>		buildTable()
//    
//    FUNCTION:     This method build the table with columns
//    
//    INPUT:	    NONE
//    
//    OUTPUT:       NONE
//
//    CALLS:	    createColumns
//               
//--------------------------------------------------------------------------------------------------------
    protected void buildTable() throws ConsoleException {
        LogUtilities.logEntry( this, "buildTable ()", "" ) ;

        createColumns() ;

        LogUtilities.logExit( this, "buildTable ()", "" ) ;
    }

//--------------------------------------------------------------------------------------------------------
//
//    METHOD:	    <CreationHelper>		createColumns()
//    
//    FUNCTION:     This method build the columns needed for the table
//    
//    INPUT:	    NONE
//    
//    OUTPUT:       NONE
//
//    CALLS:	    
//               
//--------------------------------------------------------------------------------------------------------
    protected void createColumns() throws ConsoleException {
        LogUtilities.logEntry( this, "createColumns ()", "" ) ;
    
        Vector columns = new Vector() ;
        EssTableColumn col = null ;
        
        // The column order fixes the row layout: interface first, location second. Both columns
        // use the same width and flag values.
        col = new EssTableColumn( getConsoleResource().getString( "CSL_PATH_IOPORTS_INTERFACE" ), 0, false ) ;
        columns.addElement( col ) ;
       
        col = new EssTableColumn( getConsoleResource().getString( "CSL_PATH_IOPORTS_LOCATION" ), 0, false ) ;
        columns.addElement( col ) ;
       
        super.setColumns( columns ) ;

        LogUtilities.logExit( this, "createColumns ()", "" ) ;
    }

    /**
     * This stays null until setConnectionPairs or a successful populate with LSS IDs sets it.
     */
    private NIFCPCandidateConnection[] connectionPairs = null ;
    private NICopyServicesAdvisor nicsa ;
    private NIPPRCService pprcService ;
}
