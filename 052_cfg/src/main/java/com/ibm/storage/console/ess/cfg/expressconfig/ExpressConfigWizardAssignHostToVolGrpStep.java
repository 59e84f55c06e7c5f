package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHost;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Vector;

/**
 * Express configuration wizard step where the user chooses whether the host
 * is assigned to the resulting volume group. The step shows a summary of the
 * volume group and of the current host (identifiers, nickname, host type and
 * attachment type).
 */
public class ExpressConfigWizardAssignHostToVolGrpStep extends EssWizardStep
{
	private static final String ASSIGN_VG_CHECK_BOX_NAME = "assignVolumeGroupCheckBox"; //$NON-NLS-1$
		
	private String noIOPortsAvailMsgId;
	
	// components
	private WBoxLayout mainLayout;	
	private WCheckBox assignVolGroupCheckBox;
	private WTextComponent attachmentTypeTextComp; 
	private WTextComponent hostIdentTextComp; 
	private WTextComponent hostNicknameTextComp; 
	private WTextComponent hostTypeTextComp;	
	private WTextComponent volumeGroupTextComp;
	
	/**
	 * Constructor.
	 */
	public ExpressConfigWizardAssignHostToVolGrpStep()
	{
		LogUtilities.log(this, "ExpressConfigWizardAssignHostToVolGrpStep()", null);		 //$NON-NLS-1$
	}
	
	/**
	 * getAssignVolGroupCheckBox
	 * @return WCheckBox
	 */
	public WCheckBox getAssignVolGroupCheckBox()
	{
		LogUtilities.logEntry(this, "getAssignVolGroupCheckBox()", null);         //$NON-NLS-1$	
		if (assignVolGroupCheckBox == null)
		{
			// The box is created unchecked and then checked, so on first use the step defaults to
			// assigning the host. updateWidgets later overwrites this with the model value.
			assignVolGroupCheckBox = PsUtilities.createCheckBox(ASSIGN_VG_CHECK_BOX_NAME, null, 
				getPage().getString("RLB_EXP_CFG_WZD_HOST_ASSIGN_TO_VG_CHECKBOX_LBL"), false); //$NON-NLS-1$
			assignVolGroupCheckBox.setChecked(true);			
		}
		LogUtilities.logExit(this, "getAssignVolGroupCheckBox()", null);         //$NON-NLS-1$
		return assignVolGroupCheckBox;
	}
	
	/**
	 * getAttachmentTypeTextComp
	 * @return WTextComponent
	 */
	public WTextComponent getAttachmentTypeTextComp()
	{
		LogUtilities.logEntry(this, "getAttachmentTypeTextComp()", null);         //$NON-NLS-1$	
		
		if (attachmentTypeTextComp == null)
		{
			// Empty inserts let the label render before the update methods fill in the attachment
			// types and the port quantity.
			String inserts[] = {"", ""}; //$NON-NLS-1$ //$NON-NLS-2$
			attachmentTypeTextComp = PsUtilities.createTextComponent
				(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_ATTACH_TYPE_LBL", inserts)); //$NON-NLS-1$
		}
        LogUtilities.logExit(this, "getAttachmentTypeTextComp()", null);         //$NON-NLS-1$
		return attachmentTypeTextComp;
	}
		
	/**
	 * getHostIdentTextComp
	 * @return WTextComponent
	 */
	public WTextComponent getHostIdentTextComp()
	{
		LogUtilities.logEntry(this, "getHostIdentTextComp()", null);        //$NON-NLS-1$
		if (hostIdentTextComp == null)
		{
			String inserts[] = {""}; //$NON-NLS-1$
			hostIdentTextComp = PsUtilities.createTextComponent
				(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_ID_LBL", inserts));		 //$NON-NLS-1$
		}
		LogUtilities.logExit(this, "getHostIdentTextComp()", null);           //$NON-NLS-1$
		return hostIdentTextComp;
	}
	
	/**
	 * getHostNicknameTextComp
	 * @return WTextComponent
	 */
	public WTextComponent getHostNicknameTextComp()
	{
		LogUtilities.logEntry(this, "getHostNicknameTextComp()", null);			//$NON-NLS-1$
		if (hostNicknameTextComp == null)
		{
			String inserts[] = {""}; //$NON-NLS-1$
			hostNicknameTextComp = PsUtilities.createTextComponent
				(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_NICKNAME_LBL", inserts)); //$NON-NLS-1$
		}
		LogUtilities.logExit(this, "getHostNicknameTextComp()", null);			//$NON-NLS-1$
		return hostNicknameTextComp;
	}
	
	/**
	 * getHostTypeTextComp
	 * @return WTextComponent
	 */
	public WTextComponent getHostTypeTextComp()
	{
		LogUtilities.logEntry(this, "getHostTypeTextComp()", null);        //$NON-NLS-1$
		if (hostTypeTextComp == null)
		{
			String inserts[] = {""}; //$NON-NLS-1$
			hostTypeTextComp = PsUtilities.createTextComponent
				(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_TYPE_LBL", inserts)); //$NON-NLS-1$
		}
		LogUtilities.logExit(this, "getHostTypeTextComp()", null);           //$NON-NLS-1$
		return hostTypeTextComp;
	}
	
	/**
	 * getLayout
	 * @return WBoxLayout
	 */
	public WBoxLayout getLayout()
	{		
		LogUtilities.log(this, "getLayout()", null);	//$NON-NLS-1$
		// Layout as needed (such as main, main scroll area, etc...)
		if (mainLayout == null)
		{
			mainLayout = new WBoxLayout();			
			mainLayout.setVertical();
			mainLayout.setGap(20);
		}		
		return mainLayout;
	}
	
	/**
	 * setNoIOPortsAvailMsgId
	 * @param msgId
	 */
	public void setNoIOPortsAvailMsgId(String msgId)
	{
		this.noIOPortsAvailMsgId = msgId;
	}
	
	/**
	 * getNoIOPortsAvailMsgId
	 * @return the id of the "no I/O ports available" message, or null
	 */
	public String getNoIOPortsAvailMsgId()
	{
		return this.noIOPortsAvailMsgId;
	}
	
	/**
	 * getVolumeGroupTextComp
	 * @return WTextComponent
	 */
	public WTextComponent getVolumeGroupTextComp()
	{
		LogUtilities.logEntry(this, "getVolumeGroupTextComp()", null);        // $NON-NLS-1$
		if (volumeGroupTextComp == null)
		{
			// The four inserts are filled by updateVolumeGroupTextComp: the name, the number of
			// volumes, the RAID type label and the volume size in GB.
			String inserts[] = {"", "", "", ""}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			volumeGroupTextComp = PsUtilities.createTextComponent
				(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_VG_LBL", inserts)); //$NON-NLS-1$
		}
		LogUtilities.logExit(this, "getVolumeGroupTextComp()", null);           //$NON-NLS-1$
		return volumeGroupTextComp;
	}
	
	/**
	 * Removes all messages of this step.
	 */
	public void clearErrorMessages()
	{
		LogUtilities.logEntry(this, "clearErrorMessages()", null);	//$NON-NLS-1$
		removeAllMessages();
		// The stored id is cleared together with the messages. Otherwise validate would try to
		// remove a message that no longer exists.
		setNoIOPortsAvailMsgId(null);
		LogUtilities.logExit(this, "clearErrorMessages()", null);	//$NON-NLS-1$
	}
	
	/**
	 * Sets title, tab text and description and returns the main layout.
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create", "()");    //$NON-NLS-1$ //$NON-NLS-2$
		// set title, tab text and description
		setTitle(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_ASSIGN_HOST_TO_VOL_GRP")); //$NON-NLS-1$
		setTabText(getPage().getString("RLB_EXP_CFG_WZD_STEP_TITLE_ASSIGN_HOST_TO_VOL_GRP")); //$NON-NLS-1$
		setDescription(getPage().getString("RFU_EXP_CFG_WZD_STEP_DESCRIPTION_ASSIGN_HOST_TO_VOL_GRP")); //$NON-NLS-1$
		
		// Layout as needed (such as main, main scroll area, etc...)
		WBoxLayout mainLayout = new WBoxLayout("vertical"); //$NON-NLS-1$
		
		LogUtilities.logExit(this, "create", "()"); //$NON-NLS-1$ //$NON-NLS-2$
		return getLayout();
	}

	/**
	 * Stores the checkbox state in the model.
	 */
	public void finalize()
	{
		LogUtilities.logEntry(this, "finalize()", null);					//$NON-NLS-1$
		
		// isChecked() is concatenated with "" so the boolean can be logged as a string.
		LogUtilities.log(this, "attachHostToVolumeGroup?", getAssignVolGroupCheckBox().isChecked()+""); //$NON-NLS-1$ //$NON-NLS-2$
		
		((ExpressConfigWizard)(getPage())).getModel().setAttachHostToVolumeGroup( getAssignVolGroupCheckBox().isChecked());
		
		LogUtilities.logExit(this, "finalize()", null);					//$NON-NLS-1$
	}
	
	/**
	 * Builds the layout of the step.
	 */
	public void initialize() throws ConsoleException
	{		
		LogUtilities.logEntry(this, "initialize()", null);	    	//$NON-NLS-1$
		// The cached components are added again on every call, so the layout is emptied first to
		// avoid showing them twice.
		getLayout().removeAll();
		
		getLayout().add(getAssignVolGroupCheckBox());
		getLayout().add(getVolumeGroupTextComp());
		
		WBoxLayout hostIdentifierDetailesLayout = new WBoxLayout("vertical");		    	//$NON-NLS-1$
		hostIdentifierDetailesLayout.add(getHostNicknameTextComp());        	
		hostIdentifierDetailesLayout.add(getHostTypeTextComp());
		hostIdentifierDetailesLayout.add(getAttachmentTypeTextComp());
		
		WBoxLayout hostIdentifierDetailesAlignLayout = new WBoxLayout("horizontal"); //$NON-NLS-1$
		hostIdentifierDetailesAlignLayout.setGap(50);
		// The empty text component and the 50 gap indent the nickname, type and attachment lines
		// under the identifier line.
		hostIdentifierDetailesAlignLayout.add(PsUtilities.createTextComponent(""));		 //$NON-NLS-1$
		hostIdentifierDetailesAlignLayout.add(hostIdentifierDetailesLayout);
		
		WBoxLayout hostIdentifierLayout = new WBoxLayout("vertical"); //$NON-NLS-1$
		hostIdentifierLayout.setWidth(null);
		hostIdentifierLayout.setGap(10);	    	
		hostIdentifierLayout.add(getHostIdentTextComp());
		hostIdentifierLayout.add(hostIdentifierDetailesAlignLayout);
		
		getLayout().add(hostIdentifierLayout);
		        	
		LogUtilities.logExit(this, "initialize()", null);	    	//$NON-NLS-1$
	}

	/**
	 * Clears the messages and updates the widgets from the model.
	 */
	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh()", null);	    	//$NON-NLS-1$
		// Messages are cleared first so that errors from an earlier pass do not stay on the page.
		// A ConsoleException from updating the widgets is added as a page message rather than
		// passed on to the caller.
		clearErrorMessages();
		
		try
		{
			updateWidgets();
		}
		catch (ConsoleException e)
		{			
			getPage().addMessage(e);
		}
		
		LogUtilities.logExit(this, "refresh()", null);	    	//$NON-NLS-1$
	}
	
	/**
	 * update the textcomponent of attachment type with the attachment
	 * types and port quantity of the current host.
	 * @throws ConsoleException
	 */
	public void updateAttachmentTypeTextComp() throws ConsoleException
	{
		LogUtilities.logEntry(this, "updateAttachmentTypeTextComp()", null);         //$NON-NLS-1$	
		
		String[] inserts = {"", ""}; //$NON-NLS-1$ //$NON-NLS-2$
		NIEnterpriseHost crtHost = ((ExpressConfigWizard)(getPage())).getModel().getCreateHostModel().getCurrentHost();
		// With no current host, both inserts stay empty strings, so the label is still rendered
		// with blank values.
		if (crtHost != null)
		{
		  inserts[0] = HostUtilities.getAttachmentTypes(getPage().getConsoleResource(), crtHost);
          // The port quantity comes from the host ports step bean, not from the host object.
          inserts[1] = String.valueOf(((ExpressConfigWizard)getPage()).getModel().getCreateHostModel().getHostPortsStepBean().getQuantity());
		}
		getAttachmentTypeTextComp().setText(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_ATTACH_TYPE_LBL", inserts)); //$NON-NLS-1$
		
		LogUtilities.logExit(this, "updateAttachmentTypeTextComp()", null);         //$NON-NLS-1$	
	}
	
	/**
	 * update the textcomponent of host identifiers with the identifiers
	 * of all port groups of the current host, one per line.
	 */	
	public void updateHostIdentTextComp()
	{
		LogUtilities.logEntry(this, "updateHostIdentTextComp()", null);         //$NON-NLS-1$	
		
		String[] inserts = {""}; //$NON-NLS-1$
		NIEnterpriseHost crtHost;
		String identifiers = ""; //$NON-NLS-1$                                                                                    
		
		// Each port group identifier is followed by a newline, so the list shows one per line. For
		// example, groups "A" and "B" give "A\nB\n".
		if((crtHost = 
		        ((ExpressConfigWizard)(getPage())).getModel().getCreateHostModel().getCurrentHost()) != null)
		{	  
			Vector hostPortGroups = crtHost.getPortGroups();
		  
		  	for(int ii = 0; ii<hostPortGroups.size(); ii++)
		  	{
		  		identifiers = identifiers + 
		  		((NIEnterpriseHostPortGroup)hostPortGroups.get(ii)).getIdentifier() + 
		  		"\n"; //$NON-NLS-1$
		  	}
		  	
		}
		
		// If there is no current host, no port groups, or only blank identifiers, the
		// LAB_HOST_ATTACH_TYPE_NONE text is shown instead.
		if(identifiers.trim().compareTo("") == 0) //$NON-NLS-1$
		{
			identifiers = getPage().getConsoleResource().getString
							("LAB_HOST_ATTACH_TYPE_NONE"); //$NON-NLS-1$
		}
		
		inserts[0] = identifiers;
		getHostIdentTextComp().setText(getPage().getString
			("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_ID_LBL", inserts)); //$NON-NLS-1$
		
		LogUtilities.logExit(this, "updateHostIdentTextComp()", null);         //$NON-NLS-1$	
		
	}
	
	/**
	 * update the textcomponent of nickname of the current host.
	 */	
	public void updateHostNicknameTextComp()
	{
		LogUtilities.logEntry(this, "updateHostNicknameTextComp()", null);         //$NON-NLS-1$	
		
		String[] inserts = new String[1]; 
		NIEnterpriseHost host;
		if((host = 
		       ((ExpressConfigWizard)(getPage())).getModel().getCreateHostModel().getCurrentHost()) != null)
		{
			// The host's user name is shown as its nickname.
			inserts[0] = host.getUserName();
		}
		else
		{
			inserts[0] = ""; //$NON-NLS-1$
		}

		getHostNicknameTextComp().setText(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_NICKNAME_LBL", inserts)); //$NON-NLS-1$
		
		LogUtilities.logExit(this, "updateHostNicknameTextComp()", null);         //$NON-NLS-1$	
		
	}
	
	/**
	 * update the textcomponent of host type of the current host.
	 */	
	public void updateHostTypeTextComp()
	{
		LogUtilities.logEntry(this, "updateHostTypeTextComp()", null);         //$NON-NLS-1$	
		
		String[] inserts = new String[1]; 
		// The current host is checked only for null. The host type itself is read from the
		// create-host model.
		if(((ExpressConfigWizard)(getPage())).getModel().getCreateHostModel().getCurrentHost() != null)
		{
			inserts[0] = ((ExpressConfigWizard)(getPage())).getModel().getCreateHostModel().getHostType().getLocalizedDescription(getPage().getConsoleResource());
		}
		else
		{
			inserts[0] = ""; //$NON-NLS-1$
		}
		getHostTypeTextComp().setText(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_HOST_TYPE_LBL", inserts)); 	//$NON-NLS-1$
		
		LogUtilities.logExit(this, "updateHostTypeTextComp()", null);         //$NON-NLS-1$	
	}
	
	/**
	 * update the textcomponent of the volume group with its name,
	 * number of volumes, RAID type and volume size.
	 * @throws ConsoleException
	 */
	public void updateVolumeGroupTextComp() throws ConsoleException
	{
		LogUtilities.logEntry(this, "updateVolumeGroupTextComp()", null);         //$NON-NLS-1$	
		ExpressConfigModel model = ((ExpressConfigWizard)(getPage())).getModel();
		String[] inserts = new String[4];
		inserts[0] = model.getResultingVolumeGroupName();
		inserts[1] = String.valueOf(model.getResultingNumberOfVolumesInGroup());
		NIRaidType raidType = model.getResultingRaidType();
		// The RAID type is shown through its localized option label rather than its raw value.
		String keyLabel = EssUtilities.getNIOptionLabelKey(raidType);
		inserts[2] = getPage().getConsoleResource().getString(keyLabel);
		inserts[3] = String.valueOf((model.getResultingVolumeSizeInGB()));
		    	
		getVolumeGroupTextComp().setText(getPage().getString("RLB_EXP_CFG_WZD_HOST_CURRENT_VG_LBL", inserts)); //$NON-NLS-1$
		
		LogUtilities.logExit(this, "updateVolumeGroupTextComp()", null);         //$NON-NLS-1$	
	}
	
	/**
	 * Updates the checkbox state and all text components from the model.
	 */
	public void updateWidgets() throws ConsoleException
	{
		LogUtilities.logEntry(this, "updateWidgets()", null);         //$NON-NLS-1$	
		// The checkbox follows the model, which replaces the default state set when the box was
		// created.
		getAssignVolGroupCheckBox().setChecked( ((ExpressConfigWizard)(getPage())).getModel().isAttachHostToVolumeGroup() );
		updateVolumeGroupTextComp();
		updateHostIdentTextComp();
		updateAttachmentTypeTextComp();
		updateHostNicknameTextComp();
		updateHostTypeTextComp();
		LogUtilities.logExit(this, "updateWidgets()", null);         //$NON-NLS-1$	
	}
	
	/**
	 * Checks that I/O ports are available for the attachment and shows
	 * or removes the corresponding message.
	 */
	public boolean validate(TriggerContext context, WComponent c, Object value)
	{
		LogUtilities.logEntry(this, "validate()", null);        //$NON-NLS-1$
		
		boolean valid = false;
		try
		{
			// When no I/O port is free for the attachment, the step is invalid and the "no I/O
			// ports" message is shown. The id returned by addMessage is kept so that a later
			// successful check can remove that message.
			if(!((ExpressConfigWizard)getPage()).getModel().checkForAvailableIOPorts())
			{
				LogUtilities.logEntry(this, 
		                "validate(): no available io ports for attachment!", null);        //$NON-NLS-1$
				valid = false;
				ConsoleMessage msg = new ConsoleMessage(CfgMessageConstants.HOST_CREATE_NO_IOPORTS_AVAILABLE);
				setNoIOPortsAvailMsgId(addMessage(msg, getNoIOPortsAvailMsgId()));
				
			}
			else
			{
				LogUtilities.logEntry(this, 
		                "validate(): There are available IO ports for attachment on this image.", null);        //$NON-NLS-1$
				valid = true;
				
				// The message is removed only if an id was recorded. The id is then cleared so it
				// is not removed a second time.
				if (getNoIOPortsAvailMsgId() != null)
				{
					removeMessage(getNoIOPortsAvailMsgId());					
					setNoIOPortsAvailMsgId(null);
				}
			}
		}
		catch (ConsoleException e)
		{
			// If the port check throws, valid stays false, so the step fails validation and the
			// error is shown on a message page.
			getPage().showMessagePage(context, e);
		}
		
		
		LogUtilities.logExit(this, "validate()", "result=" + valid); //$NON-NLS-1$ //$NON-NLS-2$
		return valid;
	}
}
