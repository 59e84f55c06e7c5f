/*
 * Keeps a list of storage images, each keyed by the ESS id of a storage facility and labelled with
 * that facility's display name. addStorageImages fills the list from a connected domain and then
 * registers this model as a listener on that domain's event service. From then on, process adds or
 * removes entries as facility created and deleted events arrive, and keeps a first-entry selection
 * when there would otherwise be none. Both paths share the same acceptance rules and take labels
 * from getSuDisplayName.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.ess.util.UnavailableSf;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityEventListener;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Iterator;
import java.util.List;

/**
 * This class provides a reefable data model for a list of ESS units
 */
public class EssUnitsListModelReef extends EssImagesListModel
	implements NIStorageFacilityEventListener 
{
	/**
	 * Creates the List Model
	 * @param domainManager the object holding all Domains so that the methods can be customized for webservice calls
	 * @param consoleResource used to get various hard-coded strings used by this list 
 	 * @throws ConsoleException
	 */
	public EssUnitsListModelReef(EssDomainManager domainManager, ConsoleResource consoleResource)
		throws ConsoleException
	{
		// All list state and the console resource used for labels are set up by
		// EssImagesListModel.
		super(domainManager, consoleResource);
	}
	
    /**
     * 
     * add the Images and register the listener for the domain
     * 
     * @param dom the domain
     * 
     * @throws ConsoleException
     */
	protected void addStorageImages(EssDomain dom) throws ConsoleException
	{		
		LogUtilities.logEntry(this, "addStorageImages", dom + "");
        
        // An unconnected domain is only logged, so no entries are added and no listener is
        // registered for it.
        if (dom.checkConnection())
        {
            // Only connection types 1 and 10 are handled; any other type adds nothing and
            // registers no listener, and logs nothing.
            if (dom.getConnectionType() == 1 ||
                dom.getConnectionType() == 10) 
            {
                List essUnitList = EssDomainUtilities.getStorageFacilities( dom, true );     
                // A null facility list skips the fill but still reaches the listener registration
                // below.
                if (essUnitList != null)
                {
                    Iterator essUnitIter = essUnitList.iterator();
                    while (essUnitIter.hasNext())
                    {
                        NIStorageFacility essUnit    = (NIStorageFacility) essUnitIter.next();
                        NIStorageFacilityID essUnitId = (NIStorageFacilityID) essUnit.getID();
                        LogUtilities.log(this, "addStorageImages", "EssUnit Id:" + essUnitId);
                        // Only facilities whose id has type "1750" and carries an ESS id become
                        // entries, and the entry id is that ESS id rather than the facility id.
                        if (essUnitId != null && essUnitId.getType().equals("1750") && essUnitId.getESS() != null)
                        {
                            // A negative index means the ESS id is not listed yet, so calling this
                            // again for the same domain adds no duplicates.
                            if (getIdIndex(essUnitId.getESS()) < 0)
                            {
                                String essUnitNickname = this.getSuDisplayName(essUnit);
                                LogUtilities.log(this, "addStorageImages", "adding SFI " + essUnitId.getESS() + " for SF " + essUnit);
                                NIESSID essID = essUnitId.getESS();
                                addElement(essUnitNickname, new EssImagesListBean(essID));
                            }
                        }
                    }
                }
                // Registration happens after the initial fill on every call for a qualifying
                // domain. An NIServerException is turned into a ConsoleException and handed to
                // LogUtilities.throwError.
                try {
                    dom.getNIServices().getEventService().addListener(this); 
                } catch (NIServerException e) {
                    LogUtilities.throwError(this, "addStorageImages", EssUtilities.createConsoleExceptionfromNIServerException(e));
                }   
            }
        } else {
            LogUtilities.log(this, "addStorageImages", "domain not connected!");
        }
		
		LogUtilities.logExit(this, "addStorageImages", dom + "");
	}
	
	/**
	 * Listens for Storage Facility Created and Deleted
	 * 
	 */
	public synchronized void process(NIEvent ev)
	{
		LogUtilities.logEntry( this, "process( ev )", ev.toString() );
		// The selection is captured before the list changes, so each branch can tell whether it
		// must pick a new one.
		Comparable[] selIds = this.getSelectedIds();		
		if (ev instanceof NIStorageFacilityCreatedEvent)
		{
			NIStorageFacility essUnit = ((NIStorageFacilityCreatedEvent)ev).getResourceID();
			LogUtilities.log(this, "process( ev )", "Created SU: " + essUnit);
			NIStorageFacilityID essUnitId = (NIStorageFacilityID) essUnit.getID();

            try {
                // A created facility is added under the same type, ESS id and not-yet-listed rules
                // as addStorageImages. It must also either have a domain in the domain manager or,
                // for an offline manager, belong to the manager's internal storage plex.
                if (essUnitId != null && essUnitId.getType().equals("1750")
                        && essUnitId.getESS() != null && getIdIndex(essUnitId.getESS()) < 0
                        && (getEssDomainManager().getDomain(essUnitId) != null || (getEssDomainManager() instanceof EssDomainManagerOffline 
                                && ((EssDomainManagerOffline)getEssDomainManager()).getInternalStoragePlex().getID().equals(essUnitId.getStoragePlex()))))
                {
                    String essUnitNickname = this.getSuDisplayName(essUnit);
                    NIESSID essId = essUnitId.getESS();
                    addElement(essUnitNickname, new EssImagesListBean(essId));
                }
            } catch (ConsoleException e){
                // The error is only logged, so the selection step below still runs.
                LogUtilities.logUnexpectedError(this, "process( ev )", "Created SU", e);
            }
			// Selection changes only when nothing was selected; for example, with an empty
			// selection and one newly added unit, that unit becomes selected.
			if (( selIds == null || selIds.length == 0 || selIds[0] == null ) && size() > 0)
			{
				selIds = new Comparable[1];
                selIds[0] = getIdObjectAt(0);
				this.setSelectedIds( selIds );
			}
		}
		else if (ev instanceof NIStorageFacilityDeletedEvent)
		{
            NIStorageFacility essUnit = ((NIStorageFacilityDeletedEvent)ev).getResourceID();
            NIStorageFacilityID essUnitId = (NIStorageFacilityID) essUnit.getID();
			LogUtilities.log(this, "process( ev )", "Deleted SU:" + essUnit);
			// Worked out before removal: it is true only when the first selected id equals the
			// deleted facility's ESS id.
			boolean bSelIdDeleted = selIds != null && selIds.length > 0 && selIds[0] != null &&
			    selIds[0].equals(((NIStorageFacilityID)essUnit.getID()).getESS());
			LogUtilities.log(this, "process( ev )", "Deleting Storage Unit by id " + ((NIStorageFacilityID)essUnit.getID()).getESS());
            if (essUnitId != null && essUnitId.getType().equals("1750") && essUnitId.getESS() != null)
            {
                // Removal goes by ESS id, which matches the id used when the entry was added.
                this.removeElementById(essUnitId.getESS());
            }
			// Only when the removed unit was the selected one does the selection move to the first
			// remaining entry; an emptied list leaves the selection untouched here.
			if ( bSelIdDeleted && size() > 0 )
			{
				selIds = new Comparable[1];
                selIds[0] = getIdObjectAt(0);
				this.setSelectedIds( selIds );				
			}			
		}
			
		LogUtilities.logExit( this, "process( ev )", "" );
	}
	
    /**
     * Get the Storage Facility Display name
     * 
     * @param sf the Storagefacility
     * 
     * @return the name to display
     */
    protected String getSuDisplayName(NIStorageFacility sf)
    {
        // The user-assigned name is preferred.
        String retVal = sf.getUserName();
        
        // check and build text
        if ( null == retVal || retVal.length() == 0)
        {
            // When there is no user name, the label falls back to the manufacture plant and
            // sequence inside angle brackets; for example, plant "13" with sequence "ABC12" gives
            // "<13ABC12>".
            NIStorageFacilityID sfId = (NIStorageFacilityID)sf.getID();
            retVal = "<" + sfId.getManufacturePlant() + sfId.getSequence() +">"; 
        }
        if ( sf instanceof UnavailableSf )
        {
            UnavailableSf unavailSf = (UnavailableSf)sf;
            
            // 3: no CEC of the storage facility is available
            if ( unavailSf.getUnavailableCec() == 3 )            
            {
                // The translated unavailable label is appended after " - ", so "<13ABC12>" would
                // read "<13ABC12> - " followed by that text; other CEC codes leave the name
                // unchanged.
                retVal += " - ";
                retVal += getConsoleResource().getString( "LAB_LABEL_UNAVAILABLE" );
            }            
        }
        LogUtilities.log(this, "getSuDisplayName( NIStorageFacility )", retVal + "");
        return retVal;
    }
    
}
