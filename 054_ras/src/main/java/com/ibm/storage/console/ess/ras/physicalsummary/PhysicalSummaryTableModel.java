package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.ras.properties.PropertiesUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.List;
import java.util.Vector;

public class PhysicalSummaryTableModel extends EssTableModel {

    /**
     * This constructor will create an object of PhysicalSummaryTableModel
     * 
     * @param domainManager
     * @param hasIDMapping
     * @param consoleResource
     * @throws ConsoleException
     */
    public PhysicalSummaryTableModel( EssDomainManager domainManager, boolean hasIDMapping, ConsoleResource consoleResource)
                                                                                                                     throws ConsoleException {

        super( domainManager, hasIDMapping, null);
        LogUtilities.logEntry( this, "StoragePlexTableModel()", null);

        // Must be set before configureTableModel, because createColumns reads the localized column
        // headers through getConsoleResource.
        setConsoleResource( consoleResource);
        configureTableModel();

        LogUtilities.logExit( this, "StoragePlexTableModel()", null);
    }

    /**
     * This method will populate the table model
     * 
     * @throws ConsoleException
     */
    public void populate( PSFilterDataBean filterDataBean)
                                                          throws ConsoleException {
        LogUtilities.logEntry( this, "populate()", null);

        // The selection is captured before the rows are cleared and is restored by the IDs passed
        // to addRow, not by row index, so the same enclosures stay selected after the rows are
        // rebuilt.
        Comparable selectedIds[] = returnSelectedIDs();
        removeAllRows();
        createCells( filterDataBean);
        if (null != selectedIds && selectedIds.length > 0)
            restoreSelectedIDs( selectedIds);

        LogUtilities.logExit( this, "populate()", null);
    }

    /**
     * This method will create vector for a row in the table
     * 
     * @param lBean
     * @param key
     * @return dataRow
     * @throws ConsoleException
     */
    protected Vector createTableDataRow( PSTableBean lBean , String key)
                                                                                                             throws ConsoleException {
        // Cells must be added in the column order from createColumns (component, BBU, DDM, FDP,
        // PSF, processor card, RDP). Reordering them here puts states under the wrong headers.
        LogUtilities.logEntry( this, "createTableDataRow", "lBean = " + lBean + "\nkey = " + key);
        EssTableStringCellInfo stringCell = null;
        EssTableStatusCellInfo statusCell = null;
        Vector modelDataRow = new Vector();
        String enclosureNumber = lBean.getEnclosureNumber();
        LogUtilities.log( this, "createTableDataRow", "enclosureNumber = " + enclosureNumber + "    BBU:" + lBean.getBBUState() + "    DDM:" + 
                                                                        lBean.getDDMState() + "  FDP:" + lBean.getFDPState() + "  PSF:" +
                                                                        lBean.getPSFState() + "  PC:" + lBean.getPCState() + "  RDP:" +
                                                                        lBean.getRDPState()   );

        /*
         * create the string cell
         */
        stringCell = new EssTableStringCellInfo( getConsoleResource().getString( "RAS_PHY_SUM_ENCLOSURE_NUMBER",new Object[]{enclosureNumber}));
        // The row key passed to addRow is reused as the link parameter, so the link resolves to
        // this row.
        stringCell.addLinkParameter( "OSV_NICK_LINK_PARAM", key);
        modelDataRow.addElement( stringCell);

        /*
         * create the BBU status cell
         */
        statusCell = new EssTableStatusCellInfo( getStateCellValue( lBean.getBBUState()),
                                                 getConsoleResource());
        // The icon path comes from the raw monitor status key, while the cell value uses the
        // mapped table status key.
        statusCell.setIcon( PSUtilities.getPath( lBean.getBBUState()),"Test");           
        
        // Only cells whose state is not the normal key get link parameters, so normal cells carry
        // no link. The column name passed here identifies which component the link refers to.
        if(lBean.getBBUState() != "RAS_MONITOR_SYSTEM_STATUS_NORMAL")
        {
            statusCell.addLinkParameter( "PARAM_RESOURCE_ID", key);
            statusCell.addLinkParameter( "PARAMETER_COLUMN_NAME","BBU");
        }

        modelDataRow.addElement( statusCell);
        
        /*
         * create the DDM status cell
         */
        statusCell = new EssTableStatusCellInfo( getStateCellValue( lBean.getDDMState()),
                                                 getConsoleResource());
        statusCell.setIcon( PSUtilities.getPath( lBean.getDDMState()),"Test");
        
        if(lBean.getDDMState() != "RAS_MONITOR_SYSTEM_STATUS_NORMAL")
        {
            statusCell.addLinkParameter( "PARAM_RESOURCE_ID", key);
            statusCell.addLinkParameter( "PARAMETER_COLUMN_NAME","DDM");
        }        
        
        modelDataRow.addElement( statusCell);
        
        /*
         * create the FOP status cell
         */
        statusCell = new EssTableStatusCellInfo( getStateCellValue( lBean.getFDPState()),
                                                 getConsoleResource());
        statusCell.setIcon( PSUtilities.getPath( lBean.getFDPState()),"Test");
        
        if(lBean.getFDPState() != "RAS_MONITOR_SYSTEM_STATUS_NORMAL")
        {
            statusCell.addLinkParameter( "PARAM_RESOURCE_ID", key);
            statusCell.addLinkParameter( "PARAMETER_COLUMN_NAME","FOP"); //If name changes, change here also
        }          
        
        modelDataRow.addElement( statusCell);
        
        /*
         * create the PSF status cell
         */
        statusCell = new EssTableStatusCellInfo( getStateCellValue( lBean.getPSFState()),
                                                 getConsoleResource());
        statusCell.setIcon( PSUtilities.getPath( lBean.getPSFState()),"Test");
        
        if(lBean.getPSFState() != "RAS_MONITOR_SYSTEM_STATUS_NORMAL")
        {
            statusCell.addLinkParameter( "PARAM_RESOURCE_ID", key);
            statusCell.addLinkParameter( "PARAMETER_COLUMN_NAME","PSF");
        }  

        modelDataRow.addElement( statusCell);
        
        /*
         * create the PC status cell
         */
        statusCell = new EssTableStatusCellInfo( getStateCellValue( lBean.getPCState()),
                                                 getConsoleResource());
        statusCell.setIcon( PSUtilities.getPath( lBean.getPCState()),"Test");   
        
        if(lBean.getPCState() != "RAS_MONITOR_SYSTEM_STATUS_NORMAL")
        {
            statusCell.addLinkParameter( "PARAM_RESOURCE_ID", key);
            statusCell.addLinkParameter( "PARAMETER_COLUMN_NAME","PC");
        }          
        
        modelDataRow.addElement( statusCell);
        
        /*
         * create the RDP status cell
         */
        statusCell = new EssTableStatusCellInfo( getStateCellValue( lBean.getRDPState()),
                                                 getConsoleResource());
        statusCell.setIcon( PSUtilities.getPath( lBean.getRDPState()),"Test");            
        
        if(lBean.getRDPState() != "RAS_MONITOR_SYSTEM_STATUS_NORMAL")
        {
            statusCell.addLinkParameter( "PARAM_RESOURCE_ID", key);
            statusCell.addLinkParameter( "PARAMETER_COLUMN_NAME","RDP");
        }  	 
        	
        modelDataRow.addElement( statusCell);	
        
        LogUtilities.logExit( this, "createTableDataRow", "lBean = " + lBean + "\nkey = " + key);
        return modelDataRow;
    }
    
    /**
     * This method gets a list of storageEnclosures from the specified
     * domain id, and unitId
     */
    private Vector getEnclosures(  EssDomainID domainId, NIStorageFacilityID unitId)
                                                                                                                         throws ConsoleException {
        // Always returns a vector, never null. It is empty when the domain or unit is null, the
        // unit is offline, or the query fails or returns no resource list. An NIServerException is
        // converted to a ConsoleException and passed to throwError.
        LogUtilities.logEntry( this, "getEnclosures", "  domainId="+ domainId +"   unitId="+ unitId);
        Vector storageEnclosures = new Vector();
        try {
         if(( domainId != null ) && ( unitId != null ) && PropertiesUtilities.isUnitOnline( getEssDomainManager(), unitId )) {
             NIConfigQueryResult query2 = null;
             EssDomain essDomain = getEssDomainManager().getDomain(domainId);
             NIESSID essID = unitId.getESS();
             NIConfigQueryResult query = null;
             String s = null;
             NIFRUID eID = null;
             query = essDomain.getNIServices().getPhysicalConfigurationService().getStorageEnclosures(essID);
       	     if ( (null != query) && query.isSuccessful()) {
				 List list = query.getResourceList();
		         if(list != null) 
		         {
					storageEnclosures.addAll(query.getResourceList());
				 }
			 }
         }
       }
       catch( NIServerException e) {
           LogUtilities.throwError( this,"getEnclosures", EssUtilities.createConsoleExceptionfromNIServerException( e));
       }
       LogUtilities.logExit( this, "getEnclosures", "  storageEnclosuresNo="+ storageEnclosures.size());
       return storageEnclosures;
    }
    
    /**
     * Method private String getStateCellValue( String resource )
     * 
     * @return String, the table status key for the given monitor status
     */
    private String getStateCellValue( String resource )
    {
        // Maps monitor status keys to table status keys. Null gives the ERROR key, while any
        // unrecognized non-null string gives an empty string.
        String methodName = "getStateCellValue( SystemSummaryResource )";
        LogUtilities.logEntry( this,methodName,"Resource=" + resource);

        String stateCell = "";

        if ( resource != null )
        {
           
            if ( resource.equals( "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ))
                stateCell = "CML_ESS_TABLE_STATUS_WARNING";
            else if ( resource.equals( "RAS_MONITOR_SYSTEM_STATUS_ALERT" ))
                stateCell = "CML_ESS_TABLE_STATUS_ALERT";
            else if ( resource.equals( "RAS_MONITOR_SYSTEM_STATUS_NORMAL" ))
                stateCell = "CML_ESS_TABLE_STATUS_NORMAL";

        } else 
        {
            LogUtilities.log( this,
                              methodName,
                              "Invalid type found !");
            stateCell = "CML_ESS_TABLE_STATUS_ERROR";
        }

        LogUtilities.logExit( this,methodName,"typeCell=" + stateCell);
        return stateCell;

    }

    /**
     * This method derives the component states of an enclosure from the CRUs
     * whose serial number matches the enclosure serial number
     * 
     * @param enclosureSerialNumber
     * @throws ConsoleException
     */               
    private PSTableBean getTableBean( String enclosureSerialNumber, boolean isEnclosureRemoved, boolean isServerEnclosure)
                                                                                                                   throws ConsoleException    
    {
    	// A CRU belongs to this enclosure only when its serial number equals the enclosure serial
    	// number; CRUs with a null serial are ignored. Each column starts NORMAL and is only
    	// degraded. Types used: 8 BBU, 7 DDM, 2 or 3 PC, 4 PSF, 1 RDP, 5 FOP.
    	LogUtilities.logEntry( this,"getTableBean","    enclosureSerialNumber =  " + enclosureSerialNumber+"\n\r" + 
    	                                            "isEnclosureRemoved = " + isEnclosureRemoved + "     isServerEnclosure = " + isServerEnclosure);
    	
        String currentMethodName = "getTableBean";
        PSTableBean res = new PSTableBean();

    	// A removed enclosure skips all CRU scanning, and every column shows ATTENTION.
    	if(!isEnclosureRemoved)
    	{  
            // Initially set all values to normal. These are changed as and when problems are found in the CRUs
            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
            res.setDDMState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
            res.setFDPState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
            res.setPCState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
            res.setPSFState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
            res.setRDPState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");            
     	
            PSCRUBean cru = null;
            String cruSerialNumber = null;
            
            int indexBBU = 0;
            int tempBBU = 0;
            int fruState;
            boolean gotFirstBBU = true;
            
            // cruVector is filled by createCells just before this is called for each enclosure, so
            // this method depends on that order. An empty vector leaves every column NORMAL, apart
            // from BBU, which is only checked on the last CRU.
            if ( null == cruVector )
                LogUtilities.throwError( this, 
                                         "getTableBean",
                                         new ConsoleException( ConsoleConstants.FATAL_ERROR,"Received NULL parameter" ));
         
            /*
             *  this loop finds the status of the BBUs. If fewer than 2 BBUs were found when the
             *  last CRU is reached, the status is ATTENTION if the first BBU was normal and ALERT
             *  otherwise. If there are 2 BBUs, the status is picked based on the states of the
             *  two BBUs. FRU state 2 = normal, 0 = attention, 1 = alert.
             */
            for ( int i = 0; i < cruVector.size(); i++ )
            {
                cru = (PSCRUBean) cruVector.get( i );
                cruSerialNumber = cru.getSerialNumber();
                fruState = PSUtilities.getFRUState( cru.getStatus());
                
                // Evaluated only on the last CRU, and only when that CRU is not type 8. If the
                // list ends with a type 8 CRU, the BBU count is never checked. With fewer than 2
                // matched BBUs the result is ATTENTION if the first one was state 2, otherwise
                // ALERT. With no matched BBU at all, tempBBU is still 0, so the result is ALERT.
                if(( indexBBU < 2 ) && (( i == cruVector.size()-1)) && ((  ((PSCRUBean)cruVector.get( cruVector.size() - 1 )).getCRUType().intValue() != 8 )))
                { // if the last CRU is not a BBU and fewer than 2 BBUs were found before
                    if( tempBBU == 2 )
                    // if the first BBU had normal status
                        res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                    else
                        res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                    LogUtilities.log( this, 
                                      "getTableBean()",
                                      " ATTENTION !! There were only " + indexBBU + " BBUs recieved " );
                }
                
                else if((( cru.getCRUType().intValue() == 8 ) && ( null != cruSerialNumber ))
                         && ( cruSerialNumber.equals( enclosureSerialNumber )))
                {   
                    if( gotFirstBBU ) // first BBU is being processed, remember its state
                    {
                        // tempBBU keeps the raw state even when it is not 0, 1 or 2; in that case
                        // the column stays NORMAL until a second BBU or the final check changes
                        // it.
                        tempBBU = fruState;
                        if( fruState == 2 )
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
                        if( fruState == 0 )
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                        if( fruState == 1 )
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ALERT");

                        gotFirstBBU = false;
                        indexBBU++;
                    }
                    else
                    {
                        // Each later BBU is compared with the first BBU's state (tempBBU), not
                        // with the one just before it, and the last matching BBU decides. For
                        // example, first 2 then 0 gives ATTENTION, first 0 then 1 gives ALERT, and
                        // first 1 then 2 gives ATTENTION. A state other than 0, 1 or 2 leaves the
                        // earlier result in place.
                        if( fruState == 2 && tempBBU !=2 )  // if current BBU normal and previous is not normal
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                        else if( fruState == 2 && tempBBU == 2 )    // both normal
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_NORMAL");
                                
                        if( fruState == 0 && tempBBU !=2 ) // if current BBU attention and previous not normal
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                        else if( fruState == 0 && tempBBU == 2 )  // if current one is attention and previous is normal
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");    

                        if( fruState == 1 && tempBBU !=2 )
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                        else if( fruState == 1 && tempBBU == 2 )
                            res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                       
                        indexBBU++;
                    }
                }
            }
            /*
             * this loop gets the status of the DDMs, checks if the current CRU is a DDM and if
             * the serial number of the current CRU matches the enclosure serial number. If so
             * then set the DDM status to ATTENTION or ALERT depending on the error state.
             */
            for ( int i = 0; i < cruVector.size(); i++ )
            {
                cru = (PSCRUBean) cruVector.get( i );
                cruSerialNumber = cru.getSerialNumber();
                fruState = PSUtilities.getFRUState( cru.getStatus());
                
                if((( cru.getCRUType().intValue() == 7 ) && ( null != cruSerialNumber ))
                     && ( cruSerialNumber.equals( enclosureSerialNumber ))
                     && ( fruState != 2 ))
                {
                    // Any non-normal state other than 0 counts as an error. ALERT ends the scan,
                    // so a later ATTENTION cannot replace it, while ATTENTION keeps scanning in
                    // case an ALERT follows.
                    if( fruState != 0 ) // if it is error
                    {
                        res.setDDMState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                        break;
                    }
                    else
                        res.setDDMState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");  
                }
               
            }
            /*
             * this loop gets the status of the PC, ie depending on the type of Enclosure (Server or non-server)
             * it gets the status of the Processor Cards or the Interface cards and sets the corresponding status.
             * Processor Card if it's a server and Interface Card if it's not a Server
             */
            if( isServerEnclosure )
            {
                // For the server enclosure the PC column reflects CRU type 2, using the same ALERT
                // and ATTENTION rule as the DDM loop.
                for ( int i = 0; i < cruVector.size(); i++ )
                { 
                    cru = (PSCRUBean) cruVector.get( i );
                    cruSerialNumber = cru.getSerialNumber();
                    fruState = PSUtilities.getFRUState( cru.getStatus());
                    if ((( cru.getCRUType().intValue() == 2 ) && ( null != cruSerialNumber ))
                        && ( cruSerialNumber.equals( enclosureSerialNumber ))
                        && ( fruState != 2 ))  // a PC of this enclosure that is not normal
                    {
                        if( fruState != 0 ) // if it has error
                        {
                            res.setPCState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                            break;
                        }
                        else
                            res.setPCState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION"); 
                    }
                    
               }
            }
            else
            {
                // For any other enclosure the same PC column reflects CRU type 3 instead.
                for ( int i = 0; i < cruVector.size(); i++ )
                {
                    cru = (PSCRUBean) cruVector.get( i );
                    cruSerialNumber = cru.getSerialNumber();
                    fruState = PSUtilities.getFRUState( cru.getStatus());
                    if ((( cru.getCRUType().intValue() == 3 ) && ( null != cruSerialNumber ))
                        && ( cruSerialNumber.equals( enclosureSerialNumber ))
                        && ( fruState != 2 ))  // an IC of this enclosure that is not normal
                    {
                        if( fruState != 0 ) // if it has error
                        {
                            res.setPCState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                            break;
                        }
                        else
                            res.setPCState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                    }
                    
                }
            }
            /* 
             * this loop gets the status of the PSF, by checking if the SN of the current CRU
             * is same as that of the SN of the current enclosure.
             */
            for ( int i = 0; i < cruVector.size(); i++ )
            {
                cru = (PSCRUBean) cruVector.get( i );
                cruSerialNumber = cru.getSerialNumber();
                fruState = PSUtilities.getFRUState( cru.getStatus());
                if ((( cru.getCRUType().intValue() == 4 ) && ( null != cruSerialNumber ))
                    && ( cruSerialNumber.equals( enclosureSerialNumber ))
                    && ( fruState != 2 ))  // a PSF of this enclosure that is not normal
                {
                    if( fruState != 0 ) // if it has error
                    {
                        res.setPSFState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                        break;
                    }
                    else
                        res.setPSFState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                }

            }
            /*
             * this loop gets the status of the RDP, this is done by checking if the SN of the
             * current CRU matches that of the current enclosure.
             */
            for ( int i = 0; i < cruVector.size(); i++ )
            {
                cru = (PSCRUBean) cruVector.get( i );
                cruSerialNumber = cru.getSerialNumber();
                fruState = PSUtilities.getFRUState( cru.getStatus());
                if ((( cru.getCRUType().intValue() == 1 ) && ( null != cruSerialNumber ))
                    && ( cruSerialNumber.equals( enclosureSerialNumber ))
                    && ( fruState != 2 ))  // an RDP of this enclosure that is not normal
                {
                    if( fruState != 0 ) // if it has error
                    {
                        res.setRDPState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                        break;
                    }
                    else
                        res.setRDPState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                }
               
            }
            /*
             * this loop gets the status of the FOP, this is done by checking if the SN of the 
             * current CRU matches that of the current enclosure and the FRU State and the current 
             * CRU is a FOP.
             */
            for ( int i = 0; i < cruVector.size(); i++ )
            {
                cru = (PSCRUBean) cruVector.get( i );
                cruSerialNumber = cru.getSerialNumber();
                fruState = PSUtilities.getFRUState( cru.getStatus());
                if ((( cru.getCRUType().intValue() == 5 ) && ( null != cruSerialNumber ))
                    && ( cruSerialNumber.equals( enclosureSerialNumber ))
                    && ( fruState != 2 ))  // a FOP of this enclosure that is not normal
                {
                    if( fruState != 0 ) // if it has error
                    {
                        res.setFDPState("RAS_MONITOR_SYSTEM_STATUS_ALERT");
                        break;
                    }
                    else
                        res.setFDPState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
                }
               
            } 
    	}
    	else
    	{
    		//Whole enclosure has been removed so set every status as Attention
    		res.setBBUState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
            res.setDDMState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
            res.setFDPState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
            res.setPCState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
            res.setPSFState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");
            res.setRDPState("RAS_MONITOR_SYSTEM_STATUS_ATTENTION");					
    	}
    		 
    	LogUtilities.logExit( this, currentMethodName, "res = " + res);    	
    	return res;    	
    }	
    

    /**
     * This method will configure the model
     * 
     * @throws ConsoleException
     */
    private void configureTableModel()
                                      throws ConsoleException {
        LogUtilities.logEntry( this, "configureTableModel()", null);
        createColumns();
        LogUtilities.logExit( this, "configureTableModel()", null);
    }

    /**
     * This method will create cell information for the table
     * 
     * @param lBean.
     * @throws ConsoleException
     */
    private void createCells( PSFilterDataBean lBean)
                                                     throws ConsoleException {

        LogUtilities.logEntry( this, "createCells", "lBean = " + lBean);
        // If either the domain ID or the storage unit ID is null, no rows are added and cruVector
        // keeps its previous contents.
        if (( null != lBean.getEssDomainID()) && ( null != lBean.getStorageUnitID()))
        {
            getEssDomainManager().getDomain( lBean.getEssDomainID());
            Vector retrievedData = getEnclosures( lBean.getEssDomainID(), 
                                                 ( NIStorageFacilityID) lBean.getStorageUnitID());
            // Must run before the row loop, because getTableBean reads cruVector rather than
            // taking the CRUs as a parameter.
            cruVector = PSUtilities.getCRUsFromESSNI( getEssDomainManager(),lBean);
            
            Vector modelDataRow = null;
            PSTableBean ps = null;
            boolean isEnclosureRemoved = false;
            boolean isServerEnclosure = false;
            String enclosureSerialNumber;
            
            for ( int rowIndex = 0; rowIndex < retrievedData.size(); rowIndex++ )
            {
                NIStorageEnclosure currentEnclosure = (NIStorageEnclosure) retrievedData.get( rowIndex );
                enclosureSerialNumber = ((NIFRUID)currentEnclosure.getID()).getSerialNumber();
                // A new key per row ties the row to the link parameters on its cells, so both must
                // use the same key.
                String key = generateKey();
                
                // State 260 is the value treated as removed here; such an enclosure gets ATTENTION
                // in every column.
                isEnclosureRemoved = (currentEnclosure.getState() == 260);
                // Enclosure number 0 is treated as the server enclosure, which switches the PC
                // column from CRU type 3 to type 2.
                isServerEnclosure = (currentEnclosure.getEnclosureNumber() == 0);
                ps = getTableBean(enclosureSerialNumber, isEnclosureRemoved, isServerEnclosure);
                // Set after getTableBean, because that method builds a fresh bean that has no
                // enclosure number yet.
                ps.setEnclosureNumber( "" + currentEnclosure.getEnclosureNumber());
                
                LogUtilities.log(this, "createCells( PSFilterDataBean lBean )", "Row[" + rowIndex + "] = " + ps.getEnclosureNumber() +
                								"        enclosureSerialNumber = " + enclosureSerialNumber + 
                								"        currentEnclosure = " + currentEnclosure);
                modelDataRow = createTableDataRow( ps, key);
                super.addRow( modelDataRow, currentEnclosure.getID(), key);
                
            }
        }
        LogUtilities.logExit( this, "createCells", "lBean = " + lBean);
    }

    /**
     * This method will create columns in the table
     * 
     * @throws ConsoleException
     */
    private void createColumns()
                               throws ConsoleException {

        // This column order fixes the cell order that createTableDataRow must follow.
        LogUtilities.logEntry( this, "createColumns()", null);
        Vector columns = new Vector();
        EssTableColumn col = null;

        ConsoleResource consoleResource = getConsoleResource();
        col = new EssTableColumn( consoleResource.getString( "RAS_CMN_COLUMN_COMPONENT"), 0, true);
        columns.addElement( col);
        col = new EssTableColumn( consoleResource.getString( "RAS_PHY_SUM_COLUMN_BBU"), 0, true);
        columns.addElement( col);
        col = new EssTableColumn( consoleResource.getString( "RAS_PHY_SUM_COLUMN_DDM"), 0, true);
        columns.addElement( col);
        col = new EssTableColumn( consoleResource.getString( "RAS_PHY_SUM_COLUMN_FDP"), 0, true);
        columns.addElement( col);
        col = new EssTableColumn( consoleResource.getString( "RAS_PHY_SUM_COLUMN_PSF"), 0, true);
        columns.addElement( col);
        col = new EssTableColumn( consoleResource.getString( "RAS_PHY_SUM_COLUMN_PROC_CARD"), 0, true);
        columns.addElement( col);
        col = new EssTableColumn( consoleResource.getString( "RAS_PHY_SUM_COLUMN_RDP"), 0, true);
        columns.addElement( col);

        setColumns( columns);
        LogUtilities.logExit( this, "createColumns()", null);
    }

    /**
     * Holds the CRUs of the unit last populated, and is replaced on each createCells call that has
     * both IDs.
     */
    private Vector cruVector = null;
   
}
