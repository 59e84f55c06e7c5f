/*
 * Fills a combo list with the storage units of one domain, pairing each display name with an
 * SUnitBean that holds the unit id and its online flag. populate remembers the current selection,
 * clears the list and puts a placeholder first. It adds units only when the domain resolves and is
 * connected. It then reapplies the remembered selection, or selects a null-id bean when there was
 * none. Unit names come from the nickname, with the serial number as the fallback.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Iterator;
import java.util.List;

public class SUnitComboModel extends EssListModel {

	public SUnitComboModel( int mode_, EssDomainManager domainManager ) 
	throws ConsoleException {
		super( domainManager );	
		setMode( mode_ );
	}
	
	public void setMode( int mode ){
		this.mode = mode;
	}
	public int getMode( ){
		return mode;
	}
	private int mode;

	public void populate( NIStorageFacilityID curUnitId,
						  EssDomainID domainId ) throws ConsoleException,	MultipleConsoleExceptions {
	
		
		NIStorageFacility unit = null;
		NIResourceID unitID = null;
		boolean isOnline = false;
		// Read before the list is cleared so it can be reapplied at the end.
		Comparable selIds[] = getSelectedIds();

		removeAllElements();
		
		// add the option for the null case
		SUnitBean uBean = new SUnitBean( null, false );
		addElement( "----",  uBean );
		
		if (domainId!=null){
			EssDomain domain=null;
			// An id of -1 takes the internal domain instead, and the cast then requires the
			// manager to be an EssDomainManagerOffline, or a ClassCastException is thrown.
			if (domainId.getId()!=-1){
				domain= getEssDomainManager().getDomain( domainId );
			}
			else{
				domain = ((EssDomainManagerOffline)(Object)getEssDomainManager()).getInternalDomain() ;
			}
			
			if (domain!=null && domain.checkConnection()){
				List list = EssDomainUtilities.getStorageFacilities( domain, true );
				if ( list != null ){
					// The update clause adds the entry after each body run, so every element pairs
					// the name of the unit just read with the bean just built for it.
					for( Iterator sfIterator = list.iterator(); sfIterator.hasNext(); 
							 addElement( getName( unit ), uBean ) ){
						
						unit = ( NIStorageFacility ) sfIterator.next();
						unitID = unit.getID();
						uBean = new SUnitBean( unitID, PropertiesUtilities.isUnitOnline( unit ) );	
					}
				}
			}
		} 	
	 
		// With no earlier selection, it selects a bean with a null id and offline flag, the same
		// values as the placeholder entry.
		if( selIds.length == 0 ) {
			setSelectedIds( new Comparable[]{ new SUnitBean( null, false) } );
	 	} else {
			setSelectedIds( selIds );
		}
		
		LogUtilities.logExit( this, "populate(EssDomainID)", null );
	}
	
	private String getName( NIStorageFacility unit ) {
		LogUtilities.logEntry( this, "getName(NIStorageFacility)", null );
		String nickname = unit.getUserName();
		// A null or empty nickname falls back to the serial number in angle brackets; serial 12345
		// would show as <12345>.
		if( null == nickname || 0 == nickname.length() ){
			nickname = "<" + EssUnitsUtils.getSerialNumber( unit ) + ">";
		}
		LogUtilities.logExit( this, "getName(NIStorageFacility)", null );
		return nickname;
	}
}
