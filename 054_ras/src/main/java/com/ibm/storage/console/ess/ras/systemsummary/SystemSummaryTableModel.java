/*
 * Builds the rows of the system summary table from a list of domains. The constructor stores the
 * console resource and then defines the columns, whose set depends on the domain manager's app
 * type: a resource-type column only for DS6000 and a storage-image column only for DS8000.
 * populate clears the table and gathers SystemSummaryResource objects for each domain, by the 1750
 * path for DS6000 or the 2107 path otherwise. It then adds one row per resource: the cells from
 * createModelRow, a SystemSummaryTableId and a generated key. createModelRow must emit cells in
 * the same order, and under the same app-type tests, as configureTableModel defines columns.
 */
package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SystemSummaryTableModel 
extends EssTableModel 
{	
	public SystemSummaryTableModel( 
			EssDomainManager essDomainManager,
			ConsoleResource consoleResource 
	)
	throws ConsoleException
	{
		super( 
				essDomainManager, 
				true, 
				null 
		);
		
		String methodName = "SystemSummaryTableModel( EssDomainManager, ConsoleResource ) ";
		LogUtilities.logEntry( this, methodName, null );
		
		// The console resource must be set before configureTableModel runs, because every column
		// header is looked up through getConsoleResource().
		setConsoleResource ( consoleResource );
		configureTableModel();
		
		LogUtilities.logExit( this, methodName, null );
	}
	// constructor
		
	
	
	public void populate( 
			List domainList, 
			int resourceType)
	throws ConsoleException
	{
		String methodName = "populate( EssDomainManager, List, int)";
		LogUtilities.logEntry( this, methodName, "domainList=" + domainList + " Resource type=" + 
				resourceType);
		// Clearing first means each call replaces the table contents instead of appending to rows
		// from an earlier populate.
		removeAllRows();
		
		// get the domains
		Iterator it = domainList.iterator();
		
		List resources = new Vector();
		// DS6000 domains honour every filter value in get1750Resources. Any other app type goes to
		// get2107Resources, which yields nothing unless resourceType is RES_TYPE_LOGICAL. This
		// test is case-sensitive, while the column and cell tests use equalsIgnoreCase.
		if (getEssDomainManager().getAppType().equals(EssDomainManager.DS6000_APP)) {
		    // get the resources
		    while ( it.hasNext() ) { // each domain
		        EssDomain domain = (EssDomain)it.next();
		        List rList = get1750Resources( domain, resourceType );
		        resources.addAll(rList);
		    }
		}
		else {
		    // 2107
            while ( it.hasNext() ) { // each domain
                EssDomain domain = (EssDomain)it.next();
                List rList = get2107Resources( domain, resourceType );
                resources.addAll(rList);
            }
	    }
		
		// we have them, add in a row
		Iterator resIter = resources.iterator();
		// A fresh key is made per resource and passed both to createModelRow, for the cell link
		// parameters, and to addRow, so the linked cells carry the key under which the row is
		// stored.
		while ( resIter.hasNext() ) { // each resource
			SystemSummaryResource resource = (SystemSummaryResource)resIter.next();
			// create an entry
			
			String resourceKey = generateKey();
			
			// The casts require the storage facility and storage image IDs to be
			// NIStorageFacilityID and NIESSID; any other ID type throws ClassCastException here.
			super.addRow(
					createModelRow( resource, resourceKey ), 
					new SystemSummaryTableId( 
							resource.getEssDomain(), // domain
							(NIStorageFacilityID)resource.getStorageFacility().getID(), // storage facility
							(NIESSID)resource.getStorageImage().getID(), // storage image
							resource.getType(), // resource type
							resource.getResource().getID() // resource if any
					),
					resourceKey
			);
		}
		
		LogUtilities.logExit( this, methodName, null );
	}
	
	public void releaseResources() {
	    // Dont need to do anything for now/
	}
	
	/**
	 * The result is a message key, not display text; EssTableStatusCellInfo receives the console
	 * resource alongside it.
	 */
	private String  getStateCellValue( SystemSummaryResource resource ) {
		
		String methodName = "getStateCellValue( SystemSummaryResource )";
		
		LogUtilities.logEntry( this, methodName, "Resource=" + resource );
		
		String stateCell = "";
		
		// Only ATTENTION, FAILED and POWEROFF are mapped. NORMAL, INACCESSIBLE, ERROR or any other
		// value take the default branch, log "Invalid type found !" and yield the error key. For
		// example, state 2 (NORMAL) gives "CML_ESS_TABLE_STATUS_ERROR".
		switch ( resource.getState() ) {
			case SystemsSummaryConstants.ATTENTION:
				stateCell = "CML_ESS_TABLE_STATUS_WARNING";
				break;
			case SystemsSummaryConstants.FAILED:
				stateCell = "CML_ESS_TABLE_STATUS_FAILED";
				break;
			case SystemsSummaryConstants.POWEROFF:	
				stateCell = "CML_ESS_TABLE_STATUS_POWERED_OFF";
				break;
			default:
				LogUtilities.log( this, methodName, "Invalid type found !");
				stateCell = "CML_ESS_TABLE_STATUS_ERROR";
				break;
		}
		
		LogUtilities.logExit( this, methodName, "typeCell=" + stateCell );
		
		return stateCell;
	}
	// getStateCellValue
	
	private String  getTypeCellValue( SystemSummaryResource resource ) {
		
		String methodName = "getTypeCell( SystemSummaryResource )";
		
		LogUtilities.logEntry( this, methodName, "Resource=" + resource );
		
		String typeCell = "";
		
		// Unlike the state cell, this returns already-localized text: the logical label when
		// isLogical() is true and the physical label otherwise.
		if ( resource.isLogical() ) {
		    typeCell = getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_LOGICAL" );
		}
		else {
		    typeCell = getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_PHYSICAL" );
		}
		
		LogUtilities.logExit( this, methodName, "typeCell=" + typeCell );
		
		return typeCell;
	}
	// getTypeCell
	
	
	/**
	 * Define the table columns
	 */
	private void configureTableModel() 
	throws ConsoleException
	{
		// Column order is status, type (DS6000 only), resource, nickname, storage unit, storage
		// image (DS8000 only) and storage plex. That gives six columns for DS6000 or DS8000 and
		// five for any other app type.
		String methodName = "configureTableModel(  )";
		LogUtilities.logEntry( this, methodName, null );
		
		Vector columns = new Vector();
		EssTableColumn column = null; 

		// -----------------------------------------------------
		
		// Status
		column = new EssTableColumn( 
				getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STATUS" ),
				5, true );
		columns.addElement( column );
		
		// Type -- ONLY for 1750 domains
		if (getEssDomainManager().getAppType().equalsIgnoreCase(EssDomainManager.DS6000_APP)) {
		    column = new EssTableColumn( 
		            getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE_TYPE" ),
		            0);
		    columns.addElement( column );
		}
		
		// Resource
		column = new EssTableColumn( 
				getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE" ),
				0, true );
		columns.addElement( column );
		
		// Nickname
		column = new EssTableColumn( 
				getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_NICKNAME" ),
				0, true );
		columns.addElement( column );
		
		// Storage unit
		column = new EssTableColumn( 
				getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_UNIT" ),
				0, true );
		columns.addElement( column );
		
		// Storage Image
		if (getEssDomainManager().getAppType().equalsIgnoreCase(EssDomainManager.DS8000_APP)) {
		    column = new EssTableColumn( 
		            getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_IMAGE" ) ,
		            0, true );
		    columns.addElement( column );
		}
		
		// Storage Plex
		column = new EssTableColumn( 
				getConsoleResource().getString( "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_PLEX" ) ,
				0 );
		columns.addElement( column );
		
		// -----------------------------------------------------
		
		super.setColumns( columns );
		LogUtilities.logExit( this, methodName, null );
	}
	// configureTableModel 
	
	
	
	
	/**
	 * Build the cells of one table row.
	 * @param resource a SystemSummaryResource
	 * @param resourceKey the key of the row
	 * @return a Vector of table cells
	 */
	private Vector createModelRow( 
			SystemSummaryResource resource,
			String resourceKey // KeyValue
	) 
	throws ConsoleException
	{
		
		String methodName = "createModelRow( SystemSummaryResource )";
		LogUtilities.logEntry( this, methodName, null );
		
		// Each addElement below fills the column at the same position in configureTableModel, so
		// adding, removing or reordering a cell here needs the same change there.
		Vector modelDataRow = new Vector();
		
		EssTableNumberCellInfo numberCell = null;
		EssTableStringCellInfo stringCell = null;
		EssTableStatusCellInfo statusCell = null;
		
		// status
		statusCell = new EssTableStatusCellInfo( 
				getStateCellValue( resource ), 
				getConsoleResource() 
		);
		// The icon is chosen from the raw state code, independently of the message key from
		// getStateCellValue.
		statusCell.setIconPath( 
				SystemSummaryUtilities.getIcon( resource.getState() )
		);
		// Each linked cell carries two parameters: the row key, and the header key of its own
		// column. The nickname, type and storage plex cells get no link parameters.
		statusCell.addLinkParameter( 
				"PARAM_RESOURCE_ID",
				resourceKey );
		statusCell.addLinkParameter( 
		        "PARAMETER_COLUMN_NAME",
		        "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STATUS" );
		modelDataRow.addElement( statusCell );
		
		// type
		// ONLY for 1750 domains
		if (getEssDomainManager().getAppType().equalsIgnoreCase(EssDomainManager.DS6000_APP)) {
		    stringCell = new EssTableStringCellInfo(
		            getTypeCellValue( resource ) );
		            modelDataRow.addElement( stringCell );
		}
		
		// resource
		stringCell = new EssTableStringCellInfo(
				// get the resource
				SystemSummaryUtilities.getResourceNameByType( resource.getType(), getConsoleResource() )
		);
		stringCell.addLinkParameter( 
				"PARAM_RESOURCE_ID",
				resourceKey );
		stringCell.addLinkParameter( 
		        "PARAMETER_COLUMN_NAME",
		        "RAS_SYSTEM_SUMMARY_COLUMN_NAME_RESOURCE" );
		modelDataRow.addElement( stringCell );
		
		// nickname
		stringCell = new EssTableStringCellInfo(
				resource.getNickname()
		);
		modelDataRow.addElement( stringCell );
		
		// storagefacility/storage unit 
		if (resource.getStorageFacility().getUserName().trim().equals("")) {
		    // no nickname, so fill in serial no
            stringCell = new EssTableStringCellInfo(
                    "<"+EssUnitsUtils.getSerialNumber( resource.getStorageFacility() )+">"
            );	
		}
		else {
		    // storage facility name is fine
		    stringCell = new EssTableStringCellInfo(
		            resource.getStorageFacility().getUserName()
		    );
		}
		
		// Whichever branch built the cell, the storage unit cell gets the same row key and
		// column-name link.
		stringCell.addLinkParameter( 
				"PARAM_RESOURCE_ID",
				resourceKey );
		stringCell.addLinkParameter( 
		        "PARAMETER_COLUMN_NAME",
		        "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_UNIT" );
		modelDataRow.addElement( stringCell );
		
        // storage image
        if (getEssDomainManager().getAppType().equalsIgnoreCase(EssDomainManager.DS8000_APP)) {
            stringCell = new EssTableStringCellInfo(
            		resource.getStorageImage().getUserName()
            );
            stringCell.addLinkParameter( 
    				"PARAM_RESOURCE_ID",
    				resourceKey );
    		stringCell.addLinkParameter( 
    		        "PARAMETER_COLUMN_NAME",
    		        "RAS_SYSTEM_SUMMARY_COLUMN_NAME_STORAGE_IMAGE" );
            modelDataRow.addElement( stringCell );
        }
		
		// storage plex
    	SystemSummaryUtilities.getStoragePlex(
                getEssDomainManager(), resource.getEssDomain());
    	
		// The plex name comes from the resource's domain, so every resource of one domain shows
		// the same plex text.
		String spNickname = EssDomainUtilities.getStoragePlexName( resource.getEssDomain() );
		stringCell = new EssTableStringCellInfo(
		        spNickname);
		modelDataRow.addElement( stringCell );
		
		// ---------------------------------------
		LogUtilities.logExit( this, methodName, null );
		return modelDataRow;
	}
	// createModelRow

	
	private List get1750Resources( EssDomain domain, int resourceType )
	throws ConsoleException
	{
		String methodName = "get1750Resources(EssDomain , int )";
		LogUtilities.logEntry( this, methodName, "domain=" + domain 
				+ " resourceType=" + resourceType
		);
		
		// list for results
		List resources = new Vector();
		
		// get the storage images
		List essList = EssDomainUtilities.getSFIs( domain );
		// Each storage image of the domain contributes resources. Its storage facility is looked
		// up from the facility ID held inside the image's own ID.
		Iterator it = essList.iterator();
		while ( it.hasNext() ) {
			NIESS ess = (NIESS)it.next();
			NIESSID essId = (NIESSID)ess.getID();
			
			// get the storage facility
			NIStorageFacilityID sfId = essId.getStorageFacility();
			NIStorageFacility sf = SystemSummaryUtilities.getStorageFacility(
					getEssDomainManager(), domain, sfId );
			
			// RES_TYPE_ALL appends logical resources first and then physical ones, so rows keep
			// that order. RES_TYPE_NONE or any unlisted value adds nothing for this image.
			switch ( resourceType ) {
				case SystemsSummaryConstants.RES_TYPE_LOGICAL :
					resources.addAll( 
							SystemSummaryUtilities.getLogicalResources( ess, sf, domain )
					);
					break;
				case SystemsSummaryConstants.RES_TYPE_PHYSICAL :
					resources.addAll(
							SystemSummaryUtilities.getPhysicalResources( ess, sf, domain )
					);
					break;
				case SystemsSummaryConstants.RES_TYPE_ALL :
					resources.addAll( 
							SystemSummaryUtilities.getLogicalResources( ess, sf, domain )
					);
					resources.addAll(
							SystemSummaryUtilities.getPhysicalResources( ess, sf, domain )
					);
					break;
			}
			
		}
		
		LogUtilities.logExit( this, methodName, "Resources found:" + resources.size() );
		return resources;
	}
	// get1750Resources( EssDomain, int)
	
	
	private List get2107Resources( EssDomain domain, int resourceType )
    throws ConsoleException
    {
        String methodName = "get2107Resources(EssDomain , int )";
        LogUtilities.logEntry( this, methodName, "domain=" + domain 
                + " resourceType=" + resourceType
        );
        
        // list for results
        List resources = new Vector();
        // Only RES_TYPE_LOGICAL is accepted here. Any other value, including RES_TYPE_ALL, is
        // logged and returns an empty list, so populate adds no rows for that domain.
        if (resourceType != SystemsSummaryConstants.RES_TYPE_LOGICAL) {
            LogUtilities.log(this, methodName, "Invalid resource type: for " +
                    "2107 domains, the resource type can be only LOGICAL ");
            return resources;
        }
        
	// get the storage images
	List essList = EssDomainUtilities.getSFIs( domain );
	Iterator it = essList.iterator();
        while ( it.hasNext() ) {
            NIESS ess = (NIESS)it.next();
            NIESSID essId = (NIESSID)ess.getID();
            
            // get the storage facility
            NIStorageFacilityID sfId = essId.getStorageFacility();
            NIStorageFacility sf = SystemSummaryUtilities.getStorageFacility(
                    getEssDomainManager(), domain, sfId );
            // Logical resources are gathered per storage image exactly as in the 1750 logical
            // case.
            resources.addAll(
                  SystemSummaryUtilities.getLogicalResources( ess, sf, domain ) );
        }
        
        LogUtilities.logExit( this, methodName, "Resources found:" + resources.size() );
        return resources;
    }
}
