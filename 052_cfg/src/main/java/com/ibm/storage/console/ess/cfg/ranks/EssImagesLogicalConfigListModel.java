/*
 * Keeps a list model of storage images in step with domain changes and event notifications,
 * labelling each entry as its storage plex name, " - ", and the image's display name. Any
 * modelType other than 1 puts it in offline mode, which changes how domains are removed, how the
 * internal plex is labelled and whether an event listener is registered on the internal domain. In
 * offline mode the inner listener, registered by addAllEventListeners, forwards events to the
 * synchronized process method. process adds or removes entries by image or facility id and then
 * restores a selection. removeAllEventListeners undoes the registration.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListBean;
import com.ibm.storage.console.ess.cfg.essunits.EssImagesListModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIESSEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EssImagesLogicalConfigListModel extends EssImagesListModel {

	/**
	 * Constructor
	 * @param domainManager
	 * @param modelType
	 * @param consoleResource
	 * @throws ConsoleException
	 */
	public EssImagesLogicalConfigListModel(EssDomainManager domainManager, int modelType, ConsoleResource consoleResource) throws ConsoleException {
		super(domainManager, consoleResource);
		// modelType 1 gives an online model; every other value, including 0 or negatives, gives an
		// offline one.
		i_isOffline = (modelType != 1);
		setConsoleResource(consoleResource);
		LogUtilities.log(this, "EssImagesListModel", null);
	}

	public EssImagesLogicalConfigListModel(EssDomainManager domainManager, int modelType, ConsoleResource consoleResource, boolean usedCopyServices) throws ConsoleException {
		super(domainManager, consoleResource,usedCopyServices);
		// Offline mode is derived the same way here, so both constructors agree for the same
		// modelType.
		i_isOffline = (modelType != 1);
	}

	/**
	 * getAllEssIDsFromTheList
	 * extrac and return all ess ids from the elements list
	 * @return
	 */
	public List getAllEssIDsFromTheList(){
		LogUtilities.logEntry(this,"getAllEssIDsFromTheList", "()");
		// A fresh list is filled in model order, so callers such as removeStorageImages(sfID) can
		// remove entries from the model while iterating it without disturbing their own iteration.
		ArrayList essIDList = new ArrayList();
		int numItems = getSize();
		for(int n=0; n< numItems; n++) {
			essIDList.add(getIdObjectAt(n));
		}
		LogUtilities.logExit(this, "getAllEssIDsFromTheList", "()");
		return essIDList;
	}

	/**
	 * Property accessor for i_listener
	 * @return
	 */
	public ESSSFIEventListener getI_listener() {
		LogUtilities.logEntry(this,"getI_listener()", null );
		// Created once and then reused, so removeAllEventListeners removes the same instance that
		// addAllEventListeners registered; after releaseResources clears it, a new instance is
		// made on the next call.
		if (null == i_listener) {
			i_listener = new ESSSFIEventListener( this );
		}
		LogUtilities.logExit(this,"getI_listener()", "i_listener=" + i_listener);
		return i_listener;
	}

	/** Returns the thread listener name
	 * @return threadListenerName
	 */
	public String getThreadListenerName() {
		// Stays null until setThreadName has been called at least once.
		return threadListenerName;
	}


	public void setThreadName() {
		// Records the name of whichever thread calls this, replacing any earlier value.
		this.threadListenerName = Thread.currentThread().getName();
	}

	public void onDomainRemoved(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this,"onDomainRemoved(EssDomain domain)", "domain =" + domain );
		getSelectedIds();
		// Offline mode removes only the first listed image whose domain equals this one; online
		// mode removes every image the connected domain reports.
		if (i_isOffline) {
			removeStorageImage(domain);
		}
		else {
			removeStorageImages(domain);
		}
		// Run after removal so that, if the list still has entries and nothing is selected, the
		// first entry becomes selected.
		restoreSelection();
		LogUtilities.logExit(this,"onDomainRemoved(EssDomain domain)", "");
	}

	/**
	 * Synchronized so events arriving from the listener and direct callers cannot interleave their
	 * edits of the list and selection.
	 */
	public synchronized void process(NIEvent ev) {
		LogUtilities.logEntry(this,"process(NIEvent ev)",String.valueOf(ev));
		if (null == ev) {
			LogUtilities.logError(this,"process(NIEvent ev)", new ConsoleException( ConsoleConstants.FATAL_ERROR, "event is null"));
		}
		else if( ev instanceof NIESSChangedEvent ){
			try {
				NIESSChangedEvent evChanged = (NIESSChangedEvent) ev;
				NIESS essOld = evChanged.getOldResource();
				NIESS essNew = evChanged.getNewResource();
				int index = 0;

				LogUtilities.log(this,"process(NIEvent ev) old resource", String.valueOf(essOld));
				// Removing the old id first and then adding the new one covers a changed id. If
				// both ids are equal, the entry is removed, then re-added with freshly built text,
				// so a renamed plex shows the new label.
				if(null != essOld){
					EssImagesListBean oldSfiBean = new EssImagesListBean ((NIESSID) essOld.getID());
					index = getIdIndex(oldSfiBean);
					if(index >= 0) {
						removeElementById(oldSfiBean);
						LogUtilities.log(this,"process(NIEvent ev) delete from the list", String.valueOf(essOld.getID()) );
					}
				}

				LogUtilities.log(this,"process(NIEvent ev) new resource", String.valueOf(essNew));
				EssImagesListBean newSfiBean = new EssImagesListBean ((NIESSID)essNew.getID());
				index = getIdIndex(newSfiBean);
				// Adds only when the id is absent, so a repeated change event cannot create a
				// duplicate entry.
				if (index < 0) {
					addElement(getListItemText(essNew), newSfiBean);
					LogUtilities.log(this,"process(NIEvent ev) add to the list", String.valueOf(essNew.getID()) );
				}

			}
			catch (Exception e) {
				LogUtilities.logError(this,"process(NIEvent ev)", new ConsoleException( ConsoleConstants.FATAL_ERROR, e));
			}
		}
		else if (ev instanceof NIESSCreatedEvent) {
			try {
				NIESS ess = ((NIESSCreatedEvent) ev).getResourceID();
				// A created event for an image already listed is ignored rather than added twice.
				if (getIdIndex(ess.getID()) < 0) {
					addElement(getListItemText(ess), new EssImagesListBean((NIESSID)ess.getID()));
					LogUtilities.log(this,"process(NIEvent ev) add to the list", String.valueOf(ess.getID()) );
				}
			}
			catch (ConsoleException e) {
				LogUtilities.logError(this, "process(NIEvent ev)", e);
			}
			catch (Exception e) {
				LogUtilities.logError(this, "process(NIEvent ev)", new ConsoleException( ConsoleConstants.FATAL_ERROR, e));
			}
		}
		else if( ev instanceof NIESSDeletedEvent ){
			try {
				NIESSDeletedEvent evDeleted = (NIESSDeletedEvent) ev;
				NIESS essToDelete = evDeleted.getResourceID();
				int index = 0;

				LogUtilities.log(this,"process(NIEvent ev) deleted resource", String.valueOf(essToDelete));
				if(null != essToDelete){
					EssImagesListBean deletedSfiBean = new EssImagesListBean ((NIESSID) essToDelete.getID());
					index = getIdIndex(deletedSfiBean);
					// An id that is not listed is skipped, so deleting twice is harmless.
					if(index >= 0) {
						removeElementById(deletedSfiBean);
						LogUtilities.log(this,"process(NIEvent ev) delete from the list", String.valueOf(essToDelete.getID()) );
					}
				}
			}
			catch (Exception e) {
				LogUtilities.logError(this,"process(NIEvent ev)", new ConsoleException( ConsoleConstants.FATAL_ERROR, e));
			}
		}
		else if (ev instanceof NIStorageFacilityCreatedEvent ) {
			final NIStorageFacilityCreatedEvent createdEvent = (NIStorageFacilityCreatedEvent) ev;
			final NIStorageFacility sfi = createdEvent.getResourceID();
			LogUtilities.log(this,"process(NIEvent ev) created SFI", String.valueOf(sfi));

			// The facility's domain is looked up before the try, and that domain and the facility
			// id are passed to addStorageImages.
			final EssDomain domain = getEssDomainManager().getDomain((NIStorageFacilityID)sfi.getID());
			try {
				addStorageImages(domain, (NIStorageFacilityID)sfi.getID() );
				LogUtilities.log(this,"process(NIEvent ev) add image for SFI", String.valueOf((NIStorageFacilityID)sfi.getID()));
			}
			catch (ConsoleException e) {
				LogUtilities.logError(this,"process(NIEvent ev)", "", e);
			}
		}
		else if (ev instanceof NIStorageFacilityDeletedEvent) {
			final NIStorageFacilityDeletedEvent deletedEvent = (NIStorageFacilityDeletedEvent) ev;

			NIStorageFacilityID sfiID = (NIStorageFacilityID) deletedEvent.getResourceID().getID();
			try {
				// Removes every listed image whose id names this facility.
				removeStorageImages(sfiID);
				LogUtilities.log(this,"process(NIEvent ev) remove image from SFI", String.valueOf(sfiID) );
			}
			catch (ConsoleException e) {
				LogUtilities.logError(this,"process(NIEvent ev)", "", e);
			}
		}
		else {
			// Other event types change nothing in the list and are only logged.
			LogUtilities.log(this,"process(NIEvent ev) add captured event", String.valueOf(ev));
		}
		// The selection is restored after every non-null event, even an unhandled one, but not
		// after a null event.
		if (null != ev) {
			restoreSelection();
		}
		LogUtilities.logExit(this,"process(NIEvent ev)", "");
	}


	public void releaseResources() throws ConsoleException {
		LogUtilities.logEntry(this, "releaseResources", null);
		i_listener = null;
		LogUtilities.logExit(this, "releaseResources", null);
	}

	/**
	 * After an update the list may maintain it set selection or not.
	 * If it does not and a selection existed before the update, the
	 * selection is lost. This function re-sets the selection.
	 */
	public void restoreSelection() {
		LogUtilities.logEntry(this,"restoreSelection",null);
		Comparable[] selIds = getSelectedIds();
		// A selection counts as missing when the array is null, empty or starts with null.
		// Example: three entries and no selection gives an array holding the id at index 0; an
		// empty list leaves the selection untouched.
		if ((null == selIds || selIds.length==0 || selIds[0] == null) && size() > 0) {
			selIds = new Comparable[1];
			selIds[0] = getIdObjectAt(0);
			setSelectedIds(selIds);
		}
		LogUtilities.logExit(this,"restoreSelection", "selIds=" + selIds );
	}

	protected String getEssDisplayName(NIESS ess, EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this,"getEssDisplayName( NIESS ess,EssDomain domain )", ess + " " + domain);
	    String s = null;
	    NIESSID essId = (NIESSID) ess.getID();
		try{
			NIConfigQueryResult res = null;

			// Connection type 1 queries the plex for this specific image id; every other type
			// queries the domain's plex without an id. Only the first resource in the result is
			// used.
			if (domain.getConnectionType() != 1) {
				res = domain.getNIServices().getDomainService().getStoragePlex();
			} else{
				res = domain.getNIServices().getDomainService().getStoragePlex(essId);
			}

			// An unsuccessful query is reported through a console exception built from the return
			// code and the image's sequence.
			if (!res.isSuccessful()) {
				LogUtilities.throwError(this, "getEssDisplayName", EssUtilities.createConsoleExceptionFromESSNIReturnCode(res.getCode(), essId.getSequence()));
			}
			NIStoragePlex sp = (NIStoragePlex) res.getResourceList().get(0);
			// Because of the short-circuit, the cast to the offline manager happens only in
			// offline mode. There, the internal plex is shown with the LAB_UNASSIGNED resource
			// text; otherwise its user name is used. Example: plex "P1" and display name "D" give
			// "P1 - D".
			String spName = ((i_isOffline) && (sp.getID().equals(((EssDomainManagerOffline)getEssDomainManager()).getInternalStoragePlex().getID()))) ? getConsoleResource().getString("LAB_UNASSIGNED") : sp.getUserName();
			s = spName + " - " + getEssDisplayName(ess);
		} catch(NIServerException e) {
			LogUtilities.throwError(this, "getEssDisplayName", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this,"getEssDisplayName( NIESS ess,EssDomain domain )", String.valueOf(s));
		return s;
	}

	/** Return the label of ess ( plex )
	 * @return
	 * @throws ConsoleException
	 */
	protected String getListItemText(NIESS ess) throws ConsoleException {
		LogUtilities.logExit(this,"getListItemText( NIESS ess )","ess=" + ess);
	    String s = null;
	    NIESSID essId = (NIESSID) ess.getID();
		try{
			NIConfigQueryResult res = null;
			// Works like getEssDisplayName(ess, domain), but resolves the domain from the image
			// id. It chooses the per-image query when the id type is "1750", instead of testing
			// the connection type.
			if (!(essId.getType().equals("1750"))) {
				res = getEssDomainManager().getDomain(essId).getNIServices().getDomainService().getStoragePlex();
			} else{
				res = getEssDomainManager().getDomain(essId).getNIServices().getDomainService().getStoragePlex(essId);
			}

			if (!res.isSuccessful()) {
				LogUtilities.throwError(this, "getListItemText", EssUtilities.createConsoleExceptionFromESSNIReturnCode(res.getCode(), essId.getSequence()));
			}
			NIStoragePlex sp = (NIStoragePlex) res.getResourceList().get(0);
			String spName = ((i_isOffline) && (sp.getID().equals(((EssDomainManagerOffline)getEssDomainManager()).getInternalStoragePlex().getID()))) ? getConsoleResource().getString("LAB_UNASSIGNED") : sp.getUserName();
			s = spName + " - " + getEssDisplayName(ess);
		} catch(NIServerException e) {
			LogUtilities.throwError(this, "getListItemText", EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		LogUtilities.logExit(this,"getListItemText( NIESS ess )", "returns: " + s);
		return s;
	}

	protected void addAllEventListeners() throws ConsoleException {
		LogUtilities.logEntry(this, "addAllEventListeners", "");
		// Domain manager notifications such as onDomainRemoved are registered in both modes; only
		// offline mode also subscribes to the internal domain's events.
		getEssDomainManager().addDomainManagerListener(this);
		if (i_isOffline) {
			EssDomainManagerOffline offlineDomMan = (EssDomainManagerOffline) getEssDomainManager();
			EssDomain internalDomain = offlineDomMan.getInternalDomain();
			// Connects first if needed. A connection failure is reported, and the listener is
			// registered only if the second connection check then succeeds.
			if (!internalDomain.checkConnection()) {
				try {
					internalDomain.connect();
				} catch (NIServerException e) {
					LogUtilities.throwError(this, "addAllEventListeners", "", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
			}
			if (internalDomain.checkConnection()) {
				try {
						internalDomain.getNIServices().getEventService().addListener(getI_listener());
						LogUtilities.log(this, "addAllEventListeners add i_listener ", String.valueOf(i_listener));
				} catch (NIServerException e) {
					LogUtilities.throwError(this, "addAllEventListeners", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
			}
		}
	}

	protected void finalize() throws Throwable {
		// The superclass finalizer runs before the log line.
		super.finalize();
		LogUtilities.logExit(this, "finalize", "EssImagesLogicalConfigListModel instance goes to garbage collector");
	}

	protected void removeAllEventListeners() throws ConsoleException {
		LogUtilities.logEntry(this, "removeAllEventListeners", "");
		// Mirrors addAllEventListeners: it unregisters from the domain manager and, offline,
		// connects the internal domain if necessary before unsubscribing.
		getEssDomainManager().removeDomainManagerListener(this);
		if (i_isOffline)
		{
			EssDomainManagerOffline offlineDomMan = (EssDomainManagerOffline) getEssDomainManager();
			EssDomain internalDomain = offlineDomMan.getInternalDomain();
			if (!internalDomain.checkConnection()) {
				try {
					internalDomain.connect();
				} catch (NIServerException e) {
					LogUtilities.throwError(this, "removeAllEventListeners", "", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
			}
			if (internalDomain.checkConnection()) {
				try {
					// A cleared listener, for example after releaseResources, is not passed to
					// removeListener.
					if (null != i_listener){
						internalDomain.getNIServices().getEventService().removeListener(i_listener);
						LogUtilities.log(this, "removeAllEventListeners remove i_listener ", String.valueOf(i_listener));
					}
				} catch (NIServerException e) {
					LogUtilities.throwError(this, "removeAllEventListeners", EssUtilities.createConsoleExceptionfromNIServerException(e));
				}
			}
			LogUtilities.logExit(this, "removeAllEventListeners", "");
		}
	}

	protected void removeStorageImages(EssDomain domain) throws ConsoleException {
		LogUtilities.logEntry(this, "removeStorageImages( EssDomain domain )", String.valueOf(domain));
		// Nothing is removed when the domain is not connected.
		if (domain.checkConnection()) {
			List removedEssList = EssDomainUtilities.getSFIs(domain);
			Iterator removedEssListIter = removedEssList.iterator();
			Object essObject = null;
			NIESSID essId = null;
			while (removedEssListIter.hasNext()) {
				essObject = removedEssListIter.next();
				// The facility list may hold resource objects or bare ids; both are reduced to an
				// image id, and anything else is skipped.
				if (essObject instanceof NIESS) {
					essId = (NIESSID)((NIESS)essObject).getID();
				} else if (essObject instanceof NIESSID) {
					essId = (NIESSID) essObject;
				} else {
					essId = null;
				}
				if (essId!=null) {
				// Only ids currently listed are removed, so ids the list never held are ignored.
				if (getIdIndex(essId) >= 0) {
						removeElementById(essId);
					}
				}
			}
		}
		LogUtilities.logExit(this, "removeStorageImages( EssDomain domain )", "");
	}

	/**
	 * Removes all images beloneing to the given storage facility
	 * @param sfID
	 */
	protected void removeStorageImages( NIStorageFacilityID sfID ) throws ConsoleException {
		LogUtilities.logEntry(this,"removeStorageImages(NIStorageFacilityID sfID)",String.valueOf(sfID));
		// Every image whose storage facility equals sfID is removed.
		List essIDList = getAllEssIDsFromTheList();
		NIESSID essidToDelete = null;
		//extract ESSID for given sfID
		Iterator iter = essIDList.iterator();
		NIESSID id;
		while(iter.hasNext()) {
			id = (NIESSID) iter.next();
			// Matching is by the storage facility carried inside each image id.
			if (id.getStorageFacility().equals(sfID) ) {
				removeElementById(id);
			}
		}
		if (null != essidToDelete ) {
			removeElementById(essidToDelete);
		}
		LogUtilities.logExit(this,"removeStorageImages(NIStorageFacilityID sfID)","");
	}

	protected void selectStorageImage( NIESSID curEssID ) {
		LogUtilities.logEntry(this,"selectStorageImage( essId )", String.valueOf(curEssID));

		NIESSID[] selEssIDs = new NIESSID[1];

		// An id that is not in the list is replaced by null before the superclass selection is
		// applied.
		if (getIdIndex( curEssID ) < 0) {
			curEssID = null;
		}
		super.selectStorageImage(curEssID);

		LogUtilities.logExit(this,"selectStorageImage( essId )", "");
	}

	private void removeStorageImage(EssDomain domain) {
		LogUtilities.logEntry(this, "removeStorageImage(EssDomain domain)", String.valueOf(domain));
		List list = getAllEssIDsFromTheList();
		if (null != list) {
			// Iterates a copy while the model's entries are removed.
			ArrayList essIDList = new ArrayList(list);
			NIESSID id = null;
			EssDomain crtDomain = null;
			Iterator iter = essIDList.iterator();
			while(iter.hasNext()) {
				id = (NIESSID) iter.next();
				// Ids for which the manager returns no domain are skipped.
				crtDomain=getEssDomainManager().getDomain(id);
				if (null != crtDomain) {
					if (domain.equals(crtDomain)) {
						removeElementById(id);
						// Stops after the first match, so at most one image is removed per call.
						break;
					}
				}
			}
		}
		LogUtilities.logExit(this, "removeStorageImage(EssDomain domain)", "");
	}

	/**
	 * The inner listener that offline mode registers with the internal domain's event service; it
	 * is created lazily by getI_listener.
	 */
	private ESSSFIEventListener  i_listener	= null;
 	private String  threadListenerName;
 	/**
 	 * Chooses the offline paths: casting the domain manager to its offline type, labelling the
 	 * internal plex, single-image removal and internal-domain event registration.
 	 */
 	private boolean i_isOffline 			= false;

    /**
     * ESS Event listener class
     */
    class ESSSFIEventListener implements NIESSEventListener,  NIStorageFacilityDeletedEventListener {

		/**
		 * Holds the model it serves so that events from the event service reach that model's list.
		 */
		public ESSSFIEventListener(EssImagesLogicalConfigListModel parent) {
			parentClass = parent;
		}

		/**
		 * Every event, whatever its type, goes to the parent's synchronized process; filtering by
		 * type happens there.
		 */
		public void process(NIEvent ev) {
			LogUtilities.logEntry(this,"process(NIEvent ev)", "ev=" + ev);
			parentClass.process(ev);
			LogUtilities.logExit(this,"process(NIEvent ev)", "");
		}

	    private EssImagesLogicalConfigListModel parentClass = null;
    }

}
