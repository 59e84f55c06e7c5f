/*
 * Holds the state of the FlashCopy properties page and drives its three models. populate reads the
 * storage unit ID and a vector of volume pairs from the init table, takes the first pair and feeds
 * it to the general table model. Once that model has queried the backend, its bean is handed to
 * the second table model before that model populates, and then the refresh combo model is
 * populated. The table and combo models are created lazily and cleared by releaseResources, so
 * later getters build new instances, and getInitParams writes back the same two keys that populate
 * reads.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to store the model state for the FlashCopy General table model and main Notebook of the
 * FlashCopy Properties dialog.
 */
public class FlashCopyPropsModel extends EssPageModel
{
	private FlashCopyPropsGeneralTableModel m_flcGeneralTableModel;
	private FlashCopyPropsTableModel m_infoTableModel;
	private NIESSID m_currentEssID;
	private NIResourceIDPair m_resourceIDPair;
	private RefreshComboModel m_comboModel;
	/**
	 * Full vector of pairs received in populate; only its first element becomes m_resourceIDPair,
	 * but getInitParams returns the whole vector.
	 */
	private Vector m_relationshipPairIDs;
	
	public FlashCopyPropsModel( EssDomainManager domainManager )
	{
		super( domainManager );
		LogUtilities.logEntry( this, "FlashCopyPropsModel", "" );
		LogUtilities.logExit( this, "FlashCopyPropsModel", "" );
	}
	
    /**
     * This is a lazy creation method. 
     */
    public RefreshComboModel getComboModel() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getComboModel()", "-" );
        
        // Create the Combo Model if it isn't already, and return it
        if (null == m_comboModel)
        {
            // The combo model is built with the domain manager only, so the console resource is
            // set on it right after construction.
            m_comboModel = new RefreshComboModel( getEssDomainManager() );
            m_comboModel.setConsoleResource( getConsoleResource() );
        }
        LogUtilities.logExit( this, "getComboModel()", "-" );
        
        return m_comboModel;
    }
	
    /**
     * Fetch and return the number of current OOS tracks
     * @throws ConsoleException
     */
    public long getCurrentOutOfSynchTracks() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getCurrentOutOfSynchTracks", "" );
        // Stays -1 when the result is null or unsuccessful, which lets callers tell a missing
        // count apart from a real count of zero.
        long returnTracks = -1;
        
        // Get the services access object       
        NIServices serv = null;
        serv= getEssDomainManager().getNIServices( getEssID() );
        
        // Obtain an instance of the Flash copy service manager
        NIFlashCopyService flcService = serv.getFlashCopyService();
        
        try
        {
            // Query the out of sync tracks
            NIQueryOutOfSyncResult result = flcService.queryOutOfSync( new NIResourceIDPair[]{getResourceIDPair()} );
            
            if (null != result && result.isSuccessful())
            {
                // The query covers one pair, so only the first element of the returned track-count
                // array is read.
                returnTracks = result.getNumOutOfSyncTracks()[0];
            }
            LogUtilities.log( this, "getCurrentOutOfSynchTracks", "isResultNull:" + (null == result) );
        }
        catch( NIServerException e )
        {
            // Server errors from the query are wrapped as SERVER_EXCEPTION console exceptions.
            LogUtilities.throwError( this, "getCurrentOutOfSynchTracks", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION, e ) );
        }
        LogUtilities.logExit( this, "getCurrentOutOfSynchTracks", returnTracks + "" );
        return returnTracks;
    }
	
	public FlashCopyPropsGeneralTableModel getFlashCopyPropsGeneralTableModel() throws ConsoleException
	{
		LogUtilities.logEntry( this, "getFlashCopyPropsGeneralTableModel", "-" );
		if (null == m_flcGeneralTableModel)
		{
			// Built with ID mapping on and no selection listener; the info table model below is
			// built with ID mapping off.
			m_flcGeneralTableModel = new FlashCopyPropsGeneralTableModel(getEssDomainManager(), true, null, getConsoleResource());
		}
		LogUtilities.logExit( this, "getFlashCopyPropsGeneralTableModel", "-" );
		return m_flcGeneralTableModel;
	}

	public FlashCopyPropsTableModel getFlashCopyPropsTableModel() throws ConsoleException
	{
        LogUtilities.logEntry( this, "getComboModel()", "-" );
        if (null == m_infoTableModel)
        {
            m_infoTableModel = new FlashCopyPropsTableModel(getEssDomainManager(), false, null, getConsoleResource());
            m_infoTableModel.setConsoleResource( getConsoleResource());
        }
        LogUtilities.logExit( this, "getComboModel()", "-" );
        return m_infoTableModel;
	}

    /**
     * Set up the Open volume properties dialog 
     */
    public Hashtable getOpenVolumePropsInitParams( NIVolumeID volumeID )
    {
        LogUtilities.logEntry( this, "getOpenVolumePropsInitParams()", "" + volumeID );
        Hashtable hTable = new Hashtable();
        
        // Both volume dialogs share the storage unit key; only the volume ID key differs between
        // the open volume and zServer volume tables.
        hTable.put( "CURRENT_SELECTIONS_USR.ESSID", m_currentEssID );
        hTable.put( "OSV_VOLUME_ID", volumeID );
        LogUtilities.logExit( this, "getOpenVolumePropsInitParams()", "" + hTable );
        return hTable;
    }

    /**
     * Set up the zServer volume properties dialog 
     */
    public Hashtable getZserVolumePropsInitParams( NIVolumeID volumeID )
    {
        LogUtilities.logEntry( this, "getZserVolumePropsInitParams()", "" + volumeID );
        Hashtable hTable = new Hashtable();
        
        hTable.put( "CURRENT_SELECTIONS_USR.ESSID", m_currentEssID );
        hTable.put( "ZVOL_VOLUME_ID", volumeID );
        LogUtilities.logExit( this, "getZserVolumePropsInitParams()", "" + hTable );
        return hTable;
    }
    
    public void populate( Hashtable hTable ) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate", "" + hTable );
		
		m_currentEssID = (NIESSID)( hTable.get( "CURRENT_SELECTIONS_USR.ESSID" ) );
		m_relationshipPairIDs = (Vector)(hTable.get("FC_VOLUME_PAIR_IDS"));
		// The vector must hold at least one pair; only the first one is used for the backend
		// queries.
		m_resourceIDPair = (NIResourceIDPair)m_relationshipPairIDs.get(0);
		// The ID and the pair must be set before populate, which reads them during its backend
		// query.
		getFlashCopyPropsGeneralTableModel().setEssID( m_currentEssID );
		getFlashCopyPropsGeneralTableModel().setResourceIDPair( m_resourceIDPair );
		getFlashCopyPropsGeneralTableModel().populate();
		// This must follow the general model's populate, since getBean returns the bean fetched
		// there; if no relationship was found, the bean passed on is whatever the general model
		// held before.
		getFlashCopyPropsTableModel().setBean( getFlashCopyPropsGeneralTableModel().getBean() );
		getFlashCopyPropsTableModel().populate();
		getComboModel().populate();
		
		LogUtilities.logExit( this, "populate", "( Hashtable hTable )" );		
	}	
	
	public void releaseResources()
	{
        LogUtilities.logEntry( this, "releaseResources", "-" );

        // Clearing the references makes the lazy getters build new models on the next access.
        m_flcGeneralTableModel = null;
        m_infoTableModel = null;
        m_currentEssID = null;
        m_resourceIDPair = null;
        m_comboModel = null;
        m_relationshipPairIDs = null;

        LogUtilities.logExit( this, "releaseResources", "-" );
	}

    protected Hashtable getInitParams() throws ConsoleException
    {
        LogUtilities.logEntry( this, "getInitParams", "" );

        Hashtable hTable = new Hashtable();
        // Uses the same keys that populate reads, so the returned table can feed populate again.
        hTable.put( "CURRENT_SELECTIONS_USR.ESSID", m_currentEssID );
		hTable.put("FC_VOLUME_PAIR_IDS", m_relationshipPairIDs);
        LogUtilities.logExit( this, "getInitParams", "" );
        return hTable;
    }
    
    private NIESSID getEssID()
    {
        return m_currentEssID;
    }
    
    private NIResourceIDPair getResourceIDPair() { return m_resourceIDPair; }
    

}
