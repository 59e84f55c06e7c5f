/*
 * Holds the data behind the volume group properties notebook: one volume group read from the
 * logical configuration service, plus a host types table model that is built on first use.
 * populate reads the ESS id and volume group id from the request parameters, queries that one
 * group, stores it and fills the host types table for the group's type. The tab then changes the
 * stored group's nickname in memory through setVolumeGroupNickname, and modifyVolumeGroup sends
 * the whole group back to the service. populate therefore has to run before the other calls that
 * read the stored group. getInitParams hands the group id back out under the same key that
 * populate reads.
 */
package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostTypesTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;

public class VolumeGroupPropertiesModel extends EssPageModel {
	/**
	 * Built on the first call to getHostTypesTableModel and then reused, so the rows that populate
	 * puts in stay in place for the tab's table.
	 */
	private HostTypesTableModel m_hostTypesTableModel = null;
	/**
	 * Set only through setVolumeGroup, which populate calls; it is null until then, and
	 * getVolumeGroupNickname and getInitParams check for that.
	 */
	private NIVolumeGroup m_volumeGroup = null;

	public VolumeGroupPropertiesModel( EssDomainManager essDomainManager ){
		super(essDomainManager);
	}
	public HostTypesTableModel getHostTypesTableModel() throws ConsoleException{
		if ( null == m_hostTypesTableModel ){
			LogUtilities.log( this, "getHostTypesTable", "before constructing the model");
			m_hostTypesTableModel = new HostTypesTableModel( getEssDomainManager(), getConsoleResource()  );
			
		}
		return m_hostTypesTableModel;
	}
	/**
	 * Returns null when no group has been loaded yet.
	 */
	public String getVolumeGroupNickname(){
		String nickname = null;
		if ( null != getVolumeGroup() ){
			nickname = m_volumeGroup.getUserName(); 
		}
		return nickname;
	}

	public void modifyVolumeGroup()  throws ConsoleException{
		LogUtilities.logEntry( this, "modifyVolumeGroup", "");
		
		// display some debug information
		LogUtilities.log(this, "modifyVolumeGroup", "OSVG_DEBUG: volGrpName="+getVolumeGroup().getUserName());
		
		if ( null != getVolumeGroup() ){
			// The service is found through the ESS that owns the stored group's id, so it follows
			// whichever group populate loaded rather than a separately kept ESS id.
			NILogicalConfigurationService lcs = getEssDomainManager().getNIServices( getVolumeGroup().getID().getESS() ).getLogicalConfigurationService();
			try{
				// Sends the whole group object, including a nickname set earlier by
				// setVolumeGroupNickname; a server failure is turned into a ConsoleException.
				lcs.modifyVolumeGroup( getVolumeGroup() );
			}
			catch ( NIServerException serverException ){
				LogUtilities.throwError( this, "modifyVolumeGroup", EssUtilities.createConsoleExceptionfromNIServerException( serverException ) );
			}
			
		}
		
		LogUtilities.logExit( this, "modifyVolumeGroup", "");
	}
	
	public void populate( Hashtable params ) throws ConsoleException{
		LogUtilities.logEntry( this, "populate", "(params)");
		
		// These keys must match the one getInitParams writes; the query takes an array, so the
		// single id is wrapped in a one-element array.
		NIESSID essId = (NIESSID)params.get( "CURRENT_SELECTIONS_USR.ESSID" );
		NIVolumeGroupID[] volGrpIds = new NIVolumeGroupID[1];
		volGrpIds[0] = (NIVolumeGroupID)params.get( "PARAMETER_VOLGROUP_ID" );
		
		NIVolumeGroup volGroup = null;
		try{
			NILogicalConfigurationService lcs = getLCS( essId );
			if ( null == lcs ){
				LogUtilities.throwError(this, "populate", new ConsoleException( ConsoleConstants.FATAL_ERROR, "Logical configuration service not available" ));
			}
			NIConfigQueryResult result = lcs.getVolumeGroups( volGrpIds );
			// A null result and an empty resource list are both treated as a missing group.
			if ( null == result || result.getResourceList().size() == 0 ){
				LogUtilities.throwError(this, "populate", new ConsoleException( ConsoleConstants.FATAL_ERROR, "NIVolumeGroup not found" ));
			}
			// Only the first entry is used, since a single id was asked for.
			volGroup = (NIVolumeGroup)result.getResourceList().get(0);
		}
		catch ( NIServerException e ){
			LogUtilities.throwError( this, "populate", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
		}
		
		setVolumeGroup( volGroup );
		// The host types table is filled for this group's type.
		getHostTypesTableModel().populate( essId, volGroup.getType() );
		
		LogUtilities.logExit( this, "populate", "(params)");
	}
	
	public void releaseResources() {
		
	}

	protected Hashtable getInitParams() throws ConsoleException{
		Hashtable initParams = new Hashtable();
		
		if ( null != getVolumeGroup() ){
			// With no group loaded the table is returned empty.
			initParams.put( "PARAMETER_VOLGROUP_ID", getVolumeGroup().getID() );
		}
		
		return initParams;
	}
	
	/**
	 * Returns null instead of throwing when either the domain manager or the ESS services are
	 * missing; populate reports that null as a fatal error.
	 */
	protected NILogicalConfigurationService getLCS( NIESSID essId ){
		EssDomainManager essDM = getEssDomainManager();
		if ( null == essDM ){
			return null;
		}
		NIServices serviceNI = essDM.getNIServices( essId );
		if ( null == serviceNI ){
			return null;	
		}
		return serviceNI.getLogicalConfigurationService();	
	}

	protected void setVolumeGroup( NIVolumeGroup volGrp ){
		m_volumeGroup = volGrp;
	}
	
	protected NIVolumeGroup getVolumeGroup(){
		return m_volumeGroup;
	}

	/**
	 * Sets volume group nickname.
	 * @param nickname
	 * @throws ConsoleException - Throws Console exception if nickname length invalid
	 */
	protected void setVolumeGroupNickname( String nickname ) throws ConsoleException {
		LogUtilities.logEntry(this, "setVolumeGroupNickname", nickname +"");
		// Accepts lengths 1 to 32 inclusive; for example an empty string (length 0) or a
		// 33-character name is rejected with the nickname-required message.
		if((nickname.length() <=0) || (nickname.length()>32 ))
		{	
			LogUtilities.throwError( this, "setVolumeGroupNickname", 
					new ConsoleException( CfgMessageConstants.OSVG_NICKNAME_REQUIRED ) );
		}
		// The change stays on the in-memory group until modifyVolumeGroup sends it.
		getVolumeGroup().setUserName( nickname );
		LogUtilities.logExit(this, "setVolumeGroupNickname", nickname+"");
	}
}
