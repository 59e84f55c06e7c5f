/*
 * Shows a table of volumes and turns button and context-menu actions into sub-panels or a delete
 * confirmation. The constructor builds and loads a DmVolumesPanelBean, which holds the volume rows
 * and the current table selection. utmSelectionHandler passes table selection changes to
 * volumesTableSelectionChanged, which stores the selected rows in the bean and sets which action
 * buttons are enabled. utmActionHandler then reads that stored selection to pick the volume for
 * assign, unassign, properties or delete. Delete takes two steps: the action builds a volume list
 * and shows a yes/no box, and its YES listener hands that list to deleteCommitHandler, which asks
 * the bean to delete the volumes.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmMultiPanel;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskDefinitionException;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.UserTaskManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 *   Represents the Volumes table panel<BR>  
 **/
public class DmVolumesPanel extends DmMultiPanel implements IDmTaskActionHandler{ 

	public static final String PANEL_AUIML =  "com.ibm.storage.mdm.console.dm.auiml.DmVolumesPanel" ;
	/**
	 * Layout shared by both the assign and the unassign host sub-panels.
	 */
	public static final String PANEL_AUIML_HOSTS_OPERATIONS =  "com.ibm.storage.mdm.console.dm.auiml.DmHostsOperationsPanel";
    public static final String PANEL_DATA_GROUP ="DmVolumesPanel"; 

	//data panels
    public static final String PANEL_DATA_GROUP_CREATE_VOLUME = "DmCreateVolumePanel";
    /**
     * Data group names passed to getSubPanel, one for each sub-panel type.
     */
    public static final String PANEL_DATA_GROUP_ASSIGN_HOSTS = "DmAssignHostsPanel";
    public static final String PANEL_DATA_GROUP_VOLUME_PROPERTIES = "DmVolumePropertiesDataPanel";
    public static final String PANEL_DATA_GROUP_UNASSIGN_HOSTS = "DmUnassignHostPanel";
    
	//actions
 	public static final String ACTION_CREATE = "CreateButton";
 	/**
 	 * Action command strings compared against the event name; volumesTableSelectionChanged repeats
 	 * the same strings as literals.
 	 */
 	public static final String ACTION_DELETE = "DeleteButton";
 	public static final String ACTION_ASSIGN_HOST = "AssignHostButton";
 	public static final String ACTION_UNASSIGN_HOST = "UnassignHostButton";
 	public static final String ACTION_PROPERTIES = "PropertiesButton";
 	public static final String COMMIT_BUTTON = "COMMIT_BUTTON";
 	public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
 	/**
 	 * Table element name used for getSelectedRows and matched in utmSelectionHandler.
 	 */
 	public static final String AUIML_VOLUMES_TABLE = "Volumes";
 	
 	/**
 	 * Display strings of the volumes in the latest delete request, joined into the confirmation
 	 * text.
 	 */
 	String[] deleted = null;

	private DmVolumesPanelBean  m_volumesPanelBean; 
	private Hashtable m_atts;	
	/**
	 * Volumes that deleteCommitHandler passes to the bean; set by the Delete action and set again
	 * by the YES listener.
	 */
	private List m_volumesToDelete = null;
	
    /**
     *   Volumes panel constructor
	 *  @param atts Hashtable with panel attributes
     **/
    public DmVolumesPanel(Hashtable atts) throws ConsoleException
    {
    	// The bean is built from the same attributes before the superclass constructor runs, and
    	// getBean returns it afterwards.
    	super(DmVolumesPanel.PANEL_AUIML, DmVolumesPanel.PANEL_DATA_GROUP, new DmVolumesPanelBean( atts )); 
    	
    	m_volumesPanelBean = (DmVolumesPanelBean) getBean();
    	// The bean is loaded with this panel's package and the user's locale before it is given a
    	// reference back to the panel.
    	m_volumesPanelBean.load( getPackage(), getUserContext().getLocale() );
		m_atts = atts;
    	
    	setParentPanelClass( this );
		m_volumesPanelBean.setPanel( this );
		
		ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "DmVolumesPanel" );
    }
 
    /**
	* Cancel handler for commit errors; closes the panel.
	*/   
    public void commitExceptionHandlerCancel(    ConsolePanelActionEvent event   ) { 
      	ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "commitExceptionHandlerCancel"  );
		// Closes this panel the same way a cancel does.
		closePanelByCancel();       	
    }
 
    /**
	* Continue handler for message boxes; only logs.
	*/   
    public void commitExceptionHandlerContinue( ConsolePanelActionEvent event ) { 
      	// Used as the listener of the commit button on the action-not-available box, so pressing
      	// it only logs.
      	ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "commitExceptionHandlerContinue" ); 
    }

    /**
    * Call back from the delete confirmation MsgBox.
     * @param msg
    */	
	public synchronized void deleteCommitHandler(ConsoleMsgBoxPanel msg) {
		// The method is synchronized and the YES listener locks on the same panel, so setting
		// m_volumesToDelete and deleting it happen under one lock.
		String methodName = "deleteCommitHandler";
		ConsoleLog.logEntry( DmPkg.LOG_ID, this, methodName  );
 
		DmVolumesPanelBean bean = (DmVolumesPanelBean) this.getBean();

		try {
			// On failure the exception builds its own message box, and the exit is logged in both
			// cases.
			bean.deleteSelectedVolumes(this, msg, m_volumesToDelete);
		}
		catch(ConsoleException e) {
			DMDefaultLogger.logDebug(this, methodName, e);
			e.getMsgBox(this).invoke();
		}
    
		DMDefaultLogger.logExit(this, methodName);
    }	    
    
	public void requestClose() {
		ConsoleLog.logEntryExit( DmPkg.LOG_ID, this, "requestClose");
		// Passes a null event to the cancel handler.
		utmCancelHandler(null);
	}

    /**
     *   Task Action Event
     **/
    public void utmActionHandler(TaskActionEvent event)
    {
    	final String methodName = "utmActionHandler";
    	ConsoleLog.logEntry( DmPkg.LOG_ID, this, methodName );

		// A null event returns at once, without an exit log.
		if( event == null )
	    	return;

		String eventName = event.getActionCommand();
    	String logMessage = "event " + eventName; 
		ConsoleLog.logDebug( DmPkg.LOG_ID, this, methodName, logMessage );        	

    	MdmMultiPanel subPanel = null; 
    	DmVolumesPanelBean bean = (DmVolumesPanelBean) getBean();
    	// Selection as last stored by volumesTableSelectionChanged; assign, unassign and
    	// properties return without a message when it is null or empty.
    	int[] selected = bean.getVolumesSelection(); 
    	UserTaskManager sub_utm = null; //utm of this panel, passed as parent when a sub-panel is shown
    	
	  	try {
	  		// The hidden context-menu item is renamed so it takes the properties branch below.
	  		if( eventName.compareTo("ContextMenuArbitraryName.HiddenItem") == 0 )
	  			eventName = ACTION_PROPERTIES;
	  		
	  		if( eventName.compareTo( ACTION_CREATE ) == 0 ){
	  			
				// Create needs no selected row; its bean is built from the device and the MO key
				// of the table bean.
				DmCreateVolumePanelBean subBean = 
					new DmCreateVolumePanelBean( bean.getDevice(), bean.getMOKey() );  
	  			subPanel = getSubPanel( 
	  				PANEL_AUIML, PANEL_DATA_GROUP_CREATE_VOLUME, ACTION_CREATE, 
					DmCreateVolumePanel.class, null, subBean, true );  	  			
	  			// Sub-beans are loaded after getSubPanel; if loading throws a ConsoleException,
	  			// the catch discards the already created sub-panel.
	  			subBean.load( getPackage(), getUserContext().getLocale() );
	  			// This panel's task manager becomes the parent of the sub-panel.
	  			sub_utm = getUtm();	  					
	  		}
	  		else if( eventName.compareTo( ACTION_ASSIGN_HOST ) == 0 ){ 

	  			if( ( selected == null ) || ( selected.length == 0 ) )
		    		return; 
				// Only the first selected row is used, even when several are selected.
				UIVolume volume = bean.getVolumeAt( selected[0] );
	  			// A volume that does not allow mapping raises the LUN_MM_NOT_ALLOWED error before
	  			// any sub-panel is made.
	  			if( !volume.isMappingAllowed() )
	  				throw new DMConsoleException("LUN_MM_NOT_ALLOWED");  
	  			
	  			DmAssignHostsPanelBean subBean = 
	  				new DmAssignHostsPanelBean( selected[0], volume, bean );
				subPanel = getSubPanel( 
					PANEL_AUIML_HOSTS_OPERATIONS, PANEL_DATA_GROUP_ASSIGN_HOSTS, ACTION_ASSIGN_HOST, 
					DmVolumesAssignHostsPanel.class, null, subBean, true );	  			
	  			subBean.load( getPackage(), getUserContext().getLocale() );
	  			sub_utm = getUtm();	  					 
	  		} 
	  		else if( eventName.compareTo( ACTION_UNASSIGN_HOST ) == 0 ){ 
	  			//assigning or unassigning host port should be applied only to single selected row  
	  			if( ( selected == null ) || ( selected.length == 0 ) )
		    		return; 
				// Unassign does not check isMappingAllowed.
				UIVolume volume = bean.getVolumeAt( selected[0] );	  			
	  			
	  			DmUnassignHostPanelBean subBean = 
	  				new DmUnassignHostPanelBean( selected[0], volume );
				subPanel = getSubPanel( 
					PANEL_AUIML_HOSTS_OPERATIONS, PANEL_DATA_GROUP_UNASSIGN_HOSTS, ACTION_UNASSIGN_HOST, 
					DmVolumesUnassignHostsPanel.class, null, subBean, true );	  			
	  			subBean.load( getPackage(), getUserContext().getLocale() );
	  			sub_utm = getUtm();
	  		}
			else if( eventName.compareTo( ACTION_PROPERTIES ) == 0 ){ 
				//properties can be show only for a single selected row   
	  			if( ( selected == null ) || ( selected.length == 0 ) )
		    		return; 
				
				UIVolume volume = bean.getVolumeAt( selected[0] );
				
				DmVolumePropertiesPanelBean subBean = new DmVolumePropertiesPanelBean( volume );
				subPanel = getSubPanel( 
						PANEL_AUIML, PANEL_DATA_GROUP_VOLUME_PROPERTIES, ACTION_PROPERTIES, 
						DmVolumesPropertiesDataPanel.class, null, subBean, true );  
										
				  subBean.load( getPackage(), getUserContext().getLocale() );		
	  			sub_utm = getUtm();	  			
			}
	  		else if( eventName.compareTo( ACTION_DELETE ) == 0 ) {
	  			// When deletion is not allowed, only a debug line is logged and control falls
	  			// through with no sub-panel, so the action-not-available box appears.
	  			if( bean.canDeleteVolume() ){
	  				
	  				//preparing volume list for delete 
	  	    		deleted = new String[ bean.getVolumesSelection().length ]; 
	  	    		// This list is kept in a field because deleteCommitHandler reads it later from
	  	    		// the YES button callback, so it must be filled before the dialog is shown. Each
	  	    		// Delete click builds its own list, and the YES button of a box deletes that list.
	  	    		final List toDelete = new ArrayList();
	  	    		m_volumesToDelete = toDelete;
	  	    		// For example, selected rows {2, 5} put both volumes in the list and their UI
	  	    		// strings in deleted[0] and deleted[1].
	  	    		for( int i = 0; i < deleted.length; i++ ) {

	  	        		UIVolume vol = bean.getVolumeAt( bean.getVolumesSelection()[i] );
	  	        		m_volumesToDelete.add( vol );
	  	        		deleted[i] = vol.getValueForUI(getPackage(), getUserContext().getLocale());
	  	    		}
	  	    		DMDefaultLogger.logDebug(this, methodName, "FAStT device, delete volumes is available." );
	  	    	
	  				//preparing for confirmation dialog and asking confirmation dialog
	  	    		ButtonCmdInfo yesBtn = new ButtonCmdInfo("YES_BUTTON",
	  	    				new ConsolePanelActionListener(){ 
	  	    					public void actionPerformed(ConsolePanelActionEvent event){
	  	    						synchronized( DmVolumesPanel.this ) {
	  	    							// Sets the field back to this box's own list, since a
	  	    							// later Delete click may have replaced it.
	  	    							m_volumesToDelete = toDelete;
	  	    							deleteCommitHandler((ConsoleMsgBoxPanel)event.getPanel());
	  	    						}
	  	    					}
	  	    				}); 
	  	    		ButtonCmdInfo noBtn = new ButtonCmdInfo("NO_BUTTON",
	  	    				new ConsolePanelActionListener(){ 
	  	    					public void actionPerformed(ConsolePanelActionEvent event){
	  	    						//do nothing
	  	    					}
	  	    				}); 
	  	    		// With two names A and B the content becomes A, the separator, then B; with no
	  	    		// selected rows no box is shown at all.
	  	    		String content = "";
	  	    		// concatenation of array elements into single string
	  	    		if( deleted.length > 0 ) {
	  	    			String listSeparator = getPackage().getString( getUserContext().getLocale(), "LIST_SEPARATOR" );
	  	    			content = deleted[0];	  	    			
	  	    			for( int i = 1; i < deleted.length; i++ )
	  	    				content += listSeparator + deleted[i];
	  	    			String[] params = { content };
	  	    			createMsgBox(yesBtn, noBtn).invoke("DELETE_VOLUME_CONFIRM", params);
	  	    		}
	  	    		// Returns before the sub-panel step, so the not-available box never follows a
	  	    		// delete request and no exit is logged.
	  	    		return;
	  			}
	  			else
					DMDefaultLogger.logDebug(this, methodName, "Selected device does not allow volume deletion" );
	  				
	  		} 

	    	// Reached after create, assign, unassign and properties, and for unknown events or a
	    	// refused delete, which leave subPanel null.
	    	if( subPanel != null ) 
	    		showSubPanel( subPanel, sub_utm ); 
	    	else { 
				ConsoleLog.logDebug( DmPkg.LOG_ID, this, methodName, 
					"Action not found: " + eventName );        	

				// A single commit button whose listener only logs.
				ButtonCmdInfo commitBtn = 
					new ButtonCmdInfo( COMMIT_BUTTON, 
	    			new ConsolePanelActionListener(){
	    				public void actionPerformed(
	    					ConsolePanelActionEvent event){
	    					commitExceptionHandlerContinue(event);}});

				createMsgBox( commitBtn )
					.invoke("ACTION_NOT_AVAILABLE", new String[]{eventName} ); 
			}
	  	}
	  	catch(ConsoleException ce)
	  	{    		
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, 
				"utmActionHandler", ce );        
			// Discards a sub-panel created before the exception so it is not left open.
			if( subPanel != null )
				discardPanel( subPanel );	  		
			createMsgBox( ce ).invoke(); // display modal msg box
	  	}
	  	catch(TaskDefinitionException tde) {  
	  		// A task definition failure is only logged and the user sees no message.
	  		ConsoleLog.logDebug(DmPkg.LOG_ID, 
	  			this, "utmActionHandler", tde );
	  	} 	    	
    	ConsoleLog.logExit( DmPkg.LOG_ID, this, methodName ); 
	}    
 
	/**
	 * Stores the table's selected rows in the bean, where utmActionHandler reads them, and enables
	 * buttons by row count: none, one, or several.
	 */
	public void volumesTableSelectionChanged() {
		String methodName = "volumesTableSelectionChanged( )";
		DMDefaultLogger.logEntry(this, methodName);

		DmVolumesPanelBean bean = (DmVolumesPanelBean) this.getBean();
		UIVolume volume;
				
		UserTaskManager utm = null;
		try {
			utm = getUtm();
			int[] selectedRows = utm.getSelectedRows( AUIML_VOLUMES_TABLE ); 
			bean.setVolumesSelection( selectedRows );
        
			// With no selection all four action buttons are disabled.
			if( selectedRows == null || selectedRows.length == 0 ) {
				utm.setEnabled("PropertiesButton", false);
				utm.setEnabled("AssignHostButton", false);
				utm.setEnabled("UnassignHostButton", false);
				utm.setEnabled("DeleteButton", false);
			} 
			else if(selectedRows.length == 1) {
				// For one row, Properties needs the row's volume to be found and Unassign also
				// needs a nonzero host assignment count.
				if( (volume = bean.getVolumeAt( selectedRows[0] )) != null ){
					utm.setEnabled("PropertiesButton", true);
					utm.setEnabled( 
						"UnassignHostButton", 
						volume.getHostAssignments() != 0 );
				}
				else {
					DMDefaultLogger.logDebug( this, methodName, "ERROR Could not find the UIVolume object for selected row ["+selectedRows[0]+"]!");
					utm.setEnabled("PropertiesButton", false);
					utm.setEnabled("UnassignHostButton", false);
				}
					// Assign is enabled for a single row even when its volume was not found.
					utm.setEnabled("AssignHostButton", true);
				// Delete is only ever enabled here; when the device forbids deletion the button
				// keeps whatever state it had.
				if( bean.canDeleteVolume() ) 
					utm.setEnabled("DeleteButton", true);
			}
			else {
				// Several rows allow only Delete, since the other actions work on one row.
				utm.setEnabled("PropertiesButton", false);
				utm.setEnabled("AssignHostButton", false);
				utm.setEnabled("UnassignHostButton", false);
				if( bean.canDeleteVolume() ) 
					utm.setEnabled("DeleteButton", true);
			}
			// Refreshing each button makes the new enabled states appear.
			utm.refreshElement("PropertiesButton");
			utm.refreshElement("AssignHostButton");
			utm.refreshElement("UnassignHostButton");
			utm.refreshElement("DeleteButton");    	
		}
		catch(ConsoleException e) {
			// Logged under the name utmSelectionHandler although this method is
			// volumesTableSelectionChanged.
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "utmSelectionHandler", e );        
			createMsgBox( e ).invoke(); // display modal msg box 
		}
    
		DMDefaultLogger.logExit(this, methodName);
	}
    
    protected String[] listSelectableNames() {
    	// The volumes table is the only element listed as selectable.
    	String[] ans = { AUIML_VOLUMES_TABLE };
    	return ans;
    }
    
    /**
     * Dispatches selection events of the volumes table to
     * volumesTableSelectionChanged().
     */
    protected void utmSelectionHandler( TaskSelectionEvent evt ) 
    {
		String methodName = "utmSelectionHandler( TaskSelectionEvent )";
		DMDefaultLogger.logEntry(this, methodName);
 
    	// Selection events from any other element are ignored.
    	if( evt.getElementName().equals( AUIML_VOLUMES_TABLE ) ) 
    		volumesTableSelectionChanged();

		DMDefaultLogger.logExit(this, methodName);
    } 
    
}
