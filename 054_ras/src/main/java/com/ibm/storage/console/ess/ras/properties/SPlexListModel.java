/*
 * Fills a selectable list with storage complex names from the domain manager, each entry keyed by
 * its domain id, and then restores a selection. The constructor stores the console resource and
 * the mode. populate must run after it, because mode 2 reads the unassigned label from that
 * resource. populate clears the list, adds the optional unassigned entry, filters the manager's
 * domains by connection and type, and finally selects either the previous id or the first entry.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;

public class SPlexListModel extends EssListModel {


	/**
	 * 
	 * @param mode_ list mode; mode 2 adds an "unassigned" entry and lists every connected domain
	 * @param domainManager
	 * @param resourceFile
	 * @throws ConsoleException
	 */
	public SPlexListModel( int mode_, EssDomainManager domainManager, ConsoleResource resourceFile ) 
			throws ConsoleException {
		
		super( domainManager );
		final String METHODNAME = "StorageComplexListModel";
		final String METHODPARMS = "(EssDomainManager domainManager,ConsoleResource  resourceFile )";
		LogUtilities.logEntry( this, METHODNAME, METHODPARMS );
		setConsoleResource( resourceFile );
		setMode( mode_ );
		
		LogUtilities.logExit( this, METHODNAME, METHODPARMS );
	}
	public void setMode( int mode ){
		this.mode = mode;
	}
	public int getMode( ){
		return mode;
	}
	/**
	 * Only the value 2 changes populate; any other value adds no unassigned entry and keeps only
	 * type 1 domains.
	 */
	private int mode;
	public void populate( EssDomainID selectedDomainID ) throws ConsoleException {
		LogUtilities.logEntry( this, "populate(EssDomainID)", null );
		boolean currentExists = false;
		// Clearing first lets populate be called again without duplicating entries.
		removeAllElements();
		if( getMode() == 2){
			// The id -1 entry goes in before any domain, so in mode 2 it sits at index 0 and
			// becomes the fallback selection when the previous id is absent.
			addElement( getConsoleResource().getString("LAB_UNASSIGNED"), 
					new EssDomainID( -1 ) );
		}
		getEssDomainManager().getLocalDomain();
		Iterator spIterator = getEssDomainManager().getDomains().iterator();
		// A one-element array because setSelectedIds takes an array; the element stays null when
		// nothing gets chosen.
		EssDomainID[] selDomainIDs = new EssDomainID[1];
		EssDomainID currentDomainID;
		String spName;
		while( spIterator.hasNext() ) {
			EssDomain currentDomain = ( EssDomain )spIterator.next();
			// The null test comes first, so checkConnection is never called on null.
			if (currentDomain==null || !currentDomain.checkConnection()){
				LogUtilities.log(this,"populate(EssDomainID)","the domain is not connected :"+currentDomain);
				continue;
			}
			
			LogUtilities.log( this, "populate(EssDomainID)  currentDomain.getConnectionType(  )"+currentDomain.getConnectionType(), null);
			LogUtilities.log( this, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>"+currentDomain.getConnectionType(), null);
			// Outside mode 2 only domains of connection type 1 are listed.
			if (currentDomain.getConnectionType() != 1 && getMode()!=2) continue;
			
			spName = EssDomainUtilities.getStoragePlexName( currentDomain );
			// The domain must have a valid name.
			if( null != spName ) {
				currentDomainID = currentDomain.getId();
				addElement( spName, currentDomainID );
			}
		}
		// Select the previously selected domain.
		for( int i = 0; i < size(); i++ ) {
			currentDomainID = ( EssDomainID )getIdObjectAt( i );
			if( null != selectedDomainID && null != currentDomainID ) {
				if( 0 == selectedDomainID.compareTo( currentDomainID ) ) {
					currentExists = true;
					break;
				}
			}
		}
		// When the list is empty neither branch sets the element, and setSelectedIds receives an
		// array holding null.
		if( currentExists == true ){
			selDomainIDs[0] = selectedDomainID;
		} else if( 0 < getSize() ) {
			// No match, so just take the first one.
			selDomainIDs[0] = ( EssDomainID )getIdObjectAt( 0 );
		}
	 
		setSelectedIds( selDomainIDs );
		LogUtilities.logExit( this, "populate(EssDomainID)", null );
	}
	
	
}
