/*
 * Fills a console table with problem log entries read from storage facilities and keeps each
 * entry's NIProblem so callers can look it up by id. The constructor builds eight fixed columns;
 * populate saves the selection, clears the rows and calls createCells, which hands off to
 * createRowCells. createRowCells picks facilities through getStorageFacilities, queries each
 * facility's problem log for the bean's date range and status, keeps entries that pass the
 * severity filter, and adds one row of eight cells in the same order as the columns. Every kept
 * entry is also stored in problemMap under its id string.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableDateCellInfo;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.ras.utils.RasUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIProblemLogResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.NIProblemLogOption;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public  class  LogsTableModel  
      extends EssTableModel  
{
	
    public  LogsTableModel( EssDomainManager theEssDomainManager, 
    					boolean keepRowIndexToRowIDMapping_,
    					ConsoleResource consoleResource_ ) 
	    throws  ConsoleException 
    {
    	// The console resource is set after super and before configureTableModel because
    	// createColumns reads every column title from getConsoleResource.
    	super( theEssDomainManager, keepRowIndexToRowIDMapping_, null );
    	LogUtilities.logEntry( this, "LogsTableModel()", null );
	    setConsoleResource( consoleResource_ );
	    configureTableModel();
	    LogUtilities.logExit( this, "LogsTableModel()", null );
    }

    /**
     * Returns the field itself, so entries added by later populate calls show up in a map the
     * caller already holds.
     */
    public HashMap  getProblemMap()
    {
    	return problemMap;
    }

    /**
     * Rebuilds every row from the filter bean and keeps the selection across the rebuild. A null
     * bean leaves the table empty, since rows are removed before createRowCells returns early.
     */
    public void  populate( LogsFilterBean  lBean ) 
        throws  ConsoleException 
    {
        LogUtilities.logEntry( this, "populate()", "lBean = " + lBean );
        // When the data in the table changes lets save what rows are selected.
        System.out.println("Call to LogsTableModel.Populate method");
        // The selection has to be read before removeAllRows, because clearing the rows drops it;
        // it is reapplied only when at least one ID was saved.
        Comparable[]  selectedIds  =  returnSelectedIDs();
        // And remove all the current rows.
        removeAllRows();
        // Create the cells for the table using the resources.
        createCells( lBean );
        // Reselect anything that was selected.
        if( null != selectedIds  &&  0 < selectedIds.length )
        {
            restoreSelectedIDs( selectedIds );
        }
        LogUtilities.logExit( this, "populate()", null );
    }

    
    /**
     * Chooses which facilities to query from the bean: with no domain, every facility the domain
     * manager knows; with a domain but no unit, all of that domain's facilities; with both, only
     * the matching unit. The result is a new Vector, which is empty rather than null when the unit
     * lookup finds nothing.
     */
    private List  getStorageFacilities(   LogsFilterBean lBean  )
        throws  ConsoleException 
    {
    	String     methodName  =  "getStorageFacilities( EssDomain, boolean )";
    	LogUtilities.logEntry( this, methodName, "lBean = " + lBean );
    	NIStorageFacility  su  =  null;
        Vector  storageFacilities  =  new Vector();
        // No domain selected: take the storage facilities of every domain
        if(  null  ==   lBean.getEssDomainID() )
        {
            storageFacilities.addAll(  getEssDomainManager().getStorageFacilities() );
        }
        // A domain is selected: take all of its storage facilities, or only the selected storage unit
        else
        {
        	EssDomain domain  =  getEssDomainManager().getDomain( lBean.getEssDomainID() );
        	if( null== lBean.getStorageUnitID())
        	{
                storageFacilities.addAll( EssDomainUtilities.getStorageFacilities( domain ) );
        		
        	}
        	else
        	{
            	// The storage unit ID is cast to NIStorageFacilityID, so an ID of any other type
            	// raises ClassCastException here.
            	su = EssUnitsUtils.findSFForSFID( getEssDomainManager(),
                                               (NIStorageFacilityID)lBean.getStorageUnitID() );
            	if( null  !=  su )
            	{
            		storageFacilities.add( su );
            	}
        	}      
        }
        LogUtilities.logExit( this, methodName, "size = " + storageFacilities.size() );
        return storageFacilities;
    }


    ////////////////////////////////////////////////////////////////////////////
    ///////////////////// Private Methods //////////////////////
    ////////////////////////////////////////////////////////////////////////////

    private  void  configureTableModel() 
        throws  ConsoleException 
    {
    	LogUtilities.logEntry( this, "configureTableModel()", null );
        createColumns();
    	LogUtilities.logExit( this, "configureTableModel()", null );
    }


    private  void  createCells( LogsFilterBean lBean ) 
        throws  ConsoleException 
    {
    	LogUtilities.logEntry( this, "createCells()", "lBean = " + lBean );
        createRowCells( lBean );
    	LogUtilities.logExit( this, "createCells()", null );
    }


    /**
     * Columns are added in index order 0 to 7 (message ID, date, type, severity, status, error
     * code, storage unit, message). createRowCells adds cells in the same order, so the two lists
     * must be changed together.
     */
    private  void  createColumns() 
        throws  ConsoleException 
    {
    	LogUtilities.logEntry( this, "createColumns()", null );
        Vector				columns	= new Vector(); 
        EssTableColumn		col = null;

        ConsoleResource consoleResource = getConsoleResource();
        // Each title is a resource lookup; the same keys RAS_LOGS_COLUMN_MESSAGE_ID and
        // RAS_CMN_STATIC_TEXT_STORAGE_UNIT are reused as COLUMN_ID link parameters on the cells.
        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_MESSAGE_ID" ),
        						  0,
        		                  true );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_DATE" ),
        						  2,
        						  false );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_TYPE" ),
        						  0,
        						  false );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_SEVERITY" ),
        						  0,
        						  false );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_STATUS" ),
        						  0,
        						  false );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_ERROR_CODE" ),
        						  0,
        						  false );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_CMN_STATIC_TEXT_STORAGE_UNIT" ),
        						  0,
                                  true );
        columns.addElement( col );

        col = new EssTableColumn( consoleResource.getString( "RAS_LOGS_COLUMN_MESSAGE" ),
        						  0,
        						  false );
        columns.addElement( col );

        setColumns( columns );
    	LogUtilities.logExit( this, "createColumns()", null );
    }


    /**
     * Issues one problem log query per facility and turns each entry that passes the severity
     * filter into a row. A missing ESS ID, a missing domain or a failed query is passed to
     * LogUtilities.throwError for that facility.
     */
    private  void  createRowCells( LogsFilterBean  lBean  ) 
        throws  ConsoleException 
    {
    	LogUtilities.logEntry( this, "createRowCells()", "lBean = " + lBean );
    	EssDomainManager  domainManager  =  getEssDomainManager();
        
        int 					 severityAsInt		=  0;
        NIProblemLogOption       problemStatusOption=  null;
        Vector                   columns    		=  new Vector();
        List				     storageFacilities  =  null;
        Calendar   				 problemLogEntryCalendar  =  null;
        int tableRowIndex = 0;        
        if( null  ==  lBean )
        {
        	LogUtilities.logExit( this, "createRowCells()", null );
        	return;
        }
        // The facility list follows the bean's domain and storage unit choice; the date range,
        // status and severity are applied below, per query and per entry.
        storageFacilities  =  getStorageFacilities( lBean );
        if( null  ==  storageFacilities )
        {
        	LogUtilities.logExit( this, "createRowCells()", null );
        	return;
        }
        for( Iterator  sfIterator  =  storageFacilities.iterator(); sfIterator.hasNext(); )
        {
            NIStorageFacility su        =  null;
            NIESSID           essId     =  null;
            EssDomain         domain    =  null;
            su     =  ( NIStorageFacility )sfIterator.next();
        	// The facility's ESS ID is used both to find its domain and as the key of the problem
        	// log query.
        	essId  =  su.getID().getESS();
            if( null  ==  essId ) 
            {
            	LogUtilities.log( this, "createRowCells()", 
            					  "THROW : SU  :  "  +  su  
            					  +   "        " + "NIStorageFacility.getID(  ).getESS(  ) is null"  );
            	LogUtilities.throwError( this, "createRowCells", 
        	                             new ConsoleException( ConsoleConstants.FATAL_ERROR,
        	                        		                   "THROW : SU  :  "  + su  
        	                        		                   +   "        " + "NIStorageFacility.getID(  ).getESS(  ) is null"  ) ); 
            }
              
            
            NIProblemLogResult  result  =  null;

        	domain  =  domainManager.getDomain( essId );
            if( null  ==  domain ) 
            {
            	LogUtilities.log( this, "createRowCells()", 
            					  "THROW : null domain for essid : " + essId );
            	LogUtilities.throwError( this, "createRowCells", 
        	                             new ConsoleException( ConsoleConstants.FATAL_ERROR,
        	                        		                   "null domain for essid : " + essId ) ); 
            }
            
            // The status filter becomes the query option. Its numeric value is logged in
            // upper-case hex, so a value of 255 shows as FF.
            problemStatusOption  =  LogsUtilities.getProblemLogStateParameter( lBean.getStatus() );
            
	        LogUtilities.log( this, "createRowCells()",
	                          "NIProblemLogService.getProblemLog("  +  essId                   +  
	                          " , "                                 +  
	                          lBean.getFromDateTime()               +  
	                          " , "                                 + lBean.getToDateTime()   +  
	                          " ,  "                                + 
	                          Integer.toHexString( problemStatusOption.getValue() ).toUpperCase()          +  " )" );
	        try {
	        	// A server-side failure is turned into a ConsoleException through EssUtilities
	        	// before it reaches throwError.
	        	result  =  domain.getNIServices().getProblemLogService().getProblemLog( essId, 
	                                                                                lBean.getFromDateTime(),
	                                                                                lBean.getToDateTime(), 
	                                                                                problemStatusOption );
			} catch (NIServerException e) {
				LogUtilities.throwError( this, "createRowCells",
                                       EssUtilities.createConsoleExceptionfromNIServerException( e ) );
			}

	        // A null result and an unsuccessful result are told apart: the first is reported as
	        // fatal, the second becomes an exception built from the result's return code with the
	        // ESS ID as its insert. If throwError returns, continue moves on to the next facility.
	        if( null  ==  result  || ! result.isSuccessful() )
	        {
	            if( null  ==  result )
	            {
	                LogUtilities.log( this, "createRowCells()",
	                                  "THROW : null NIProblemLogResult for essid : " + essId );
	                LogUtilities.throwError( this, "createRowCells",
	                                         new ConsoleException( ConsoleConstants.FATAL_ERROR,
	                                                               "null NIProblemLogResult for essid : " + essId ) );
	                continue;
	            }
	            LogUtilities.log( "LogsTableModel", "populate()",
	                    		  "NIProblemLogService.getProblemLog("  +  essId  +  " , "    +  lBean.getFromDateTime()  +  " , "  +  
	                              lBean.getToDateTime()   +  " , NIProblemLogAll.Option )   ---> NIProblemLogResult.getCode(  )  = "  +  
	                              result.getCode() );
	            int retCode = result.getCode();
	            String insert = essId.toString();
	            ConsoleException ce = EssUtilities.createConsoleExceptionFromESSNIReturnCode( retCode, insert );
	            LogUtilities.throwError( "LogsTableModel", "populate()", ce );
	            continue;
	        }

            LogsUtilities.printReefDateAndTime( domain, essId  );
            NIProblem[]  problemEntries  =  result.getProblemLog();
            // Each entry is turned into one row only if it passes the severity test below; entries
            // that fail it leave no row and no map entry.
            for( int  i = 0;  i < problemEntries.length; i++ )
            {
                String						status				=  "";
                // The status text is looked up once per entry, before the filter, because it is
                // needed both for column 4 and for the row log line.
                status  =  LogsUtilities.getLogStateText( getConsoleResource(), 
                                                                 problemEntries[ i ].getCurrentState() );
                LogUtilities.log( this, "createRowCells()",  "Problem no:  "  +  i  + "     =>  " + problemEntries[ i ].getCode() + "-(" + Integer.toHexString( problemEntries[ i ].getCode() ).toUpperCase()  +  ")" );
                
                
                // The result array is indexed twice: element 0 is the display text and element 1
                // names the icon. The filter compares element 0 with the resource string for the
                // bean's severity key, so the bean holds a resource key, not display text.
                String[]                  severity  =  LogsUtilities.getStringForSeverity( getConsoleResource(), 
                                                                          problemEntries[ i ].getSeverity()  );
                // Only keep entries matching the severity filter, if one is set
                if( lBean.getSeverity() == null || 
                		severity[0].equals(
                				getConsoleResource().getString( lBean.getSeverity() )
                		)
                  )
                {
					EssTableStringCellInfo		dataCell			= null;
					EssTableDateCellInfo		datetimeCell		= null;
					Vector						row					= new Vector();


                //----- (0) Message ID column
                NIProblemID 			niProblemId = problemEntries[ i ].getId();
                Date 					lastOccurence = problemEntries[i].getLastOccurrence();
                // Keyed by the same id string shown in the Message ID cell. Because this is a
                // HashMap, a repeated id from another facility or query replaces the earlier
                // entry.
                problemMap.put(niProblemId.getId(), problemEntries[ i ]);
                
                dataCell = new EssTableStringCellInfo( niProblemId.getId() );				
                // The cell carries its own id and the column's resource key as link parameters,
                // which lets a handler tell which column and which problem was activated.
                dataCell.addLinkParameter("COLUMN_CONTEXT_INFO", niProblemId.getId() );	
                dataCell.addLinkParameter("COLUMN_ID", "RAS_LOGS_COLUMN_MESSAGE_ID" );				
                row.addElement( dataCell );
                
                
                //----- (1) Date column
                datetimeCell = new EssTableDateCellInfo(lastOccurence,
                											0,
                											0); 
               // The cell is built from the entry's last occurrence date; the same Date is
               // converted to GMT further down, but only for the log line.
               row.addElement( datetimeCell );
                
                
                //----- (2) Problem Type column
                String  type  =  LogsUtilities.getStringForType( getConsoleResource(), 
                                                              problemEntries[ i ].getType()  );
                dataCell = new EssTableStringCellInfo( type );
                row.addElement( dataCell );


                //----- (3) Severity column
                // severity[0] is the text, and severity[1] names its icon
                dataCell = new EssTableStringCellInfo( severity[0] );
                dataCell.setIcon( severity[1], severity[0] );
                row.addElement( dataCell );    // done with column (3)
                
               
                
                //----- (4) Status column
                dataCell = new EssTableStringCellInfo( status );
                row.addElement( dataCell );	  // done with column (4)


                //----- (5) Error CodeCol
                dataCell = new EssTableStringCellInfo( Integer.toHexString( problemEntries[ i ].getCode() ).toUpperCase()  );

                
                row.addElement( dataCell ); // done with column (5)
                
               
        
                
                //----- (6) Storage Unit Column -- su comes from the outer storage facility loop
                String		nickName   =  RasUtilities.suDisplayName( su );
                dataCell   =  new EssTableStringCellInfo( nickName );
                dataCell.addLinkParameter("COLUMN_CONTEXT_INFO", nickName);
				dataCell.addLinkParameter("COLUMN_ID", "RAS_CMN_STATIC_TEXT_STORAGE_UNIT");
                row.addElement( dataCell ); // done with column (6)
                
                
                //----- (7) Message Column, cut to 46 characters plus "..." when longer than 50
                NIProblemFRU[]  niPrFRU   =  problemEntries[ i ].getFRUList();
                // The message text is built from the problem code, the entry's FRU list and the
                // facility's domain, and is cut before it is logged or stored.
                String message = LogsUtilities.getMessageForCode( getConsoleResource(), 
                												  problemEntries[ i ].getCode(), 
                												  niPrFRU,
                												  domain );
                // Only messages longer than 50 characters are cut. A 60-character message becomes
                // its first 46 characters plus "...", 49 in all; a message of exactly 50
                // characters is kept whole.
                if(  50  <  message.length() )
                {
                    message         =   message.substring( 0, 46 );
                    message  =  message   +   "...";
                }
                

            	// The GMT calendar supplies the hour, minute and second printed as UTC in the log
            	// line. tableRowIndex is incremented only inside that line, so it counts kept rows
            	// across all facilities.
            	problemLogEntryCalendar  =  LogsUtilities.getGMTCalendar( lastOccurence );
                LogUtilities.log( this, "createRowCells()", 
                		          "\r\n\r\nRow no: "  +  ( tableRowIndex++ )      +
                		          "       NIProblem.getCurrentState(  ) = " + status  +
                				  "       NIProblem.getSeverity( ) = " + severity[ 0 ]  +
                				  "       NIProblem.getId(  )  = "  +  niProblemId  + 
                				  "\t\t" + "Date = " + lastOccurence  + 
                				  "\t\t" + "NIProblem.getLastOccurrence(  ) = " + problemLogEntryCalendar.get( Calendar.HOUR_OF_DAY ) + ":" + problemLogEntryCalendar.get( Calendar.MINUTE ) + ":" + problemLogEntryCalendar.get( Calendar.SECOND ) + " UTC"   +
                				  "\t\t" + "NIProblem.getType(  ) =   "   +  type  +
                				  "\t\t" + "NIProblem.getCode(  ) =   "   +   problemEntries[ i ].getCode()    +   "(" + Integer.toHexString( problemEntries[ i ].getCode() ).toUpperCase() + ")"   +
                				  "\t\t" + "nickName = " + nickName   +
                				  "\t\t" + "NIProblem.getFRUList(  ) = " + niPrFRU  +
                				  "\t\t" + "message " + message 
                				  + "\r\n"  
                              );            	
            	dataCell = new EssTableStringCellInfo( message );
                
                // The row's eighth cell is added last; addRow then stores the row with the entry's
                // NIProblemID and a key from generateKey.
                row.addElement( dataCell ); // done with column (7)

                   //----- The row is set
						addRow( row, problemEntries[ i ].getId(), generateKey() );
                   
                   
                }
            }
        }  
    	LogUtilities.logExit( this, "createRowCells()", null );
    }
    
    /**
     * Holds the NIProblem for every kept row, keyed by its id string. Only createRowCells adds to
     * it, and nothing in this class removes entries, so it also keeps entries from earlier
     * populate calls.
     */
    private HashMap problemMap = new HashMap();

}
