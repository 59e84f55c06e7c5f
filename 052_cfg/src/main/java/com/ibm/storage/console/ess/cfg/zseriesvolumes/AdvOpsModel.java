/*
 * Holds the zSeries volume for the advanced-operations pages. populate reads the volume id and ESS
 * id from launch parameters, looks up the volume and sets the restore-access and
 * clear-reservations flags from it. getInitParams builds the reverse map under the same keys.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Hashtable;

public class AdvOpsModel extends com.ibm.storage.console.ess.cfg.openvolumes.AdvOpsModel
{
	public AdvOpsModel( EssDomainManager domainManager) {
		super( domainManager);
		LogUtilities.logEntry(this,
				"AdvOpsModel( EssDomainManager domainManager )", "");
		LogUtilities.logExit(this,
				"AdvOpsModel( EssDomainManager domainManager )", "");
	}
	
	/**
	 * Null ids are left out because a Hashtable rejects null values with a NullPointerException.
	 */
	public Hashtable getInitParams() {
		Hashtable hTable = new Hashtable();
		if( null != getVolumeId() )
			hTable.put( "ZVOL_VOLUME_ID", getVolumeId() );
		if( null != getEssId() )
			hTable.put( "CURRENT_SELECTIONS_USR.ESSID", getEssId() );
		
		return hTable;
	}

	public void populate( Hashtable hTable ) throws ConsoleException {
		LogUtilities.logEntry( this, "populate( Hashtable hTable )", "" );
		try {
			setVolumeId( 
			VolumeUtilities.getVolumeIdParam( hTable ) );
			setEssId( 
					VolumeUtilities.getEssIdParam( hTable ) );

			// The lookup uses the ids set just above, so they must be set first; the two flags
			// below are then derived from the fetched volume.
			setVolume(
					VolumeUtilities.getVolumeByID(
							getEssDomainManager(),
							getEssId(),
							getVolumeId() ));
			setAbleToRestoreAccess( getVolume() );
			setAbleToClearReservations( getVolume() );
			
			
		} catch( NIServerException e ) {
			// A server failure is turned into a ConsoleException and passed to
			// LogUtilities.throwError.
			ConsoleException ce =
				EssUtilities.
				createConsoleExceptionfromNIServerException( e );
			LogUtilities.throwError(
					this,
					"populate( Hashtable hTable )",
					ce );		
		}
		LogUtilities.logExit( this, "populate( Hashtable hTable )", "" );
	}
}
