package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeUtilities;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.cs.fc.create.CreateFlashCopyUtils;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.data.cs.NIFlashCopyChangedEventData;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCompletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCompletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFlashCopyDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.application.results.NIFlashCopyAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdraw;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIFlashCopyService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.HashMap;
import java.util.Vector;

/**
 * Table model listing the FlashCopy pairs of one ESS, narrowed by one of LSS, host, volume group
 * or device type, and kept current between populate calls by ESSNI event listeners.
 */
public class FlashCopyTableModel extends EssTableModel {


	/*
	 * General note to provide a table model allowing the administration of FlashCopies between volumes of a single 
	 * ESS system.
	 * The Flash Copy is a copy of a source volume on the same ESS system, the target volume 
	 * of this FLashcopy is an identical copy of the source volume and this copy is immediately available.
	 */	 
	

	String threadListenerName ;
		
	private HashMap sourceVolumes;
	private HashMap targetVolumes;
	private MultipleConsoleExceptions flcPanelExceptions;
	private FlashCopyCreatedEventConsumer flcCreatedEventConsumer;
	private FlashCopyCompletedEventConsumer flcCompletedEventConsumer;
	private FlashCopyDeletedEventConsumer flcDeletedEventConsumer;
	private FlashCopyChangedEventConsumer flcChangedEventConsumer;
	
	private NIESSID m_essID;
	private NIESSID prevEssId;
	private NIDeviceType m_deviceType;
	
	private NILSSID m_lssID;
	private NIVolumeGroupID m_volGrpID;
	private HostAttachmentBean m_hostPortGroupID;
	
	/**
	 * Constructor
	 * @param manager
	 * @param hasIDMapping
	 * @param selListener
	 * @param resource
	 * @throws ConsoleException
	 */
	public FlashCopyTableModel(EssDomainManager manager,  boolean hasIDMapping,
							   IExtendedListSelectionListener selListener, ConsoleResource resource)
	        throws ConsoleException {
		super(manager, hasIDMapping, selListener);
        
        LogUtilities.logEntry(this, "FlashCopyTableModel constructor", ""+hasIDMapping);
        
        setConsoleResource(resource);
        // Columns are defined once here; populate only replaces rows.
        configureTableModel();
        
        LogUtilities.logExit(this, "FlashCopyTableModel constructor", "");
        
    }

        
	/**
	 * This methods sets the device type value for this model
	 * 
	 * @param NIDeviceType deviceType (DeviceType FB/CKD) 
	 */
	public void setDeviceType(NIDeviceType deviceType) {
		LogUtilities.logEntry(this, "setDeviceType ( NIDeviceType )", "");
		m_deviceType = deviceType;
		LogUtilities.logExit(this, "setDeviceType ( NIDeviceType )", "");
	}
	
	/**
	 * This methods retrieves from this model the Device Type object
	 * 
	 * @return NIDeviceType (DeviceType FB/CKD)
	 */
	public NIDeviceType getDeviceType() {
		return m_deviceType;
	}
	
	/**
	 * This method sets the ESS ID attribute of this model
	 * @param essID
	 */
	public void setEssID(NIESSID essID) {
		LogUtilities.logEntry(this, "setEssID ( NIESSID )", "");
		m_essID = essID;
		LogUtilities.logExit(this, "setEssID ( NIESSID )", "");
	}

	/**
	 * This method sets the ESS ID used in this model for listeners before this object is garbage collected
	 * @param essID
	 */
	public void setEventsEssID(NIESSID essID) {
		LogUtilities.logEntry(this, "setEventsEssID ( NIESSID )", "");
		// populate sets this after registering listeners; removeEventListeners reads it to find
		// the service they were added to.
		prevEssId = essID;
		LogUtilities.logExit(this, "setEventsEssID ( NIESSID )", "");

	}

	/**
	 * This method returns an instance FlashCopyChangedEventConsumer class allowing to handle 
	 * the notifications generated by CIM Eventing when a FLC pair reports a change if the event 
	 * coming from the system is relative to a NIESSID equal to the one of this model
	 * @return FlashCopyChangedEventConsumer
	 */
	public FlashCopyChangedEventConsumer getFlashCopyChangedEventConsumer()
	{
		// Each consumer is created once and then reused, so removeListener is given the very
		// instance that addListener registered.
		if (null == flcChangedEventConsumer)
		{
			flcChangedEventConsumer = new FlashCopyChangedEventConsumer();
		}
		return flcChangedEventConsumer;
	}

	/**
	 * This method returns an instance FlashCopyCompletedEventConsumer class allowing 
	 * to handle the notifications generated by CIM Eventing when a FLC background copy 
	 * has completed if the event coming from the system is relative to a NIESSID equal 
	 * to the one of this model
	 * @return FlashCopyCompletedEventConsumer
	 */
	public FlashCopyCompletedEventConsumer getFlashCopyCompletedEventConsumer()
	{
		if (null == flcCompletedEventConsumer)
		{
			flcCompletedEventConsumer = new FlashCopyCompletedEventConsumer();
		}
		return flcCompletedEventConsumer;
	}

	/**
	 * This method returns an instance FlashCopyCreatedEventConsumer class allowing 
	 * to handle the notifications generated by CIM Eventing when a FLC pair has 
	 * been created if the event coming from the system is relative to a NIESSID 
	 * equal to the one of this model
	 * @return FlashCopyCreatedEventConsumer
	 */
	public FlashCopyCreatedEventConsumer getFlashCopyCreatedEventConsumer()
	{
		if (null == flcCreatedEventConsumer)
		{
			flcCreatedEventConsumer = new FlashCopyCreatedEventConsumer();
		}
		return flcCreatedEventConsumer;
	}

	/**
	 * This method returns an instance FlashCopyDeletedEventConsumer class allowing 
	 * to handle the notifications generated by CIM Eventing when a FLC pair has 
	 * been terminated if the event coming from the system is relative to a 
	 * NIESSID equal to the one of this model
	 * @return FlashCopyDeletedEventConsumer
	 */
	public FlashCopyDeletedEventConsumer getFlashCopyDeletedEventConsumer()
	{
		if (null == flcDeletedEventConsumer)
		{
			flcDeletedEventConsumer = new FlashCopyDeletedEventConsumer();
		}
		return flcDeletedEventConsumer;
	}	
	

	/**
	 * This method sets the Host Port Group ID object to be used in the retrieval of 
	 * the FlashCopy objects of this model
	 * @param hostPortGroupID
	 */
	public void setHostPortGroupID(HostAttachmentBean hostPortGroupID) {
		LogUtilities.logEntry(this, "setHostPortGroupID ( HostAttachmentBean )", "");
		m_hostPortGroupID = hostPortGroupID;
		LogUtilities.logExit(this, "setHostPortGroupID ( HostAttachmentBean )", "");
	}

	/**
	 * This method sets the LSS identifier object used in the retrieval of 
	 * FlashCopy objects of this model
	 * @param lssID
	 */
	public void setLssID(NILSSID lssID) {
		LogUtilities.logEntry(this, "setLssID ( NILSSID )", "");
		m_lssID = lssID;
		LogUtilities.logExit(this, "setLssID ( NILSSID )", "");
	}

	/**
	 * This method returns the exception left by the method invocked by the model 
	 * @return the exception
	 */
	public MultipleConsoleExceptions getPanelExceptions() {
		return flcPanelExceptions;
	}

	/**
	 * This method returns the thread name
	 */
	public String getThreadName() {
		return threadListenerName;
	}

	/**
	 * This method sets the volume group identifier object used in the retrieval of FlashCopy objects
	 * @param volGrpID
	 */
	public void setVolGrpID(NIVolumeGroupID volGrpID) {
		LogUtilities.logEntry(this, "setVolGrpID ( NIVolumeGroupID )", "");
		m_volGrpID = volGrpID;
		LogUtilities.logExit(this, "setVolGrpID ( NIVolumeGroupID )", "");
	}

	/**
	 * This method adds listeners for handling:
	 *   - flashcopy
	 *   - flashcopy events (change,completitions)
	 */
	public void addEventListeners() throws ConsoleException
	{
		LogUtilities.logEntry(this, "addEventListeners ()", "");
		try
		{
			// Without an ESS no listeners are registered. Errors while registering are logged and
			// not rethrown, so populate goes on even if no events will arrive.
			if (this.getEssID() != null)
			{
				//Get the event service from the eMgr
		 	 	NIEventService eventService =  getEssDomainManager().getNIServices(getEssID()).getEventService();
		 	 		 	 	
		 	 	// add Flash copy listener
		 	 	eventService.addListener(this.getFlashCopyChangedEventConsumer());
		 	 	eventService.addListener(this.getFlashCopyCreatedEventConsumer());
		 	 	eventService.addListener(this.getFlashCopyDeletedEventConsumer());
 	 	 	
		 	 	// add Flash copy completed listener
		 	 	eventService.addListener(this.getFlashCopyCompletedEventConsumer());
			}
		} //end of try
		 catch (Exception e)
		  {
			 LogUtilities.logUnexpectedError(this,"addEventListeners(  )","",e);
	  	 	 
		  }
		LogUtilities.logExit(this, "addEventListeners ()", "");
	}

	/**
	 * This method deletes the FlashCopy Pairs between the volume pairs associated to the object of this model
	 * @param resourcesToDelete
	 */
	public void deleteSelectedResources(Vector resourcesToDelete) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "deleteSelectedResources ( Vector )", ""+resourcesToDelete);
		
		// Get NIFlashcopyService
		NIFlashCopyService fcService = getEssDomainManager().getDomain(getEssID()).getNIServices().getFlashCopyService();
		
		// convert input object into array
		NIResourceIDPair array[] = (NIResourceIDPair[]) resourcesToDelete.toArray(new NIResourceIDPair[resourcesToDelete.size()]);
		LogUtilities.log(this, "deleteSelectedResources ( Vector )", "resourcesToDelete.size(  ) = " + resourcesToDelete.size() + 
		                 "\r\npairs = " + array);			
		NIFlashCopyWithdraw Withdraw[] = new NIFlashCopyWithdraw[0];
		try
		{
			// No withdraw options are passed; the array is empty, not null.
			NICopyResult result[] = fcService.withdraw(array,Withdraw);
	
			NIVolumeID sourceID = null;
			NIVolumeID targetID = null;

			// treat possible errors
			MultipleConsoleExceptions mex = new MultipleConsoleExceptions();
			ConsoleException ex;
			// Each failed result becomes one console exception, labelled as source
			// number(nickname) - target number(nickname).
			mex.setMaxSize(result.length);
			for (int i=0; i<result.length; i++)
			{
				if ( (null != result[i]) && result[i].isSuccessful() )
				{
					LogUtilities.log(this, "createFLCs(  )", "result["+i+"] - ok");
				}
				else
				{
					LogUtilities.log(this, "createFLCs(  )", "result null or result["+i+"].isSuccessful(  ) = "+"false");
					if (null == result[i])
					{
						mex.addConsoleException(new ConsoleException(ConsoleConstants.FATAL_ERROR, "result["+i+"] null"));
						continue;
					}
					sourceID = (NIVolumeID) result[i].getResourcePair().getSource(); 
					targetID = (NIVolumeID) result[i].getResourcePair().getTarget();
					// insert text: source and target volume numbers with their nicknames
					StringBuffer ident = new StringBuffer();
					ident.append( VolumeUtilities.makeHexVolumeNumber(sourceID.getLSS().getLSSNumber(),sourceID.getVolNumber()) );
					ident.append("(");
					ident.append(VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssID(), ((NIVolumeID) result[i].getResourcePair().getSource())).getUserName());
					ident.append(")");
					ident.append(" - ");
					ident.append(VolumeUtilities.makeHexVolumeNumber(targetID.getLSS().getLSSNumber(),targetID.getVolNumber()));
					ident.append("(");
					ident.append(VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssID(), ((NIVolumeID) result[i].getResourcePair().getTarget())).getUserName());
					ident.append(")");

					int code = result[i].getCode();
					ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(code, ident.toString());
					mex.addConsoleException(ex);
					
				}
			} // end of for	
			
			// All results are examined before throwing, so every failed pair is reported at once.
			// When this is thrown, the selection is not cleared and populate is not run.
			if(mex.getSize() > 0)
			{
				 throw mex;
			}
		
		} //end of try
		catch (NIServerException e)
		{
			LogUtilities.throwError(this, "createCells()",
					new ConsoleException(EssConsoleMessageConstants.SERVER_EXCEPTION, e.getMessage()));
	  	 	 
		}
		
		/* don't wait for events, immediately update displayed data */

		// clear selection and populate the table model for displaying the changes made.
		
		
		clearSelection(null);
		this.populate();
			
		LogUtilities.logExit(this, "deleteSelectedResources ( Vector )", null);
	}


	/**
	 * This method populates the data model with physical objects 
	 */
	public void populate() throws ConsoleException {
		LogUtilities.logEntry(this, "populate ()", "");
       
		// Listeners are removed first, using the ESS they were last registered with, and added
		// again only after the rows are rebuilt. The ESS is then recorded with setEventsEssID, so
		// the next call can deregister them even if setEssID has since pointed the model at
		// another ESS.
		setThreadName();
		// remove event listeners.
		removeEventListeners(); 

		// With no ESS, or with none of LSS, volume group, host and device type set, there is
		// nothing to query and the table is just emptied; the listeners stay removed in that case.
		if ( (null == getEssID()) || ((null == getLssID()) && (null == getVolGrpID()) && (null == getHostPortGroupID()) && (null == getDeviceType())) )
		{
			// nothing to do
			removeAllRows();
			LogUtilities.log(this,"populate","FlashCopy table is empty - no resource selected");
		}
		else
		{
			LogUtilities.log(this,"populate","Params OK");
			// The selected IDs are captured before removeAllRows discards the rows and restored
			// after createCells, so a refresh keeps the selection for pairs that still exist.
			Comparable[] selectedIds = returnSelectedIDs();
		
			LogUtilities.log(this, "populate", "selectedIds.length" + selectedIds.length);
			removeAllRows();
			createCells();
					
			addEventListeners();
			setEventsEssID(getEssID());
			if(null != selectedIds && selectedIds.length > 0)
			{
				restoreSelectedIDs(selectedIds);
			}
		}
		LogUtilities.logExit(this, "populate ()", "");
	}

	/**
	 * This method removes the listener associated to this panel
	 */
	protected void removeEventListeners() throws ConsoleException
	{
		LogUtilities.logEntry(this, "removeEventListeners ()", "");
		try
		{
				NIEventService eventService = null;
			
				// The ESS recorded at registration time takes precedence over the current one,
				// because listeners added to one ESS's event service have to be removed from that
				// same service.
				if (this.getEventsEssID() != null)
				{
		 	 			eventService = getEssDomainManager().getNIServices(getEventsEssID()).getEventService();
				}
				else if(this.getEssID() != null)
				{
		 	 			eventService = getEssDomainManager().getNIServices(getEssID()).getEventService();
				}
			
					// event service is derived from either of the above 2 conditions
					if (eventService != null)
					{
						// remove Flash copy listener
						eventService.removeListener(this.getFlashCopyChangedEventConsumer());
						eventService.removeListener(this.getFlashCopyCreatedEventConsumer());
						eventService.removeListener(this.getFlashCopyDeletedEventConsumer());
		 	 	
						// remove Flash copy completed listener
						eventService.removeListener(this.getFlashCopyCompletedEventConsumer());
					}

		}
		 catch (Exception e)
		 {
			LogUtilities.logUnexpectedError(this,"removeEventListeners ()","",e);
		 }
		LogUtilities.logExit(this, "removeEventListeners ()", "");
	}
	
	/**
	 * This method MUST BE used to create a FlashCopyTableBean object 
	 * @param flcRel a FlashCopy relationship
	 * @param makeNewCall is a flag to indicate if a new call must be made to esRE
	 */
	private FlashCopyTableBean getDisplayedDataFromFCPairs(NIRelationship flcRel, boolean makeNewCall)
	    throws NIParameterInvalidCAException, NIQueryFailureCAException, 
	    NIConnectionCAException, NIUnknownCAException, NIUnauthorizedServerException, 
	    NIServerException, ConsoleException
	{
		LogUtilities.logEntry(this, "getDisplayedDataFromFCPairs ( NIRelationship, boolean )", ""+flcRel);

		FlashCopyTableBean fcbean = new FlashCopyTableBean();
		
		// skip invalid relationships
		if (flcRel.getAttributes().isValid() == false)
		{
			return null;
		}
		
		if (null == getEssID())
		{
			LogUtilities.throwError(this,"getDisplayedDataFromFCPairs",
		                             new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
		}

		NIVolumeID sourcevolumeID = (NIVolumeID) flcRel.getResourcePair().getSource();
		NIVolumeID targetvolumeID = (NIVolumeID) flcRel.getResourcePair().getTarget();
		
		NIVolume sourcevolume = null;
		NIVolume targetvolume = null;
		
		boolean is2105 = false;

		// Nicknames are shown only when the ESS type is not "2105"; for "2105" both nickname cells
		// get the not-applicable text instead.
		if ( getEssID().getType().equals("2105") ) {
				is2105 = true;
		}
		
		// Event handlers pass true and look the volumes up from ESSNI, because the source and
		// target caches are filled only by createCells and may not hold the volumes of a newly
		// reported pair. With false, a pair whose source or target is missing from the caches is
		// dropped.
		if (makeNewCall) {
			sourcevolume = VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssID(), sourcevolumeID);
			targetvolume = VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssID(), targetvolumeID);

		} else {
			if (getSourceVolumes().get(sourcevolumeID) == null || getTargetVolumes().get(targetvolumeID) == null ) {
				return null;
			}  else {
				sourcevolume = (NIVolume)(getSourceVolumes().get(sourcevolumeID));
				targetvolume = (NIVolume)(getTargetVolumes().get(targetvolumeID));
			}
		}

		
		if ( sourcevolume.isAlias() || targetvolume.isAlias() ) {
			return null;
		}

		/* process!*/
		fcbean.setSrcVolId(sourcevolumeID);
		
		if (!is2105) {
			fcbean.setSrcVolNickname(sourcevolume.getUserName());
			fcbean.setTargetVolNickname(targetvolume.getUserName());				
		}
		else {
			fcbean.setSrcVolNickname((getConsoleResource().getString("CSL_NOT_APPLICABLE_2105")));
			fcbean.setTargetVolNickname((getConsoleResource().getString("CSL_NOT_APPLICABLE_2105")));
		}
		
		fcbean.setSrcVolNo(sourcevolumeID.getVolNumber());
		fcbean.setTargetVolId(targetvolumeID);
		fcbean.setState(getFCState((NIFlashCopyAttribute) flcRel.getAttributes()));
		fcbean.setTargetVolNo(targetvolumeID.getVolNumber());
		fcbean.setPersistant(((NIFlashCopyAttribute) flcRel.getAttributes()).isPersistent());
		fcbean.setChangeRecordingEnabled(((NIFlashCopyAttribute) flcRel.getAttributes()).isChangeRecordingEnabled());
		fcbean.setResourceIDPair(flcRel.getResourcePair());
		fcbean.setRevertible(((NIFlashCopyAttribute) flcRel.getAttributes()).isRevertible());
		fcbean.setSeqNumber(((NIFlashCopyAttribute) flcRel.getAttributes()).getFLCSequenceNumber());

		LogUtilities.logExit(this, "getDisplayedDataFromFCPairs ( NIRelationship, boolean )", ""+fcbean);
		return fcbean;
	}

	/**
	 * This method returns a Vector of FlashCopyTableBean objects rapresenting the FLC pairs 
	 * entitled to be displayed into the table 
	 * @param returnedFCs a Vector containing the NIRelationship objects
	 */
	private Vector getDisplayedDataFromFlashCopies( Vector /*of NIREl*/ returnedFCs)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "getDisplayedDataFromFlashCopies ( Vector )", ""+returnedFCs);
		
		Vector returnedData = new Vector();
	 	FlashCopyTableBean bean = null;
	 	
		 try {	 
	 			for ( int i = 0; i < returnedFCs.size(); i++ ) {
	 				bean = getDisplayedDataFromFCPairs((NIRelationship) returnedFCs.get(i), false);
	 				if (bean != null) {
	 					returnedData.addElement(bean);
	 				}
	 			}
	 	} catch (NIServerException e) {
	 		LogUtilities.throwError(this, "getDisplayedDataFromFlashCopies", EssUtilities
						.createConsoleExceptionfromNIServerException(e));
	 	}
	 	catch (NICAException e) {
	 		LogUtilities.throwError(this, "getDisplayedDataFromFlashCopies", EssUtilities
						.createConsoleExceptionfromNICAException(e));
	 	}
		LogUtilities.logExit(this, "getDisplayedDataFromFlashCopies ( Vector )", "" + returnedData);
		return returnedData;
	}

	/**
	 * This method returns the NIESSID object associated to this model
	 */
	private NIESSID getEssID() {
		return m_essID;
	}


	/**
	 * This method returns the NIESSID used in this model for listeners before this object is garbage collected
	 * @return NIESSID
	 */
	private NIESSID getEventsEssID() {
		return prevEssId;
	}

	/**
	 * This mehtod MUST be used to determine the string rappresenting the status of a 
	 * FlashCopy pair
	 * @param fcattr the Object containing the state of the pair
	 */
	private String getFCState(NIFlashCopyAttribute fcattr) throws NIUnsupportedException {
		LogUtilities.logEntry(this, "getFCState ( NIFlashCopyAttribute )", ""+fcattr);
		
		String status = "";
 		
		/* State definitions */
		String STATUS_ECESS_RUNNING = "CSL_FC_STATUS_RUNNING";
		String STATUS_ECESS_BKGROUND_RUNNING = "CSL_FC_STATUS_BKGROUND_RUNNING";
		String STATUS_ECESS_COMPLETE = "CSL_FC_STATUS_COMPLETE";
		String STATUS_ECESS_NONE = "CSL_FC_STATUS_NONE";

		LogUtilities.logExit(this, "getFCState ( NIFlashCopyAttribute )", "");
		// Order matters: an active background copy is reported as such even when no tracks are out
		// of sync. Only otherwise do zero out-of-sync tracks mean complete, and any remainder
		// means running. The returned values are resource keys, not display text.
		if (fcattr == null) 
		{
			status = STATUS_ECESS_NONE;
		} 
		else if (fcattr.isBackGroundCopyActive() == true) 
		{
			status = STATUS_ECESS_BKGROUND_RUNNING;
		}
		else if (fcattr.getNumOutOfSyncTracks() == 0) 
		{
			status = STATUS_ECESS_COMPLETE;
		} 
		else 
		{
			status = STATUS_ECESS_RUNNING;
		}
	   return status;
	}

	/**
	 * This method takes all the objects of the Vector passed as input and searches 
	 * for the first and the last objects on the basis of the keys of these objects. 
	 * These objects are then returned
	 */
	private NIVolumeID[] getFirstLastVolumes(Vector /*of NIVolumeID/Vol*/ volumes) {
		LogUtilities.logEntry(this,"getFirstLastVolumes ( Vector )",null);
	    int n = volumes.size();
	    NIVolumeID[] firstLast = new NIVolumeID[2];
	    NIVolumeID first, last, current;
	    first = last = current = null;
	    // The vector must hold at least one element, since element 0 seeds both bounds. Elements
	    // may be NIVolume or NIVolumeID in any mix; each is reduced to its NIVolumeID before
	    // comparing.
	    if (volumes.get(0) instanceof NIVolume) {
	      first = (NIVolumeID) ((NIVolume) volumes.get(0)).getID();
	      last = (NIVolumeID) ((NIVolume) volumes.get(0)).getID();
	    } else {
	      first = (NIVolumeID) volumes.get(0);
	      last = (NIVolumeID) volumes.get(0);
	    }
	    for (int i = 1; i < n; i++){
	      if (volumes.get(i) instanceof NIVolume) {
	        current = (NIVolumeID) ((NIVolume) volumes.get(i)).getID();
	      } else {
	        current = (NIVolumeID) volumes.get(i);
	      }
	      // Example: IDs in the order 5, 1, 9 give first 1 and last 9. An element below first
	      // cannot also be above last, because first never exceeds last, so the else branch is
	      // enough.
	      if (current.compareTo(first) < 0) {
	        first = current;
	      } else if (current.compareTo(last) > 0) {
	        last = current;
	      }
	    }
	    
	    firstLast[0] = first;
	    firstLast[1] = last;
	    LogUtilities.logExit(this, "getFirstLastVolumes ( Vector )", null);
	    return firstLast;
	  }

	
	/**
	 * This method MUST be used to query ESSNI for FlashCopy objects for this model 
	 */
	private Vector getFlashCopiesFromBackendSystem() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getFlashCopiesFromBackendSystem ()", "");
		Vector returnedFLCs = new Vector();
		ConsoleException ex = null;
		MultipleConsoleExceptions mex = new MultipleConsoleExceptions();
		NIRelationship flc = null;
	
		try {
			if (null == getEssID() ) {
				LogUtilities.throwError(this,"getFlashCopiesFromBackendSystem",
			                        	new ConsoleException(ConsoleConstants.FATAL_ERROR, "The reference is NULL"));
			}
				
			NIServices serv = getEssDomainManager().getNIServices(getEssID());
	 	 
			NIFlashCopyService fcService = serv.getFlashCopyService();
			NILogicalConfigurationService confService = VolumeUtilities.returnNILogicalConfigurationService(getEssDomainManager(), getEssID());
    
			if (null != confService)
			{
				LogUtilities.log(this,"getFlashCopiesFromBackendSystem","got logicalconfservice");
			}
			else
			{
				LogUtilities.log(this,"getFlashCopiesFromBackendSystem","didn't get logicalconfservice");
			}
    
			NIConfigurationAdvisor caService = VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(), getEssID()); 
    
			if (null != caService)
			{
				LogUtilities.log(this,"getFlashCopiesFromBackendSystem","got advisor");
			}
			else
			{
				LogUtilities.log(this,"getFlashCopiesFromBackendSystem","didn't get advisor");
			}
		
			Vector returnedVolumes = new Vector();
			// Only one filter is used, in the order LSS, host, volume group, device type; when
			// several are set, only the first one present decides which volumes are read. The
			// created-event consumer checks in the same order.
			if ( getLssID() != null ) 
			{
				LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "getLssID(  ).getLSSNumber()=" + getLssID().getLSSNumber() );
				NIConfigQueryResult result = confService.getVolumes(getLssID());
				LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "made call to ESSNI for volumes: " +
				                                   getLssID() + ", " + NIDeviceTypeFB.Option);
				
				if (null != result && result.isSuccessful() ) {
					returnedVolumes = new Vector(result.getResourceList());
					// A null or unsuccessful volume query is a fatal error. A successful but empty
					// list is not, and leads to no relationship query.
					LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "Returning volumes # " + returnedVolumes.size());
				} else {
					LogUtilities.throwError(this,"getFlashCopiesFromBackendSystem",
	           									new ConsoleException(ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0"));
				}
			}
			else if ( getHostPortGroupID() != null )
			{
				// The host is mapped to its volume group on this ESS; if it has none, no volumes
				// are read and the table stays empty.
				NIVolumeGroupID volGrpId = HostUtilities.getVolumeGroupByHostAndEss( getEssDomainManager(), getHostPortGroupID(), getEssID() );
			
				LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "getNiHostID(  ) != null");
				if ( null != volGrpId) {
					returnedVolumes =  (Vector) caService.getVolumes(volGrpId);	
				}
			}
			else if ( getVolGrpID() != null )
			{
				returnedVolumes = (Vector) caService.getVolumes(getVolGrpID());	
			}
			else if ( getDeviceType() != null )
			{
				
				NIConfigQueryResult result = confService.getVolumes(getEssID(), getDeviceType());
				LogUtilities.log( this, "getFlashCopiesFromBackendSystem", "made call to ESSNI for volume type: " +
						getDeviceType() );
				
				if (null != result && result.isSuccessful() ) {
					returnedVolumes = new Vector(result.getResourceList());
					LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "Returning volumes # " + returnedVolumes.size());
				} else {
					LogUtilities.throwError(this,"getFlashCopiesFromBackendSystem",
	           									new ConsoleException(ConsoleConstants.FATAL_ERROR, "Collection is either NULL or has size 0"));
				}
				
			}

			// Two or more volumes are queried as one range from the lowest to the highest ID, and
			// the result is passed with the volume list to filterRelationships. A single volume is
			// queried directly and its list is not filtered. With no volumes no query is made and
			// an empty vector is returned.
			if (returnedVolumes != null && returnedVolumes.size() > 1) {
				NIVolumeID[] lastfirstVolume = null;
				lastfirstVolume = getFirstLastVolumes(returnedVolumes);
					
				LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "first volume id # " + lastfirstVolume[0]);
				LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "last volume id # " + lastfirstVolume[1]);
					
				NICopyServicesQueryResult fcResults = fcService.queryRelationship(lastfirstVolume[0], lastfirstVolume[1]);
				if (fcResults != null) {
					returnedFLCs = CreateFlashCopyUtils.filterRelationships(fcResults.getRelationshipList(), returnedVolumes);
					LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "returned FLCs size" + returnedFLCs.size());
					
					if (!fcResults.isSuccessful()){
						// if fcResults: false, then we have at least one error to deal with:
						// collect an exception for each invalid relationship and drop it from the list
						mex.setMaxSize(returnedFLCs.size());
						for (int j = 0; j < returnedFLCs.size(); j++) {
							flc = (NIRelationship) returnedFLCs.get(j);
							if (flc.getAttributes().isValid() == false) {
								// The error code is a long and is narrowed to int for
								// createConsoleExceptionFromESSNIReturnCode.
								int code = new Long(((NIFlashCopyAttribute) flc.getAttributes()).getErrorCode()).intValue();
								String ident = VolumeUtilities.makeHexVolumeNumber(((NIVolumeID)flc.getResourcePair().getSource()).getLSS().getLSSNumber(),
										                                           ((NIVolumeID)flc.getResourcePair().getSource()).getVolNumber());
								ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(code, ident);
								mex.addConsoleException(ex);
								returnedFLCs.remove(j);
								// the next element has moved to index j
								j--;
								LogUtilities.logError(this, "queryFLCRelationships", ex);		
							}
						}

					}
				} else {
					LogUtilities.logError(this, "getFlashCopiesFromBackendSystem()",
							new ConsoleException(ConsoleConstants.FATAL_ERROR, "The queryRelationship result is null"));
				}

			} else if ( returnedVolumes != null && returnedVolumes.size() == 1 )
			{
				NIVolumeID volId = null;
				if (returnedVolumes.get(0) instanceof NIVolumeID)
				{
					volId = (NIVolumeID) returnedVolumes.get(0);
				}
				else
				{
					volId = (NIVolumeID) ((NIVolume)returnedVolumes.get(0)).getID();
				}
				LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "the only volume id # " + volId);
				NICopyServicesQueryResult fcResults = fcService.queryRelationship(volId);
				if (fcResults != null) 
				{
					returnedFLCs = fcResults.getRelationshipList();
					LogUtilities.log(this, "getFlashCopiesFromBackendSystem", "returned FLCs size" + returnedFLCs.size());
					
					if (!fcResults.isSuccessful()){
						// if fcResults: false, then we have an error to deal with
						String ident = VolumeUtilities.makeHexVolumeNumber(volId.getLSS().getLSSNumber(),
                                volId.getVolNumber());
						// For a single volume the overall result code is reported, identified by
						// that volume's hex number.
						ex = EssUtilities.createConsoleExceptionFromESSNIReturnCode(fcResults.getCode(), ident);
						mex.addConsoleException(ex);
						
						LogUtilities.logError(this, "queryFLCRelationships", ex);		
				
					}
				} else {
					LogUtilities.logError(this, "getFlashCopiesFromBackendSystem()",
							new ConsoleException(ConsoleConstants.FATAL_ERROR, "The queryRelationship result is null"));
				}
			}			

		} catch (NIServerException e) {
			ex =EssUtilities.createConsoleExceptionfromNIServerException(e);
			mex.addConsoleException(ex);
			LogUtilities.logError(this, "getFlashCopiesFromBackendSystem", ex);	  	 	 
		}
		catch (NICAException e) {
			ex =EssUtilities.createConsoleExceptionfromNICAException(e);
			mex.addConsoleException(ex);
			LogUtilities.logError(this, "getFlashCopiesFromBackendSystem", ex);	 	 	 
		}
		// Exceptions caught above and per-relationship errors are not thrown from here. They are
		// gathered and stored, replacing those of the previous query, and callers read them
		// through getPanelExceptions. After a failure the method returns whatever relationships
		// were collected, possibly none.
		flcPanelExceptions = mex;
		LogUtilities.logExit(this, "getFlashCopiesFromBackendSystem ()", "returnedFLCs = " + returnedFLCs);
	    return returnedFLCs;	
	}

	private HostAttachmentBean getHostPortGroupID() {
		return m_hostPortGroupID;
	}

	/**
	 * This method returns the NILSSID object associated to this model
	 */
	private NILSSID getLssID() {
		return m_lssID;
	}

	

	/**
	 * This method sets the variable to hold the reference of the hashmap object containing 
	 * all source volumes. This object i.e. this variable is used as a "buffer" or "cache" 
	 * containing all source volumes for this model allowing to avoid to make a round trip 
	 * to esrere each time a volume object is needed.
	 * @param sourceVols
	 */
	private void setSourceVolumes(HashMap sourceVols) {
		LogUtilities.logEntry(this, "setSourceVolumes ( HashMap )", "");
		sourceVolumes = sourceVols;
		LogUtilities.logExit(this, "setSourceVolumes  ( HashMap )", "");
		
	}
	
	/**
	 * This method returns the HashMap object containing all source volumes for this model
	 */
	private HashMap getSourceVolumes() {
		LogUtilities.logEntry(this, "getSourceVolumes ()", "");
		LogUtilities.logExit(this, "getSourceVolumes ()", "");
		return sourceVolumes;
	}
	
	
	/**
	 * This method sets the variable to hold the reference of the HashMap object containing 
	 * all target volumes. This object i.e. this variable is used as a "buffer" or "cache" 
	 * containing all target volumes for this model allowing to avoid to make a round trip to 
	 * esrere each time a volume object is needed.
	 * @param targetVols
	 */
	private void setTargetVolumes(HashMap targetVols) {
		LogUtilities.logEntry(this, "setTargetVolumes ( HashMap )", "");
		targetVolumes = targetVols;
		LogUtilities.logEntry(this, "setTargetVolumes ( HashMap )", "");

	}
	
	/**
	 * This method returns the HashMap object containing all target volumes for this model
	 */
	private HashMap getTargetVolumes() {
		LogUtilities.logEntry(this, "getTargetVolumes ()", "");
		LogUtilities.logExit(this, "getTargetVolumes ()", "");
		return targetVolumes;
	}
	
	private void setThreadName()
	{
		// Records the thread that last ran populate, as returned by getThreadName.
		threadListenerName = Thread.currentThread().getName();
	}
	
	private NIVolumeGroupID getVolGrpID() {
		return m_volGrpID;
	}

	
	/**
	 * This method parametrizes the behavior of the model
	 */
	private void configureTableModel() throws ConsoleException
	{
		LogUtilities.logEntry(this, "configureTableModel ()", "");
		// create the columns
		createColumns();  
		LogUtilities.logExit(this, "configureTableModel ()", "");
	}

	/**
	 * This method creates the data for the model
	 */
	private void createCells() throws ConsoleException {
		LogUtilities.logEntry(this, "createCells ()", "");
		Vector modelDataRow = null;
		
		Vector fcData = getFlashCopiesFromBackendSystem();
	    Vector sourceVolumeIds = new Vector();
	    Vector targetVolumeIds = new Vector();
	    NIVolumeID source = null, target = null;
	
	    
	    // Create source and target volume arrays
	    	
	    for (int index = 0; index < fcData.size(); index++)
	    {
	    	source = (NIVolumeID) ((NIRelationship) fcData.get(index)).getResourcePair().getSource();
	    	target = (NIVolumeID) ((NIRelationship) fcData.get(index)).getResourcePair().getTarget();
	    	// Source and target IDs are collected without duplicates, so each volume is resolved
	    	// once even when it takes part in several pairs.
	    	if (null != source && !sourceVolumeIds.contains(source))
	    	{
	    		sourceVolumeIds.add(source);
	    	}
	    	if (null != target && !targetVolumeIds.contains(target))
	    	{
	    		targetVolumeIds.add(target);
	    	}
	    }

	    // The caches are replaced only when relationships were found. With none they keep what an
	    // earlier populate stored, and no rows are built from them.
	    if (fcData.size() > 0) {
		    // resolve the volumes once and cache them for the table rows
		    setSourceVolumes( CreateFlashCopyUtils.getVolumesByIDs(getEssDomainManager(), getEssID(), sourceVolumeIds));
			setTargetVolumes( CreateFlashCopyUtils.getVolumesByIDs(getEssDomainManager(), getEssID(), targetVolumeIds));
	    }
	    
	    Vector retrievedData = getDisplayedDataFromFlashCopies(fcData);
	    
	    ResourceIDPairBean bean = null;
		for (int i=0; i<retrievedData.size(); i++)
		{
			FlashCopyTableBean backDataEl = (FlashCopyTableBean) retrievedData.elementAt(i);
			// Each row gets a newly generated key, which is also set as the link parameter of the
			// source nickname cell.
			String key= generateKey();
			modelDataRow = createTableDataRow(backDataEl, key);
			
			// store object of resources ID to be stored
			bean = new ResourceIDPairBean(backDataEl.getResourceIDPair());
			LogUtilities.log(this, "createCells", "rowIndex = " + i);
			// A pair already among the model's ID objects is not added twice. The event consumers
			// use the same ResourceIDPairBean identity to modify, add and remove rows.
			if (!getIdObjects().contains(bean))
			{
				LogUtilities.log(this, "createCells", "Row no:" + i + "backDataEl = " + backDataEl);
				super.addRow(modelDataRow, bean, key);
			}
		}
		LogUtilities.logExit(this, "createCells ()", "retrievedData.size(  ) = " + retrievedData.size());
	}

	/**
	 * This method creates the columns belong to this model. These columns represent the 
	 * headers in the JTable panel and are controlled b the TableModel for EssTableModel  
	 */
	private void createColumns() throws ConsoleException {
		LogUtilities.logEntry(this, "createColumns ()", "");
		// The nine columns must stay in the same order as the nine cells built in
		// createTableDataRow, because a row is a plain vector matched to the columns by position.
		Vector columns = new Vector();
		EssTableColumn column = null;

		// column 1 - source volume nickname
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_SOURCE_VOL_NICKNAME"),
                                     0,
                                     true);
		
		columns.addElement(column);

		// column 2 - source volume number
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_SOURCE_VOL_NO"),
									 0);
		columns.addElement(column);

		// column 3 - target volume nickname
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_TARGET_VOL_NICKNAME"),
									 0);
		columns.addElement(column);

		// column 4 - target volume number
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_TARGET_VOL_NO"),
                                     0);		                            							 
		columns.addElement(column);

		// column 5 - status
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_STATUS"),
		                             5,
                                     true,
                                     0);
		columns.addElement(column);

		// column 6 - persistant
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_PERSISTANT"),
			         				  0);
		columns.addElement(column);

		// column 7 - changerecording
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_CHANGE_RECORDING"),
                                     0);
		columns.addElement(column);

		// column 8 - restorable
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_RESTORABLE"), 
                                     0);
		columns.addElement(column);

		// column 9 - sequence no
		column = new EssTableColumn(getConsoleResource().getString("CSL_FC_MAIN_COLUMN_SEQ_NUMBER"),
                                     0);
		columns.addElement(column);

		setColumns(columns);
		LogUtilities.logExit(this, "createColumns ()", "");
	}
	

	private Vector createTableDataRow(FlashCopyTableBean bean, String key)
		throws ConsoleException {
		LogUtilities.logEntry(this, "createTableDataRow ( FlashCopyTableBean, String )", "");
		Vector modelDataRow = new Vector();

		// source volume nickname
		EssTableStringCellInfo srcNickCell = new EssTableStringCellInfo(bean.getSrcVolNickname(),
		                                                                 0);
		srcNickCell.addLinkParameter("FC_LINK_PARAM_NICKNAME", key);
		modelDataRow.addElement(srcNickCell);

		// source volume number
		EssTableStringCellInfo srcNoCell = new EssTableStringCellInfo(VolumeUtilities.makeHexVolumeNumber(bean.getSrcVolId().getLSS().getLSSNumber(),bean.getSrcVolNo()),
		                                                               2);
		modelDataRow.addElement(srcNoCell);

		// target volume nickname
		EssTableStringCellInfo tNickCell = new EssTableStringCellInfo(bean.getTargetVolNickname(),
                                                                       0);
		modelDataRow.addElement(tNickCell);

		// target volume number
		EssTableStringCellInfo tNoCell = new EssTableStringCellInfo(VolumeUtilities.makeHexVolumeNumber(bean.getTargetVolId().getLSS().getLSSNumber(),bean.getTargetVolNo()),
                2);
		
		modelDataRow.addElement(tNoCell);

		/* state information */
		EssTableStatusCellInfo stateCell = new EssTableStatusCellInfo(bean.getState(), getConsoleResource());

		if (bean.getState().equals("CSL_FC_STATUS_VIEW")){
			stateCell.addLinkParameter("FC_LINK_PARAM_STATE", key);
		}
		
		modelDataRow.addElement(stateCell);

		// persistant
		EssTableStringCellInfo persCell = new EssTableStringCellInfo(
				bean.getPersistant() ? getConsoleResource().getString("LAB_YES_STRING") :	getConsoleResource().getString("LAB_NO_STRING"), 0);
		modelDataRow.addElement(persCell);

		// change recording
		EssTableStringCellInfo chgrecCell = new EssTableStringCellInfo(
				bean.getChangeRecordingEnabled() ? getConsoleResource().getString("CSL_ENABLED_STRING") : getConsoleResource().getString("CSL_DISABLED_STRING"), 0);
		modelDataRow.addElement(chgrecCell);

		// restorable
		EssTableStringCellInfo restorableCell = new EssTableStringCellInfo(
				bean.getRevertible() ? getConsoleResource().getString("LAB_YES_STRING") : getConsoleResource().getString("LAB_NO_STRING"), 0);
		modelDataRow.addElement(restorableCell);

		// sequence number
		EssTableStringCellInfo seqNoCell = new EssTableStringCellInfo(PsUtilities.longToHexString(bean.getSeqNumber(), 8));
		modelDataRow.addElement(seqNoCell);

		LogUtilities.logExit(this, "createTableDataRow ( FlashCopyTableBean, String )", "");
		return modelDataRow;
	}
	
	/**
	 * This class is a consumer of CIM-generated completed events.
	 * This just refreshes the table/row. We will get other event types if 
	 * other things are happening
	 *
	 */
	private class FlashCopyCompletedEventConsumer implements NIFlashCopyCompletedEventListener
		{
		
		/**
	     * Process event
	     * 
	     * @param event processed event
	     */
			public void process( NIEvent event )
			{
				LogUtilities.logEntry(this.getClass().getSimpleName(), "process ( NIEvent )", "");
									
				try{					
					// Each completed pair is rebuilt from fresh ESSNI data and replaces the row
					// with the same resource pair; the old and new IDs passed to modifyRow are the
					// same pair.
					NIFlashCopyCompletedEvent flcEvent = (NIFlashCopyCompletedEvent) event;
					NIRelationship flcRels[] = flcEvent.getRelationships();
					
					for (int i=0; i<flcRels.length; i++)
					{
						NIRelationship flcRel = flcRels[i];
						
						LogUtilities.log("completed FLC event", "completed FLC!", flcRel.toString());
						String key;
						key = generateKey();
						
						FlashCopyTableBean fcBean = getDisplayedDataFromFCPairs(flcRel, true);
						if (null == fcBean)
						{
							continue;
						}
						modifyRow(createTableDataRow(fcBean, key),
			            		 new ResourceIDPairBean(flcRel.getResourcePair()), 
			            		 new ResourceIDPairBean (flcRel.getResourcePair()));						
					}
				}
				catch (ConsoleException ex)
				{
					LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ex);
				}
				 catch (NICAException e)
				  {
				  	ConsoleException ce =  EssUtilities.createConsoleExceptionfromNICAException(e); 
				  	 LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ce);
			  	 	 
				  }
				catch (NIServerException e)
				  {
					 ConsoleException ce =  EssUtilities.createConsoleExceptionfromNIServerException(e); 
				  	 LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ce);
			  	 	 
				  }
				
				LogUtilities.logExit(this.getClass().getSimpleName(), "process ( NIEvent )","");
			}
		
	}
	
	
	/**
	 * This class is a consumer of CIM-generated events based from a change event.
	 * This just refreshes the table/row
	 *
	 */
	private class FlashCopyChangedEventConsumer implements NIFlashCopyChangedEventListener
	{
				
		/**
	     * Process event
	     * 
	     * @param event processed event
	     */
		public void process( NIEvent event )
		{
			LogUtilities.logEntry(this.getClass().getSimpleName(), "process ( NIEvent )", "");
			
			try{
				
				// Each changed pair is rebuilt from fresh ESSNI data and replaces the row with the
				// same resource pair.
				NIFlashCopyChangedEvent flcEvent = (NIFlashCopyChangedEvent) event;
				NIFlashCopyChangedEventData chEvent[] = flcEvent.getFlashCopyChangedEventData();
				NIFlashCopyChangedEventData data=null;
				NIRelationship changedFlcRel=null;
				for(int i=0;i<chEvent.length;i++){
					data=chEvent[i];
					changedFlcRel = data.getRelationship();
					LogUtilities.log("changed FLC event", "changed FLC!", changedFlcRel.toString());
					String key;
					key = generateKey();
		
					FlashCopyTableBean fcBean = getDisplayedDataFromFCPairs(changedFlcRel, true);
					if (null == fcBean)
					{
						continue;
					}
					modifyRow(createTableDataRow(fcBean, key),
								 new ResourceIDPairBean(changedFlcRel.getResourcePair()), 
			            		 new ResourceIDPairBean (changedFlcRel.getResourcePair()));
				}
		
			}
			catch (NICAException ex)
			{
				ConsoleException ce =  EssUtilities.createConsoleExceptionfromNICAException(ex);
				LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ce);
			}
			catch (NIServerException ex)
			{
				ConsoleException ce =  EssUtilities.createConsoleExceptionfromNIServerException(ex);
				LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ce);
			}
			catch (ConsoleException e) {
		  	 	LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", e);
		  	 	 
			}
			
			LogUtilities.logExit(this.getClass().getSimpleName(), "process ( NIEvent )", "");
		}	
	}
	
	
	/**
	 * This class is a consumer of CIM-generated created events.
	 * This just refreshes the table/row if needed
	 *
	 */
	private class FlashCopyCreatedEventConsumer implements NIFlashCopyCreatedEventListener
	{

			/**
	     * Process event
	     * 
	     * @param event processed event
	     */
			public void process( NIEvent event )
			{
				LogUtilities.logEntry(this.getClass().getSimpleName(), "process ( NIEvent )", "");
				try {
								
					NIFlashCopyCreatedEvent flcEvent = (NIFlashCopyCreatedEvent) event;
					NIRelationship flcRels[] = flcEvent.getRelationships();
					boolean shouldAddRow = false;
					for (int i=0; i<flcRels.length; i++)
					{
						NIRelationship flcRel = flcRels[i];
						
						LogUtilities.log("create FLC event", "!", flcRel.toString());
						shouldAddRow = false;
						String key = generateKey();
						ResourceIDPairBean bean = new ResourceIDPairBean(flcRel.getResourcePair());
						// A created pair is added only if it matches the filter the table was
						// populated with: the LSS of its source or target, then device type, then
						// the host's volume group, then the volume group.
						if (null != getLssID()) {	
							if (0 == ((NIVolumeID)(bean.getResourceIDPair().getSource())).getLSS().compareTo(getLssID()) || 0 == ((NIVolumeID)(bean.getResourceIDPair().getTarget())).getLSS().compareTo(getLssID())) {
							shouldAddRow = true;
							LogUtilities.log("FLCCreatedEventConsumer","process( NIEvent )", "LSS:shouldAddRow=" + shouldAddRow);
							}
						}
						else if (null != getDeviceType())
						{
							NIDeviceType sourceDevType = VolumeUtilities.getDeviceTypeOfVolume(getEssDomainManager(), 
								                                                           getEssID(), 
								                                                           (NIVolumeID)(bean.getResourceIDPair().getSource()));
							NIDeviceType targetDevType = VolumeUtilities.getDeviceTypeOfVolume(getEssDomainManager(), 
                                                                                               getEssID(), 
                                                                                               (NIVolumeID)(bean.getResourceIDPair().getTarget()));
							if ( sourceDevType.getClass().equals(getDeviceType().getClass()) || targetDevType.getClass().equals(getDeviceType().getClass()) )
							{
							 shouldAddRow = true;
							 LogUtilities.log("FLCCreatedEventConsumer","process( NIEvent )", "DevType:shouldAddRow=" + shouldAddRow);
							}
						}
						else if (null != getHostPortGroupID()) { 
							NIVolumeGroupID id = HostUtilities.getVolumeGroupByHostAndEss( getEssDomainManager(), getHostPortGroupID(), getEssID());
							Vector sourceIds = new Vector(getEssDomainManager().getConfigurationAdvisor(getEssID()).getVolumeGroups((NIVolumeID)(bean.getResourceIDPair().getSource())));
							Vector targetIds = new Vector(getEssDomainManager().getConfigurationAdvisor(getEssID()).getVolumeGroups((NIVolumeID)(bean.getResourceIDPair().getTarget())));
							sourceIds.addAll(targetIds);
							// check against both source and target parents IDs
							for ( int volGrpIndex = 0; volGrpIndex < sourceIds.size(); volGrpIndex++ )
							{
								if ( 0 == id.compareTo(sourceIds.elementAt(volGrpIndex)) ) {
									shouldAddRow = true;
									LogUtilities.log("FLCCreatedEventConsumer","process( NIEvent )", "Host:shouldAddRow=" + shouldAddRow);
								}
							}
						}
						else if (null != getVolGrpID()) { 
							Vector sourceIds = new Vector(getEssDomainManager().getConfigurationAdvisor(getEssID()).getVolumeGroups((NIVolumeID)(bean.getResourceIDPair().getSource())));
							Vector targetIds = new Vector(getEssDomainManager().getConfigurationAdvisor(getEssID()).getVolumeGroups((NIVolumeID)(bean.getResourceIDPair().getTarget())));
							sourceIds.addAll(targetIds);
							// check against both source and target parents IDs
							for ( int volGrpIndex = 0; volGrpIndex < sourceIds.size(); volGrpIndex++ )
							{
								if ( 0 == getVolGrpID().compareTo(sourceIds.elementAt(volGrpIndex)) ) {
									shouldAddRow = true;
									LogUtilities.log("VolumeCreatedEventConsumer","process( NIEvent )", "VolGrpID:shouldAddRow=" + shouldAddRow);
								}
							}
						}
						
						// add the row if it is not a duplicate one and the event contains
						// a relationship belonging to the selected resource
						if (!getIdObjects().contains(bean) && shouldAddRow)
						{
							FlashCopyTableBean fcBean = getDisplayedDataFromFCPairs(flcRel, true);
							if (null != fcBean)
							{
								addRow(createTableDataRow(fcBean, key), bean, key);
							}
						}
				}
					 
				}
				catch (NICAException ex)
				{
					ConsoleException ce =  EssUtilities.createConsoleExceptionfromNICAException(ex); 
					LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ce);
				}
				catch (NIServerException ex) {
					ConsoleException ce =  EssUtilities.createConsoleExceptionfromNIServerException(ex); 
					LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ce);
				}
				catch (ConsoleException e) {
			  	 	LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", e);
			  	 	 
				}
				
				LogUtilities.logExit(this.getClass().getSimpleName(), "process ( NIEvent )", "");	
			}				
		}

	/**
	 * This class is a consumer of CIM-generated deleted events.
	 * This just refreshes the table/row
	 *
	 */
	private class FlashCopyDeletedEventConsumer implements NIFlashCopyDeletedEventListener
	{
		
		/**
	     * Process event
	     * 
	     * @param event processed event
	     */
			public void process( NIEvent event )
			{
				LogUtilities.logEntry(this.getClass().getSimpleName(), "process ( NIEvent )", "");			
				try {
					
					NIFlashCopyDeletedEvent flcEvent = (NIFlashCopyDeletedEvent) event;
					NIRelationship flcRels[] = flcEvent.getRelationships();
					
					for (int i=0; i<flcRels.length; i++)
					{
						NIRelationship flcRel = flcRels[i];
						
						LogUtilities.log("delete FLC event", "!", flcRel.toString());
					
						// Rows are found by the resource pair alone, so no ESSNI call is made for
						// a deleted pair.
						removeRow(new ResourceIDPairBean(flcRels[i].getResourcePair()));
					}
				}
				catch (ConsoleException ex)
				{
					LogUtilities.logError(this.getClass().getSimpleName(), "process( NIEvent )", ex);
				}
			
				LogUtilities.logExit(this.getClass().getSimpleName(), "process ( NIEvent )","");
			}
					
		}


}
