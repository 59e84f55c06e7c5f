/*
 * Holds the state behind the asynchronous PPRC session volumes page: the current ESS, session and
 * master info, plus a volumes table model that is built lazily. populate reads those three values
 * from a parameter table under fixed keys and passes them to the table model, so the caller must
 * use the same keys. getInitParams writes the ESS and session back under those keys.
 * releaseResources removes the table model's event listeners and clears all state, so the next
 * getVolumesTableModel call builds a fresh table model.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.results.NIAsyncPPRCMasterInfo;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Hashtable;

public class AsyncPprcSessionVolumesModel extends EssPageModel
{
    private AsyncPprcSessionVolumesTableModel volumesTableModel;
    private NIAsyncPPRCMasterInfo currentMasterInfo;
    private NIESSID currentEssId;
    private NISessionID currentSessionId;
    
    public AsyncPprcSessionVolumesModel( EssDomainManager domainManager )
    {
        super( domainManager );
    }

    public void setCurrentEssId( NIESSID essId )
    {
        currentEssId = essId;
    }

    public NIESSID getCurrentEssId()
    {
        return currentEssId;
    }
    
    public void setCurrentMasterInfo( NIAsyncPPRCMasterInfo currentMasterInfo )
    {
        this.currentMasterInfo = currentMasterInfo;
    }

    public NIAsyncPPRCMasterInfo getCurrentMasterInfo()
    {
        return currentMasterInfo;
    }
    
    public void setCurrentSessionId( NISessionID sessionId )
    {
        currentSessionId = sessionId;
    }

    public NISessionID getCurrentSessionId()
    {
        return currentSessionId;
    }
    public AsyncPprcSessionVolumesTableModel getVolumesTableModel()
    throws ConsoleException
    {
        // The table model is built only on the first call and reused afterwards, so populate
        // refreshes the same instance that the page's EssTable was given.
        if( null == volumesTableModel )
        {
            LogUtilities.logEntry( this, "getVolumesTableModel()", null);
            volumesTableModel = new AsyncPprcSessionVolumesTableModel( true, null, getEssDomainManager(), getConsoleResource() );
        }
        LogUtilities.logExit( this, "getVolumesTableModel()", ""+volumesTableModel);
        return volumesTableModel;
    }
    
    public void populate( Hashtable params ) throws ConsoleException {
        LogUtilities.logEntry( this, "populate()", ""+params);
        // A missing key gives null here, and a key that holds another type makes the cast throw
        // ClassCastException.
        setCurrentEssId( (NIESSID)params.get( "PARAMETER_ASYNC_NIESSID" ));
        setCurrentSessionId( (NISessionID)params.get( "PARAMETER_ASYNC_SESSIONID" ));
        setCurrentMasterInfo( (NIAsyncPPRCMasterInfo)params.get( "PARAMETER_ASYNC_MASTERINFO" ));
        // Order matters: the three fields must be set first, because this call reads them back
        // through the getters.
        getVolumesTableModel().populate( getCurrentEssId(), getCurrentSessionId(), getCurrentMasterInfo());
        LogUtilities.logExit( this, "populate()", null);
    }

    public void releaseResources()
    {
        LogUtilities.logEntry( this, "getInitParams()", null);
        try
        {
        // The null check lets releaseResources run twice, or before any table model exists,
        // without failing.
        if( null != volumesTableModel )
        {
            volumesTableModel.removeEventListeners();
            // Dropping the reference makes the next getVolumesTableModel call create a new table
            // model.
            volumesTableModel = null;
        }
        currentMasterInfo = null;
        currentEssId = null;
        currentSessionId = null;
        }
        catch( ConsoleException ex )
        {
            // A failure while removing listeners is logged, not rethrown; in that case the field
            // clears inside the try block are skipped and the old values remain.
            LogUtilities.logError( this, "releaseResources", ex);
        }
        LogUtilities.logExit( this, "getInitParams()", null);
    }
    
    protected Hashtable getInitParams()
    throws ConsoleException
    {
        LogUtilities.logEntry( this, "getInitParams()", null);
        Hashtable hash = new Hashtable();
        // Only the ESS and session ids go in. Hashtable rejects null values, so this throws
        // NullPointerException if either one is unset.
        hash.put( "PARAMETER_ASYNC_NIESSID", getCurrentEssId());
        hash.put( "PARAMETER_ASYNC_SESSIONID", getCurrentSessionId());
        LogUtilities.logExit( this, "getInitParams()", "Hash="+hash);
        return hash;
    }

    private NILogicalConfigurationService getLogicalConfigurationService()
    {
        // The NI services are looked up by the current ESS id, so that id must be set before this
        // is called.
        return getEssDomainManager().getNIServices( getCurrentEssId() ).getLogicalConfigurationService();
    }    
}
