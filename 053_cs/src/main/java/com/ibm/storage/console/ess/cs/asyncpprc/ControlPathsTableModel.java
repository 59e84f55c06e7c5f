/*
 * Turns a list of NI logical PPRC paths into rows of a three-column table: the source ESS label,
 * the source LSS number, and the target ESS label with its LSS number. populate saves the selected
 * ids, clears every row, rebuilds the rows from the list and then restores the saved ids. Each row
 * is stored with a generated key and a ControlPathBean made from its path. ESS labels come from
 * getEssSerialNumber, which may query the ESS through its NI services, so building the rows can
 * cost server calls.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableNumberCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Table model for the control paths table. Each row holds the source ESS,
 * the source LSS and the target ESS/LSS of a path, keyed by a ControlPathBean.
 */
public class ControlPathsTableModel extends EssTableModel 
{
	//-----------------------------------------------------------------------
    // C O N S T R U C T O R S =======================
    //-----------------------------------------------------------------------
    
    /** Constructor
	 *
	 * @param essDomainManager - EssDomainManager instance
	 * @param consoleResource ConsoleResource
	 */
	public ControlPathsTableModel( 
		EssDomainManager essDomainManager,
		ConsoleResource consoleResource )
    throws ConsoleException
    {
		// The console resource must be set before createColumns runs, because the column titles
		// are read from it.
		super( essDomainManager, true, null );
		
    	LogUtilities.logEntry( this, "ControlPathsTableModel(EssDomainManager, ConsoleResource)", 
                            "" + essDomainManager + 
                            "'" + consoleResource );
		
        setConsoleResource( consoleResource );
        createColumns();
        
        LogUtilities.logExit( this, "ControlPathsTableModel(EssDomainManager, ConsoleResource)", 
                              "" + essDomainManager + 
                              "'" + consoleResource );
    }
	
	/**
	 * Create Columns for control path table.
	 *
	 */
	public void createColumns()
	throws ConsoleException
	{
		LogUtilities.logEntry( this, "createColumns()", null );
		
		// The column order here must match the cell order added in createCells: source ESS, source
		// LSS, target ESS/LSS.
		Vector columns = new Vector();
		EssTableColumn column = null;
	
		column = new EssTableColumn(getConsoleResource().getString("CSL_ASYNC_CTRL_PATH_SOURCE_ESS"));
		columns.addElement(column);
    	
		column = new EssTableColumn(getConsoleResource().getString("CSL_ASYNC_CTRL_PATH_SOURCE_LSS"));
		columns.addElement(column); 

		column = new EssTableColumn(getConsoleResource().getString("CSL_ASYNC_CTRL_PATH_TARGET_ESS_LSS"));
		columns.addElement(column);      
    
    	super.setColumns(columns);
    	
    	LogUtilities.logEntry( this, "createColumns()", null );
	}
	
    /**
     * Method to populate model.
     */
	public void populate( List availPaths )
	throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate(List)", ""+availPaths );
		
        // The selected ids are captured before removeAllRows discards the rows and are handed back
        // only after the new rows exist.
        Comparable[] selIds = returnSelectedIDs();
        removeAllRows();
        
		// An empty list leaves the table with no rows; a null list throws NullPointerException
		// when createCells asks it for an iterator.
		createCells( availPaths );
		
        restoreSelectedIDs( selIds );
		
		LogUtilities.logExit( this, "populate(List)", null );
	}
    
    /**
     * Returns the serial number of the ESS, followed by its user name when it can be queried.
     */
    private String getEssSerialNumber( NIESSID masterEss )
    throws ConsoleException
    {            
        LogUtilities.logEntry( this, "getEssSerialNumber( NIESSID )", ""+masterEss );	        
        StringBuffer sb = new StringBuffer();
        // The serial number is always present. The user name is appended only when the connection
        // type is not 5 and the query succeeds. For example, serial S with user name N gives "S
        // (N) ", trailing space included.
        sb.append( EssUnitsUtils.getSerialNumber( masterEss ) );
        try
        {            
            NIServices services = getEssDomainManager().getNIServices( masterEss );
            if( 5 != services.getConnectionType() )
            {
                NIConfigQueryResult result  = 
                    services.getDomainService().getESSs( new NIESSID[] { masterEss });                
                if( result.isSuccessful() )
                {
                    // The first resource is taken because the query asked for exactly one ESS id.
                    NIESS ess = (NIESS) result.getResourceList().get( 0 );
                    sb.append( " (" ).append( ess.getUserName() ).append( ") " );
                }
            }
        } catch( NIServerException ex ){
            // A server error is turned into a ConsoleException by EssUtilities and passed to
            // throwError. An unsuccessful result is not treated as an error; it only leaves the
            // name off.
            LogUtilities.throwError( this, 
                    "getMasterSerialNumber(NIESSID)", 
                    EssUtilities.createConsoleExceptionfromNIServerException(ex));
        }
        
        LogUtilities.logExit( this, "getEssSerialNumber( NIESSID )", ""+sb );
        return sb.toString();
    }
    
    private String getSubordinateId( NILSSID targetLss )
    throws ConsoleException
    {
         // Builds the ESS label, a slash and the LSS number. For example, the label "S (N) " and
         // LSS 3 give "S (N) /3".
         StringBuffer sb = new StringBuffer();
         NIESSID targetEss = targetLss.getESS();
         sb.append( getEssSerialNumber( targetEss ) );
         sb.append( '/' ).append( targetLss.getLSSNumber() );
         return sb.toString();
    }
    
    /**
     * Populate model.
     */
    private void createCells( List availPaths )
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "createCells(List)", ""+availPaths );
         
        Iterator it = availPaths.iterator();
    
        while( it.hasNext() )
        {
            Vector modelRow = new Vector();
            // Each path calls getEssSerialNumber once for the source and once for the target, so a
            // list of n paths can make up to 2n ESS queries.
            NILogicalPPRCPath path = (NILogicalPPRCPath) it.next();
            NIResourceIDPair pair = path.getResourcePair();
            // A fresh key from generateKey is paired in addRow with a ControlPathBean built from
            // the same path, which becomes the row object.
            String currentPathKey = super.generateKey();
            
		    EssTableStringCellInfo stringCell = null;
			EssTableNumberCellInfo numberCell = null;
        
            // Both ends of the pair are cast to LSS ids; the source's ESS labels the first column
            // and the target's ESS labels the third.
            NILSSID sourceLss = (NILSSID)pair.getSource();
            NIESSID sourceEss = sourceLss.getESS();
            NILSSID targetLss = (NILSSID)pair.getTarget();        
            //
            // Source ESS
            //
            stringCell = new EssTableStringCellInfo( 
                getEssSerialNumber( sourceEss ), 
				0 );
				
            modelRow.addElement(stringCell);
            //
            // Source LSS
            //
            numberCell = new EssTableNumberCellInfo(
                new Integer(sourceLss.getLSSNumber()), 
                0 );
            modelRow.addElement( numberCell );
            //
            // target Subordinate Id (ess number)/lss#
            //
            stringCell = new EssTableStringCellInfo( 
                getSubordinateId( targetLss ), 
				0 );
				
            modelRow.addElement(stringCell);
            //
            // key is pathKey; need for lookups
            //            
            super.addRow(modelRow, new ControlPathBean(path), currentPathKey);
        }
        
        LogUtilities.logExit( this, "createCells(List)", null );
    }
}
