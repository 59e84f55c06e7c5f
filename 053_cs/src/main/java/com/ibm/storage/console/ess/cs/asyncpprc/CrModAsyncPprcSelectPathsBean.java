package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.List;
import java.util.Vector;

/**
 * The bean used to store the paths the user has selected on the "select and view control
 * paths" step of the wizard.
 *  
 */
public class CrModAsyncPprcSelectPathsBean extends CrModWizardBean {
	private ConsoleResource consoleResource;
	private ControlPathsTableModel tableModel;
	private List availablePaths;
	private NIESSID source;
	private NIESSID target;
	private int wizardType;
	
	/**
	 * The wizard type is not set here and stays 0 until setWizardType is called. The available
	 * paths stay null until setAvailablePaths is called.
	 */
	public CrModAsyncPprcSelectPathsBean ( EssDomainManager domainManager, ConsoleResource cr, NIESSID masterEssId, NIESSID subordEssId )
	{
		setEssDomainManager( domainManager );
		setConsoleResource( cr );	
		setSource( masterEssId );
		setTarget( subordEssId );
	}

	public void setAvailablePaths(List paths){
		availablePaths=paths;
	}
	public List getAvailablePaths(){
		return availablePaths;
	}
	
	public void setConsoleResource(ConsoleResource resource)
	{ 
		consoleResource=resource;
	}
	
	public ConsoleResource getConsoleResource()
	{ 
		return consoleResource;
	}
	
	/**
	 * Get the control paths that the user has selected in the table.
	 * 
	 * @return - a Vector of the id objects of the rows the user has selected in the table.
	 * @throws ConsoleException
	 */
	public Vector getControlPaths() throws ConsoleException 
	{
		LogUtilities.logEntry( this, "getControlPaths()", null );
		Vector controlPaths = new Vector();
		// Builds one id object per selected model row, in the order given. No selection yields an
		// empty Vector.
		int[] selRows = getTableModel().getSelectedModelRows();
		for ( int i=0; i < selRows.length; i++ ) {
			controlPaths.add( getTableModel().getIdObject( selRows[i] ) );
		}
		LogUtilities.logExit( this, "getControlPaths()", "control paths=" + controlPaths );
		return controlPaths;
	}
	/**
	 * @param niessid - the ESSNIID of the master ESS
	 */
	public void setSource(NIESSID niessid) {
		source = niessid;
	}
	/**
	 * @return  the ESSNIID of the master ESS
	 */
	public NIESSID getSource() {
		return source;
	}
	/**
	 * @return the table model for the control paths table on this substep.
	 * @throws ConsoleException
	 */
	public ControlPathsTableModel getTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "getTableModel()",null );
		// Created once and reused by populate and getControlPaths. It takes the domain manager and
		// console resource set in the constructor.
		if ( null == tableModel )
		{
			tableModel = new ControlPathsTableModel(getEssDomainManager(),getConsoleResource());
		}
        LogUtilities.logExit(this, "getTableModel()",null );
		return tableModel;
	}
	/**
	 * @param niessid - the ESSNIID of the subordinate ESS
	 */
	public void setTarget(NIESSID niessid) {
		target = niessid;
	}
	/**
	 * @return the the ESSNIID of the subordinate ESS
	 */
	public NIESSID getTarget() {
		return target;
	}
	/**
	 * @param type - the type of wizard we are running
	 */
	public void setWizardType(int type) {
		wizardType = type;
	}
	
	
    /**
     * Initialize this bean for use by the wizard, using the new values
     * provided, and populate the control paths table with the available paths.
     * 
     * @param currentSessionID
     * @param currentEssId
     * @param currentMasterInfo
     * @throws ConsoleException
     * @throws MultipleConsoleExceptions
     */
    public void populate(
        NISessionID currentSessionID,
        NIESSID currentEssId,
        NIAsyncPPRCMasterInfo currentMasterInfo) 
		throws ConsoleException, MultipleConsoleExceptions
	{
    	// Stores the session, ESS id and master info before filling the table. The table is filled
    	// from getAvailablePaths, so setAvailablePaths must have been called first.
    	LogUtilities.logEntry( this, "populate( NISessionID,NIESSID,NIAsyncPPRCMasterInfo ) ", "" + currentSessionID + "'" + currentEssId + "'" + currentMasterInfo );
		setSessionId( currentSessionID );
		setEssId( currentEssId );
		setMasterInfo( currentMasterInfo );
    	getTableModel().populate( getAvailablePaths() );
	}
    private int getWizardType() {
        return this.wizardType;
    }
}
