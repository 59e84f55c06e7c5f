package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This is the model for the Storage Image combo box. <p>
 */

public class EssImagesListModel extends EssListModel
    implements IEssDomainManagerListener, NIESSEventListener
{

    // ///////////////////////////////////////////////////////////////////////////
    // Constructors
    // ///////////////////////////////////////////////////////////////////////////

    public EssImagesListModel(EssDomainManager domainManager,
                              ConsoleResource consoleResource)
        throws ConsoleException
    {
        super(domainManager);

        setConsoleResource(consoleResource);
        LogUtilities.log(this, "EssImagesListModel", null);
    }

    /**
     * Used by the copy services flow. When usedCopyServices is true, onDomainAdded leaves the list
     * unchanged for domains added later.
     */
    public EssImagesListModel(EssDomainManager domainManager,
    		                  ConsoleResource consoleResource,
    		                  boolean usedCopyServices) throws ConsoleException {
    	super(domainManager);
        setConsoleResource(consoleResource);
        this.usedInCopyServices = usedCopyServices;
    }
    
    public boolean isUsedInCopyServices() {
    	return this.usedInCopyServices;
    }

    // ///////////////////////////////////////////////////////////////////////////
    // IEssDomainManagerListener
    // ///////////////////////////////////////////////////////////////////////////

    public void onDomainAdded(EssDomain domain) throws ConsoleException
    {
        LogUtilities.logEntry(this, "onDomainAdded", domain + "");

        // In the copy services flow a newly added domain contributes no storage images.
        if (isDomainConfigurable(domain) && !isUsedInCopyServices()) {
            // The size is read before adding so the first entry is selected only when the list
            // goes from empty to non-empty. An existing selection is kept otherwise.
            int initialSize = getSize();
            addStorageImages(domain);
            if ((initialSize == 0) && (getSize() > 0)) {
                // Select the first SFI. Also calls the handler.
                setSelectionInterval(0, 0, null);
            }
        }

        LogUtilities.logExit(this, "onDomainAdded", "");
    }

    public void onDomainAddedBefore(EssDomain domain) throws ConsoleException
    {
        // do nothing
    }

    public void onDomainRemoved(EssDomain domain) throws ConsoleException
    {
        LogUtilities.logEntry(this, "onDomainRemoved", domain + "");

        // save the currently selected id
        Comparable[] initialSelectedIds = getSelectedIds();

        // If removing this domain's entries fails, the list is rebuilt from the remaining domains
        // instead. Errors from that rebuild are discarded, so the list may then hold only some
        // images.
        try {
			removeStorageImages(domain);
		} catch (ConsoleException e) {
			// Remove the domain from the list of domains and see what's left
			// there to refresh the list with
	        List allDomains = getDomains();
	        // getDomains returns a new list, so this removal leaves the domain manager's own
	        // domains unchanged.
	        allDomains.remove(domain);
	        try {
				refreshList(allDomains);
			} catch (MultipleConsoleExceptions e1) {
				// ignore
			}
		}

        // set the selected value
        if (getSize() == 0) {
            // there's nothing left in the list
        	EssImagesListBean[] noSel = new EssImagesListBean[1];
        	// With nothing left, the selection is set to a bean wrapping a null id rather than to
        	// an empty array.
        	noSel[0] = new EssImagesListBean(null);
            setSelectedIds(noSel);
        } else {
            // The previous selection is kept only if its id is still listed. Otherwise, or when
            // there was none, the first entry is selected.
            if ((null != initialSelectedIds)
                && (initialSelectedIds.length != 0)) {
                // we have something, check if it is in the list
                if (getIdIndex(initialSelectedIds[0]) < 0) {
                    // not there..select the first
                    initialSelectedIds[0] = getIdObjectAt(0);
                }
                // else the old selection is the same ..do nothing
            } else {
                // there's no initial selection, select the first
                initialSelectedIds = new Comparable[1];
                initialSelectedIds[0] = getIdObjectAt(0);
            }

            // propagate changes
            setSelectedIds(initialSelectedIds);
        }

        LogUtilities.logExit(this, "onDomainRemoved", domain + "");
    }

    public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException
    {
        // do nothing
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Methods
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * This method is used to populate or to refresh the list. Resets the
     * storage image selection as indicated by the crtEssID. <p>
     * 
     * @param crtEssID
     *            the current storage image <tt>NIESSID</tt>. You can pass
     *            null if a new selection is to be decided.
     * @exception MultipleConsoleExceptions
     *                if any exceptions happen while adding the storage images.
     *                The list might still be valid, though, with at least some
     *                of the storage images added.
     */
    public void populate(NIESSID crtEssID) throws MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "populate( NIESSID )", crtEssID + "");

	    // deregister from any previous domains
	    try {
			// Passing true unregisters from every domain's event service as well as from the
			// domain manager. Failures are ignored so the refresh still runs.
			removeEventListeners(true);
		} catch (MultipleConsoleExceptions e) {
			// ignore
		}

        // refresh the list
        MultipleConsoleExceptions mce = null;
        // Exceptions are held until selection and listener registration are done, so a partial
        // failure still leaves a selected, registered list.
        try {
            refreshList(getDomains());
        } catch (MultipleConsoleExceptions e) {
            mce = e;
        }

        // select the corresponding image
        selectStorageImage(crtEssID);

        // register listeners
        addEventListeners();

        // rethrow any exceptions
        if ((mce != null) && (mce.getSize() > 0)) {
            // Rethrown only when at least one exception was collected.
            throw mce;
        }

        LogUtilities.logExit(this, "populate( NIESSID )", crtEssID + "");
    }

    /**
     * This method is used to populate the list with a particular storage image
     * which is to be currently selected. <p>
     * 
     * @param crtEssID
     *            the current storage image <tt>NIESSID</tt>. You can pass
     *            null if a new selection is to be decided.
     * @param domainId
     *            the domain we'll include the storage images from.
     * @exception ConsoleException
     *                if an exception happens while adding the storage images.
     */
    public void populate(NIESSID crtEssID, EssDomainID domainId)
        throws ConsoleException, MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "populate( NIESSID, EssDomainID )", 
                              crtEssID + ", " + domainId);
		// deregister from any previous domains
	    try {
			// Only the domain manager listener is removed here. Event service listeners on other
			// domains stay registered.
			removeEventListeners(false);
		} catch (MultipleConsoleExceptions e) {
			// ignore
		}
		
        // unregister the events listener
        EssDomain essDomain = getEssDomainManager().getDomain(domainId);
        // This also unregisters the model from the domain's event service. addStorageImages
        // registers it again below.
        if (essDomain != null) try {
			removeStorageImages(essDomain);
		} catch (ConsoleException e) {
			// ignore
		}
        // The whole list is cleared, including other domains' images and any none-selected entry,
        // so only this domain's images remain.
        removeAllElements();

        // Let these exceptions fall in to the open
        if (essDomain != null) {
            // Unlike populate(NIESSID), exceptions from adding propagate, so selection and
            // listener registration are skipped on failure. No isDomainConfigurable check is
            // applied here.
            addStorageImages(essDomain);
        }

        // select the corresponding image
        selectStorageImage(crtEssID);

        // Every populate variant ends by registering with the domain manager again.
        addEventListeners();
        
        LogUtilities.logExit(this, "populate( NIESSID, EssDomainID )", "");
    }

    /**
     * This method is used to populate the list with a particular storage image
     * which is to be currently selected. <p>
     * 
     * @param crtEssID
     *            the current storage image <tt>NIESSID</tt>. You can pass
     *            null if a new selection is to be decided.
     * @param domainId
     *            the domain we'll include the storage images from.
     * @param sfId
     *            the Storage Facility to add ESS's from.
     * @exception ConsoleException
     *                if an exception happens while adding the storage images.
     */
    public void populate(NIESSID crtEssID, EssDomainID domainId,
                         NIStorageFacilityID sfId) throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "populate( NIESSID, EssDomainID, NIStorageFacilityID )",
                              crtEssID + ", " + domainId + ", " + sfId);

		// deregister from any previous domains
	    try {
			// Only the domain manager listener is removed. Event service listeners on other
			// domains stay registered.
			removeEventListeners(false);
		} catch (MultipleConsoleExceptions e) {
			// ignore
		}
		
        // unregister the events listener
        EssDomain essDomain = null;
        
        // With a null domainId no domain is looked up, and the list ends up holding only the
        // none-selected entry.
        if (domainId != null) {
            essDomain = getEssDomainManager().getDomain(domainId);
            if (essDomain != null) try {
				removeStorageImages(essDomain);
			} catch (ConsoleException e) {
				// ignore
			}
        }
        
        removeAllElements();

        // Add -None Selected- entry unless the domain has connection type 1
        if ((essDomain == null)
            || (essDomain.getConnectionType() != 1)) {
	        // For a connection type 1 domain there is no none entry, so selectStorageImage falls
	        // back to the first storage image.
	        addElement(getConsoleResource().getString("LAB_OSV_NONE_SELECTED"),
	                   new EssImagesListBean(null));
        }

	    // Images are added when a storage facility is given, or for connection type 5 even with a
	    // null sfId. A null sfId adds every image of the domain.
	    if (((essDomain != null) && (sfId != null))
	        || ((essDomain != null) && (essDomain.getConnectionType() == 5))) {
	        addStorageImages(essDomain, sfId);
	    }

        // select the corresponding image
        selectStorageImage(crtEssID);

        addEventListeners();

        LogUtilities.logExit(this,
                             "populate( NIESSID, EssDomainID, NIStorageFacilityID )",
                             "");
    }
    
    // ///////////////////////////////////////////////////////////////////////////
    // NIESSEventListener
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Updates the list model with <tt>ev</tt>'s content.<p>
     */
    public void process(NIEvent ev)
    {
        // Handles ESS created and deleted events from the event services this model registered
        // with. Any other event type is only logged.
        LogUtilities.logEntry(this, "process( ev )", ev.toString());

        EssImagesListBean newSfiBean;
        // The selection is read once, before the list changes, and is compared with the deleted id
        // below.
        Comparable[] selIds = getSelectedIds();
        
        if (ev instanceof NIESSCreatedEvent) {
            NIESS ess = ((NIESSCreatedEvent)ev).getResourceID();
            LogUtilities.log(this, "process( ev )", "Created ESS: " + ess );

            // parse the essid, determine whether machine type is 2107 and add the list item
            NIESSID essId = (NIESSID)ess.getID();
            
            newSfiBean = new EssImagesListBean(essId);

            try {
                // Only machine type 2107 is added, and only once. A created event for an id
                // already listed adds nothing.
                if ((getIdIndex(newSfiBean) < 0) &&
                    (essId.getType().equals("2107"))) {    // if the bean isn't already in the list, add it
                    // The display name includes the storage plex name, queried through the domain
                    // that owns the new ESS.
                    EssDomain domain = getEssDomainManager().getDomain(essId);
                    addElement(getEssDisplayName(ess, domain), newSfiBean);
                }
             
                // With no selection, the first list item is selected. That can be the
                // none-selected entry when the list has one.
                if ((null == selIds) || (selIds.length == 0) || (selIds[0] == null)) {
                    // We have nothing selected. Select the first item in the list.
                    if (size() > 0) {
                        selIds = new Comparable[1];
                        selIds[0] = getIdObjectAt(0);
                        setSelectedIds(selIds);
                    }
                }
            } catch (ConsoleException e) {
                // Logged and not rethrown, since process declares no checked exceptions.
                LogUtilities.logError(this, "process( ev )", e);
            }
        } else if (ev instanceof NIESSDeletedEvent) {
            NIESS ess = ((NIESSDeletedEvent) ev).getResourceID();
            LogUtilities.log(this, "process( ev )", "Deleted ESS: " + ess );

            // Only deleting the selected id moves the selection. Deleting any other entry leaves
            // it unchanged.
            boolean bSelIdDeleted = (null != selIds) 
                                    && (selIds.length > 0)
                                    && (selIds[0] != null)
                                    && (selIds[0].equals(ess.getID()));
                
            // remove the SFI from list, indifferent to the STF type
            removeElementById(new EssImagesListBean((NIESSID)ess.getID()));

            // If the list is empty after the removal, the stale selection is left as it was.
            if (bSelIdDeleted && (size() > 0)) {
                // if the deleted item was the selected one, select the first element in the list
                selIds = new Comparable[1];
                selIds[0] = getIdObjectAt(0);
                setSelectedIds(selIds);
            }
        }

        LogUtilities.logExit(this, "process( ev )", "");
    }

    // ///////////////////////////////////////////////////////////////////////////
    // Protected Methods
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Unregisters any domain and ess event listeners that might be present.<p>
     */
    public void releaseEventListeners() {
		// Unregisters from the domain manager and from every domain's event service. Errors are
		// ignored.
		try {
			removeEventListeners(true);
		} catch (MultipleConsoleExceptions e) {
			// ignore
		}
    }

    /**
     * Checks whether the supplied domain is manageable in this page.
     * 
     * @param domain
     *            the domain to check
     * @return true if the storage images of the domain are to be listed
     */
    protected boolean isDomainConfigurable(EssDomain domain)
    {
        LogUtilities.logEntry(this, "isDomainConfigurable", domain + "");
        boolean bRetVal = false;

        // Online manager with DS8000_APP: only connection type 3 qualifies. Online manager
        // otherwise: type 1, or type 10 when the domain reports online availability. Offline
        // manager: only type 10.
        if (getEssDomainManager() instanceof EssDomainManagerOnline) {

            // we handle domains of type offline (that have an online ESS within)
        	// in the online case in ess (but NOT in dslite)

        	if (getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP)) {
        		
        		// dslite
            	bRetVal = (domain.getConnectionType() == 3);
            	
        	} else {
            
        	    bRetVal = ((domain.getConnectionType() == 1)
                           // In Online mode an OFFLINE domain may hold an ESS that is in online state,
                           // so need to check if it is online available here.
                           || ((domain.getConnectionType() == 10) && (domain.isOnlineAvailable())));
        	}
            
        } else {
        	bRetVal = (domain.getConnectionType() == 10);
        }
        
        LogUtilities.logExit(this, "isDomainConfigurable", bRetVal + "");

        return bRetVal;
    }

    /**
     * The list of domains that this model is to register for events from. By
     * default, this method returns the full list of domains known to the
     * associated domain manager. However, you can override this to make the
     * model filter the actual domains.
     * <p>
     * 
     * @return all the domains that are to be considered when adding ESSes.
     */
    protected List getDomains()
    {
        // Copied so callers can add or remove entries without touching the manager's domains.
        List allDomains = new ArrayList(getEssDomainManager().getDomains());

        // The offline manager's internal domain is appended once if missing. If fetching it fails,
        // the list is returned without it.
        if (getEssDomainManager() instanceof EssDomainManagerOffline) {
            EssDomainManagerOffline offlineDomMan = (EssDomainManagerOffline)getEssDomainManager();
            try {
                if (!allDomains.contains(offlineDomMan.getInternalDomain())) {
                    allDomains.add(offlineDomMan.getInternalDomain());
                }
            } catch (ConsoleException e) {
                LogUtilities.logError(this,
                                      "getDomains",
                                      "internal domain not added!",
                                      e);
            }
        }

        return allDomains;
    }

    protected String getEssDisplayName(NIESS ess)
    {
        // A blank user name falls back to manufacture plant followed directly by sequence, with no
        // separator. A non-blank name is used untrimmed.
        String retVal = ess.getUserName().trim().equals("") ? ((NIESSID)ess.getID()).getManufacturePlant() + ((NIESSID)ess.getID()).getSequence()
                                                            : ess.getUserName();
        /*
         *  check if the ESS is unavailable and if that is the case, append the
         *  suffix.
         */

        if (!(ess.getState() instanceof NIESSStateOnline)) {
            // Any state other than NIESSStateOnline appends " - " and the localized
            // LAB_LABEL_UNAVAILABLE text.
            retVal = retVal + " - ";
            retVal = retVal + getConsoleResource().getString("LAB_LABEL_UNAVAILABLE");
        }

        LogUtilities.log(this, "getEssDisplayName( NIESS )", retVal + "");

        return retVal;
    }

    /**
     * Result is "<storage plex name> - <ess display name>". If the plex query fails or throws, the
     * plex part stays empty and the result starts with " - ".
     */
    protected String getEssDisplayName(NIESS ess, EssDomain domain)
        throws ConsoleException
    {
        LogUtilities.logEntry(this,
                              "getEssDisplayName(NIESS, EssDomain)",
                              ess + ", " + domain);

        String s, spName = "";
        NIESSID essId = (NIESSID)ess.getID();

        try {
            NIConfigQueryResult res = null;
            // only domains of connection type 1 query the storage plex of the given ESS
            if (domain.getConnectionType() != 1) {
                res = domain.getNIServices().getDomainService().getStoragePlex();
            } else {
                res = domain.getNIServices().getDomainService().getStoragePlex(essId);
            }
            if (!res.isSuccessful()) {
                LogUtilities.logError(this, "getEssDisplayName",
                                      "querying the storage plex",
                                      EssUtilities.createConsoleExceptionFromESSNIReturnCode(res.getCode(),essId.getSequence()));
            } else {
                // Only the first resource of the query result is used.
                NIStoragePlex sp = (NIStoragePlex)res.getResourceList().get(0);
                // check if this is the current dummy storage plex
                spName =
                    ((getEssDomainManager() instanceof EssDomainManagerOffline) && 
                    (sp.getID().equals(((EssDomainManagerOffline)getEssDomainManager()).getInternalStoragePlex().getID())))
                    ? getConsoleResource().getString("LAB_UNASSIGNED")
                    : sp.getUserName();
            }
        } catch (NIServerException e) {
            LogUtilities.logError(this, "getEssDisplayName",
                                  "querying the storage plex",
                                  EssUtilities.createConsoleExceptionfromNIServerException(e));
        }

        s = spName + " - " + getEssDisplayName(ess);

        LogUtilities.logExit(this, "getEssDisplayName( NIESS, EssDomain )", s +
                                                                            "");

        return s;
    }

    /**
     * Registers only with the domain manager. Event service registration is done per domain in
     * addStorageImages.
     */
    protected void addEventListeners()
    {
        // register a listener with the domain manager
        getEssDomainManager().addDomainManagerListener(this);
    }

    protected void addStorageImages(EssDomain domain) throws ConsoleException
    {
        LogUtilities.logEntry(this, "addStorageImages", domain + "");

        // A domain failing checkConnection adds nothing and gets no event listener registered.
        if (domain.checkConnection()) {
            // The casts below rely on getSFIs yielding NIESSID items for connection type 5 and
            // NIESS items for every other type.
            boolean is2105 = (domain.getConnectionType() == 5);
            NIESS ess = null;
            NIESSID essID = null;
            String nickname = null;
            // Adds all SFIs
            for (Iterator essIter = EssDomainUtilities.getSFIs(domain).iterator(); essIter.hasNext();) {
                if (!is2105) {
                    ess = (NIESS)essIter.next();
                    essID = (NIESSID)ess.getID();
                    // If this throws ConsoleException, the loop stops and the event listener for
                    // this domain is not registered.
                    nickname = getEssDisplayName(ess, domain);
                } else {
                    essID = (NIESSID)essIter.next();
                    // display name is '<plant-sequence>'
                    nickname = create2105Nickname(essID);
                }
                // only add the item if OS supports the machine type
                if ((null != essID) && essID.getType().equals("2107")) {
                    // The duplicate check keeps an image listed by more than one domain from
                    // appearing twice.
                    if (getIdIndex(essID) < 0) {
                        addElement(nickname, new EssImagesListBean(essID));
                    }
                }
            }
            // add event listener
            try {
                // Registration failures are logged, not thrown, so the images added above stay in
                // the list.
                domain.getNIServices().getEventService().addListener(this);
            } catch (NIServerException e) {
                LogUtilities.logError(this,
                                      "addStorageImages",
                                      "registering listener for domain " +
                                      domain, EssUtilities.createConsoleExceptionfromNIServerException(e));
            }
        }

        LogUtilities.logExit(this, "addStorageImages", "");
    }

    /**
     * Keeps only images of the given storage facility, or all when sfId is null. It uses the name
     * without the storage plex part and applies no machine type filter.
     */
    protected void addStorageImages(EssDomain domain, NIStorageFacilityID sfId)
        throws ConsoleException
    {
        String methodName =
            "addStorageImages( EssDomain, NIStorageFacilityID )";

        LogUtilities.logEntry(this, methodName, domain + ", " + sfId);

        if (domain.checkConnection()) {
            boolean is2105 = (domain.getConnectionType() == 5);
            NIESS ess = null;
            NIESSID essID = null;
            String nickname = null;
            for (Iterator essIter = EssDomainUtilities.getSFIs(domain).iterator(); essIter.hasNext();) {
                if (!is2105) {
                    ess = (NIESS)essIter.next();
                    essID = (NIESSID)ess.getID();
                    nickname = getEssDisplayName(ess);
                } else {
                    essID = (NIESSID)essIter.next();
                    // display name is '<plant-sequence>'
                    nickname = create2105Nickname(essID);
                }
                // Only adds if the storage facility is the passed-in one.
                if (((sfId == null) || essID.getStorageFacility().equals(sfId)) && 
                             (getIdIndex(essID) < 0)) {
                    addElement(nickname, new EssImagesListBean(essID));
                }
            }
            // add event listeners
            try {
                domain.getNIServices().getEventService().addListener(this);
            } catch (NIServerException e) {
                LogUtilities.logError(this, methodName,
                                      EssUtilities.createConsoleExceptionfromNIServerException(e));
            }
        }

        LogUtilities.logExit(this, methodName, "");
    }
    
    /**
     * Builds "<" + plant + "-" + sequence + ">". For example, plant "P" and sequence "S" give
     * "<P-S>".
     */
    protected String create2105Nickname(NIESSID essId) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<");
        sb.append(essId.getManufacturePlant());
        sb.append("-");
        sb.append(essId.getSequence());
        sb.append(">");
        return sb.toString();
    }
    
    /**
     * Clears the list and repopulates it with the storage images corresponding
     * to the domains from the passed-in list. <p>
     * 
     * @param domains
     *            a <tt>List</tt> of the domains to add the SFIs for.
     * @exception MultipleConsoleExceptions
     *                if any exceptions happen while adding the storage images.
     *                The list might still be valid, though, with at least some
     *                of the storage images added.
     */
    protected void refreshList(List domains) throws MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "refreshList", domains + "");

        // Each refresh starts from just the none-selected entry, so images of domains no longer
        // passed in disappear.
        removeAllElements();

        // Add a none selected

        addElement(getConsoleResource().getString("LAB_OSV_NONE_SELECTED"),
                   new EssImagesListBean(null));

        // Failures are collected per domain so one failing domain does not stop the others from
        // being added.
        MultipleConsoleExceptions mce = new MultipleConsoleExceptions();

        // refresh the list
        for (Iterator iterDomains = domains.iterator(); iterDomains.hasNext();) {
            EssDomain domain = (EssDomain)iterDomains.next();
            try {
                if (isDomainConfigurable(domain)) {
                    addStorageImages(domain);
                }
            } catch (ConsoleException e) {
                mce.addConsoleException(e);
            }
        }

        // throw all exceptions encountered
        if (!mce.getConsoleExceptions().isEmpty()) {
            // Thrown after the loop, leaving the images that did load in the list.
            LogUtilities.throwError(this, "refreshList", "adding SFIs", mce);
        }

        LogUtilities.logExit(this, "refreshList", "");
    }

    /**
     * Unregisters any ess event listeners that might be present, as well as the
     * domain manager listener. <p>
     * 
     * @param removeEssniListeners
     *            set this to false if you only want to remove our listener on
     *            the domain manager.
     * @exception MultipleConsoleExceptions
     *                if any exceptions happen while removing the ESSNI event
     *                listeners. All ESS listeners will still be unregistered on
     *                the return from this method, though, so no subsequent +unregistration+
     *                is required.
     */
    protected void removeEventListeners(boolean removeEssniListeners)
        throws MultipleConsoleExceptions
    {
        LogUtilities.logEntry(this, "removeEventListeners",
                              removeEssniListeners + "");

        // remove domain listener - if it's been registered
        getEssDomainManager().removeDomainManagerListener(this);

        if (removeEssniListeners == true) {
            // remove any event listeners
            MultipleConsoleExceptions mce = new MultipleConsoleExceptions();
            for (Iterator iter = getDomains().iterator(); iter.hasNext();) {
                EssDomain domain = (EssDomain)iter.next();
                // Domains failing checkConnection are skipped. Per-domain failures are collected
                // so all other domains are still unregistered before throwing.
                if (domain.checkConnection()) {
                    try {
                        domain.getNIServices().getEventService().removeListener(this);
                    } catch (NIServerException e) {
                        mce.addConsoleException(EssUtilities.createConsoleExceptionfromNIServerException(e));
                    }
                }
            }
            // throw accumulated exceptions
            if (!mce.getConsoleExceptions().isEmpty()) {
                LogUtilities.throwError(this,
                                        "removeEventListeners",
                                        "removing ESSNI listeners", mce);
            }
        }

        LogUtilities.logExit(this, "removeEventListeners", removeEssniListeners +
                                                           "");
    }

    protected void removeStorageImages(EssDomain domain)
        throws ConsoleException
    {
        LogUtilities.logEntry(this, "removeStorageImages", domain + "");

        // Nothing is removed for a domain that fails checkConnection.
        if (domain.checkConnection()) {
        
            // remove our registration.
            try {
                // Unregistration failures are only logged, so the entries are still removed.
                domain.getNIServices().getEventService().removeListener(this);
            } catch (NIServerException e) {
                LogUtilities.logError(this,
                                      "removeStorageImages",
                                      "unregistering ESSNI event listener",
                                      EssUtilities.createConsoleExceptionfromNIServerException(e));
            }
    
            // Remove SFIs
            List removedEssList = EssDomainUtilities.getSFIs(domain);
            
            for (Iterator removedEssListIter = removedEssList.iterator(); removedEssListIter.hasNext();) {
                // Items may be NIESS or NIESSID depending on connection type. Anything else is
                // skipped.
                Object essObject = removedEssListIter.next();
                NIESSID essId = null;
                if (essObject instanceof NIESS) {
                    essId = (NIESSID)((NIESS)essObject).getID();
                } else if (essObject instanceof NIESSID) {
                    essId = (NIESSID)essObject;
                } else {
                    essId = null;
                }
                if ((essId != null) && getIdIndex(essId) >= 0) {
                    // Remove corresponding element
                    removeElementById(essId);   
                }
            }
        }

        LogUtilities.logExit(this, "removeStorageImages", "");
    }

    /**
     * Selects the ESS specified in the supplied crtEssID, or the first
     * element of the list if it is not there.
     * 
     * @param crtEssID
     *            the current storage image <tt>NIESSID</tt>. You can pass
     *            null if a new selection is to be decided.
     */
    protected void selectStorageImage(NIESSID crtEssID)
    {
        LogUtilities.logEntry(this, "selectStorageImage( essId )", crtEssID +
                                                                   "");
        // If crtEssID is null or not listed and the list is empty, the selection becomes an array
        // holding a single null.
        Comparable[] selEssIDs = new Comparable[1];
        if ((null != crtEssID) && (getIdIndex(crtEssID) >= 0)) {
            selEssIDs[0] = new EssImagesListBean(crtEssID);
        } else if (0 < getSize()) {
            selEssIDs[0] = getIdObjectAt(0);
        }
        setSelectedIds(selEssIDs);

        LogUtilities.logExit(this, "selectStorageImage( essId )", "");
    }

    // /////////////////////////////////////////////////////////////////////////////
    // Private members
    // /////////////////////////////////////////////////////////////////////////////
    
    /**
     * True if this model is being used in the copy services flow; storage images
     * of domains added later are then not added to the list.
     */
    private boolean usedInCopyServices = false;

} // end class EssImagesListModel
