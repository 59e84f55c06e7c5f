package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.ConsoleProgressPanel;
import com.ibm.storage.mdm.console.cmn.ConsoleUtilities;
import com.ibm.storage.mdm.console.cmn.MdmUserTaskManager;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;

/**
 * Abstract base for the panel where the user picks an inactive zone set and ports B to zone with
 * ports A. Subclasses supply the UIML, data group, create-zone panel class, title and no-port
 * message key.
 */
public abstract class DmSpecifyZoneInformationPanel extends DmMultiPanel  implements IDmTaskActionHandler
{
	// keys that identify ui components in UIML
	public static final String ZONE_SET_ELEMENT_NAME  = "ZoneSet";
	public static final String AVAILABLE_PORTS_B_ELEMENT_NAME = "AvailablePortsB";
	public static final String SELECTED_PORTS_A_ELEMENT_NAME = "SelectedPortsA";
	// key to find action in UTM concrete class
	public static final String ACTION_OK     = "OK";
	public static final String ACTION_CANCEL = "CANCEL";	
	/** Strings used in some of the messages in this class */
	public static final String COMMIT_BUTTON = "COMMIT_BUTTON";	
	/** error message when no zone name cannot be found */
	public static final String VOLUMES_ZONE_ERR = "VOLUMES_ZONE_ERR";
	/** Message when the storage device has not been selected */
	public static final String NO_STORAGE_DEVICE_SELECTED = "NO_STORAGE_DEVICE_SELECTED";
	/** Message when a host port has not been selected */
	public static final String NO_SVC_PORT_SELECTED = "NO_SVC_PORT_SELECTED";
	/** Message when displaying a sub-panel on top of a modal sub-panel */
	public static final String CANT_DISPLAY_SUBPANEL_ON_MODAL_SUBPANEL_MSG = "VOLUMES_NUM_PANELS";
	
	private CreateZoneListener m_createZoneListener;

	public abstract String getCreateZoneDataGroup();
	public abstract String getPanelAUIML();
	public abstract String getNoPortSelectedMsgBox();	
	public abstract Class getCreateZonePanelClass();
	public abstract String getFrameTitle();

	/**
	 * @param listener listener notified of the zone creation result
	 */
	public void setCreateZoneListener( CreateZoneListener listener )
	{
		m_createZoneListener = listener;
	}


	/**
	 * @return listener notified of the zone creation result
	 */
	public CreateZoneListener getCreateZoneListener()
	{
		return m_createZoneListener;
	}

	/**
	 * @return list of UI selected ports B
	 */
	public ArrayList getUISelectedPortsB()
	{
		String methodName = "getUISelectedPortsB";
		DMDefaultLogger.logEntry( this, methodName );
		DmSpecifyZoneInformationPanelBean specifyZoneInformationPanelBean = 
				(DmSpecifyZoneInformationPanelBean)getBean();		
		
		ValueDescriptor[] vcSelPortsB = specifyZoneInformationPanelBean.getAvailablePortsBSelection();
		// Returns null rather than an empty list. The OK handler treats null as "no port
		// selected".
		if( vcSelPortsB == null || vcSelPortsB.length == 0 )
		{
			DMDefaultLogger.logDebug( this, methodName, "no ports B selected descriptors" );
			DMDefaultLogger.logExit( this, methodName );
			return null;
		}
		// Selection descriptors are mapped back to the port objects in getUIAvailablePortsB. Both
		// must come from the same load, or the mapping can pick the wrong ports.
		ArrayList selPortsB = 
				DMUtilities.getSelectedObjects( vcSelPortsB, 
					specifyZoneInformationPanelBean.getUIAvailablePortsB() );		
		DMDefaultLogger.logDebug( this, methodName, "sel ports B objects = "+ selPortsB );					
		DMDefaultLogger.logExit( this, methodName );
		return selPortsB;
	}

	/**
	 * gets selected zoneset in UI
	 * @return ui zone set (null if not selected or if there was an error)
	 */
	public UIZoneSet getUIZoneSet()
	{
		String methodName = "getUIZoneSet";
		DMDefaultLogger.logEntry( this, methodName );
		DmSpecifyZoneInformationPanelBean specifyZoneInformationPanelBean = 
				(DmSpecifyZoneInformationPanelBean)getBean();
		try
		{ 
			String [] zoneSetIDs = getUtm().getSelectedElementNames( ZONE_SET_ELEMENT_NAME );
			if( zoneSetIDs == null || zoneSetIDs.length == 0 )
			{
              DMDefaultLogger.logDebug( this, methodName, "no zone set IDs selected" );
			  DMDefaultLogger.logExit( this, methodName );
			  return null;
			}
			// Only the first selected zone set is used, even if several IDs come back.
			String zoneSetSelectedId = zoneSetIDs[0];
			ArrayList zoneSets = specifyZoneInformationPanelBean.getUIZoneSetList();
			// The lookup may find nothing, and then null is returned. The OK handler shows
			// VOLUMES_ZONE_ERR for that.
			UIZoneSet selZoneSet = (UIZoneSet) DMUtilities.getSelectedObject( zoneSetSelectedId, zoneSets );					
			DMDefaultLogger.logDebug( this, methodName, "zone set selected = "+ ( selZoneSet != null ? selZoneSet.getName() : "none" ) );
			DMDefaultLogger.logExit( this, methodName );
			return selZoneSet;
		}
		catch( ConsoleException cex )
		{
			DMDefaultLogger.logDebug( this, methodName, cex );
			DMDefaultLogger.logExit( this, methodName );
			return null;
		}
	}

	public ConsoleProgressPanel showProgressPanel()
	{
		return ConsoleUtilities.showProgressPanel( this, "ZONE_PROGRESS_INFORMATION_LOADING" );		
	}
	
	/**
	 * Called after subpanel is canceled.
	 */
	public void subPanelCancelHandler(ConsolePanelActionEvent e)
	{
		String m = "subPanelCancelHandler(ConsolePanelActionEvent)";
		DMDefaultLogger.logEntry( this, m );
		super.subPanelCancelHandler(e);
		// Re-enables the controls that utmActionHandler disabled before showing the subpanel.
		enablePanel(true);
		DMDefaultLogger.logExit( this, m );
	}

	
	/**
	 * Called after subpanel is commited.
	 */
	public void subPanelCommitHandler(ConsolePanelActionEvent e)
	{
		String m = "subPanelCommitHandler(ConsolePanelActionEvent)";
		DMDefaultLogger.logEntry( this, m );
		super.subPanelCommitHandler(e);
		
		// Committing the create-zone subpanel also commits and closes this panel.
		closePanelByCommit();
			
		DMDefaultLogger.logExit( this, m );
	}


	 public void utmActionHandler( TaskActionEvent e )
	 {
		 String m = "utmActionHandler(TaskActionEvent)";
		 DMDefaultLogger.logEntry( this, m );
		 DMDefaultLogger.logDebug( this, m, "event = "+ ( e != null ? e.getActionCommand() : "null" ) );
		 
		 if( e == null )
		 {
		   DMDefaultLogger.logDebug( this, m, "invalid event parameter (null)" );
		   DMDefaultLogger.logExit( this, m );
		   return;			
		 }

		 DmSpecifyZoneInformationPanelBean specifyZoneInformationPanelBean = 
				 (DmSpecifyZoneInformationPanelBean) getBean();							  
		 UserTaskManager parentUtm = null;

		 String action = e.getActionCommand();
		 DMDefaultLogger.logDebug( this, m,"event "+ action );
		 
		 DmCreateZonePanel createZonePanel = null;		 
		 String [] WWPNs = null;
		 UIZoneSet uiZoneSet = null; 
		 try
		 { 
			 // Only ACTION_OK is handled here. Any other command shows ACTION_NOT_AVAILABLE with
			 // the command as its argument.
			 if( action.equals(ACTION_OK) )
			 {
				 if( !allowDisplayModalSubpanel() )
				 {
					 return;					 
				 }
				 
				 try
				 {
					 // store current values in utm of ui components (e.g. text fields).
					 // call throws an exception if values entered by the user do not meet constraints, 
					 // like a numeric only field that was filled with characters.					 
					 getUtm().storeAllElements();
				 }
				 catch( IllegalUserDataException iude )
				 {
					 // The exception is only logged; processing continues.
					 DMDefaultLogger.logDebug( this, m, iude );
				 }
				 
				 // get zones that are going to be created and their ports
				 uiZoneSet = getUIZoneSet();				
				 if( uiZoneSet == null )
				 {
					 displayMessage( VOLUMES_ZONE_ERR, null );
					 DMDefaultLogger.logExit( this, m );
					 return;
				 }

				 ArrayList selectedPortsB = getUISelectedPortsB();
				 if( selectedPortsB == null )
				 {
					 displayMessage( getNoPortSelectedMsgBox(), null );
					 DMDefaultLogger.logExit( this, m );
					 return;					 
				 }											  
				 // From here on the controls stay disabled. A subpanel cancel or a failed subpanel build
				 // re-enables them, and a subpanel commit or a ConsoleException closes this panel.
				 enablePanel( false );

				 ArrayList selectedPortsA = specifyZoneInformationPanelBean.getUISelectedPortsA();
 								 												 
				 // get WWPNs of the hosts to be added to the zone.
				 WWPNs = DMUtilities.getAllWWPNs( selectedPortsA, selectedPortsB );
				 // Check if the host and the volume are not in the same zone. 			
				 String [] userInfo = DMUtilities.getUnsecureSOAPUserInfo();
				 // A new fabric client is built on every OK, from the current coserver URL and the
				 // first two user info entries.
				 UIDMFabric uiDMFabric = new UIDMFabric( DMUtilities.getSecureCoserverURL(), userInfo[0], userInfo[1] );
				 boolean zoneExists = uiDMFabric.isInTheSameZone( WWPNs,	uiZoneSet.getInstanceID() );
				 // When isInTheSameZone returns true, no subpanel is shown. The panel commits and
				 // reports code 3 with the zone set name and WWPNs.
				 if( !zoneExists )
				 {
					 // create panel that creates zones
					 DmCreateZonePanelBean czBean = new DmCreateZonePanelBean();

					 // A device key, when set, takes precedence over the MO key for the
					 // create-zone bean.
					 if( specifyZoneInformationPanelBean.getDeviceKey() == null )
					 {						 
						 czBean.setMOKey( specifyZoneInformationPanelBean.getMOKey() );
					 }
					 else
					 {
						 czBean.setMOKey( specifyZoneInformationPanelBean.getDeviceKey() );
					 }
        
					 czBean.setUIZoneSet( uiZoneSet );
					 czBean.setUISelectedPortsA( selectedPortsA );
					 czBean.setUISelectedPortsB( selectedPortsB );

					 czBean.load( getPackage(), getUserContext().getLocale() );

					 // get active zone info from main bean
					 czBean.setActiveZoneSet( 
							 ((DmSpecifyZoneInformationPanelBean)getBean()).getActiveZoneSet() );                
					 // create panel
					 createZonePanel = (DmCreateZonePanel)
					 		getSubPanel( getPanelAUIML(),
						 		 getCreateZoneDataGroup(), 
						 		 ACTION_OK, 
						 		 getCreateZonePanelClass(),    
						 		 null,
						 		 czBean,
						 		 true );

					 parentUtm = getUtm();                

					 // show the create zone subpanel
					 if( createZonePanel != null )
					 { 
						 // The listener is passed on so the subpanel reports the creation result.
						 // This panel only closes when that subpanel commits.
						 createZonePanel.setCreateZoneListener( getCreateZoneListener() );
						 showSubPanel( createZonePanel, parentUtm );						
					 }
					 else
					 {
						 DMDefaultLogger.logDebug( this, m, "ERROR: could not create Create zone panel!" );
						 enablePanel( true );
					 }              
				 }  
				 else
				 {
					 closePanelByCommit();
                     if( m_createZoneListener != null )
					 {
						 m_createZoneListener.processZoneCreateResult(
								 new DmCreateZoneResult( 
										 3,
										 null, uiZoneSet.getName(), WWPNs, null ) );
					 }					 
				 }
			 }
			 else
			 {
				 DMDefaultLogger.logDebug( this, m, "Action not found: " + action );				
				 ButtonCmdInfo commitButton = new ButtonCmdInfo( COMMIT_BUTTON, 
						 new ConsolePanelActionListener()
						 {
							 public void actionPerformed( ConsolePanelActionEvent e )
							 {
								 commitExceptionHandlerContinue(e);
							 }
						 } );                       
					 createMsgBox( commitButton ).invoke( "ACTION_NOT_AVAILABLE", new String [] { action } );
			 }
		 }
		 catch( ConsoleException cex )
		 {
			 DMDefaultLogger.logDebug( this, m, cex );
			 // The exception can arrive before or after the subpanel is built, so it is discarded
			 // only if it exists. uiZoneSet may still be null here.
			 if( createZonePanel != null )
			 {
				 discardPanel( createZonePanel );
			 }
			 if( m_createZoneListener != null )
			 {
				 m_createZoneListener.processZoneCreateResult(
						 new DmCreateZoneResult( 
								 0, 
								 null, uiZoneSet == null ? null : uiZoneSet.getName(), 
										 WWPNs, cex ) );
			 }
			 
			 // Every ConsoleException path reports code 0 with the exception and then closes the
			 // panel by cancel.
			 closePanelByCancel();
		 }		
		 DMDefaultLogger.logExit( this, m );
	 }
	 
	 /**
	  * Cancel handler for main panel
	  * @param e TaskActionEvent
	  */
	 public void utmCancelHandler( TaskActionEvent e )
	 {
		 String methodName = "utmCancelHandler(TaskActionEvent)";
		 DMDefaultLogger.logEntry( this, methodName );

		 // The parent cancel runs first, then the listener gets code 2 with no zone data.
		 super.utmCancelHandler( e );	//close
		 if( m_createZoneListener != null )
		 {
			 m_createZoneListener.processZoneCreateResult(
					 new DmCreateZoneResult( 
							 2, 
							 null, null, 
									 null, null ) );
		 }
		 
		 DMDefaultLogger.logExit( this, methodName );
	 }
	 
	 /**
	  * @return true if subpanel allows another subpanel to be displayed on top
	  */
	 protected boolean allowDisplayModalSubpanel()
	 {
		 String methodName = "allowDisplaySubpanel()";
		 DMDefaultLogger.logEntry( this, methodName );
		 boolean allowed = true;		 
		 // Any open subpanel blocks a new one. The user sees a message and false is returned.
		 if( getNumberOfSubPanels() > 0 )
		 {
			 allowed = false;
			 this.createMsgBox( new ConsoleException( CANT_DISPLAY_SUBPANEL_ON_MODAL_SUBPANEL_MSG ) ).invoke();
		 }
		 DMDefaultLogger.logDebug( this, methodName, "allowed = "+ allowed );
		 DMDefaultLogger.logExit( this, methodName );	
		 return allowed;
	 }
	 
	 protected void enablePanel( boolean enabled )
	 {
		 String methodName = "enablePanel( boolean )";
		 DMDefaultLogger.logEntry( this, methodName );						  
		 try
		 {
			 MdmUserTaskManager utm = getUtm(); 
			 utm.setEnabled( ZONE_SET_ELEMENT_NAME, enabled );
			 utm.setEnabled( AVAILABLE_PORTS_B_ELEMENT_NAME, enabled );
			 utm.setEnabled( SELECTED_PORTS_A_ELEMENT_NAME, enabled );

			 // OK and CANCEL are disabled too, so no second action or cancel can start while the
			 // subpanel is open.
			 utm.setEnabled( ACTION_OK, enabled );
			 utm.setEnabled( ACTION_CANCEL, enabled );					 
		 }
		 catch( ConsoleException cex )
		 {
			 DMDefaultLogger.logDebug( this, methodName, cex );
			 createMsgBox( cex ).invoke();
		 }						  		  		
		 DMDefaultLogger.logExit( this, methodName );
	 }
	 
	 /**
	  * Selection changes need no handling on this panel.
	  */
	 protected void utmSelectionHandler(TaskSelectionEvent e) {}

	 private void displayMessage( String keyMessage, Object [] objectsVariables )
	 {
		 String methodName = "displayMessage(keyMessage, objectsVariables)";
		 DMDefaultLogger.logEntry( this, methodName );
		 DMDefaultLogger.logDebug( this, methodName, keyMessage );
		 ButtonCmdInfo commitButton = new ButtonCmdInfo( COMMIT_BUTTON, 
				 new ConsolePanelActionListener()
				 {
					 public void actionPerformed( ConsolePanelActionEvent e )
					 {
						 commitExceptionHandlerContinue(e);
					 }
				 } );  									
		 createMsgBox( commitButton ).invoke( keyMessage , objectsVariables );		
		 DMDefaultLogger.logExit( this, methodName );				 
	 }
};
