package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeGroupTypeBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeGroupDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Iterator;
import java.util.Vector;

/**
 * List of one ESS's non-default volume groups, shown by user name and keyed by group ID. It can
 * start with a "None selected" entry and can be limited to given volume group types. Once
 * listeners are registered, created and deleted events keep it current. Removing the ESS from the
 * domain empties it.
 */
public class VolumeGroupsListModel extends EssListModel implements IEssDomainManagerListener {
	// m_essId
	// The ESS system's id that this list of Volume Groups belongs to.
	private NIESSID m_essId;
	// threadListenerName
	// The thread's name that is listening for events.
	private String  threadListenerName;
	// volumeGroupTypeBeans
	// A list of volume group types contained in a Vector.  Each element is represented
	// by a VolumeGroupTypeBean.
	private Vector  volumeGroupTypeBeans;
	// m_volumeGroupCreatedListener
	// A listener waiting for the VolumeGroupCreatedEvent generated
	//   by the storage management code.
	private VolumeGroupCreatedListener m_volumeGroupCreatedListener;
	// m_volumeGroupDeletedListener
	// A listener waiting for the VolumeGroupDeletedEvent generated
	//   by the storage management code.
	private VolumeGroupDeletedListener m_volumeGroupDeletedListener;
	//	displayNoneSelectedEntry
	private boolean displayNoneSelectedEntry;
	
	/**
	 * Constructor method.
	 * @param domainManager
	 * @throws ConsoleException
	 */
	public VolumeGroupsListModel( EssDomainManager domainManager ) throws ConsoleException{
		// displayNoneSelectedEntry starts false, so no "None selected" entry appears unless it is
		// set before populate.
		super(domainManager);
	}
	
	/**
	 * Sets the displayNoneSelectedEntry boolean value.
	 * @param _displayNoneSelectedEntry
	 */
	public void setDisplayNoneSelectedEntry( boolean _displayNoneSelectedEntry ){
		displayNoneSelectedEntry = _displayNoneSelectedEntry;
	}
	
	/**
	 * Returns whether or not to display the "None selected entry"
	 * @return boolean displayNoneSelectedEntry
	 */
	public boolean isDisplayNoneSelectedEntry() {
		return displayNoneSelectedEntry;
	}
	
	/**
	 * Gets the thread name to execute listener methods.
	 * @return String threadListenerName
	 */
	public String getThreadListenerName()
	{
		return threadListenerName;
	}
	
	/**
	 * Set the thread name based on the current thread running.
	 */
	public void setThreadName()
	{
		// Records the name of the thread that last populated the list.
		threadListenerName = Thread.currentThread().getName();
	}
	
	/**
	 * Sets a Vector of volume group type objects.
	 * @param beans The Vector of volume group type objects.
	 */
	public void setVolumeGroupTypeBeans( Vector beans )
	{
		// A null Vector means no type filter. In that case the created-event listener adds every
		// non-default group.
		volumeGroupTypeBeans = beans;
	}
	
	/**
	 * Gets the Vector of volume group type objects.
	 * @return Vector of volumeGroupTypeBeans
	 */
	public Vector getVolumeGroupTypeBeans()
	{
		return volumeGroupTypeBeans;
	}
	
	/**
	 * Interface Event - added an ESS to the Domain
	 * @param domain
	 * @throws ConsoleException 
	 */
	public void onDomainAdded( EssDomain domain ) throws ConsoleException {
	}
	
	/**
	 * Interface Event - before an ESS is added to the Domain
	 * @param domain
	 * @throws ConsoleException 
	 */
	public void onDomainAddedBefore( EssDomain domain ) throws ConsoleException {
	}
	
	/**
	 * Interface Event - Removes an ESS from the Domain.
	 * @param domain
	 * @throws ConsoleException
	 */
	public void onDomainRemoved( EssDomain domain ) throws ConsoleException {
	    LogUtilities.logEntry( this, "onDomainRemoved", "");

	    // Acts only when the model is bound to an ESS and the domain is connected. Otherwise
	    // listeners and entries stay as they are.
	    if ( null != getEssId() && domain.checkConnection() ){
	    	Iterator removedEssListIter = EssDomainUtilities.getSFIs( domain ).iterator();
	    	while ( removedEssListIter.hasNext() ){
	    		// When its ESS is among the removed ones, the model unregisters its listeners,
	    		// forgets the ESS and clears its entries. The loop stops at the first match.
	    		if ( getEssId().equals( ( (NIESS)removedEssListIter.next() ).getID() ) ){
	    			removeEssniListeners ( domain.getNIServices().getEventService() );
	    			setEssId( null );
	    			removeAllElements();
	    			break;
	    		}
	    	}
	    }
	    	
	    LogUtilities.logExit( this, "onDomainRemoved", "");
	}
	
	/**
	 * Interface Event - Removed an ESS from the Domain
	 * @param domain
	 * @throws ConsoleException
	 */
	public void onDomainRemovedAfter( EssDomain domain ) throws ConsoleException {
	}
	
	/**
	 * Populates the volume groups list model with the ESS's non-default volume groups
	 * whose type is in the given list.
	 * @param essId
	 * @param volumeGroupsTypes
	 * @throws ConsoleException 
	 */
	public void populate( NIESSID essId, Vector volumeGroupsTypes ) throws ConsoleException {
		// volumeGroupsTypes must not be null, since its size is read here. An empty Vector lists
		// no volume groups.
		LogUtilities.logEntry( this, "populate( NIESSID essId, List volumeGroupsTypes )", essId + ", " +
				volumeGroupsTypes.size() );
		
		// Remember the current thread's name.
		setThreadName();

		// If there is anything currently in the list, remove it.
		if ( getSize() != 0 ){
			// Clearing first keeps repeated calls from duplicating entries.
			removeAllElements();
		}

		setEssId( essId );
		// The type list is kept so later created events are filtered the same way.
		setVolumeGroupTypeBeans( volumeGroupsTypes );
		
		NIConfigQueryResult volGroups = null;
		NILogicalConfigurationService lConfService = getLogicalConfigurationService( essId );
		
		// If ESS ID and NILogicalConfigurationService are available, get the volume groups.
		// Default volume groups are not displayed.
		if ( null != essId && null != lConfService ) {
			try{
				volGroups = lConfService.getVolumeGroups( essId );
			}
			catch ( NIServerException e ){
				LogUtilities.throwError( this, "populate( essId )",	
						EssUtilities.createConsoleExceptionfromNIServerException( e ) );
			}	
			
			// Determine whether or not to display "None selected" entry.
			if ( isDisplayNoneSelectedEntry() ) {
				// Create a "None Selected" bean for a null ESSNI volume group.
				NoneSelectedBean bean = null;
				if ( getEssId() != null ) {
					bean = new NoneSelectedBean( getConsoleResource(), getEssId() );
				}
				else {
					bean = new NoneSelectedBean( getConsoleResource(), new NIESSID( "" ) );
				}
				// Added before the volume groups so it is the first entry.
				addElement( bean, bean.getVolGrpId() );
			}
			
			for ( int i = 0; i < volGroups.getResourceList().size(); i++ ){
				NIVolumeGroup volGroup = (NIVolumeGroup)volGroups.getResourceList().get( i );
				
				if ( ! VolumeGroupsUtilities.isVolumeGroupDefault( volGroup ) ){
					// Add the volume group to the model if the type considered is in the list
					// provided.
					boolean shouldAddVolGrpToListModel = false;
					// A group is listed if its type compares equal to any listed type.
					for ( int j = 0; j < volumeGroupsTypes.size(); j++ ){
						if ( 0 == new VolumeGroupTypeBean( volGroup.getType() ).compareTo(
								volumeGroupsTypes.elementAt( j ) ) ){
							shouldAddVolGrpToListModel = true;
							break;
						}
					}
					if ( shouldAddVolGrpToListModel ){
						addElement( volGroup.getUserName(), volGroup.getID() );
					}
				}
			}
		}
		
		LogUtilities.logExit( this, "populate( NIESSID essId, List volumeGroupsTypes )", "");
	}
	
	/**
	 * Populates the volume groups list model with the ESS's non-default volume groups.
	 * @param essId
	 * @throws ConsoleException 
	 */
	public void populate( NIESSID essId ) throws ConsoleException {
		LogUtilities.logEntry( this, "populate( NIESSID )", essId + "" );
		
		// Remember the current thread's name.
		setThreadName();

		// If there is anything currently in the list, remove it.
		if ( getSize() != 0 ){
			removeAllElements();
		}

		setEssId( essId );
		// No type filter: every non-default volume group is listed.
		setVolumeGroupTypeBeans( null );
		
		NIConfigQueryResult volGroups = null;
		NILogicalConfigurationService lConfService = getLogicalConfigurationService( essId );
		
		// Determine whether or not to display "None selected" entry.
		if ( isDisplayNoneSelectedEntry() ) {
			// Create a "None Selected" bean for a null ESSNI volume group.
			NoneSelectedBean bean = null;
			if ( getEssId() != null ) {
				bean = new NoneSelectedBean( getConsoleResource(), getEssId() );
			}
			else {
				bean = new NoneSelectedBean( getConsoleResource(), new NIESSID( "" ) );
			}
			addElement( bean, bean.getVolGrpId() );
		}
		
		// If ESS ID and NILogicalConfigurationService are available, get the volume groups.
		// Default volume groups are not displayed.
		if ( null != essId && null != lConfService ) {
			try{
				volGroups = lConfService.getVolumeGroups( essId );
			}
			catch ( NIServerException e ){
				LogUtilities.throwError( this, "populate( essId )",	
						EssUtilities.createConsoleExceptionfromNIServerException( e ) );
			}	
			
			// No type filter here, so every non-default group is added.
			for ( int i = 0; i < volGroups.getResourceList().size(); i++ ){
				NIVolumeGroup volGroup = (NIVolumeGroup)volGroups.getResourceList().get( i );
				
				if ( ! VolumeGroupsUtilities.isVolumeGroupDefault( volGroup ) ){
					addElement( volGroup.getUserName(), volGroup.getID() );
				}
			}
		}
		
		LogUtilities.logExit( this, "populate( NIESSID )", "");
	}
	
	/**
	 * Removes or deregisters remote NotificationListeners for events.  
	 * @throws ConsoleException
	 */
	public void removeEssniListeners() throws ConsoleException{
		// Obtain the instance for the DomainManager eventService.
		//   Once we have that instance, remove the appropriate listener.
		if ( null != getEssId() && null != getEssDomainManager().getDomain( getEssId() ) ){
			NIEventService evSrv = getEssDomainManager().getDomain( getEssId() ).getNIServices().getEventService();
			removeEssniListeners( evSrv );
		}
	}
	
	/**
	 * Sets the volume group list model's current ESS ID.
	 * @param essId
	 */
	protected void setEssId( NIESSID essId ){
		m_essId = essId;
	}
	
	/**
	 * Returns the volume group list model's current ESS ID.
	 * @return
	 */
	protected NIESSID getEssId(){
		return m_essId;
	}
	
	/**
	 * Obtains the EssNI event service from the domain manager.
	 * @return NIEventService eventService
	 */
	protected NIEventService getEventService(){
		// Returns null when no ESS is bound or its services are not available.
		LogUtilities.logEntry( this, "getEventService()", "" );
		NIEventService eventService = null;
		
		if ( null != getEssId() ){
			NIServices services = getEssDomainManager().getNIServices( getEssId() );
			if ( null != services ){
				eventService = services.getEventService();
			}
		}
		
		LogUtilities.logExit( this, "getEventService()", "" );
		return eventService;
	}
	
	/**
	 * Obtains the NI Logical Configuration Service.
	 * @return NILogicalConfigurationService logicalConfiguration
	 */
	protected NILogicalConfigurationService getLogicalConfigurationService( NIESSID essId ){
		// Returns null for a null ESS ID or when the domain manager has no services for it.
		NILogicalConfigurationService logicalConfiguration = null;
		NIServices services = null;
		
		if ( null != essId ){
			services = getEssDomainManager().getNIServices( essId );
			if ( null != services ){
				logicalConfiguration = services.getLogicalConfigurationService();
			}
		}
		
		return logicalConfiguration;
	}
	
	/**
	 * Sets an instance of the class that listens for VolumeGroupCreated events.
	 * @param listener
	 */
	protected void setVolumeGroupCreatedEventListener( VolumeGroupCreatedListener listener ){
		m_volumeGroupCreatedListener = listener;
	}
	
	/**
	 * Gets an instance of the class that listens for VolumeGroupCreated events.
	 * @return m_volumeGroupCreatedListener
	 */
	protected VolumeGroupCreatedListener getVolumeGroupCreatedEventListener(){
		return m_volumeGroupCreatedListener;
	}
	
	/**
	 * Sets an instance of the class that listens for VolumeGroupDeleted events.
	 * @param listener
	 */
	protected void setVolumeGroupDeletedEventListener( VolumeGroupDeletedListener listener ){
		m_volumeGroupDeletedListener = listener;
	}
	
	/**
	 * Gets an instance of the class that listens for VolumeGroupDeleted events.
	 * @return m_volumeGroupDeletedListener
	 */
	protected VolumeGroupDeletedListener getVolumeGroupDeletedEventListener(){
		return m_volumeGroupDeletedListener;
	}
	
	/**
	 * Registers the event listeners with the ESS's event service.
	 * @throws ConsoleException
	 */
	protected void addEssniListeners() throws ConsoleException {
		// New listener instances replace the stored ones, so earlier registrations should be
		// removed first or they can no longer be removed through this model. Without an event
		// service the listeners are created but not registered. With no ESS bound, both are
		// cleared, so removeEssniListeners skips them.
		LogUtilities.logEntry( this, "addEventListeners", "" );
		if ( null != getEssId() ){
			setVolumeGroupCreatedEventListener( new VolumeGroupCreatedListener() );
			setVolumeGroupDeletedEventListener( new VolumeGroupDeletedListener() );		
			try {
				if ( null != getEventService() ){
					getEventService().addListener( getVolumeGroupCreatedEventListener() );
					getEventService().addListener( getVolumeGroupDeletedEventListener() );
				}
			}
			catch ( NIServerException e ) {
				e.printStackTrace();
				LogUtilities.throwError( this, "addEventListeners", EssUtilities.createConsoleExceptionfromNIServerException( e ) );
			}
		}
		else{
			setVolumeGroupCreatedEventListener( null );
			setVolumeGroupDeletedEventListener( null );			
		}
		LogUtilities.logExit( this, "addEventListeners", "" );
	}
	
	/**
	 * Handles removing or deregistering remote NotificationListeners for events.
	 * @param evSrv
	 * @throws ConsoleException
	 */
	protected void removeEssniListeners( NIEventService evSrv ) throws ConsoleException{
		// Each listener is removed only if it exists and evSrv is non-null. The stored references
		// are kept afterwards. Server errors become a SERVER_EXCEPTION ConsoleException.
		LogUtilities.logEntry( this, "removeEssniListeners", "" );
		
		try{
			// VolumeGroupCreated
			if ( null != getVolumeGroupCreatedEventListener() && null != evSrv ){
				evSrv.removeListener( getVolumeGroupCreatedEventListener() );	
			}
			// VolumeGroupDeleted
			if ( null != getVolumeGroupDeletedEventListener() && null != evSrv ){
				evSrv.removeListener( getVolumeGroupDeletedEventListener() );	
			}
		}
		catch ( NIServerException e ) {
			e.printStackTrace();
			LogUtilities.throwError( this, "removeEventListener", new ConsoleException( CfgMessageConstants.SERVER_EXCEPTION ) );
		}
		
		LogUtilities.logExit( this, "removeEssniListeners", "" );
	}
	
	/**
	 * An inner class that informs us when a volume group has been created
	 * for the current ESS, so that it can be added to this list model.
	 *
	 */
	private class VolumeGroupCreatedListener implements NIVolumeGroupCreatedEventListener{
		public void process( NIEvent ev ){
			LogUtilities.logEntry( "VolumeGroupCreatedListener", "process( NIEvent ev )", "" );
			NIVolumeGroupCreatedEvent volGroupEv = (NIVolumeGroupCreatedEvent)ev;
			NIVolumeGroup newVolumeGroup = volGroupEv.getResourceID();
			
			// New non-default groups pass the same type filter as the last populate. With no
			// filter, as after populate(essId), every one is added. A ConsoleException from adding
			// is logged rather than rethrown, because process declares no checked exception.
			if ( ! VolumeGroupsUtilities.isVolumeGroupDefault( newVolumeGroup ) ){
				try {
					// Add it to the model only if the type considered is in the list
					// provided, or if no list was provided.
					boolean shouldAddVolGrpToListModel = false;
					
					if ( null != getVolumeGroupTypeBeans() ) {
						for ( int i = 0; i < getVolumeGroupTypeBeans().size(); i++ ){
							if ( 0 == new VolumeGroupTypeBean( newVolumeGroup.getType() ).compareTo(
									getVolumeGroupTypeBeans().elementAt( i ) ) ){
								shouldAddVolGrpToListModel = true;
								break;
							}
						}
					}
					else {
						shouldAddVolGrpToListModel = true;	
					}
					if ( shouldAddVolGrpToListModel ){
						addElement( newVolumeGroup.getUserName(), newVolumeGroup.getID() );
					}
				}
				catch ( ConsoleException e ){
					LogUtilities.logError( "VolumeGroupCreatedListener", "process( NIEvent event )", e );
				}
			}
			LogUtilities.logExit( "VolumeGroupCreatedListener", "process( NIEvent ev )", "" );
		}
	}
	
	/**
	 * An inner class that informs us when a volume group has been deleted
	 * for the current ESS, so that it can be removed from this list model.
	 *
	 */
	private class VolumeGroupDeletedListener implements NIVolumeGroupDeletedEventListener{
		public void process( NIEvent ev ){
			NIVolumeGroupDeletedEvent volGroupEv = (NIVolumeGroupDeletedEvent)ev;
			NIVolumeGroup oldVolumeGroup = volGroupEv.getResourceID();

			// Removal is by group ID, so a changed user name does not matter. No default or type
			// check is made here.
			removeElementById( oldVolumeGroup.getID() );
		}
	}	
}
