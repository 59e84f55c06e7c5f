package com.ibm.storage.console.ess.cs.paths;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFCPPortID;

import java.util.Vector;

/**
 * The page shown to the user when creating copy services paths between locations.
 *
 */
public class CreateSelectSourceIOPortsStep extends EssWizardStep {

	// ------------------------------------------------------------------------
	// constructor
	// ------------------------------------------------------------------------

	/**
	 * Constructor
	 * 
	 */
	public CreateSelectSourceIOPortsStep() {
		super();
	}

	// ------------------------------------------------------------------------
	// fields
	// ------------------------------------------------------------------------

	//GUI stuff
	private ConsoleMessage errorMessage;
	private EssTable selectIOPortsTable = null;

	//Internal use
	private String messageID;
	private TableSelectionListener tableSelectionListener;

	//------------------------------------------------------------------------
	// Internal use stuff
	//------------------------------------------------------------------------

	/**
	 * Set the MessageID.
	 */
	public void setMessageID(String id) {
		LogUtilities.logEntry(this,"setMessageID ( String )","");
		this.messageID = id;
		LogUtilities.logExit(this,"setMessageID ( String )","");
	}

	/**
	 * Retrieves the message ID.
	 */
	public String getMessageID() {
		return this.messageID;
	}

	//------------------------------------------------------------------------
	// The model
	//------------------------------------------------------------------------

	public CreatePathsWizardModel getModel() {
		LogUtilities.logEntry(this,"getModel ()","");
		LogUtilities.logExit(this,"getModel ()","");
		return ((CreatePathsWizard)this.getPage()).getModel();
	}

	//------------------------------------------------------------------------
	// GUI stuff
	//------------------------------------------------------------------------

	/**
	 * Creates the model and view.
	 * @return the view.
	 */
	public EssTable getSelectIOPortsTable() throws ConsoleException {
		LogUtilities.logEntry(this,"getSelectIOPortsTable ()","");
		// The table is built once and reuses the model's source IO ports table model. Selections
		// made here are what validate() and finalize() read.
		if (null == this.selectIOPortsTable) {
			// table feature flags
			int features = 431;

			// The table shares this table model, so row selection lives in the model and not in
			// the table.
			IOPortsTableModel tableModel = getModel().getSourceIOPortsTableModel();
			this.selectIOPortsTable = new EssTable(tableModel, features, null, ((CreatePathsWizard)this.getPage()).getLocale(), ((CreatePathsWizard)this.getPage()).getConsole());
		}
		LogUtilities.logExit(this,"getSelectIOPortsTable ()","");
		return selectIOPortsTable;
	}


	/**
	 * Creates the view.
	 * @return the view.
	 */
	public WContainer create () throws ConsoleException {
		LogUtilities.logEntry(this,"create ()","");

		WBoxLayout mainLayout = new WBoxLayout("vertical");

		// The description takes exactly one insert: the selected storage image number as a width-4
		// hex string, or the "none selected" text.
		String[] inserts = new String[1];
		NIESSID issid = getModel().getGeneralSourceModel().getSelectedStorageImage();
		if (issid!=null) {
			inserts[0] = PsUtilities.intToHexString(getModel().getGeneralSourceModel().getSelectedStorageImage().getImageNumber(),4);
		}else {
			inserts[0] = this.getPage().getString("LAB_OSV_NONE_SELECTED");
		}
		
		setTitle(this.getPage().getString("CSL_PATH_SELECT_SOURCE_IO_PORTS_TITLE"));
		setDescription(this.getPage().getString("UAC_PATH_SELECT_SOURCE_IO_PORTS_PAGE", inserts));
		setTabText(this.getPage().getString("CSL_PATH_SELECT_SOURCE_IO_PORTS_TEXT"));
		
		WBoxLayout tableLayout = new WBoxLayout("vertical");
		tableLayout.add(PsUtilities.createTextComponent(this.getPage().getString("CSL_PATH_IO_PORTS_TABLE_LABEL")));
		tableLayout.setGap(20);
		tableLayout.setWidth("100%");
		// The table and the selection listener below are created only once, however often
		// create() runs.
		tableLayout.add(this.getSelectIOPortsTable());

		//Add tableSelectionListener to see if need to remove the error message from the top of the page
		if (null == tableSelectionListener) {
			tableSelectionListener = new TableSelectionListener();
			getModel().getSourceIOPortsTableModel().addListSelectionListener(tableSelectionListener);
		}

		mainLayout.add(tableLayout);

		LogUtilities.logExit(this,"create ()","");
		return mainLayout;

	}

	/**
	 * When the user moves to the next step, finalize() is called in order to force the model to retrieve information
	 * from this step's view.
	 */
	public void finalize () {

		LogUtilities.logEntry(this, "finalize ()", null);

		// The source ports and the target step are rebuilt only when moving forward. Stepping back
		// leaves them as they were.
		if (this.isSteppingForward()) {
			try {
				// Each selected source port becomes a pair whose target is left null. For example,
				// three selected ports give three pairs with null targets, and no selection gives
				// an empty array.
				NIFCPPortID[] sourcePorts = getModel().getSourceIOPortsTableModel().getSelectedPorts();

				SourceTargetPortBean[] sourceTargetPorts = new SourceTargetPortBean[sourcePorts.length];

				for (int i = 0 ; i < sourcePorts.length ; i++) {
					sourceTargetPorts[i] = new SourceTargetPortBean(sourcePorts[i],null);
				}

				getModel().setSourceTargetPortsIDs(sourceTargetPorts);

				//Now add components into the select target IO ports panel
				CreateSelectTargetIOPortsStep targetIOStep = (CreateSelectTargetIOPortsStep)((CreatePathsWizard)this.getPage()).findStep("com.ibm.storage.console.ess.cs.paths.CreateSelectTargetIOPortsStep");

				// The target step is found by a string that must match the fully qualified name of
				// CreateSelectTargetIOPortsStep.
				Vector comboList = targetIOStep.getComboList();

				// The target step's main layout is cleared before the heading and grid are added,
				// so stepping forward again rebuilds it instead of adding more.
				TargetPortComboBean bean = null;

				//Remove the old elements
				targetIOStep.getMainLayout().removeAll();

				//Add heading
				targetIOStep.getMainLayout().add(PsUtilities.createTextComponent(this.getPage().getString("CSL_PATH_SELECT_TARGET_PORTS")));

				//Create layout
				targetIOStep.setComponentsLayout(new WGridLayout(comboList.size(), 2));

				// The grid has one row per combo bean and two columns, label then combo. For
				// example, 3 beans give a 3 x 2 grid filled by 6 adds in row order.
				for (int i = 0 ; i < comboList.size() ; i++) {

					//Get current source bean
					bean = (TargetPortComboBean)comboList.get(i);

					targetIOStep.getComponentsLayout().add(PsUtilities.createTextComponent(bean.getLabel()));
					targetIOStep.getComponentsLayout().add(bean.getCombo());
				}

				targetIOStep.getMainLayout().add(targetIOStep.getComponentsLayout());

			}catch (ConsoleException e) {
				// The exception is logged and not rethrown. The step change continues with
				// whatever was set before the failure.
				LogUtilities.logError(this,"finalize ()",e);
			}
		}

		LogUtilities.logExit(this,"finalize ()",null);

	}

	/**
	 * This passes only when at least one row of the source IO ports table is selected.
	 */
	public boolean validate(TriggerContext ctx, WComponent component, Object value) {

		LogUtilities.logEntry(this,"validate ( TriggerContext, WComponent, Object )","");

		//Remove error message if there is one
		removeMessage(getMessageID());
		// Any earlier message is removed first, so at most one error from this step is shown.
		setMessageID(null);

		boolean bValid = false;

		try {
			//Validate IO Ports table
			bValid = (getModel().getSourceIOPortsTableModel().getSelectedModelRowCount() > 0);
		}catch (ConsoleException ce) {
			LogUtilities.logError(this,"validate ( TriggerContext, WComponent, Object ) ",ce);
			// A model failure fails validation without showing a message.
			return false;
		}

		if (!bValid) {
			//User has not selected any port on the source to be made part of some path

			//Display "User has not selected any port on the source" error
			this.errorMessage = new ConsoleMessage(CsMessageConstants.PATH_SOURCE_IOPORTS_NOT_SELECTED);

			//Now display the error message if one has not already been displayed
			if (null == getMessageID()) {
				// The ID is kept so the selection listener or the next validate() can remove this
				// message.
				this.setMessageID(addMessage(errorMessage));
			}
		}

		LogUtilities.logExit(this,"validate ( TriggerContext, WComponent, Object )","");

		return bValid;

	}


	//------------------------------------------------------------------------
	// internal classes
	//------------------------------------------------------------------------

	private class TableSelectionListener implements IExtendedListSelectionListener {

		/**
		 * The message is removed when at least one item is selected.
		 */
		public void valueChanged(ExtendedListSelectionEvent selEvent) {
			LogUtilities.logEntry(this,"valueChanged ( ExtendedListSelectionEvent ) ","");

			selEvent.getSource();

			try {
				//Remove our error if at least one item is selected
				if (CreateSelectSourceIOPortsStep.this.getModel().getSourceIOPortsTableModel().returnSelectedIDs().length >= 1 && null != CreateSelectSourceIOPortsStep.this.getMessageID() ) {
					CreateSelectSourceIOPortsStep.this.removeMessage(CreateSelectSourceIOPortsStep.this.getMessageID());
					// The ID is cleared so the same message is not removed twice.
					CreateSelectSourceIOPortsStep.this.setMessageID(null);
				}
			}catch (ConsoleException e) {
				LogUtilities.logError(this,"valueChanged ( ExtendedListSelectionEvent )",e);
			}

			LogUtilities.logExit(this,"valueChanged ( ExtendedListSelectionEvent )","");
		}
	}

}
