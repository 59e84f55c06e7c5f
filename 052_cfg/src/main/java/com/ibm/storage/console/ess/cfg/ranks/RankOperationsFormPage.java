/*
 * Offers a form page with two buttons that reserve or release ranks through the
 * RankOperationsModel. Each button and its command listener are built lazily on the first call to
 * its getter. After every reserve or release, and on every browser refresh, setButtonsStatus asks
 * the model whether each action is still possible and enables the buttons to match.
 * releaseResources drops both buttons so the next getter call builds them again.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class RankOperationsFormPage extends EssFormPage {

	private WButton i_btnReleaseRank = null;

	private WButton i_btnReserveRank = null;

	/**
	 * Both flags are read from the model before either button changes, so one model failure leaves
	 * both buttons as they were.
	 */
	public void setButtonsStatus() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "setButtonsStatus()", null);
		boolean canReserve = getModel().canReserve();
		boolean canRelease = getModel().canRelease();
		getI_btnReserveRank().setEnabled(canReserve);
		getI_btnReleaseRank().setEnabled(canRelease);

		LogUtilities.logExit(this, "setButtonsStatus)", "canReserve=" + canReserve + " canRelease=" + canRelease);
	}
	public Hashtable getContextForFavorites() {
		return null;
	}

	public WButton getI_btnReleaseRank() {
		LogUtilities.logEntry(this, "getI_btnReleaseRank()", null);

		// The listener is attached only when the button is first made, so repeated getter calls
		// return the same button without stacking listeners.
		if (null == i_btnReleaseRank) {
			i_btnReleaseRank = PsUtilities.createButton("ReleaseRank", getString("LAB_BTN_RANK_RELEASE_RANK"), false);

			i_btnReleaseRank.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ev) {
					LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent ev)");
					try {
						// If releaseRanks throws, setButtonsStatus is skipped and the buttons keep
						// their previous state.
						getModel().releaseRanks();
						setButtonsStatus();
					} catch (ConsoleException e) {
						showMessagePage(ev, e);
					} catch (MultipleConsoleExceptions cEx) {
						// Old messages are cleared first so the page shows only the errors from
						// this attempt.
						removeAllMessages();
						addMessage(cEx);
					}
					LogUtilities.logExit(this, "commandPerformed", "(CommandEvent ev)");
				}
			});

		}
		LogUtilities.logExit(this, "getI_btnReleaseRank()", null);
		return i_btnReleaseRank;
	}

	public WButton getI_btnReserveRank() {
		LogUtilities.logEntry(this, "getI_btnReserveRank()", null);

		if (null == i_btnReserveRank) {
			i_btnReserveRank = PsUtilities.createButton("ReserveRank", getString("LAB_BTN_RANK_RESERVE_RANK"), false);

			i_btnReserveRank.addCommandListener(new ICommandListener() {
				public void commandPerformed(CommandEvent ev) {

					try {
						getModel().reserveRanks();
						setButtonsStatus();
					} catch (ConsoleException e) {
						showMessagePage(ev, e);
					} catch (MultipleConsoleExceptions cEx) {
						removeAllMessages();
						addMessage(cEx);
					} catch (LongRunningTaskException e) {}

				}
			});

		}
		LogUtilities.logExit(this, "getI_btnReserveRank()", null);
		return i_btnReserveRank;
	}

	/**
	 * The cast assumes m_model is a RankOperationsModel; any other model type throws
	 * ClassCastException.
	 */
	public RankOperationsModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		return (RankOperationsModel) m_model;
	}

	public void browserRefresh(TriggerContext triggerContext) {
		LogUtilities.logEntry(this, "browserRefresh( TriggerContext arg0 )", null);
		super.browserRefresh(triggerContext);

		try {
			// The superclass refresh runs first, and then the button state is read again from the
			// model, so each refresh shows current reserve and release availability.
			setButtonsStatus();
		} catch (ConsoleException e) {
			showMessagePage(triggerContext, e);
		} catch (MultipleConsoleExceptions cEx) {
			removeAllMessages();
			addMessage(cEx);
		}
		LogUtilities.logExit(this, "browserRefresh( TriggerContext arg0 )", null);
	}

	public WContainer createContainer() throws ConsoleException {

		LogUtilities.logEntry(this, "createContainer(  )", null);

		//setup the user assistance link
		setUserAssistanceText("UAS_RANK_OPERATIONS_UA");

		//create the layout
		WBoxLayout layout = new WBoxLayout("vertical");
		layout.setGap(10);

		this.setButtonsType(1);
		// The first render takes its enabled state from the flags stored in the model, while later
		// updates go through canReserve and canRelease.
		getI_btnReserveRank().setEnabled((getModel()).isI_enabledReserveRank());
		getI_btnReleaseRank().setEnabled((getModel()).isI_enabledReleaseRank());
		// Reserve is added above release in the vertical layout, with 10 units of gap between
		// them.
		layout.add(getI_btnReserveRank());
		layout.add(getI_btnReleaseRank());

		LogUtilities.logExit(this, "createContainer(  )", null);
		return layout;
	}

	public boolean onApply(CommandEvent cEvent) throws ConsoleException {
		return false;
	}

	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		return false;
	}

	/**
	 * onOk is the only handler here that marks the trigger context dirty; onApply and onCancel
	 * return false without doing so.
	 */
	public boolean onOk(CommandEvent cEvent) throws ConsoleException {
		LogUtilities.logEntry(this, "onOk", "(CommandEvent cEvent)");
		setDirty(cEvent.getTriggerContext());
		return true;
	}

	/**
	 * Clear all the child objects
	 * 
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources(  )", null);
		// After the fields are set to null, the next getter call creates fresh buttons with new
		// listeners.
		i_btnReleaseRank = null;
		i_btnReserveRank = null;

		LogUtilities.logExit(this, "releaseResources(  )", null);
	}
}
