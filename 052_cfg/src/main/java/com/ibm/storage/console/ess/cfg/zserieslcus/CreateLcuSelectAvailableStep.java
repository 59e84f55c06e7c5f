/*
 * First wizard step: it shows the available-LCU table under a label and refuses to advance until
 * at least one row is selected. The table is built once over the model's AvailableLcuTableModel,
 * so the selection it records is what the model later reads for the verification table and the
 * creation task.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateLcuSelectAvailableStep extends EssWizardStep
{

	public CreateLcuSelectAvailableStep()
	{
		LogUtilities.log( this, "CreateLcuSelectAvailableStep()", "" );
	}

	/**
	 * Casting getPage() to CreateLcuWizard ties this step to that wizard. The table is created
	 * once and shows five rows per page.
	 */
	public EssTable getLcuTable() throws ConsoleException
	{
		if( null == lcuTable )
		{
			int features = 140;
			lcuTable= new EssTable(((CreateLcuWizard)getPage()).getModel().getAvailLcuTableModel(),
							features,
							null,
							getPage().getLocale(),
							getPage().getConsole());
			lcuTable.setRowsPerPage( 5 );
		}
		return lcuTable;
	}
	/**
	 * Keeps the ID returned by addMessage so the selection-required message can be removed on a
	 * later successful validate.
	 */
	public void setMessageID(String messageID)
	{
		this.messageID = messageID;
	}
	public String getMessageID()
	{
		return messageID;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", "" );
		setTitle(getPage().getString("LAB_LCU_WIZARD_STEP_TITLE_SELECT"));
		setDescription(getPage().getString("UAS_LCU_CREATE_SELECT_AVAILABLE_UA"));
		setTabText(getPage().getString("LAB_LCU_WIZARD_STEP_TITLE_SELECT"));

		//create layout
		WBoxLayout boxLayout = new WBoxLayout( "vertical" );
		boxLayout.setGap( 5 );
		boxLayout.setWidth( "100%" );
		boxLayout.add( getLcuTableLabel() );
		boxLayout.add( getLcuTable() );

		LogUtilities.logExit( this, "create()", "" );
		return boxLayout;
	}

	public void finalize()
	{
		LogUtilities.log( this, "finalize()" , "" );
	}

	/**
	 * If reading the selection fails, a message page is shown and the count stays 0, so the step
	 * also reports invalid.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {
		LogUtilities.logEntry(this, "validate(TriggerContext, WComponent, Object)",  (null == comp ? "" : comp.toString())+": "+(null == obj ? "" : obj.toString()));
		boolean valid  = true;
		int selectedRowCount = 0;

		try
		{
			selectedRowCount = getLcuTable().getSelectedRowCount();
		  LogUtilities.logEntry(this, "(getSelectedRowCount ==>>>)",  (String.valueOf(selectedRowCount)));
		}
		catch( ConsoleException cEx )
		{
			getPage().showMessagePage(tc, cEx);
		}
		// at least one LCU has to be selected
		if(selectedRowCount == 0)
		{
			ConsoleMessage consoleMessage = new ConsoleMessage(CfgMessageConstants.LCU_AVAILABLE_SELECTION_REQUIRED);
			// The previous ID is passed in and the returned ID is stored, so the current message
			// can be found again.
			setMessageID(addMessage(consoleMessage, getMessageID()));
			valid = false;
		} else
		{
			// Removes the earlier selection-required message once rows are selected, and forgets
			// its ID.
			removeMessage(getMessageID());
			setMessageID(null);
		}

		LogUtilities.logExit(this, "validate(TriggerContext, WComponent, Object)",  (null == comp ? "" : comp.toString())+": "+(null == obj ? "" : obj.toString()));
		return valid;
	}

	private WTextComponent getLcuTableLabel()
	{
		if ( null == lcuTableLabel )
		{
			lcuTableLabel = PsUtilities.createTextComponent( getPage().getString( "LAB_LCU_WIZARD_LABEL_AVAILABLE_LCUS") );
		}
		return lcuTableLabel;
	}

	private EssTable lcuTable;
	private String messageID;
	private WTextComponent lcuTableLabel;
}
