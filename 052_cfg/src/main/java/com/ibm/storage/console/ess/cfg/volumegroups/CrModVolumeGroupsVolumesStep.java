package com.ibm.storage.console.ess.cfg.volumegroups;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.openvolumes.VolumeTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;

import java.util.Hashtable;

/**
 * Wizard step where the user picks the volumes of a new or existing volume group. It also checks
 * two Map256 rules: removing volumes from an existing group needs confirmation, and at most 256
 * volumes may be selected.
 */
public class CrModVolumeGroupsVolumesStep extends EssWizardStep 
{


	private static final String BTN_NAME_CREATE_VOLUME = "createVolume";

	EssTable m_volumesTable;
	String m_messageID;
	WButton m_createVolumesButton;

	public EssTable getVolumesTable() throws ConsoleException
	{
		// If we've not yet created this table, do so now. 
		if (null == m_volumesTable){
			// Create a volumes table using the volumes table model that 
			//  is stored in the Wizard model. This way multiple wizard pages use the 
			//  the same consistent properties. 
			// No table title is set. 

			// create the volumes table
			int features = 431;

			// Built once and cached. The step reuses it until releaseAllocatedResources clears the
			// field.
			m_volumesTable = new EssTable(((VolumeGroupsWizardPage) getPage()).getModel().getVolumesTableModel(),  features, 
										   null, getPage().getLocale(), getPage().getConsole());
			m_volumesTable.setSortedColumn(2, true);
			m_volumesTable.setRowsPerPage(10);

			// hide all (now) columns 
			for (int i=0; i<m_volumesTable.getColumnCount(); i++){	
				// Every column starts hidden, so only the ones listed below end up visible.
				m_volumesTable.setColumnVisible(i, false);	
			}

			// create array of "house preference" of what is show in the wizard tables. 
			// The check column and nickname column should be visible. 
			final int VOLUME_TABLE_VISIBLE_COLUMNS = 8;  // always defaulted visible
			// The size must equal the number of assignments that follow. Adding a column without
			// raising it overflows the array.
			int[] visibleColumnIndices = new int[VOLUME_TABLE_VISIBLE_COLUMNS];

			ConsoleResource cr = getPage().getConsoleResource();
			VolumeTableModel tableModel = getModel().getVolumesTableModel();
			int i = 0;
			// Table column 0 is the check column, which has no entry in the model. Model indices
			// are shifted by one, so a model index of 2 becomes table column 3.
			visibleColumnIndices[i++] = 0; 
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_VOL_NICKNAME")) +1;
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_VOL_NO")) +1;
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_BIN")) +1;
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_VOL_CAPACITY_DEC")) +1;
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_VOL_RAID_TYPE")) +1;
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_SEG_POOL_NICKNAME")) +1;
			visibleColumnIndices[i++] = tableModel.getColumnIndex(cr.getString("LAB_OSV_MAIN_COLUMN_VOL_GRP_NO")) +1;

			// If showing a column fails, the error is logged and the table is still returned with
			// whatever columns were made visible.
			try{

				// set the table to show all of the visible columns
				for (i=0; i<visibleColumnIndices.length; i++){
					m_volumesTable.setColumnVisible(visibleColumnIndices[i], true);
				}
			}
			catch (Exception e){
			 	LogUtilities.logUnexpectedError(this, "getVolumesTable()", "showing columns columns", e);
			}						
		}
		return m_volumesTable;
	}

	public WContainer create() throws ConsoleException{
		LogUtilities.logEntry(this, "create", "()");
		setTitle(getPage().getString("LAB_OSVG_WIZARD_STEP_TITLE_VOLUMES"));
		String userInstruction = getPage().getString("UAS_OSVG_LABEL_VOLUMES_USER_INSTRUCTION");
		setDescription(userInstruction);
		setTabText(getPage().getString("LAB_OSVG_WIZARD_STEP_TABTEXT_VOLUMES"));
		WBoxLayout stepLayout = new WBoxLayout("vertical");
		stepLayout.setGap(20);
		stepLayout.setWidth("100%");

		WBoxLayout tableLayout = new WBoxLayout("vertical");
		tableLayout.setGap(5);
		// With no volume group in the model the user is creating one, so the prompt asks to select
		// volumes. Otherwise it shows the selected volumes.
		tableLayout.add(PsUtilities.createTextComponent((null == getModel().getVolumeGroup()) ? getPage().getString("LAB_OSVG_SELECT_VOLUMES") : getPage().getString("LAB_OSVG_SELECTED_VOLUMES")));
		tableLayout.add(getVolumesTable());
		stepLayout.add(tableLayout);
		stepLayout.add(getCreateVolumesButton());

		add(stepLayout);
		LogUtilities.logExit(this, "create", "()");		
		return stepLayout;
	}

	public void refresh() throws ConsoleException{
		LogUtilities.log(this, "refresh()","");
		// Clearing the flag makes the next validate ask again about removed volumes.
		skipRemoveFromGroupVerification = false;
		this.removeAllMessages();
		setMessageID(null);
	}

	/**
	 * After this, the next call to getVolumesTable or getCreateVolumesButton builds a new
	 * component.
	 */
	public void releaseAllocatedResources()
	{
		// Release the allocated messageID, volumes table and create volumes button.
		m_messageID = null;
		m_volumesTable = null;
		m_createVolumesButton = null;
	}

	public boolean validate(){
		LogUtilities.logEntry(this, "validate", "()");
		boolean validData = true;
		// Drop the message from the previous validate so messages do not pile up.
		if (null != getMessageID()) {
			removeMessage (getMessageID()); 
			setMessageID(null); 
		}	
		try{				
			NIVolumeGroupType volGrpType = getModel().getVolumeGroupType();
			NIVolume[] niVolumes = getModel().getSelectedVolumes();

			// REMOVING VOLUMES
			
			// if the user removed volumes from an existing group, ask them to confirm
			// IS only for map 256 types			
			if (null != getModel().getVolumeGroupId()){
				// The removal check runs only when modifying an existing group of a Map256 type.
				if (	(volGrpType instanceof NIVolumeGroupTypeSCSIMap256) ||
						(volGrpType instanceof NIVolumeGroupTypeSCSI520Map256)
						)
				{
					NIVolumeID[] volumesAlreadyInGroup = getModel().getVolumesAlreadyInGroup();
					boolean volumeStillSelected = false;
					boolean volumesRemoved = false;
					// Stops at the first volume of the group that is missing from the selection.
					// If niVolumes is null, the inner loop never runs, so any volume already in
					// the group counts as removed.
					for (int i=0; i<volumesAlreadyInGroup.length; i++){
						for (int j=0; null != niVolumes && j<niVolumes.length;j++){
							volumeStillSelected = false;	
							if (niVolumes[j].getID().equals(volumesAlreadyInGroup[i])){
								volumeStillSelected = true; // we found the volume, no need to check for all volumes, if we find just 1 then go to next volume in the volumesAIG
								break;
							}
						}
						
						if (!volumeStillSelected)  
						{
							volumesRemoved = true;
							break; // don't need to check past the first removed, just ask for verification and move on
						}
					}
			
					// Warn only once per visit. The CONTINUE button sets the skip flag, and
					// refresh clears it.
					if ( (volumesRemoved) && !skipRemoveFromGroupVerification)
					{
						// handle removed volumes 
						ConsoleMessage removeVolumesWarning = new ConsoleMessage(CfgMessageConstants.OSVG_REMOVE_VOL_FROM_MAP_VG_WARNING);
						ICommandListener commandListener = new VolumesRemovedCommandListener();
						removeVolumesWarning.addButton ("CONTINUE", "CONTINUE_BUTTON", commandListener);
						removeVolumesWarning.addButton ("CANCEL", "CANCEL_BUTTON", commandListener);
						this.addMessage(removeVolumesWarning);
						// Returning false holds the step until the user answers the warning.
						validData=false;
					}
				} 
			} //end if for removing volumes
			
			// make sure more than 256 volumes aren't selected for groups that wont like it
			if (null != niVolumes){
				int selectedVolumes = niVolumes.length;
				// The limit applies only to Map256 group types. For example, 257 selected volumes
				// fail, while 256 pass.
				if  (	(selectedVolumes > 256) &&
				// Send an error message to user stating that he cant have more than 256 volumes
				// in a Map256 Group only if it is a Map256 group.
						( (volGrpType instanceof NIVolumeGroupTypeSCSIMap256) ||
							(volGrpType instanceof NIVolumeGroupTypeSCSI520Map256)
							) 
				)
				{
					// The message ID is kept so the next validate can remove exactly this message.
					setMessageID (this.addMessage( new ConsoleMessage(CfgMessageConstants.OSVG_MAP256_MAX_VOL_RESTRICTION)));
					validData=false;
				}
			}

			// if ok to launch, lets remove all messages
			if (validData) 	this.removeAllMessages();		
		}
		catch (ConsoleException ce){
			LogUtilities.logError(this, "validate ()", ce);
			// The exception is shown as a step message and validation fails.
			setMessageID(addMessage(ce));
			validData = false;
		} 
		LogUtilities.logExit(this, "validate", "return: " + validData);
		return validData;
	}

	protected WButton getCreateVolumesButton()
	{
		if (null == m_createVolumesButton)	{
			m_createVolumesButton = PsUtilities.createButton( BTN_NAME_CREATE_VOLUME, getPage().getString("LAB_OSVG_CREATE_VOLUME"), false);
			m_createVolumesButton.addCommandListener(new ICommandListener(){				
				public void commandPerformed(CommandEvent ev){
					try	{
						Hashtable params = new Hashtable();
						// Tells the create-volume task which task launched it and which ESS to
						// use.
						params.put("LAUNCHED_FROM", "volumegroups.CreateVolumeGroupsAdapter");
						params.put("CURRENT_SELECTIONS_USR.ESSID", getModel().getEssId());
						getPage().launchTaskInContext(ev, "openvolumes.CreateVolumeAdapter",params);
					}
					catch (ConsoleException e)	{
						getPage().showMessagePage(ev,e);
					}
				}
			});

			m_createVolumesButton.setValidationTarget(m_createVolumesButton);
			// Disabled when the wizard itself was launched from the create-volume task.
			m_createVolumesButton.setEnabled(!(getModel().getLaunchedFrom().equals("openvolumes.CreateVolumeAdapter")));
		}
		return m_createVolumesButton;
	}

	void setMessageID(String messageID){m_messageID = messageID;}

	String getMessageID(){return m_messageID;}

	VolumeGroupsWizardModel getModel(){
		return ((VolumeGroupsWizardPage) getPage()).getModel();
	}

	/**
	 * Set by CONTINUE on the removal warning and cleared by refresh. While it is true, validate
	 * does not warn about removed volumes.
	 */
	boolean skipRemoveFromGroupVerification = false; 
	
	// listener if removing volumes from existing Map 256 group
	class VolumesRemovedCommandListener implements ICommandListener{
		/**
		 * Any command other than CONTINUE is handled as CANCEL.
		 */
		public void commandPerformed(CommandEvent cEvent){
			String command = cEvent.getCommandName();
			if (command.equals("CONTINUE") == true ){
				getMessageBox().removeMessage (CfgMessageConstants.OSVG_REMOVE_VOL_FROM_MAP_VG_WARNING);	
				skipRemoveFromGroupVerification = true;
				removeAllMessages();
			}else{//CANCEL reset the model to the intial selections 
				try {
					// Puts the selection back to the volumes originally in the group. Refresh then
					// clears the messages and the skip flag.
					getModel().getVolumesTableModel().restoreSelectedIDs (getModel().getVolumesAlreadyInGroup());
					refresh();
					}
					catch (ConsoleException ce){
					LogUtilities.logError(this, "validate ()", ce);
					}
			}
		}
	}
}
