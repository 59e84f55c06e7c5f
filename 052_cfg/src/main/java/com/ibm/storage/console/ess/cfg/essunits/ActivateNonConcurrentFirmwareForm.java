/*
 * Builds a page with Proceed and Cancel buttons side by side for activating non-concurrent
 * firmware. Proceed sets a transfer mode in the model's parameter table and launches the
 * long-running "activateCodeLoad" task with that same table. Cancel closes the task. Both buttons
 * are created on first request, kept in fields, and dropped by releaseResources. The model must be
 * an ActivateNonConcurrentFirmwareModel that already holds a parameter table before Proceed is
 * clicked.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Page displaying cancel/proceed options for activating ESS non-concurrent
 * firmware
 */

public class ActivateNonConcurrentFirmwareForm extends EssPage {
	/**
	 * Cached buttons, null until their getter first runs or after releaseResources.
	 */
	WButton btnCancel;
	WButton btnProceed;

	public WButton getBtnCancel() {
		LogUtilities.logEntry(this, "getBtnCancel(  )", null);
		if (btnCancel == null) {
			btnCancel = PsUtilities.createButton(
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL"),
					getString("RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL"), true);
		}
		// A click closes the task through closeTask, passing on the click's event.
		btnCancel.addCommandListener(new ICommandListener() {
			public void commandPerformed(CommandEvent ce) {
				closeTask(ce);
			}
		});
		LogUtilities.logExit(this, "getBtnCancel(  )", null);
		return btnCancel;
	}

	public WButton getBtnProceed() {
		LogUtilities.logEntry(this, "getBtnProceed(  )", null);
		if (btnProceed == null) {
			btnProceed = PsUtilities
					.createButton(
							getString("RLB_ESS_UNITS_ACTIVATE_NONCONCURRENT_FIRMWARE_BTN_PROCEED"),
							getString("RLB_ESS_UNITS_ACTIVATE_NONCONCURRENT_FIRMWARE_BTN_PROCEED"),
							true);
		}
		// A click hands its event to onProceed.
		btnProceed.addCommandListener(new ICommandListener() {
			public void commandPerformed(CommandEvent ce) {
				onProceed(ce);
			}
		});
		LogUtilities.logExit(this, "getBtnProceed(  )", null);
		return btnProceed;
	}

	public Hashtable getContextForFavorites() 
	{ 
  	return null; 
	}
	
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);
		WBoxLayout layout = new WBoxLayout("vertical");
		layout.setGap(20);

		WBoxLayout boxLayout = new WBoxLayout("horizontal");
		boxLayout.setGap(5);
		boxLayout.setWidth(null);

		// Proceed is added first, so it sits before Cancel in the horizontal row.
		boxLayout.add(getBtnProceed());
		boxLayout.add(getBtnCancel());

		setUserAssistanceText("RFU_ESS_UNITS_PREPARE_NONCONCURRENT_DOWNLOAD_UA");
		layout.add(boxLayout);
		LogUtilities.logExit(this, "create()", null);
		return layout;
	}

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "onApply( CommandEvent cEvent )", null);
		return false;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "onCancel( CommandEvent cEvent )", null);
		closeTask(cEvent);
		return true;
	}

	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "onOk( CommandEvent cEvent )", null);
		return false;
	}

	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
		// Clearing the fields makes the next getter call create fresh buttons.
		btnCancel = null;
		btnProceed = null;
		LogUtilities.logExit(this, "releaseResources()", null);
	}

	ApplyFirmwareUpdateModel getModel() {
		// Casts the inherited model, so a model of another type throws ClassCastException.
		return (ApplyFirmwareUpdateModel) m_model;
	}

	/**
	 * Handle the Proceed button
	 * 
	 * 
	 * @param ce
	 * 
	 * @return false once the task is launched, true if launching failed
	 */
	private boolean onProceed(CommandEvent ce) {
		LogUtilities.logEntry(this, "onProceed( CommandEvent ce )", null);
		try {
			// Reads the model's table; without an earlier populate or setParams it is null, and
			// put throws NullPointerException.
			Hashtable params = ((ActivateNonConcurrentFirmwareModel) getModel())
					.getParams();
			// Stores the mode as the string "1", replacing any earlier value, then writes the same
			// table back to the model.
			params.put("PARAMETER_TRANSFER_MODE", Integer.toString(1));
			((ActivateNonConcurrentFirmwareModel)getModel()).setParams(params);
			// The task starts with the click's trigger context and the updated table.
			launchLongRunningTask(ce.getTriggerContext(),
					"activateCodeLoad", params);
			LogUtilities.logExit(this, "onProceed( CommandEvent ce )", "false");
			return false;
		} catch (ConsoleException e) {
			// A ConsoleException is not rethrown: its trace is printed and true is returned.
			e.printStackTrace();
			LogUtilities.logExit(this, "onProceed( CommandEvent ce )", "true");
			return true;
		}
	}
}
