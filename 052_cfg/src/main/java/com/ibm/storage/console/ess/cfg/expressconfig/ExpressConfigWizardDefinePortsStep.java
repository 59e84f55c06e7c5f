/*
 * Wizard step that asks for the number of host ports, their attachment type and whether they are
 * grouped. The three widgets are created lazily and then reused. initialize rebuilds the layout
 * around them, and updateWidgets refreshes them through inherited update methods. validate
 * compares the entries with the step bean and the wizard model. Only when the quantity, the
 * grouping or the model's attachment type has changed does it store the new values and ask the
 * model to add a host port group and update the port names bean.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.hosts.CreateHostPortsStep;
import com.ibm.storage.console.ess.cfg.hosts.HostPortTypeBean;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;

public class ExpressConfigWizardDefinePortsStep extends CreateHostPortsStep {

	/**
	 * Passed to setMaxVal on the quantity entry, so the entry is capped at 20 ports.
	 */
	private final static int MAX_QTY_OF_HOST_PORTS = 20;

	/**
	 * get Attach type combo box
	 */
	@Override
	public WComboBox getAttachTypeComboBox() {
		LogUtilities.logEntry(this, "getAttachTypeComboBox()", null);
		// The combo is built once, so the FC-SF default selection is applied only on first
		// creation. Later calls return the same combo with whatever the user chose.
		if (attachTypeComboBox == null) {
			attachTypeComboBox = PsUtilities.createComboBox(
					"attachTypeComboBox", getPage().getString(
							"LAB_CREATE_HS_PORTS_TYPE"), getStepBean()
							.getAttachmentTypeCombo());
			attachTypeComboBox.setStatus(1, true);
			HostPortTypeBean fcSfBean = new HostPortTypeBean(
					NIHostPortTypeSCSIFcSf.Option); // Default to FC-SF
			int selidx = getStepBean().getAttachmentTypeCombo().getIdIndex(
					fcSfBean);
			LogUtilities.log(this, "getAttachTypeComboBox() selidx=" + selidx,
					null);
			attachTypeComboBox.setSelectedIndex(selidx);

		}
		LogUtilities.logExit(this, "getAttachTypeComboBox()", null);

		return attachTypeComboBox;
	}

	/**
	 * get the quantity text entry for the host ports
	 */
	@Override
	public WTextEntry getQuantityTextEntry() {
		LogUtilities.logEntry(this, "getQuantityTextEntry()", null);
		// The initial text comes from the bean's quantity only on first creation. Afterwards the
		// entry keeps the user's text.
		if (quantityTextEntry == null) {
			
			quantityTextEntry = PsUtilities
					.createNumberTextEntry("quantityTextEntry",
							getPage().getString("LAB_CREATE_HS_PORTS_QUANTITY"),
							1, true);
			quantityTextEntry.setSize(10);

			((WNumberTextEntry) quantityTextEntry)
					.setMaxVal(MAX_QTY_OF_HOST_PORTS);
			// The cast relies on the factory returning a WNumberTextEntry; any other type would
			// throw ClassCastException here.
			quantityTextEntry.setText("" + getStepBean().getQuantity());
			((WNumberTextEntry) quantityTextEntry).setCurrentConsumer(this);
		}

		LogUtilities.logExit(this, "getQuantityTextEntry()", null);
		return quantityTextEntry;
	}

	/**
	 * create content of the wizard
	 */
	@Override
	public WContainer create() {
		LogUtilities.logEntry(this, "create", "()");

		setTitle(getPage().getString(
				"RLB_EXP_CFG_WZD_STEP_TITLE_DEFINE_PORTS"));
		setTabText(getPage().getString(
				"RLB_EXP_CFG_WZD_STEP_TITLE_DEFINE_PORTS"));
		setDescription(getPage().getString(
				"RFU_EXP_CFG_WZD_STEP_DESCRIPTION_DEFINE_PORTS"));

		LogUtilities.logExit(this, "create", "()");

		// Only the title, tab and description texts are set here. The layout's contents are filled
		// by initialize.
		return getLayout();
	}

	@Override
	public void finalize() {
		LogUtilities.logEntry(this, "finalize()", null);

		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * initialize the define ports step
	 */
	@Override
	public void initialize() throws ConsoleException {
		LogUtilities.logEntry(this, "initialize()", null);

		/* Clear out from previous initialization ................. */
		getLayout().removeAll();

		// update widgets
		updateWidgets();

		// construct the individual parts of the wizard
		// (creates and updates widgets)
		inputLayout = new WBoxLayout();
		// A new box is built on each call, but it holds the same cached widget instances. The
		// removeAll above keeps an earlier box from staying in the layout.
		inputLayout.setVertical();

		inputLayout.setGap(20);
		// The order of the add calls sets the vertical order: quantity, then attachment type, then
		// the group check box.
		inputLayout.add(getQuantityTextEntry());
		inputLayout.add(getAttachTypeComboBox());
		inputLayout.add(getGroupCheckBox());
		getLayout().add(inputLayout);

		LogUtilities.logExit(this, "initialize()", null);
	}

	@Override
	public void updateWidgets() throws ConsoleException {
		LogUtilities.logEntry(this, "updateWidgets()", null);

		/***********************************************************************
		 * Attachment types
		 **********************************************************************/
		updateAttachTypeCombo();
		updateGroupPortsCheckbox();
		updateQuantityTextEntry();

		LogUtilities.logExit(this, "updateWidgets()", null);
	}

	@Override
	public boolean validate(TriggerContext tc, WComponent source, Object newValue) {
		LogUtilities.logEntry(this, "validate", null);
		boolean valid = true;

		// The quantity is parsed before anything is changed. For example, with a bean quantity of
		// 4 and entry text 6, the values differ, so a new attachment is needed. The two grouping
		// clauses together mean that the check box state differs from the bean.
		try {
			// verify the entered values if changed.
			int qty = Integer.parseInt(getQuantityTextEntry().getText());

			// if the quantity is changed or the type is changed or the check box
			// is changed, then make a new attachment
			boolean needNewAttachment = getStepBean().getQuantity() != qty
					|| (!getStepBean().isGroupPorts() && getGroupCheckBox()
							.isChecked())
					|| (getStepBean().isGroupPorts() && !getGroupCheckBox()
							.isChecked());
			needNewAttachment = needNewAttachment
					|| ((ExpressConfigWizard) getPage()).getModel()
							.attachTypeHasChanged();
			if (needNewAttachment) {
				// Storing the entered values means a later validate with the same input finds no
				// difference, unless the model still reports a changed attachment type.
				getStepBean().setQuantity(qty);
				getStepBean().setGroupPorts(getGroupCheckBox().isChecked());
				// ask the model to add a new group
				((ExpressConfigWizard) getPage()).getModel()
						.addHostPortGroup();
				((ExpressConfigWizard) getPage()).getModel()
						.updateHostPortNamesBean();
			}
		} catch (ConsoleException ce) {
			// The model calls may throw after the bean was already updated above. The message is
			// shown on the page and the step reports invalid.
			getPage().addMessage(ce);
			valid = false;
		} catch (NumberFormatException e) {
			// Empty or non-numeric text makes parseInt throw before the bean or model is touched.
			getPage().addMessage(
					new ConsoleException( "Wrong format of the quantity text...cannot parse",
							e));
			valid = false;
		}
		LogUtilities.logExit(this, "validate", "valid = " + valid);
		return valid;
	}
}
